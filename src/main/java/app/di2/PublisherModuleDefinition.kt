package app.di2

import android.content.Context
import app.analytics.AnalyticsTrackerAdapter
import app.analytics.FirebaseEventTracker
import app.auth.user.FirebaseUserDocumentData
import app.auth.user.FirebaseUserManager
import app.model.Result
import news.api.NewsEventListener
import app.session.UserSession
import app.user.UserSessionManager
import com.google.firebase.analytics.FirebaseAnalytics
import edu.fendatix.monashmobile.domain.mpass.MPassTransaction
import edu.fendatix.monashmobile.domain.news.model.NewsGroup
import io.reactivex.rxjava3.subjects.a_2
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.binds

class PublisherModuleDefinition(private val context: Context) : (Module) -> Unit {
    override fun invoke(module: Module) {
        // first we need a publisher for user data
        val userDataSubject = a_2<FirebaseUserDocumentData>()

        val qualifier1 = StringQualifier("PUBLISHER_FOR_USER_DATA")
        val factory1 = PublisherForUserDataFactory(userDataSubject)
        module.single(
            qualifier = qualifier1,
            definition = factory1
        )

        val qualifier2 = StringQualifier("OBSERVABLE_FOR_USER_DATA")
        val factory2 = ObservableForUserDataFactory(userDataSubject)
        module.single(
            qualifier = qualifier2,
            definition = factory2
        )

        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val firebaseEventTracker = FirebaseEventTracker(firebaseAnalytics, context)
        val firebaseTracker = AnalyticsTrackerAdapter(firebaseEventTracker)

        // a flow for tracking user testing opt-in
        val userTestingFlow = MutableStateFlow<Boolean?>(null)

        val qualifier3 = StringQualifier("USER_TESTING_OPT_IN_FLOW")
        module.single(
            qualifier = qualifier3,
            definition = UserTestingOptInFactory(userTestingFlow)
        )

        val mpassTransactionsFlow = MutableStateFlow(emptyList<MPassTransaction>())

        val qualifier4 = StringQualifier("MPASS_TRANSACTIONS_FLOW")
        module.single(
            qualifier = qualifier4,
            definition = MPassTransactionsFactory(mpassTransactionsFlow)
        )

        // we need one user manager, created by hand
        val userManager = FirebaseUserManager(
            context = context,
            firebaseAnalytics = firebaseAnalytics,
            userDataPublisher = userDataSubject,
            userDataFlow = userTestingFlow,
            mPassDataFlow = mpassTransactionsFlow
        )

        val channelsSubject = a_2<Result<NewsGroup.NewsChannel>>()

        val qualifier5 = StringQualifier("PUBLISHER_FOR_ALL_CHANNELS")
        val factory5 = PublisherForAllChannelsFactory(channelsSubject)
        module.single(
            qualifier = qualifier5,
            definition = factory5
        )

        module.single(
            definition = FirebaseAnalyticsFactory(firebaseAnalytics)
        )

        module.single(
            definition = EventTrackerFactory(firebaseEventTracker)
        )

        module.single(
            definition = TrackerFactory(firebaseTracker)
        )

        module.single(
            definition = RefreshableFactory(userManager)
        )

        // the user manager is also registered for each interface it implements
        module.single(
            definition = UserManagerFactory(userManager)
        ) binds arrayOf<KClass<*>>(
            UserSessionManager::class,
            NewsEventListener::class,
            UserSession::class
        )

        val qualifier8 = StringQualifier("OBSERVABLE_FOR_USER_PROFILE")
        val factory8 = ProfileObservableFactory(userDataSubject)
        module.factory(
            qualifier = qualifier8,
            definition = factory8
        )
        
        val qualifier9 = StringQualifier("OBSERVABLE_FOR_USER_PREFERENCES")
        val factory9 = UserPreferencesFactory(userDataSubject)
        module.factory(
            qualifier = qualifier9,
            definition = factory9
        )
        
        val qualifier10 = StringQualifier("OBSERVABLE_FOR_SUBSCRIBED_CHANNELS_PREFERENCES")
        val factory10 = SubscribedChannelsPrefsFactory(userDataSubject)
        module.factory(
            qualifier = qualifier10,
            definition = factory10
        )

        val qualifier11 = StringQualifier("OBSERVABLE_FOR_ALL_CHANNELS")
        val factory11 = AllChannelsFactory(channelsSubject)
        module.factory(
            qualifier = qualifier11,
            definition = factory11
        )

        val qualifier12 = StringQualifier("OBSERVABLE_FOR_USER_CHANNELS")
        val factory12 = UserChannelsFactory(channelsSubject)
        module.factory(
            qualifier = qualifier12,
            definition = factory12
        )

        val qualifier13 = StringQualifier("OBSERVABLE_FOR_SUBSCRIBED_CHANNELS")
        val factory13 = SubscribedChannelsFactory(channelsSubject)
        module.factory(
            qualifier = qualifier13,
            definition = factory13
        )

        val qualifier14 = StringQualifier("OBSERVABLE_FOR_NOT_SUBSCRIBED_CHANNELS")
        val factory14 = NotSubscribedChannelsFactory(channelsSubject)
        module.factory(
            qualifier = qualifier14,
            definition = factory14
        )

        val qualifier15 = StringQualifier("MPASS_TRANSACTIONS_FLOW")
        val factory15 = MPassFlowFactory(mpassTransactionsFlow)
        module.factory(
            qualifier = qualifier15,
            definition = factory15
        )
    }
}
