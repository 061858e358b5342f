/*
 * Serves as a Koin definition function that exposes one shared news-channel result subject as a
 * mapped observable, ignoring the scope and parameters.
 */
package app.di2

import edu.fendatix.monashmobile.domain.news.model.NewsGroup
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import result.ListResult

class NewsChannelSubjectFactory(private val subject: BehaviorSubject<ListResult<NewsGroup.NewsChannel>>) :
    (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Each call wraps the same subject again, and new subscribers first receive its latest
        // stored value.
        return subject.map(NewsChannelResultMappers.subjectMapper)
    }
}
