/*
 * Lets the user pick one of two yearly subscription SKUs with a pair of radio rows, shows the
 * price of the chosen one and starts the purchase through ConnectionViewModel. A host calls attach
 * with a dialog and a source string. attach stores the activity used for billing and returns
 * purchaseResult, which is set once a purchase is acknowledged. onInit queries purchases and
 * subscribes to the SKU details and to selectedItem. onLifecycleAttached finds the views and binds
 * the click and checked handlers. The SKU details and the current choice meet in updatePrice,
 * which runs whenever either one changes.
 */
package com.quanorix.ems.activation.newgui.newdesign.pages.trial.components;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.android.billingclient.api.SkuDetails;
import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.PageComponent;

import java.util.List;

import unnamed.BaseDialogFragment2;
import unnamed.BillingViewModel4;
import unnamed.ConnectionViewModel;
import unnamed.MutableLiveValue;
import unnamed.PurchaseResult;

public class SubscribeTrialEisButtonComponent extends PageComponent {

    public enum SkuChoice {
        FIRST,
        SECOND
    }

    public ViewGroup firstItemContainer;
    public ViewGroup secondItemContainer;

    public RadioButton firstRadio;
    public RadioButton secondRadio;

    public TextView priceView;

    public TextView errorView;
    public TextView termsView;
    public ViewGroup purchaseButton;

    public SkuDetails firstSkuDetails;
    public SkuDetails secondSkuDetails;

    /**
     * Starts at FIRST, so the first SKU's price shows as soon as its details arrive, before any
     * tap.
     */
    public MutableLiveValue<SkuChoice> selectedItem = new MutableLiveValue<>(SkuChoice.FIRST);

    public FragmentActivity hostActivity;

    public MutableLiveValue<PurchaseResult> purchaseResult = new MutableLiveValue<>();

    public ConnectionViewModel viewModel;

    public String purchaseSource;

    public SubscribeTrialEisButtonComponent(@NonNull Context context) {
        this(context, null);
    }

    public SubscribeTrialEisButtonComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubscribeTrialEisButtonComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayout() {
        return R.layout.subscribe_trial_eis_btn_comp;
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

        firstItemContainer = findViewById(R.id.rl_first_item);
        secondItemContainer = findViewById(R.id.rl_second_item);

        firstRadio = findViewById(R.id.rb_first);
        secondRadio = findViewById(R.id.rb_second);

        priceView = findViewById(R.id.tv_price);

        purchaseButton = findViewById(R.id.btn_purchase);
        errorView = findViewById(R.id.purchase_error);
        termsView = findViewById(R.id.tv_terms_of_services);

        errorView.setVisibility(View.GONE);
        termsView.setVisibility(View.VISIBLE);

        bindListeners();
    }

    public final void bindListeners() {
        firstItemContainer.setOnClickListener(this::onFirstItemClick);
        secondItemContainer.setOnClickListener(this::onSecondItemClick);

        firstRadio.setOnCheckedChangeListener(this::onFirstChecked);
        secondRadio.setOnCheckedChangeListener(this::onSecondChecked);

        purchaseButton.setOnClickListener(this::onPurchaseClick);
    }

    public final void observe(@NonNull LifecycleOwner lifecycleOwner) {
        viewModel.getSkuDetailsLiveData().observe(lifecycleOwner, this::onSkuDetailsLoaded);
        selectedItem.observe(getLifecycleOwner(), this::updatePrice);
    }

    /**
     * hostActivity must be set here before purchase() runs, because buyProduct is given it. The
     * returned value only receives results in the ACKNOWLEDGED state.
     */
    public MutableLiveValue<PurchaseResult> attach(@NonNull BaseDialogFragment2 dialog, String source) {
        hostActivity = dialog.getHostActivity();
        purchaseSource = source;

        super.attachLifecycleOwner(dialog);

        return purchaseResult;
    }

    public void purchase() {
        // The button is disabled before the request so repeat taps can't start a second purchase.
        // Of the handled states, only a cancellation (status code 1) enables it again.
        purchaseButton.setEnabled(false);
        // Any value other than FIRST buys the second SKU.
        String itemSku = (selectedItem.getValue() == SkuChoice.FIRST) ? getFirstItemSku() : getSecondItemSku();
        viewModel.buyProduct(hostActivity, itemSku).observe(getLifecycleOwner(), this::onPurchaseStateChanged);
    }

    public LiveData<SkuChoice> getSelectedItem() {
        return selectedItem;
    }

    public String getFirstItemSku() {
        return "eset.gp.subscription.yearly.ems";
    }

    public String getSecondItemSku() {
        return "eset.gp.subscription.yearly.eis";
    }

    private void onFirstItemClick(View view) {
        firstRadio.setChecked(true);
    }

    private void onSecondItemClick(View view) {
        secondRadio.setChecked(true);
    }

    private void onFirstChecked(CompoundButton compoundButton, boolean checked) {
        // The sibling is unchecked before selectedItem is set. If the sibling was checked, its own
        // handler runs inside this call and sets its choice; this line runs after it, so the
        // clicked item's choice is what remains.
        secondRadio.setChecked(!checked);
        selectedItem.setValue(SkuChoice.FIRST);
    }

    private void onSecondChecked(CompoundButton compoundButton, boolean checked) {
        firstRadio.setChecked(!checked);
        selectedItem.setValue(SkuChoice.SECOND);
    }

    private void onPurchaseClick(View view) {
        purchase();
    }

    private void onSkuDetailsLoaded(List<SkuDetails> skuDetailsList) {
        if (skuDetailsList != null) {
            // Only the two known SKUs are kept and others are skipped. A null list, or a list
            // missing one of the SKUs, leaves the earlier details as they were.
            for (SkuDetails sku : skuDetailsList) {
                if (sku.getSku().equals(getFirstItemSku())) {
                    firstSkuDetails = sku;
                } else if (sku.getSku().equals(getSecondItemSku())) {
                    secondSkuDetails = sku;
                }
            }
        }

        // Refreshes the price for the current choice, since the details may arrive after the user
        // has already picked an item.
        updatePrice(selectedItem.getValue());
    }

    private void onPurchaseStateChanged(PurchaseResult result) {
        switch (result.getState()) {
            case ACKNOWLEDGED: {
                // The connection is reported before the result is published to the value returned
                // by attach.
                viewModel.reportConnection(result.getProductId(), purchaseSource);
                purchaseResult.setValue(result);
                break;
            }
            case PURCHASED: {
                // The button stays disabled while the purchase waits for acknowledgement.
                purchaseButton.setEnabled(false);
                break;
            }
            case PENDING: {
                showPendingError();
                purchaseButton.setEnabled(false);
                break;
            }
            case NONE: {
                int responseCode = result.getBillingResult().getStatusCode();

                // Status code 1 is handled as a cancelled billing dialog: the button is enabled
                // for a retry and the cancellation is tracked. Every other code in this state
                // shows the no-items error and keeps the button disabled.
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

    /**
     * Fills the price line from the details of the given choice. If those details are not loaded,
     * it clears the line with null. A null choice falls to the second item.
     */
    public void updatePrice(SkuChoice skuChoice) {
        if (skuChoice == SkuChoice.FIRST) {
            priceView.setText((firstSkuDetails != null) ? String.format(getResources().getString(R.string.subscribe_then_year_price), firstSkuDetails.getPrice()) : null);
        } else {
            priceView.setText((secondSkuDetails != null) ? String.format(getResources().getString(R.string.subscribe_then_year_price), secondSkuDetails.getPrice()) : null);
        }
    }

    /**
     * Swaps the terms text for the error text in the same place. In this class only
     * onLifecycleAttached hides the error and shows the terms again.
     */
    public final void showPendingError() {
        errorView.setVisibility(VISIBLE);
        errorView.setText(R.string.purchase_pending);
        termsView.setVisibility(GONE);
    }

    public final void showNoItemsError() {
        errorView.setVisibility(VISIBLE);
        errorView.setText(R.string.activation_google_play_no_items_for_purchase);
        termsView.setVisibility(GONE);
    }
}
