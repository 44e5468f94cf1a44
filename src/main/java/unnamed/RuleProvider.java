/*
 * Returns the License that RuleRegistry holds for a given rule name.
 */
package unnamed;

public class RuleProvider implements ComponentEventRouter {

    public License createRule(String ruleName) {
        return RuleRegistry.get(ruleName);
    }
}
