/*
 * Debug page that shows sample anti-theft SMS reply texts. Once the view is created, it finds the
 * content layout and adds one text row per sample message built with fixed placeholder values. It
 * then refreshes the view's localized text.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;

import java.util.Arrays;

public class DebugSmsCommandsFragment extends PageCommonFragment {

    public LinearLayout contentLayout;

    public final void addTextRow(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        // Full width (-1, MATCH_PARENT) and wrapped height (-2, WRAP_CONTENT), with the form
        // padding as bottom spacing between rows.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.setMargins(0, 0, 0, ResourceHelper.getDimensionPixelSize(R.dimen.aura_form_elements_padding));
        this.contentLayout.addView(textView, layoutParams);
    }

    public final void addSampleCommands() {
        addTextRow(AntiTheftSmsReplies.availableCommands(Arrays.asList(RemoteCommand.LOCK, RemoteCommand.SIREN, RemoteCommand.FIND, RemoteCommand.WIPE)));
        // The arguments are fixed sample values, not data from the device.
        addTextRow(AntiTheftSmsReplies.deviceLost2("Fantozzi", "+421000000000"));
        addTextRow(AntiTheftSmsReplies.newToken(RemoteCommand.LOCK, "XXXXX"));
        addTextRow(AntiTheftSmsReplies.wrongToken(RemoteCommand.LOCK, "XXXXX"));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // contentLayout must be set before addSampleCommands, because addTextRow adds its views to
        // it.
        this.contentLayout = (LinearLayout) view.findViewById(R.id.debug_sms_commands_content);
        addSampleCommands();
        LocaleUtils.refreshView(view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.debug_sms_commands;
    }
}
