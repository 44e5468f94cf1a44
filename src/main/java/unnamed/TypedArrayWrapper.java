/*
 * Wraps a TypedArray with its Context so that lookups of color state lists, drawables and fonts
 * resolve resource ids through AppCompat and ResourcesCompat loaders, while the remaining getters
 * pass straight through. Instances come from three factories that mirror overloads of
 * Context.obtainStyledAttributes. The caller must call recycle when done, and no getter may be
 * used after that. typedValue is created lazily and reused across getFont calls.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class TypedArrayWrapper {

    public final TypedArray typedArray;
    public final Context context;
    public TypedValue typedValue;

    public TypedArrayWrapper(Context context, TypedArray typedArray) {
        this.context = context;
        this.typedArray = typedArray;
    }

    public static TypedArrayWrapper obtainFromResId(Context context, int themeResId,
                                                    int[] styleAttributes) {
        // Resolves the attributes from the given style resource alone, with no AttributeSet.
        TypedArray typedArray = context.obtainStyledAttributes(themeResId, styleAttributes);
        return new TypedArrayWrapper(context, typedArray);
    }

    public static TypedArrayWrapper obtainFromAttributes(Context context, AttributeSet set,
                                                         int[] attrs) {
        TypedArray styledAttributes = context.obtainStyledAttributes(set, attrs);
        return new TypedArrayWrapper(context, styledAttributes);
    }

    public static TypedArrayWrapper obtainFromAttributesRange(
            Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        TypedArray styledAttributes =
                context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes);
        return new TypedArrayWrapper(context, styledAttributes);
    }

    public boolean getBoolean(int index, boolean defValue) {
        return typedArray.getBoolean(index, defValue);
    }

    public int getColor(int index, int defValue) {
        return typedArray.getColor(index, defValue);
    }

    public ColorStateList getColorStateList(int index) {
        // Prefers a lookup by resource id through AppCompatResources. An inline value such as a
        // literal color has id 0, and a null lookup result also falls back to the array's own
        // getColorStateList.
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    public float getDimension(int index, float defValue) {
        return typedArray.getDimension(index, defValue);
    }

    public int getDimensionPixelOffset(int index, int defValue) {
        return typedArray.getDimensionPixelOffset(index, defValue);
    }

    public int getDimensionPixelSize(int index, int defValue) {
        return typedArray.getDimensionPixelSize(index, defValue);
    }

    public Drawable getDrawable(int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            // A drawable given by reference goes through AppCompatResources; a direct value falls
            // back to the TypedArray.
            if (resourceId != 0) {
                return AppCompatResources.getDrawable(context, resourceId);
            }
        }
        return typedArray.getDrawable(index);
    }

    /**
     * Unlike getDrawable there is no fallback: returns null when the attribute is absent or is not
     * a resource reference, and otherwise loads through DrawableManager with its flag set to true.
     */
    public Drawable getDrawableOrNull(int index) {
        Drawable drawable = null;
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                drawable = DrawableManager.get().getDrawableWithInflate(context, resourceId, true);
            }
        }
        return drawable;
    }

    public float getFloat(int index, float defValue) {
        return typedArray.getFloat(index, defValue);
    }

    public
    @Nullable
    Typeface getFont(@StyleableRes int index, int style, @Nullable ResourcesCompat.FontCallback fontCallback) {
        // An id of 0 means the attribute is missing or not a reference, so null is returned
        // without calling ResourcesCompat.
        final int fontResourceId = typedArray.getResourceId(index, 0);
        if (fontResourceId == 0) {
            return null;
        }
        if (typedValue == null) {
            typedValue = new TypedValue();
        }
        // The shared typedValue serves as scratch space for resolving the font resource.
        return ResourcesCompat.getFont(context, fontResourceId, typedValue, style, fontCallback);
    }

    public int getInt(int index, int defValue) {
        return typedArray.getInt(index, defValue);
    }

    /**
     * getInt also coerces enum and flag attribute values, while getInteger throws when the
     * attribute is defined but is not an integer.
     */
    public int getInteger(int index, int defValue) {
        return typedArray.getInteger(index, defValue);
    }

    /**
     * Also accepts the match_parent and wrap_content constants, returning -1 and -2 for them.
     */
    public int getLayoutDimension(int index, int defValue) {
        return typedArray.getLayoutDimension(index, defValue);
    }

    public int getResourceId(int index, int defValue) {
        return typedArray.getResourceId(index, defValue);
    }

    public String getString(int index) {
        return typedArray.getString(index);
    }

    public CharSequence getText(int index) {
        return typedArray.getText(index);
    }

    public CharSequence[] getTextArray(int index) {
        return typedArray.getTextArray(index);
    }

    public boolean hasValue(int index) {
        return typedArray.hasValue(index);
    }

    public void recycle() {
        // Returns the array to the system pool; any later getter on this wrapper throws.
        typedArray.recycle();
    }
}
