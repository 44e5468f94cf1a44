/*
 * Declares one callback that receives a View to detach.
 */
package unnamed;

import android.view.View;

public interface ViewActionListener {

    void detachView(View view);

}
