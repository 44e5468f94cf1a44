/*
 * Maps a view's bounds into the coordinate space of an ancestor ViewGroup through one matrix built
 * along the chain. Each level adds the view's left and top, its parent's scroll offset and any
 * non-identity view transform. The Matrix and RectF are kept per thread and reused across calls.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ViewBoundsUtils {

    public static final ThreadLocal<Matrix> matrixCache = new ThreadLocal<>();
    public static final ThreadLocal<RectF> rectFCache = new ThreadLocal<>();

    public static void computeRectInGroup(ViewGroup group, View view, Rect bounds) {
        bounds.set(0, 0, view.getWidth(), view.getHeight());
        mapRectThroughMatrix(group, view, bounds);
    }

    // Appends matrix transformations to the hierarchy from the view to the ancestor
    public static void appendOffsetsToAncestor(ViewParent ancestor, View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        // Recursion stops at the ancestor or at a parent that is not a View, so if group is not an
        // ancestor the result is relative to the top of the view chain.
        if (parent instanceof View && parent != ancestor) {
            View parentView = (View) parent;
            appendOffsetsToAncestor(ancestor, parentView, matrix);
            // Pre-operations added after the recursion act first on a point. A point therefore
            // goes through the view's transform, then its position, then the parent's scroll, then
            // the outer levels.
            matrix.preTranslate(-parentView.getScrollX(), -parentView.getScrollY());
        }

        matrix.preTranslate(view.getLeft(), view.getTop());
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }

    public static void mapRectThroughMatrix(ViewGroup group, View view, Rect bounds) {
        Matrix m = matrixCache.get();
        if (m == null) {
            m = new Matrix();
            matrixCache.set(m);
        } else {
            // Reuse the cached matrix
            m.reset();
        }
        appendOffsetsToAncestor(group, view, m);
        RectF rect = rectFCache.get();
        if (rect == null) {
            rect = new RectF();
            rectFCache.set(rect);
        }
        rect.set(bounds);
        m.mapRect(rect);
        // Adding 0.5 before the cast rounds half up for non-negative values, so 10.4 gives 10 and
        // 10.6 gives 11. The cast truncates toward zero, so -1.7 gives -1.
        bounds.set(
                (int) (rect.left + 0.5f),
                (int) (rect.top + 0.5f),
                (int) (rect.right + 0.5f),
                (int) (rect.bottom + 0.5f)
        );
    }
}
