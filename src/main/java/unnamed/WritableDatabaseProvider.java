/*
 * Supplier that returns the helper's writable database on every get call.
 */
package unnamed;

public final class WritableDatabaseProvider implements Supplier {
    public final ServiceComponent2 helper;

    public WritableDatabaseProvider(ServiceComponent2 helper) {
        super();
        this.helper = helper;
    }

    public static Supplier create(ServiceComponent2 helper) {
        return new WritableDatabaseProvider(helper);
    }

    @Override
    public Object get() {
        return this.helper.getWritableDatabase();
    }
}
