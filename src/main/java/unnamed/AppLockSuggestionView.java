/*
 * Shows a suggestion dialog inside a ViewGroup the caller supplies, and forwards its three
 * controls to a Listener. show() clears the group and inflates the layout into it. It then colours
 * the layout, fills the message with the app name, and wires the lock button, the cancel button
 * and the checkbox to private handlers. Each handler reads the listener field only when the event
 * fires. A listener set after show() still gets callbacks, and a null listener turns them into
 * no-ops. Builder creates the instance up front and only sets its listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;

public class AppLockSuggestionView {

    /**
     * show() sets this to the result of inflate with attachToRoot true, which is the ViewGroup
     * passed in, so findViewById searches that whole group. It is null until show() runs, and
     * while it is null applyColors does nothing.
     */
    @Nullable
    public View dialogView;

    @Nullable
    public Listener listener;

    public static class Builder {
        /**
         * The builder holds one instance from the moment it is built. build() returns that same
         * object each time, so repeated builds share state.
         */
        public final AppLockSuggestionView view = new AppLockSuggestionView();

        public AppLockSuggestionView build() {
            return this.view;
        }

        public Builder setListener(@Nullable Listener listener) {
            AppLockSuggestionView.setListenerOf(this.view, listener);
            return this;
        }
    }

    public interface Listener {
        void onCancel();

        void onDisableToggled(boolean suggestionsEnabled);

        void onLock();
    }

    public final void applyColors() {
        if (this.dialogView != null) {
            // The message and checkbox text take the foreground colour and the dialog panel takes
            // the background colour. Each view lookup is null-checked, so a view missing from the
            // layout is skipped instead of failing.
            int color = ResourceHelper.getColor(R.color.aura_foreground_light_solid);
            int color2 = ResourceHelper.getColor(R.color.aura_background_light_solid);
            View findViewById = this.dialogView.findViewById(R.id.app_lock_suggestion_layout_dialog);
            if (findViewById != null) {
                findViewById.setBackgroundColor(color2);
            }
            TextView textView = (TextView) this.dialogView.findViewById(R.id.app_lock_suggestion_layout_message);
            if (textView != null) {
                textView.setTextColor(color);
            }
            CheckBox checkBox = (CheckBox) this.dialogView.findViewById(R.id.app_lock_suggestion_layout_disable);
            if (checkBox != null) {
                checkBox.setTextColor(color);
            }
        }
    }

    private void onCancelClicked(View view) {
        // Copying the field into a local keeps the null check and the call on the same reference.
        Listener listener = this.listener;
        if (listener != null) {
            listener.onCancel();
        }
    }

    // The listener receives the inverted checkbox state
    private void onDisableChanged(CompoundButton compoundButton, boolean isChecked) {
        Listener listener = this.listener;
        if (listener != null) {
            // Example: ticking the box (isChecked true) reports suggestionsEnabled as false.
            listener.onDisableToggled(!isChecked);
        }
    }

    private void onLockClicked(View view) {
        Listener listener = this.listener;
        if (listener != null) {
            listener.onLock();
        }
    }

    public final void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    /**
     * Builder.setListener uses this static helper. It is the same as calling setListener on the
     * given instance.
     */
    public static void setListenerOf(AppLockSuggestionView appLockSuggestionView, Listener listener) {
        appLockSuggestionView.setListener(listener);
    }

    public AppLockSuggestionView() {
    }

    public void show(@NonNull ViewGroup viewGroup, String appName) {
        // Earlier content, including a previous copy of this dialog, is removed first so repeated
        // calls do not stack layouts.
        viewGroup.removeAllViews();
        this.dialogView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_lock_suggestion_layout, viewGroup, true);
        View view = this.dialogView;
        if (view != null) {
            // The message view, both buttons and the checkbox are used below without null checks,
            // so the layout must contain all of them.
            applyColors();
            ((TextView) this.dialogView.findViewById(R.id.app_lock_suggestion_layout_message)).setText(ResourceHelper.getFormattedHtml(R.string.app_lock_do_you_want_to_lock, appName));
            // Each anonymous listener forwards to a private handler, which looks up the current
            // listener at click time.
            view.findViewById(R.id.app_lock_suggestion_layout_lock).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view2) {
                    AppLockSuggestionView.this.onLockClicked(view2);
                }
            });
            view.findViewById(R.id.app_lock_suggestion_layout_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view2) {
                    AppLockSuggestionView.this.onCancelClicked(view2);
                }
            });
            ((CheckBox) view.findViewById(R.id.app_lock_suggestion_layout_disable)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    AppLockSuggestionView.this.onDisableChanged(compoundButton, isChecked);
                }
            });
        }
    }
}
