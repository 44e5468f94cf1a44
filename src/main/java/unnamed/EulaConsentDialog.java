/*
 * Shows a consent dialog for sending data. When the view is created, it titles the action bar,
 * labels the bottom bar's left button decline and its right button accept, and renders a
 * description with clickable spans. Accept and decline write true or false to
 * NetworkDataViewModel's sending flag and then close through onBackPressed2. The "EULA" link sets
 * result EULA_REQUEST_CODE before closing, and cancelling sets RESULT_CANCELED. The create and get
 * overrides delegate building the action bar, content and bottom bar to factory and accessor
 * helpers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.actionbars.EmsDialogActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

/**
 * Confirmation dialog composed of message and buttons allowing user to give consent or deny sending data.
 */
@AnalyticsName("Connected home - Enable sending data")
public class EulaConsentDialog extends PageCommonFragment implements ButtonsBottomBarProvider, DialogActionBarProvider {
    /**
     * Result code sent when the EULA link is tapped, 100 as initialised; it is static and not
     * final, so any code can reassign it.
     */
    public static int EULA_REQUEST_CODE = 100;

    @Override
    public int getLayoutRes() {
        return R.layout.enable_sending_network_data_confirmation_dialog;
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        // After the superclass setup, the casts below assume getContainer returns an
        // EmsDialogActionBar and getBottomBarView an EmsButtonsBottomBar; any other type throws
        // ClassCastException.
        super.onViewCreated(rootView, savedInstanceState);

        ((EmsDialogActionBar) getContainer()).setTitle(R.string.eula_and_privacy_end_user_agreement);

        ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonText(R.string.startup_decline);
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftClickListener(v -> onDeclineClicked(v));

        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.startup_accept);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(v -> onAcceptClicked(v));

        // The listener receives the key of the tapped span; applyTo then attaches the handler's
        // spans to the description text.
        SpanClickHandler spanClickHandler = new SpanClickHandler();
        spanClickHandler.setListener(key -> onLinkClicked(key));

        SpannableString description = new SpannableString(ResourceHelper.getCharSequence(R.string.eula_accept_v2));
        spanClickHandler.applyTo(description);
        TextView descriptionView = rootView.findViewById(R.id.confirmation_description);
        descriptionView.setText(description);
        // Without LinkMovementMethod, the spans would be drawn but taps on them would not reach
        // the click handler.
        descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        // Runs after the text is set, so the refresh also covers the new description.
        LocaleUtils.refreshView(rootView);
    }

    private void onLinkClicked(String linkKey) {
        // Only the "EULA" key acts, and other keys are ignored; putting the constant first keeps a
        // null key from throwing.
        if ("EULA".equals(linkKey)) {
            setResult(EULA_REQUEST_CODE, null);
            onBackPressed2();
        }
    }

    private void onAcceptClicked(View view) {
        (getViewModel(NetworkDataViewModel.class)).setSendingEnabled(true);
        onBackPressed2();
    }

    private void onDeclineClicked(View view) {
        (getViewModel(NetworkDataViewModel.class)).setSendingEnabled(false);
        onBackPressed2();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // The cancel result is set after the superclass handling.
        setResult(Activity.RESULT_CANCELED, null);
    }

    @Override
    public ViewGroup createView(Context context) {
        return DialogViewFactory.createContentView(this, context);
    }

    @Override
    public EmsDialogActionBar createActionBar(Context context) {
        return DialogViewFactory.createActionBar(this, context);
    }

    @Override
    public ViewGroup createContentView(Context context) {
        return BottomBarFactory2.createBottomBarView(this, context);
    }

    @Override
    public EmsButtonsBottomBar createButtonsBottomBar(Context context) {
        return BottomBarFactory2.createDialogButtonsBottomBar(this, context);
    }

    @Override
    public ViewGroup getBottomBarView() {
        return BottomBarAccessor.getBottomBar(this);
    }

    @Override
    public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }
}
