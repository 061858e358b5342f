package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Firebase Functions' callable: a call goes to the handler registered for its name
 * (see FirebaseFunctions).
 */
public class HttpsCallableReference {
    private final FirebaseFunctions functions;
    private final String name;

    HttpsCallableReference(FirebaseFunctions functions, String name) {
        this.functions = functions;
        this.name = name;
    }

    public Task<HttpsCallableResult> call() {
        return call(null);
    }

    public Task<HttpsCallableResult> call(Object data) {
        return functions.call(name, data, new HttpsCallOptions());
    }
}
