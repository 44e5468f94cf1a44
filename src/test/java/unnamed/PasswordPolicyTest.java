package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quanorix.ems.antitheft.newgui.password.PasswordPolicyView;
import com.quanorix.ems2.tele2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The password policy of a new anti-theft account: lower and upper case, a digit, eight
 * characters, and (only when all rules are checked) the confirmation must match.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordPolicyTest {
    @Before
    public void setUp() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void rulesAndConfirmation() {
        PasswordPolicyView.PasswordPolicyRuleAdapter adapter = new PasswordPolicyView.PasswordPolicyRuleAdapter();
        adapter.setRules(PasswordPolicyRules.getRules());

        adapter.setPassword("Secret12");
        assertTrue(adapter.validate(false));
        // The confirmation rule still expects "" and so fails once every rule is checked.
        assertFalse(adapter.validate(true));

        // A new confirmation rule replaces the old one (equal texts).
        adapter.addRule(new PasswordRule(ResourceHelper.getString2(R.string.antitheft_password_policy_rule_match),
                new EqualsStringFilter("Secret12"), true));
        assertTrue(adapter.validate(true));
        adapter.addRule(new PasswordRule(ResourceHelper.getString2(R.string.antitheft_password_policy_rule_match),
                new EqualsStringFilter("Secret13"), true));
        assertFalse(adapter.validate(true));

        for (String weak : new String[]{"secret12", "SECRET12", "Secretxx", "Sec12"}) {
            adapter.setPassword(weak);
            assertFalse(weak, adapter.validate(false));
        }
    }
}
