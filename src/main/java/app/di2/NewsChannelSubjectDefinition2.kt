/*
 * Holds one RxJava BehaviorSubject of ListResult<NewsGroup.NewsChannel> given at construction and
 * returns it on every invoke, so all consumers share that subject and a new subscriber gets its
 * latest value.
 */
package app.di2

import edu.fendatix.monashmobile.domain.news.model.NewsGroup
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import result.ListResult

class NewsChannelSubjectDefinition2(
    private val newsChannelSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<ListResult<NewsGroup.NewsChannel>>
) : Function2<Scope, ParametersHolder, io.reactivex.rxjava3.subjects.BehaviorSubject<ListResult<NewsGroup.NewsChannel>>> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): io.reactivex.rxjava3.subjects.BehaviorSubject<ListResult<NewsGroup.NewsChannel>> {
        return newsChannelSubject
    }
}
