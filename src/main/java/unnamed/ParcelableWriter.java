/*
 * Writes and reads VersionedParcel fields directly on an Android Parcel. On write, setOutputField
 * records the field's offset in mOffsets and reserves a header: a size placeholder followed by the
 * field id. closeField later patches that size to the distance from the header to the current
 * position. On read, readField walks the headers from mCurrent toward mEnd, jumping by each stored
 * size until it finds the requested id. Sub-parcels share the same Parcel and caches and add two
 * spaces to the prefix.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.annotation.RestrictTo;
import androidx.collection.ArrayMap;
import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

/**
 * {@link VersionedParcel} backed by a {@link Parcel}. Every field is written with a prefix holding
 * its size and id, so that a reader can skip fields it does not look for.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ParcelableWriter extends VersionedParcel {
	public final Parcel mParcel;
	public final SparseIntArray mOffsets = new SparseIntArray();

	public final int mStartPosition;
	public final int mEnd;
	public final String mPrefix;

	/**
	 * -1 means no field is open, so the first closeField call does nothing.
	 */
	public int mCurrentField = -1;
	public int mCurrent = 0;
	public int mCurrentRead = -1;

	public ParcelableWriter(Parcel parcel) {
		this(parcel, parcel.dataPosition(), parcel.dataSize(), "",
				new ArrayMap<String, Method>(), new ArrayMap<String, Method>(),
				new ArrayMap<String, Class>());
	}

	public ParcelableWriter(Parcel p, int start, int end, String prefix,
	                        ArrayMap<String, Method> readCache,
	                        ArrayMap<String, Method> writeCache,
	                        ArrayMap<String, Class> cache) {
		super(readCache, writeCache, cache);
		mParcel = p;
		this.mStartPosition = start;
		this.mEnd = end;
		mCurrent = mStartPosition;
		mPrefix = prefix;
	}

	@Override
	public void writeByteArray(byte[] b) {
		if (b != null) {
			mParcel.writeInt(b.length);
			mParcel.writeByteArray(b);
		} else {
			// A length of -1 marks null; readByteArray returns null for any negative length.
			mParcel.writeInt(-1);
		}
	}

	@Override
	public void writeByteArray(byte[] b, int offset, int len) {
		if (b != null) {
			mParcel.writeInt(len);
			mParcel.writeByteArray(b, offset, len);
		} else {
			mParcel.writeInt(-1);
		}
	}

	@Override
	public void writeCharSequence(CharSequence charSequence) {
		TextUtils.writeToParcel(charSequence, mParcel, 0);
	}

	@Override
	public void writeInt(int val) {
		mParcel.writeInt(val);
	}

	@Override
	public void writeParcelable(Parcelable parcelable) {
		mParcel.writeParcelable(parcelable, 0);
	}

	@Override
	public void writeString(String val) {
		mParcel.writeString(val);
	}

	@Override
	public void closeField() {
		if (mCurrentField >= 0) {
			int offset = mOffsets.get(mCurrentField);
			int position = mParcel.dataPosition();
			mParcel.setDataPosition(offset);
			// Example: a header at offset 40 with the position now at 60 gets size 20, which
			// includes the 8-byte header itself, so readField can jump straight to the next
			// header.
			mParcel.writeInt(position - offset);
			mParcel.setDataPosition(position);
		}
	}

	@Override
	public VersionedParcel createSubParcel() {
		// The sub-parcel ends at the parent's end when no header has been read yet, and at the
		// parent's current read position otherwise.
		return new ParcelableWriter(mParcel, mParcel.dataPosition(),
				mCurrent == mStartPosition ? mEnd : mCurrent,
				mPrefix + "  ", mReadCache, mWriteCache, mParcelizerCache);
	}

	@Override
	public boolean readBoolean() {
		return mParcel.readInt() != 0;
	}

	@Override
	public byte[] readByteArray() {
		int len = mParcel.readInt();
		if (len < 0) {
			return null;
		} else {
			byte[] bytes = new byte[len];
			mParcel.readByteArray(bytes);
			return bytes;
		}
	}

	@Override
	public CharSequence readCharSequence() {
		return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(mParcel);
	}

	@Override
	public boolean readField(int fieldId) {
		while (mCurrent < mEnd) {
			if (mCurrentRead == fieldId) {
				return true;
			} else if (String.valueOf(mCurrentRead).compareTo(String.valueOf(fieldId)) > 0) {
				return false;
			}
			// Each header is a 4-byte size and then a 4-byte id; after reading both, the parcel
			// sits at that field's data.
			mParcel.setDataPosition(mCurrent);
			int size = mParcel.readInt();
			mCurrentRead = mParcel.readInt();
			mCurrent += size;
		}
		// At mEnd, the result is true only if the last header read matches the requested id.
		return mCurrentRead == fieldId;
	}

	@Override
	public int readInt() {
		return mParcel.readInt();
	}

	@Override
	public <T extends Parcelable> T readParcelable() {
		return mParcel.readParcelable(ParcelableWriter.class.getClassLoader());
	}

	@Override
	public String readString() {
		return mParcel.readString();
	}

	@Override
	public void setOutputField(int fieldId) {
		// The previous field is closed first, so its size is patched before the new header is
		// written.
		closeField();
		mCurrentField = fieldId;
		mOffsets.put(mCurrentField, mParcel.dataPosition());
		// Placeholder size, overwritten by closeField.
		writeInt(0);
		writeInt(mCurrentField);
	}

	@Override
	public void writeBoolean(boolean val) {
		// Booleans take a full int; readBoolean treats any non-zero value as true.
		mParcel.writeInt(val ? 1 : 0);
	}

	@Override
	public void writeLong(long val) {
		mParcel.writeLong(val);
	}

	@Override
	public void writeFloat(float val) {
		mParcel.writeFloat(val);
	}

	@Override
	public void writeDouble(double val) {
		mParcel.writeDouble(val);
	}

	@Override
	public void writeStrongBinder(IBinder val) {
		mParcel.writeStrongBinder(val);
	}

	@Override
	public void writeStrongInterface(IInterface val) {
		mParcel.writeStrongInterface(val);
	}

	@Override
	public void writeBundle(Bundle val) {
		mParcel.writeBundle(val);
	}

	@Override
	public long readLong() {
		return mParcel.readLong();
	}

	@Override
	public float readFloat() {
		return mParcel.readFloat();
	}

	@Override
	public double readDouble() {
		return mParcel.readDouble();
	}

	@Override
	public IBinder readStrongBinder() {
		return mParcel.readStrongBinder();
	}

	@Override
	public Bundle readBundle() {
		return mParcel.readBundle(getClass().getClassLoader());
	}
}
