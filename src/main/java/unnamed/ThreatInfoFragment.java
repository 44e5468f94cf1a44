package unnamed;

import android.view.View;
import android.widget.TextView;

import com.quanorix.ems2.tele2.R;

/**
 * Fragment that shows the threat details
 */
public class ThreatInfoFragment extends OverlayDialogFragment {

    public TextView typeView;
    public TextView descriptionView;

    public ThreatInfoFragment() {
        setLayoutResId(ResourceIds13.resourceId);
    }

    /**
     * A null description leaves both views unchanged. A type other than scam, malware or phishing
     * shows an empty type label.
     */
    public void setThreatDetails(WebThreatType event, String description) {
        if (description != null) {
            String threatType;
            switch (event) {
                case SCAM:
                    threatType = (ResourceHelper.getString2(UiStrings.threatScam));
                    break;
                case MALWARE:
                    threatType = (ResourceHelper.getString2(UiStrings.threatMalware));
                    break;
                case PHISHING:
                    threatType = (ResourceHelper.getString2(UiStrings.threatPhishing));
                    break;
                default:
                    threatType = "";
            }
            typeView.setText(threatType);
            descriptionView.setText(description);
        }
    }

    /**
     * Attaches the content to its page (whose BaseScreen2.onHostAction already made it the action listener):
     * the layout's close button (R.id.button_ok) reports its click through performAction to the page's onActionSelected.
     */
    public void attach(PermissionHostFragment page) {
        getRootView().findViewById(R.id.button_ok).setOnClickListener(this);
    }

    @Override
    public void detachView(View view) {
        super.detachView(view);
        // The views are looked up only here, so setThreatDetails must be called after this has run
        // or the fields are still null.
        typeView = view.findViewById(DrawableResIds.iconSmallResId);
        descriptionView = view.findViewById(DrawableResIds.iconLargeResId);
        LocaleUtils.refreshView(view);
    }
}
