/*
 * Builds a new list of five password rules on every call, so callers may change their copy. Each
 * rule pairs a localized description with a validator built from a threshold: 1, 1, 1 and 8, in
 * the order shown. The fifth rule takes an extra true argument. The double-brace form creates an
 * anonymous LinkedList subclass.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;

import java.util.LinkedList;
import java.util.List;

public class PasswordPolicyRules {
    public static List<PasswordRule> getRules() {
        return new LinkedList<PasswordRule>() {
            {
                add(new PasswordRule(ResourceHelper.getString2(R.string.antitheft_password_policy_rule_lower_case),
                        new LowercaseCountValidator(1)));

                add(new PasswordRule(ResourceHelper.getString2(R.string.antitheft_password_policy_rule_upper_case),
                        new UpperCaseCountMatcher(1)));

                add(new PasswordRule(ResourceHelper.getString2(R.string.antitheft_password_policy_rule_number),
                        new MinDigitsValidator(1)));

                add(new PasswordRule(ResourceHelper.getString2(R.string.antitheft_password_policy_rule_length),
                        new MinLengthValidator(8)));

                add(new PasswordRule(ResourceHelper.getString2(R.string.antitheft_password_policy_rule_match),
                        new EqualsStringFilter(""), true));
            }
        };
    }
}
