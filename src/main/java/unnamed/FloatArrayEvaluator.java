package unnamed;

import android.animation.TypeEvaluator;

/**
 * This evaluator can be used to perform type interpolation between float arrays.
 */
public class FloatArrayEvaluator implements TypeEvaluator<float[]> {

    /**
     * Reusable array for the result of the evaluation
     */
    public float[] mResultArray;

    /**
     * Create instance of {@link FloatArrayEvaluator}
     *
     * @param reusedFloatArray mutable array that will be reused in the calculation process
     */
    public FloatArrayEvaluator(float[] reusedFloatArray) {
        mResultArray = reusedFloatArray;
    }

    @Override
    public float[] evaluate(float fraction, float[] startValue, float[] endValue) {
        float[] resultArray = mResultArray;
        // Without a reused array, a new one sized to startValue is allocated per call. With one,
        // its length sets how many elements are read, and the same array is returned each time.
        if (mResultArray == null) {
            resultArray = new float[startValue.length];
        }
        for (int i = 0; i < resultArray.length; i++) {
            float startFloat = startValue[i];
            // Linear interpolation, e.g. start 2, end 6, fraction 0.25 gives 3.
            resultArray[i] = (startFloat + (fraction * (endValue[i] - startFloat)));
        }
        return resultArray;
    }
}
