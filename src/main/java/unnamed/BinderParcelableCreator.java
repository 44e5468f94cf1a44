/*
 * Rebuilds a BinderWrapper from a parcel by reading a strong binder reference, and returns null
 * when the parcel holds none.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class BinderParcelableCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        IBinder binder = parcel.readStrongBinder();
        return binder != null ? new BinderWrapper(binder) : null;
    }

    @Override
    public final Object[] newArray(int i) {
        // Typed as BinderWrapper so the array matches what createFromParcel returns.
        return new BinderWrapper[i];
    }
}
