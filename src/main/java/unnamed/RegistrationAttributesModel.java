package unnamed;

import android.util.Pair;

import java.util.Collections;
import java.util.List;

/**
 * The registration attributes the licence server asked for (the REGISTRATION_ATTRS_REQUIRED answer that
 * ActivationStateHandler posts on BillingFeature.registrationAttrsRequired), and where the values the user
 * enters for them go: BillingSettings.LIST_PROPERTY, which the licence handlers add to the pending
 * activation requests.
 */
public class RegistrationAttributesModel extends ComponentBase {

    /**
     * The attributes of the last answer that asked for them; empty when none did.
     */
    @SuppressWarnings("unchecked")
    public List<ProductInfo> getAttributes() {
        List<ProductInfo> attributes = EventBus3.getParams(BillingFeature.registrationAttrsRequired);
        return attributes != null ? attributes : Collections.<ProductInfo>emptyList();
    }

    /**
     * The asked-for attribute of the given field; null when the server did not ask for it.
     */
    public ProductInfo getFieldInfo(FieldType type) {
        for (ProductInfo attribute : getAttributes()) {
            if (attribute.getStatus() == type) {
                return attribute;
            }
        }
        return null;
    }

    public void saveAttributes(List<Pair<FieldType, String>> values) {
        EventBus3.createTaskWithParams(BillingSettings.LIST_PROPERTY, values);
    }
}
