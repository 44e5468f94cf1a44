package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

/**
 * The promo code entry step of PromoCodeWizard (ID_INSERT_PROMO_CODE_STEP). A code in the licence
 * key form is handed back with PromoCodeActivationStep.PROMO_REQUEST_CODE (licence key activation),
 * any other code with RESULT_OK (-1, applied as a referral or promo code). The "promo_code"
 * argument prefills the field.
 */
@AnalyticsName("Insert promo code")
public class InsertPromoCodeFragment extends PageCommonFragment implements ActionBarProvider, BottomBarHost, PageHost {
    public static final String KEY_PROMO_CODE = "promo_code";

    public EditText codeInput;

    @Override
    public int getLayoutRes() {
        return R.layout.insert_promo_code_page;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((EmsActionBar) getContainer()).setTitle(R.string.drawer_apply_promo_code);
        ((EmsActionBar) getContainer()).setHelpPage(PageArguments.PROMO_CODES);
        codeInput = view.findViewById(R.id.insert_promo_edit_text);
        codeInput.setText(getArgumentsOrEmpty().getString(KEY_PROMO_CODE, ""));
        codeInput.addTextChangedListener(new TextChangeListener() {
            @Override
            public void onTextUpdated(Editable editable, String previousText) {
                updateActivateButton();
            }
        });

        EmsButtonsBottomBar bottomBar = (EmsButtonsBottomBar) getBottomBarView();
        bottomBar.setRightButtonText(R.string.activation_activate);
        bottomBar.setRightButtonVisible(true);
        bottomBar.setLeftButtonVisible(false);
        bottomBar.setRightClickListener(this::onActivateClicked);
        updateActivateButton();
    }

    private void onActivateClicked(View view) {
        submitCode(codeInput.getText().toString());
    }

    /**
     * A blank code cannot be sent.
     */
    public final void updateActivateButton() {
        ((EmsButtonsBottomBar) getBottomBarView()).getRightButton()
                .setEnabled(!StringUtils2.isBlank(codeInput.getText().toString()));
    }

    /**
     * Hands the trimmed code to the wizard step; a code in the licence key form goes, upper-cased
     * as the licence key page sends it, to the licence key activation.
     */
    public final void submitCode(String text) {
        String code = text.trim();
        EventLogger logger = getViewModel(EventLogger.class);
        if (TextValidators.LICENSE_KEY.isValid(code)) {
            logger.logEvent(AnalyticsEvent2.PROMO_CODES_INSERT_PROMO_CODE_LICENSE_KEY);
            deliverResult(PromoCodeActivationStep.PROMO_REQUEST_CODE, StringUtils2.toUpperCaseUs(code));
        } else {
            logger.logEvent(AnalyticsEvent2.PROMO_CODES_INSERT_PROMO_CODE);
            deliverResult(-1, code);
        }
    }
}
