package app.firebase

import io.reactivex.rxjava3.functions.a_2
import mi.s_2
import oa.m_2

internal class SubscriptionCleaner(private val documentListener: s_2<m_2?>): a_2 {
    override fun run() {
        documentListener.s?.remove()
    }
}
