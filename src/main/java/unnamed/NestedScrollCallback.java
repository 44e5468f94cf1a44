/*
 * Nested-scrolling parent callbacks that each take an extra input type, so touch scrolls and
 * flings can be told apart.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent;

public interface NestedScrollCallback extends NestedScrollingParent {
    void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type);

    void onStopNestedScroll(@NonNull View target, int type);

    /**
     * Implementers report the distance they take into consumed[0] for x and consumed[1] for y.
     */
    void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type);

    void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type);

    boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type);
}
