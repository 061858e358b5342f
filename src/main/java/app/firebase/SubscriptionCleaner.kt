/*
 * RxJava dispose action that removes the stored Firestore listener and does nothing if none was
 * registered.
 */
package app.firebase

import com.google.firebase.firestore.ListenerRegistration
import io.reactivex.rxjava3.functions.Action
import kotlin.jvm.internal.Ref

class SubscriptionCleaner(private val documentListener: Ref.ObjectRef<ListenerRegistration?>): Action {
    override fun run() {
        documentListener.element?.remove()
    }
}
