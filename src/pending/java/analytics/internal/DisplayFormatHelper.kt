package analytics.internal

import flags.FlagProvider

// The library member R8 merged into DisplayFormatHelper (a measurement flag supplier), set aside from
// src/main/java/analytics/internal/DisplayFormatHelper.kt, which keeps the app's own.
object DisplayFormatHelper : AvatarView {

    override fun getConfig(): Any? {
        // Loads the defaults holder before the flag is read.
        val defaults = FlagDefaults.current
        return FlagProvider.supplier.get().value()
    }
}
