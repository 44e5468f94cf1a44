/*
 * Keeps an allow set and a deny set of access levels. A level passes when the allow set has it or
 * the deny set lacks it, and two rules are equal when both sets match.
 */
package unnamed;

public final class AccessRule {
    public FlagSet allowList = new FlagSet(AccessLevel.EVERYONE);
    public FlagSet denyList = new FlagSet(AccessLevel.EVERYONE);

    public AccessRule(AccessLevel level) {
        allowList.add(level);
        denyList.add(level);
    }

    public AccessRule() { }

    public boolean isAllowed(AccessLevel level) {
        return allowList.has(level) || !denyList.has(level);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof AccessRule && (this == obj ||
                ((AccessRule) obj).allowList.equals(this.allowList)
                        && ((AccessRule) obj).denyList.equals(this.denyList));
    }
}
