/*
 * Contract for a store keyed by account name: refresh, look up, add, remove, list and observe
 * entries.
 */
package unnamed;

import java.util.List;

public interface AccountStore extends BaseCallback {

    void refresh();

    String loadValue(String accountName);

    void addItem(String accountName);

    void removeItem(String accountName);

    List<String> listItems();

    LiveValue<PackageChange> observeItems();
}
