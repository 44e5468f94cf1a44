/*
 * A lock-screen page where the user fills in a customer care form and sends it. onInit wires the
 * form, buttons and error panel, pre-fills the issue fields from ConfigurationModel, and lets
 * validation enable or disable Send. Send copies the form into a new ConnectionAccount and passes
 * it to ConfigurationModel.toggleOption. On success the page navigates back; on failure it
 * disables the form and replaces Send with an OK button that navigates back. setNavigationObserver
 * must be called first, because navigateBack uses navigator without a null check.
 */
package com.quanorix.ems.antitheft.newgui.devicelock;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems.customercare.page.CustomerCareFormComponent;
import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.AsyncPageComponent;

import unnamed.ResourceHelper;
import unnamed.ConfigurationModel;
import unnamed.ViewUtils;
import unnamed.ConnectionAccount;
import unnamed.StringUtils2;

public class DeviceLockCustomerSupportPageComponent extends AsyncPageComponent {

    public CustomerCareFormComponent customerCareForm;
    public Button sendButton;
    public Button okButton;
    public ViewGroup errorLayout;
    public DeviceLockActivity.DeviceLockNavigator navigator;
    public ConfigurationModel configurationModel;

    public DeviceLockCustomerSupportPageComponent(@NonNull Context context) {
        super(context);
    }

    public DeviceLockCustomerSupportPageComponent(@NonNull Context context,
                                                  @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DeviceLockCustomerSupportPageComponent(@NonNull Context context,
                                                  @Nullable AttributeSet attrs,
                                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayout() {
        return R.layout.device_unlock_customer_support_page_component;
    }

    /**
     * Tapping the form area hides the soft keyboard.
     */
    private void onFormClick(View view) {
        ViewUtils.hideKeyboard(this);
    }

    private void onSendClick(View view) {
        submitForm();
    }

    private void onOkClick(View view) {
        navigateBack();
    }

    private void setSendEnabled(boolean valid) {
        sendButton.setEnabled(valid);
    }

    public final void navigateBack() {
        navigator.navigate(DeviceLockActivity.DeviceLockNavigator.BACK);
    }

    public final void submitForm() {
        // Hides any error panel left from an earlier attempt before trying again.
        errorLayout.setVisibility(View.GONE);
        ConnectionAccount request = new ConnectionAccount();

        customerCareForm.fillRequest(request);

        // The boolean result of toggleOption decides the outcome: true navigates back, false shows
        // the error state.
        if (configurationModel.toggleOption(request)) {
            navigateBack();
        } else {
            showError();
        }
    }

    public final void showError() {

        // After a failure the form stays disabled and Send stays hidden, so the only way forward
        // is OK, which navigates back.
        customerCareForm.setEnabled(false);

        sendButton.setVisibility(GONE);
        okButton.setVisibility(VISIBLE);
        errorLayout.setVisibility(VISIBLE);

        // Posting defers the scroll until after the visibility changes above have been laid out,
        // so the OK button has its final position when its bounds are measured.
        post(this::scrollFormIntoView);
    }

    private void scrollFormIntoView() {
        Rect rect = new Rect();
        // getDrawingRect gives the button's bounds in its own coordinates; passing false to
        // requestRectangleOnScreen lets the parents scroll it into view with animation.
        okButton.getDrawingRect(rect);
        okButton.requestRectangleOnScreen(rect, false);
    }

    public void setNavigationObserver(DeviceLockActivity.DeviceLockNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void onInit(@NonNull LifecycleOwner owner, @NonNull Context context) {
        super.onInit(owner, context);

        customerCareForm = findViewById(R.id.customer_care_form);
        customerCareForm.setOnClickListener(this::onFormClick);

        sendButton = findViewById(R.id.send_button);
        sendButton.setOnClickListener(this::onSendClick);

        okButton = findViewById(R.id.ok_button);
        okButton.setOnClickListener(this::onOkClick);

        errorLayout = findViewById(R.id.error_layout);
        errorLayout.setVisibility(View.GONE);

        configurationModel = getViewModel(ConfigurationModel.class);

        // The installation id becomes the issue description. When StringUtils2.isBlank reports it
        // as blank, a fixed customer care text is used instead.
        String description = configurationModel.getInstallationId();
        if (StringUtils2.isBlank(description)) {
            description = ResourceHelper.getString(R.string.antitheft_reset_password_customer_care_desc);
        }

        customerCareForm.fillIssueFields(configurationModel.getLicenseState(), description);
        customerCareForm.setCaseTypes(configurationModel.getFeatureList());

        // Preselects fixed case and issue identifiers; this call comes after the case types are
        // set.
        customerCareForm.selectCaseAndIssue("Anti-Theft", "Otherantitheft");

        // The validation callback switches sendButton on and off as the form becomes valid or
        // invalid.
        customerCareForm.setupValidation(this::setSendEnabled);
    }
}
