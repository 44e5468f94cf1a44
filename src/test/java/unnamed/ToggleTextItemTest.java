package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.quanorix.ems2.tele2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ToggleTextItemTest {

    /** The debug licence selector's field: its style shows whether an item is chosen and whether it is enabled. */
    @Test
    public void fieldStyleFollowsChoiceAndEnabledState() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
        TextView field = new TextView(RuntimeEnvironment.getApplication());
        ToggleTextItem<String> selector = new ToggleTextItem<>();
        selector.bindView(field);
        selector.setItems(Arrays.asList("Free", "Premium"));
        assertEquals(ResourceHelper.getColor2(R.color.aura_text), field.getCurrentTextColor());
        assertNotNull(field.getBackground());

        selector.setSelectedItem("Premium");
        assertEquals("Premium", field.getText().toString());
        assertEquals(ResourceHelper.getColor2(R.color.text_info), field.getCurrentTextColor());

        selector.setEnabledState(false);
        assertEquals(ResourceHelper.getColor2(R.color.aura_text_hint), field.getCurrentTextColor());
    }
}
