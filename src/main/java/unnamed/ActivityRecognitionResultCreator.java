/*
 * Rebuilds an ActivityRecognitionResult from a parcel that holds tagged fields. The fields may
 * come in any order: each header's field id picks which local to fill, and unknown ids are
 * skipped. Fields that never appear keep their defaults, which are null for the list and bundle
 * and 0 for the numbers.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;

public final class ActivityRecognitionResultCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader gives the parcel position where this object ends, and the loop
        // reads fields until it reaches that position.
        int end = ParcelHelper.validateObjectHeader(parcel);
        Bundle bundle = null;
        ArrayList activities = null;
        long time = 0L;
        long elapsedTime = 0L;
        int code = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelHelper.readHeader(parcel);
            // Field ids map 1 to activities, 2 to time, 3 to elapsed time, 4 to the int code and 5
            // to the bundle, matching the constructor's argument order.
            switch (ParcelHelper.getFieldId(header)) {
                case 1:
                    activities = ParcelHelper.createTypedList(parcel, header, DetectedActivity.CREATOR);
                    break;
                case 2:
                    time = ParcelHelper.readLong(parcel, header);
                    break;
                case 3:
                    elapsedTime = ParcelHelper.readLong(parcel, header);
                    break;
                case 4:
                    code = ParcelHelper.readInt(parcel, header);
                    break;
                case 5:
                    bundle = ParcelHelper.createBundle(parcel, header);
                    break;
                default: {
                    ParcelHelper.skipUnknownField(parcel, header);
                }
            }
        }
        // After the loop, end is passed to ensureAtEnd before the result is built.
        ParcelHelper.ensureAtEnd(parcel, end);
        return new ActivityRecognitionResult(activities, time, elapsedTime, code, bundle);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ActivityRecognitionResult[size];
    }
}
