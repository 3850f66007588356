/*
 * Lazily creates and caches one h_2 backend per name. It looks up the factory through t_2 and
 * passes it a b_2 built from the shared creation context plus the name.
 */
package app.transport.di;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

import app.transport.di.b_2;
import app.transport.di.d_2;
import app.transport.di.h_2;

import t0.t_2;

public final class BackendRegistry {
   public final HashMap backends;
   public final d_2 creationContext;
   public final t_2 factories;

   public BackendRegistry(Context context, d_2 creationContext) {
      this.backends = new HashMap();
      this.factories = new t_2(context, 20);
      this.creationContext = creationContext;
   }

   /**
    * Synchronized so that two threads asking for the same name get one cached backend. A name with
    * no factory returns null and is not cached, so later calls look it up again.
    */
   public final synchronized h_2 getOrCreateBackend(String backendName) {
      if (this.backends.containsKey(backendName)) {
         return (h_2)this.backends.get(backendName);
      }

      CctBackendFactory factory = this.factories.y(backendName);
      if (factory == null) {
         return null;
      }

      d_2 context = this.creationContext;
      b_2 backendContext = new b_2(context.a, context.b, context.c, backendName);
      h_2 backend = factory.create(backendContext);
      this.backends.put(backendName, backend);
      return backend;
   }
}
