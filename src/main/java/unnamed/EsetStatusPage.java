/*
 * Builds the status page component, binds it to the fragment's lifecycle and keeps its
 * ProtectionStatusViewModel. The fallback page is then chosen from that view model's enabled flag.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.quanorix.ems.guipages.pagecomponents.MyEsetStatusComponent;
import com.quanorix.uiframework.pages.PageComponent;

public class EsetStatusPage extends ComponentPageBuilder {

    public ProtectionStatusViewModel viewModel;

    @Override
    public PageComponent createPageComponent(Fragment lifecycleOwner) {
        Context context = lifecycleOwner.getContext();
        PageComponent pageComponent = new MyEsetStatusComponent(context);
        pageComponent.attachLifecycleOwner(lifecycleOwner);
        // getFallbackPage reads this field, so createPageComponent must run before it.
        viewModel = pageComponent.getViewModel(ProtectionStatusViewModel.class);
        return pageComponent;
    }

    @Override
    public FeatureModule3 getFallbackPage() {
        // Boolean.TRUE.equals treats a null value like false: true opens DisconnectPage, while
        // false or null opens WelcomeWizard.
        return Boolean.TRUE.equals(viewModel.getEnabledLiveData().getValue())
                ? (module -> module.openPage(new DisconnectPage()))
                : module -> module.openPage(new WelcomeWizard())
                ;
    }
}
