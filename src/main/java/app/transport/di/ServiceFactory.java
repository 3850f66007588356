/*
 * Provider that returns a d_2, the package name, an i_2 store or its own source, depending on
 * kind. Kinds 0 to 2 expect source to be another ServiceFactory whose source is a Context.
 */
package app.transport.di;

import android.content.Context;

import app.subtitle.o_2;
import app.subtitle.w_2;

import app.transport.di.d_2;

import s4.i_2;

public final class ServiceFactory implements n4.b_2 {
   public final int kind;
   public final Object source;

   public ServiceFactory(Object source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   // The kind selects what this provider builds; the last kind hands back the wrapped object itself.
   @Override
   public final Object get() {
      switch(this.kind) {
      case 0:
         Context context = (Context)((ServiceFactory)this.source).source;
         return new d_2(context, new w_2(), new o_2());
      case 1:
         String packageName = ((Context)((ServiceFactory)this.source).source).getPackageName();
         // A null package name is rejected here with a NullPointerException rather than handed to
         // callers.
         if (packageName == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
         }
         return packageName;
      case 2:
         Context databaseContext = (Context)((ServiceFactory)this.source).source;
         int version = Integer.valueOf(i_2.d);
         // The version comes from the static i_2.d, and the third argument is a fixed events name
         // string.
         return new i_2(databaseContext, version, "com.google.android.datatransport.events");
      default:
         return this.source;
      }
   }
}
