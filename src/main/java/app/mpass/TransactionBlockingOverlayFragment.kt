package app.mpass

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.airbnb.lottie.LottieAnimationView
import edu.fendatix.monashmobile.R

/**
 * Blocks the top-up screen while the deposit of a payment is pending; shows the tick once it succeeded.
 */
class TransactionBlockingOverlayFragment : DialogFragment(R.layout.fragment_transaction_blocking_overlay) {
    class Binding(view: View) {
        val statusText: TextView = view.findViewById(R.id.status_text)
        val animation: LottieAnimationView = view.findViewById(R.id.animation)
    }

    lateinit var binding: Binding

    override fun getTheme(): Int = R.style.Theme_MyMonash_BlockingOverlay

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        binding = Binding(view)
    }
}
