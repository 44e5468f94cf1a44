/*
 * Pairs a settings category with its entries; the list reference is stored and returned as given,
 * so changes through either reference show in both.
 */
package unnamed;

import com.quanorix.commoncore.core.settings.SettingsCategories;

import java.util.List;

/**
 * A settings category together with its entries.
 */
public class SettingsCategoryGroup
{
	public SettingsCategoryGroup(SettingsCategories category, List<SettingsEntry> items)
	{
		this.category = category;
		this.items = items;
	}

	public List<SettingsEntry> getItems()
	{
		return items;
	}

	public SettingsCategories getCategory()
	{
		return category;
	}

	public SettingsCategories category;
	public List<SettingsEntry> items;
}
