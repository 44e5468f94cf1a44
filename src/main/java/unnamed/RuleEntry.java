package unnamed;

/**
 * One address-bar rule of the URL-catcher prescription: the browser package, the orientation the
 * rule applies to (ruleKey, as NodeMatcher.NodeRule reads it) and its JSON step list (ruleValue).
 */
public class RuleEntry {
    public final String packageName;
    public final int minVersion;
    public final int maxVersion;
    public final String ruleKey;
    public final String ruleValue;

    public RuleEntry(String packageName, int minVersion, int maxVersion, String ruleKey, String ruleValue) {
        this.packageName = packageName;
        this.minVersion = minVersion;
        this.maxVersion = maxVersion;
        this.ruleKey = ruleKey;
        this.ruleValue = ruleValue;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getMinVersion() {
        return minVersion;
    }

    public int getMaxVersion() {
        return maxVersion;
    }

    public String getRuleKey() {
        return ruleKey;
    }

    public String getRuleValue() {
        return ruleValue;
    }
}
