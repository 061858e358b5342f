package app.di2

import app.auth.user.FirebaseUserDocumentData
import io.reactivex.rxjava3.subjects.a_2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UserDocumentSubjectFactory(private val subject: a_2<FirebaseUserDocumentData>) :
    (Scope, ParametersHolder) -> a_2<FirebaseUserDocumentData> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): a_2<FirebaseUserDocumentData> {
        return subject
    }
}
