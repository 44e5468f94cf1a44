/*
 * Shows a page asking the user to accept updated license terms, with a text holding two clickable
 * links and one accept button in the bottom bar. Accepting dismisses the page with
 * Activity.RESULT_OK, and the EULA link dismisses it with result code 1. The privacy-policy link
 * instead sends an event to the ProtectionEventHandler view model and leaves the page open. Most
 * other overrides pass the page to PresenterBridge, or to factory and accessor helpers that build
 * and find the action bar, content container and bottom bar.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

public class EulaUpdatePage extends PageCommonFragment implements ActionBarProvider, BottomBarHost, PageHost {

    /**
     * The clicked view is not used; a tap always gives the same result.
     */
    private void onAcceptClicked(View v) {
        setResult(Activity.RESULT_OK);
    }

    /**
     * Link ids come from the SpanClickHandler set up in onViewCreated; an id other than the two
     * named here does nothing.
     */
    private void onEulaLinkClicked(String linkId) {
        if ("EULA".equals(linkId)) {
            // Code 1 differs from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can tell a
            // EULA-link tap apart from acceptance or cancel.
            setResult(1);
        } else if ("PRIVACY_POLICY".equals(linkId)) {
            getViewModel(ProtectionEventHandler.class).onEvent(PageArguments.PRIVACY_POLICY);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The super call runs first so the container and bottom bar exist before their title,
        // button text and listener are set.
        super.onViewCreated(view, savedInstanceState);
        ((EmsActionBar) getContainer()).setTitle(R.string.full_product_name);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.startup_accept);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener((v) -> onAcceptClicked(v));
        TextView eulaLink = (TextView) view.findViewById(R.id.eula_link);
        SpanClickHandler clickHandler = new SpanClickHandler();
        clickHandler.setListener((s) -> onEulaLinkClicked(s));
        // The handler must mark the link spans on this SpannableString before setText, or the text
        // is shown without clickable parts.
        SpannableString span = new SpannableString(ResourceHelper.getCharSequence(R.string.eula_and_privacy_accept_v2));
        clickHandler.applyTo(span);
        eulaLink.setText(span);
        // Without LinkMovementMethod the TextView does not send taps to clickable spans, so
        // neither link would react.
        eulaLink.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public boolean isBackEnabled() {
        // Back is enabled only while PresenterBridge reports a presenter for this page.
        return PresenterBridge.hasPresenter(this);
    }

    public void setResult(int resultCode) {
        PresenterBridge.dismissWithResult(this, resultCode);
    }

    /** {@inheritDoc} */
    @Override
    public int getLayoutRes() {
        return R.layout.eula_and_privacy_update_page;
    }

    /** {@inheritDoc} */
    @Override
    public void cancel() {
        PresenterBridge.cancel(this);
    }

    /** {@inheritDoc} */
    @Override
    public void deliverResult(int id, Object data) {
        PresenterBridge.deliverResult(this, id, data);
    }

    /** {@inheritDoc} */
    @Override
    public ViewGroup createView(Context context) {
        return ActionBarFactory.createContainer(this, context);
    }

    /** {@inheritDoc} */
    @Override
    public EmsActionBar createActionBar(Context context) {
        return ActionBarFactory.createActionBar(this, context);
    }

    /** {@inheritDoc} */
    @Override
    public ViewGroup createContentView(Context context) {
        return BottomBarFactory.createContainer(this, context);
    }

    /** {@inheritDoc} */
    @Override
    public EmsButtonsBottomBar createBottomBar(Context context) {
        return BottomBarFactory.createBottomBar(this, context);
    }

    /** {@inheritDoc} */
    @Override
    public ViewGroup getBottomBarView() {
        return BottomBarAccessor.getBottomBar(this);
    }

    /** {@inheritDoc} */
    @Override
    public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }

    /** {@inheritDoc} */
    @Override
    public void saveInstanceState(Bundle bundle) {
        PresenterBridge.saveInstanceState(this, bundle);
    }

    /** {@inheritDoc} */
    @Override
    public boolean handleBackPressed() {
        return PresenterBridge.handleBackPressed(this);
    }
}
