package unnamed;

import java.util.List;

/**
 * Saved and looked-up items are VersionedPolicy, while getItemAt, getAllItems and removeItem use
 * PayloadSource. createItem takes the value before the key.
 */
public interface DataStore extends ContentNode {
    List<VersionedPolicy> getSavedItems();

    PayloadSource getItemAt(int position);

    List<PayloadSource> getAllItems();

    void saveItem(VersionedPolicy itemsToSave);

    void removeItem(PayloadSource showToAdd);

    VersionedPolicy createItem(String value, String key);

    String getKey2();

    String getTitle2();

    VersionedPolicy findItemByName(String itemName);

    VersionedPolicy findItemById(String itemId);


}
