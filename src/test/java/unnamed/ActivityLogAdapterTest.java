package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.ems2.tele2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityLogAdapterTest {

    private static ActivityLogItem item(LogEventType type, LogSeverity severity, String title) {
        ActivityLogItem item = new ActivityLogItem(new ListEntry(type), severity);
        item.setTitle(title);
        return item;
    }

    @Test
    public void showsDayWithItsItemsAndReportsTheClickedOne() {
        ActivityLogItem first = item(LogEventType.WEB_SITES_BLOCKED, LogSeverity.ERROR, "Blocked page");
        first.setSubtitle("http://127.0.0.1/");
        ActivityLogItem last = item(LogEventType.SIM_CHANGED, LogSeverity.WARNING, "SIM changed");
        List<Pair<Integer, Object>> pairs = Arrays.asList(
                new Pair<>(ActivityLogAdapter.TYPE_HEADER, "Today"),
                new Pair<>(ActivityLogAdapter.TYPE_FIRST, first),
                new Pair<>(ActivityLogAdapter.TYPE_LAST, last));
        List<ActivityLogItem> clicked = new ArrayList<>();
        ActivityLogAdapter adapter = new ActivityLogAdapter(pairs);
        adapter.setOnItemClickListener(clicked::add);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        RecyclerView.ViewHolder header = adapter.createViewHolder(parent, adapter.getItemViewType(0));
        adapter.bindViewHolder(header, 0);
        assertEquals("Today", ((TextView) header.itemView).getText().toString());

        RecyclerView.ViewHolder row = adapter.createViewHolder(parent, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        View view = row.itemView;
        assertEquals("Blocked page", ((TextView) view.findViewById(R.id.activity_log_title)).getText().toString());
        assertEquals("http://127.0.0.1/", ((TextView) view.findViewById(R.id.activity_log_subtitle)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.activity_log_detail).getVisibility());
        // the first item of a day joins only the one after it
        assertEquals(View.INVISIBLE, view.findViewById(R.id.activity_log_line_top).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.activity_log_line_bottom).getVisibility());
        view.performClick();
        assertSame(first, clicked.get(0));

        adapter.bindViewHolder(row, 2);
        assertEquals(View.VISIBLE, view.findViewById(R.id.activity_log_line_top).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.activity_log_line_bottom).getVisibility());
    }

    @Test
    public void filterGroupsNarrowTheLogOnlyWhileAChipIsOn() {
        ActivityLogItem blocked = item(LogEventType.WEB_SITES_BLOCKED, LogSeverity.ERROR, "Blocked page");
        ActivityLogItem scanned = item(LogEventType.WEB_SITES_SCANNED, LogSeverity.OK, "Scanned");
        ActivityLogItem simChanged = item(LogEventType.SIM_CHANGED, LogSeverity.ERROR, "SIM changed");
        IdMatcher errors = new IdMatcher(LogSeverity.ERROR);
        FilterSelection severities = new FilterSelection(Arrays.asList(errors, new IdMatcher(LogSeverity.OK)));
        ProductMatchFilter antitheft = new ProductMatchFilter(ProtectionCategory.ANTITHEFT);
        FilterSelection features = new FilterSelection(Arrays.asList(antitheft));
        severities.load();
        features.load();

        assertEquals(true, severities.matches(scanned));
        severities.update(errors, true);
        assertEquals(true, severities.isActive());
        assertEquals(true, severities.matches(blocked));
        assertEquals(false, severities.matches(scanned));

        features.update(antitheft, true);
        assertEquals(false, features.matches(blocked));
        assertEquals(true, features.matches(simChanged));
    }
}
