package com.google.firebase.functions;

import com.google.firebase.FirebaseException;

/** Stand-in for Firebase Functions' exception: how a call fails (see {@link FirebaseFunctions}). */
public class FirebaseFunctionsException extends FirebaseException {
    public enum Code { INTERNAL, UNAVAILABLE }

    public FirebaseFunctionsException(String message, Code code, Object details) {
        super(message);
    }

    FirebaseFunctionsException(String message, Code code, Object details, Throwable cause) {
        super(message, cause);
    }
}
