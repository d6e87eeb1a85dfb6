/*
 * Holds two process-wide ApiService instances behind synchronized Kotlin lazies, one taken from
 * OverseasApi and one built by OverseasClientProvider.
 */
package app.network;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class ServiceHolder {
   private static final Lazy overseasService$delegate;
   private static final Lazy defaultService$delegate;
   // The same instance, for Kotlin callers that read it as ServiceHolder.defaultService.
   public static final ApiService defaultService;

   static {
      LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
      defaultService$delegate = LazyKt.lazy(mode, DefaultServiceInitializer.INSTANCE);
      overseasService$delegate = LazyKt.lazy(mode, OverseasServiceInitializer.INSTANCE);
      // Reading the getter here resolves the default lazy during class loading, so that service is
      // built eagerly; the overseas one waits for the first getOverseasService call.
      defaultService = getDefaultService();
   }

   public static final ApiService getOverseasService() {
      return (ApiService)overseasService$delegate.getValue();
   }

   public static final ApiService getDefaultService() {
      return (ApiService)defaultService$delegate.getValue();
   }
}
