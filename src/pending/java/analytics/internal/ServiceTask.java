/*
 * Callable that runs one data store query with three string arguments: it prepares the owner's
 * worker, makes sure the store is initialized, and returns loadRecords for mode 0 or loadEntries
 * otherwise.
 */
package analytics.internal;

import java.util.concurrent.Callable;

public final class ServiceTask implements Callable {
   public final String arg1;
   public final String arg2;
   public final String arg3;
   public final ServiceHost owner;
   public final int mode;

   public ServiceTask(ServiceHost owner, String arg1, String arg2, String arg3, int mode) {
      this.mode = mode;
      this.owner = owner;
      this.arg1 = arg1;
      this.arg2 = arg2;
      this.arg3 = arg3;
   }

   @Override
   public final Object call() {
      // Any mode other than 0, negative values included, takes the loadEntries branch.
      switch(this.mode) {
      case 0: {
         this.owner.worker.prepare();
         DataStore store = this.owner.worker.store;
         Checks.ensureInitialized(store);
         return store.loadRecords(this.arg1, this.arg2, this.arg3);
      }
      default: {
         this.owner.worker.prepare();
         DataStore store = this.owner.worker.store;
         Checks.ensureInitialized(store);
         return store.loadEntries(this.arg1, this.arg2, this.arg3);
      }
      }
   }
}
