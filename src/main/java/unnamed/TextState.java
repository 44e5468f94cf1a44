/*
 * Parcelable pair of a text value and a boolean flag. Setting new text clears the flag, and reset
 * returns to empty text with the flag cleared. The text is written to a parcel before the flag,
 * and the Parcel constructor reads them back in that same order, which both sides must keep.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class TextState implements Parcelable {

    public String text = "";
    public boolean flag;

    public TextState() {}

    public String getText() {
        return text;
    }

    public int getTextLength() {
        // Text can be null after setText(null) or after reading a parcel that held null; the
        // length is then 0.
        return text != null ? text.length() : 0;
    }

    public void setText(String text) {
        this.text = text;
        this.flag = false;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void reset() {
        text = "";
        flag = false;
    }

    public static final Parcelable.Creator<TextState> CREATOR = new Parcelable.Creator<TextState>() {

        @Override
        public TextState createFromParcel(Parcel source) {
            return new TextState(source);
        }

        @Override
        public TextState[] newArray(int size) {
            return new TextState[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        // Written as 1 or 0; reading treats any non-zero byte as true.
        dest.writeByte((byte) (flag ? 1 : 0));
    }

    public TextState(Parcel parcel) {
        text = parcel.readString();
        flag = parcel.readByte() != 0;
    }
}
