/*
 * Singleton AvatarView whose supply() returns e9_2.t.a().r() on each call.
 */
package analytics.internal;

import t6.e9_2;

public final class DefaultSupplierA implements AvatarView {
   public static final DefaultSupplierA INSTANCE = new DefaultSupplierA();

   @Override
   public final Object supply() {
      FlagContext flagContext = Flags.context;
      return e9_2.t.a().r();
   }
}
