package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;

/**
 * Provides the view and the action bar.
 *
 */
public interface ActionBarProvider extends ViewHost
{
    /**
     * 以下代码重写 {@link ViewHost#createView(Context) } 您需要提供您的视图。
     */
    @Override
    default ViewGroup createView(Context context) {
        return ActionBarFactory.createContainer(this, context);
    }


    /**
     * Override EmsActionBar with your custom ActionBar implementation here.
     */
    default EmsActionBar createActionBar(Context context) {
        return ActionBarFactory.createActionBar(this, context);
    }
}
