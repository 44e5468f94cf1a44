/*
 * Gives a border drawable an oval outline that matches its current bounds, on API 21 and later.
 */
package unnamed;

import android.graphics.Outline;

import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

@RequiresApi(21)
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class OvalDrawable extends BorderDrawable {
    @Override
    public void getOutline(Outline outline) {
        // copyBounds fills the inherited bounds field before setOval reads it.
        copyBounds(this.bounds);
        outline.setOval(this.bounds);
    }
}
