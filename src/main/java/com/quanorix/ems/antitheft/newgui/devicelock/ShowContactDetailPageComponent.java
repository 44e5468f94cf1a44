/*
 * Shows the device owner's contact details on the lock screen. onInit must run first, because it
 * fetches the SettingsRepository. On attach, the settings are read once, and the owner name and
 * the phone and email lists are shown. Each list sits in a RecyclerView backed by a
 * ContactAdapter. The ComponentProvider4 methods all delegate to ComponentAccessKt with this
 * component.
 */
package com.quanorix.ems.antitheft.newgui.devicelock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.AsyncPageComponent;

import java.util.List;

import unnamed.BaseCallback;
import unnamed.BaseListAdapter2;
import unnamed.ComponentAccessKt;
import unnamed.ComponentEventRouter;
import unnamed.ComponentProvider4;
import unnamed.DependencyProvider;
import androidx.lifecycle.LifecycleOwner;
import unnamed.ServiceProvider;
import unnamed.SettingsRepository;
import unnamed.StateEnum;
import unnamed.StringUtils2;

@AnalyticsName("Lock Screen - Contact details")
public class ShowContactDetailPageComponent extends AsyncPageComponent implements ComponentProvider4 {

    public ShowContactDetailPageComponent(@NonNull Context context) {
        super(context);
    }

    public ShowContactDetailPageComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowContactDetailPageComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayout() {
        return R.layout.contact_owner_2_page;
    }

    public SettingsRepository contactViewModel;

    @Override
    public void onInit(@NonNull LifecycleOwner owner, @NonNull Context context) {
        super.onInit(owner, context);
        contactViewModel = getViewModel(SettingsRepository.class);
    }

    @Override
    public void onLifecycleAttached(LifecycleOwner owner) {
        super.onLifecycleAttached(owner);

        // Read once per attach, so changes to the settings made later are not shown until the page
        // is attached again.
        StateEnum state = contactViewModel.getSettings();

        showOwnerName(state.getOwnerName());
        showContactList(R.id.phone_number_layout, R.id.phone_numbers_list, state.getPhoneNumbers());
        showContactList(R.id.emails_layout, R.id.emails_list, state.getEmails());
    }

    /**
     * Hides the whole section when the list is empty but still gives it an adapter. Each call
     * creates a new layout manager and adapter, so the phone and email lists never share one.
     */
    public final void showContactList(@IdRes int layoutId, @IdRes int listId, List<String> contacts) {
        ViewGroup layout = findViewById(layoutId);
        RecyclerView view = findViewById(listId);

        layout.setVisibility(contacts.size() > 0 ? VISIBLE : GONE);

        view.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseListAdapter2<String> adapter = new ContactAdapter();
        adapter.setItems(contacts);
        view.setAdapter(adapter);
    }

    /**
     * A blank name hides the owner section and leaves the name view as it was. Any other value is
     * shown as given.
     */
    public final void showOwnerName(String ownerName) {
        ViewGroup ownerNameLayout = findViewById(R.id.device_owner_layout);
        TextView ownerView = findViewById(R.id.device_owner_name);
        if (StringUtils2.isBlank(ownerName)) {
            ownerNameLayout.setVisibility(GONE);
        } else {
            ownerView.setText(ownerName);
        }
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> c) {
        // The cast is unchecked, so the caller's class argument decides what type the result is
        // treated as.
        return (T) ComponentAccessKt.getFeature(this, c);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> c) {
        return (T) ComponentAccessKt.getComponent(this, c);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> c) {
        return (T) ComponentAccessKt.getModule(this, c);
    }

    /**
     * Inner class, so each adapter keeps a reference to its page.
     */
    public class ContactAdapter extends BaseListAdapter2<String> {

        public ContactAdapter() {
        }

        @Override
        public int getLayoutId() {
            return R.layout.contact_owner_item;
        }

        @Override
        public void bindItem(ItemViewHolder holder, String item) {
            super.bindItem(holder, item);
            ((TextView) holder.itemView).setText(item);
        }
    }

}
