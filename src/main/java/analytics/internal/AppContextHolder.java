package analytics.internal;

import android.content.Context;

import java.util.Objects;

public final class AppContextHolder {

    public final Context context;

    public AppContextHolder(Context context) {
        Objects.requireNonNull(context, "null reference");
        Context applicationContext = context.getApplicationContext();
        a6.q_2.i(applicationContext);
        this.context = applicationContext;
    }
}
