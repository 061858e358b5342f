/*
 * Gathers client settings in a mutable Builder seeded with defaults, then builds a ClientOptions
 * that copies each Builder field once at construction.
 */
package settings;

import android.content.Context;

public final class ClientOptions {

    public static final class Builder {

        public Context context;

        public int level = 19;

        public boolean enabled = false;

        public String name;

        public int mode = 1;

        public Builder(Context context) {
            this.context = context;
        }
    }

    public int level;

    public boolean enabled;

    public Context context;

    public String name;

    public int mode;

    /**
     * Snapshots the builder's current values, so unset fields keep the defaults: level 19, enabled
     * false, mode 1 and a null name.
     */
    public ClientOptions(Builder builder) {
        int level;
        level = builder.level;
        this.level = level;
        this.name = builder.name;
        this.enabled = builder.enabled;
        this.context = builder.context;
        this.mode = builder.mode;
    }
}
