/*
 * Declares the operations a measurement backend offers callers: reading the current time and app
 * identifiers, logging and recording events with an origin and a Bundle, and reading or setting
 * user properties, user ID, session and conditional defaults.
 */
package analytics.internal;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AppMeasurementProxy {
   long getCurrentTime();

   String getAppId();

   String getAppInstanceId();

   int getMaxUserProperties(String origin);

   String getCurrentScreenName();

   String getGmpAppId();

   void setUserId(String value);

   void logEvent(String origin, String name, Bundle params);

   List getUserProperties(String origin, String name);

   Map getUserPropertyMap(String origin, String name, boolean includeInternal);

   void endSession(String value);

   void setConditionalDefaults(Bundle params);

   void recordEvent(String origin, String name, Bundle params);
}
