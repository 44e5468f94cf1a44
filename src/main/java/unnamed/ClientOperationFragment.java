/*
 * Screen that edits a ProtoMessage2 configuration and hands it back to its caller as an Intent
 * result. addLoadListener creates the config, stores it in the bundle and gives it to the
 * anonymous operationHelper. setOnRefresh writes the config back whenever one exists. The helper
 * reaches the UI through the contentHelper overlay. createResultIntent builds the reply from the
 * helper's config: showEmpty reports it with code -1 and onHostReady with code 0. onHostAction
 * calls applyConfig, which disables both the overlay and the helper.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

public class ClientOperationFragment extends BaseScreen2 {
    public static final ExtraKey operationParam = ExtraKey.PARAM_1;
    /**
     * The helper delegates its permission checks and requests to this fragment, and reaches the
     * header and result through it.
     */
    public SecurityAuditFragmentBase operationHelper = new SecurityAuditFragmentBase() {
        @Override
        public boolean isPermissionGranted(String permission) {
            return ClientOperationFragment.this.shouldShowRationale(permission);
        }

        @Override
        public void updateList() {
            super.updateList();
            View detachHeader = ClientOperationFragment.this.getHostState().getHeaderView();
            if (ClientOperationFragment.this.operationHelper.hasSelection()) {
                // 4 and 0 are View.INVISIBLE and View.VISIBLE. The header keeps its space but is
                // hidden while dismissable, and it is only touched when a selection exists.
                detachHeader.setVisibility(isDismissable() ? 4 : 0);
            }
        }

        public final boolean isDismissable() {
            // True only when a selection exists, nothing in it is selected, and no permission is
            // missing. For example, a selection with zero selected items and every permission
            // granted gives true, while one selected item gives false.
            return ClientOperationFragment.this.operationHelper.hasSelection() && !ClientOperationFragment.this.operationHelper.hasAnySelected() && !ClientOperationFragment.this.operationHelper.hasMissingPermission();
        }

        @Override
        public void applyConfig() {
            super.applyConfig();
            // Permissions are requested only in the dismissable state; the overlay and the helper
            // are disabled in every case.
            if (isDismissable()) {
                requestPermissions();
            }
            ClientOperationFragment.this.contentHelper.setEnabled(false);
            ClientOperationFragment.this.contentHelper.setPanelVisible(false);
            setEnabled(false);
        }

        @Override
        public void showEmpty() {
            ClientOperationFragment clientOperationFragment = ClientOperationFragment.this;
            // -1 is the value of Activity.RESULT_OK, so an empty state still returns the current
            // config as a success.
            clientOperationFragment.setActivityResult(-1, clientOperationFragment.createResultIntent());
        }

        @Override
        public void requestPermissionsFor(String[] permissions, int requestCodeScheme) {
            ClientOperationFragment.this.requestRuntimePermissions(permissions, requestCodeScheme);
        }
    };
    public OverlayDialogFragment contentHelper = new OverlayDialogFragment(LayoutIds.clientOperation) {
        @Override
        public void detachView(View root) {
            super.detachView(root);
            // Passes the detach on to the helper's host state, so both let go of the same root
            // view.
            operationHelper.getHostState().detachView(root);
        }
    };

    @Override
    public void addLoadListener(EnumBundle<ExtraKey> loadListener) {
        ProtoMessage2 config = new ProtoMessage2();
        loadListener.putParcelable(operationParam, config);
        // The helper keeps this config; createResultIntent later reads its mode and extension.
        this.operationHelper.setConfig(config);
    }

    @Override
    public void setOnRefresh(EnumKeyedBuilder<ExtraKey> refreshListener) {
        // The config is null until addLoadListener has run; until then nothing is written.
        if (this.operationHelper.getConfig() != null) {
            refreshListener.putObject(operationParam, this.operationHelper.getConfig());
        }
    }

    @Override
    public void onResume() {
        this.operationHelper.refresh();
    }

    @Override
    public void onActionSelected(int actionbarId) {
        this.operationHelper.onActionSelected(actionbarId);
        // The helper handles the action first, then the base class's item-click handling runs with
        // the same id.
        super.onItemClicked(actionbarId);
    }

    @Override
    public OverlayDialogFragment getHostState() {
        return this.contentHelper;
    }

    public Intent createResultIntent() {
        Intent destination = new Intent();
        // Needs a config: if this is called before addLoadListener, getConfig() is null and this
        // line throws a NullPointerException.
        destination.putExtra("EXTRA_CLIENT_OPERATION", this.operationHelper.getConfig().getMode());
        IntentExtras data = this.operationHelper.getConfig().getExtension();
        // The extension is optional; without it the intent carries only EXTRA_CLIENT_OPERATION.
        if (data != null) {
            data.writeTo(destination, "EXTRA_CLIENT_DATA");
        }
        return destination;
    }

    @Override
    public void onHostReady() {
        // 0 is the value of Activity.RESULT_CANCELED, yet the intent still carries the current
        // config.
        setHostResult(0, createResultIntent());
    }

    @Override
    public void onHostAction() {
        super.onHostAction();
        this.operationHelper.applyConfig();
        setBadgeCount(PermissionConstants.clientOperationTitle);
        setTargets(null, SecurityAuditFragmentBase.updateTrigger);
    }

    /**
     * Static helper for callers that build arguments: it puts the payload under operationParam and
     * returns the same builder for chaining.
     */
    public static EnumKeyedBuilder<ExtraKey> putOperationParam(EnumKeyedBuilder refreshListener, ProtoMessage2 operationPayload) {
        refreshListener.putObject(operationParam, operationPayload);
        return refreshListener;
    }

    public static ContentFragment2 getContentHelper(ClientOperationFragment fragment) {
        return fragment.contentHelper;
    }

    public static SecurityAuditFragmentBase getOperationHelper(ClientOperationFragment fragment) {
        return fragment.operationHelper;
    }
}
