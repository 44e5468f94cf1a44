/*
 * Binds antiphishing history records to RecyclerView rows. Each row shows the record's task name
 * in the page view, its creation date and time, an icon for the user's decision and a label for
 * the threat type. getTypeLabelRes turns the threat type into a string resource, and
 * onBindViewHolder puts that resource into the categories view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.ems2.tele2.R;

public class AntiphishingHistoryAdapter extends BaseListAdapter<TaskRecord, AntiphishingHistoryAdapter.HistoryViewHolder> {
   public final int getTypeLabelRes(WebThreatType payload) {
      int res;
      // MALWARE and SCAM have their own labels, and every other threat type is labelled as
      // phishing.
      switch(payload) {
      case MALWARE:
         res = R.string.antiphishing_type_malware;
         break;
      case SCAM:
         res = R.string.antiphishing_type_scam;
         break;
      default:
         res = R.string.antiphishing_type_phishing;
      }

      return res;
   }

   @Override
   public void onBindViewHolder(HistoryViewHolder holder, int position) {
      TaskRecord value = this.getItem(position);
      View itemView = holder.itemView;
      long createdAtMillis = value.getCreatedAtMillis();
      ((TextView)itemView.findViewById(R.id.page)).setText(value.getTaskName());
      ViewBindings.setTextById(itemView, R.id.log_date, DateTimeUtils.formatDateLocal(createdAtMillis));
      ViewBindings.setTextById(itemView, R.id.log_time, DateTimeUtils.formatLongTime(createdAtMillis));
      ((ImageView)itemView.findViewById(R.id.type_icon)).setBackgroundResource(UserDecision.PROCEED_ANYWAY == value.getPolicy()?R.drawable.list_icon_history_proceed:R.drawable.list_icon_history_blocked);
      TextView categoriesView = (TextView)itemView.findViewById(R.id.categories);
      // The categories view is set visible on every bind, whatever state a reused row had before.
      categoriesView.setVisibility(View.VISIBLE);
      categoriesView.setText(this.getTypeLabelRes(value.getPayload()));
   }

   @Override
   public AntiphishingHistoryAdapter.HistoryViewHolder onCreateViewHolder(ViewGroup parent, int pageId) {
      // The row is inflated with attachToRoot false because RecyclerView attaches item views
      // itself.
      return new AntiphishingHistoryAdapter.HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.antiphishing_history_detail_item, parent, false));
   }

   public static class HistoryViewHolder extends RecyclerView.ViewHolder {
      public HistoryViewHolder(View view) {
         super(view);
      }
   }
}
