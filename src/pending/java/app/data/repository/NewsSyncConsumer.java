/*
 * Handles RxJava values for a NewsFirebaseRepository in one of two modes chosen by id. With id 0
 * it receives the authentication state: true builds a pipeline over the Firestore channels
 * collection (QuerySnapshotMapper, SubscriptionCleaner, ChannelsMapper), pairs it with
 * subscribedPreferences mapped by SubscriptionMapper, and subscribes a new id-1 consumer, storing
 * the result in pendingSubscription. With id 1 it receives a KeyValuePair of channel DTOs and
 * preferences, converts them to NewsChannel values and publishes them. The two modes communicate
 * only through repository fields.
 */
package app.data.repository;

import edu.fendatix.monashmobile.data.repository.NewsFirebaseRepository;
import edu.fendatix.monashmobile.domain.news.model.NewsGroup;

import tuples.KeyValuePair;

import app.di2.ChannelsMapper;
import app.di2.SubscriptionMapper;
import app.event.ChannelDto;
import app.exception.InternalServerException;
import app.firebase.FirebaseInstances;
import app.firebase.SubscriptionCleaner;

import holders.ValueHolder;

import io.reactivex.rxjava3.functions.Consumer;

import jobs.PendingJob;

import logging.AppLogger;

import mappers.QuerySnapshotMapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class NewsSyncConsumer implements Consumer {
    public NewsSyncConsumer(final NewsFirebaseRepository newsFirebaseRepository, final int id) {
        super();
        this.id = id;
        this.repository = newsFirebaseRepository;
    }
    // Selects whether an auth state or the combined channel data is consumed.
    public final int id;

    /**
     * Shared mutable state: pendingSubscription, subscribedChannels and pendingJob are read and
     * overwritten here.
     */
    public final NewsFirebaseRepository repository;

    @Override
    public final void accept(final Object o) {
        switch (this.id) {
            case 0: {
                Boolean b = (Boolean) o;
                j8.g_2.k(this.repository, "this$0");
                j8.g_2.j(b, "isAuthenticated");
                // Each true signal rebuilds the pipeline from scratch; any existing
                // pendingSubscription is passed through g() before the field is overwritten at the
                // end.
                if (b) {
                    io.reactivex.rxjava3.disposables.b_2 pendingSubscription;
                    if ((pendingSubscription = this.repository.pendingSubscription) != null) {
                        pendingSubscription.g();
                    }
                    final oa.b_2 channelsCollection = FirebaseInstances.INSTANCE.getChannelsCollection();
                    // One holder is given to both ListenableQueryObservable and
                    // SubscriptionCleaner, which ties the query to its cleanup step.
                    ValueHolder registrationHolder = new ValueHolder<>();
                    ListenableQueryObservable queryObservable = new ListenableQueryObservable<>(registrationHolder, channelsCollection);
                    io.reactivex.rxjava3.internal.operators.observable.c_2 wrappedQuery = new io.reactivex.rxjava3.internal.operators.observable.c_2<>(queryObservable);
                    QuerySnapshotMapper snapshotMapper = QuerySnapshotMapper.INSTANCE;
                    io.reactivex.rxjava3.internal.operators.observable.j_2 snapshots = new io.reactivex.rxjava3.internal.operators.observable.j_2<>(wrappedQuery,
                            snapshotMapper);
                    SubscriptionCleaner cleaner = new SubscriptionCleaner(registrationHolder);
                    io.reactivex.rxjava3.internal.operators.observable.e_2 cleanedSnapshots = new io.reactivex.rxjava3.internal.operators.observable.e_2<>(snapshots,
                            cleaner);
                    ChannelsMapper channelsMapper = ChannelsMapper.INSTANCE;
                    io.reactivex.rxjava3.internal.operators.observable.j_2 allChannels = new io.reactivex.rxjava3.internal.operators.observable.j_2<>(cleanedSnapshots,
                            channelsMapper);
                    io.reactivex.rxjava3.core.i_2 subscribedPreferences = this.repository.subscribedPreferences;
                    SubscriptionMapper subscriptionMapper = SubscriptionMapper.INSTANCE;
                    // A null subscribedPreferences throws NullPointerException before anything is
                    // subscribed.
                    Objects.requireNonNull(subscribedPreferences);
                    // The default branch treats pair.first as the channel list and pair.second as
                    // the preference list.
                    io.reactivex.rxjava3.core.l_2[] sources = {allChannels,
                            new io.reactivex.rxjava3.internal.operators.observable.j_2<>(subscribedPreferences, subscriptionMapper)};
                    io.reactivex.rxjava3.internal.functions.a_2.a_3 combiner = new io.reactivex.rxjava3.internal.functions.a_2.a_3<>();
                    int bufferSize = io.reactivex.rxjava3.core.d_2.s;
                    io.reactivex.rxjava3.internal.functions.b_2.a(bufferSize);
                    // The buffer size is doubled, so a value of 128 would pass 256. The values are
                    // delivered to an id-1 consumer on the same repository.
                    this.repository.pendingSubscription = new io.reactivex.rxjava3.internal.operators.observable.b_2<>(sources, null, combiner, bufferSize << 1)
                            .subscribe(new NewsSyncConsumer(this.repository, 1));
                }
                else {
                    io.reactivex.rxjava3.disposables.b_2 pendingSubscription;
                    if ((pendingSubscription = this.repository.pendingSubscription) != null) {
                        pendingSubscription.g();
                    }
                    // The field is cleared so that the next true signal has no old subscription to
                    // replace.
                    this.repository.pendingSubscription = null;
                }
                return;
            }
            default: {
                KeyValuePair pair = (KeyValuePair) o;
                j8.g_2.k(this.repository, "this$0");
                final List p = (List) pair.first;
                List list = (List) pair.second;
                j8.g_2.j(p, "allFsChannels");
                // An empty channel list stores nothing, publishes nothing and leaves pendingJob
                // untouched.
                if (!p.isEmpty()) {
                    j8.g_2.j(list, "subscribedChannelPreferences");
                    // The preferences are saved on the repository before the channels are mapped.
                    this.repository.subscribedChannels = list;
                    final ArrayList list2 = new ArrayList<>();
                    final Iterator iterator = p.iterator();
                    while (iterator.hasNext()) {
                        NewsGroup.NewsChannel f;
                        if ((f = ((ChannelDto) iterator.next()).toDomain(list, this.repository.preferredImageVariant)) != null) {
                            list2.add(f);
                        }
                    }
                    this.repository.publishChannels(list2);
                    PendingJob pendingJob;
                    // pendingJob is cancelled and cleared only after a non-empty publish.
                    if ((pendingJob = this.repository.pendingJob) != null) {
                        pendingJob.cancel();
                    }
                    this.repository.pendingJob = null;
                }
                else if (this.repository.user.isAuthenticated()) {
                    // The error is logged with code 5400 only while the user still counts as
                    // authenticated.
                    AppLogger.logger.logError((Throwable) new InternalServerException(5400,
                            "Exception on observing all channels or subscribed channel preferences, user not authenticated.",
                            null));
                }
                return;
            }
        }
    }
}
