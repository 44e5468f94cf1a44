/*
 * Animator evaluator that blends two matrices element by element, reusing its two value buffers
 * and one result matrix across calls.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

/**
 * Implements the function performed during interpolation at animations on Matrix type objects
 */
public class MatrixEvaluator implements TypeEvaluator<Matrix> {

    public final float[] startValues = new float[9];

    public final float[] endValues = new float[9];

    /**
     * The same object is returned by every evaluate call, so a caller that keeps it sees it change
     * on the next frame.
     */
    public final Matrix resultMatrix = new Matrix();

    @Override public Matrix evaluate(final float aFraction,
                                            final Matrix aStartValue,
                                            final Matrix aEndValue) {
        aStartValue.getValues(startValues);
        aEndValue.getValues(endValues);
        for (int i = 0; i < 9; i++) {
            final float diff = endValues[i] - startValues[i];
            // Linear blend per element, written back into endValues; e.g. start 2, end 6 and
            // fraction 0.25 give 2 + 0.25 * 4 = 3.
            endValues[i] = startValues[i] + (aFraction * diff);
        }
        resultMatrix.setValues(endValues);
        return resultMatrix;
    }
}
