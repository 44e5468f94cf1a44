package unnamed;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Saved state of one back stack entry inside a {@link SavedState}: its operations with the
 * fragments they act on, its name, index, bread crumb titles and shared element names.
 */
@SuppressLint("BanParcelableUsage")
public final class ItemState implements Parcelable {
    /**
     * Reads through the Parcel constructor, in the order writeToParcel writes.
     */
    public static final Parcelable.Creator<ItemState> CREATOR = new Parcelable.Creator<ItemState>() {
        @Override
        public ItemState createFromParcel(Parcel parcel) {
            return new ItemState(parcel);
        }

        @Override
        public ItemState[] newArray(int size) {
            return new ItemState[size];
        }
    };
    public int[] ops;
    public ArrayList<String> fragmentWhos;
    public int[] oldMaxLifecycleStates;
    public int[] currentMaxLifecycleStates;
    public int transition;
    public String name;
    public int index;
    public int breadCrumbTitleRes;
    public CharSequence breadCrumbTitleText;
    public int breadCrumbShortTitleRes;
    public CharSequence breadCrumbShortTitleText;
    public ArrayList<String> sharedElementSourceNames;
    public ArrayList<String> sharedElementTargetNames;
    public boolean reorderingAllowed;

    public ItemState(Parcel parcel) {
        this.ops = parcel.createIntArray();
        this.fragmentWhos = parcel.createStringArrayList();
        this.oldMaxLifecycleStates = parcel.createIntArray();
        this.currentMaxLifecycleStates = parcel.createIntArray();
        this.transition = parcel.readInt();
        this.name = parcel.readString();
        this.index = parcel.readInt();
        this.breadCrumbTitleRes = parcel.readInt();
        this.breadCrumbTitleText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        this.breadCrumbShortTitleRes = parcel.readInt();
        this.breadCrumbShortTitleText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        this.sharedElementSourceNames = parcel.createStringArrayList();
        this.sharedElementTargetNames = parcel.createStringArrayList();
        this.reorderingAllowed = parcel.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeIntArray(this.ops);
        parcel.writeStringList(this.fragmentWhos);
        parcel.writeIntArray(this.oldMaxLifecycleStates);
        parcel.writeIntArray(this.currentMaxLifecycleStates);
        parcel.writeInt(this.transition);
        parcel.writeString(this.name);
        parcel.writeInt(this.index);
        parcel.writeInt(this.breadCrumbTitleRes);
        TextUtils.writeToParcel(this.breadCrumbTitleText, parcel, 0);
        parcel.writeInt(this.breadCrumbShortTitleRes);
        TextUtils.writeToParcel(this.breadCrumbShortTitleText, parcel, 0);
        parcel.writeStringList(this.sharedElementSourceNames);
        parcel.writeStringList(this.sharedElementTargetNames);
        parcel.writeInt(this.reorderingAllowed ? 1 : 0);
    }
}
