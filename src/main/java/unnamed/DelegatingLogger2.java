package unnamed;

/**
 * Open, close and failure go to AnalyticsEvents with this logger as the source. Only purchase
 * errors reach the fragment.
 */
public final class DelegatingLogger2 implements LogSink {

  public final UpgradeToPremiumFragment fragment;

  public DelegatingLogger2(UpgradeToPremiumFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onOpen(BillingError billingError, String purchaseType) {
    AnalyticsEvents.logOpen(this, billingError, purchaseType);
  }

  @Override
  public void onClose(BillingError billingError, String purchaseType) {
    AnalyticsEvents.logClose(this, billingError, purchaseType);
  }

  @Override
  public void onFailure(String purchaseType) {
    AnalyticsEvents.logFailure(this, purchaseType);
  }

  @Override
  public final void onPurchaseError(String purchaseType) {
    fragment.onPurchaseError(purchaseType);
  }
}
