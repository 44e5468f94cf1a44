package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The list adapters show what was submitted and report the change of list. */
@RunWith(RobolectricTestRunner.class)
public class DiffListAdapterTest {
    static final DiffUtil.ItemCallback<String> SAME = new DiffUtil.ItemCallback<String>() {
        @Override
        public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
            return oldItem.equals(newItem);
        }
    };

    static class Adapter extends DiffListAdapter<String, RecyclerView.ViewHolder> {
        final List<List<String>> changes = new ArrayList<>();

        Adapter() {
            super(SAME);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public void onCurrentListChanged(@NonNull List<String> previousList, @NonNull List<String> currentList) {
            changes.add(previousList);
            changes.add(currentList);
        }
    }

    @Test
    public void firstListIsShownAtOnce() {
        Adapter adapter = new Adapter();
        adapter.submitList(Arrays.asList("scan", "update"));

        assertEquals(2, adapter.getItemCount());
        assertEquals("update", adapter.getItem(1));
        assertTrue(adapter.changes.get(0).isEmpty());
        assertEquals(Arrays.asList("scan", "update"), adapter.changes.get(1));
    }
}
