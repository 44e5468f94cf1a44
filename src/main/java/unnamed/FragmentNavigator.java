/*
 * Opens the home page. It clears the page back stack, creates the home fragment class reported by
 * ModuleRegistry through reflection and opens it in the given container. Each remaining method
 * serves the provider interfaces by handing this object to ComponentAccessKt and casting the
 * result to the requested type.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FragmentNavigator implements FeatureModule3, ComponentProvider4 {

    @Override
    public void open(Navigator mvpContainer) {
        mvpContainer.getPageState().navigateBackTo(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        final Class<? extends Fragment> homeFragmentClass = getPresenter(ModuleRegistry.class).getHomeFragmentClass();

        if (homeFragmentClass != null) {
            // Any failure while creating or opening the fragment is logged and swallowed, leaving
            // the stack already cleared and no page opened.
            try {
                Fragment fragment = (Fragment) ReflectionHelper.createInstance(homeFragmentClass, null, null);
                mvpContainer.openPage(fragment);
            } catch (Throwable t) {
                Logger3.error(FragmentNavigator.class, "${1382}", t);
            }
        } else {
            // A missing home class is only logged, again after the stack was cleared.
            Logger3.log(FragmentNavigator.class, "${1383}");
        }
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> cls) {
        return (T) ComponentAccessKt.getFeature(this, cls);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> cls) {
        return (T) ComponentAccessKt.getComponent(this, cls);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> cls) {
        return (T) ComponentAccessKt.getModule(this, cls);
    }
}
