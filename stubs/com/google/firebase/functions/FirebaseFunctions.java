package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.functions.FirebaseFunctionsException.Code;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for Firebase Functions (firebase-functions is not served here). There is no server: a call goes to the
 * handler that a run or test registered for the callable's name, in any region:
 * <pre>
 *   FirebaseFunctions.register("auth-login", data -> Map.of("firebaseToken", "some-uid", "name", "Alex"));
 *   FirebaseFunctions.clear();   // drops every handler
 * </pre>
 * The data and the handler's answer cross through JSON as over the wire (maps arrive as HashMap, lists as ArrayList).
 * A handler fails the call by throwing a FirebaseFunctionsException; any other exception fails it as INTERNAL. With
 * no handler for the name the call fails as an unreachable server would: UNAVAILABLE, caused by a ConnectException.
 */
public class FirebaseFunctions {
    /** What the server does for one callable: the answer to the data, or an exception. */
    public interface Handler {
        Object call(Object data) throws Exception;
    }

    private static final Map<String, Handler> handlers = new ConcurrentHashMap<>();

    private final String region;

    private FirebaseFunctions(String region) {
        this.region = region;
    }

    public static FirebaseFunctions getInstance(String regionOrCustomDomain) {
        return new FirebaseFunctions(regionOrCustomDomain);
    }

    public static void register(String name, Handler handler) {
        handlers.put(name, handler);
    }

    public static void clear() {
        handlers.clear();
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(this, name);
    }

    /** Every call runs through here (inside the real SDK; the app's decompiled callers call it directly). */
    public Task<HttpsCallableResult> call(String name, Object data, HttpsCallOptions options) {
        Handler handler = handlers.get(name);
        if (handler == null) {
            ConnectException unreachable = new ConnectException("No handler for callable " + name + " in " + region);
            return Tasks.forException(
                    new FirebaseFunctionsException("UNAVAILABLE", Code.UNAVAILABLE, null, unreachable));
        }
        try {
            return Tasks.forResult(new HttpsCallableResult(wire(handler.call(wire(data)))));
        } catch (FirebaseFunctionsException e) {
            return Tasks.forException(e);
        } catch (Exception e) {
            return Tasks.forException(new FirebaseFunctionsException("INTERNAL", Code.INTERNAL, null, e));
        }
    }

    private static Object wire(Object value) {
        return decode(JSONObject.wrap(value));
    }

    private static Object decode(Object json) {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, decode(object.opt(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) list.add(decode(((JSONArray) json).opt(i)));
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }
}
