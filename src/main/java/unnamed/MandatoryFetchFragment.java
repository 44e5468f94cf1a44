/*
 * Wizard page that observes the promo-code view model's config and closes with result -1 as soon
 * as the config LiveData delivers a value. Creating the view starts the observation and then sets
 * the promo flag to false. createArguments builds the page's Bundle with a single boolean.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

@AnalyticsName("DONT_TRACK")
public class MandatoryFetchFragment extends StartupWizardPage
{
    public PromoCodeViewModel viewModel;

    public static Bundle createArguments(boolean showPromocodeWall)
    {
        Bundle bundle = new Bundle();
        // The flag is stored under the key "mandatory_fetch".
        bundle.putBoolean("mandatory_fetch", showPromocodeWall);
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        viewModel = getViewModel(PromoCodeViewModel.class);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Observing with the view lifecycle owner ends the observation when the view is destroyed;
        // a value already held by the LiveData is delivered on subscription.
        viewModel.getConfigLiveData().observe(getViewLifecycleOwner(), this::onRefreshResult);
        viewModel.setPromoFlag(false);
    }

    private void onRefreshResult(PromoCodeInfo result)
    {
        // The result's content is not looked at; any delivery closes the page.
        dismissWithResult(-1);
    }
}
