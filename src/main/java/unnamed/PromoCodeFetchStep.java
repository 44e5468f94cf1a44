/*
 * A step that sets its page id after the base onEnter runs. Step results pass unchanged to the
 * base class.
 */
package unnamed;

import androidx.annotation.Nullable;

public class PromoCodeFetchStep extends BaseStepActivity {
  @Override
  public void onEnter() {
    super.onEnter();
    setPageId("ID_FETCH_PROMO_CODE_STEP");
  }

  @Override
  public void onStepResult(int resultCode, @Nullable Object data) {
    super.onStepResult(resultCode, data);
  }
}
