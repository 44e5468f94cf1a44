/*
 * Draws a top edge for a Material shape that dips into a circular cradle, joined to the flat edge
 * by two small rounded corners. getEdgePath reads the public size fields, which the setters may
 * change between draws. It blends the cradle depth by its second argument, from flat at 0 to
 * cradleVerticalOffset at 1.
 */
package unnamed;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

/**
 * Shape with a cutout in the top in the form of an inverse
 * rounded corner fabCradleMargin.
 */
public class CradleCutoutShape extends EdgeTreatment
{
	@Override
	public void getEdgePath(float point, float currentShadowAngle, ShapePath pathListener)
	{
		// Zero, the default, means there is no cutout.
		if (fabDiameter == 0.0f)
		{
			pathListener.lineTo(point, 0);
			return;
		}
		// This uses the field fabDiameter, because the local declared next shadows it; the radius
		// is half the diameter plus the margin, so 40 and 5 give 25.
		float cradleRadius = (fabCradleMargin * 2 + fabDiameter) / 2f;

		// From here on, fabDiameter is the corner radius: the corner size scaled by the blend
		// factor.
		float fabDiameter = currentShadowAngle * fabCornerSize;

		float fabCenter = point / 2f + horizontalOffset;
		// This is the height of the cradle centre above the edge: cradleVerticalOffset at factor 1
		// and the full radius at factor 0.
		float verticalOffset = currentShadowAngle * cradleVerticalOffset + (1 - currentShadowAngle) * cradleRadius;

		// At a radius or more, the circle no longer dips below the edge, and the square root below
		// would not be positive.
		if (verticalOffset / cradleRadius >= 1f)
		{
			pathListener.lineTo(point, 0);
			return;
		}
		// Corner circles touch the cradle from outside, so their centres are R + r apart, and v +
		// r apart vertically; with R 25, r 10 and v 0, this is sqrt(35² − 10²) ≈ 33.5.
		float distanceToIntersection = (float) Math
				.sqrt((cradleRadius + fabDiameter) * (cradleRadius + fabDiameter)
						- (verticalOffset + fabDiameter) * (verticalOffset + fabDiameter));
		float leftFabCradleMargin = fabCenter - distanceToIntersection;
		float rightFabCradleMargin = fabCenter + distanceToIntersection;

		// This is the angle from vertical toward the cradle centre, about 73.4 degrees in that
		// example, and it sets each corner's sweep.
		float cornerAngle = (float) Math.toDegrees(Math.atan(distanceToIntersection / (verticalOffset + fabDiameter)));

		// Bottom left
		pathListener.lineTo(leftFabCradleMargin - fabDiameter, 0);
		// Arcs run left to right: the left corner goes clockwise from 270, the cradle goes
		// counter-clockwise through its bottom, and the right corner ends at 270.
		pathListener.addArc(leftFabCradleMargin - fabDiameter, 0, leftFabCradleMargin + fabDiameter, 2 * fabDiameter,
				270, cornerAngle);

		// Cradle
		pathListener.addArc(fabCenter - cradleRadius,
				-cradleRadius - verticalOffset, fabCenter + cradleRadius, cradleRadius - verticalOffset,
				180 - (90 - cornerAngle), 2 * (90 - cornerAngle) - 180);

		// Bottom right
		pathListener.addArc(rightFabCradleMargin - fabDiameter, 0, rightFabCradleMargin + fabDiameter,
				2 * fabDiameter, 270 - cornerAngle, cornerAngle);
		pathListener.lineTo(point, 0);
	}

	public CradleCutoutShape(float fabCradleMargin, float fabCornerSize, float cradleVerticalOffset)
	{
		this.fabCradleMargin = fabCradleMargin;
		this.fabCornerSize = fabCornerSize;
		this.cradleVerticalOffset = cradleVerticalOffset;

		// The check runs after the fields are assigned, and zero passes.
		if (cradleVerticalOffset < 0)
		{
			throw new IllegalArgumentException("cradleVerticalOffset must be positive.");
		}

		horizontalOffset = 0;
	}

	public float getFabCradleMargin()
	{
		return fabCradleMargin;
	}

	public void setFabCradleMargin(float fabCradleMargin)
	{
		this.fabCradleMargin = fabCradleMargin;
	}

	public float getFabCornerSize()
	{
		return fabCornerSize;
	}

	public void setFabCornerSize(float fabCornerSize)
	{
		this.fabCornerSize = fabCornerSize;
	}

	public float getCradleVerticalOffset()
	{
		return cradleVerticalOffset;
	}

	public void setCradleVerticalOffset(float cradleVerticalOffset)
	{
		this.cradleVerticalOffset = cradleVerticalOffset;
	}


	public float getHorizontalOffset()
	{
		return horizontalOffset;
	}

	public void setHorizontalOffset(float horizontalOffset)
	{
		this.horizontalOffset = horizontalOffset;
	}


	public float getFabDiameter()
	{
		return fabDiameter;
	}

	public void setFabDiameter(float fabDiameter)
	{
		this.fabDiameter = fabDiameter;
	}

	public float fabCradleMargin;
	public float fabCornerSize;
	public float cradleVerticalOffset;
	public float horizontalOffset;

	public float fabDiameter;
}
