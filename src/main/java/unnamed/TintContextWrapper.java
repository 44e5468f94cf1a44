/*
 * Wraps a context so that its resources go through VectorEnabledTintResources when that class says
 * it should be used, and through WrappedResources otherwise. Wrappers are cached per base context
 * in a static list of weak references guarded by sLock. wrap returns a context unchanged if it is
 * already a wrapper or already uses either resource type. On Lollipop and later it wraps only when
 * vector resources are in use. Without the vector resources no theme is held, and theme calls go
 * to the base ContextWrapper.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.appcompat.widget.VectorEnabledTintResources;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
public class TintContextWrapper extends ContextWrapper {
   public static final Object sLock = new Object();
   public static ArrayList<WeakReference<TintContextWrapper>> sWrappedContexts;
   public final Resources mResources;
   public final Resources.Theme mTheme;

   public TintContextWrapper(@NonNull Context base) {
      super(base);
      // The theme is copied from the base theme, so styles applied later through setTheme change
      // only this wrapper's theme.
      if (VectorEnabledTintResources.shouldBeUsed()) {
         this.mResources = new VectorEnabledTintResources(this, base.getResources());
         this.mTheme = this.mResources.newTheme();
         this.mTheme.setTo(base.getTheme());
      } else {
         this.mResources = new WrappedResources(this, base.getResources());
         this.mTheme = null;
      }

   }

   public static boolean shouldWrap(@NonNull Context context) {
      // For example, on API 21 or higher with shouldBeUsed false the result is false, and wrap
      // returns the context as is.
      return !(context instanceof TintContextWrapper) && !(context.getResources() instanceof WrappedResources) && !(context.getResources() instanceof VectorEnabledTintResources) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || VectorEnabledTintResources.shouldBeUsed());
   }

   public static Context wrap(@NonNull Context context) {
      if (shouldWrap(context)) {
         synchronized(sLock) {
            // The list is created on first use; all lookups and additions happen under sLock, so
            // concurrent calls see one consistent list.
            if (sWrappedContexts == null) {
               sWrappedContexts = new ArrayList<>();
            } else {
               // Drop entries whose wrappers were already collected
               for(int i = sWrappedContexts.size() - 1; i >= 0; --i) {
                  WeakReference<TintContextWrapper> ref = sWrappedContexts.get(i);
                  if (ref == null || ref.get() == null) {
                     sWrappedContexts.remove(i);
                  }
               }

               // Reuse a wrapper that already wraps this base context
               for(int i = sWrappedContexts.size() - 1; i >= 0; --i) {
                  WeakReference<TintContextWrapper> ref = sWrappedContexts.get(i);
                  TintContextWrapper wrapper = ref != null ? ref.get() : null;
                  // Matching is by identity, so a distinct context object always gets its own
                  // wrapper.
                  if (wrapper != null && wrapper.getBaseContext() == context) {
                     return wrapper;
                  }
               }
            }

            TintContextWrapper wrapper = new TintContextWrapper(context);
            // A weak reference keeps the cache from holding wrappers alive; cleared entries are
            // pruned on the next wrap.
            sWrappedContexts.add(new WeakReference(wrapper));
            return wrapper;
         }
      } else {
         return context;
      }
   }

   public AssetManager getAssets() {
      return this.mResources.getAssets();
   }

   public Resources getResources() {
      return this.mResources;
   }

   public void setTheme(int resid) {
      // mTheme is null only in the WrappedResources case from the constructor.
      if (this.mTheme == null) {
         super.setTheme(resid);
      } else {
         this.mTheme.applyStyle(resid, true);
      }

   }

   public Resources.Theme getTheme() {
      return this.mTheme == null ? super.getTheme() : this.mTheme;
   }
}
