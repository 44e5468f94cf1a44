/*
 * RecyclerView row holder for a network device entry. create inflates the row layout; the
 * constructor looks up each child view and registers the holder for click and long click; bind
 * copies getters of a NotificationItem into those views. Each setter skips its view when the
 * layout lacks that id, so one holder serves layouts that omit some views. Clicks and long clicks
 * go to the ItemActionListener, if one was given, with the row's binding adapter position.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.ems2.tele2.R;

public class NetworkDeviceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public ImageView categoryIcon;
    public TextView categoryName;
    public TextView platformName;
    public TextView lastSeen;
    public TextView ipAddress;
    public TextView macAddress;
    public TextView deviceName;
    public TextView manufacturer;
    public TextView model;
    public View background;
    public ImageView vulnerabilityIcon;
    /**
     * May be null; then a click does nothing and a long click is still consumed.
     */
    public ItemActionListener listener;

    public NetworkDeviceViewHolder(View itemView, ItemActionListener listener) {
        super(itemView);

        this.listener = listener;

        // Each of these lookups returns null when the inflated layout has no such id; the setters
        // below check for that before touching a view.
        background = itemView.findViewById(R.id.network_device_background);
        categoryIcon = (ImageView) itemView.findViewById(R.id.network_device_category_icon);
        categoryName = (TextView) itemView.findViewById(R.id.network_device_category_name);
        platformName = (TextView) itemView.findViewById(R.id.network_device_platform_name);
        lastSeen = (TextView) itemView.findViewById(R.id.network_device_last_seen);
        ipAddress = (TextView) itemView.findViewById(R.id.network_device_ip_address);
        macAddress = (TextView) itemView.findViewById(R.id.network_device_mac_address);
        deviceName = (TextView) itemView.findViewById(R.id.network_device_name);
        manufacturer = (TextView) itemView.findViewById(R.id.network_device_manufacturer);
        model = (TextView) itemView.findViewById(R.id.network_device_model);
        vulnerabilityIcon = (ImageView) itemView.findViewById(R.id.network_device_vulnerability_icon);

        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    public static NetworkDeviceViewHolder create(ViewGroup parent, @LayoutRes int layoutId, ItemActionListener listener) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while the
        // row still gets layout params from the parent.
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new NetworkDeviceViewHolder(v, listener);
    }

    /**
     * The item must be a NotificationItem or the cast throws ClassCastException. Mapping goes by
     * getter: first line becomes last seen, second and third lines the IP and MAC addresses,
     * action label the device name, channel id the manufacturer, tag the model, category the star
     * badge, large icon the background and badge icon the vulnerability icon.
     */
    public void bind(GroupedItem item) {
        NotificationItem networkDeviceItem = (NotificationItem) item;
        setCategoryIcon(networkDeviceItem.getCategoryIcon());
        setCategoryName(networkDeviceItem.getCategoryName());
        setPlatformName(networkDeviceItem.getSummaryResId());
        setLastSeen(networkDeviceItem.getFirstLine(), networkDeviceItem.isOngoing());
        setIpAddress(networkDeviceItem.getSecondLine());
        setMacAddress(networkDeviceItem.getThirdLine());
        setDeviceName(networkDeviceItem.getActionLabel());
        setManufacturer(networkDeviceItem.getChannelId());
        setModel(networkDeviceItem.getTag());
        setNewBadge(networkDeviceItem.getCategory());
        setBackground(networkDeviceItem.getLargeIconResId());
        setVulnerabilityIcon(networkDeviceItem.getBadgeIconResId());
    }

    public void setCategoryIcon(@DrawableRes int resId) {
        if (categoryIcon != null) {
            categoryIcon.setImageResource(resId);
        }
    }

    public void setCategoryName(@StringRes int resId) {
        if (categoryName != null) {
            categoryName.setText(resId);
        }
    }

    /**
     * Only TrustStatus.NEW gets a star on the left of the device name; any other status, null
     * included, passes null and so clears a star left over from a row this holder showed before.
     */
    public void setNewBadge(DeviceInfo.TrustStatus trustStatus) {
        if (deviceName != null) {
            Drawable newTextBadge = null;
            if (DeviceInfo.TrustStatus.NEW == trustStatus) {
                newTextBadge = ResourceHelper.getDrawable2(R.drawable.ic_star);
            }
            if (newTextBadge != null) {
                // The star is square at 85% of the text line height, e.g. a 40 px line gives (int)
                // 34.0 = 34 px per side. Bounds must be set because setCompoundDrawables draws
                // with the drawable's own bounds rather than its intrinsic size.
                int size = (int) (deviceName.getLineHeight() * 0.85F);
                newTextBadge.setBounds(0, 0, size, size);
            }
            deviceName.setCompoundDrawables(newTextBadge, null, null, null);
            // Padding is set even when no star is shown.
            deviceName.setCompoundDrawablePadding(ResourceHelper.getDimensionPixelSize(R.dimen.divider_width_bold));
        }
    }

    public void setIpAddress(String text) {
        if (ipAddress != null) {
            ipAddress.setText(text);
        }
    }

    public void setLastSeen(String time, boolean isOngoing) {
        if(lastSeen != null){
            // An ongoing item shows the fixed HTML string resource in place of its time text.
            lastSeen.setText(isOngoing ? ResourceHelper.getHtml(R.string.network_device_your) : time);
        }
    }

    public void setMacAddress(String text) {
        if (macAddress != null) {
            macAddress.setText(text);
        }
    }

    public void setManufacturer(String text) {
        if (manufacturer != null) {
            manufacturer.setText(text);
            // Blank text hides the view as GONE so it takes no space; the text is still set first,
            // so a reused holder never keeps a previous row's value.
            ViewBindings.setVisibleOrGone(manufacturer, !StringUtils2.isBlank(text));
        }
    }

    public void setModel(String text) {
        if (model != null) {
            model.setText(text);
            ViewBindings.setVisibleOrGone(model, !StringUtils2.isBlank(text));
        }
    }

    public void setDeviceName(String text) {
        if (deviceName != null) {
            deviceName.setText(text);
        }
    }

    public void setPlatformName(@StringRes int resId) {
        if (platformName != null) {
            platformName.setText(resId);
        }
    }

    public void setBackground(@DrawableRes int resId) {
        if (background != null) {
            background.setBackgroundResource(resId);
        }
    }

    public void setVulnerabilityIcon(@DrawableRes int resId) {
        if (vulnerabilityIcon != null) {
            vulnerabilityIcon.setImageResource(resId);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is
            // being removed or is not bound, so listeners must check the position before using it.
            listener.onItemClick(v, getBindingAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (listener != null) {
            listener.onItemLongClick(v, getBindingAdapterPosition());
        }
        // Returning true consumes the long click even with no listener, so no ordinary click
        // follows it.
        return true;
    }

    /**
     * Row callbacks; position is the binding adapter position at the moment of the gesture.
     */
    public interface ItemActionListener{
        void onItemClick(View v, int position);

        void onItemLongClick(View v, int position);
    }
}
