/*
 * Reads a text appearance style once, in the constructor, and applies it to a TextPaint: size,
 * colour, shadow, and a typeface that may need loading. applyMeasureState uses
 * TextAppearanceConfig to choose between getFont, which loads synchronously, and loadFont, which
 * loads asynchronously. Both paths fall back through createFallbackFont and then set fontLoaded,
 * after which the cached typeface is reused. applyTypeface fakes any bold or italic that the
 * chosen typeface lacks.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;

import androidx.annotation.FontRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleRes;
import androidx.annotation.VisibleForTesting;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.resources.TextAppearanceConfig;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class TextAppearance {
    public final float textSize;
    @Nullable
    public final ColorStateList textColor;
    public final int textStyle;
    public final int fontStyle;
    @FontRes
    public final int fontResId;
    @Nullable
    public final String fontFamilyName;

    @Nullable
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;

    @Nullable
    public Typeface typeface;

    public boolean fontLoaded = false;

    public TextAppearance(Context context, @StyleRes int id) {
        // The TypedArray is recycled only after every attribute has been read, at the end of the
        // constructor.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(id, TextAppearanceStyleable.attrs);
        this.textSize = obtainStyledAttributes.getDimension(TextAppearanceStyleable.textSize, 0.0f);
        this.textColor = AttributeReader.readColorStateList(context, obtainStyledAttributes, TextAppearanceStyleable.textColor);
        AttributeReader.readColorStateList(context, obtainStyledAttributes, TextAppearanceStyleable.textColorHint);
        AttributeReader.readColorStateList(context, obtainStyledAttributes, TextAppearanceStyleable.textColorLink);
        this.textStyle = obtainStyledAttributes.getInt(TextAppearanceStyleable.textStyle, 0);
        // Defaults to 1, which createFallbackFont maps to sans-serif.
        this.fontStyle = obtainStyledAttributes.getInt(TextAppearanceStyleable.typeface, 1);
        // readFontId chooses which of the two font attributes to read. The same index then feeds
        // both the resource id and the family name below.
        int readFontId = AttributeReader.readFontId(obtainStyledAttributes, TextAppearanceStyleable.fontFamily, TextAppearanceStyleable.fontFamilyFallback);
        this.fontResId = obtainStyledAttributes.getResourceId(readFontId, 0);
        this.fontFamilyName = obtainStyledAttributes.getString(readFontId);
        obtainStyledAttributes.getBoolean(TextAppearanceStyleable.textAllCaps, false);
        this.shadowColor = AttributeReader.readColorStateList(context, obtainStyledAttributes, TextAppearanceStyleable.shadowColor);
        this.shadowDx = obtainStyledAttributes.getFloat(TextAppearanceStyleable.shadowDx, 0.0f);
        this.shadowDy = obtainStyledAttributes.getFloat(TextAppearanceStyleable.shadowDy, 0.0f);
        this.shadowRadius = obtainStyledAttributes.getFloat(TextAppearanceStyleable.shadowRadius, 0.0f);
        obtainStyledAttributes.recycle();
    }

    public final void createFallbackFont() {
        // A named family is tried first, with textStyle applied; for example, textStyle 1 asks
        // Typeface.create for the bold form of that family.
        if (this.typeface == null && this.fontFamilyName != null) {
            this.typeface = Typeface.create(this.fontFamilyName, this.textStyle);
        }
        if (this.typeface == null) {
            // Otherwise fontStyle picks a generic family, and the result is re-created with
            // textStyle. For example, fontStyle 0 with textStyle 2 gives the default family in
            // italic.
            int style = this.fontStyle;
            if (style == 1) {
                this.typeface = Typeface.SANS_SERIF;
            } else if (style == 2) {
                this.typeface = Typeface.SERIF;
            } else if (style != 3) {
                this.typeface = Typeface.DEFAULT;
            } else {
                this.typeface = Typeface.MONOSPACE;
            }
            Typeface fallback = this.typeface;
            if (fallback != null) {
                this.typeface = Typeface.create(fallback, this.textStyle);
            }
        }
    }

    @NonNull
    @VisibleForTesting
    public Typeface getFont(Context context) {
        // Once fontLoaded is set, the cached typeface is returned without using the context again.
        if (this.fontLoaded) {
            return this.typeface;
        }
        // A restricted context skips resource loading entirely and goes straight to the fallback.
        if (!context.isRestricted()) {
            try {
                Typeface load = ResourcesCompat.getFont(context, this.fontResId);
                this.typeface = load;
                if (load != null) {
                    this.typeface = Typeface.create(load, this.textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException ignored) {
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
            }
        }
        // createFallbackFont only acts while typeface is null, so a successfully loaded font is
        // kept.
        createFallbackFont();
        this.fontLoaded = true;
        return this.typeface;
    }

    public void applyDrawState(Context context, TextPaint textPaint, ResourcesCompat.FontCallback callback) {
        int shadowColorValue;
        // Typeface, fake bold, skew and size are applied first, then colour and shadow.
        applyMeasureState(context, textPaint, callback);
        ColorStateList colorStateList = this.textColor;
        // Colours are taken for the paint's drawableState, falling back to each list's default
        // colour. Without a list, a fixed text colour is used and the shadow colour is 0.
        textPaint.setColor(colorStateList != null ? colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor()) : -16777216);
        float radius = this.shadowRadius;
        float dx = this.shadowDx;
        float dy = this.shadowDy;
        ColorStateList colorStateList2 = this.shadowColor;
        if (colorStateList2 != null) {
            shadowColorValue = colorStateList2.getColorForState(textPaint.drawableState, colorStateList2.getDefaultColor());
        } else {
            shadowColorValue = 0;
        }
        textPaint.setShadowLayer(radius, dx, dy, shadowColorValue);
    }

    public void loadFont(Context context, TextPaint textPaint, @NonNull final ResourcesCompat.FontCallback callback) {
        // The font is already resolved, so the cached typeface is applied and the callback is not
        // called.
        if (this.fontLoaded) {
            applyTypeface(textPaint, this.typeface);
            return;
        }
        // The fallback is set before the asynchronous request, so applyMeasureState has a typeface
        // to apply while the real font is still loading.
        createFallbackFont();
        if (context.isRestricted()) {
            // In a restricted context the fallback becomes final and the callback is never called.
            this.fontLoaded = true;
            applyTypeface(textPaint, this.typeface);
            return;
        }
        try {
            ResourcesCompat.getFont(context, this.fontResId, new ResourcesCompat.FontCallback() {
                @Override
                public void onFontRetrieved(@NonNull Typeface typeface) {
                    TextAppearance appearance = TextAppearance.this;
                    // The cached typeface gets textStyle applied, while the paint receives the raw
                    // retrieved typeface. applyTypeface then fakes whichever style bits that
                    // typeface lacks.
                    appearance.typeface = Typeface.create(typeface, appearance.textStyle);
                    TextAppearance.this.applyTypeface(textPaint, typeface);
                    TextAppearance.this.fontLoaded = true;
                    callback.onFontRetrieved(typeface);
                }

                @Override
                public void onFontRetrievalFailed(int reason) {
                    // typeface is already set by the earlier fallback, so this call changes
                    // nothing. Setting fontLoaded stops any further loading attempts.
                    TextAppearance.this.createFallbackFont();
                    TextAppearance.this.fontLoaded = true;
                    callback.onFontRetrievalFailed(reason);
                }
            }, null);
        } catch (UnsupportedOperationException | Resources.NotFoundException ignored) {
        } catch (Exception e) {
            // When the request itself throws, fontLoaded stays false, so a later call will try
            // loading again.
            Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
        }
    }

    public void applyMeasureState(Context context, TextPaint textPaint, @Nullable ResourcesCompat.FontCallback callback) {
        // In synchronous mode the font is fully resolved before this returns. Otherwise the
        // request is only started here.
        if (TextAppearanceConfig.shouldLoadFontSynchronously()) {
            applyTypeface(textPaint, getFont(context));
        } else {
            loadFont(context, textPaint, callback);
            // If loadFont already applied a resolved font, this is skipped. If not, the fallback
            // typeface is applied in the meantime.
            if (!this.fontLoaded) {
                applyTypeface(textPaint, this.typeface);
            }
        }
    }

    public void applyTypeface(@NonNull TextPaint textPaint, @NonNull Typeface typeface) {
        boolean fakeBold;
        textPaint.setTypeface(typeface);
        // Style bits the typeface itself lacks are emulated on the paint
        int style = this.textStyle & (~typeface.getStyle());
        boolean skew = false;
        // Example: textStyle 3 with a typeface whose style is 1 leaves 2, so no fake bold is set
        // and only the -0.25 skew is applied.
        if ((style & 1) != 0) {
            fakeBold = true;
        } else {
            fakeBold = false;
        }
        textPaint.setFakeBoldText(fakeBold);
        if ((style & 2) != 0) {
            skew = true;
        }
        textPaint.setTextSkewX(skew ? -0.25f : 0.0f);
        textPaint.setTextSize(this.textSize);
    }
}
