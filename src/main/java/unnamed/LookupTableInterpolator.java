/*
 * Interpolates linearly between evenly spaced table entries covering 0 to 1, clamping inputs
 * outside that range; the table needs at least two entries.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class LookupTableInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    /**
     * Constructor
     *
     * @param values precomputed values lookup table
     */
    public LookupTableInterpolator(float[] values) {
        this.values = values;
        this.step = 1f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float x) {
        if (x >= 1f) {
            return 1f;
        }
        if (x <= 0f) {
            return 0f;
        }
        // E.g. five values, step 0.25, x 0.6: position 2, weight 0.4, result values[2] plus 0.4 of
        // the gap to values[3]; min keeps position+1 in bounds.
        int position = Math.min((int) (x * (values.length - 1)), values.length - 2);
        float quantized = position * step;
        float diff = x - quantized;
        float weight = diff / step;
        return values[position] + weight * (values[position + 1] - values[position]);
    }
}
