package app.bundle

import android.os.Bundle
import android.util.Size
import android.util.SizeF

/**
 * Put size in bundle
 */
fun putSize(bundle: Bundle, key: String, value: Size?) {
    // Overwrites any existing entry stored under this key.
    bundle.putSize(key, value)
}

/**
 * Put float size in bundle
 */
fun putSizeF(bundle: Bundle, key: String, value: SizeF?) {
    // Replaces an earlier size under the same key.
    bundle.putSizeF(key, value)
}
