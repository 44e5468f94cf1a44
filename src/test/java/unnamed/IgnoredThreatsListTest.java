package unnamed;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.ems2.tele2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The ignored threats page lists apps and files under a header each: a header shows only while
 * its group has entries, and removing an entry moves the rows after it up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IgnoredThreatsListTest {

    @Test
    public void groupsHeadersAndRemoval() {
        ThreatItem app = new ThreatItem("com.example.bad", "Android/Bad.A", true);
        ThreatItem otherApp = new ThreatItem("com.example.worse", "Android/Worse.B", true);
        ThreatItem file = new ThreatItem("/sdcard/Download/x.apk", "Android/Bad.A", false);

        RecyclerView.Adapter<RecyclerView.ViewHolder> list = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int type) {
                throw new AssertionError("not shown");
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                throw new AssertionError("not shown");
            }

            @Override
            public int getItemCount() {
                return 0;
            }
        };
        AntivirusSectionAdapter sections = new AntivirusSectionAdapter(list);
        sections.setItems(new ArrayList<>(Arrays.asList(app, otherApp)), new ArrayList<>(Arrays.asList(file)));

        // apps header, 2 apps, files header, 1 file
        assertEquals(5, sections.getCount());
        assertEquals(R.string.antivirus_applications, sections.getItem(0));
        assertEquals(1, sections.getItemType(2));
        assertEquals(otherApp, sections.getItem(2));
        assertEquals(2, sections.getItemType(3));
        assertEquals(file, sections.getItem(4));
        assertEquals(4, sections.indexOf(file));

        // The last file goes, and its header with it.
        sections.removeItem(file);
        assertEquals(3, sections.getCount());
        assertEquals(-1, sections.indexOf(file));

        sections.removeItem(app);
        assertEquals(2, sections.getCount());
        assertEquals(otherApp, sections.getItem(1));
        assertEquals(1, sections.indexOf(otherApp));
    }
}
