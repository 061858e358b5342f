/*
 * Exposes the PublishProcessor of AppConfigChange given at construction as an Observable, so
 * consumers can subscribe but not emit; each call wraps that same processor.
 */
package app.di2

import app.config.AppConfigChange
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.processors.PublishProcessor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProcessorFactoryDefinition(private val processor: PublishProcessor<AppConfigChange>) : (Scope, ParametersHolder) -> Observable<AppConfigChange> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Observable<AppConfigChange> = processor.toObservable()
}
