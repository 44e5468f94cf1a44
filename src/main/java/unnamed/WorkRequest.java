/*
 * Base of work requests: a Builder collects a random UUID, a ProtectionItem spec named after the
 * worker class, tags and constraints, and subclasses turn them into a request in buildInternal.
 * After each build the builder moves to a fresh id and a copy of the spec, so it can build again
 * without two requests sharing one id or spec object.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.work.ListenableWorker;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public abstract class WorkRequest {
    @NonNull
    public UUID id;
    @NonNull
    public ProtectionItem workSpec;
    @NonNull
    public Set<String> tags;

    public static abstract class Builder<B extends Builder<?, ?>, W extends WorkRequest> {

        public UUID id;
        public ProtectionItem workSpec;
        public Set<String> tags = new HashSet<>();
        public boolean dirty = false;
        /**
         * Whether backoff criteria were given for the request; buildInternal refuses them together
         * with a device-idle constraint.
         */
        public boolean backoffCriteriaSet = false;

        /**
         * The worker's class name goes into the spec and also becomes the first tag.
         */
        public Builder(@NonNull Class<? extends ListenableWorker> workerClass) {
            id = UUID.randomUUID();
            workSpec = new ProtectionItem(id.toString(), workerClass.getName());
            addTag(workerClass.getName());
        }

        @NonNull
        public final B addTag(@NonNull String tag) {
            tags.add(tag);
            return self();
        }

        @NonNull
        public abstract B self();

        @NonNull
        public final W build() {
            W returnValue = buildInternal();
            id = UUID.randomUUID();
            // Copying the spec keeps later setters from changing the request just built; a request
            // built with id A leaves the builder at a new id B.
            workSpec = new ProtectionItem(workSpec);
            workSpec.id = id.toString();
            return returnValue;

        }

        @NonNull
        public final B setConstraints(@NonNull Constraints constraints) {
            // Writes straight into the current spec, so it applies to the next build only.
            workSpec.constraints = constraints;
            return self();
        }

        @NonNull
        public abstract W buildInternal();
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public WorkRequest(
            @NonNull UUID id,
            @NonNull ProtectionItem workSpec,
            @NonNull Set<String> tags) {
        this.id = id;
        this.workSpec = workSpec;
        this.tags = tags;
    }

    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public String getStringId() {
        return id.toString();
    }

    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public Set<String> getTags() {
        return this.tags;
    }

    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public ProtectionItem getWorkSpec() {
        return workSpec;
    }
}
