package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quanorix.ems2.tele2.R;

/**
 * Base of the dialogs about one detected app (dangerous app found, system threat to remove): the
 * detection travels in the page arguments, and the dialog names the app and what was found in it.
 */
public abstract class ArgumentFactory extends PageCommonFragment implements ButtonsBottomBarProvider {

    public static final String KEY_DETECTED_ITEM = "KEY_DETECTED_ITEM";

    /**
     * @return the page arguments carrying the detection
     */
    public static Bundle createArgs(RecordItem item) {
        Bundle args = new Bundle();
        BundleUtils.write(args, KEY_DETECTED_ITEM, item);
        return args;
    }

    /**
     * @return the detection from the page arguments, read into a new record each call
     */
    public RecordItem getDetectedItem() {
        RecordItem item = new RecordItem();
        BundleUtils.read(getArgumentsOrEmpty(), KEY_DETECTED_ITEM, item);
        return item;
    }

    /**
     * Shows the app's name and the detection's name, then the details (see
     * {@link #initDetailView(View)}).
     */
    public void initDialogView(View view) {
        RecordItem item = getDetectedItem();
        ((TextView) view.findViewById(R.id.name)).setText(item.getDisplayName());
        ((TextView) view.findViewById(R.id.threat_name)).setText(item.getThreatName());
        initDetailView(view);
    }

    /**
     * Shows the category of the detection (for example a potentially unwanted application); the
     * row is hidden when the detection has none.
     */
    public void initDetailView(View view) {
        String category = ThreatUtils.getCategoryName(getDetectedItem().getThreat());
        TextView categoryView = view.findViewById(R.id.category);
        categoryView.setText(category);
        categoryView.setVisibility(category != null ? View.VISIBLE : View.GONE);
    }
}
