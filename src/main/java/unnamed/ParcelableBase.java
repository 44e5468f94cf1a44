/*
 * Fixes describeContents at 0, meaning the parcel holds no special objects such as file
 * descriptors.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public abstract class ParcelableBase implements SafeParcelable {

    @Override
    public final int describeContents() {
        return 0;
    }
}
