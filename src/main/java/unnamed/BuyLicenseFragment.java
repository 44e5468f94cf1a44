/*
 * License page variant with no buy option: it reports GONE as the buy item visibility and also
 * hides the item_buy_online view once the base view is built.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;

public class BuyLicenseFragment extends MtsLicensePage {

    @Override
    public int getBuyItemVisibility() {
        return View.GONE;
    }

    @Override
    public void openOnlineActivation() {
        // Online activation hands the presenter the application key held by the AppSettings3
        // singleton.
        getPresenter().triggerWithArgument(AppSettings3.getInstance3().applicationKey);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so the inherited layout already holds the item being
        // hidden.
        view.findViewById(R.id.item_buy_online).setVisibility(View.GONE);
    }
}
