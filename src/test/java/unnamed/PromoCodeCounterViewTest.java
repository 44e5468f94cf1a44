package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quanorix.ems.promocodes.newgui.views.PromoCodeCounterView;
import com.quanorix.ems2.tele2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The promo code counter shows its items in rows, once however often it is attached to a window. */
@RunWith(RobolectricTestRunner.class)
public class PromoCodeCounterViewTest {

    @Test
    public void reattachedCounterShowsItsRowsOnce() {
        TestComponents.freshRegistry();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        PromoCodeCounterView counter = new PromoCodeCounterView(activity, 3, 6, 0);

        parent.addView(counter);
        parent.removeView(counter);
        parent.addView(counter);

        assertEquals(1, counter.getChildCount());
        ViewGroup rows = counter.findViewById(R.id.promo_code_counter);
        assertEquals(2, rows.getChildCount());
        assertEquals(4, ((ViewGroup) rows.getChildAt(0)).getChildCount());
    }
}
