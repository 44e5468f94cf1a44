package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved state of one active fragment inside a {@link SavedState}: what is needed to build the
 * fragment again (class, who, ids, tag, arguments) and the state it had saved.
 */
@SuppressLint("BanParcelableUsage")
public final class EntryState implements Parcelable {
    /**
     * Reads through the Parcel constructor, in the order writeToParcel writes.
     */
    public static final Parcelable.Creator<EntryState> CREATOR = new Parcelable.Creator<EntryState>() {
        @Override
        public EntryState createFromParcel(Parcel parcel) {
            return new EntryState(parcel);
        }

        @Override
        public EntryState[] newArray(int size) {
            return new EntryState[size];
        }
    };
    public String className;
    public String who;
    public boolean fromLayout;
    public int fragmentId;
    public int containerId;
    public String tag;
    public boolean retainInstance;
    public boolean removing;
    public boolean detached;
    public Bundle arguments;
    public boolean hidden;
    public Bundle savedState;
    public int maxLifecycleState;

    public EntryState(Parcel parcel) {
        this.className = parcel.readString();
        this.who = parcel.readString();
        this.fromLayout = parcel.readInt() != 0;
        this.fragmentId = parcel.readInt();
        this.containerId = parcel.readInt();
        this.tag = parcel.readString();
        this.retainInstance = parcel.readInt() != 0;
        this.removing = parcel.readInt() != 0;
        this.detached = parcel.readInt() != 0;
        this.arguments = parcel.readBundle();
        this.hidden = parcel.readInt() != 0;
        this.savedState = parcel.readBundle();
        this.maxLifecycleState = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.className);
        parcel.writeString(this.who);
        parcel.writeInt(this.fromLayout ? 1 : 0);
        parcel.writeInt(this.fragmentId);
        parcel.writeInt(this.containerId);
        parcel.writeString(this.tag);
        parcel.writeInt(this.retainInstance ? 1 : 0);
        parcel.writeInt(this.removing ? 1 : 0);
        parcel.writeInt(this.detached ? 1 : 0);
        parcel.writeBundle(this.arguments);
        parcel.writeInt(this.hidden ? 1 : 0);
        parcel.writeBundle(this.savedState);
        parcel.writeInt(this.maxLifecycleState);
    }
}
