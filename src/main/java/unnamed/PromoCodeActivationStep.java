/*
 * Step that shows the promo code page, seeded with any promo code from its input, and turns the
 * page's result into an enqueued action.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class PromoCodeActivationStep extends BaseStepActivity {

    public static int PROMO_REQUEST_CODE = 10;

    @Override
    public void onEnter() {
        super.onEnter();
        Bundle bundle = new Bundle();

        Object data = getData();
        if (data instanceof Bundle) {
            // Only Bundle input is read; a missing key is stored as an empty string.
            bundle.putString("promo_code", ((Bundle) data).getString("promo_code", ""));
        }

        showPage("ID_INSERT_PROMO_CODE_STEP", bundle);
    }

    @Override
    public void onStepResult(int code, @Nullable Object data) {

        // Data must be a String or null, or this cast throws; codes other than -1 and 10 only
        // reach the superclass.
        String promoCode = (String) data;
        if (code == -1) {
            getViewModel2(SettingsStorage.class).enqueueWith(EventKeys.stringKpThirdKey, promoCode);
        } else if (code == PROMO_REQUEST_CODE) {
            getViewModel2(SettingsStorage.class).enqueueBridged(LicenseActivationTypes.LICENSE_KEY_ACTIVATION, PreferenceKeys.groupKey, new ActivationEvent(ActivationEvent.Source.FRONTEND_ACTIVATION, new LicenseKeyData(promoCode)));
        }

        super.onStepResult(code, data);
    }

}
