/*
 * Hands Koin the Subject of news-channel ListResults given at construction, typed as an Observable
 * so consumers see only its observing side. Every call returns that one instance, so all consumers
 * share a single stream.
 */
package app.di2

import edu.fendatix.monashmobile.domain.news.model.NewsGroup
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.Subject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import result.ListResult

class NewsChannelSubjectDefinition(
    private val subject: Subject<ListResult<NewsGroup.NewsChannel>>
) : Function2<Scope, ParametersHolder, Observable<ListResult<NewsGroup.NewsChannel>>> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Observable<ListResult<NewsGroup.NewsChannel>> {
        return subject
    }
}
