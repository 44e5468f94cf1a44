package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

/**
 * Shown once a premium subscription is bought: the premium features the user now has, and a
 * button to go on. As the startup wizard's subscription step it closes with RESULT_OK; opened from
 * an upgrade page it goes back.
 */
@AnalyticsName("Premium landing")
public class PremiumLandingFragment extends PageCommonFragment implements PageHost, BottomBarHost {

    @Override
    public int getLayoutRes() {
        return R.layout.premium_landing_page;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView features = view.findViewById(R.id.premium_features_list);
        features.setLayoutManager(new LinearLayoutManager(getContext()));
        features.setAdapter(new FeatureCardAdapter(PremiumFeatureCards.premiumFeatureCards(getResources(), false)));

        EmsButtonsBottomBar bottomBar = (EmsButtonsBottomBar) getBottomBarView();
        bottomBar.setRightClickListener(this::onContinueClicked);
        bottomBar.setRightButtonText(R.string.common_continue);
        bottomBar.setRightButtonVisible(true);
        bottomBar.setLeftButtonVisible(false);
        LocaleUtils.refreshView(view);
    }

    private void onContinueClicked(View view) {
        if (hasPresenter()) {
            dismissWithResult(Activity.RESULT_OK);
        } else {
            onBackPressed2();
        }
    }

    @Override
    public boolean hasPresenter() {
        return PresenterBridge.hasPresenter(this);
    }

    @Override
    public void dismissWithResult(int resultCode) {
        PresenterBridge.dismissWithResult(this, resultCode);
    }

    @Override
    public void cancel() {
        PresenterBridge.cancel(this);
    }

    @Override
    public void deliverResult(int resultCode, Object data) {
        PresenterBridge.deliverResult(this, resultCode, data);
    }

    @Override
    public void saveInstanceState(Bundle bundle) {
        PresenterBridge.saveInstanceState(this, bundle);
    }

    @Override
    public boolean handleBackPressed() {
        return PresenterBridge.handleBackPressed(this);
    }

    @Override
    public ViewGroup createContentView(Context context) {
        return BottomBarFactory.createContainer(this, context);
    }

    @Override
    public EmsButtonsBottomBar createBottomBar(Context context) {
        return BottomBarFactory.createBottomBar(this, context);
    }

    @Override
    public ViewGroup getBottomBarView() {
        return BottomBarAccessor.getBottomBar(this);
    }
}
