package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The safe launcher's app grid keeps its apps in group order, lays titles over whole rows and filters by label. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationGridAdapterTest {

    @Test
    public void appsAreGroupedFilteredAndClicked() throws Exception {
        TitledGroupItem banks = new TitledGroupItem(1, "Banks");
        ApplicationItem wallet = new ApplicationItem(1, "com.example.wallet", "Wallet");
        ApplicationItem bank = new ApplicationItem(1, "com.example.bank", "My Bank");
        ApplicationItem calendar = new ApplicationItem(2, "com.example.calendar", "Calendar");

        ViewHolderAdapter adapter = new ViewHolderAdapter();
        adapter.replaceItems(Arrays.asList(calendar, wallet, banks, bank));

        assertEquals(Arrays.asList(banks, bank, wallet, calendar), adapter.items);
        assertEquals(adapter.getSpanCount(), adapter.getSpanSize(0));
        assertEquals(1, adapter.getSpanSize(1));

        List<GroupItem> clicked = new ArrayList<>();
        adapter.setOnItemClickListener((position, item) -> clicked.add(item));
        adapter.onItemClicked(2);
        assertEquals(Arrays.asList((GroupItem) wallet), clicked);

        adapter.getFilter().filter("bank");
        for (int i = 0; i < 100 && adapter.items.size() == 4; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList(banks, bank), adapter.items);
        assertSame(bank, adapter.getItem(1));
    }
}
