/*
 * Edits or deletes one trusted SIM from the antitheft list. The page is built with a list index,
 * clones that item from the shared list view model, and lets the user rename it under name
 * validation or remove it. Save and delete hand the clone to the view model. Its live data later
 * reports the outcome to onDeleteResult, which returns to the list page with the code kept in
 * mListPageResult.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.gui.aura.custom_views.AuraEditText;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

@AnalyticsName(value = "Antitheft - Edit Trusted SIM")
public class AntitheftTrustedSimDetailPage extends PageCommonFragment implements ActionBarProvider, BottomBarHost {

    /**
     * @return fragment with given index in its arguments
     * @param simIndex does not reference the object itself but only its index in the list
     */
    public static AntitheftTrustedSimDetailPage newInstance(int simIndex) {
        AntitheftTrustedSimDetailPage fragment = new AntitheftTrustedSimDetailPage();
        // The index lives in the arguments bundle, which the framework restores when it recreates
        // the fragment.
        fragment.setTrustedSimIndex(simIndex);
        return fragment;
    }

    public AuraEditText mNameEditText;
    public SimProfile mTrustedSim;
    public ItemListViewModel3 mTrustedSimViewModel;
    public SecurityStatusViewModel mAntitheftViewModel;
    /**
     * Result code for the list page. setResultCode sets it, a delete that empties the list raises
     * it to 1, and openListPage clears it.
     */
    public int mListPageResult = 0;

    //region PageFragment implementation

    @Override public int getLayoutRes() {
        return R.layout.antitheft_trusted_sim_detail_page;
    }

    @Override public ViewGroup createView(Context context) {
        return ActionBarFactory.createContainer(this, context);
    }

    @Override public EmsActionBar createActionBar(Context context) {
        return ActionBarFactory.createActionBar(this, context);
    }

    @Override public ViewGroup createContentView(Context context) {
        return BottomBarFactory.createContainer(this, context);
    }

    @Override public EmsButtonsBottomBar createBottomBar(Context context) {
        return BottomBarFactory.createBottomBar(this, context);
    }

    @Override public ViewGroup getBottomBarView() {
        return BottomBarAccessor.getBottomBar(this);
    }

    @Override public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }

    public final void setTrustedSimIndex(int simIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt("trusted_sim_index", simIndex);
        setArguments(bundle);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the unsaved text so that initViews can put it back over the stored name after
        // recreation.
        outState.putString("trusted_sim_name", mNameEditText.getText().toString());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setClickable(true);

        ((EmsActionBar) getContainer()).setTitle(R.string.antitheft_menu_item_trusted_sims);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.common_save);

        // initViews must run first, because bindSaveEnabled wires the validator to mNameEditText,
        // which initViews looks up.
        initViews(view, savedInstanceState);
        bindSaveEnabled();

        LocaleUtils.refreshView(view);
    }

    @Override public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle args) {
        super.onFragmentResult(requestCode, resultCode, args);

        // Request code 1 is the remove confirmation opened by onDeleteClicked. On OK the clone
        // goes to selectItem with result 1; any other request or result is ignored.
        if (1 == requestCode && Activity.RESULT_OK == resultCode) {
            mTrustedSimViewModel.selectItem(mTrustedSim);
            setResultCode(1);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Without an allowed connection, back returns to the list page with result 1 and the press
        // is consumed. Otherwise the default handling runs.
        if (!mAntitheftViewModel.isConnectionAllowed()) {
            openListPage(1);
        } else {
            return super.onBackPressed();
        }

        return true;
    }
    //endregion

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both view models are fetched here, before onViewCreated reads them. The observer is
        // bound to this fragment's lifecycle and passes each event to onDeleteResult.
        mAntitheftViewModel = getViewModel(SecurityStatusViewModel.class);

        mTrustedSimViewModel = getViewModel(ItemListViewModel3.class);
        mTrustedSimViewModel.getLiveData().observe(this, event -> onDeleteResult(event));
    }

    //region Helpers

    public final void openListPage(int resultCode) {
        // Clears the stored result first, so only the argument reaches navigateBackTo. This is why
        // onBackPressed always sends 1.
        mListPageResult = 0;
        getNavigator().getPageState().navigateBackTo("antitheft_trusted_sim_list_page", resultCode);
    }

    public final int getTrustedSimIndex() {
        return this.getArguments().getInt("trusted_sim_index");
    }

    public final void bindSaveEnabled() {
        // Each validation verdict on the name field drives the Save button's setEnabled. refresh
        // applies the rule to the initial text at once instead of waiting for an edit.
        FieldValidator simNameValidator = new FieldValidator(mNameEditText, TextValidators.NAME);
        simNameValidator.addListener(((EmsButtonsBottomBar) getBottomBarView()).getRightButton()::setEnabled);
        simNameValidator.refresh();
    }

    //endregion

    //region helpers - creators

    public final void initViews(View view, @Nullable Bundle savedInstanceState) {
        TextView headerTextView = view.findViewById(R.id.antitheft_trusted_sim_detail_header);
        mNameEditText = view.findViewById(R.id.antitheft_trusted_sim_detail_name);

        mTrustedSim = mTrustedSimViewModel.getItem(getTrustedSimIndex()).clone(); //copy to enable modifying separately

        ((EmsActionBar) getContainer()).addIconButton(R.id.action_bar_icon_button_delete
                                                      , R.drawable.action_button_delete
                                                      , this::onDeleteClicked);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(this::onSaveClicked);

        headerTextView.setText(R.string.antitheft_edit_sim);

        if (savedInstanceState != null) {
            String name = savedInstanceState.getString("trusted_sim_name");
            mTrustedSim.setName(name);
        }

        mNameEditText.setText(mTrustedSim.getName());
    }
    //endregion

    //region helpers - click listeners

    public final void onDeleteResult(DetectionResult bag) {
        // Called for every live data event. An active event returns to the list: a DELETE that
        // leaves zero items sends 1, otherwise the stored code is sent, for example 0 after a
        // save. An inactive event only shows a communication error toast, and the page stays open.
        if (bag.isActive()) {
            if (SqlAction.DELETE == bag.getStatus() && 0 == mTrustedSimViewModel.getItemCount()) {
                mListPageResult = 1;
            }
            openListPage(mListPageResult);
        } else {
            ActivityUtils.makeToast(R.string.common_communication_error);
        }
    }

    private void onDeleteClicked(View view) {
        // Only a SIM whose IMSI equals the view model's title asks for confirmation first, and the
        // answer arrives in onFragmentResult. Any other SIM goes to selectItem at once with result
        // 0.
        if (mTrustedSim.getImsi().equals(mTrustedSimViewModel.getTitle())) {
            RemoveTrustedSimDialog.newInstance(R.string.antitheft_remove_trusted_sim_confirmation_title,
                    R.string.antitheft_remove_trusted_sim_confirmation_description,
                    R.string.common_remove,
                    R.string.common_cancel)
                    .showChild(this, 1);
        } else {
            mTrustedSimViewModel.selectItem(mTrustedSim);
            setResultCode(0);
        }
    }

    private void onSaveClicked(View view) {
        // The page does not leave here. Navigation waits for the view model's event to reach
        // onDeleteResult.
        mTrustedSim.setName(mNameEditText.getText().toString());
        mTrustedSimViewModel.addItem(mTrustedSim);
        setResultCode(0);
    }
    //endregion

    public final void setResultCode(int resultCode) {
        mListPageResult = resultCode;
    }
}
