/*
 * addEdge does nothing: no edge is added to the given ShapePath, whatever coordinates are passed.
 */
package unnamed;

import com.google.android.material.internal.Experimental;
import com.google.android.material.shape.ShapePath;

@Experimental("The shapes API is currently experimental and subject to change")
public class ShapeBuilder {
  public void addEdge(float x, float y, ShapePath edge) {
  }
}
