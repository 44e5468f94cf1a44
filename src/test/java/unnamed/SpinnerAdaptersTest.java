package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.quanorix.ems2.tele2.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The selectors of the forms: AuraSpinner's adapter and the text selector with its list. */
@RunWith(RobolectricTestRunner.class)
public class SpinnerAdaptersTest {
    final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Aura_Theme);

    @Before
    public void setUp() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
        HandlerRegistry bus = new HandlerRegistry();
        bus.markStarted();
        EventBus3.setBus(bus);
    }

    @After
    public void tearDown() {
        EventBus3.setBus(null);
    }

    @Test
    public void firstDropDownRowCarriesTheHeading() {
        ListItemAdapter<String> adapter = new ListItemAdapter<String>(context, Arrays.asList("phone", "tv")) {
            @Override
            public String getItemText(String model) {
                return model.toUpperCase();
            }

            @Override
            public void bindView(View dropdownItem, String model) {
                ((TextView) dropdownItem.findViewById(R.id.dropdownItemId)).setText("Pick a category");
            }
        };
        FrameLayout parent = new FrameLayout(context);

        View first = adapter.getDropDownView(0, null, parent);
        View second = adapter.getDropDownView(1, null, parent);

        assertEquals(View.VISIBLE, first.findViewById(R.id.dropdownItemId).getVisibility());
        assertEquals("Pick a category", ((TextView) first.findViewById(R.id.dropdownItemId)).getText().toString());
        assertEquals("PHONE", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, second.findViewById(R.id.dropdownItemId).getVisibility());
        assertEquals("TV", ((TextView) adapter.getView(1, null, parent)).getText().toString());
    }

    @Test
    public void chosenRowBecomesTheSelection() {
        SelectableTextItem<String> selector = new SelectableTextItem<>();
        TextView textView = new TextView(context);
        selector.bindView(textView);
        selector.setItems(Arrays.asList("Monthly", "Yearly"));
        List<String> chosen = new ArrayList<>();
        selector.setListener((position, item) -> chosen.add(position + ":" + item));

        textView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        FrameLayout custom = dialog.findViewById(R.id.custom);
        LinearLayout rows = (LinearLayout) ((ScrollView) custom.getChildAt(0)).getChildAt(0);
        rows.getChildAt(1).performClick();

        assertEquals(Arrays.asList("1:Yearly"), chosen);
        assertEquals("Yearly", selector.getSelectedItem());
        assertEquals("Yearly", textView.getText().toString());
    }
}
