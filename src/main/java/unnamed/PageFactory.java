/*
 * Builds Fragment pages from Intent extras. createPage turns one ClassNameBundle into a fragment:
 * a Fragment class is instantiated directly, while a WizardPage class is opened inside a module
 * fragment from PageNavigator. getPagesFromIntent does this for each entry of a page stack and
 * drops entries that fail. getPageFromIntent reads a single page class with its arguments, and
 * getPageSelectorFromIntent instantiates a selector class or falls back to a selector that does
 * nothing.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Used for creating a page from Intent
 */
public class PageFactory {

    /**
     * Create page from ClassNameBundle
     *
     * @param page ClassNameBundle that wraps page class name and Bundle with args.
     * @return Page that was created from ClassNameBundle
     */
    public static Fragment createPage(ClassNameBundle page) {
        try {
            Class<Fragment> fragmentClass = Fragment.class;
            // An unknown class name throws ClassNotFoundException, which is logged, and the method
            // then returns null.
            Class<?> pageClass = Class.forName(page.getClassName());
            // The Fragment test comes first, so a class that is both a Fragment and a WizardPage
            // is created directly.
            if (fragmentClass.isAssignableFrom(pageClass)) {
                Fragment result = (Fragment) ReflectionHelper.createInstance(pageClass, null, null);
                result.setArguments(page.getBundle());
                return result;
            } else if (WizardPage.class.isAssignableFrom(pageClass)) {
                // The wizard page itself is not instantiated here; its class and bundle go to the
                // module, which opens it.
                ModuleFragment module = PageNavigator.createPageInstance();
                module.openPageWithBundle(pageClass, page.getBundle());
                return module;
            }
        } catch (ClassNotFoundException e) {
            Logger3.error(PageFactory.class, "${495}", e);
        }
        // Null is also the result for a class that is neither a Fragment nor a WizardPage.
        return null;
    }

    /**
     * Get page from given intent.
     */
    @Nullable
    public static Fragment getPageFromIntent(Intent intent) {
        // getSerializableExtra gives null when the extra is absent. An extra that is not a Class
        // fails this cast with ClassCastException.
        Class<?> pageClass = (Class<?>) intent.getSerializableExtra("KEY_PAGE_CLASS");
        Bundle args = intent.getBundleExtra("KEY_PAGE_ARGS");

        Fragment result = null;
        if (pageClass != null) {
            // Dialog classes are built with their no-argument constructor. A failure is logged and
            // leaves result null, so no arguments are set and null is returned.
            if (BaseDialogFragment2.class.isAssignableFrom(pageClass)) {
                try {
                    result = (BaseDialogFragment2) pageClass.newInstance();
                } catch (Exception e) {
                    Logger3.error(PageFactory.class, "${493}" + e.toString(), e);
                }
            } else {
                // Other classes are not instantiated here. A module page is returned, and the
                // class name goes into its arguments under KEY_PAGE_CLASS.
                result = PageNavigator.createPageInstance();

                // A Bundle is created when none was sent, so the class name can still be stored.
                if (args == null) {
                    args = new Bundle();
                }
                args.putString("KEY_PAGE_CLASS", pageClass.getName());
            }

            if (result != null) {
                result.setArguments(args);
            }
        }
        return result;
    }

    /**
     * Get list of pages from multiple page intent.
     */
    public static List<Fragment> getPagesFromIntent(Intent intent) {
        ArrayList<ClassNameBundle> pagesParcelable = intent.getParcelableArrayListExtra("KEY_PAGES_STACK");
        List<Fragment> result = new ArrayList<>();

        if (pagesParcelable != null) {
            for (ClassNameBundle page : pagesParcelable) {
                Fragment pageFragment = createPage(page);
                if (pageFragment != null) {
                    result.add(pageFragment);
                }
            }
        }
        return result;
    }

    public static FeatureModule3 getPageSelectorFromIntent(Intent intent) {
        // This no-op selector is returned when the extra is absent, when it names a class that is
        // not a FeatureModule3, or when instantiation fails.
        FeatureModule3 result = module -> {
        };
        Class<?> wizardSelectorClass = (Class<?>) intent.getSerializableExtra("KEY_PAGE_SELECTOR_CLASS");
        if (wizardSelectorClass != null && FeatureModule3.class.isAssignableFrom(wizardSelectorClass)) {
            try {
                result = (FeatureModule3) wizardSelectorClass.newInstance();
            } catch (Exception e) {
                Logger3.error(PageFactory.class, "${494}" + e.toString(), e);
            }
        }
        return result;
    }
}
