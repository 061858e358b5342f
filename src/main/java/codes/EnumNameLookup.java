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
}
