package unnamed;

import androidx.annotation.NonNull;

/**
 * What is known about one camera image: the tags it carries, when it was taken and its code
 * (the rotation in degrees).
 */
public interface ItemMetadata {

    @NonNull
    IntegerMap getOwner();

    long getTimestamp();

    int getCode();
}
