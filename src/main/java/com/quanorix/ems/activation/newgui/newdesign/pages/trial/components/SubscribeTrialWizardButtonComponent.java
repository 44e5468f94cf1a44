/*
 * Single-SKU form of a subscription purchase button: it shows the yearly price of one fixed SKU
 * and buys it through ConnectionViewModel when tapped. attach stores the host activity and a
 * source string and returns purchaseResult, which is set only when a purchase is acknowledged.
 * onInit queries purchases and subscribes to SKU details, and onLifecycleAttached finds the views
 * and binds the tap. Each purchase state from buyProduct then drives the button and the error
 * text.
 */
package com.quanorix.ems.activation.newgui.newdesign.pages.trial.components;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.SkuDetails;
import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.PageComponent;

import java.util.List;

import unnamed.BaseDialogFragment2;
import unnamed.BillingViewModel4;
import unnamed.ConnectionViewModel;
import unnamed.MutableLiveValue;
import unnamed.PurchaseResult;

public class SubscribeTrialWizardButtonComponent extends PageComponent {

    // without support of more than one sku
    public TextView priceView;

    public TextView errorView;
    public TextView termsView;
    public ViewGroup purchaseButton;

    /**
     * Stays null until details for getItemSku() arrive; while it is null the price line is empty.
     */
    public SkuDetails skuDetails;

    public FragmentActivity hostActivity;

    public MutableLiveValue<PurchaseResult> purchaseResult = new MutableLiveValue<>();

    public ConnectionViewModel viewModel;

    public String purchaseSource;

    public SubscribeTrialWizardButtonComponent(@NonNull Context context) {
        this(context, null);
    }

    public SubscribeTrialWizardButtonComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubscribeTrialWizardButtonComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayout() {
        return R.layout.subscribe_trial_wizard_btn_comp;
    }

    @Override
    public void onInit(@NonNull LifecycleOwner lifecycleOwner, Context context) {
        viewModel = getViewModel(ConnectionViewModel.class);
        viewModel.queryPurchases();

        observe(lifecycleOwner);
    }

    @Override
    public void onLifecycleAttached(LifecycleOwner lifecycleOwner) {
        super.onLifecycleAttached(lifecycleOwner);

        priceView = findViewById(R.id.tv_price);

        purchaseButton = findViewById(R.id.btn_purchase);
        errorView = findViewById(R.id.purchase_error);
        termsView = findViewById(R.id.tv_terms_of_services);

        errorView.setVisibility(View.GONE);
        termsView.setVisibility(View.VISIBLE);

        bindListeners();
    }

    public final void bindListeners() {
        purchaseButton.setOnClickListener(this::onButtonClick);
    }

    public final void observe(@NonNull LifecycleOwner lifecycleOwner) {
        viewModel.getSkuDetailsLiveData().observe(lifecycleOwner, this::onSkuDetailsLoaded);
    }

    /**
     * Must run before any tap, since purchase() passes the stored hostActivity to buyProduct.
     */
    public MutableLiveValue<PurchaseResult> attach(@NonNull BaseDialogFragment2 dialog, String source) {
        hostActivity = dialog.getHostActivity();
        purchaseSource = source;

        super.attachLifecycleOwner(dialog);

        return purchaseResult;
    }

    public void purchase() {
        // Disabled first so a second tap can't start another purchase while this one runs.
        purchaseButton.setEnabled(false);
        // Each tap observes the LiveData returned by that tap's call to buyProduct.
        viewModel.buyProduct(hostActivity, getItemSku()).observe(getLifecycleOwner(), this::onPurchaseStateChanged);
    }

    public String getItemSku() {
        return "eset.gp.subscription.yearly.ems";
    }

    private void onButtonClick(View view) {
        purchase();
    }

    private void onSkuDetailsLoaded(List<SkuDetails> skuDetailsList) {
        if (skuDetailsList != null) {
            for (SkuDetails sku : skuDetailsList) {
                // Stops at the first entry matching the one SKU. A null list or no match keeps any
                // details loaded earlier, and the price is refreshed either way.
                if (sku.getSku().equals(getItemSku())) {
                    skuDetails = sku;
                    break;
                }
            }
        }

        updatePrice();
    }

    private void onPurchaseStateChanged(PurchaseResult result) {
        switch (result.getState()) {
            case ACKNOWLEDGED: {
                // The connection is reported before the result goes to the value returned by
                // attach.
                viewModel.reportConnection(result.getProductId(), purchaseSource);
                purchaseResult.setValue(result);
                break;
            }
            case PURCHASED: {
                // Kept disabled while the purchase awaits acknowledgement.
                purchaseButton.setEnabled(false);
                break;
            }
            case PENDING: {
                // A pending purchase shows its own message in place of the terms and blocks
                // another try.
                showPendingError();
                purchaseButton.setEnabled(false);
                break;
            }
            case NONE: {
                int responseCode = result.getBillingResult().getStatusCode();

                // Status code 1 is handled as a cancelled billing dialog: the button comes back
                // for a retry and the cancellation is tracked. Any other code here shows the
                // no-items error and leaves the button disabled.
                if (responseCode == 1) {
                    purchaseButton.setEnabled(true);
                    BillingViewModel4 billingViewModel = getViewModel(BillingViewModel4.class);
                    billingViewModel.trackDialogCancelled(result.getProductId());
                    break;
                }

                showNoItemsError();
                purchaseButton.setEnabled(false);
                break;
            }
        }
    }

    public void updatePrice() {
        // String.format puts the formatted price string from the SKU details into the yearly price
        // text. With no details yet the text is null, which clears the view.
        priceView.setText((skuDetails != null) ? String.format(getResources().getString(R.string.subscribe_then_year_price), skuDetails.getPrice()) : null);
    }

    public final void showPendingError() {
        errorView.setVisibility(VISIBLE);
        errorView.setText(R.string.purchase_pending);
        termsView.setVisibility(GONE);
    }

    /**
     * Replaces the terms with the error at the same spot. Only onLifecycleAttached in this class
     * hides the error again.
     */
    public final void showNoItemsError() {
        errorView.setVisibility(VISIBLE);
        errorView.setText(R.string.activation_google_play_no_items_for_purchase);
        termsView.setVisibility(GONE);
    }
}
