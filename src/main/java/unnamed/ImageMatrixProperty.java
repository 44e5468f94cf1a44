package unnamed;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public class ImageMatrixProperty extends Property<ImageView, Matrix>
{
	/**
	 * get returns this same instance each time, overwriting it on every call. Copy it if it must
	 * outlive the next get.
	 */
	public final Matrix matrix = new Matrix();

	public ImageMatrixProperty()
	{
		super(Matrix.class, "imageMatrixProperty");
	}

	@Override
	public Matrix get(ImageView object)
	{
		matrix.set(object.getImageMatrix());
		return matrix;
	}

	@Override
	public void set(ImageView object, Matrix value)
	{
		object.setImageMatrix(value);
	}
}
