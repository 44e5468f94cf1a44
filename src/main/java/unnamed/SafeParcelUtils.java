/*
 * Rebuilds SafeParcelable objects from marshalled byte arrays, either one at a time or as a list
 * read from an intent extra that holds an ArrayList of byte arrays.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.util.VisibleForTesting;

import java.util.ArrayList;

/**
 * Contains helper methods to read parcelable data.
 */
@KeepForSdk
@VisibleForTesting
public final class SafeParcelUtils {
    /**
     * Reads the added SafeParcelable objects from the intent, and returns it as a list.
     */
    @KeepForSdk
    public static <T extends SafeParcelable> ArrayList<T> readParcelableList(
            Intent intent,
            String key,
            Parcelable.Creator<T> createdProvider
    ) {
        ArrayList<byte[]> listData = (ArrayList<byte[]>) intent.getSerializableExtra(key);

        // A missing extra yields null rather than an empty list.
        if (listData == null) {
            return null;
        }

        ArrayList<T> result = new ArrayList<>(listData.size());

        // Each element is unmarshalled on its own, so the result keeps the list order.
        for (byte[] data : listData) {
            result.add(unmarshall(data, createdProvider));
        }

        return result;
    }

    @KeepForSdk
    public static <T extends SafeParcelable> T unmarshall(
            byte[] data,
            Parcelable.Creator<T> creatorProvider
    ) {
        Preconditions.checkNotNull(creatorProvider);

        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(data, 0, data.length);
        // Rewinding to position 0 after unmarshall lets the creator read from the start of the
        // data.
        parcel.setDataPosition(0);
        T result = creatorProvider.createFromParcel(parcel);
        // Returns the parcel to the pool once the object has been built.
        parcel.recycle();

        return result;
    }
}
