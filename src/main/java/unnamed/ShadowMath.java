package unnamed;

/**
 * Padding a card needs around its content so that a shadow of the given size fits.
 */
public final class ShadowMath {
    private ShadowMath() {
    }

    /** cos(45°): how far in from the bounds the arc of a rounded corner passes. */
    public static final double COS_45 = Math.cos(Math.toRadians(45));

    /** The shadow falls further below the card than to its sides. */
    public static final float SHADOW_MULTIPLIER = 1.5f;

    public static float calculateVerticalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (maxShadowSize * SHADOW_MULTIPLIER + (1 - COS_45) * cornerRadius);
        } else {
            return maxShadowSize * SHADOW_MULTIPLIER;
        }
    }

    public static float calculateHorizontalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (maxShadowSize + (1 - COS_45) * cornerRadius);
        } else {
            return maxShadowSize;
        }
    }
}
