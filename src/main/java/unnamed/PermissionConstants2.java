package unnamed;

public class PermissionConstants2 {
    /**
     * A shared group with id "antispam" and its title and description.
     */
    public static final CounterState ANTISPAM_GROUP = new CounterState("antispam", AntispamResources.groupTitle, AntispamResources.groupDescription);

    static {
        new ReportEvent2(AntispamResources.contactsTitle, AntispamResources.contactsDescription, new String[]{"android.permission.READ_CONTACTS"});
    }
}
