/*
 * Builds an AdminFormLinksViewModel for Koin by resolving its one dependency, an ItemListSource,
 * from the scope each time the definition is invoked.
 */
package app.di2

import app.presentation.adminformlinks.AdminFormLinksViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.ItemListSource

object AdminFormLinksViewModelDefinition : Function2<Scope, ParametersHolder, AdminFormLinksViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AdminFormLinksViewModel {
        return AdminFormLinksViewModel(p1.get(ItemListSource::class, null, null))
    }
}
