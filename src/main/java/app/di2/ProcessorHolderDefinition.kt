package app.di2

import app.config.AppConfigChange
import io.reactivex.rxjava3.processors.b_2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProcessorHolderDefinition(private val processor: b_2<AppConfigChange>) : (Scope, ParametersHolder) -> Any {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any = processor
}
