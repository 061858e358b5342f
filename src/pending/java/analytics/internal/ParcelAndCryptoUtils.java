/*
 * Unrelated static helpers: a supplier, a PostalAddress builder fed by a JSONObject, a lazily
 * installed lifecycle coroutine scope, Lottie value parsers, and four mappers from joined database
 * rows to TimetableEvent. The four map*Events methods share one shape. Each walks the rows in
 * order and drops any row whose detail part is null. For the others it builds the matching
 * TimetableEvent.Detail subtype from the detail's fields and passes it to toTimetableEvent, with
 * the optional delivery method and location. The Lottie parsers all go through e3.r_2.a and differ
 * only in scale, element parser, a final flag and the tag they wrap with.
 */
package analytics.internal;

import androidx.activity.n_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import org.json.JSONObject;

import app.entity.AssignmentDetailEntity;
import app.entity.ClassDetail;
import app.entity.ExamDetailEntity;
import app.entity.QuizDetailEntity;
import app.entity.TimetableEventAndAssignmentDetailEntity;
import app.entity.TimetableEventAndClassDetailEntity;
import app.entity.TimetableEventAndExamDetailEntity;
import app.entity.TimetableEventAndQuizDetailEntity;
import app.entity.TimetableEventEntity;
import app.entity.UserEventLocationAndDataEntity;
import app.entity.VirtualDeliveryMethodEntity;
import edu.fendatix.monashmobile.domain.timetable.model.TimetableEvent;
import model.UserEventLocation;
import model.UserEventVirtualDeliveryMethod;

import java.util.ArrayList;
import java.util.List;


import services.AppServices;

// The library members R8 merged into ParcelAndCryptoUtils (a measurement flag supplier, Braintree's postal-address
// parser, lifecycle's scope creation, Lottie's value parsers), set aside from
// src/main/java/analytics/internal/ParcelAndCryptoUtils.java, which keeps the app's own. Also the first commit's
// map*Events (entity rows to TimetableEvent through TimetableEvent.Detail.* and the entities' component accessors, which
// the model does not have); the built file maps each row with its entity's toTimetableEvent().
public final class ParcelAndCryptoUtils implements ValueSupplier {

    @Override
    public Object get() {
        SupplierState state = SupplierStates.current;
        // Returns whatever configuredValue gives on each call; nothing is cached here.
        return AppServices.instance.get().configuredValue();
    }

    /**
     * Builds a PostalAddress from one of two JSON shapes. A null argument yields a PostalAddress
     * with no field set. Every lookup passes a key and a fallback to n_2.F.
     */
    public static com.braintreepayments.api.PostalAddress parseAddress(JSONObject json) {
        if (json == null) {
            return new com.braintreepayments.api.PostalAddress();
        }
        String street1 = n_2.F(json, "street1", null);
        String street2 = n_2.F(json, "street2", null);
        String country = n_2.F(json, "country", null);
        // Each first key that gave null is retried under an alternative name: street1 under line1,
        // street2 under line2, country under countryCode.
        if (street1 == null) {
            street1 = n_2.F(json, "line1", null);
        }
        if (street2 == null) {
            street2 = n_2.F(json, "line2", null);
        }
        if (country == null) {
            country = n_2.F(json, "countryCode", null);
        }
        // The first shape is taken when street1 was found under either name, or when the name
        // lookup gives null. Only input where street1 and line1 both give null but name gives a
        // value reaches the second shape.
        if (street1 != null || n_2.F(json, "name", null) == null) {
            com.braintreepayments.api.PostalAddress postalAddress = new com.braintreepayments.api.PostalAddress();
            // In this shape every lookup falls back to null, and fields t and z are not assigned.
            postalAddress.s = n_2.F(json, "recipientName", null);
            postalAddress.u = street1;
            postalAddress.v = street2;
            postalAddress.w = n_2.F(json, "city", null);
            postalAddress.x = n_2.F(json, "state", null);
            postalAddress.y = n_2.F(json, "postalCode", null);
            postalAddress.A = country;
            return postalAddress;
        }
        com.braintreepayments.api.PostalAddress postalAddress = new com.braintreepayments.api.PostalAddress();
        // In the second shape every lookup falls back to an empty string instead of null.
        postalAddress.s = n_2.F(json, "name", "");
        postalAddress.t = n_2.F(json, "phoneNumber", "");
        postalAddress.u = n_2.F(json, "address1", "");
        // address2 to address5 are joined with newlines and the whole text is trimmed. Only outer
        // blank lines are dropped: "B\n\n\n" becomes "B", while an empty line between two filled
        // lines stays.
        postalAddress.v = new StringBuilder("").append(n_2.F(json, "address2", "")).append("\n").append(n_2.F(json, "address3", "")).append("\n").append(n_2.F(json, "address4", "")).append("\n").append(n_2.F(json, "address5", "")).toString().trim();
        postalAddress.w = n_2.F(json, "locality", "");
        postalAddress.x = n_2.F(json, "administrativeArea", "");
        postalAddress.A = n_2.F(json, "countryCode", "");
        postalAddress.y = n_2.F(json, "postalCode", "");
        postalAddress.z = n_2.F(json, "sortingCode", "");
        return postalAddress;
    }

    /**
     * Returns the scope stored in lifecycle.a_5, installing one at most once even under concurrent
     * calls. Each pass builds a candidate and tries compareAndSet from null. If another thread
     * won, the loop repeats, finds that thread's scope, and discards the candidate.
     */
    public static final LifecycleCoroutineScope lifecycleScopeOf(Lifecycle lifecycle) {
        LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl;
        do {
            LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl2 = (LifecycleCoroutineScopeImpl) lifecycle.a_5.get();
            if (lifecycleCoroutineScopeImpl2 != null) {
                return lifecycleCoroutineScopeImpl2;
            }
            vi.p job = SupervisorJobs.create();
            bj.c_2 defaultScheduler = vi.j0_2.a;
            CoroutineContext coroutineContext = MainDispatcherLoader.dispatcher.getImmediate();
            // The job and the immediate main dispatcher form one context, so coroutines started in
            // this scope run on the immediate main dispatcher with that job as their parent.
            CoroutineContext plus = CoroutineContext.Element.DefaultImpls.plus((vi.f1_2) job, coroutineContext);
            lifecycleCoroutineScopeImpl = new LifecycleCoroutineScopeImpl(lifecycle, plus);
        } while (!lifecycle.a_5.compareAndSet(null, lifecycleCoroutineScopeImpl));
        // Only the caller whose compareAndSet succeeded reaches this launch, so the
        // androidx.lifecycle.w_2 coroutine is started once per installed scope.
        CoroutineBuilders.launch(lifecycleCoroutineScopeImpl, MainDispatcherLoader.dispatcher.getImmediate(), 0, new androidx.lifecycle.w_2(lifecycleCoroutineScopeImpl, null), 2);
        return lifecycleCoroutineScopeImpl;
    }

    /**
     * isDp selects the scale handed to e3.r_2.a: g3.g_2.c() when true, 1.0 otherwise. j8.g_2.u is
     * the element parser, and the result is wrapped in a3.b_2.
     */
    public static a3.b_2 parseFloat(JsonReader reader, LottieComposition composition, boolean isDp) throws f3.b_2 {
        return new a3.b_2(e3.r_2.a(reader, composition, isDp ? g3.g_2.c() : 1.0F, j8.g_2.u, false));
    }

    /**
     * Shared by the two a3.a_2 parsers below, with the scale fixed at 1.0 and the final flag
     * false.
     */
    public static List parseKeyframes(JsonReader reader, LottieComposition composition, e3.g0_2 parser) throws f3.b_2 {
        return e3.r_2.a(reader, composition, 1.0F, parser, false);
    }

    public static a3.a_2 parsePlainValue(JsonReader reader, LottieComposition composition) throws f3.b_2 {
        // The integer given to a3.a_2 differs per method: 0 here, 1 for parseAlternateValue and 2
        // for parsePoint.
        return new a3.a_2(parseKeyframes(reader, composition, ab.n_2.u), 0);
    }

    public static a3.a_2 parseAlternateValue(JsonReader reader, LottieComposition composition) throws f3.b_2 {
        return new a3.a_2(parseKeyframes(reader, composition, e3.o_2.s), 1);
    }

    public static a3.a_2 parsePoint(JsonReader reader, LottieComposition composition) throws f3.b_2 {
        // Unlike the two methods above, points are scaled by g3.g_2.c() and passed true as the
        // final flag.
        return new a3.a_2(e3.r_2.a(reader, composition, g3.g_2.c(), PointParser.INSTANCE, true), 2);
    }

    /**
     * Keeps input order and skips rows with a null detail, so the result can be shorter than the
     * input; an empty input gives an empty ArrayList.
     */
    public static final List mapAssignmentEvents(List list) {
        j8.g_2.k(list, "<this>");
        ArrayList result = new ArrayList<>();
        for (TimetableEventAndAssignmentDetailEntity entity : (List<TimetableEventAndAssignmentDetailEntity>) list) {
            AssignmentDetailEntity detail = entity.detail;
            TimetableEvent event = null;
            if (detail != null) {
                TimetableEventEntity eventEntity = entity.event;
                // The seven detail fields are passed by position, so their order must match the
                // Assignment constructor's parameters.
                TimetableEvent.Detail.Assignment assignment = new TimetableEvent.Detail.Assignment(detail.first, detail.second, detail.third, detail.fourth, detail.fifth, detail.sixth, detail.seventh);
                VirtualDeliveryMethodEntity methodEntity = entity.virtualDeliveryMethod;
                // Delivery method and location are optional joins: when absent, null is passed on
                // to toTimetableEvent.
                UserEventVirtualDeliveryMethod deliveryMethod = methodEntity != null ? methodEntity.toModel() : null;
                UserEventLocationAndDataEntity locationAndData = entity.locationAndData;
                UserEventLocation location = locationAndData != null ? locationAndData.location : null;
                event = eventEntity.toTimetableEvent(assignment, deliveryMethod, location);
            }
            // event is null only for rows skipped above, so this check drops exactly those rows.
            if (event != null) {
                result.add(event);
            }
        }
        return result;
    }

    /**
     * Same walk as mapAssignmentEvents, building a ClassSession from five detail fields.
     */
    public static final List mapClassEvents(List list) {
        j8.g_2.k(list, "<this>");
        ArrayList result = new ArrayList<>();
        for (TimetableEventAndClassDetailEntity entity : (List<TimetableEventAndClassDetailEntity>) list) {
            ClassDetail detail = entity.detail;
            TimetableEvent event = null;
            if (detail != null) {
                TimetableEventEntity eventEntity = entity.event;
                TimetableEvent.Detail.ClassSession session = new TimetableEvent.Detail.ClassSession(detail.first, detail.second, detail.third, detail.fourth, detail.fifth);
                VirtualDeliveryMethodEntity methodEntity = entity.virtualDeliveryMethod;
                UserEventVirtualDeliveryMethod deliveryMethod = methodEntity != null ? methodEntity.toModel() : null;
                UserEventLocationAndDataEntity locationAndData = entity.locationAndData;
                UserEventLocation location = locationAndData != null ? locationAndData.location : null;
                event = eventEntity.toTimetableEvent(session, deliveryMethod, location);
            }
            if (event != null) {
                result.add(event);
            }
        }
        return result;
    }

    /**
     * Same walk as mapAssignmentEvents, building an Exam from five detail fields.
     */
    public static final List mapExamEvents(List list) {
        j8.g_2.k(list, "<this>");
        ArrayList result = new ArrayList<>();
        for (TimetableEventAndExamDetailEntity entity : (List<TimetableEventAndExamDetailEntity>) list) {
            ExamDetailEntity detail = entity.detail;
            TimetableEvent event = null;
            if (detail != null) {
                TimetableEventEntity eventEntity = entity.event;
                TimetableEvent.Detail.Exam exam = new TimetableEvent.Detail.Exam(detail.first, detail.second, detail.third, detail.fourth, detail.fifth);
                VirtualDeliveryMethodEntity methodEntity = entity.virtualDeliveryMethod;
                UserEventVirtualDeliveryMethod deliveryMethod = methodEntity != null ? methodEntity.toModel() : null;
                UserEventLocationAndDataEntity locationAndData = entity.locationAndData;
                UserEventLocation location = locationAndData != null ? locationAndData.location : null;
                event = eventEntity.toTimetableEvent(exam, deliveryMethod, location);
            }
            if (event != null) {
                result.add(event);
            }
        }
        return result;
    }

    /**
     * Same walk as mapAssignmentEvents, building a Quiz from nine detail fields.
     */
    public static final List mapQuizEvents(List list) {
        j8.g_2.k(list, "<this>");
        ArrayList result = new ArrayList<>();
        for (TimetableEventAndQuizDetailEntity entity : (List<TimetableEventAndQuizDetailEntity>) list) {
            QuizDetailEntity detail = entity.detail;
            TimetableEvent event;
            if (detail != null) {
                TimetableEventEntity eventEntity = entity.event;
                TimetableEvent.Detail.Quiz quiz = new TimetableEvent.Detail.Quiz(detail.first, detail.second, detail.third, detail.fourth, detail.fifth, detail.sixth, detail.seventh,
                        detail.eighth, detail.ninth);
                VirtualDeliveryMethodEntity methodEntity = entity.virtualDeliveryMethod;
                UserEventVirtualDeliveryMethod deliveryMethod = methodEntity != null ? methodEntity.toModel() : null;
                UserEventLocationAndDataEntity locationAndData = entity.locationAndData;
                // The location is resolved inline here but follows the same null rule as the other
                // mappers.
                event = eventEntity.toTimetableEvent(quiz, deliveryMethod, locationAndData != null ? locationAndData.location : null);
            } else {
                event = null;
            }
            if (event != null) {
                result.add(event);
            }
        }
        return result;
    }
}
