package unnamed;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.selection.ItemKeyProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Band selection by mouse: a primary-button drag that starts where the band filter allows draws a
 * band over the list; the items it touches are selected provisionally, and releasing the button
 * keeps them (a cancel drops them). Only items laid out on screen can be touched by the band.
 */
public final class SelectionTracker2 extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {
    public final RecyclerView recyclerView;
    public final RecyclerViewHelper scroller;
    @Nullable
    public final Drawable bandDrawable;
    public final ItemKeyProvider<Object> keyProvider;
    public final SelectionTracker<Object> selection;
    public final SelectionTracker.SelectionPredicate<Object> predicate;
    public final GestureFilter bandFilter;
    public final ItemKeyStorage<?> focus;
    public final ReferenceCounter monitor;
    @Nullable
    public Point origin;
    @Nullable
    public Point current;
    public boolean active;

    @SuppressWarnings("unchecked")
    public SelectionTracker2(@NonNull RecyclerView recyclerView, @NonNull RecyclerViewHelper scroller, @DrawableRes int bandOverlayId, @NonNull ItemKeyProvider<?> keyProvider, @NonNull SelectionTracker<?> selection, @NonNull SelectionTracker.SelectionPredicate<?> predicate, @NonNull GestureFilter bandFilter, @NonNull ItemKeyStorage<?> focus, @NonNull ReferenceCounter monitor) {
        this.recyclerView = recyclerView;
        this.scroller = scroller;
        this.bandDrawable = ContextCompat.getDrawable(recyclerView.getContext(), bandOverlayId);
        this.keyProvider = (ItemKeyProvider<Object>) keyProvider;
        this.selection = (SelectionTracker<Object>) selection;
        this.predicate = (SelectionTracker.SelectionPredicate<Object>) predicate;
        this.bandFilter = bandFilter;
        this.focus = focus;
        this.monitor = monitor;
    }

    @NonNull
    public static SelectionTracker2 create(@NonNull RecyclerView recyclerView, @NonNull RecyclerViewHelper scroller, @DrawableRes int bandOverlayId, @NonNull ItemKeyProvider<?> keyProvider, @NonNull SelectionTracker<?> selection, @NonNull SelectionTracker.SelectionPredicate<?> predicate, @NonNull GestureFilter bandFilter, @NonNull ItemKeyStorage<?> focus, @NonNull ReferenceCounter monitor) {
        SelectionTracker2 band = new SelectionTracker2(recyclerView, scroller, bandOverlayId, keyProvider, selection, predicate, bandFilter, focus, monitor);
        recyclerView.addItemDecoration(band);
        // The band's origin moves with the content while the list scrolls under it.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (band.active) {
                    band.origin = new Point(band.origin.x - dx, band.origin.y - dy);
                }
            }
        });
        return band;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (!active && MotionEventUtils.isPrimaryDrag(e) && bandFilter.shouldIntercept(e)) {
            if (!MotionEventUtils.hasCtrlModifier(e)) {
                selection.clearSelection();
            }
            focus.clearFocus();
            origin = MotionEventUtils.toPoint(e);
            current = origin;
            active = true;
            monitor.acquire();
        }
        return active;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (!active) {
            return;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                current = MotionEventUtils.toPoint(e);
                selection.setProvisionalSelection(keysInBand());
                scroller.scroll(current);
                recyclerView.invalidate();
                break;
            case MotionEvent.ACTION_UP:
                endBand(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                endBand(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @NonNull
    public Rect bandRect() {
        return new Rect(Math.min(origin.x, current.x), Math.min(origin.y, current.y), Math.max(origin.x, current.x), Math.max(origin.y, current.y));
    }

    /** Keys of the laid-out items the band touches and that may be selected. */
    @NonNull
    public Set<Object> keysInBand() {
        Set<Object> keys = new LinkedHashSet<>();
        Rect band = bandRect();
        Rect bounds = new Rect();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            child.getHitRect(bounds);
            int position = recyclerView.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !Rect.intersects(band, bounds)) {
                continue;
            }
            Object key = keyProvider.getKey(position);
            if (key != null && predicate.canSetStateAtPosition(position, true) && predicate.canSetStateForKey(key, true)) {
                keys.add(key);
            }
        }
        return keys;
    }

    public void endBand(boolean keep) {
        if (keep) {
            selection.mergeProvisionalSelection();
        } else {
            selection.clearProvisionalSelection();
        }
        active = false;
        origin = null;
        current = null;
        scroller.reset();
        monitor.release();
        recyclerView.invalidate();
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (active && bandDrawable != null && origin != null && current != null) {
            bandDrawable.setBounds(bandRect());
            bandDrawable.draw(canvas);
        }
    }
}
