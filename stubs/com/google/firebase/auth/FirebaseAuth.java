package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Firebase Auth (firebase-auth is not served here): a sign-in service kept in memory, one per
 * FirebaseApp. The rule for custom tokens: signInWithCustomToken(token) signs in the user whose uid is the token
 * itself (the app's own "auth-login" Functions handler hands it out as "firebaseToken"); that user has no email, and
 * its ID token is its uid. signOut() forgets the user. Auth state listeners hear the state when added and at each
 * sign-in and sign-out, on the main thread.
 */
public class FirebaseAuth {
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static final Map<FirebaseApp, FirebaseAuth> instances = new WeakHashMap<>();

    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {}

    public static FirebaseAuth getInstance() {
        synchronized (instances) {
            return instances.computeIfAbsent(FirebaseApp.getInstance(), app -> new FirebaseAuth());
        }
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        if (token.isEmpty()) throw new IllegalArgumentException("Given String is empty or null");
        FirebaseUser user = new FirebaseUser(token);
        changeUser(user);
        return Tasks.forResult((AuthResult) () -> user);
    }

    public void signOut() {
        changeUser(null);
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        tell(listener);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    private void changeUser(FirebaseUser user) {
        currentUser = user;
        listeners.forEach(this::tell);
    }

    private void tell(AuthStateListener listener) {
        TaskExecutors.MAIN_THREAD.execute(() -> {
            if (listeners.contains(listener)) listener.onAuthStateChanged(this);
        });
    }
}
