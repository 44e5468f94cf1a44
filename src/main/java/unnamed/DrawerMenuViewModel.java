package unnamed;

import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

import java.util.List;

/**
 * The drawer menu's items for its page: read from the item list (ItemListViewModel2) when created
 * and updated whenever the list publishes a refresh; opens the target of an item that has one.
 */
public class DrawerMenuViewModel extends ComponentBase implements EventSubscriber {
    public final MutableLiveValue<List<BaseItem>> items = new MutableLiveValue<>();

    public DrawerMenuViewModel() {
        EventBus3.registerListener(this);
        items.postValue((List<BaseItem>) EventBus3.createTask(ItemListCommands.items).getResult());
    }

    public LiveData<List<BaseItem>> getItems() {
        return items;
    }

    /**
     * Runs the command of the item.
     */
    public void openTarget(ExecutableTask target) {
        EventBus3.submit(target);
    }

    @Handler(declaredIn = SettingsKeys2.class, key = SettingsKeys2.KeyNames.keyName)
    public void onItemsChanged(List<BaseItem> changedItems) {
        items.postValue(changedItems);
    }
}
