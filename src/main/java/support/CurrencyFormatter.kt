/*
 * Formats amounts in the device locale's currency style, but always in Australian dollars.
 */
package support

import coroutines.BigDecimalFormatter
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Formats mPass amounts, which are Australian dollars.
 */
class CurrencyFormatter : BigDecimalFormatter {
    /**
     * The locale is read once, when the formatter is built.
     */
    private val format = NumberFormat.getCurrencyInstance(Locale.getDefault()).apply {
        currency = Currency.getInstance("AUD")
    }

    override fun format(value: BigDecimal): String = format.format(value)
}
