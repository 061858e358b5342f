/*
 * Bundles one response (URL, status code, error, body and headers) into a Runnable, so it can be
 * handed off and later delivered in one call to a ResponseCallback.
 */
package analytics.internal;

import java.util.Map;
import java.util.Objects;

public final class CallbackRunnable implements Runnable {
   public final ResponseCallback callback;
   public final int code;
   public final Throwable error;
   public final byte[] body;
   public final String url;
   public final Map headers;

   public CallbackRunnable(String url, ResponseCallback callback, int code, Throwable error, byte[] body, Map headers) {
      // A null callback fails here, at construction, instead of later inside run().
      Objects.requireNonNull(callback, "null reference");
      this.callback = callback;
      this.code = code;
      this.error = error;
      this.body = body;
      this.url = url;
      this.headers = headers;
   }

   @Override
   public final void run() {
      this.callback.onResponse(this.url, this.code, this.error, this.body, this.headers);
   }
}
