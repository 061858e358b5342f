/*
 * Builds a NewsTagsViewModel from a caller-supplied Scene.ScreenState and a NewsRepository
 * resolved from the Koin scope.
 */
package app.di2

import news.api.NewsRepository
import newstags.NewsTagsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import scene.Scene

object ArgumentViewModelDefinition : Function2<Scope, ParametersHolder, NewsTagsViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): NewsTagsViewModel {
        // component1 reads the first injection parameter, so callers must pass the ScreenState
        // first.
        return NewsTagsViewModel(
            scene = p2.component1<Scene.ScreenState>(),
            newsRepository = p1.get(NewsRepository::class, null, null)
        )
    }
}
