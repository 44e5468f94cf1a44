/*
 * A Parcelable snapshot of entries, names, items, a version number and an optional title.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, because a
 * Parcel is read back by position, not by name.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

@SuppressLint("BanParcelableUsage")
public final class SavedState implements Parcelable {
    /**
     * The Parcelable mechanism looks up this static CREATOR field to rebuild SavedState instances
     * and arrays from a Parcel.
     */
    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
        @Override
        public SavedState createFromParcel(Parcel parcel) {
            return new SavedState(parcel);
        }

        @Override
        public SavedState[] newArray(int size) {
            return new SavedState[size];
        }
    };
    public ArrayList<EntryState> entries;
    public ArrayList<String> names;
    public ItemState[] items;
    public int version;
    public String title = null;

    public SavedState() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(this.entries);
        parcel.writeStringList(this.names);
        parcel.writeTypedArray(this.items, flags);
        parcel.writeInt(this.version);
        parcel.writeString(this.title);
    }

    public SavedState(Parcel parcel) {
        // Reads the fields in exactly the order writeToParcel writes them. A null list or array
        // written there comes back as null here.
        this.entries = parcel.createTypedArrayList(EntryState.CREATOR);
        this.names = parcel.createStringArrayList();
        this.items = parcel.createTypedArray(ItemState.CREATOR);
        this.version = parcel.readInt();
        this.title = parcel.readString();
    }
}
