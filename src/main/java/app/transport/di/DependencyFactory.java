/*
 * Provider whose kind 0 builds a BackendRegistry and whose other kinds build an s4.g_2, both from
 * ServiceFactory providers it is given.
 */
package app.transport.di;

import android.content.Context;

import app.subtitle.o_2;
import app.subtitle.w_2;

import app.transport.di.d_2;

import s4.i_2;

public final class DependencyFactory implements n4.b_2 {
   public final int kind;
   public final n4.b_2 field;
   public final T6.a_2 provider;

   public DependencyFactory(n4.b_2 field, T6.a_2 provider, int kind) {
      this.kind = kind;
      this.field = field;
      this.provider = provider;
   }

   @Override
   public final Object get() {
      switch(this.kind) {
      case 0:
         // Kind 0 casts both field and provider to ServiceFactory, with field holding a Context as
         // its source; anything else throws ClassCastException.
         Context context = (Context)((ServiceFactory)this.field).source;
         Object creationContext = ((ServiceFactory)this.provider).get();
         return new BackendRegistry(context, (d_2)creationContext);
      default:
         return new s4.g_2(new w_2(), new o_2(), s4.a_2.f, (i_2)((ServiceFactory)this.field).get(), this.provider);
      }
   }
}
