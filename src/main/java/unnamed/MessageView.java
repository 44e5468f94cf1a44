/*
 * Callback for showing error, plain, warning and info text, plus an integer status and progress.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface MessageView extends BaseCallback {
    void showError(@NonNull String message);

    void showMessage(@NonNull String message);

    void showWarning(@NonNull String message);

    void showInfo(@NonNull String message);

    void setStatus(int status);

    void setProgress(int progress);
}
