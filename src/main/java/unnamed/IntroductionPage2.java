package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

/**
 * First page of the call filter onboarding ("call_filter_introduction"): tells what the call
 * filter does; Enable goes on to the permission pages with RESULT_OK, the link in the text opens
 * the call filter help.
 */
public class IntroductionPage2 extends FeatureEnablePage implements PageHost {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((EmsActionBar) getContainer()).setTitle(R.string.call_filter);
        ((EmsActionBar) getContainer()).setHelpPage(CallFilterHelpUrls.callFilterHelpUrl);

        setPlaceholderImage(R.drawable.featureicon_callfilter);
        setHeadline(R.string.call_filter);
        setDescriptionRes(R.string.call_filter_introduction_description);

        LocaleUtils.refreshView(view);
    }

    @Override
    public void onRightButtonClick() {
        dismissWithResult(Activity.RESULT_OK);
    }

    @Override
    public void onLinkClick() {
        getViewModel(ProtectionEventHandler.class).onEvent(CallFilterHelpUrls.callFilterHelpUrl);
    }
}
