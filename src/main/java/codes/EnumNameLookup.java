/*
 * Maps small integer codes to constant-name strings for nine separate code families, one static
 * method per family. The methods share no state and can be called in any order. Each checks the
 * code against a fixed set starting at 1, and returns the text "null" for any other value,
 * including zero and negatives.
 */
package codes;

public final class EnumNameLookup {
    public static String valueTypeName(int code) {
        if (code == 1) return "NULL_VALUE";
        if (code == 2) return "BOOLEAN_VALUE";
        if (code == 3) return "INTEGER_VALUE";
        if (code == 4) return "DOUBLE_VALUE";
        if (code == 5) return "TIMESTAMP_VALUE";
        if (code == 6) return "STRING_VALUE";
        if (code == 7) return "BYTES_VALUE";
        if (code == 8) return "REFERENCE_VALUE";
        if (code == 9) return "GEO_POINT_VALUE";
        if (code == 10) return "ARRAY_VALUE";
        if (code == 11) return "MAP_VALUE";
        if (code == 12) return "VALUETYPE_NOT_SET";
        // This returns the four-letter string "null", not a null reference, so callers testing the
        // result with == null never see a match.
        return "null";
    }

    public static String operationName(int code) {
        if (code == 1) return "INITIALIZE";
        if (code == 2) return "SWITCH_TO_SOURCE_SERVICE";
        if (code == 3) return "DECODE_DATA";
        return "null";
    }

    public static String statusName(int code) {
        if (code == 1) return "NEW";
        if (code == 2) return "DRAFT";
        if (code == 3) return "SUBMITTED";
        if (code == 4) return "REOPENED";
        return "null";
    }

    /**
     * Code 1 gives "NEW" here and in statusName, so a returned name does not show which family it
     * came from.
     */
    public static String quizStatusName(int code) {
        if (code == 1) return "NEW";
        if (code == 2) return "OVERDUE";
        if (code == 3) return "INPROGRESS";
        if (code == 4) return "ABANDONED";
        if (code == 5) return "FINISHED";
        return "null";
    }

    public static String kindName(int code) {
        if (code == 1) return "STANDARD";
        if (code == 2) return "REMINDER";
        if (code == 3) return "ALL_DAY";
        return "null";
    }

    public static String categoryName(int code) {
        if (code == 1) return "E_EXAM";
        if (code == 2) return "FINAL_ASSESSMENT";
        if (code == 3) return "UNKNOWN";
        return "null";
    }

    public static String locationKindName(int code) {
        if (code == 1) return "PHYSICAL";
        // "UNKNOWN" is code 2 here but code 3 in categoryName and deliveryKindName, so codes
        // cannot be moved between families.
        if (code == 2) return "UNKNOWN";
        return "null";
    }

    public static String deliveryKindName(int code) {
        if (code == 1) return "ONLINE";
        if (code == 2) return "ON_DEMAND";
        if (code == 3) return "UNKNOWN";
        return "null";
    }

    public static String reasonName(int code) {
        if (code == 1) return "ILLEGAL_CHARACTERS";
        if (code == 2) return "EMPTY";
        return "null";
    }
}
