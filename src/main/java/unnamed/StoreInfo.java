/*
 * Pairs a Store value with a store name; UNKNOWN is a shared static fallback that holds
 * Store.UNKNOWN and an empty name.
 */
package unnamed;

public class StoreInfo {
    public static StoreInfo UNKNOWN = new StoreInfo(Store.UNKNOWN, "");

    public Store store;
    public String storeName;

    public StoreInfo(Store store, String storeName) {
        this.store = store;
        this.storeName = storeName;
    }

    public Store getStore() {
        return store;
    }

    public String getStoreName() {
        return storeName;
    }

    public enum Store {
        UNKNOWN,
        GOOGLE,
        AMAZON
    }
}
