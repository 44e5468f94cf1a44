/*
 * Rebuilds a WakeLockEvent from a Parcel in the tagged-field layout that ParcelReader reads. It
 * validates the object header, loops over field headers up to the end position and dispatches on
 * each field id. It then checks that reading stopped at the end and passes every value to the
 * WakeLockEvent constructor. Fields that never appear keep the defaults set before the loop (zero,
 * false or null), and unknown ids are skipped, so parcels with fewer or extra fields still decode.
 * newArray supplies the typed array the Parcelable.Creator contract asks for.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.stats.WakeLockEvent;

import java.util.ArrayList;

public final class WakeLockEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned position marks the end of this object's data, and the loop reads only while
        // the parcel position is below it.
        int end = ParcelReader.validateObjectHeader(parcel);
        // These defaults are what the event receives for any field id missing from the parcel.
        long timeMillis = 0;
        long timeout = 0;
        long elapsedRealtime = 0;
        String wakeLockName = null;
        ArrayList<String> callingPackages = null;
        String eventKey = null;
        String secondaryWakeLockName = null;
        String customParams = null;
        String hostPackage = null;
        int versionCode = 0;
        int eventType = 0;
        int wakeLockType = 0;
        int deviceState = 0;
        float beginPowerPercentage = 0.0f;
        boolean acquiredWithTimeout = false;
        while (parcel.dataPosition() < end) {
            // Each header is passed on to the typed read so that it consumes exactly the field it
            // describes.
            int header = ParcelReader.readHeader(parcel);
            // Ids 3, 7 and 9 have no case and are skipped like any unknown id. A repeated id
            // overwrites the value read earlier.
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    timeMillis = ParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    wakeLockName = ParcelReader.createString(parcel, header);
                    break;
                case 5:
                    wakeLockType = ParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    callingPackages = ParcelReader.createStringList(parcel, header);
                    break;
                case 8:
                    elapsedRealtime = ParcelReader.readLong(parcel, header);
                    break;
                case 10:
                    secondaryWakeLockName = ParcelReader.createString(parcel, header);
                    break;
                case 11:
                    eventType = ParcelReader.readInt(parcel, header);
                    break;
                case 12:
                    eventKey = ParcelReader.createString(parcel, header);
                    break;
                case 13:
                    hostPackage = ParcelReader.createString(parcel, header);
                    break;
                case 14:
                    deviceState = ParcelReader.readInt(parcel, header);
                    break;
                case 15:
                    beginPowerPercentage = ParcelReader.readFloat(parcel, header);
                    break;
                case 16:
                    timeout = ParcelReader.readLong(parcel, header);
                    break;
                case 17:
                    customParams = ParcelReader.createString(parcel, header);
                    break;
                case 18:
                    acquiredWithTimeout = ParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Confirms that reading ended exactly at the end position before the event is built.
        ParcelReader.ensureAtEnd(parcel, end);
        // Constructor arguments follow a different order from the field ids; eventType, for
        // example, is id 11 but comes third. New fields must keep this order.
        return new WakeLockEvent(versionCode, timeMillis, eventType, wakeLockName, wakeLockType, callingPackages, eventKey, elapsedRealtime, deviceState, secondaryWakeLockName, hostPackage, beginPowerPercentage, timeout, customParams, acquiredWithTimeout);
    }

    @Override
    public final Object[] newArray(int i) {
        return new WakeLockEvent[i];
    }
}
