/*
 * Lists the stored trusted contacts in a RecyclerView and opens EditTrustedContactFragment to
 * change one or add a new one. onCreate subscribes to SecurityStatusViewModel's refresh trigger
 * and fetches the ContactStore. onViewCreated builds the adapter and wires the clicks. Both that
 * trigger and refresh() reload the adapter from the store, so reloading relies on both callbacks
 * having run.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

import java.util.ArrayList;

@AnalyticsName("Antitheft - Trusted Contact List")
public class TrustedContactListFragment extends PageCommonFragment implements ActionBarProvider {
    public ItemListAdapter2 adapter;
    public ContactStore trustedContacts;

    private void onTrustedContactsChanged(Void v) {
        refreshAdapter();
    }

    /**
     * The clicked row's position is passed to newInstance; the view and item arguments are unused.
     */
    private void onContactItemClicked(View v, int position, ConfigEntry2 item) {
        getNavigator()
                .openPage(EditTrustedContactFragment.newInstance(position));
    }

    /**
     * A new contact opens EditTrustedContactFragment through its no-argument constructor rather
     * than newInstance.
     */
    private void onAddContactClicked(View v) {
        getNavigator()
                .openPage(new EditTrustedContactFragment());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((EmsActionBar) getContainer()).setTitle(R.string.antitheft_menu_item_manage_trusted_contacts);

        adapter = new ItemListAdapter2();
        adapter.setOnItemClickListener((v, pos, item) -> onContactItemClicked(v, pos, item));

        RecyclerView recycler = view.findViewById(R.id.antitheft_trusted_contact_list);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is turned off, and with a null item animator, list changes appear
        // without animation.
        recycler.setNestedScrollingEnabled(false);
        recycler.setItemAnimator(null);
        recycler.setAdapter(adapter);

        view.findViewById(R.id.antitheft_trusted_contact_button_add)
                .setOnClickListener(v -> onAddContactClicked(v));

        LocaleUtils.refreshView(view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.antitheft_trusted_contact_page;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getViewModel(SecurityStatusViewModel.class).getRefreshTrigger()
                .observe(this, v -> onTrustedContactsChanged(v));

        trustedContacts = getViewModel(ContactStore.class);
    }

    @Override
    public void refresh() {
        super.refresh();
        refreshAdapter();
    }

    /**
     * Requires adapter from onViewCreated and trustedContacts from onCreate; a new ArrayList copy
     * of getContacts is submitted on each call.
     */
    public final void refreshAdapter() {
        adapter.submitList(new ArrayList<>(trustedContacts.getContacts()));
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
