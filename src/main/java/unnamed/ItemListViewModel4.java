/*
 * ViewModel that exposes a settings source's ApplicationAudit list, filtered by a bitmask fixed at
 * construction. getItems subscribes lazily: the source is fetched once from TaskQueueAdapter, and
 * filterObserver then posts each filtered list into filteredLiveData, which callers observe.
 * onCleared detaches the observer and drops the source. removeFilterFlag edits the current
 * filtered list in place and queues a settings update carrying the mask. ItemListViewModelFactory
 * passes the mask into new instances.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import java.util.LinkedList;
import java.util.List;

public class ItemListViewModel4 extends ComponentBase implements ComponentProvider4 {

    public final int filterMask;
    /**
     * Null until the first subscribe and again after onCleared; the next subscribe then fetches a
     * new source.
     */
    public SettingsValue<List<ApplicationAudit>> sourceLiveData;
    public MutableLiveValue<List<ApplicationAudit>> filteredLiveData;


    /**
     * Keeps an audit when its granted permission map shares any bit with the mask: with mask 6
     * (binary 110), granted 4 is kept and granted 9 (1001) is dropped. Each change posts a new
     * list and leaves the source list unchanged.
     */
    public final ObserverCallback<List<ApplicationAudit>> filterObserver = new ObserverCallback<List<ApplicationAudit>>() {

        @Override
        public void onChanged(List<ApplicationAudit> appAudits) {
            super.onChanged(appAudits);
            List<ApplicationAudit> auditImpls = new LinkedList();

            for (final ApplicationAudit appAudit : appAudits) {
                if ((appAudit.getPermissionMapGranted() & ItemListViewModel4.getFilterMask(ItemListViewModel4.this)) != 0) {
                    auditImpls.add(appAudit);
                }
            }

            ItemListViewModel4.getFilteredLiveData(ItemListViewModel4.this).postValue(auditImpls);
        }
    };


    public ItemListViewModel4(int filterMask) {
        this.filterMask = filterMask;
        this.filteredLiveData = new MutableLiveValue<>();
    }


    public static int getFilterMask(ItemListViewModel4 viewModel) {
        return viewModel.filterMask;
    }

    public static MutableLiveValue getFilteredLiveData(ItemListViewModel4 viewModel) {
        return viewModel.filteredLiveData;
    }

    @Override
    public void onCleared() {
        if (this.sourceLiveData != null) {
            this.sourceLiveData.removeObserver(this.filterObserver);
            this.sourceLiveData = null;
        }
        super.onCleared();
    }


    public LiveData<List<ApplicationAudit>> getItems() {
        // Subscribes on every call, so observe is called again each time.
        subscribe();
        return this.filteredLiveData;
    }

    public FilterState getFilterState() {
        return FilterState.create(this.filterMask);
    }


    public void showAll() {
        getViewModel2(TaskQueueAdapter.class).isDone(SettingKeys4.sSecondaryKey);
    }

    public void hideAll() {
        getViewModel2(TaskQueueAdapter.class).isDone(SettingKeys4.sPrimaryKey);
    }

    public final void subscribe() {
        if (this.sourceLiveData == null) {
            this.sourceLiveData = getViewModel2(TaskQueueAdapter.class).enqueue(DeviceSettingsConfig.settingsKey).getResult();
        }
        this.sourceLiveData.observe(this.filterObserver);
    }

    public void removeFilterFlag(int i) {
        List<ApplicationAudit> audits = this.filteredLiveData.getValue();
        if (audits != null) {
            // Clears bits i from each audit's resolved map, not from the granted map the filter
            // reads, so items stay in the list; for example, resolved 7 with i 2 becomes 5.
            for (ApplicationAudit audit : audits) {
                audit.setPermissionMapResolved(audit.getPermissionMapResolved() & ~i);
            }
        }
        // Reposts the same list object, even when it is null.
        this.filteredLiveData.postValue(audits);
        getViewModel2(TaskQueueAdapter.class).enqueueWith(PreferenceKeys3.settingIntValue, this.filterMask);

    }

    public static class ItemListViewModelFactory implements ViewModelProvider.Factory {
        public final int filterMask;

        public ItemListViewModelFactory(int filterMask) {
            this.filterMask = filterMask;
        }

        @Override
        @NonNull
        public <T extends ViewModel> T create(@NonNull Class<T> cls) {
            // Ignores the requested class and always builds an ItemListViewModel4 with this
            // factory's mask.
            return (T) new ItemListViewModel4(filterMask);
        }
    }
}
