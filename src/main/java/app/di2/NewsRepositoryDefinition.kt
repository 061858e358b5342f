package app.di2

import app.user.UserSessionManager
import edu.fendatix.monashmobile.data.repository.NewsFirebaseRepository
import edu.fendatix.monashmobile.domain.news.model.NewsGroup
import image.ImageVariant
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.Subject
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import result.ListResult

class NewsRepositoryDefinition(
    private val source: ImageVariant
) : Function2<Scope, ParametersHolder, NewsFirebaseRepository> {
    override fun invoke(p1: Scope, p2: ParametersHolder): NewsFirebaseRepository {
        val subject = p1.get<Subject<ListResult<NewsGroup.NewsChannel>>>(named("PUBLISHER_FOR_ALL_CHANNELS"))
        val flow = p1.get<Observable<Any>>(named("OBSERVABLE_FOR_SUBSCRIBED_CHANNELS_PREFERENCES"))
        val store = p1.get<UserSessionManager>()
        return NewsFirebaseRepository(source, subject, flow, store)
    }
}
