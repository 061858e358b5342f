package analytics.internal;

import t6.ya_2;

public final class Sentinels implements AvatarView {
   public static Sentinels cachedInstance;
   public static final Sentinels INSTANCE = new Sentinels();
   /**
    * Two distinct instances, each created with its own name.
    */
   public static final aj.v_2 NULL_MARKER = new aj.v_2("NULL");
   public static final aj.v_2 UNINITIALIZED_MARKER = new aj.v_2("UNINITIALIZED");

   /**
    * Repeats its lookup on every call, and nothing is cached here.
    */
   @Override
   public Object supply() {
      FlagContext flagContext = Flags.context;
      return ya_2.t.a().n();
   }
}
