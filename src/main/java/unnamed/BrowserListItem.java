package unnamed;

/**
 * List item containing browser data.
 *
 */
public class BrowserListItem
{
    public final String title;

    public final String url;

    public boolean pinned;

    public boolean favorite;

    public int priority;

    public boolean selected;

    /**
     * Browser list item constructor.
     *
     * @param title {@link String} title of list item.
     * @param url   {@link String} url of list item.
     */
    public BrowserListItem(String title, String url)
    {
        this.title = title;
        this.url = url;
    }

    /**
     * Retrieves title of list item.
     *
     * @return title
     */
    public String getTitle()
    {
        return title;
    }

    public int getPriority()
    {
        return priority;
    }

    /**
     * Retrieves {@link String} url of list item.
     *
     * @return {@link String} url
     */
    public String getUrl()
    {
        return url;
    }

    /**
     * Retrieves pin status of list item.
     *
     * @return parameter containing information whether list item's url is pinned or unpinned
     */
    public boolean isPinned()
    {
        return pinned;
    }

    /**
     * Method used to set pin status of list item.
     *
     * @param pinned Pin status. <code>true</code> if it is pinned and <code>false</code> if not
     */
    public void setPinned(boolean pinned)
    {
        this.pinned = pinned;
    }

    /**
     * Retrieves favorite status of list item.
     *
     * @return <code>true</code> if it is favorite and <code>false</code> if not
     */
    public boolean isFavorite()
    {
        return favorite;
    }

    /**
     * Sets priority for current list item.
     *
     * @param priority List item priority
     */
    public void setPriority(int priority)
    {
        this.priority = priority;
    }

    /**
     * Method used to set favorite status of list item.
     *
     * @param favorite Favorite status. <code>true</code> if it is favorite and <code>false</code> if not
     */
    public void setFavorite(boolean favorite)
    {
        this.favorite = favorite;
    }

    /**
     * Compares BrowserListItems using url attribute value.
     *
     * @param o Object which this object is compared to
     * @return Returns true if url values are equal else returns false.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;

        // Subclass instances can compare equal, and a null argument returns false.
        if (!(o instanceof BrowserListItem))
            return false;

        BrowserListItem that = (BrowserListItem) o;

        // Equality uses the url alone; title, priority and flags are ignored. A null url on this
        // item throws, while a null url on the other item returns false.
        return this.url.equals(that.getUrl());
    }

    /**
     * Returns true if list item is selected.
     * @return Returns true if list item is selected.
     */
    public boolean isSelected()
    {
        return selected;
    }

    /**
     * Sets selected state to value by given parameter.
     *
     * @param selected Defines selected state of list item.
     */
    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }
}
