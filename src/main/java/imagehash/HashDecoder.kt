/*
 * Provides helpers for reading a base-83 encoded hash and turning its values into colours.
 * decode83 reads base-83 digits, srgbToLinear and linearToSrgb apply the standard sRGB transfer
 * curve, and value fills or reads cosine tables kept in caller-supplied arrays.
 */
package imagehash

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.withSign

object HashDecoder {
    val base83Index = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz#\$%*+,-.:;=?@[]^_{|}~"
        .mapIndexed { i, c -> c to i }.toMap()

    val cosineCache = hashMapOf<Int, DoubleArray>()
    val basisCache = hashMapOf<Int, DoubleArray>()

    // Reads a cosine basis value from the cache array, computing and storing it first when gen is set.
    fun value(arr: DoubleArray, gen: Boolean, x: Int, width: Int, y: Int, cx: Int): Double {
        if (gen) {
            // The array is row-major, with y as the row and x as the column; for example, x=1, y=2
            // and cx=4 store cos(PI/2), which is about 0.
            arr[width * y + x] = cos(y * PI * x / cx)
        }
        return arr[width * y + x]
    }

    /**
     * Reads characters from index from up to but not including to as base-83 digits, most
     * significant first, so "10" gives 83. Characters missing from the table are skipped rather
     * than counted as zero. Five or more digits can exceed Int and wrap.
     */
    fun decode83(str: String, from: Int, to: Int): Int {
        var result = 0
        for (i in from until to) {
            val index = base83Index[str[i]] ?: -1;
            if (index != -1) {
                result = result * 83 + index
            }
        }
        return result
    }

    fun srgbToLinear(value: Int): Float {
        val averageFloat = value / 255f
        // Inputs up to 10 of 255 fall at or below 0.04045 and use the linear segment; higher
        // inputs use the power curve.
        return if (averageFloat <= 0.04045f) (averageFloat / 12.92f) else ((averageFloat + 0.055f) / 1.055f).pow(2.4f)
    }

    fun linearToSrgb(value: Float): Int {
        // Clamping first keeps the result within 0..255, and adding 0.5 before toInt rounds to the
        // nearest value.
        val averageFloat = value.coerceIn(0f, 1f)
        return if (averageFloat <= 0.0031308f) {
            (averageFloat * 12.92f * 255f + 0.5f).toInt()
        } else {
            ((1.055f * averageFloat.pow(1f / 2.4f) - 0.055f) * 255f + 0.5f).toInt()
        }
    }

    /**
     * Squares the value but keeps its sign, so -0.5 gives -0.25.
     */
    fun signedSquare(it: Float) = it.pow(2.0f).withSign(it)

}
