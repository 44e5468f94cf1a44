package unnamed;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.RequiresApi;

public class AccessibilityNodeUtils {
    /**
     * Finds an accessibility node by its text in a hierarchy
     *
     * @param root accessibility hierarchy
     * @return accessibility node found by search in the hierarchy, or null otherwise
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static AccessibilityNodeInfo findNodeByText(
            final AccessibilityNodeInfo root,
            final String text,
            final int filterId,
            final AccessibilityNodeCollector collector) {
        // Wraps the text in an AccessibilityNodeFinder and runs the generic search.
        return findNode(root, new AccessibilityNodeFinder(text), filterId, collector);
    }

    /**
     * A null root returns null without creating a walker. Otherwise the result is whatever the
     * walker holds after the walk, which may still be null.
     */
    public static <T> T findNode(
            final AccessibilityNodeInfo root,
            final AccessibilityTreeWalker.NodeSource<T> source,
            final int filterId,
            final AccessibilityNodeCollector collector) {
        T result = null;
        if (null != root) {
            AccessibilityTreeWalker<T> willow =
                    AccessibilityTreeWalker.create(source, collector);
            willow.walk(root, filterId);
            result = willow.getResult();
        }
        return result;
    }

}
