/*
 * Creates NewsViewModel with its one dependency looked up in the Koin scope by type, and ignores
 * any injection parameters passed by callers.
 */
package app.di2

import edu.fendatix.monashmobile.presentation.main.news.NewsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NewsViewModelFactory : (Scope, ParametersHolder) -> NewsViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NewsViewModel {
        return NewsViewModel(scope.get())
    }
}
