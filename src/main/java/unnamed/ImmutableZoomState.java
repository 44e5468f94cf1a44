/*
 * Immutable zoom state that also presents its four values as the edges of a Bounds4f: left is the
 * maximum ratio, top the current ratio, right the linear zoom and bottom the minimum ratio. equals
 * compares against any Bounds4f through those edge getters, and hashCode mixes the same four
 * values.
 */
package unnamed;

public final class ImmutableZoomState extends Bounds4f {

	public final float zoomRatio;
	public final float maxZoomRatio;
	public final float minZoomRatio;
	public final float linearZoom;

	public ImmutableZoomState(float zoomRatio, float maxZoomRatio, float minZoomRatio, float linearZoom) {
		this.zoomRatio = zoomRatio;
		this.maxZoomRatio = maxZoomRatio;
		this.minZoomRatio = minZoomRatio;
		this.linearZoom = linearZoom;
	}

	@Override
	public float getLeft() {
		return this.maxZoomRatio;
	}

	@Override
	public float getTop() {
		return this.zoomRatio;
	}

	@Override
	public float getRight() {
		return this.linearZoom;
	}

	@Override
	public float getBottom() {
		return this.minZoomRatio;
	}

	@Override
	public String toString() {
		return "ImmutableZoomState{zoomRatio=" + this.zoomRatio + ", maxZoomRatio=" + this.maxZoomRatio + ", minZoomRatio=" + this.minZoomRatio + ", linearZoom=" + this.linearZoom + "}";
	}

	@Override
	public boolean equals(Object o) {
		boolean result = true;
		if (o == this) {
			return true;
		} else if (!(o instanceof Bounds4f)) {
			result = false;
		} else {
			Bounds4f other = (Bounds4f)o;
			// Compares raw bit patterns, so NaN equals NaN while 0.0f and -0.0f differ. Each field
			// is matched to its edge getter, for example zoomRatio against getTop and maxZoomRatio
			// against getLeft.
			if (Float.floatToIntBits(this.zoomRatio) != Float.floatToIntBits(other.getTop()) || Float.floatToIntBits(this.maxZoomRatio) != Float.floatToIntBits(other.getLeft()) || Float.floatToIntBits(this.minZoomRatio) != Float.floatToIntBits(other.getBottom()) || Float.floatToIntBits(this.linearZoom) != Float.floatToIntBits(other.getRight())) {
				result = false;
			}
		}
		return result;
	}

	@Override
	public int hashCode() {
		// Mixes zoomRatio, maxZoomRatio, minZoomRatio and linearZoom in that order, multiplying by
		// 1000003 and XOR-ing in each bit pattern, so values equal by bits always give equal
		// hashes.
		return ((((Float.floatToIntBits(this.zoomRatio) ^ 1000003) * 1000003 ^ Float.floatToIntBits(this.maxZoomRatio)) * 1000003 ^ Float.floatToIntBits(this.minZoomRatio)) * 1000003 ^ Float.floatToIntBits(this.linearZoom));
	}
}
