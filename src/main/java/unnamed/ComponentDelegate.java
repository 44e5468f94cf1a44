/*
 * Abstract handle that is released and dumped by its owner. The create factory builds the concrete
 * delegate from an owner that is both a lifecycle owner and a resource holder, and passes in the
 * owner's own resource.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.annotation.NonNull;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class ComponentDelegate {
    public abstract void release();

    @Deprecated
    public abstract void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter writer, String[] args);

    @NonNull
    public static <T extends LifecycleOwner & ResourceHolder> ComponentDelegate create(@NonNull T owner) {
        return new ComponentDelegateImpl(owner, owner.getResource());
    }
}
