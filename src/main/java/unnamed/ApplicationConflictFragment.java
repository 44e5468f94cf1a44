/*
 * Startup wizard page that warns about other installed security apps. It opens in a loading state,
 * observes a view-model list of conflicting packages, and then either closes itself or lists them.
 * An empty list dismisses the page with result -1, as does the right button, while the left button
 * dismisses with 0. A null emission leaves the spinner showing, and each non-empty emission
 * rebuilds the rows from scratch.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

import java.util.List;

public class ApplicationConflictFragment extends StartupWizardPage {
    /**
     * Holds one inflated row per conflicting package. It is assigned in onViewCreated, so
     * showProducts depends on that having run first.
     */
    public LinearLayout itemsContainer;

    private void onProductsLoaded(List<AppPackage> value) {
        // Null means no result has arrived yet, so the page stays in its loading state.
        if (value == null) {
            return;
        }
        if (value.isEmpty()) {
            hideProducts();
        } else {
            showProducts(value);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.startup_wizard_application_conflict;
    }

    @Override
    public void onRightAction() {
        hideProducts();
    }

    @Override
    public void onLeftAction() {
        dismissWithResult(0);
    }

    /**
     * Hides both buttons so the user cannot leave before the list arrives. It also shows an
     * animated preloader, capped at menu-icon size, in the header image.
     */
    public final void showLoading() {
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonVisible(false);
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonVisible(false);
        getHeaderImage().setMaxWidth(ResourceHelper.getDimensionPixelSize(R.dimen.menu_item_icon_size));
        getHeaderImage().setMaxHeight(ResourceHelper.getDimensionPixelSize(R.dimen.menu_item_icon_size));
        getHeaderImage().setImageDrawable(ResourceHelper.getDrawable2(R.drawable.preloader_small));
        getHeaderImage().setVisibility(View.VISIBLE);
        ViewUtils.startAnimation(getHeaderImage());
    }

    public final void hideProducts() {
        dismissWithResult(-1);
    }

    /**
     * Restores both buttons and hides the spinner. Clearing the container first keeps a second
     * emission from stacking duplicate rows.
     */
    public final void showProducts(List<AppPackage> packages) {
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonVisible(true);
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonVisible(true);
        getHeaderImage().setVisibility(View.GONE);
        itemsContainer.removeAllViewsInLayout();
        for (AppPackage info : packages) {
            final LayoutInflater inflater = LayoutInflater.from(getContext());
            // Inflated with attachToRoot false so the container's layout params apply, then added
            // explicitly further down.
            final View view = inflater.inflate(
                    R.layout.list_item_ems_products, itemsContainer, false);
            ((TextView) view.findViewById(R.id.name)).setText(info.getPackageName());
            ((ImageView) view.findViewById(R.id.icon)).setImageDrawable(ServiceLocator2.
                    getModule(AppPackageHelper.class).getPackageIcon(info.getAppId()));
            itemsContainer.addView(view);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observer fires only while the view lifecycle is started, which is after this method
        // returns. So itemsContainer is already set whenever onProductsLoaded runs.
        getViewModel(ConflictingProductsViewModel.class).
                getConflictingProducts().observe(getViewLifecycleOwner(), value -> onProductsLoaded(value));
        itemsContainer = (LinearLayout) view.findViewById(R.id.other_security_apps_list);

        /*
         * Set view texts
         */
        getTitleView().setText(ResourceHelper.getString2(R.string.startup_another_eset_security_application));
        getDescriptionView().setText(ResourceHelper.getString2(R.string.startup_we_recommend_only_one_security));
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(ResourceHelper.
                getString2(R.string.common_next));
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonText(ResourceHelper.
                getString2(R.string.common_cancel));
        // Starts in the loading state; the buttons stay hidden until the observer delivers a
        // non-empty list.
        showLoading();
        LocaleUtils.refreshView(view);
    }
}
