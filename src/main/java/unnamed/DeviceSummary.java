package unnamed;

import java.util.Objects;

/**
 * The header of one group of the connected-home device list (my router, online, offline); it
 * sorts before the devices of its group.
 */
public class DeviceSummary implements GroupedItem {
    public final int groupId;
    public final String headerText;

    public DeviceSummary(int groupId, String headerText) {
        this.groupId = groupId;
        this.headerText = headerText;
    }

    public String getText() {
        return headerText;
    }

    public String getHeaderText() {
        return headerText;
    }

    @Override
    public String getLabel() {
        return "header_" + groupId;
    }

    /**
     * @return the view type: 0, a header
     */
    @Override
    public int getOrder() {
        return 0;
    }

    @Override
    public int getGroupId() {
        return groupId;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DeviceSummary && groupId == ((DeviceSummary) obj).groupId
                && Objects.equals(headerText, ((DeviceSummary) obj).headerText);
    }

    @Override
    public int hashCode() {
        return Objects.hash(groupId, headerText);
    }
}
