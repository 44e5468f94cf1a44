/*
 * Supplies a ScopeProvider component that classifies which rate limit an SDK has exceeded.
 * buildComponent declares a required Context dependency, and create fetches that Context from the
 * container to build the LimitStorage-backed checker. getScope asks the storage about the per-SDK
 * and global limits at one timestamp and maps the pair to a Scope2 value.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public class RateLimitChecker implements ScopeProvider {
    public LimitStorage limiter;

    public RateLimitChecker(Context context) {
        this.limiter = LimitStorage.getInstance(context);
    }

    @NonNull
    public static ComponentDefinition<ScopeProvider> buildComponent() {
        ComponentDefinition.Builder builder = ComponentDefinition.builder(ScopeProvider.class);
        builder.add(ComponentDependency.required(Context.class));

        builder.factory(RateLimitChecker::create);
        return builder.build();
    }

    public static ScopeProvider create(DependencyContainer dependencyContainer) {
        return new RateLimitChecker(dependencyContainer.get(Context.class));
    }

    @NonNull
    @Override
    public Scope2 getScope(@NonNull String sdkName) {
        // Both limit checks use this one timestamp, so they judge the same instant.
        long timeNow = System.currentTimeMillis();

        final boolean isAboveSdkLimit = this.limiter.isAboveSdkLimit(sdkName, timeNow);
        final boolean isAboveGlobalLimit = this.limiter.isAboveGlobalLimit(timeNow);

        // Both limits exceeded gives COMBINED, only global gives GLOBAL, only per-SDK gives SDK,
        // and neither gives NONE.
        if (isAboveSdkLimit && isAboveGlobalLimit) {
            return Scope2.COMBINED;
        } else if (isAboveGlobalLimit) {
            return Scope2.GLOBAL;
        } else if (isAboveSdkLimit) {
            return Scope2.SDK;
        } else {
            return Scope2.NONE;
        }
    }
}
