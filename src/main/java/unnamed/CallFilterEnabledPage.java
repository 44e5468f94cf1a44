package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

import java.util.List;

/**
 * The call filter's main page once it is set up: the user's rules (a click edits one), a button
 * for a new rule and one for the call log.
 */
@AnalyticsName("Call filter")
public class CallFilterEnabledPage extends PageCommonFragment implements ActionBarProvider {
    public MenuItemAdapter adapter;
    public RecyclerView rulesList;
    public TextView emptyText;

    @Override
    public int getLayoutRes() {
        return R.layout.page_call_filter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((EmsActionBar) getContainer()).setTitle(R.string.call_filter);

        adapter = new MenuItemAdapter();
        adapter.setListener(rule -> getNavigator().openPage(CallFilterEditFragment.newInstanceByUuid(rule.getIdentifier())));
        rulesList = view.findViewById(R.id.rules_list);
        rulesList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        rulesList.setAdapter(adapter);
        emptyText = view.findViewById(R.id.empty_text);

        view.findViewById(R.id.button_add_rule).setOnClickListener(new ClickListenerAdapter3(this));
        view.findViewById(R.id.button_call_log).setOnClickListener(new ViewClickForwarder3(this));
    }

    /** Rules may have changed on the edit page, so the list is read again each time. */
    @Override
    public void onResume() {
        super.onResume();
        showRules();
    }

    /** The rules and the contact groups come from the call filter's list model (OfferListModel). */
    public final void showRules() {
        OfferListModel model = getViewModel(OfferListModel.class);
        List<ContactsGroupItem> groups = model.getOfferNotifications();
        if (groups != null) {
            adapter.indexItems(groups);
        }
        List<DirectoryEntry> rules = model.getOffers();
        adapter.setItems(rules);
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(rules.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The new-rule button: a blank rule. */
    public void onItemClick(View view) {
        getNavigator().openPage(CallFilterEditFragment.newInstanceByNameAndNumber(null, null, true));
    }

    /** The call log button. */
    public void handleClick(View view) {
        getNavigator().openPage(new CallLogFragment());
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
    public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }
}
