/*
 * Reuses the anti-theft log-out screen for disabling. Once the parent has built the view, the
 * title and the right bottom-bar button get the disable wording, and then the view's localized
 * texts are refreshed.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;

@AnalyticsName("Antitheft - disable")
public class AntitheftDisableFragment extends AntitheftLogOutFragment {


    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        // Runs first so that the two texts set below replace whatever the parent put there.
        super.onViewCreated(view, bundle);
        ((TextView) view.findViewById(com.quanorix.ems2.tele2.R.id.title)).setText(com.quanorix.ems2.tele2.R.string.antitheft_portal_disable);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(com.quanorix.ems2.tele2.R.string.common_disable);
        LocaleUtils.refreshView(view);
    }
}
