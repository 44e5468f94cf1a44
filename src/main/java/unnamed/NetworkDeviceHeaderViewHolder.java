/*
 * Shows a header row in a RecyclerView: create inflates the header layout without attaching it to
 * the parent, and bind writes the item's text into the header TextView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.ems2.tele2.R;

public class NetworkDeviceHeaderViewHolder extends RecyclerView.ViewHolder {

    public final TextView headerText;

    public NetworkDeviceHeaderViewHolder(View itemView) {
        super(itemView);
        headerText = itemView.findViewById(R.id.network_device_header_list_item_text);
    }

    public static NetworkDeviceHeaderViewHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.network_device_header_list_item_summary, parent, false);
        return new NetworkDeviceHeaderViewHolder(view);
    }

    public void bind(GroupedItem item) {
        // The cast throws ClassCastException if the item is not a DeviceSummary.
        DeviceSummary deviceInfo = (DeviceSummary) item;
        setHeaderText(deviceInfo.getText());
    }

    public void setHeaderText(String text) {
        // findViewById gives null when the layout lacks that id; the text is then not set.
        if (headerText != null) {
            headerText.setText(text);
        }
    }
}
