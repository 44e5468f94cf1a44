/*
 * A sparse array of parcelables that can be written to a Parcel and rebuilt from one. Writing
 * emits the entry count, then all keys as an int array, then all values as a parcelable array, in
 * index order. The parcel constructor reads them back in that same order and puts each key–value
 * pair again.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ParcelableSparseArray extends SparseArray<Parcelable> implements Parcelable {
    public static final Creator<ParcelableSparseArray> CREATOR = new ClassLoaderCreator<ParcelableSparseArray>() {
        @Override
        public ParcelableSparseArray createFromParcel(Parcel parcel) {
            // The single-argument form passes a null class loader to the constructor.
            return new ParcelableSparseArray(parcel, null);
        }

        @Override
        public ParcelableSparseArray createFromParcel(Parcel parcel, ClassLoader classLoader) {
            return new ParcelableSparseArray(parcel, classLoader);
        }

        @Override
        public ParcelableSparseArray[] newArray(int size) {
            return new ParcelableSparseArray[size];
        }
    };

    public ParcelableSparseArray() {
    }

    public ParcelableSparseArray(Parcel in, ClassLoader classLoader) {
        // The leading count sizes the array that readIntArray fills, so the read order must mirror
        // writeToParcel.
        int[] keys = new int[in.readInt()];
        in.readIntArray(keys);
        Parcelable[] values = in.readParcelableArray(classLoader);
        for (int i = 0; i < keys.length; i++) {
            put(keys[i], values[i]);
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int[] keys = new int[size()];
        Parcelable[] values = new Parcelable[size()];
        for (int index = 0; index < size(); index++) {
            keys[index] = keyAt(index);
            values[index] = valueAt(index);
        }
        // The count is written before the arrays because the reader needs it to allocate the key
        // array.
        parcel.writeInt(size());
        parcel.writeIntArray(keys);
        parcel.writeParcelableArray(values, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
