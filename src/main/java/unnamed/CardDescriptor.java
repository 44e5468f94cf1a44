/*
 * Holds the image, icon, title, id and description of one card owned by a FeatureType.
 * CardDescriptorBuilder fills one instance through the static setters, and build returns that same
 * instance. So with-calls made after build still change the returned object.
 */
package unnamed;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

public class CardDescriptor {
    /**
     * Final and set only by the constructor; the other fields are public and stay changeable after
     * build.
     */
    public final FeatureType owner;
    /**
     * Resource ids the builder skips stay 0, which Android treats as no resource.
     */
    @DrawableRes
    public int imageResId;
    @DrawableRes
    public int iconResId;
    @StringRes
    public int titleResId;
    public FeatureModule3 description;
    @IdRes
    public int idResId;
    public boolean visible;

    /**
     * Each static setter assigns the field and returns the assigned value.
     */
    public static int setImageResId(CardDescriptor instance, int imageResId) {
        return instance.imageResId = imageResId;
    }

    public static int setIconResId(CardDescriptor instance, int iconResId) {
        return instance.iconResId = iconResId;
    }

    public static int setTitleResId(CardDescriptor instance, int titleResId) {
        return instance.titleResId = titleResId;
    }

    public static FeatureModule3 setDescription(CardDescriptor instance, FeatureModule3 description) {
        return instance.description = description;
    }

    public static int setIdResId(CardDescriptor instance, int idResId) {
        return instance.idResId = idResId;
    }

    public static class CardDescriptorBuilder {
        public CardDescriptor card;

        /**
         * Each with-call returns this, so calls can be chained in any order, and a repeated call
         * keeps its last value.
         */
        public CardDescriptorBuilder(FeatureType owner) {
            this.card = new CardDescriptor(owner);
        }

        public CardDescriptorBuilder withImageResId(@DrawableRes int resId) {
            setImageResId(card, resId);
            return this;
        }

        public CardDescriptorBuilder withIconResId(@DrawableRes int resId) {
            setIconResId(card, resId);
            return this;
        }

        public CardDescriptorBuilder withTitleResId(@StringRes int resId) {
            setTitleResId(card, resId);
            return this;
        }

        public CardDescriptorBuilder withDescription(FeatureModule3 description) {
            setDescription(card, description);
            return this;
        }

        public CardDescriptorBuilder withIdResId(@IdRes int resId) {
            setIdResId(card, resId);
            return this;
        }

        /**
         * Returns the builder's own instance, not a copy.
         */
        public CardDescriptor build() {
            return this.card;
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public FeatureModule3 getDescription() {
        return description;
    }

    @StringRes
    public int getTitleResId() {
        return titleResId;
    }

    @DrawableRes
    public int getIconResId() {
        return iconResId;
    }

    @DrawableRes
    public int getImageResId() {
        return imageResId;
    }

    @IdRes
    public int getIdResId() {
        return idResId;
    }

    public CardDescriptor(FeatureType owner) {
        super();
        this.owner = owner;
    }

    public FeatureType getOwner() {
        return owner;
    }
}
