package barcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

/**
 * Draws the mPass card's barcode (Code 128) for the value encoded in the user's profile.
 */
class BarcodeFormatter(private val width: Int = 600, private val height: Int = 150) {

    fun encode(value: String): Bitmap {
        val matrix = MultiFormatWriter().encode(value, BarcodeFormat.CODE_128, width, height)
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
