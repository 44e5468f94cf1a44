package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import androidx.annotation.Nullable;

import com.google.android.material.resources.MaterialResources;

/**
 * Reads styled attributes of a text appearance.
 */
public final class AttributeReader {
    private AttributeReader() {
    }

    /**
     * The colour state list at the index (a colour or a colour resource), or null when unset.
     */
    @Nullable
    public static ColorStateList readColorStateList(Context context, TypedArray attributes, int index) {
        return MaterialResources.getColorStateList(context, attributes, index);
    }

    /**
     * The index that holds the font: the first one when it has a value, else the fallback.
     */
    public static int readFontId(TypedArray attributes, int index, int fallbackIndex) {
        return attributes.hasValue(index) ? index : fallbackIndex;
    }
}
