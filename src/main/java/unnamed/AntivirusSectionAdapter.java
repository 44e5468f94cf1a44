/*
 * Lays out antivirus threats as two titled groups, apps then files, on top of SectionAdapterBase
 * and reports changes to a separate RecyclerView adapter. Sections are kept in a fixed order (0
 * apps header, 1 apps, 2 files header, 3 files), and removeApp and removeFile rely on those
 * indexes. A header counts one row only while its group has items, so it disappears with the
 * group's last item.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.ems2.tele2.R;

import java.util.List;

public class AntivirusSectionAdapter extends SectionAdapterBase {
  public RecyclerView.Adapter adapter;
  public ItemSection appsSection;
  public ItemSection filesSection;

  public AntivirusSectionAdapter(RecyclerView.Adapter adapter) {
    this.adapter = adapter;

    appsSection = new ItemSection();
    filesSection = new ItemSection();
    // Order here fixes the section indexes used below: 0 and 2 are headers, 1 and 3 hold the
    // threat items.
    addSections(new HeaderSection(appsSection, R.string.antivirus_applications), appsSection,
        new HeaderSection(filesSection, R.string.antivirus_files), filesSection);
  }

  public final void removeApp(ThreatItem item) {
    removeFromSection(item, 1, 0);
  }

  public final void removeFile(ThreatItem item) {
    removeFromSection(item, 3, 2);
  }

  public void removeItem(ThreatItem item) {
    if (item.isApplicationThreat()) {
      removeApp(item);
    } else {
      removeFile(item);
    }
  }

  /**
   * The row position is computed before the list shrinks. Example: apps header at row 0 and a
   * single app at row 1: the app is reported removed at row 1, its list becomes empty, and the
   * header at row 0 is reported removed too. An item not in the list changes nothing and notifies
   * nothing.
   */
  public final void removeFromSection(ThreatItem item, int sectionNumber, int headerSectionNumber) {
    List<ThreatItem> items = ((ItemSection) getSection(sectionNumber)).getItems();
    int index = items.indexOf(item);
    if (index >= 0) {
      int position = getSectionStart(sectionNumber) + index;
      items.remove(index);
      adapter.notifyItemRemoved(position);

      if (items.size() == 0) {
        int headerPos = getSectionStart(headerSectionNumber);
        adapter.notifyItemRemoved(headerPos);
      }

      // Run after the notifications, so the section starts used above still reflect the layout
      // before the removal.
      refreshSections();
    }
  }

  public void setItems(final List<ThreatItem> appItems, final List<ThreatItem> fileItems) {
    // The lists are stored as given, so removals later change the caller's lists as well.
    appsSection.setItems(appItems);
    filesSection.setItems(fileItems);

    refreshSections();

    // A full refresh, since both groups may have changed in any way.
    adapter.notifyDataSetChanged();
  }

  /**
   * items starts out null, so setItems must run before the count or items are read.
   */
  public class ItemSection extends SectionAdapterBase.SectionBase<ThreatItem> {
    public List<ThreatItem> items;

    @Override
    public int getCount() {
      return items.size();
    }

    @Override
    public ThreatItem getItem(int position) {
      return items.get(position);
    }

    public List<ThreatItem> getItems() {
      return items;
    }

    public void setItems(List<ThreatItem> items) {
      this.items = items;
    }
  }

  public class HeaderSection extends SectionAdapterBase.SectionBase<Integer> {
    public ItemSection section;
    public int titleRes;

    public HeaderSection(ItemSection section, int titleRes) {
      this.section = section;
      this.titleRes = titleRes;
    }

    @Override
    public int getCount() {
      // One title row while the group has items, none when it is empty.
      return section.getCount() == 0 ? 0 : 1;
    }

    @Override
    public Integer getItem(int position) {
      return titleRes;
    }
  }
}
