/*
 * Creates SelectPronounsViewModel from one dependency resolved by type and a second fetched under
 * a named qualifier, so its registration elsewhere must use exactly that name.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.pronouns2.SelectPronounsViewModel

object PronounsViewModelFactory : (Scope, ParametersHolder) -> SelectPronounsViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SelectPronounsViewModel {
        return SelectPronounsViewModel(
            scope.get(),
            scope.get(named("SELECT_PRONOUNS_RESULT_SHIM"))
        )
    }
}
