/*
 * Koin definition exposing the injected user-document subject as an Observable transformed by
 * ProfileMapper.USER_UNITS_THEME, ignoring scope and parameters.
 */
package app.di2

import app.auth.user.FirebaseUserDocumentData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.Subject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PelteRiaThemeFactoryDefinition(
    private val subject: Subject<FirebaseUserDocumentData>
) : Function2<Scope, ParametersHolder, Observable<*>> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Observable<*> {
        // The mapping runs lazily, once per subscriber for each document the subject emits.
        return subject.map(ProfileMapper.USER_UNITS_THEME)
    }
}
