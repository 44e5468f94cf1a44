/*
 * Shows an intruder alert screen inside a caller's container: show replaces the container's
 * children with the inflated layout, colors it for a light or dark theme and fills in the photo.
 * The Continue button calls the listener, which Builder or setListener may set before or after
 * show because it is read only at click time.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.quanorix.ems2.tele2.R;

public class IntruderAlertView {

    /**
     * The view is created when the Builder is, so build returns that same instance on every call.
     */
    public static class Builder {
        public final IntruderAlertView view;

        public IntruderAlertView build() {
            return view;
        }

        public Builder() {
            view = new IntruderAlertView();
        }

        public Builder setListener(@Nullable Listener listener) {
            applyListener(view, listener);
            return this;
        }
    }

    public interface Listener {
        void onIntruderAlertResolved();
    }

    @Nullable
    public View view;
    @Nullable
    public Listener listener;

    public void show(@NonNull ViewGroup container, Drawable imageDrawable, @StyleRes int theme) {
        container.removeAllViews();

        // With attachToRoot true, inflate returns the container itself, so view holds the
        // container and the lookups below search within it.
        view = LayoutInflater.from(container.getContext()).inflate(R.layout.app_lock_intruder_alert_layout, container, true);
        if (view == null) {
            return;
        }
        applyTheme(theme);
        setPhoto((ImageView) view.findViewById(R.id.app_lock_intruder_alert_layout_photo), imageDrawable);
        view.findViewById(R.id.app_lock_intruder_alert_layout_continue).setOnClickListener(view1 -> onContinueClicked(view1));

    }

    public IntruderAlertView() {
    }

    @ColorRes
    public final int getForegroundColor(@StyleRes int theme) {
        // Only the light theme style picks light colors; any other style id, including 0, gets the
        // dark ones.
        return (R.style.Aura_Theme_Light == theme) ? R.color.aura_foreground_light_solid
                : R.color.aura_foreground_dark_solid;
    }

    @ColorRes
    public final int getBackgroundColor(@StyleRes int theme) {
        return (R.style.Aura_Theme_Light == theme) ? R.color.aura_background_light_solid
                : R.color.aura_background_dark_solid;
    }

    public final void applyTheme(@StyleRes int theme) {
        if (view == null) {
            return;
        }
        // Color resource ids are resolved to color values before being applied.
        final int foregroundColor = ResourceHelper.getColor2(getForegroundColor(theme));
        final int backgroundColor = ResourceHelper.getColor2(getBackgroundColor(theme));

        final View rootLayout = view.findViewById(R.id.app_lock_intruder_alert_layout_root);
        // Each part is colored only if the layout has it, so a layout lacking one still shows.
        if (rootLayout != null) {
            rootLayout.setBackgroundColor(backgroundColor);
        }
        final TextView header = (TextView) view.findViewById(R.id.app_lock_intruder_alert_layout_header);
        if (header != null) {
            header.setTextColor(foregroundColor);
        }
        final TextView description = (TextView) view.findViewById(R.id.app_lock_intruder_alert_layout_description);
        if (description != null) {
            description.setTextColor(foregroundColor);
        }
    }

    public final void setPhoto(ImageView imageView, Drawable intruderImageDrawable) {
        // With a null drawable the layout's own image stays.
        if (imageView != null && intruderImageDrawable != null) {
            imageView.setImageDrawable(intruderImageDrawable);
        }
    }

    public static void applyListener(IntruderAlertView view, Listener listener) {
        view.setListener(listener);
    }

    public final void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    private void onContinueClicked(View view) {
        // With no listener the click does nothing.
        if (listener != null) {
            listener.onIntruderAlertResolved();
        }

    }
}
