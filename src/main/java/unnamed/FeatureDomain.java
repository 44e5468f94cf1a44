/*
 * Three feature domains, each carrying a fixed domain-name string that getDomainName returns.
 */
package unnamed;

public enum FeatureDomain {
    ANTITHEFT("D_ANTITHEFT"),
    LICENSING("D_LICENSING"),
    ESET_ACCOUNT("D_ESET_ACCOUNT");

    public String domainName;

    FeatureDomain(String s) {
        this.domainName = s;
    }

    public String getDomainName() {
        return domainName;
    }

}
