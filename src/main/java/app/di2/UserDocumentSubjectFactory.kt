/*
 * Returns the same BehaviorSubject of FirebaseUserDocumentData on every call, so all injected
 * consumers share it and each new subscriber receives its latest emitted document.
 */
package app.di2

import app.auth.user.FirebaseUserDocumentData
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UserDocumentSubjectFactory(private val subject: BehaviorSubject<FirebaseUserDocumentData>) :
    (Scope, ParametersHolder) -> BehaviorSubject<FirebaseUserDocumentData> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BehaviorSubject<FirebaseUserDocumentData> {
        return subject
    }
}
