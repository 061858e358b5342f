package app.bundle

import android.os.Bundle
import android.os.IBinder

/**
 * Put binder in bundle
 * @param key The key.
 * @param value The binder to insert. A `null` value is allowed.
 *
 */
fun putBinder(bundle: Bundle, key: String, value: IBinder?) {
    // Replaces any value already stored under the same key.
    bundle.putBinder(key, value)
}
