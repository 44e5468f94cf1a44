/*
 * An immutable value that describes where an event goes: a backend name, a priority and optional
 * payload bytes. AutoValue generates the concrete class together with its equals and hashCode.
 * Builders from createBuilder start at Priority.DEFAULT, and withPriority copies the other two
 * fields into a new instance with the new priority.
 */
package unnamed;

import com.google.android.datatransport.Priority;
import android.util.Base64;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class TransportContext
{

    public static TransportContextBuilder createBuilder()
    {
        return new AutoValue_TransportContext.Builder().setPriority(Priority.DEFAULT);
    }

    public abstract String getBackendName();

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public abstract Priority getPriority();

    @Nullable
    public abstract byte[] getPayload();

    /**
     * Creates new TransportContext with information from this one but new priority.
     *
     * @param priority new priority for returned TransportContext
     * @return new TransportContext object
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public TransportContext withPriority(Priority priority)
    {
        TransportContextBuilder builder = TransportContext.createBuilder();
        builder.setBackendName(getBackendName());
        builder.setPriority(priority);
        builder.setPayload(getPayload());

        return builder.build();
    }

    @Override
    public final String toString()
    {
        // A null payload prints as empty; otherwise it prints as unwrapped Base64, so bytes 1, 2,
        // 3 with priority DEFAULT give "TransportContext(name, DEFAULT, AQID)".
        return String.format(
                "TransportContext(%s, %s, %s)",
                getBackendName(),
                getPriority(),
                getPayload() == null ? "" : Base64.encodeToString(getPayload(), Base64.NO_WRAP));
    }

    @AutoValue.Builder
    public abstract static class TransportContextBuilder
    {

        @RestrictTo(RestrictTo.Scope.LIBRARY)
        public abstract TransportContextBuilder setPriority(Priority priority);

        public abstract TransportContextBuilder setBackendName(String backendName);

        public abstract TransportContextBuilder setPayload(@Nullable byte[] payload);

        /**
         * AutoValue's build throws if a required property, such as the backend name, was never
         * set; the payload may stay null.
         */
        public abstract TransportContext build();
    }
}
