package unnamed;

import androidx.annotation.NonNull;

/**
 * A partner (OEM) module whose partner app takes part in the activation: the app, named by its
 * package, asks ESETPartnerProviderService for the activation with a request whose
 * "information.package_name" names it (AppInfoParser looks it up in ScanTypeRegistry by that name),
 * and answers on its client service, which PartnerServiceBinder binds by the same name. The
 * partner of a build and its module id are read from the configuration (ScanTypeRegistry).
 */
public class PartnerAppModule extends ItemType3 implements ActionDescriptor {

    public final String packageName;
    public final long id;

    public PartnerAppModule(String packageName, long id) {
        this.packageName = packageName;
        this.id = id;
    }

    @NonNull
    @Override
    public String getName() {
        return packageName;
    }

    @Override
    public long getId() {
        return id;
    }

    /**
     * The partner's answer (its client service's data) counts when it is an activation request
     * with data from this partner.
     */
    @Override
    public StringPredicate getIcon() {
        return new StringPredicate() {
            @Override
            public boolean matches(String answer) {
                AppInfoParser parser = new AppInfoParser(answer);
                return parser.hasData() && PartnerAppModule.this.equals(parser.getPackageInfo());
            }
        };
    }
}
