package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

/**
 * Page of one application audit category: the installed apps that hold a permission of the
 * category (the flag passed to newInstance), as tiles; a tap opens the app's system details,
 * where its permissions can be changed.
 */
@AnalyticsName("Application audit detail")
public class AppDetailRequest extends PageCommonFragment implements ActionBarProvider {
    public static final String KEY_PERMISSION_FLAG = "KEY_PERMISSION_FLAG";

    public ItemListViewModel4 viewModel;
    public SecurityAuditAdapter adapter;

    public static AppDetailRequest newInstance(int permissionFlag) {
        AppDetailRequest page = new AppDetailRequest();
        Bundle args = new Bundle();
        args.putInt(KEY_PERMISSION_FLAG, permissionFlag);
        page.setArguments(args);
        return page;
    }

    public int getPermissionFlag() {
        return getArguments().getInt(KEY_PERMISSION_FLAG);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.page_application_audit_detail;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, new ItemListViewModel4.ItemListViewModelFactory(getPermissionFlag()))
                .get(ItemListViewModel4.class);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int titleRes = viewModel.getFilterState().getTitleRes();
        EmsActionBar actionBar = (EmsActionBar) getContainer();
        actionBar.setTitle(titleRes != 0 ? titleRes : R.string.tile_security_audit);
        actionBar.setHelpPage(SecurityAuditLinks.applicationAuditUrl);

        ImageView iconView = view.findViewById(R.id.iv_application_audit_icon);
        iconView.setImageResource(R.drawable.featureicon_securityaudit);
        TextView descriptionView = view.findViewById(R.id.tv_application_audit_description);
        descriptionView.setText(R.string.security_audit_description_application_audit);

        int iconSize = ResourceHelper.getDimensionPixelSize(R.dimen.browser_icon_width);
        adapter = new SecurityAuditAdapter(new BitmapLruCache(iconSize, iconSize, requireContext().getResources()));
        RecyclerView recyclerView = view.findViewById(R.id.rv_application_audit);
        recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(),
                Math.max(1, SecurityAuditFragment.getColumnCount(view.getContext(), 120))));
        recyclerView.setAdapter(adapter);

        viewModel.getItems().observe(getViewLifecycleOwner(),
                audits -> adapter.submitWithHighlight(audits, getPermissionFlag()));
        adapter.observeItems().observe(getViewLifecycleOwner(), audit -> {
            if (audit != null) {
                SettingsIntents.openAppDetailsSettings(audit.getPackageName());
            }
        });
    }
}
