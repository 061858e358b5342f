/*
 * Receives a response's URL, status code, error, raw body and headers together.
 */
package analytics.internal;

import java.util.Map;

public interface ResponseCallback {
   void onResponse(String url, int code, Throwable error, byte[] body, Map headers);
}
