package unnamed;

import androidx.fragment.app.Fragment;

import com.quanorix.uiframework.pages.PageComponent;

/**
 * Base class for an item that provides a page component.
 */
public abstract class ComponentPageBuilder extends BaseItem {
    /**
     * Creates the page component.
     * @param contextFragment {@link Fragment} in which the component is placed in.
     * @return A new PageComponent.
     */
    public abstract PageComponent createPageComponent(Fragment contextFragment);

    /**
     * Returns the fallback page.
     * @return {@link FeatureModule3} or {@code null} by default.
     */
    public FeatureModule3 getFallbackPage() {
        // Null means no fallback page; subclasses override this to provide one.
        return null;
    }

    /**
     * Return the {@link ItemType2} of the item.
     * @return {@link ItemType2}.
     */
    @Override
    public ItemType2 getItemType() {
        // Always COMPONENT, so these items are handled as page components.
        return ItemType2.COMPONENT;
    }
}
