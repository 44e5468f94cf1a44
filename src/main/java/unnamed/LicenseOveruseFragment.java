/*
 * Shows a license-overuse page with a title, two instruction links and a bottom bar offering skip
 * and buy. Skip dismisses with RESULT_CANCELED and buy dismisses with RESULT_OK. Each instruction
 * link opens a child dialog with request code 0, and that dialog's result picks buying, the
 * account portal or a knowledge base article. Presenter, action-bar, bottom-bar and container
 * duties required by the implemented interfaces are all delegated to helper classes with this
 * fragment as argument.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

public class LicenseOveruseFragment extends PageCommonFragment
        implements ActionBarProvider, PageHost, BottomBarHost {

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        // The super call must come first, since the title and bottom bar are reached through
        // getContainer and getBottomBarView, which depend on the views built by createView and
        // createContentView.
        super.onViewCreated(view, savedInstanceState);

        ((EmsActionBar) getContainer()).setTitle(R.string.activation_enter_license_key);

        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.activation_license_overuse_buy_license);
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonText(R.string.common_skip);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(v -> onBuyLicenseClick(v));
        ((EmsButtonsBottomBar) getBottomBarView()).getLeftButton()
                .setOnClickListener(v -> onSkipClick(v));

        ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonVisible(true);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonVisible(true);

        setupInstructions(view);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle args) {
        super.onFragmentResult(requestCode, resultCode, args);

        // Results from both instruction dialogs arrive here because both use request code 0; a
        // cancel result or missing arguments do nothing.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && args != null) {
            // A missing action key yields an empty string, which matches none of the three
            // actions.
            String action = args.getString("action_key", "");

            if ("buy_license".equals(action)) {
                buyLicense();

            } else if ("open_my_eset".equals(action)) {
                openAccountPortal();

            } else if ("open_knowledge_base".equals(
                    action)) {

                openKnowledgeBase();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Skip dismisses with RESULT_CANCELED, while both the buy button and the dialog's buy_license
     * action end in RESULT_OK.
     */
    public final void onSkipClick(View v) {
        dismissWithResult(Activity.RESULT_CANCELED);
    }

    private void onBuyLicenseClick(View v) {
        buyLicense();
    }

    public final void buyLicense() {
        dismissWithResult(Activity.RESULT_OK);
    }

    public final void openKnowledgeBase() {
        IntentLauncher.openUri(KnowledgeBaseUrls.buildKnowledgeBaseUri("kb6980"));
    }

    public final void openAccountPortal() {
        IntentLauncher.openUri(Uri.parse("https://account.vendor.example"));
    }

    /**
     * Requires the four TextViews of wizard_leaked_license_page; the owner and user texts are
     * passed through MarkupSpanner and are clickable, while the description and instructions are
     * rendered as HTML without listeners.
     */
    public final void setupInstructions(final View view) {
        TextView ownerInstructions =
                (TextView) view.findViewById(R.id.text_license_overuse_owner_instructions);
        ownerInstructions.setText(MarkupSpanner.applyAllTags(
                ResourceHelper.getString2(R.string.activation_license_overuse_instructions_link_owner)));
        ownerInstructions
                .setOnClickListener(v -> onOwnerInstructionsClick(v));

        TextView userInstructions =
                (TextView) view.findViewById(R.id.text_license_overuse_user_instructions);
        userInstructions.setText(MarkupSpanner.applyAllTags(
                ResourceHelper.getString2(R.string.activation_license_overuse_instructions_link_user)));
        userInstructions.setOnClickListener(v -> onUserInstructionsClick(v));

        TextView description =
                (TextView) view.findViewById(R.id.text_license_overuse_description);
        description.setText(
                ResourceHelper.getHtml(R.string.activation_license_overuse_description));

        TextView instructions =
                (TextView) view.findViewById(R.id.text_license_overuse_instructions);
        instructions.setText(
                ResourceHelper.getHtml(R.string.activation_license_overuse_instructions));
    }

    public final void onOwnerInstructionsClick(View v) {
        new LicenseOveruseDialog2().showChild(this, 0);
    }

    public final void onUserInstructionsClick(View v) {
        new LicenseOveruseUserDialog().showChild(this, 0);
    }

    /**
     * Presenter-related calls go to PresenterBridge with this fragment, so dismissal, cancel,
     * results, saved state and back handling all live there.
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
    public int getLayoutRes() {
        return R.layout.wizard_leaked_license_page;
    }

    @Override
    public void cancel() {
        PresenterBridge.cancel(this);
    }

    @Override
    public void deliverResult(int what, Object arg) {
        PresenterBridge.deliverResult(this, what, arg);
    }

    /**
     * The outer container comes from ActionBarFactory and the content container from
     * BottomBarFactory, which is what lets onViewCreated cast them to EmsActionBar and
     * EmsButtonsBottomBar.
     */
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
    public void saveInstanceState(Bundle state) {
        PresenterBridge.saveInstanceState(this, state);
    }

    @Override
    public boolean handleBackPressed() {
        return PresenterBridge.handleBackPressed(this);
    }
}
