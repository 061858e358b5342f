/*
 * Keeps the application context derived from whatever context it is given, so holding it does not
 * keep a shorter-lived context alive.
 */
package analytics.internal;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Objects;

public final class AppContextHolder {

    public final Context context;

    public AppContextHolder(Context context) {
        Objects.requireNonNull(context, "null reference");
        Context applicationContext = context.getApplicationContext();
        Preconditions.checkNotNull(applicationContext);
        this.context = applicationContext;
    }
}
