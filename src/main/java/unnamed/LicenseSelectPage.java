/*
 * Lists the licenses passed in through the fragment arguments, lets the user pick one and returns
 * the choice. onCreate restores the list from the "licenses" entry that createArguments writes.
 * onViewCreated then sets up both bars and builds one row per license. Tapping a row marks it
 * selected and enables Continue, which delivers the chosen license with result code 10. Skip
 * closes with RESULT_OK and no license.
 */
package unnamed;

import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;

import java.util.Calendar;
import java.util.List;

public class LicenseSelectPage extends PageCommonFragment implements PageHost, ActionBarProvider, BottomBarHost {

    public List<LicenseInfo3> licenses;

    public LicenseInfo3 selectedLicense;
    public ViewGroup selectedView;

    /**
     * Wraps the list in a SelectableList under the "licenses" key, the same key onCreate reads
     * back.
     */
    public static Bundle createArguments(List<LicenseInfo3> licenses) {
        final Bundle bundle = new Bundle();
        BundleUtils.put(bundle, "licenses", new SelectableList<>(LicenseInfo3.class, licenses));
        return bundle;
    }

    private void onLicenseClicked(LicenseInfo3 license, ViewGroup view, View other) {
        selectLicense(license, view);
    }

    private void onContinueClicked(View view) {
        submitLicense();
    }

    private void onSkipClicked(View view) {
        dismissWithResult(Activity.RESULT_OK);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((EmsActionBar) getContainer()).setTitle(R.string.myeset_actionbar_title);

        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.common_continue);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(this::onContinueClicked);
        ((EmsButtonsBottomBar) getBottomBarView()).getRightButton().setEnabled(false);

        ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonText(R.string.common_skip);
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftClickListener(this::onSkipClicked);

        // Continue stays disabled until a row is tapped, because selectLicense is the only code
        // shown here that enables it.
        populateLicenses(view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.myeset_select_license_page;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle bundle = getArguments();
        final SelectableList<LicenseInfo3> list = new SelectableList<>(LicenseInfo3.class);

        // Without the key the page keeps an empty list and shows no rows.
        if (bundle.containsKey("licenses")) {
            BundleUtils.restore(bundle, "licenses", list);
        }

        this.licenses = list;
    }

    public final void submitLicense() {
        // Sends the license from the last tap, which is still null if no row was ever tapped.
        deliverResult(10, selectedLicense);
    }

    public void populateLicenses(View view) {
        final ViewGroup layout = view.findViewById(R.id.list_layout);
        // One Calendar is reused for every row; setTimeInMillis overwrites it on each pass, so no
        // values carry over.
        final Calendar calendar = Calendar.getInstance();
        final LayoutInflater inflater = LayoutInflater.from(getContext());

        for (LicenseInfo3 license : licenses) {
            // attachToRoot is false, so the row is added to the layout explicitly below.
            final ViewGroup itemView = (ViewGroup) inflater.inflate(R.layout.myeset_license_list_item, layout, false);

            itemView.setOnClickListener((v) -> onLicenseClicked(license, itemView, v));
            layout.addView(itemView);

            ((TextView) itemView.findViewById(R.id.name)).setText(license.getName());

            // The expiry is read as epoch milliseconds and split into day, month and year in the
            // device's default time zone.
            calendar.setTimeInMillis(license.getExpDate());
            // Calendar.MONTH is zero-based, so January passes 0.
            final String monthText = DateTimeUtils.getStatusText(calendar.get(Calendar.MONTH));
            final int year = calendar.get(Calendar.YEAR);
            final int day = calendar.get(Calendar.DAY_OF_MONTH);

            ((TextView) itemView.findViewById(R.id.expiration_date)).setText(
                    ResourceHelper.getFormattedHtml(R.string.myeset_license_expiration_date_format, day, monthText, year));
            ((TextView) itemView.findViewById(R.id.license_seat)).setText(ResourceHelper.getPluralText(R.plurals.myeset_license_free_seats, license.getFreeSeats()));

            final ViewGroup seatMarksLayout = itemView.findViewById(R.id.seats_marks);

            // Adds one mark per online seat and activates the first getFreeSeats() of them.
            // Example: 5 total and 2 free activates marks 0 and 1 and leaves 2 to 4 inactive.
            for (int i = 0; i < license.getTotalOnlineQty(); i++) {
                inflater.inflate(R.layout.myeset_license_seat_mark, seatMarksLayout, true);

                // With attachToRoot true, inflate returns the parent rather than the new view, so
                // the new mark is fetched as the parent's last child.
                final ImageView seatView = (ImageView) seatMarksLayout.getChildAt(seatMarksLayout.getChildCount() - 1);

                if (i < license.getFreeSeats()) {
                    seatView.setActivated(true);
                }
            }
        }
    }

    public final void selectLicense(LicenseInfo3 license, ViewGroup view) {
        // Keeps a single selection by clearing the previously selected row first.
        if (selectedView != null) { /* Unselect previous. */
            selectedView.setSelected(false);
        }

        selectedView = view; /* Save current selection. */
        selectedLicense = license;
        selectedView.setSelected(true);

        ((EmsButtonsBottomBar) getBottomBarView()).getRightButton().setEnabled(true);
    }
}
