package unnamed;

import static org.junit.Assert.assertEquals;

import androidx.annotation.NonNull;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Grouped lists (banking protection's app grid): by group, group title first, then by title. */
public class GroupCompareTest {
    static GroupItem app(int group, String title) {
        return new GroupItem() {
            @NonNull
            @Override
            public String getTitle() {
                return title;
            }

            @Override
            public int getKind() {
                return KIND_DEFAULT;
            }

            @Override
            public boolean isMatching(String name) {
                return title.contains(name);
            }

            @Override
            public int compareGroup(GroupItem item) {
                return GroupCompare.compare(this, item);
            }

            @Override
            public int getGroupId() {
                return group;
            }
        };
    }

    @Test
    public void titleLeadsItsGroup() {
        GroupItem banking = new TitledGroupItem(1, "Banking");
        GroupItem suggested = new TitledGroupItem(0, "Suggested");
        GroupItem wallet = app(1, "wallet");
        GroupItem bank = app(1, "Bank");
        List<GroupItem> items = new ArrayList<>(Arrays.asList(wallet, banking, bank, suggested));

        items.sort(GroupItem::compareGroup);

        assertEquals(Arrays.asList(suggested, banking, bank, wallet), items);
    }
}
