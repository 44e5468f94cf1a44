/*
 * Immutable value that holds a non-null list of AlertSettings and exposes it as the ItemList2
 * items, with value equality on that list.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

public final class BatchedLogRequest extends ItemList2 {
    public final List<AlertSettings> logRequests;

    public BatchedLogRequest(List<AlertSettings> logRequests) {
        // Rejecting null here means equals, hashCode and toString never meet a null list.
        if (logRequests == null) {
            throw new NullPointerException("Null logRequests");
        } else {
            this.logRequests = logRequests;
        }
    }

    @Override
    @NonNull
    public List<AlertSettings> getItems() {
        return this.logRequests;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof ItemList2) {
            ItemList2 that = (ItemList2)o;
            return this.logRequests.equals(that.getItems());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Mixes the list hash with the constant 1000003 by XOR.
        return this.logRequests.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return "BatchedLogRequest{logRequests=" + this.logRequests + "}";
    }
}
