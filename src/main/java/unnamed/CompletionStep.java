package unnamed;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

/**
 * The anti-theft main page: what FeatureRouter2 opens once anti-theft is set up, what the anti-theft
 * wizard (AntitheftWizardFragment) shows when it completes, and the page of
 * NavigationTarget.ANTITHEFT (FeaturePageRegistry). Its menu opens the anti-theft lists, whose
 * titles are the menu item texts: the trusted SIM cards (AntitheftTrustedSimListPage) and, in a product
 * with SMS commands, the trusted contacts (TrustedContactListFragment). Its "more" menu turns
 * anti-theft off, as the other feature pages' menus do: Disable opens the disable flow
 * (AntitheftFlow), which asks for the portal password.
 */
@AnalyticsName("Antitheft - Main")
public class CompletionStep extends PageCommonFragment implements ActionBarProvider {

    @Override
    public int getLayoutRes() {
        return R.layout.antitheft_main_page;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((EmsActionBar) getContainer()).setTitle(R.string.menu_antitheft);
        ((EmsActionBar) getContainer()).setMoreMenuProvider(new ActionBarListener() {
            @Override
            public void onCreateMenu(Menu menu) {
                menu.add(Menu.NONE, R.id.feature_disable, 1, R.string.common_disable);
            }

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (R.id.feature_disable != item.getItemId()) {
                    return false;
                }
                getNavigator().openPage(new AntitheftFlow());
                return true;
            }
        });
        view.findViewById(R.id.antitheft_settings_menu_item_trusted_sims)
                .setOnClickListener(v -> getNavigator().createTransaction(new AntitheftTrustedSimListPage())
                        .addNamedToBackStack("antitheft_trusted_sim_list_page").commit());
        View trustedContacts = view.findViewById(R.id.antitheft_main_menu_item_trusted_contacts);
        // Each list is opened under the name its detail pages return to (navigateBackTo).
        trustedContacts.setOnClickListener(v -> getNavigator().createTransaction(new TrustedContactListFragment())
                .addNamedToBackStack("antitheft_trusted_contact_list_page").commit());
        // The trusted contacts belong to the SMS commands: their list (ItemListHandler) is served only
        // in a product with them (ModuleRegistrar4's condition).
        trustedContacts.setVisibility(FeatureFlags2.getInstance2().optionL || FeatureFlags2.getInstance2().optionM
                ? View.VISIBLE : View.GONE);
        LocaleUtils.refreshView(view);
    }
}
