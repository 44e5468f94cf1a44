/*
 * Callback interface that adds integer flags, a live premium-enabled value, a current value id,
 * and setters that store a string under a value id.
 */
package unnamed;

public interface CustomerCareApi extends BaseCallback {

    boolean hasFlag(int flag);
    LiveValue<Boolean> getPremiumEnabled();
    void setFlag(int flag);
    int getValueId();
    void setValue(int valueId, String value);
    void setStringValue(int valueId, String value);

}
