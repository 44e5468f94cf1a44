package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Activation tasks under way: the request's activation option and the registration attributes added to it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActivationTaskStoreTest {

    @Test
    public void registrationAttributesGoOnceIntoPendingRequests() {
        List<ContentNode> params = new ArrayList<>(Arrays.asList(
                new XmlElement("acttype", "STANDALONE_LICENSE_ACTIVATION"),
                new XmlElement("actoption", "TRIAL_ACTIVATION")));
        ActivationRequest request = new ActivationRequest.Builder().setActionParams(params).build();
        assertEquals(ActivationType.TRIAL_ACTIVATION, request.getActivationType());
        assertNull(new ActivationRequest().getActivationType());

        LicenseStore store = new LicenseStore();
        ActivationEvent2 task = new ActivationEvent2(LicenseActivationTypes.TRIAL_ACTIVATION, request, LicenseType.PREMIUM);
        store.add(task);
        assertTrue(store.hasAny());

        store.update(Collections.singletonList(new Pair<>(FieldType.EMAIL, "a@b.c")));
        store.update(Collections.singletonList(new Pair<>(FieldType.FNAME, "Ann")));
        List<ContentNode> regAttrs = request.actionParams.get(2).getParents();
        assertEquals(3, request.actionParams.size());
        assertEquals("Ann", regAttrs.get(0).getValue());

        store.remove(task);
        assertFalse(store.hasAny());
        assertSame(task, store.getLastEvent());

        // The ended task that asked for the attributes gets them for its run again (ActiveState).
        store.update(Collections.singletonList(new Pair<>(FieldType.LNAME, "Lee")));
        assertEquals(3, request.actionParams.size());
        assertEquals("Lee", request.actionParams.get(2).getParents().get(0).getValue());
    }

    @Test
    public void requestCarriesItsParametersFiltersAndProduct() {
        ActivationRequest request = new ActivationRequest.Builder()
                .setActionParams(new ArrayList<>(Collections.singletonList(new XmlElement("actoption", "LICENSE_KEY"))))
                .setInterval(LicenseXmlUtil.buildProductElement(140, 0, -1, 0))
                .setFilters(new RequestFilters().setCountry("SK").build())
                .build();
        String command = request.getKey();
        assertTrue(command, command.contains("LICENSE_KEY"));
        assertTrue(command, command.contains("140"));
        assertTrue(command, command.contains("SK"));
        assertFalse(command, command.contains("token"));
    }
}
