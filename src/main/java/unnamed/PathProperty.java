/*
 * Animates an object along a Path through a single float. set maps that fraction of the path
 * length to a point on the path and passes the point to the wrapped PointF property. Example: on a
 * path of length 200, a value of 0.25 sets the point 50 along it.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.Property;

public class PathProperty<T> extends Property<T, Float> {

    public final Property<T, PointF> pointProperty;
    public final PathMeasure pathMeasure;
    public final float[] pointBuffer = new float[2];
    /**
     * Reused on every set, so the wrapped property receives the same PointF object each time.
     */
    public final PointF tempPoint = new PointF();
    public final float pathLength;

    public float currentValue;

    public PathProperty(Property<T, PointF> pointProperty, Path path) {
        super(Float.class, pointProperty.getName());
        this.pointProperty = pointProperty;
        pathMeasure = new PathMeasure(path, false /* forceClosed */);
        pathLength = pathMeasure.getLength();
    }

    @Override
    public Float get(T object) {
        // Returns the last value set, not a value read back from the object.
        return currentValue;
    }

    @Override
    public void set(T object, Float value) {
        currentValue = value;
        pathMeasure.getPosTan(pathLength * value, pointBuffer, null /* tangent */);
        tempPoint.x = pointBuffer[0];
        tempPoint.y = pointBuffer[1];
        pointProperty.set(object, tempPoint);
    }
}
