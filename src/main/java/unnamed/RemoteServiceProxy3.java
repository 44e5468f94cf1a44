/*
 * Service client whose descriptor, service binding, binder conversion and start action all go to
 * the helper field. The constructor gives the base only nulls and 0, so helper must be assigned
 * before any of these calls. getMinApkVersion stays with the base class.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public class RemoteServiceProxy3<T extends IInterface> extends BaseServiceClient<T> {
    /**
     * Null after construction; every forwarding method dereferences it.
     */
    public ModelType.ServiceClient<T> helper;

    protected RemoteServiceProxy3() {
        super(null, null, 0, null, null, null);
    }

    @Override
    public String getServiceDescriptor() {
        return this.helper.getServiceDescriptor();
    }

    @Override
    public void setService(int revision, T service) {
        this.helper.setService(revision, service);
    }

    @Override
    public T asInterface(IBinder iBinder) {
        return this.helper.asInterface(iBinder);
    }

    @Override
    public String getStartAction() {
        return this.helper.getStartAction();
    }

    public ModelType.ServiceClient<T> getHelper() {
        return this.helper;
    }

    @Override
    public int getMinApkVersion() {
        return super.getMinApkVersion();
    }
}
