package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.role.RoleManager;
import android.net.Uri;
import android.os.Looper;
import android.telecom.Call;
import android.telecom.CallScreeningService;
import android.telecom.TelecomManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.antispamcore.core.service.AntispamCallScreeningService;
import com.quanorix.ems.gui.aura.custom_views.AuraEditText;
import com.quanorix.ems.gui.aura.custom_views.AuraSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.CallDetailsBuilder;
import org.robolectric.shadows.ShadowCallScreeningService;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AntispamSettings;
import unnamed.CallFilterEnabledPage;
import unnamed.Navigator;
import unnamed.RecipientFilter;
import unnamed.SettingsAccess2;
import unnamed.TestComponents;

/**
 * The call filter as a new user tries it behind the licence check: a rule added in the rule editor
 * blocks its number when the system hands the incoming call to the call screening service, the
 * blocked call shows in the call filter's log, and a call from another number passes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartSetUp.SetUpApplication.class)
public class CallFilterJobsTest {

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static CallScreeningService.CallResponse screen(AntispamCallScreeningService service, String number)
            throws InterruptedException {
        Call.Details details = CallDetailsBuilder.newBuilder().setCallDirection(Call.Details.DIRECTION_INCOMING)
                .setHandle(Uri.fromParts("tel", number, null)).build();
        ReflectionHelpers.setField(details, "mHandlePresentation", TelecomManager.PRESENTATION_ALLOWED);
        ShadowCallScreeningService shadow = shadowOf(service);
        service.onScreenCall(details);
        settle();
        return shadow.getLastRespondToCallInput().filter(in -> in.getCallDetails() == details)
                .map(ShadowCallScreeningService.RespondToCallInput::getCallResponse).orElse(null);
    }

    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void aRuleBlocksItsCallerAndTheCallShowsInTheLog() throws Exception {
        AppStartSetUp.activateLicense();
        TestComponents.awaitAppStart();
        // The user switches the filter on and grants the call screening role, as its set-up pages ask.
        SettingsAccess2.putValue(AntispamSettings.antispamActive, true);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_CALL_SCREENING);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_CALL_LOG");
        settle();
        Activity activity = AppStart.launchFromLauncher();
        Navigator pages = (Navigator) activity.findViewById(R.id.page_container).getTag(R.id.tag_page_container);
        pages.openPage(new CallFilterEnabledPage());
        settle();

        activity.findViewById(R.id.button_add_rule).performClick();
        settle();
        // Who: a person, by name and number.
        ((AuraSpinner<RecipientFilter>) activity.findViewById(R.id.spinner_who)).setSelectedItem(RecipientFilter.PERSON);
        settle();
        ((AuraEditText) activity.findViewById(R.id.edittext_name)).getEditText().setText("Spam");
        ViewGroup numbers = activity.findViewById(R.id.numbers_list);
        ((AuraEditText) numbers.getChildAt(0)).getEditText().setText("+420777123456");
        activity.findViewById(R.id.button_right).performClick();
        settle();

        AntispamCallScreeningService service = Robolectric.setupService(AntispamCallScreeningService.class);
        CallScreeningService.CallResponse blocked = screen(service, "+420777123456");
        assertTrue("the rule's number is blocked", blocked != null && blocked.getDisallowCall());
        // The filter matches again only a second after a block.
        Thread.sleep(1100);
        assertEquals("another number passes", null, screen(service, "+420602999888"));

        activity.findViewById(R.id.button_call_log).performClick();
        settle();
        settle();
        RecyclerView log = activity.findViewById(R.id.recycler_view_call_log);
        StringBuilder shown = new StringBuilder();
        RecyclerView.Adapter adapter = log.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(log, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts(holder.itemView, shown);
        }
        // The blocked call under its rule's name, the passed one under its number.
        assertTrue(shown.toString(), shown.toString().contains(activity.getString(R.string.call_filter_blocked_call) + "|Spam|"));
        assertTrue(shown.toString(), shown.toString().contains(activity.getString(R.string.call_log_incoming_call) + "|+420602999888|"));
    }
}
