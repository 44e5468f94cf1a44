package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

/**
 * Wizard page that asks for one special permission: its layout explains the permission, the next
 * button opens the system settings screen of the permission step, and the page is done with
 * RESULT_OK as soon as the permission is granted.
 */
public class LayoutPermissionPage extends StartupWizardPage {
    public static final String KEY_LAYOUT = "KEY_LAYOUT";
    public static final String KEY_PERMISSION_STEP = "KEY_PERMISSION_STEP";

    public PermissionActivity viewModel;
    private boolean finished;

    public static Bundle createArguments(@LayoutRes int layout, Class<? extends PermissionStepBase> step) {
        Bundle args = new Bundle();
        args.putInt(KEY_LAYOUT, layout);
        args.putSerializable(KEY_PERMISSION_STEP, step);
        return args;
    }

    public static LayoutPermissionPage newInstance(@LayoutRes int layout, Class<? extends PermissionStepBase> step) {
        LayoutPermissionPage page = new LayoutPermissionPage();
        page.setArguments(createArguments(layout, step));
        return page;
    }

    @Override
    @LayoutRes
    public int getContentLayout() {
        return requireArguments().getInt(KEY_LAYOUT);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<? extends PermissionStepBase> step =
                (Class<? extends PermissionStepBase>) requireArguments().getSerializable(KEY_PERMISSION_STEP);
        viewModel = new ViewModelProvider(this, new PermissionActivity.ViewModelFactory(step)).get(PermissionActivity.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getTitleView().setText(ResourceHelper.getString2(R.string.permission_allow_access));
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.common_allow);
        // The left button goes back a step (onLeftAction's RESULT_CANCELED).
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonText(R.string.permission_back);
        viewModel.getPermissionLiveData().observe(getViewLifecycleOwner(), granted -> {
            if (Boolean.TRUE.equals(granted)) {
                finishGranted();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the settings screen: the grant is read again.
        if (viewModel.isReady()) {
            finishGranted();
        }
    }

    @Override
    public void onRightAction() {
        viewModel.startSettings();
    }

    private void finishGranted() {
        if (!finished) {
            finished = true;
            dismissWithResult(Activity.RESULT_OK);
        }
    }
}
