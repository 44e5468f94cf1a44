/*
 * Holds one call-log entry (type, number, name, date) as a mutable bean that can be passed through
 * an Android Parcel.
 */
package com.quanorix.smstoolapi;

import android.os.Parcel;
import android.os.Parcelable;

public class CallLogItem implements Parcelable {

    /**
     * Lets Parcel readers create single items through the Parcel constructor, and typed arrays of
     * the requested size.
     */
    public static final Creator<CallLogItem> CREATOR = new Creator<CallLogItem>() {
        @Override
        public CallLogItem createFromParcel(Parcel source) {
            return new CallLogItem(source);
        }

        @Override
        public CallLogItem[] newArray(int size) {
            return new CallLogItem[size];
        }
    };

    public CallLogItem() {}

    public int type;
    public String number;
    public String name;
    public long date;

    public String getName() {
        return name;
    }

    public long getDate() {
        return date;
    }

    public String getNumber() {
        return number;
    }

    public int getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as type, number, name, date, and the Parcel constructor reads them
        // back in exactly this order, so any change here must be mirrored there.
        dest.writeInt(type);
        dest.writeString(number);
        dest.writeString(name);
        dest.writeLong(date);
    }

    public CallLogItem(Parcel source) {
        type = source.readInt();
        number = source.readString();
        name = source.readString();
        date = source.readLong();
    }
}
