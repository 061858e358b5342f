/*
 * Returns the int array that EnumOrdinals.values yields for argument 8.
 */
package settings;

import enums.EnumOrdinals;

public final class Presets {
    public static int[] values() {
        int[] result;
        result = EnumOrdinals.values(8);
        return result;
    }
}
