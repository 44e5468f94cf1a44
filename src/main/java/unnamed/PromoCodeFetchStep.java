package unnamed;

import androidx.annotation.Nullable;

public class PromoCodeFetchStep extends PermissionStep {
  @Override
  public void activate() {
    super.activate();
    startStep("ID_FETCH_PROMO_CODE_STEP");
  }

  @Override
  public void onResult(int i, @Nullable Object obj) {
    super.onResult(i, obj);
  }
}
