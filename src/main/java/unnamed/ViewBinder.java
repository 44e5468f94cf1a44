/*
 * Contract for attaching an object and its view via bind, and detaching via unbind.
 */
package unnamed;

import android.view.View;

public interface ViewBinder {
    void unbind();
    void bind(AccessLevel child, Suspendable obj, View view);
}
