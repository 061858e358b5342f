package pririrex

import android.os.Bundle
import androidx.navigation.NavArgs

data class PririRexFragmentArgs(
    val forceFetchArg: Boolean = true
) : NavArgs {

    companion object {
        /**
         * @param bundle a bundle holding the fragment arguments
         * @return a new [PririRexFragmentArgs] object with the data extracted
         * from the bundle
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): PririRexFragmentArgs {
            // Set before any read, so values stored in the bundle load with this class's loader.
            bundle.setClassLoader(PririRexFragmentArgs::class.java.classLoader)
            // A missing key gives true, the same as the constructor default.
            val __forceFetchArg : Boolean = if (bundle.containsKey("forceFetchArg")) {
                bundle.getBoolean("forceFetchArg")
            } else {
                true
            }
            return PririRexFragmentArgs(
                __forceFetchArg
            )
        }
    }
}
