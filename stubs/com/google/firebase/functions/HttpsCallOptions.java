package com.google.firebase.functions;

/**
 * Stand-in for Firebase Functions' options of one call (see {@link FirebaseFunctions}). The real one holds the call's
 * timeout; no caller sets one, and a handler in this process answers at once.
 */
public class HttpsCallOptions {
}
