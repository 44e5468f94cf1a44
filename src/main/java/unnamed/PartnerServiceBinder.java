/*
 * Binds to a partner app's client service and reports the outcome to a StatusCallback. bind builds
 * an explicit intent from the partner name and binds with auto-create. The connected binder goes
 * to listener.onComplete, while a failed bind and the other connection events go to
 * listener.onProgress as ConnectionStatus codes. setListener has to be called before bind, because
 * events that arrive while no listener is set are dropped.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.NonNull;

public class PartnerServiceBinder {
    public final Context context;
    public final ActionDescriptor partnerInfo;
    public boolean bound;
    public ServiceConnection connection;
    public StatusCallback listener;

    public PartnerServiceBinder(@NonNull Context context, ActionDescriptor partnerInfo) {
        this.context = context;
        this.partnerInfo = partnerInfo;
        this.bound = false;
    }

    public PartnerServiceBinder setListener(StatusCallback listener) {
        this.listener = listener;
        return this;
    }

    public void bind() {
        // BIND_AUTO_CREATE starts the service if needed; a false result means no connection
        // callback will follow, so BIND_FAILED is the only report.
        boolean bound = context.bindService(createPartnerIntent(partnerInfo), createConnection(), Context.BIND_AUTO_CREATE);
        if (!bound && listener != null) {
            listener.onProgress(ConnectionStatus.BIND_FAILED);
        }
    }

    public void unbind() {
        if (connection != null) {
            try {
                context.unbindService(connection);
            } catch (IllegalArgumentException e) {
                // nothing to unbind
            }
        }
    }

    public static Intent createPartnerIntent(ActionDescriptor info) {
        // The component's package is the partner name, and its class name is that same name with
        // the fixed suffix appended directly; the suffix's leading dot separates the two parts.
        String serviceName = info.getName() + ".eset.ESETPartnerClientService";

        Intent intent = new Intent("com.quanorix.ems.ESETPartnerClientService");
        ComponentName componentName = new ComponentName(info.getName(), serviceName);

        intent.setComponent(componentName);

        return intent;
    }

    public final ServiceConnection createConnection() {
        // The connection is created once and reused, so unbind releases the same object that bind
        // registered.
        if (connection == null) {
            connection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    PartnerService ipmService = PartnerService.Stub.asInterface(service);
                    if (listener != null) {
                        listener.onComplete(ipmService);
                    }

                    // Within this class the bound field is only ever false, so the connection is
                    // released as soon as the listener has the binder.
                    if (!bound) {
                        unbind();
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    if (listener != null) {
                        listener.onProgress(ConnectionStatus.DISCONNECTED);
                    }
                }

                @Override
                public void onBindingDied(ComponentName name) {
                    if (listener != null) {
                        listener.onProgress(ConnectionStatus.BINDING_DIED);
                    }
                }

                @Override
                public void onNullBinding(ComponentName name) {
                    if (listener != null) {
                        listener.onProgress(ConnectionStatus.NULL_BINDING);
                    }
                }
            };
        }
        return connection;
    }

    /**
     * Status codes passed to listener.onProgress.
     */
    public interface ConnectionStatus {
        int DISCONNECTED = 0;
        int NULL_BINDING = 1;
        int BINDING_DIED = 2;
        int UNUSED = 3;
        int BIND_FAILED = 4;
    }
}
