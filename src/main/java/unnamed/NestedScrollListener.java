package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

public interface NestedScrollListener extends NestedScrollCallback {

    void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed);
}
