package unnamed;

import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectionTracker2Test {

    private static MotionEvent mouse(int action, float x, float y) {
        MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
        properties.toolType = MotionEvent.TOOL_TYPE_MOUSE;
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.x = x;
        coords.y = y;
        return MotionEvent.obtain(0, 0, action, 1, new MotionEvent.PointerProperties[]{properties},
                new MotionEvent.PointerCoords[]{coords}, 0, MotionEvent.BUTTON_PRIMARY, 1, 1, 0, 0, 0, 0);
    }

    /** A band started on row 3 keeps it while the list scrolls by a row under the band. */
    @Test
    public void bandOriginMovesWithTheScrolledList() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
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
                return 20;
            }
        };
        adapter.setHasStableIds(true);
        list.setAdapter(adapter);
        SelectionTracker.Builder<Long> builder = new SelectionTracker.Builder<>("selection", list,
                new RecyclerKeyProvider(list), new NetworkItemDetailsLookup(list), SelectionStorage.createLongStorage());
        SelectionTracker<Long> tracker = builder.withSelectionPredicate(SelectionPredicates.createSelectAnything()).build();
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 400);

        list.dispatchTouchEvent(mouse(MotionEvent.ACTION_DOWN, 40, 350));
        list.dispatchTouchEvent(mouse(MotionEvent.ACTION_MOVE, 40, 350));
        list.scrollBy(0, 100);
        list.dispatchTouchEvent(mouse(MotionEvent.ACTION_MOVE, 60, 390));
        list.dispatchTouchEvent(mouse(MotionEvent.ACTION_UP, 60, 390));

        assertTrue(tracker.isSelected(40L));
        assertTrue(tracker.isSelected(30L));
    }
}
