/*
 * Creates NewsPostDetailViewModel with its single constructor dependency resolved from the Koin
 * scope by type, and ignores injection parameters.
 */
package app.di2

import app.news2.NewsPostDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DetailViewModelFactory : (Scope, ParametersHolder) -> NewsPostDetailViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NewsPostDetailViewModel {
        return NewsPostDetailViewModel(scope.get())
    }
}
