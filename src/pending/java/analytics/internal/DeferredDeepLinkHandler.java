/*
 * Handles the response to a deferred deep link request when run. A 200, 204 or 304 status with no
 * error marks the link as retrieved, parses the JSON body and checks that some activity can open
 * the link. It then logs an event, saves the link and timestamp to shared preferences and sends a
 * broadcast. Each failure or empty result ends with a log entry.
 */
package analytics.internal;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeferredDeepLinkHandler implements Runnable {
   public final byte[] body;
   public final int code;
   public final Exception error;
   public final DeepLinkRequester owner;
   public final Map headers;

   public DeferredDeepLinkHandler(DeepLinkRequester owner, int code, Exception error, byte[] body, Map headers) {
      this.owner = owner;
      this.code = code;
      this.error = error;
      this.body = body;
      this.headers = headers;
   }

   @Override
   public final void run() {
      DeepLinkRequester owner = this.owner;
      int code = this.code;
      Exception error = this.error;
      byte[] body = this.body;
      AnalyticsRuntime runtime = (AnalyticsRuntime)owner.helper.runtime;
      // 200 and 204 proceed, and 304 is handled the same way; any other status logs a warning and
      // stops.
      if (code != 200 && code != 204) {
         if (code != 304) {
            runtime.logger().warn.log("Network Request for Deferred Deep Link failed. response, exception", code, error);
            return;
         }
         code = 304;
      }

      if (error == null) {
         // Set before the body is inspected, so an empty, unparseable or unusable response still
         // counts as retrieved.
         runtime.storage().deepLinkRetrieved.set(true);
         if (body != null && body.length != 0) {
            // Decoded with the platform default charset, which is UTF-8 on Android.
            String response = new String(body);

            try {
               JSONObject json = new JSONObject(response);
               // Missing keys fall back to an empty string or 0.0, so a response without a
               // deeplink key ends at the empty check below.
               String deepLink = json.optString("deeplink", "");
               String gclid = json.optString("gclid", "");
               double timestamp = json.optDouble("timestamp", 0.0D);
               if (TextUtils.isEmpty(deepLink)) {
                  runtime.logger().debug.log("Deferred Deep Link is empty.");
                  return;
               }

               AnalyticsUtils utils = runtime.utils();
               Object utilsRuntime = utils.runtime;
               if (!TextUtils.isEmpty(deepLink)) {
                  // The link is accepted only when at least one activity resolves a VIEW intent
                  // for its URI; otherwise the warning below records both values.
                  List<ResolveInfo> activities = ((AnalyticsRuntime)utils.runtime).context.getPackageManager()
                        .queryIntentActivities(new Intent("android.intent.action.VIEW", Uri.parse(deepLink)), 0);
                  if (activities != null && !activities.isEmpty()) {
                     Bundle params = new Bundle();
                     params.putString("gclid", gclid);
                     params.putString("_cis", "ddp");
                     // The event is logged before anything is saved, so it stays recorded even if
                     // saving the link fails.
                     runtime.eventRecorder.logEvent("auto", "_cmp", params);
                     AnalyticsUtils persistUtils = runtime.utils();
                     if (TextUtils.isEmpty(deepLink)) {
                        return;
                     }

                     try {
                        SharedPreferences.Editor editor = ((AnalyticsRuntime)persistUtils.runtime).context
                              .getSharedPreferences("google.analytics.deferred.deeplink.prefs", 0).edit();
                        editor.putString("deeplink", deepLink);
                        // The double is stored as its raw bit pattern, so 1.0 is saved as
                        // 4607182418800017408, and Double.longBitsToDouble turns it back into the
                        // double.
                        editor.putLong("timestamp", Double.doubleToRawLongBits(timestamp));
                        if (!editor.commit()) {
                           return;
                        }
                     } catch (RuntimeException e) {
                        ((AnalyticsRuntime)persistUtils.runtime).logger().error.log("Failed to persist Deferred Deep Link. exception", e);
                        return;
                     }

                     // Sent only after a successful commit, so a receiver can read the saved link.
                     Intent intent = new Intent("android.google.analytics.action.DEEPLINK_ACTION");
                     ((AnalyticsRuntime)persistUtils.runtime).context.sendBroadcast(intent);
                     return;
                  }
               }

               runtime.logger().warn.log("Deferred Deep Link validation failed. gclid, deep link", gclid, deepLink);
               return;
            } catch (JSONException e) {
               runtime.logger().error.log("Failed to parse the Deferred Deep Link response. exception", e);
               return;
            }
         }

         runtime.logger().debug.log("Deferred Deep Link response empty.");
         return;
      }

      runtime.logger().warn.log("Network Request for Deferred Deep Link failed. response, exception", code, error);
   }
}
