package unnamed;

public class PermissionGroups2 {
    public static final CounterState ANTIVIRUS_GROUP = new CounterState("antivirus", AntivirusResources.ANTIVIRUS_TITLE, AntivirusResources.ANTIVIRUS_DESCRIPTION);
    /**
     * Each group lists the Android permission strings it covers.
     */
    public static final ReportEvent2 STORAGE_READ_GROUP = new ReportEvent2(AntivirusResources.STORAGE_READ_TITLE, AntivirusResources.STORAGE_READ_DESCRIPTION, new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
    public static final ReportEvent2 STORAGE_WRITE_GROUP = new ReportEvent2(AntivirusResources.STORAGE_WRITE_TITLE, AntivirusResources.STORAGE_WRITE_DESCRIPTION, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});

    static {
        // A third group with the alternate description is built and kept in no field.
        new ReportEvent2(AntivirusResources.STORAGE_WRITE_TITLE, AntivirusResources.STORAGE_WRITE_ALT_DESCRIPTION, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
    }
}
