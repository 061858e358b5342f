/*
 * Fills a Koin module with shared reactive streams and Firebase-backed services. Each subject or
 * flow is created once per invoke and captured by every definition that names it, so publishers,
 * observables and FirebaseUserManager share one stream. The manager is built eagerly here and
 * shared by all its bindings.
 */
package app.di2

import android.content.Context
import app.analytics.FirebaseEventTracker
import app.auth.user.FirebaseUserDocumentData
import app.auth.user.FirebaseUserManager
import app.prefs.Refreshable
import news.api.NewsEventListener
import notifications.NotificationHandler as NotificationAnalyticsHandler
import app.session.UserSession
import app.user.UserSessionManager
import com.google.firebase.analytics.FirebaseAnalytics
import edu.fendatix.monashmobile.domain.mpass.MPassTransaction
import edu.fendatix.monashmobile.domain.news.model.NewsGroup
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.binds
import result.ListResult
import scene.EventTracker
import scene.Tracker

class PublisherModuleDefinition(private val context: Context) : (Module) -> Unit {
    /**
     * Definition objects of type (Scope, ParametersHolder) -> T fit Koin's
     * Scope.(ParametersHolder) -> T parameter because Kotlin treats a receiver as the first
     * argument.
     */
    override fun invoke(module: Module) {
        // first we need a publisher for user data
        val userDataSubject = BehaviorSubject.create<FirebaseUserDocumentData>()

        // userDataSubject backs this publisher, the observable below, the manager's authEvents and
        // the subscribed-channels factory; as a BehaviorSubject it replays its latest document to
        // new subscribers.
        val qualifier1 = StringQualifier("PUBLISHER_FOR_USER_DATA")
        val factory1 = UserDocumentSubjectFactory(userDataSubject)
        module.single(
            qualifier = qualifier1,
            definition = factory1
        )

        val qualifier2 = StringQualifier("OBSERVABLE_FOR_USER_DATA")
        val factory2 = UserDocumentSubjectDefinition(userDataSubject)
        module.single(
            qualifier = qualifier2,
            definition = factory2
        )

        // Built before the tracker and manager, which both take this instance.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val firebaseEventTracker = FirebaseEventTracker(firebaseAnalytics, context)
        val firebaseTracker = NotificationAnalyticsHandler()

        // a flow for tracking user testing opt-in
        val userTestingFlow = MutableStateFlow<Boolean?>(null)

        // The flow starts as null until something sets true or false; the manager reads it as
        // authAllowedFlow.
        val qualifier3 = StringQualifier("USER_TESTING_OPT_IN_FLOW")
        module.single(
            qualifier = qualifier3,
            definition = BooleanSubjectDefinition(userTestingFlow)
        )

        // Seeded with an empty list so collectors receive a value at once; the manager gets it as
        // tokenFlow.
        val mpassTransactionsFlow = MutableStateFlow(emptyList<MPassTransaction>())

        val qualifier4 = StringQualifier("MPASS_TRANSACTIONS_FLOW")
        module.single(
            qualifier = qualifier4,
            definition = TransactionFlowFactory(mpassTransactionsFlow)
        )

        // we need one user manager, created by hand
        val userManager = FirebaseUserManager(
            context = context,
            analytics = firebaseAnalytics,
            authEvents = userDataSubject,
            authAllowedFlow = userTestingFlow,
            tokenFlow = mpassTransactionsFlow
        )

        // Both the all-channels publisher single and the all-channels observable factory are built
        // over this one subject.
        val channelsSubject = BehaviorSubject.create<ListResult<NewsGroup.NewsChannel>>()

        val qualifier5 = StringQualifier("PUBLISHER_FOR_ALL_CHANNELS")
        val factory5 = NewsChannelSubjectDefinition2(channelsSubject)
        module.single(
            qualifier = qualifier5,
            definition = factory5
        )

        module.single(
            definition = FirebaseAnalyticsDefinition(firebaseAnalytics)
        )

        // The explicit type argument registers each of these under the interface rather than the
        // definition's own result type.
        module.single<EventTracker>(
            definition = AnalyticsManagerDefinition(firebaseEventTracker)
        )

        module.single<Tracker>(
            definition = NotificationAnalyticsHandlerDefinition(firebaseTracker)
        )

        // This and the next binding wrap the same userManager, so whichever type is requested,
        // every lookup gets that one object.
        module.single<Refreshable>(
            definition = InstanceProvider(userManager)
        )

        // the user manager is also registered for each interface it implements
        module.single(
            definition = InstanceProvider(userManager)
        ) binds arrayOf<KClass<*>>(
            UserSessionManager::class,
            NewsEventListener::class,
            UserSession::class
        )
        
        val qualifier10 = StringQualifier("OBSERVABLE_FOR_SUBSCRIBED_CHANNELS_PREFERENCES")
        val factory10 = ChannelSubjectFactoryDefinition(userDataSubject)
        // As a factory, Koin runs this definition on each lookup, but every run closes over the
        // shared userDataSubject.
        module.factory(
            qualifier = qualifier10,
            definition = factory10
        )

        val qualifier11 = StringQualifier("OBSERVABLE_FOR_ALL_CHANNELS")
        val factory11 = NewsChannelSubjectDefinition(channelsSubject)
        module.factory(
            qualifier = qualifier11,
            definition = factory11
        )

        // Same name as the single registered above, now as a factory typed
        // Flow<List<MPassTransaction>>; both are built over one mpassTransactionsFlow.
        val qualifier15 = StringQualifier("MPASS_TRANSACTIONS_FLOW")
        val factory15 = TransactionFlowFactory(mpassTransactionsFlow)
        module.factory<Flow<List<MPassTransaction>>>(
            qualifier = qualifier15,
            definition = factory15
        )
    }
}
