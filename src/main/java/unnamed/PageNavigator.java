package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Navigation with pages ({@link ModuleFragment}).
 */
public class PageNavigator {
    /**
     * Both activity classes start as null and must be set through the setters before any open or
     * restart call, because every Intent built here targets one of them.
     */
    public static Class<? extends Activity> mainActivityClass;
    public static Class<? extends Activity> pageActivityClass;

    /** Factory for module fragments. */
    public static ClassLoaderUtils.Provider<ModuleFragment> pageFactory;

    /**
     * Creates new instance of page fragment based on the provided entry.
     * Returns null if the provided entry cannot be transformed to fragment.
     */
    public static Fragment createFragment(ScreenStack.Entry entry) {
        // Fragment screen classes are created directly by reflection. WizardPage classes are
        // wrapped in a new ModuleFragment from the page factory. A Fragment screen class must also
        // be a BaseDialogFragment2, or the cast fails.
        if (Fragment.class.isAssignableFrom(entry.getScreenClass())) {
            return (BaseDialogFragment2) ReflectionHelper.newInstance(entry.getScreenClass(), null, null);

        } else if (WizardPage.class.isAssignableFrom(entry.getScreenClass())) {
            ModuleFragment pageFragment = createPageInstance();

            pageFragment.openPageWithBundle(entry.getScreenClass(), entry.getArguments());
            return pageFragment;
        }

        // Entries of any other class give null, and collectFragments leaves them out.
        return null;
    }

    /**
     * Requires a factory set through setPageFactory; check hasPageFactory first, since a null
     * factory throws NullPointerException here.
     */
    public static ModuleFragment createPageInstance() {
        return pageFactory.provide();
    }

    /**
     * Creates list of fragments based on the provided screen stack.
     */
    public static List<Fragment> collectFragments(ScreenStack stack) {
        // A null stack gives an empty list. Entries that cannot be turned into fragments are
        // skipped, so the result can be shorter than the stack and positions need not match.
        List<Fragment> result = new ArrayList<>();

        if (stack != null) {
            for (ScreenStack.Entry entry : stack.getStack()) {
                Fragment fragment = createFragment(entry);
                if (fragment != null) {
                    result.add(fragment);
                }
            }
        }

        return result;
    }

    public static Class<? extends Activity> getMainActivityClass() {
        return mainActivityClass;
    }

    /**
     * Opens new wizard page.
     *
     * @param pageClass class of the page.
     */
    public static void openPage(Class<?> pageClass) {
        openPageWithArgs(pageClass, null);
    }

    /**
     * Opens wizard page created with provided parameters.
     *
     * @param pageClass      class of the page.
     * @param extrasBundle extras.
     */
    public static void openPageWithArgs(Class<?> pageClass, Bundle extrasBundle) {
        // NEW_TASK lets the start work from a non-Activity context. CLEAR_TOP finishes activities
        // above an existing instance of the target instead of stacking a second one.
        Intent intent = new Intent(ServiceLocator2.getContext(), pageActivityClass)
                .putExtra("KEY_PAGE_CLASS", pageClass)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // The args extra is left out when null, so the receiver must treat a missing KEY_PAGE_ARGS
        // as no arguments.
        if (extrasBundle != null) {
            intent.putExtra("KEY_PAGE_ARGS", extrasBundle);

        }

        ActivityUtils.startIntentSafely(intent);
    }


    /**
     * Opens page without retaining the page stack.
     *
     * @param pageClass page class.
     */
    public static void openPageKeepStack(Class<?> pageClass) {
        openPageKeepStackWithArgs(pageClass, null);
    }

    /**
     * Opens page without retaining the page stack.
     *
     * @param pageClass      page class.
     * @param extrasBundle extras.
     */
    public static void openPageKeepStackWithArgs(Class<?> pageClass, Bundle extrasBundle) {
        // Always passes retainPageStack = false.
        openPageStack(pageClass, extrasBundle, false);
    }

    /**
     * Opens page and optionally retains page stack.
     *
     * @param pageClass         page class.
     * @param extrasBundle      extras.
     * @param retainPageStack   whether to retain page stack or not.
     */
    public static void openPageStack(Class<?> pageClass, Bundle extrasBundle, boolean retainPageStack) {
        Context context = ServiceLocator2.getContext();

        // Unlike openPageWithArgs, this targets the main activity and always sends
        // KEY_RETAIN_PAGE_STACK.
        Intent intent = new Intent(context, mainActivityClass);
        intent.putExtra("KEY_PAGE_CLASS", pageClass);
        intent.putExtra("KEY_RETAIN_PAGE_STACK", retainPageStack);

        if (extrasBundle != null) {
            intent.putExtra("KEY_PAGE_ARGS", extrasBundle);
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startIntentSafely(intent);
    }

    /**
     * Opens page selector and optionally retains page stack.
     */
    public static void openPageSelector(Class<?> pageClass, boolean returnToSelector) {
        Context context = ServiceLocator2.getContext();

        Intent intent = new Intent(context, mainActivityClass);
        // Sent under KEY_PAGE_SELECTOR_CLASS rather than KEY_PAGE_CLASS. returnToSelector travels
        // under the retain-stack key.
        intent.putExtra("KEY_PAGE_SELECTOR_CLASS", pageClass);
        intent.putExtra("KEY_RETAIN_PAGE_STACK", returnToSelector);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startIntentSafely(intent);
    }

    /**
     * Opens wizard page stack.
     *
     * @param pageStack wizard page stack.
     */
    public static void openPagesStack(ArrayList<ClassNameBundle> pageStack) {
        openPagesStackRetained(pageStack, false);
    }

    /**
     * Opens wizard page stack and optionally retains already opened pages.
     *
     * @param pageStack         wizard page stack.
     * @param retainPageStack   whether to retain page stack or not.
     */
    public static void openPagesStackRetained(ArrayList<ClassNameBundle> pageStack, boolean retainPageStack) {
        Context context = ServiceLocator2.getContext();

        Intent intent = new Intent(context, mainActivityClass);
        // putParcelableArrayListExtra requires ClassNameBundle to be Parcelable.
        intent.putParcelableArrayListExtra("KEY_PAGES_STACK", pageStack);
        intent.putExtra("KEY_RETAIN_PAGE_STACK", retainPageStack);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        ActivityUtils.startIntentSafely(intent);
    }

    /**
     * Sets factory for module fragments.
     *
     * @param factory module fragment factory.
     */
    public static void setPageFactory(ClassLoaderUtils.Provider<ModuleFragment> factory) {
        pageFactory = factory;
    }

    /**
     * Sets {@link Activity} class which should be used for hosting pages.
     *
     * @param activityClass Activity class.
     */
    public static void setPageActivityClass(Class<? extends Activity> activityClass) {
        pageActivityClass = activityClass;
    }

    public static void setMainActivityClass(Class<? extends Activity> activityClass) {
        mainActivityClass = activityClass;
    }

    public static boolean hasPageFactory() {
        return pageFactory != null;
    }

    /**
     * Requests main activity to pop to the main page.
     */
    public static void popToMainPage() {
        Context context = ServiceLocator2.getContext();

        Intent intent = new Intent(context, mainActivityClass);
        // Carries only this flag and no page class.
        intent.putExtra("KEY_POP_TO_MAIN_PAGE", true);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startIntentSafely(intent);
    }

    /**
     * Restarts main activity and relaunches provided page class on startup.
     *
     * @param pageClass page class.
     */
    public static void restartForLanguageChange(Class<?> pageClass) {
        Context context = ServiceLocator2.getContext();

        Intent intent = new Intent(context, mainActivityClass);
        intent.putExtra("KEY_LANGUAGE_CHANGE", true);
        // The page class is sent along so the main activity can reopen it after the language
        // restart.
        intent.putExtra("KEY_PAGE_CLASS", pageClass);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startIntentSafely(intent);
    }

    /**
     * Restarts provided activity with the same intent.
     */
    public static void restartActivity(Activity activity) {

        // A null activity or a null intent only logs, and nothing is restarted.
        if (activity != null) {
            final Intent intent = activity.getIntent();
            if (intent != null) {
                // Close Activity and start with the same intent
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_NEW_TASK);
                // Called on both sides of finish() so neither the close nor the relaunch shows a
                // transition.
                activity.overridePendingTransition(0,0);
                activity.finish();
                activity.overridePendingTransition(0,0);
                activity.startActivity(intent);
            } else {
                Logger3.error(PageNavigator.class, "${840}");
            }
        } else {
            Logger3.error(PageNavigator.class, "${841}");
        }
    }
}
