package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BooleanSubjectDefinition(
    private val booleanSubject: yi.d0_2<Boolean>
) : Function2<Scope, ParametersHolder, yi.d0_2<Boolean>> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): yi.d0_2<Boolean> {
        return booleanSubject
    }
}
