// Stand-in for the CameraX marker annotation androidx.camera.core.ExperimentalUseCaseGroup, which camera-core
// 1.5.3 (the only served release) no longer has. A plain marker: it only marks the opted-in code.
package androidx.camera.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ExperimentalUseCaseGroup {
}
