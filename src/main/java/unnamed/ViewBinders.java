/*
 * Binds branding values to views. Each binder fills in the value and shows the view when the value
 * is available, and sets it GONE otherwise. bindMenuItem checks only the title's availability; it
 * sets the description and enabled flag from whatever they hold.
 */
package unnamed;

import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorix.ems.guipages.view.SimpleMenuItemView;

public class ViewBinders {
    public static void bindText(TextView view, BrandingText field) {
        if (field.isAvailable()) {
            // The value is turned into text and display form by IntentUtils, then wrapped in a
            // SpannableString.
            view.setText(new SpannableString(IntentUtils.toDisplayText(IntentUtils.toText(field.getValue()))));
            // An unavailable field takes no space.
            view.setVisibility(View.VISIBLE);
            return;
        }
        view.setVisibility(View.GONE);
    }

    public static void bindImage(ImageView view, BrandingItem icon) {
        if (icon.isAvailable()) {
            view.setImageBitmap(icon.getValue());
            view.setVisibility(View.VISIBLE);
            return;
        }
        view.setVisibility(View.GONE);
    }

    public static void bindMenuItem(SimpleMenuItemView view, BrandingText title, BrandingText description, boolean enabled) {
        if (title.isAvailable()) {
            view.setTitle(title.getValue());
            // The description is set without checking its own availability.
            view.setDescription(description.getValue());
            view.setEnabled(enabled);
            view.setVisibility(View.VISIBLE);
            return;
        }
        view.setVisibility(View.GONE);
    }
}
