/*
 * Turns SyncStatus results into ListItemBuilder cards. buildCards keeps only WARNING and CRITICAL
 * entries and passes each one to toCard, which fills in the title, description, tags, count,
 * drawables and a label. Codes become resource ids through RouterCheckStrings.getStringResource,
 * styleForLevel picks drawables by level, and buildVulnerabilityDetail assembles a multi-line
 * label.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.util.Pair;
import android.util.SparseArray;

import androidx.annotation.AnyRes;

import com.quanorix.ems2.tele2.R;

import java.util.ArrayList;
import java.util.List;

public class ScanCardMapper {

    /**
     * Maps a {@link SyncStatus} object to a {@link ListItemBuilder}
     *
     * @param status The SyncStatus object to be mapped.
     * @return A ListItemBuilder representing the given SyncStatus object.
     */
    public static ListItemBuilder toCard(SyncStatus status) {
        // The style is chosen once, and both the background and the secondary icon come from it.
        IconStyle iconStyle = styleForLevel(status.getLevel());

        ListItemBuilder listItemBuilder = new ListItemBuilder();
        // The status code serves as both the priority and the key for looking up the title.
        listItemBuilder.setPriority(status.getCode());
        listItemBuilder.setTitleRes(RouterCheckStrings.getStringResource(status.getCode()));
        listItemBuilder.setTags(collectIconCodes(status));
        listItemBuilder.setDescriptionRes(RouterCheckStrings.getStringResource(status.getDescriptionCode()));
        listItemBuilder.setCount(status.getCount());
        listItemBuilder.setIconRes(iconStyle.getBackgroundRes());
        listItemBuilder.setSecondaryIconRes(iconStyle.getIconRes());
        listItemBuilder.setLabel(buildVulnerabilityDetail(status.getVulnerabilityDetail()));

        return listItemBuilder;
    }


    /**
     * Converts a list of SyncStatus objects into a list of ListItemBuilder objects.
     * Only includes SyncStatus objects with a status code of {@link SyncStatus.Code#WARNING}
     * or {@link SyncStatus.Code#CRITICAL}.
     *
     * @param syncStatuses The list of SyncStatus objects to convert.
     * @return A list of ListItemBuilder objects representing the intended SyncStatus objects.
     * Returns null if the input list is null.
     */
    public static List<ListItemBuilder> buildCards(List<SyncStatus> syncStatuses) {
        List<ListItemBuilder> cards = null;

        if (syncStatuses != null) {
            cards = new ArrayList<>();
            for (SyncStatus status : syncStatuses) {
                if (status.getLevel() == SyncStatus.Code.WARNING || status.getLevel() == SyncStatus.Code.CRITICAL) {
                    ListItemBuilder card = toCard(status);
                    cards.add(card);
                }
            }
        }

        return cards;
    }

    public static List<Integer> collectIconCodes(SyncStatus status) {
        List<Integer> iconCodes = new ArrayList<>();

        // Each code becomes a string resource id in the same order, so the tags hold resource ids,
        // not text.
        for (Integer iconCode : status.getIconCodes()) {
            iconCodes.add(RouterCheckStrings.getStringResource(iconCode));
        }
        return iconCodes;
    }

    public static CharSequence buildVulnerabilityDetail(SyncStatus.VulnerabilityDetail detail) {
        SpannableStringBuilder vulnDetail = new SpannableStringBuilder();
        // A null detail gives an empty builder, never null.
        if (detail != null) {
            int vulnType = RouterCheckStrings.getStringResource(detail.getTypeCode());
            // The label is built only when the type code maps to a positive resource id. Otherwise
            // it stays empty.
            if (vulnType > 0) {
                vulnDetail.append(ResourceHelper.getFormattedHtml(R.string.vulnerability_detail, ResourceHelper.getString2(vulnType), detail.getSummary()));

                SparseArray<List<String>> classNames = detail.getEntries();

                // Each entry adds a line that starts with "\n" and uses the same template, with
                // its key resolved to a resource name and its values joined by ", ". For example,
                // values ["a","b"] end the line with "a, b".
                for (int i = 0; i < classNames.size(); i++) {
                    vulnDetail.append("\n");
                    int className = classNames.keyAt(i);
                    vulnDetail.append(ResourceHelper.getFormattedHtml(R.string.vulnerability_detail, ResourceHelper.getString2(RouterCheckStrings.getStringResource(className)), StringUtils2.join(classNames.valueAt(i), ", ")));
                }
            }
        }

        return vulnDetail;
    }

    public static IconStyle styleForLevel(SyncStatus.Code status) {

        IconStyle style;
        switch (status) {
            case CRITICAL:
                style = new IconStyle(R.drawable.scan_card_risk_background, R.drawable.feature_threat);
                break;
            case WARNING:
                style = new IconStyle(R.drawable.scan_card_warning_background, R.drawable.feature_warning);
                break;
            default:
                // Every other level gets the OK background and an icon id of 0.
                style = new IconStyle(R.drawable.scan_card_ok_background, 0);
                break;
        }

        return style;
    }

    /**
     * Holds a background drawable id and an icon drawable id, in that order.
     */
    public static class IconStyle extends Pair<Integer, Integer> {
        public IconStyle(@AnyRes int frameBackground, @AnyRes int icon) {
            super(frameBackground, icon);
        }

        public int getBackgroundRes() {
            return first;
        }

        public int getIconRes() {
            return second;
        }
    }
}
