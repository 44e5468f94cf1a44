package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Helper class for creating pages stack.
 */
public class PageStackBuilder {

    /**
     * The order of addition is the stack order. getPagesFromIntent creates pages in this order and
     * drops any that fail.
     */
    public ArrayList<ClassNameBundle> pages;

    /**
     * Create instance of this class.
     */
    public static PageStackBuilder create() {
        return new PageStackBuilder();
    }

    public PageStackBuilder() {
        pages = new ArrayList<>();
    }

    /**
     * Add page with {@code pageClass} class without arguments into this stack.
     */
    public PageStackBuilder addPage(Class<?> pageClass) {
        pages.add(new ClassNameBundle(pageClass));
        return this;
    }

    /**
     * Add page with {@code pageClass} class and arguments {@code bundle} into this stack.
     */
    public PageStackBuilder addPage(Class<?> pageClass, Bundle bundle) {
        pages.add(new ClassNameBundle(pageClass, bundle));
        return this;
    }

    /**
     * Get pages from this stack.
     */
    public ArrayList<ClassNameBundle> getPages() {
        // Returns the live list, not a copy, so later addPage calls change what callers hold.
        return pages;
    }

}
