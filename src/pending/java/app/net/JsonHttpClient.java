/*
 * Holds the settings of a JSON client over HTTPS, along with two static counters that most methods
 * update modulo 128. The constructor must run before init, because init writes into the headers
 * map that the constructor creates. init then stores the url, path and timeout, sets the JSON
 * headers and starts a worker pool.
 */
package app.net;

import java.io.DataOutputStream;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

public class JsonHttpClient {

    // Shared counters advanced by the methods below; the parity of callCounter decides whether onFailure returns or throws.
    public static int callCounter;
    public static int callState = 1;

    public String url;
    public HashMap<String, String> headers;
    public int timeout;
    public String path;
    public HttpsURLConnection connection;
    public DataOutputStream outputStream;
    public OutputStreamWriter writer;
    public PayloadFormat format;

    public ExecutorService executor;

    //Constructors

    public JsonHttpClient() {
        headers = new HashMap<>();
    }

    public final void init(String url, String path, int timeout) {

        this.url = url;
        this.format = PayloadFormat.JSON;
        this.timeout = timeout;
        this.path = path;

        this.headers.put("Content-Type", "application/json");
        this.headers.put("Accept", "application/json");

        // A new pool of five threads is created on each call to init.
        this.executor = Executors.newFixedThreadPool(5);

        // For example, callCounter 120 gives (120 + 11) % 128 = 3.
        callState = (callCounter + 11) % 128;
    }

    public static byte[] encode(JsonHttpClient thisObject) {
        callState = (callCounter + 13) % 128;
        // A null argument throws here, so the second update below never runs.
        Objects.requireNonNull(thisObject);
        callState = (callCounter + 37) % 128;

        return null;
    }

    public void onFailure(Exception e, ErrorKind errorKind) {
        int step = callCounter + 73;
        callState = step % 128;
        // For example, callCounter 0 gives step 73, which is odd, so the method returns;
        // callCounter 1 gives 74 and throws.
        if (step % 2 != 0) {
            return;
        }
        throw new NullPointerException();
    }

    public void throwError(String errorMessage) {
        throw new NullPointerException();
    }

    public void advanceCursor() {
        callState = (callCounter + 81) % 128;
    }

    public void updateCounter(int value) {
        // The new value comes from callState alone, for example 70 gives (70 + 63) % 128 = 5.
        callCounter = (callState + 63) % 128;
    }

}
