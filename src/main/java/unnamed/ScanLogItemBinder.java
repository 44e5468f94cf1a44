/*
 * List adapter that fills a scan log row from a scan report. The status icon, title and summary
 * come from ScanLogTexts, and the report timestamp is shown as separate local date and time texts.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorix.ems2.tele2.R;

public class ScanLogItemBinder extends BaseListAdapter2<ScanReport> {
    @Override
    public void bindItem(BaseListAdapter2.ItemViewHolder<ScanReport> itemViewHolder, ScanReport scanReport) {
        // Base binding runs first, then each row view is looked up and filled again on every bind.
        super.bindItem(itemViewHolder, scanReport);
        View view = itemViewHolder.itemView;
        ((ImageView) view.findViewById(R.id.status_icon)).setImageResource(ScanLogTexts.getScanIconRes(scanReport));
        ((TextView) view.findViewById(R.id.log_caption)).setText(ScanLogTexts.getScanTitle(scanReport));
        ((TextView) view.findViewById(R.id.log_status)).setText(ScanLogTexts.getScanSummary(scanReport));
        ((TextView) view.findViewById(R.id.log_date)).setText(DateTimeUtils.formatDateLocal(scanReport.getTimestamp()));
        ((TextView) view.findViewById(R.id.log_time)).setText(DateTimeUtils.formatLongTime(scanReport.getTimestamp()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.antivirus_list_scan_log_item;
    }
}
