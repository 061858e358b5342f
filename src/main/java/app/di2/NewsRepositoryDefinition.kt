/*
 * Builds a NewsFirebaseRepository for Koin from an ImageVariant fixed at construction plus three
 * scope dependencies. Two of those dependencies are chosen by qualifier.
 */
package app.di2

import app.event.ChannelPreference
import app.user.UserSessionManager
import edu.fendatix.monashmobile.data.repository.NewsFirebaseRepository
import edu.fendatix.monashmobile.domain.news.model.NewsGroup
import image.ImageVariant
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import result.ListResult

class NewsRepositoryDefinition(
    private val source: ImageVariant
) : Function2<Scope, ParametersHolder, NewsFirebaseRepository> {
    override fun invoke(p1: Scope, p2: ParametersHolder): NewsFirebaseRepository {
        // Looked up as a BehaviorSubject under PUBLISHER_FOR_ALL_CHANNELS. The qualifier
        // identifies it, because the ListResult type argument is erased at runtime.
        val subject = p1.get<BehaviorSubject<ListResult<NewsGroup.NewsChannel>>>(named("PUBLISHER_FOR_ALL_CHANNELS"))
        // The subscribed-channel preferences come from a separately qualified Observable, which
        // keeps it apart from other Observables in the scope.
        val flow = p1.get<Observable<List<ChannelPreference>>>(named("OBSERVABLE_FOR_SUBSCRIBED_CHANNELS_PREFERENCES"))
        val store = p1.get<UserSessionManager>()
        return NewsFirebaseRepository(source, subject, flow, store)
    }
}
