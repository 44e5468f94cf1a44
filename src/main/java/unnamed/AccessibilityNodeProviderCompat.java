/*
 * Lets a subclass act as a platform AccessibilityNodeProvider. The no-argument constructor picks a
 * platform-side delegate by SDK level. That delegate forwards each platform callback to this
 * object's overridable methods and unwraps the returned compat nodes into platform nodes.
 * Subclasses override createNode, findNodesByText, findFocus and performAction; the defaults here
 * return null or false, so a bare instance exposes no virtual views. Below Jelly Bean there is no
 * delegate and provider stays null. The one-argument constructor instead wraps whatever object it
 * is given.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.ArrayList;
import java.util.List;

public class AccessibilityNodeProviderCompat {

    public final Object provider;

    public AccessibilityNodeProviderCompat() {
        // KitKat and later get Api19Impl, which also forwards findFocus, since the platform
        // provider's findFocus callback only exists from API 19; Jelly Bean up to KitKat gets
        // Api16Impl, without focus lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            provider = new AccessibilityNodeProviderCompat.Api19Impl(this);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            provider = new AccessibilityNodeProviderCompat.Api16Impl(this);
        } else {
            provider = null;
        }
    }

    /**
     * Stores the given object as is, with no type check, so getProvider may return something that
     * is not a platform provider.
     */
    public AccessibilityNodeProviderCompat(Object provider) {
        this.provider = provider;
    }

    public Object getProvider() {
        return provider;
    }

    @Nullable
    public AccessibilityNodeInfoCompat createNode(int virtualViewId) {
        return null;
    }

    @Nullable
    public List<AccessibilityNodeInfoCompat> findNodesByText(String text, int virtualViewId) {
        return null;
    }

    @Nullable
    public AccessibilityNodeInfoCompat findFocus(int focus) {
        return null;
    }

    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
    public static class Api16Impl extends AccessibilityNodeProvider {

        public final AccessibilityNodeProviderCompat compat;

        public Api16Impl(AccessibilityNodeProviderCompat compat) {
            this.compat = compat;
        }

        @Override
        public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
            // A null from createNode passes through as null, which the platform treats as no node
            // for that virtual view id.
            AccessibilityNodeInfoCompat compat = this.compat.createNode(virtualViewId);
            return compat == null ? null : compat.unwrap();
        }

        @Override
        public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text, int virtualViewId) {
            List<AccessibilityNodeInfoCompat> compatList = this.compat.findNodesByText(text, virtualViewId);
            // A null list stays null rather than becoming an empty list.
            if (compatList == null) {
                return null;
            } else {
                // Unwraps each compat node in list order, so the platform sees the same order the
                // subclass returned.
                List<AccessibilityNodeInfo> result = new ArrayList();
                int size = compatList.size();

                for(int i = 0; i < size; ++i) {
                    result.add(compatList.get(i).unwrap());
                }

                return result;
            }
        }

        @Override
        public boolean performAction(int virtualViewId, int action, Bundle arguments) {
            return this.compat.performAction(virtualViewId, action, arguments);
        }
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    public static class Api19Impl extends AccessibilityNodeProviderCompat.Api16Impl {

        public Api19Impl(AccessibilityNodeProviderCompat compat) {
            super(compat);
        }

        @Override
        public AccessibilityNodeInfo findFocus(int focus) {
            // The focus type is passed through unchanged, and a null result stays null.
            AccessibilityNodeInfoCompat node = this.compat.findFocus(focus);
            return node == null ? null : node.unwrap();
        }
    }
}
