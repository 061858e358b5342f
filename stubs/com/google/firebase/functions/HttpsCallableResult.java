package com.google.firebase.functions;

/** Stand-in for Firebase Functions' result: the handler's answer, as it crossed the wire (see FirebaseFunctions). */
public class HttpsCallableResult {
    private final Object data;

    HttpsCallableResult(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
