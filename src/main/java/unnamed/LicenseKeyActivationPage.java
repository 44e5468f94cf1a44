/*
 * A page where the user enters a license key. A text watcher inserts hyphens between
 * four-character groups, a validator enables the activate button, and activation delivers the key
 * as the page result. Arguments can prefill the key and, with the automatic flag set, activate it
 * at once. The interface overrides at the end delegate to static helpers, passing this page.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quanorix.ems.gui.aura.custom_views.AuraEditText;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

import java.util.regex.Pattern;

public class LicenseKeyActivationPage extends PageCommonFragment implements ActionBarProvider, BottomBarHost, PageHost {
    /**
     * The validator's flag goes straight to the bottom bar's right button, so activation is
     * enabled only while the key passes TextValidators.LICENSE_KEY.
     */
    public final ObservableLoader.StateListener validityListener = z -> setActivateButtonEnabled(z);
    public FieldValidator keyValidator;
    public AuraEditText licenseKeyInput;

    public class LicenseKeyFormatWatcher extends TextChangeListener {
        /**
         * Read once per watcher; when this setting is off no hyphens are inserted, and
         * onViewCreated also hides the format hint.
         */
        public final boolean hyphenationEnabled = AppSettings3.getInstance3().backgroundSyncEnabled;
        /**
         * Matches one to four groups of four letters or digits joined by hyphens, such as "ABCD"
         * or "ABCD-EF12". A partial group such as "ABCD-E", or a trailing hyphen, does not match.
         */
        public final Pattern keyPattern = Pattern.compile("[a-zA-Z0-9]{4}(?:\\-[a-zA-Z0-9]{4}){0,3}");

        @Override
        public void onTextUpdated(Editable s, String previousText) {
            String text = s.toString();
            // Proceeds only when the text grew by appending at its end: "ABC" to "ABCD" passes,
            // while deletions, edits inside the text and same-length replacements return early.
            if (!text.startsWith(previousText) || text.length() == previousText.length()) {
                return;
            }
            insertHyphen(s);
        }

        public final void insertHyphen(Editable s) {
            // Typing the fourth character of "ABCD" yields "ABCD-". The pattern rejects a trailing
            // hyphen, so the appended "-" cannot cause a second append.
            if (hyphenationEnabled && keyPattern.matcher(s.toString()).matches()) {
                s.append("-");
            }
        }

        public LicenseKeyFormatWatcher() {
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.enter_license_key_page;
    }

    /**
     * The paste button replaces the input text with the clipboard text through clearLicenseKey.
     */
    private void onPasteClicked(View view) {
        clearLicenseKey();
    }

    private void onConverterClicked(View view) {
        openUsernamePasswordConverter();
    }

    private void onActivateClicked(View view) {
        activateLicense();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((EmsActionBar) getContainer()).setTitle(R.string.activation_enter_license_key);
        this.licenseKeyInput = (AuraEditText) view.findViewById(R.id.license_key_input);
        this.licenseKeyInput.getEditText().addTextChangedListener(new LicenseKeyFormatWatcher());
        this.keyValidator = new FieldValidator(this.licenseKeyInput, TextValidators.LICENSE_KEY);
        this.keyValidator.addListener(this.validityListener);
        this.keyValidator.refresh();
        View findViewById = view.findViewById(R.id.paste_key);
        // 0 and 8 are View.VISIBLE and View.GONE, so the paste button shows only if the clipboard
        // held text when the view was created.
        findViewById.setVisibility(ClipboardHelper.hasText() ? 0 : 8);
        findViewById.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                LicenseKeyActivationPage.this.onPasteClicked(view2);
            }
        });
        view.findViewById(R.id.license_key_format_info).setVisibility(AppSettings3.getInstance3().backgroundSyncEnabled ? 0 : 8);
        view.findViewById(R.id.username_password_converter).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                LicenseKeyActivationPage.this.onConverterClicked(view2);
            }
        });
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                LicenseKeyActivationPage.this.onActivateClicked(view2);
            }
        });
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.activation_activate);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonVisible(true);
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonVisible(false);
        // A blank or missing key leaves the input empty and ignores the auto-activate flag. A
        // non-blank key with the flag true is activated at once, without waiting for the button.
        String string = getArguments().getString("ARGUMENTS_LICENSE_KEY", "");
        boolean z = getArguments().getBoolean("ARGUMENTS_AUTOMATIC_ACTIVATION_EXECUTE", false);
        if (!StringUtils2.isBlank(string)) {
            this.licenseKeyInput.setText(string);
            if (z) {
                activateLicense();
            }
        }
        LocaleUtils.refreshView(view);
    }

    public final void clearLicenseKey() {
        AuraEditText licenseKeyInput = this.licenseKeyInput;
        // The input is only assigned in onViewCreated, so this guards against a call before the
        // view exists.
        if (licenseKeyInput != null) {
            licenseKeyInput.setText(ClipboardHelper.getText());
        }
    }

    public final void activateLicense() {
        // The input text goes through StringUtils2.toUpperCaseUs and is delivered with result code
        // -1. No validity check happens here, so the automatic path delivers a prefilled key
        // without the validator's check.
        deliverResult(-1, new LicenseKeyData(StringUtils2.toUpperCaseUs(this.licenseKeyInput.getText().toString())));
    }

    public final void setActivateButtonEnabled(boolean z) {
        ((EmsButtonsBottomBar) getBottomBarView()).getRightButton().setEnabled(z);
    }

    public final void openUsernamePasswordConverter() {
        getViewModel(DashboardCommand.class).openScreen();
    }

    /**
     * This and the following overrides pass this page to static helpers, which hold the shared
     * presenter, action-bar and bottom-bar behaviour.
     */
    @Override
    public boolean hasPresenter() {
        return PresenterBridge.hasPresenter(this);
    }

    @Override
    public void dismissWithResult(int resultCode) {
        PresenterBridge.dismissWithResult(this, resultCode);
    }

    @Override
    public void cancel() {
        PresenterBridge.cancel(this);
    }

    @Override
    public void deliverResult(int resultCode, Object result) {
        PresenterBridge.deliverResult(this, resultCode, result);
    }

    @Override
    public ViewGroup createView(Context context) {
        return ActionBarFactory.createContainer(this, context);
    }

    @Override
    public EmsActionBar createActionBar(Context context) {
        return ActionBarFactory.createActionBar(this, context);
    }

    @Override
    public ViewGroup createContentView(Context context) {
        return BottomBarFactory.createContainer(this, context);
    }

    @Override
    public EmsButtonsBottomBar createBottomBar(Context context) {
        return BottomBarFactory.createBottomBar(this, context);
    }

    @Override
    public ViewGroup getBottomBarView() {
        return BottomBarAccessor.getBottomBar(this);
    }

    @Override
    public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }

    @Override
    public void saveInstanceState(Bundle bundle) {
        PresenterBridge.saveInstanceState(this, bundle);
    }

    @Override
    public boolean handleBackPressed() {
        return PresenterBridge.handleBackPressed(this);
    }
}
