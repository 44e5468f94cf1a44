package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A piece of a page that creates its own view; the page puts that view into its layout.
 */
public interface ViewComponent {
    View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState);

    View getRootView();
}
