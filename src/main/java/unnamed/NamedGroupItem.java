/*
 * Selectable item tagged with a group id, exposing its title as the display name.
 */
package unnamed;

public class NamedGroupItem implements Groupable
{
    public final int groupId;
    public final String name;
    public final String title;
    public boolean selected;

    /**
     @param groupId Id of item group, which this item belongs to
     @param selected Flag indicating if this group is selected
     */
    public NamedGroupItem(
        int groupId,
        String name,
        String title,
        boolean selected
    )
    {
        this.groupId = groupId;
        this.name = name;
        this.title = title;
        this.selected = selected;
    }

    @Override
    public String getName()
    {
        // getName returns the title, not the name field; getRawName returns the latter.
        return this.title;
    }

    public String getRawName()
    {
        return this.name;
    }

    public String getTitle()
    {
        return this.title;
    }

    public boolean isSelected()
    {
        return this.selected;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Two items are equal when group id, title and selection flag all match, so toggling
        // selection changes equality.
        return !(obj instanceof NamedGroupItem) ? false :
               (
                   (this == obj || this.groupId == ((NamedGroupItem)obj).getGroupId()
                                   &&
                                   this.title.equals(((NamedGroupItem)obj).getTitle()) &&
                                   this.selected == ((NamedGroupItem)obj).isSelected()
                   ) ? true :
                   false
               );
    }

    @Override
    public int hashCode()
    {
        // selected is left out of the hash, so items that differ only in selection share a hash; a
        // null title adds 0.
        return 31 * this.groupId + (this.title == null ? 0 : this.title.hashCode());
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    @Override
    public int getGroupId()
    {
        return this.groupId;
    }

    @Override
    public int getOrdinal()
    {
        // Every item reports ordinal 1.
        return 1;
    }
}
