package unnamed;

import android.graphics.Point;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls a list while a selection drag or band is held near its top or bottom edge: the closer
 * the pointer to the edge, the faster it scrolls, one step per animation frame until reset.
 */
public final class RecyclerViewHelper {
    /** Share of the list's height, at each edge, in which a held pointer scrolls. */
    public static final float EDGE_FRACTION = 0.125f;
    /** Most pixels scrolled in one frame. */
    public static final int MAX_STEP = 70;

    /** The list side that the scroller needs: its height, scrolling and frame posting. */
    public abstract static class Host {
        public abstract int getViewHeight();

        public abstract void scrollBy(int dy);

        public abstract void runAtNextFrame(@NonNull Runnable r);

        public abstract void removeCallback(@NonNull Runnable r);
    }

    public final Host host;
    @Nullable
    public Point lastLocation;
    public boolean scrolling;
    public final Runnable runner = new Runnable() {
        @Override
        public void run() {
            runScroll();
        }
    };

    public RecyclerViewHelper(@NonNull Host host) {
        Preconditions2.checkArgument(host != null);
        this.host = host;
    }

    @NonNull
    public static Host getLayoutHelper(@NonNull final RecyclerView recyclerView) {
        return new Host() {
            @Override
            public int getViewHeight() {
                return recyclerView.getHeight();
            }

            @Override
            public void scrollBy(int dy) {
                recyclerView.scrollBy(0, dy);
            }

            @Override
            public void runAtNextFrame(@NonNull Runnable r) {
                recyclerView.postOnAnimation(r);
            }

            @Override
            public void removeCallback(@NonNull Runnable r) {
                recyclerView.removeCallbacks(r);
            }
        };
    }

    /** Scrolls toward the edge the location is near, and keeps doing so until reset. */
    public void scroll(@NonNull Point location) {
        lastLocation = location;
        if (!scrolling) {
            scrolling = true;
            host.runAtNextFrame(runner);
        }
    }

    /** Stops scrolling. */
    public void reset() {
        host.removeCallback(runner);
        lastLocation = null;
        scrolling = false;
    }

    /** The pixels to scroll for a pointer at y: negative near the top, positive near the bottom. */
    public int stepFor(int y) {
        int height = host.getViewHeight();
        int edge = (int) (height * EDGE_FRACTION);
        if (edge <= 0) {
            return 0;
        }
        if (y < edge) {
            return -Math.max(1, MAX_STEP * (edge - y) / edge);
        }
        if (y > height - edge) {
            return Math.max(1, MAX_STEP * Math.min(edge, y - (height - edge)) / edge);
        }
        return 0;
    }

    public void runScroll() {
        if (lastLocation == null) {
            scrolling = false;
            return;
        }
        int dy = stepFor(lastLocation.y);
        if (dy == 0) {
            scrolling = false;
            return;
        }
        host.scrollBy(dy);
        host.removeCallback(runner);
        host.runAtNextFrame(runner);
    }
}
