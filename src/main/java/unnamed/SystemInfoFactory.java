/*
 * Creates a system info checker from the context, the current runtime and a package info provider
 * built from the context's package manager. Every checker created here shares one AtomicReference
 * cache, which starts as null.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicReference;

public class SystemInfoFactory {

    public static final AtomicReference<Boolean> sCache = new AtomicReference<>(null);

    /**
     * @return initialized instance of {@link Checkable3} object.
     */
    @NonNull
    public static Checkable3 create(@NonNull Context context) {
        return new SystemInfoChecker(
            context,
            Runtime.getRuntime(),
            new PackageInfoProvider(
                context,
                context.getPackageManager()
            ),
            sCache
        );
    }

}
