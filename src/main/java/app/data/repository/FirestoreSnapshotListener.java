/*
 * Listens to Firestore document snapshots and handles them in one of two ways, chosen by id. With
 * id 0 the owner is an AppUnavailabilityFirebaseRepository: an error is logged, otherwise the
 * snapshot is parsed into FSAppUnavailability and handed to a MaintenanceConfigEmissionCoroutine.
 * With any other id the owner is a FirebaseUserManager: a server snapshot of the user's meta
 * document sets authAllowedState, and its encumbrance codes are mapped to ServiceBlock values and
 * published to channelsState. A missing meta document removes the manager's listenerRegistration
 * and clears it.
 */
package app.data.repository;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.auth.user.FirebaseUserManager;
import app.user.ServiceBlock;
import app.user.UserProfile;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;

import edu.fendatix.monashmobile.data.model.FSAppUnavailability;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import logging.AppLogger;

import java.util.ArrayList;
import java.util.List;

public final class FirestoreSnapshotListener implements EventListener<DocumentSnapshot> {
    // Selects how the owner and the snapshot are handled.
    public final int id;
    /**
     * Cast to the owner type that matches id, so a mismatched pair fails with ClassCastException
     * on the first event.
     */
    public final Object owner;

    @Override
    public final void onEvent(final DocumentSnapshot object, final FirebaseFirestoreException firebaseFirestoreException) {
        ListenerRegistration registration;

        switch (this.id) {
            case 0:
                final AppUnavailabilityFirebaseRepository appUnavailabilityFirebaseRepository = (AppUnavailabilityFirebaseRepository) this.owner;
                final DocumentSnapshot appUnavailabilityDocument = object;

                // Fails at once if the owner is null, before the error or the snapshot is looked
                // at.
                Intrinsics.checkNotNullParameter(appUnavailabilityFirebaseRepository, "this$0");
                // An error takes precedence, so any snapshot that comes with it is ignored.
                if (firebaseFirestoreException != null) {
                    AppLogger.logger.logError((Throwable) firebaseFirestoreException);
                }
                else if (appUnavailabilityDocument != null) {
                    AppLogger.Logger logger = AppLogger.logger;
                    logger.log("...observed change in appUnavailabilityDocument snapshot..." + appUnavailabilityDocument);
                    // toObject gives null for a document that does not exist, and in that case no
                    // coroutine is launched.
                    final FSAppUnavailability ua = appUnavailabilityDocument.toObject(FSAppUnavailability.class);
                    if (ua != null) {
                        logger.log("...parsed snapshot to FSAppUnavailability..." + ua);
                        // Runs on the lifecycle scope of ProcessLifecycleOwner, so it is tied to
                        // the whole app process rather than to any screen.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(ProcessLifecycleOwner.get()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MaintenanceConfigEmissionCoroutine(appUnavailabilityFirebaseRepository, ua));
                    }
                }
                return;

            default:
                final FirebaseUserManager firebaseUserManager = (FirebaseUserManager) this.owner;
                final DocumentSnapshot metaDoc = object;

                Intrinsics.checkNotNullParameter(firebaseUserManager, "this$0");
                // A null or nonexistent snapshot goes to the else branch, which stops listening
                // altogether.
                if (metaDoc != null && metaDoc.exists()) {
                    // Only snapshots from the server may change authAllowedState; cached ones skip
                    // this block but still update the encumbrances below.
                    if (!metaDoc.getMetadata().isFromCache()) {
                        Object ok2 = metaDoc.get("authState");
                        // A missing or non-string authState becomes null, so "VALID" gives true
                        // while "valid", 1 or an absent field all give false.
                        final String s2 = (ok2 instanceof String) ? ((String) ok2) : null;
                        final boolean b2 = Intrinsics.areEqual(s2, "VALID");
                        firebaseUserManager.authAllowedState.setValue(b2);
                        // By this point a missing flag has already set authAllowedState to false;
                        // the error is only logged in addition.
                        if (s2 == null) {
                            AppLogger.logger.logError((Throwable) new IllegalStateException("authState flag is not present in user's meta document."));
                        }
                    }
                    final List list;
                    // When the field is missing, channelsState keeps its old value and the logged
                    // message carries the profile uid, or null if there is no profile.
                    if ((list = (List) metaDoc.get("encumbrance")) == null) {
                        AppLogger.Logger logger2 = AppLogger.logger;
                        final UserProfile profile;
                        logger2.logError((Throwable) new IllegalStateException("Encumbrances null for user: " + (((profile = firebaseUserManager.getProfile()) == null) ? null : profile.getUid())));
                    }
                    else {
                        final ArrayList list2 = new ArrayList<>();
                        // Each entry is assumed to be a String code.
                        for (String key : (Iterable<String>) list) {
                            ServiceBlock[] blocks = ServiceBlock.values();
                            int length = blocks.length;
                            int i = 0;
                            ServiceBlock block;
                            // Look up the block whose key matches the stored value.
                            while (true) {
                                // This is a linear scan, and the first block whose code equals the
                                // key wins; reaching the end leaves block null.
                                if (i >= length) {
                                    block = null;
                                    break;
                                }
                                block = blocks[i];
                                if (Intrinsics.areEqual(block.getCode(), key)) {
                                    break;
                                }
                                i++;
                            }
                            // Unknown codes are logged and skipped, so a list with one known and
                            // one unknown code publishes a list with one block.
                            if (block == null) {
                                AppLogger.logger.logError((Throwable) new IllegalArgumentException("Unknown encumbrance: " + key));
                            }
                            if (block != null) {
                                list2.add(block);
                            }
                        }
                        AppLogger.logger.log("Emitting encumbrances: " + list2);
                        // The whole list is replaced, and it is empty if no code matched.
                        firebaseUserManager.channelsState.setValue(list2);
                    }
                }
                else {
                    AppLogger.logger.logError((Throwable) new IllegalStateException("User meta doc is snapshot is null"));
                    // The registration is removed before the field is nulled, so no further events
                    // reach this listener and later checks see no active registration.
                    if ((registration = firebaseUserManager.listenerRegistration) != null) {
                        registration.remove();
                    }
                    firebaseUserManager.listenerRegistration = null;
                }
                return;
        }
    }

    public FirestoreSnapshotListener(final Object o, final int id) {
        this.id = id;
        this.owner = o;
    }
}
