/*
 * Page for typing an unlock code of three groups of four letters or digits joined by dashes, and
 * submitting it for checking. onInit must run before the page is attached, because it fetches the
 * SettingsAccessor and CredentialsViewModel that attaching and submitting use. On attach, three
 * chained input filters are set on the code field, and a FieldValidator enables OK only while the
 * text matches codePattern. Pressing OK passes the text to CredentialsViewModel.verifyPassword and
 * shows failures as errors under the field.
 */
package com.quanorix.ems.antitheft.newgui.devicelock;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems.gui.aura.custom_views.AuraEditText;
import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.AsyncPageComponent;

import java.util.regex.Pattern;

import unnamed.CredentialsViewModel;
import unnamed.DeviceLockViewModel;
import unnamed.FieldValidator;
import androidx.lifecycle.LifecycleOwner;
import unnamed.ResourceHelper;
import unnamed.SettingsAccessor;
import unnamed.ActionType;

public class EnterUnlockCodePageComponent extends AsyncPageComponent {

    public SettingsAccessor deviceInfo;
    public CredentialsViewModel viewModel;

    public AuraEditText unlockCodeField;

    public EnterUnlockCodePageComponent(@NonNull Context context) {
        super(context);
    }

    public EnterUnlockCodePageComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EnterUnlockCodePageComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayout() {
        return R.layout.enter_unlock_code_page_component;
    }

    /**
     * Uppercases a to z in the inserted text and copies every other character unchanged. A
     * deletion inserts nothing, so the filter returns null and the edit goes through untouched.
     */
    public InputFilter upperCaseFilter = (src, start, end, dest, dstart, dend) -> {
        StringBuilder sb = null;
        int srcLength = end - start;
        if (srcLength > 0) {
            sb = new StringBuilder();
            for (int i = 0; i < srcLength; i++) {
                char c = src.charAt(start + i);
                if (c >= 'a' && c <= 'z') {
                    c = Character.toUpperCase(c);
                }
                sb.append(c);
            }
        }
        return sb != null ? sb.toString() : null;
    };

    /**
     * Adds the dashes while the user types at the end of the text. A character that lands at index
     * 3 or 8 is followed by a dash, so typing or pasting ABCDEFGHIJKL into an empty field gives
     * ABCD-EFGH-IJKL.
     */
    public InputFilter dashFormatFilter = (src, start, end, dest, dstart, dend) -> {

        //append only at the end of text
        if (dstart != dest.length() || dstart != dend || src.toString().contains("-")) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        int srcLength = end - start;
        for (int i = 0; i < srcLength; i++) {
            sb.append(src.charAt(start + i));
            // dstart is advanced for each character and each added dash, so it holds the index the
            // current character takes in the resulting text.
            boolean dashOnIndex = dstart == 3 || dstart == 8;
            if (dashOnIndex) {
                sb.append("-");
                dstart++;
            }
            dstart++;
        }

        return sb.toString();
    };

    /**
     * Trims the insertion so the whole text is at most 14 characters, the length of a full code
     * with its two dashes. With 13 characters present and 3 inserted, resultLength is 16, 2 too
     * many, so only the first inserted character is kept. An edit that fits returns null and is
     * accepted.
     */
    public InputFilter maxLengthFilter = (source, start, end, dest, dstart, dend) -> {
        int srcLength = end - start;
        int destLength = dest.length();
        int replacedLength = dend - dstart;
        int resultLength = (destLength - replacedLength) + srcLength;
        int maxLength = 14;
        boolean exceedsLimit = resultLength > maxLength;
        if (!exceedsLimit) {
            return null;
        }
        int correctLength = resultLength - (resultLength - maxLength);
        int newInputLength = srcLength - (resultLength - correctLength);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < newInputLength; i++) {
            sb.append(source.charAt(start + i));
        }
        return sb.toString();
    };

    @Override
    public void onInit(@NonNull LifecycleOwner owner, @NonNull Context context) {
        super.onInit(owner, context);
        deviceInfo = getViewModel(SettingsAccessor.class);
        viewModel = getViewModel(CredentialsViewModel.class);
    }

    @Override
    public void onLifecycleAttached(LifecycleOwner owner) {
        super.onLifecycleAttached(owner);

        // The offline notice stays visible unless DeviceLockViewModel reports that the device is
        // online.
        if (getViewModel(DeviceLockViewModel.class).isOnline()) {
            findViewById(R.id.device_offline_text).setVisibility(GONE);
        }
        unlockCodeField = findViewById(R.id.unlock_code);

        Button okButton = findViewById(R.id.ok_button);
        okButton.setOnClickListener(this::onOkClicked);

        FieldValidator fieldValidator = new FieldValidator(unlockCodeField, this::isValidCode);
        fieldValidator.addListener(enabled -> updateOkButton(okButton, enabled));
        fieldValidator.refresh();

        // The filters run in array order. Uppercasing comes first, so the later filters see the
        // final characters. The length cap comes last, so it counts the dashes just added.
        unlockCodeField.getEditText().setFilters(new InputFilter[]{upperCaseFilter, dashFormatFilter, maxLengthFilter});

        TextView step2_desc = findViewById(R.id.step2_desc);
        step2_desc.setText(ResourceHelper.getFormattedHtml(R.string.lock_forgotten_offline_details_steps_2, deviceInfo.getStringOrEmpty()));
    }

    private void onOkClicked(View view) {
        showUnlockError();
    }

    private boolean isValidCode(String s) {
        return codePattern.matcher(s).matches();
    }

    /**
     * Clears the field's error message whenever the code is invalid, so a message from an earlier
     * check does not stay while the user edits.
     */
    private void updateOkButton(Button okButton, boolean enabled) {
        okButton.setEnabled(enabled);

        if (!enabled) {
            unlockCodeField.setErrorMessage("");
        }
    }

    /**
     * Needs exactly 14 characters with dashes at indices 4 and 9. This is the shape that
     * dashFormatFilter builds and maxLengthFilter allows.
     */
    public Pattern codePattern = Pattern.compile("[A-Z0-9]{4}-[A-Z0-9]{4}-[A-Z0-9]{4}");

    /**
     * Checks the current text through CredentialsViewModel. Only the expired, wrong-device and
     * invalid results set an error; any other result leaves the field as it was.
     */
    public final void showUnlockError() {
        String unlockCode = unlockCodeField.getText().toString();
        ActionType passwordVerificationResult = viewModel.verifyPassword(unlockCode);

        switch (passwordVerificationResult) {
            case FAILED_EXPIRED:
                unlockCodeField.setError(ResourceHelper.getString(R.string.lock_unlock_code_expired));
                break;
            case FAILED_WRONG_DEVICE:
                unlockCodeField.setError(ResourceHelper.getString(R.string.lock_unlock_code_wrong_device));
                break;
            case FAILED_INVALID:
                unlockCodeField.setError(ResourceHelper.getString(R.string.lock_unlock_code_invalid));
                break;
        }
    }
}
