/*
 * Returns the yi.d0_2<List<ListItem>> supplied to the constructor on every invoke; scope and
 * parameters are not consulted.
 */
package app.di2

import items.ListItem
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ListSubjectDefinition(
    private val listSubject: yi.d0_2<List<ListItem>>
) : Function2<Scope, ParametersHolder, yi.d0_2<List<ListItem>>> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): yi.d0_2<List<ListItem>> {
        return listSubject
    }
}
