package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A flat list made of sections one after the other. A position in the list belongs to the
 * section whose rows cover it; the item type of a position is the number of its section.
 * The section starts are computed by refreshSections, to be called after a section changed size;
 * positions, counts and lookups use the starts of the last refresh.
 */
public abstract class SectionAdapterBase {

    public final List<SectionBase<?>> sections = new ArrayList<>();

    /** Start position of each section, plus the total count at the end. */
    public int[] sectionStarts = new int[1];

    public final void addSections(SectionBase<?>... newSections) {
        sections.addAll(Arrays.asList(newSections));
        // The sections may have no content yet: they count no rows until refreshSections.
        sectionStarts = new int[sections.size() + 1];
    }

    public final SectionBase<?> getSection(int sectionNumber) {
        return sections.get(sectionNumber);
    }

    public final int getSectionStart(int sectionNumber) {
        return sectionStarts[sectionNumber];
    }

    public final void refreshSections() {
        int[] starts = new int[sections.size() + 1];
        int position = 0;
        for (int i = 0; i < sections.size(); i++) {
            starts[i] = position;
            position += sections.get(i).getCount();
        }
        starts[sections.size()] = position;
        sectionStarts = starts;
    }

    public int getCount() {
        return sectionStarts[sections.size()];
    }

    /**
     * @return the number of the section that holds the position, or -1 outside the list
     */
    public int getItemType(int position) {
        for (int i = 0; i < sections.size(); i++) {
            if (position >= sectionStarts[i] && position < sectionStarts[i + 1]) {
                return i;
            }
        }
        return -1;
    }

    public Object getItem(int position) {
        int section = getItemType(position);
        return section < 0 ? null : sections.get(section).getItem(position - sectionStarts[section]);
    }

    /**
     * @return the position of the first row holding an equal item, or -1 when there is none
     */
    public int indexOf(Object item) {
        for (int i = 0; i < sections.size(); i++) {
            SectionBase<?> section = sections.get(i);
            int count = sectionStarts[i + 1] - sectionStarts[i];
            for (int j = 0; j < count; j++) {
                Object candidate = section.getItem(j);
                if (candidate != null && candidate.equals(item)) {
                    return sectionStarts[i] + j;
                }
            }
        }
        return -1;
    }

    /**
     * One section of the list: its row count and the item of each of its rows.
     */
    public abstract static class SectionBase<T> {

        public abstract int getCount();

        public abstract T getItem(int position);
    }
}
