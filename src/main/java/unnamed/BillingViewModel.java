package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Class used for managing purchase operations.
 */
public class BillingViewModel implements BillingService, ComponentProvider4 {
	public BillingManager billingManager;
	public MediatorLiveData<Boolean> purchasedState;

	public BillingViewModel(List<String> skuList, String publicKey) {

		billingManager = new BillingManager(
			getApplicationContext(),
			skuList,
			publicKey
		);

		// The manager's live data is set up before purchasedState subscribes to
		// getActivePurchases, which reads it; keep this order.
		billingManager.initLiveData();

		purchasedState = new MediatorLiveData<>();
		purchasedState.addSource(getActivePurchases(), this::updatePurchaseState);
	}

	/**
	 * Emits true as soon as one purchase is auto-renewing. Emits false for a null or empty list, or
	 * when none pass. A value is set on every update.
	 */
	private void updatePurchaseState(List<Purchase> purchaseList) {
		if (purchaseList != null) {
			for (Purchase p : purchaseList) {
				if (p.isAutoRenewing()) {
					purchasedState.setValue(true);
					return;
				}
			}
		}
		purchasedState.setValue(false);
	}

	/**
	 * Returns {@link AsyncResult} which delivers the {@link PurchaseResult} of an upgrade operation.
	 *
	 * @param activity    - current Activity
	 * @param sku         - SKU of item to purchase
	 * @param oldSku      - SKU of item to upgrade
	 * @param prorateMode - proration mode of the upgrade
	 * @param type        - type of purchased item
	 * @return AsyncResult
	 */
	@Override
	public AsyncResult<PurchaseResult> launchPurchaseFlow(Activity activity, String sku, String oldSku, int prorateMode, @NonNull String type) {
		// Always completes exactly once: launchUpgrade completes it in every branch, either
		// directly or through the manager's upgrade flow.
		CompletableAsyncResult<PurchaseResult> result = new CompletableAsyncResult<>();
		billingManager
		   .queryInventory(type)
		   .onResult(inventoryResult -> launchUpgrade(oldSku, activity, sku, prorateMode, type, result, inventoryResult));
		return result;
	}

	/**
	 * A new purchase is allowed only when the inventory for this type holds no purchases. If any
	 * exist, the event and result refer to the first one only.
	 */
	private void launchPurchase(Activity activity, String sku, String type,
	                            CompletableAsyncResult<PurchaseResult> result, InventoryResult inventoryResult) {
		if (inventoryResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
			if (inventoryResult.getPurchases() == null || inventoryResult.getPurchases().isEmpty()) {
				billingManager.launchPurchaseFlow(activity, sku, getPayload(), type).onResult(result::complete);
			} else {
				WizardNavigator.StepPageBuilder event = WizardNavigator.stepPage();
				event.put("detail", "Requesting purchase while active purchase exists");
				event.put("orderId", inventoryResult.getPurchases().get(0).getOrderId());
				event.start(BillingEventType.PURCHASE_NOT_ALLOWED);
				OperationResult3.Builder builder = OperationResult3.newBuilder();
				// The refusal completes with ITEM_ALREADY_OWNED and state NONE; no billing flow is
				// started.
				builder.setStatusCode(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED);
				builder.setMessage("Active subscription already owned");
				OperationResult3 operationResult = builder.build();
				PurchaseState state = PurchaseState.NONE;
				result.complete(new PurchaseResult(operationResult, sku, state));
			}
		} else {
			// A non-OK inventory query passes through with its code and debug message, so the
			// caller sees the original failure.
			OperationResult3.Builder builder = OperationResult3.newBuilder();
			builder.setStatusCode(inventoryResult.getResponseCode());
			builder.setMessage(inventoryResult.getBillingResult().getMessage());
			OperationResult3 operationResult = builder.build();
			PurchaseState state = PurchaseState.NONE;
			result.complete(new PurchaseResult(operationResult, sku, state));
		}
	}

	/**
	 * Returns {@link AsyncResult} which delivers the {@link PurchaseResult} of the operation.
	 * @param activity  - current Activity
	 * @param sku       - SKU of item to purchase
	 * @param type      - type of purchased item
	 *
	 * @return AsyncResult
	 */
	@Override
	public AsyncResult<PurchaseResult> launchSubscriptionFlow(Activity activity, @NonNull String sku, @NonNull String type) {
		// The inventory is queried first, so launchPurchase can refuse the flow when a purchase of
		// this type already exists.
		CompletableAsyncResult<PurchaseResult> result = new CompletableAsyncResult<>();
		billingManager
		   .queryInventory(type)
		   .onResult(inventoryResult -> launchPurchase(activity, sku, type, result, inventoryResult));
		return result;
	}

	/**
	 * Returns {@link AsyncResult} which delivers the {@link InventoryResult} of the operation.
	 *
	 * @param type - type of products to fetch
	 * @return AsyncResult
	 */
	@Override
	public AsyncResult<InventoryResult> queryProductDetails(@NonNull String type) {
		return billingManager.queryInventory(type);
	}

	/**
	 * @param sku - SKU of item to release
	 */
	@Override
	public void acknowledgePurchase(@NonNull String sku) {
		billingManager.releaseConnection(sku);
	}

	/**
	 * Returns LiveData which returns updated list of {@link SkuDetails}.
	 */
	@Override
	public LiveData<List<SkuDetails>> getSkuDetails() {
		return billingManager.getSkuDetailsLiveData();
	}

	/**
	 * Returns stream of purchase results.
	 */
	@Override
	public LiveValue<PurchaseResult> observePurchases() {
		return billingManager.getPurchaseStream();
	}

	/**
	 * Sent as the payload to both the purchase flow and the upgrade flow.
	 */
	public final String getPayload() {
		return getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.ecpSeatId);
	}

	public LiveData<List<PurchaseHistoryRecord>> getPurchaseHistory() {
		return billingManager.getPurchaseHistoryLiveData();
	}

	public LiveData<List<Purchase>> getActivePurchases() {
		return billingManager.getPurchasesLiveData();
	}

	public LiveData<Boolean> getPurchasedState() {
		return purchasedState;
	}

	/**
	 * An upgrade needs the old SKU's purchase to be in the inventory. Without it the result is
	 * ITEM_NOT_OWNED with both SKUs and state NONE.
	 */
	private void launchUpgrade(String oldSku, Activity activity, String sku, int prorateMode,
	                           String type, CompletableAsyncResult<PurchaseResult> result, InventoryResult inventoryResult) {
		if (inventoryResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
			Purchase oldPurchase = SkuMapper.findPurchase(oldSku, inventoryResult.getPurchases());
			if (oldPurchase != null) {
				billingManager.launchUpgradeFlow(activity, sku, oldPurchase, prorateMode, getPayload(), type).onResult(result::complete);
			} else {
				WizardNavigator.StepPageBuilder event = WizardNavigator.stepPage();
				event.put("detail", "Requesting upgrade purchase but old purchase doest not exists");
				event.put("oldSku", oldSku);
				// Assumes a current license exists when this event is reported.
				event.put("pID", getViewModel2(LicenseState2.class).getCurrentLicense().getEndTime());
				event.start(BillingEventType.UPGRADE_NOT_ALLOWED);
				OperationResult3.Builder builder = OperationResult3.newBuilder();
				builder.setStatusCode(BillingClient.BillingResponseCode.ITEM_NOT_OWNED);
				builder.setMessage("Old sku item not owned: " + oldSku);
				OperationResult3 operationResult = builder.build();
				PurchaseState state = PurchaseState.NONE;
				result.complete(new PurchaseResult(operationResult, sku, oldSku, state));
			}
		} else {
			OperationResult3.Builder builder = OperationResult3.newBuilder();
			builder.setStatusCode(inventoryResult.getResponseCode());
			builder.setMessage(inventoryResult.getBillingResult().getMessage());
			OperationResult3 operationResult = builder.build();
			PurchaseState state = PurchaseState.NONE;
			result.complete(new PurchaseResult(operationResult, sku, oldSku, state));
		}
	}

	@Override
	public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
	}

	@Override
	public <T extends ComponentEventRouter> T getViewModel2(Class<T> viewModelClass) {
        return (T) ComponentAccessKt.getFeature(this, viewModelClass);
	}

	@Override
	public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
	}

	@Override
	public <T extends ServiceProvider> T getPresenter(Class<T> moduleClass) {
        return (T) ComponentAccessKt.getComponent(this, moduleClass);
	}

	@Override
	public <T extends BaseCallback> T getRouter(Class<T> apiClass) {
        return (T) ComponentAccessKt.getModule(this, apiClass);
	}

	@Override
	public void onApplicationReload() {
		// Nothing to reload: the purchases and products are read back from the local billing
		// database.
	}

}
