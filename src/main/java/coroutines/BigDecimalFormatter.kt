/*
 * Turns a BigDecimal into display text; each implementation chooses the format.
 */
package coroutines

import java.math.BigDecimal

interface BigDecimalFormatter {
    fun format(value: BigDecimal): String
}
