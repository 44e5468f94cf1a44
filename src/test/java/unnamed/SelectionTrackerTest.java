package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectionTrackerTest {

    /** Five rows whose stable ids are 10 times their position. */
    private static RecyclerView list() {
        RecyclerView recyclerView = new RecyclerView(RuntimeEnvironment.getApplication());
        recyclerView.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public long getItemId(int position) {
                return position * 10L;
            }

            @Override
            public int getItemCount() {
                return 5;
            }
        };
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    private static SelectionTracker<Long> tracker(RecyclerView recyclerView) {
        SelectionTracker.Builder<Long> builder = new SelectionTracker.Builder<>("selection", recyclerView,
                new RecyclerKeyProvider(recyclerView), new NetworkItemDetailsLookup(recyclerView),
                SelectionStorage.createLongStorage());
        builder.withSelectionPredicate(SelectionPredicates.createSelectAnything());
        return builder.build();
    }

    @Test
    public void rangeSelectsBetweenAnchorAndEndAndShrinksBack() {
        SelectionTracker<Long> tracker = tracker(list());
        List<Long> changes = new ArrayList<>();
        tracker.addObserver(new SelectionTracker.SelectionObserver<Long>() {
            @Override
            public void onItemStateChanged(@NonNull Long key, boolean selected) {
                changes.add(selected ? key : -key);
            }
        });

        tracker.startRangeSelection(1);
        tracker.extendRangeSelection(3);
        assertTrue(tracker.isSelected(10L) && tracker.isSelected(20L) && tracker.isSelected(30L));
        assertFalse(tracker.isSelected(40L));

        tracker.extendRangeSelection(2);
        assertFalse(tracker.isSelected(30L));
        assertTrue(tracker.isSelected(10L));
        assertEquals(-30L, (long) changes.get(changes.size() - 1));

        assertTrue(tracker.clearSelection());
        assertFalse(tracker.hasSelection());
        assertFalse(tracker.isRangeSelectionActive());
    }

    @Test
    public void selectionSurvivesSavedStateOfItsOwnId() {
        SelectionTracker<Long> tracker = tracker(list());
        tracker.select(40L);
        tracker.select(0L);
        assertFalse(tracker.select(0L));
        Bundle state = new Bundle();
        tracker.onSaveInstanceState(state);

        SelectionTracker<Long> restored = tracker(list());
        boolean[] told = new boolean[1];
        restored.addObserver(new SelectionTracker.SelectionObserver<Long>() {
            @Override
            public void onSelectionRestored() {
                told[0] = restored.hasSelection();
            }
        });
        restored.onRestoreInstanceState(state);

        assertTrue(told[0]);
        List<Long> keys = new ArrayList<>();
        for (Long key : restored.getSelection()) {
            keys.add(key);
        }
        assertEquals(List.of(40L, 0L), keys);
    }
}
