/*
 * Rebuilds an OrientationRequestConfig from a parcel written as numbered fields: each field header
 * gives an id, ids 1 to 5 fill enabled, interval, threshold, expiry and max count, and unknown ids
 * are skipped. Absent fields keep the defaults set before the loop.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRequestCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel parcel)
	{
		int end = ParcelHelper.validateHeader(parcel);
		boolean enabled = true;
		long intervalMillis = 50L;
		float threshold = 0.0F;
		long expireAtMillis = Long.MAX_VALUE;
		int maxCount = Integer.MAX_VALUE;

		// Reading stops at the end offset returned by validateHeader, and ensureAtEnd then checks
		// that the last field ended exactly there.
		while(parcel.dataPosition() < end)
		{
			int header = ParcelHelper.readHeader(parcel);
			switch(ParcelHelper.getFieldId(header))
			{
				case 1:
					enabled = ParcelHelper.readBoolean(parcel, header);
					break;
				case 2:
					intervalMillis = ParcelHelper.readLong(parcel, header);
					break;
				case 3:
					threshold = ParcelHelper.readFloat(parcel, header);
					break;
				case 4:
					expireAtMillis = ParcelHelper.readLong(parcel, header);
					break;
				case 5:
					maxCount = ParcelHelper.readInt(parcel, header);
					break;
				default:
					ParcelHelper.skipField(parcel, header);
			}
		}

		ParcelHelper.ensureAtEnd(parcel, end);
		return new OrientationRequestConfig(enabled, intervalMillis, threshold, expireAtMillis, maxCount);
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new OrientationRequestConfig[size];
	}
}
