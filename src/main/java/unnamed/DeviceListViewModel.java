/*
 * Holds a list of network log items as observable data and forwards add, remove and clear requests
 * as commands through the license component. The list only changes when the annotated handler
 * receives a new list. A command's effect therefore shows up later through postValue, not right
 * away.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

import java.util.List;

public class DeviceListViewModel
        extends ComponentBase
        implements ComponentProvider4, EventSubscriber {

    public final MutableLiveValue<List<NetworkLogItem>> items = new MutableLiveValue<>();

    public DeviceListViewModel() {
        // Registers this instance with the same license component that receives the commands
        // below.
        getLicenseComponent().register(this);
    }

    @Handler(
            declaredIn = NetworkLogEvents.class,
            key = "${1178}"
    )
    private void onDevicesLoaded(List<NetworkLogItem> list) {
        // postValue applies the list on the main thread later, so getItemCount called just after
        // may still see the previous list.
        items.postValue(list);
    }

    public void removeItems(List<Integer> ids) {
        getLicenseComponent().execute(NetworkLogCommands.REMOVE_ITEMS, ids);
    }

    public int getItemCount() {
        List<NetworkLogItem> arr = items.getValue();
        // Before any list has arrived the value is null, and the count reads 0.
        return arr != null ? arr.size() : 0;
    }

    public LiveData<List<NetworkLogItem>> getItems() {
        return items;
    }

    public void clearItems() {
        getLicenseComponent().execute(NetworkLogCommands.CLEAR_ITEMS, null);
    }

    public void addItem(int id, String label) {
        NetworkLogItem item = new NetworkLogItem();
        item.setNetworkId(id);
        item.setNetworkName(label);
        getLicenseComponent().execute(NetworkLogCommands.ADD_ITEM, item);
    }
}
