package app.di2

import edu.fendatix.monashmobile.domain.news.model.NewsGroup
import io.reactivex.rxjava3.subjects.a_2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import result.ListResult

class NewsChannelFlowFactory(private val channelSubject: a_2<ListResult<NewsGroup.NewsChannel>>) :
    (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return channelSubject
            .d(NewsChannelMappers.flowMapper)
    }
}
