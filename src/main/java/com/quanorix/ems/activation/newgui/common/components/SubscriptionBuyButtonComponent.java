/*
 * Shows two subscription purchase buttons, fills them with prices from an activity-scoped billing
 * view model, and runs the purchase for whichever button is tapped. setup stores the host
 * activity, source and listener, then binds the page lifecycle. onInit builds the view models and
 * starts observing the SKU price map, and onLifecycleAttached finds the views and wires the
 * clicks. A tap disables both buttons and observes the purchase LiveData. onPurchaseResult then
 * uses the result state to re-enable the buttons, show an error, or report the finished purchase.
 */
package com.quanorix.ems.activation.newgui.common.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingClient;
import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.PageComponent;

import java.util.Map;

import androidx.lifecycle.ViewModelProvider;
import unnamed.BaseDialogFragment2;
import unnamed.BillingViewModel4;
import unnamed.ButtonStyle;
import unnamed.ViewBindings;
import unnamed.ConnectionViewModel;
import unnamed.LocaleUtils;
import unnamed.LicensePriceUtils;
import unnamed.LogSink;
import androidx.lifecycle.LifecycleOwner;
import unnamed.ProductInfo2;
import unnamed.PurchaseResult;
import unnamed.ResourceHelper;

public class SubscriptionBuyButtonComponent extends PageComponent implements View.OnClickListener {

    public BillingViewModel4 viewModel;
    public ConnectionViewModel billing;
    public FragmentActivity activity;
    public View firstButton;
    public View secondButton;
    public TextView discountView;
    public TextView errorView;
    /**
     * Passed unchanged to reportConnection when a purchase is acknowledged.
     */
    public String source;
    /**
     * Optional and may be null; it is called with the product id only after an acknowledged
     * purchase.
     */
    public LogSink purchaseListener;

    public SubscriptionBuyButtonComponent(@NonNull Context context) {
        this(context, null);
    }

    public SubscriptionBuyButtonComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayout() {
        return R.layout.subscribe_buttons_buttons_control;
    }

    /**
     * Subclasses override these SKU getters, and applyPrices and the buy methods read the SKU only
     * through them, so an override changes both the price shown and the product bought.
     */
    public String getFirstItemSku() {
        return "ems.gp.subscription.monthly";
    }

    public String getSecondItemSku() {
        return "eset.gp.subscription.yearly";
    }

    public final void observePrices(@NonNull LifecycleOwner lifecycleOwner) {
        viewModel.getSkuMap().observe(lifecycleOwner, this::handlePrices);
    }

    /**
     * A null map is ignored, so the previous prices stay on screen until a non-null map arrives.
     */
    private void handlePrices(@Nullable Map<String, ProductInfo2> prices) {
        if (prices != null) {
            applyPrices(prices);
        }
    }

    /**
     * Must run before onInit, because onInit builds the view model provider from the activity
     * stored here.
     */
    public void setup(@NonNull BaseDialogFragment2 page, int arrayId, String source, LogSink listener) {
        this.activity = page.getHostActivity();
        this.source = source;
        this.purchaseListener = listener;
        super.bindLifecycleOwner(page, arrayId);
    }

    @Override
    public void onInit(@NonNull LifecycleOwner lifecycleOwner, Context context) {
        // Scoped to the host activity, so every component in that activity that asks for it this
        // way shares one billing view model and price map.
        viewModel = new ViewModelProvider(activity).get(BillingViewModel4.class);
        billing = getViewModel(ConnectionViewModel.class);
        observePrices(lifecycleOwner);
    }

    @Override
    public void onLifecycleAttached(LifecycleOwner lifecycleOwner) {
        // setEnabled and setConfig below use firstButton and secondButton, so they must run after
        // these lookups.
        discountView = findViewById(R.id.discount_tag);
        errorView = findViewById(R.id.purchase_error);
        firstButton = findViewById(R.id.subscribe_first_button);
        firstButton.setOnClickListener(this);
        secondButton = findViewById(R.id.subscribe_second_button);
        secondButton.setOnClickListener(this);
        setEnabled(true);
        setConfig(viewModel.getBillingService());
        LocaleUtils.refreshView(this);
    }

    public void buyFirstItem(){
        // The returned LiveData is observed with the component's lifecycle owner, so results stop
        // arriving once that owner is destroyed.
        billing.buyProduct(activity, getFirstItemSku())
                .observe(getLifecycleOwner(), this::onPurchaseResult);
    }

    public void buySecondItem(){
        billing.buyProduct(activity, getSecondItemSku())
                .observe(getLifecycleOwner(), this::onPurchaseResult);
    }

    /**
     * onClick disabled the buttons, and only a user cancel turns them back on. Any other NONE
     * result shows the error text and leaves them disabled. PURCHASED and PENDING keep them
     * disabled. ACKNOWLEDGED reports the product with source, then notifies the listener. States
     * not listed here do nothing.
     */
    public void onPurchaseResult(PurchaseResult result) {
        switch (result.getState()) {
            case NONE:
                if (result.getBillingResult().getStatusCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                    setEnabled(true);
                    viewModel.trackDialogCancelled(result.getProductId());
                }else {
                    showPurchaseError();
                    setEnabled(false);
                }
                break;
            case PURCHASED:
            case PENDING:
                setEnabled(false);
                break;
            case ACKNOWLEDGED:
                billing.reportConnection(result.getProductId(), source);
                if (purchaseListener != null) {
                    purchaseListener.onAction(result.getProductId());
                }
                break;
        }
    }
    /**
     * The same error text is shown whatever the billing status code was.
     */
    public final void showPurchaseError() {
        errorView.setVisibility(VISIBLE);
        errorView.setText(R.string.activation_google_play_no_items_for_purchase);
    }

    /**
     * Prices update only when both SKUs have an entry; if either lookup misses, the button texts
     * and detail views keep whatever they showed before.
     */
    public void applyPrices(Map<String, ProductInfo2> prices) {
        final ProductInfo2 monthsPrices = prices.get(getFirstItemSku());
        final ProductInfo2 yearsPrices = prices.get(getSecondItemSku());

        if (monthsPrices != null && yearsPrices != null) {
            // A saving of zero or less hides the discount tag through setDiscount.
            setDiscount(LicensePriceUtils.calculateSaving(monthsPrices, yearsPrices));

            ViewBindings.setTextById(firstButton, R.id.subscribe_first_button_detail, ResourceHelper.getFormattedHtml(R.string.subscribe_monthly_description, monthsPrices.getPrice()));
            ViewBindings.setTextById(secondButton, R.id.subscribe_second_button_detail, ResourceHelper.getFormattedHtml(R.string.subscribe_yearly_per_year, yearsPrices.getPrice()));
            ViewBindings.showView(firstButton, R.id.subscribe_first_button_detail);
            ViewBindings.showView(secondButton, R.id.subscribe_second_button_detail);
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons are disabled before the purchase starts, so a second tap cannot launch
        // another flow. Taps on any other view do nothing.
        if (R.id.subscribe_first_button == v.getId()){
            setEnabled(false);
            buyFirstItem();
        } else if (R.id.subscribe_second_button == v.getId()) {
            setEnabled(false);
            buySecondItem();
        }
    }

    /**
     * Only the second button is styled from the billing service config: its background, equal
     * half-margin padding on all four sides, and the header and detail text colours.
     */
    public void setConfig(ButtonStyle config) {
        secondButton.setBackgroundResource(config.getDrawableRes());
        int insets = ResourceHelper.getDimensionPixelSize(R.dimen.page_content_inner_margin_half);
        int top = ResourceHelper.getDimensionPixelSize(R.dimen.page_content_inner_margin_half);
        int right = ResourceHelper.getDimensionPixelSize(R.dimen.page_content_inner_margin_half);
        int bottom = ResourceHelper.getDimensionPixelSize(R.dimen.page_content_inner_margin_half);
        secondButton.setPadding(insets, top, right, bottom);
        TextView secondButtonHeader = findViewById(R.id.subscribe_second_button_header);
        secondButtonHeader.setTextColor(ResourceHelper.getColorStateList2(config.getColorRes()));
        TextView secondButtonDetail = findViewById(R.id.subscribe_second_button_detail);
        secondButtonDetail.setTextColor(ResourceHelper.getColorStateList2(config.getColorRes()));
    }

    public void setDiscount(int discountPercent) {
        // Returns early when the tag view is absent, for example before onLifecycleAttached has
        // looked it up.
        if (discountView == null) return;
        if (discountPercent > 0) {
            discountView.setText(ResourceHelper.getFormattedHtml(R.string.subscribe_discount, discountPercent));
            discountView.setVisibility(VISIBLE);
        } else {
            discountView.setVisibility(GONE);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        firstButton.setEnabled(enabled);
        secondButton.setEnabled(enabled);
        if (discountView != null) discountView.setEnabled(enabled);
    }

}
