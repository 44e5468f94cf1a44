package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

import com.quanorix.ems.gui.aura.custom_views.AuraSpinner;
import com.quanorix.ems2.tele2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpinnerValidatorTest {

    /** A form's spinner holds it back while its first row, the prompt, is selected. */
    @Test
    public void formIsReadyOnlyOnceAnItemIsChosen() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Aura_Theme);
        AuraSpinner<String> spinner = new AuraSpinner<>(context);
        spinner.setAdapter(new ListItemAdapter<String>(context, Arrays.asList("Choose one", "Licence", "Other")) {
            @Override
            public String getItemText(String model) {
                return model;
            }
        });
        ConditionList form = new ConditionList();
        List<Boolean> states = new ArrayList<>();
        form.addListener(states::add);
        form.addCondition(new SpinnerValidator(spinner));

        spinner.spinner.setSelection(0);
        ShadowLooper.idleMainLooper();
        form.refresh();
        assertEquals(Boolean.FALSE, states.get(states.size() - 1));

        spinner.setSelectedItem("Other");
        ShadowLooper.idleMainLooper();
        assertEquals(Boolean.TRUE, states.get(states.size() - 1));
    }
}
