package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ErrorCodeException2 extends InvalidPayloadException {
    /**
     * A numeric status carried alongside the message; both constructors set it.
     */
    public final int statusCode;

    public ErrorCodeException2(int i, @NonNull String str) {
        super(str);
        this.statusCode = i;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public ErrorCodeException2(int i, @NonNull String str, @Nullable Throwable th) {
        super(str, th);
        this.statusCode = i;
    }
}
