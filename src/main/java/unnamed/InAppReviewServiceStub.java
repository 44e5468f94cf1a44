package unnamed;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.play.core.internal.ac;

public abstract class InAppReviewServiceStub extends RemoteInterfaceStub implements ac {
    /**
     * Create the interface from the given remote object.  This returns
     * a proxy object that you can use to call the remote interface.
     */
    public static ac asInterface(IBinder obj) {
        if ((obj == null)) {
            return null;
        }
        // A binder living in this process yields its local implementation directly. Any other
        // binder is wrapped in a proxy. A null binder yields null.
        IInterface iin = obj.queryLocalInterface("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
        if (((iin != null) && (iin instanceof ac))) {
            return (ac) iin;
        }
        return new InAppReviewServiceProxy(obj);
    }

    protected InAppReviewServiceStub() {
        super(null);
    }
}
