package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * UI events the page framework posts: back pressed, a page opened in its container, a view
 * clicked or long-clicked.
 */
public class ViewEvents extends RequestFactory {

    public interface Keys {
        String BACK_PRESSED_NAME = "BACK_PRESSED";
        String PAGE_OPEN_NAME = "PAGE_OPEN";
        String VIEW_CLICKED_NAME = "VIEW_CLICKED";
        String VIEW_CLICKED_LONG_NAME = "VIEW_CLICKED_LONG";
    }

    public static final CommandType<ConfigValue> backPressedEvent = newDefaultRequest(Keys.BACK_PRESSED_NAME);

    /**
     * Carries the container the page was opened in.
     */
    public static final CommandType<ViewGroup> pageOpenEvent = newDataRequest(Keys.PAGE_OPEN_NAME, ViewGroup.class);

    public static final CommandType<View> viewClickedEvent = newDataRequest(Keys.VIEW_CLICKED_NAME, View.class);

    public static final CommandType<View> viewClickedLongEvent = newDataRequest(Keys.VIEW_CLICKED_LONG_NAME, View.class);
}
