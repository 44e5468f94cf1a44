package unnamed;

import android.net.Uri;

import com.quanorix.framework.commands.Handler;

/**
 * Handler of the device provisioning that exists from API 21 (AppModuleRegistrar2 registers it
 * from Lollipop on, beside the other system-permission handlers). When a device or work-profile
 * provisioning that set the app up completes, AdminReceiver (onProfileProvisioningComplete, API
 * 21) posts the enrollment link the provisioning handed over (PreferenceKeys2.ENROLLMENT_LINK_PROVIDED);
 * nothing handled it. The link is passed on as a link the app is opened with
 * (ProviderDataHolder.dataDescriptor, as UriIntentHandler does), so the handlers of partner links
 * take it.
 */
public class LollipopUnloadHandler extends MainEventHandler {

    @Handler(declaredIn = PreferenceKeys2.class, key = "ENROLLMENT_LINK_PROVIDED")
    public void onEnrollmentLinkProvided(String link) {
        if (!StringUtils2.isBlank(link)) {
            EventBus3.postWithParams(ProviderDataHolder.dataDescriptor, Uri.parse(link));
        }
    }
}
