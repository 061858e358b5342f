/*
 * Exposes the BehaviorSubject of FirebaseUserDocumentData given at construction as a plain
 * Observable, so consumers resolved through Koin can subscribe but the declared type offers them
 * no onNext.
 */
package app.di2

import io.reactivex.rxjava3.core.Observable
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.auth.user.FirebaseUserDocumentData

class UserDocumentSubjectDefinition(
    private val userDocumentSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<FirebaseUserDocumentData>
) : Function2<Scope, ParametersHolder, Observable<FirebaseUserDocumentData>> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): Observable<FirebaseUserDocumentData> {
        return userDocumentSubject
    }
}
