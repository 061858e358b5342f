/*
 * Singleton AvatarView whose supply() returns a() of bb_2.t.s.a(), cast to cb_2, on each call.
 */
package analytics.internal;

import t6.bb_2;
import t6.cb_2;

public final class DefaultSupplierB implements AvatarView {
   public static final DefaultSupplierB INSTANCE = new DefaultSupplierB();

   @Override
   public final Object supply() {
      FlagContext flagContext = Flags.context;
      return ((cb_2)bb_2.t.s.a()).a();
   }
}
