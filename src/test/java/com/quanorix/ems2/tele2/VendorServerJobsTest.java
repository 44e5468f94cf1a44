package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quanorix.ems2.core.broadcast.AdminReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import ecpserver.EcpServer;
import unnamed.AccountInfo2;
import unnamed.ActivationErrorPage;
import unnamed.ActivationEvent;
import unnamed.ActiveUser;
import unnamed.AppSettings2;
import unnamed.AntitheftDeviceAdminFragment;
import unnamed.AntitheftFlow;
import unnamed.AntitheftLegacyWizardFragment;
import unnamed.CreatePinPage;
import unnamed.CredentialsViewModel;
import unnamed.CustomerCareFragment;
import unnamed.CustomerCareSupportPage;
import unnamed.DebugLogFile;
import unnamed.DeviceConnectedFragment;
import unnamed.DisconnectPage;
import unnamed.EcpClient;
import unnamed.LicenseActivationTypes;
import unnamed.LicenseKeyWizardFragment;
import unnamed.MainEventHandler;
import unnamed.MainScreenState;
import unnamed.MyEsetDisconnectedPage;
import unnamed.Navigator;
import unnamed.PreferenceKeys;
import unnamed.PromoCodeRequest;
import unnamed.SettingsAccess2;
import unnamed.SkippableWizardStep;
import unnamed.StartupPermissionPage;
import unnamed.SubmitSampleFinishFragment;
import unnamed.SubmitSampleModule;
import unnamed.SubmitSamplePage;
import unnamed.TaskQueueAdapter;
import unnamed.WelcomeWizard;

/**
 * The jobs that talk to the vendor's server, against its stand-in (stubs/ecpserver) on this machine: the
 * app's server setting points at it, as the start sets it. The page jobs run from the started app's
 * dashboard, as a user taps and types.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartSetUp.SetUpApplication.class)
public class VendorServerJobsTest {
    public EcpServer server;

    @Before
    public void startServer() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        server = EcpStandIn.start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    private Activity activity;

    private void open(Fragment page) {
        activity = activity != null ? activity : AppStart.launchFromLauncher();
        ((Navigator) activity.findViewById(R.id.page_container).getTag(R.id.tag_page_container)).openPage(page);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into an edit text, or the edit text inside a form field. */
    private void type(int id, String text) {
        View field = activity.findViewById(id);
        ((EditText) (field instanceof EditText ? field : field.findViewById(R.id.edittext))).setText(text);
    }

    /** Taps the view and lets the app, and the server's answers, run until the page shows. */
    private void tapUntil(int id, Class<?> page) throws InterruptedException {
        activity.findViewById(id).performClick();
        for (int i = 0; i < 50 && !shows(page); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertTrue(page.getSimpleName(), shows(page));
    }

    private boolean shows(Class<?> page) {
        return shows(page, ((FragmentActivity) activity).getSupportFragmentManager().getFragments());
    }

    /** Whether a visible page, or a visible page inside one (a wizard's step), is of the class. */
    private boolean shows(Class<?> page, List<Fragment> pages) {
        for (Fragment shown : pages) {
            if (shown.isVisible() && (page.isInstance(shown) || shows(page, shown.getChildFragmentManager().getFragments()))) {
                return true;
            }
        }
        return false;
    }

    private void logIn() throws InterruptedException {
        type(R.id.antitheft_log_in_email, "user@mail.test");
        type(R.id.antitheft_log_in_password, "Secret123");
    }

    /** The anti-theft wizard's portal log-in, up to its permissions page. */
    private void antitheftWizardLogIn() throws InterruptedException {
        open(new AntitheftLegacyWizardFragment());
        activity.findViewById(R.id.button_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        logIn();
        tapUntil(R.id.button_right, StartupPermissionPage.class);
    }

    /**
     * Anti-theft turned on again while the device admin is still active (it stays when anti-theft is
     * turned off, and the system sends no second "enabled"): the wizard skips its device admin step.
     */
    @Test
    public void theAntitheftWizardSkipsTheDeviceAdminStepWhileTheAdminIsActive() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE))
                .setActiveAdmin(new ComponentName(app, AdminReceiver.class));
        open(new AntitheftLegacyWizardFragment());
        List<Class<?>> opened = new ArrayList<>();
        ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentCreated(FragmentManager manager, Fragment page, Bundle state) {
                        opened.add(page.getClass());
                    }
                }, true);
        activity.findViewById(R.id.button_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        logIn();

        tapUntil(R.id.button_right, CreatePinPage.class);
        assertFalse(opened.toString(), opened.contains(AntitheftDeviceAdminFragment.class));
    }

    @Test
    public void portalConnectAssociatesTheNamedDeviceAndEndsConnectedPastTheRefusedLicences() throws Exception {
        open(new WelcomeWizard());
        activity.findViewById(R.id.button_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        logIn();
        tapUntil(R.id.button_right, unnamed.EnterDeviceNameFragment.class);
        type(R.id.device_name, "My phone");
        // Associated, the device asks for the account's licences: the licence request is refused.
        tapUntil(R.id.button_right, SkippableWizardStep.class);
        assertTrue(server.accounts.containsKey("user@mail.test"));
        assertEquals("My phone", server.seats.values().iterator().next().name);

        tapUntil(R.id.button_left, DeviceConnectedFragment.class);
    }

    @Test
    public void antitheftLogsInGoesOnToItsPermissionsAndLogsOut() throws Exception {
        antitheftWizardLogIn();
        assertEquals(1, server.received("association").size());

        open(new AntitheftFlow());
        type(R.id.antitheft_log_out_password, "Secret123");
        activity.findViewById(R.id.button_right).performClick();
        for (int i = 0; i < 30 && server.received("disable").isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, server.received("disable").size());
    }

    @Test
    public void thePortalSignOutEndsSignedOut() throws Exception {
        antitheftWizardLogIn();

        open(new DisconnectPage());
        type(R.id.antitheft_log_out_password, "Secret123");
        tapUntil(R.id.button_right, MyEsetDisconnectedPage.class);

        assertEquals(1, server.received("dissociation").size());
        assertFalse(new MainEventHandler().getRouter(AccountInfo2.class).isActivated());
    }

    @Test
    public void aWrongPasswordOnTheLockScreenIsWrongCredentials() throws Exception {
        antitheftWizardLogIn();

        CredentialsViewModel lockScreen = new CredentialsViewModel();
        lockScreen.submitCredentials("Wrong999");
        for (int i = 0; i < 50 && lockScreen.getLoginResult().getValue() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(CredentialsViewModel.LoginResult.WRONG_CREDENTIALS, lockScreen.getLoginResult().getValue());
    }

    @Test
    public void aPortalActionIsFetchedAndCarriedOutByAntitheft() throws Exception {
        AppStartSetUp.activateLicense();
        antitheftWizardLogIn();
        MainScreenState antitheft = new MainEventHandler().getRouter(MainScreenState.class);
        server.queueAction("AT_FEATURE", 1, "", "");
        // Turned on, anti-theft asks the portal for its actions.
        antitheft.enableFeature();
        for (int i = 0; i < 50 && server.received("post-on-demand-action-result").isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(server.seats.get("7").antitheftEnabled);
        assertTrue(server.received("post-on-demand-action-result").get(0).contains("seqnum=\"1\" result=\"0\""));
        assertFalse(antitheft.isEnabled());
    }

    @Test
    public void aCustomerCareRequestIsSentFromItsPage() throws Exception {
        open(new CustomerCareFragment());
        open(new CustomerCareSupportPage());
        ((Spinner) activity.findViewById(R.id.customer_care_case_type_spinner).findViewById(R.id.spinner)).setSelection(1);
        ((Spinner) activity.findViewById(R.id.customer_care_issue_type_spinner).findViewById(R.id.spinner)).setSelection(1);
        type(R.id.customer_care_first_name, "Jane");
        type(R.id.customer_care_last_name, "Doe");
        type(R.id.customer_care_email, "jane@mail.test");
        type(R.id.customer_care_issue_description, "The scan does not start");
        shadowOf(Looper.getMainLooper()).idle();
        tapUntil(R.id.button_right, CustomerCareFragment.class);
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, server.received("support-request").size());
        assertTrue(server.received("support-request").get(0).contains("<form>"));
    }

    @Test
    public void aSampleIsSubmittedFromItsPagesAndKept() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sample.apk");
        Files.write(file.toPath(), "sample bytes".getBytes(StandardCharsets.UTF_8));
        open(new CustomerCareFragment());
        open(new SubmitSampleModule());
        type(R.id.file, file.getPath());
        type(R.id.email, "jane@mail.test");
        tapUntil(R.id.button_right, SubmitSamplePage.class);
        type(R.id.signs, "It sends texts");
        tapUntil(R.id.button_right, SubmitSampleFinishFragment.class);

        // The app sends the file after its own header.
        assertTrue(new String(Files.readAllBytes(server.samples.get(0).file.toPath()), StandardCharsets.UTF_8).endsWith("sample bytes"));
    }

    @Test
    public void aLicenceKeyTypedOnItsPageIsRefused() throws Exception {
        LicenseKeyWizardFragment page = new LicenseKeyWizardFragment();
        page.setArguments(LicenseKeyWizardFragment.createArguments(false, null));
        open(page);
        type(R.id.license_key_input, "ABCD-1234-EFGH-5678-IJKL");
        tapUntil(R.id.button_right, ActivationErrorPage.class);

        // The key's activation reaches the licence server, which refuses it.
        assertTrue(((TextView) activity.findViewById(R.id.content_description)).getText().toString()
                .endsWith("(" + EcpServer.REFUSED + ")"));
        assertEquals(1, server.received("activate").size());
        assertFalse(ActiveUser.isActive());
    }

    @Test
    public void theLicenceRefreshAsksTheServerForTheLicenceFileAndIsRefused() throws Exception {
        AppStartSetUp.activateLicense();
        // The refresh as the licence refresh trigger posts it (LicenseRefreshTrigger.dispatchActivation).
        new MainEventHandler().getViewModel2(TaskQueueAdapter.class).enqueueBridged(LicenseActivationTypes.LICENSE_REFRESH_MODULE,
                PreferenceKeys.settingKey, new ActivationEvent(ActivationEvent.Source.BACKGROUND_ACTIVATION, Boolean.TRUE, "refresh"));
        for (int i = 0; i < 50 && server.received("get-license-file").isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, server.received("get-license-file").size());
    }

    @Test
    public void aLostSeatOfAPremiumLicenceAsksForTheUpgradeActivationWhichIsRefused() throws Exception {
        AppStartSetUp.activateLicense();
        // The seat id lost, the licence refresh (as LicenseRefreshTrigger posts it) repairs it with the
        // licence's credentials (LostSeatIdHandler).
        SettingsAccess2.putValue(AppSettings2.ecpSeatId, "");
        // The log's folder is kept statically, so the tests of a run share it: only this test's entries count.
        File errors = new File(DebugLogFile.getDebugDirectory(), "activations_errors.txt");
        errors.delete();
        new MainEventHandler().getViewModel2(TaskQueueAdapter.class).enqueueBridged(LicenseActivationTypes.LICENSE_REFRESH_MODULE,
                PreferenceKeys.settingKey, new ActivationEvent(ActivationEvent.Source.BACKGROUND_ACTIVATION, Boolean.TRUE, "refresh"));
        String refusal = "FAILED: LICENSE_UPGRADE_ACTIVATION result: 10 server: " + EcpServer.REFUSED;
        for (int i = 0; i < 50 && !(errors.exists() && read(errors).contains(refusal)); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The upgrade activation carries the licence's credentials; its refusal is logged as the
        // other activations' are.
        assertTrue(server.received("activate").stream().anyMatch(sent -> sent.contains(">UP_ACTIVATION<")
                && sent.contains("username=\"user@example.com\" password=\"PREMIUM\"")));
        assertTrue(errors.exists() && read(errors).contains(refusal));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void aPromoCodeIsRefusedByTheServer() {
        PromoCodeRequest request = new PromoCodeRequest(null);
        EcpClient.getInstance().execute(request);

        assertEquals(Long.parseLong(EcpServer.REFUSED, 16), request.getResponse().getErrorCode());
        assertEquals(1, server.received("get-promo-code").size());
    }
}
