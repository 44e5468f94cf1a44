package unnamed;

/**
 * Open, close and failure go to AnalyticsEvents with this logger as the source. Only the action
 * (a purchase error) reaches the fragment.
 */
public final class DelegatingLogger2 implements LogSink {

  public final UpgradeToPremiumFragment fragment;

  public DelegatingLogger2(UpgradeToPremiumFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onOpen(OperationResult3 billingError, String purchaseType) {
    AnalyticsEvents.logOpen(this, billingError, purchaseType);
  }

  @Override
  public void onClose(OperationResult3 billingError, String purchaseType) {
    AnalyticsEvents.logClose(this, billingError, purchaseType);
  }

  @Override
  public void onFailure(String purchaseType) {
    AnalyticsEvents.logFailure(this, purchaseType);
  }

  @Override
  public final void onAction(String purchaseType) {
    fragment.onPurchaseError(purchaseType);
  }
}
