/*
 * A Parcelable pair of a class's fully qualified name and an optional Bundle. writeToParcel writes
 * the name and then the bundle, and the Parcel constructor reads them in that same order, so
 * CREATOR can rebuild an instance.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ClassNameBundle implements Parcelable {
    public static final Creator<ClassNameBundle> CREATOR = new Creator<ClassNameBundle>() {
        @Override
        public ClassNameBundle createFromParcel(Parcel in) {
            return new ClassNameBundle(in);
        }

        @Override
        public ClassNameBundle[] newArray(int size) {
            return new ClassNameBundle[size];
        }
    };
    public Bundle bundle;
    public String className;

    public ClassNameBundle(Class<?> cls) {
        // The bundle defaults to null.
        this(cls, null);
    }

    public ClassNameBundle(Class<?> cls, Bundle bundle) {
        // Only the class name string is kept, not the Class object, so the pair can cross a
        // Parcel.
        this.className = cls.getName();
        this.bundle = bundle;
    }

    public ClassNameBundle(Parcel in) {
        this.className = in.readString();
        this.bundle = in.readBundle();
    }

    public String getClassName() {
        return this.className;
    }

    public Bundle getBundle() {
        return this.bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.className);
        dest.writeBundle(this.bundle);
    }
}
