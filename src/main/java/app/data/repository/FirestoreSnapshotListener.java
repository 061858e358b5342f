package app.data.repository;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.o0_2;

import analytics.internal.CoroutineLauncher;
import analytics.internal.LifecycleScopeKt;

import app.auth.user.FirebaseUserManager;
import app.user.ServiceBlock;
import app.user.UserProfile;

import com.google.firebase.firestore.FirebaseFirestoreException;

import edu.fendatix.monashmobile.data.model.FSAppUnavailability;

import logging.AppLogger;

import snapshots.SnapshotListener;

import java.util.ArrayList;
import java.util.List;

public final class FirestoreSnapshotListener implements SnapshotListener {
    // Selects how the owner and the snapshot are handled.
    public final int id;
    public final Object owner;

    @Override
    public final void onEvent(final Object object, final FirebaseFirestoreException firebaseFirestoreException) {
        qa.v_2 registration;

        switch (this.id) {
            case 0:
                final AppUnavailabilityFirebaseRepository appUnavailabilityFirebaseRepository = (AppUnavailabilityFirebaseRepository) this.owner;
                final oa.f_2 appUnavailabilityDocument = (oa.f_2) object;

                j8.g_2.k(appUnavailabilityFirebaseRepository, "this$0");
                if (firebaseFirestoreException != null) {
                    AppLogger.logger.logError((Throwable) firebaseFirestoreException);
                }
                else if (appUnavailabilityDocument != null) {
                    AppLogger.Logger logger = AppLogger.logger;
                    logger.log("...observed change in appUnavailabilityDocument snapshot..." + appUnavailabilityDocument);
                    final FSAppUnavailability ua = appUnavailabilityDocument.h(FSAppUnavailability.class);
                    if (ua != null) {
                        logger.log("...parsed snapshot to FSAppUnavailability..." + ua);
                        final b0_2 lifecycle = o0_2.A.x;
                        j8.g_2.j(lifecycle, "get().lifecycle");
                        CoroutineLauncher.launch(LifecycleScopeKt.lifecycleScope(lifecycle), null, 0, new MaintenanceConfigEmissionCoroutine(appUnavailabilityFirebaseRepository, ua, null), 3);
                    }
                }
                return;

            default:
                final FirebaseUserManager firebaseUserManager = (FirebaseUserManager) this.owner;
                final oa.f_2 metaDoc = (oa.f_2) object;

                j8.g_2.k(firebaseUserManager, "this$0");
                if (metaDoc != null && metaDoc.b()) {
                    if (!metaDoc.d.b) {
                        Object ok2 = metaDoc.c("authState");
                        final String s2 = (ok2 instanceof String) ? ((String) ok2) : null;
                        final boolean b2 = j8.g_2.d(s2, "VALID");
                        firebaseUserManager.authAllowedState.setValue(b2);
                        if (s2 == null) {
                            AppLogger.logger.logError((Throwable) new IllegalStateException("authState flag is not present in user's meta document."));
                        }
                    }
                    final List list;
                    if ((list = (List) metaDoc.c("encumbrance")) == null) {
                        AppLogger.Logger logger2 = AppLogger.logger;
                        final UserProfile profile;
                        logger2.logError((Throwable) new IllegalStateException(androidx.recyclerview.widget.s_2.a("Encumbrances null for user: ", (((profile = firebaseUserManager.getProfile()) == null) ? null : profile.getUid()))));
                    }
                    else {
                        final ArrayList list2 = new ArrayList<>();
                        for (String key : (Iterable<String>) list) {
                            ServiceBlock[] blocks = ServiceBlock.values();
                            int length = blocks.length;
                            int i = 0;
                            ServiceBlock block;
                            // Look up the block whose key matches the stored value.
                            while (true) {
                                if (i >= length) {
                                    block = null;
                                    break;
                                }
                                block = blocks[i];
                                if (j8.g_2.d(block.key, key)) {
                                    break;
                                }
                                i++;
                            }
                            if (block == null) {
                                AppLogger.logger.logError((Throwable) new IllegalArgumentException(androidx.recyclerview.widget.s_2.a("Unknown encumbrance: ", key)));
                            }
                            if (block != null) {
                                list2.add(block);
                            }
                        }
                        AppLogger.logger.log("Emitting encumbrances: " + list2);
                        firebaseUserManager.channelsState.setValue(list2);
                    }
                }
                else {
                    AppLogger.logger.logError((Throwable) new IllegalStateException("User meta doc is snapshot is null"));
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
