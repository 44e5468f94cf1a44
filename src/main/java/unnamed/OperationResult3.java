package unnamed;

import androidx.annotation.NonNull;

/**
 * Operation result.
 */
public final class OperationResult3 {
    private String message;
    private int statusCode;

    /**
     * Creates new instance of {@link Builder} for building {@link OperationResult3}.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Returns message.
     */
    public final String getMessage() {
        return message;
    }

    /**
     * Returns status code.
     */
    public final int getStatusCode() {
        return statusCode;
    }

    /**
     * Operation result builder.
     */
    public static class Builder {
        private int statusCode;
        /**
         * Defaults to empty, so a result built without setMessage has no null message. statusCode
         * defaults to 0.
         */
        private String message = "";

        /**
         * Private, so builders come only from newBuilder.
         */
        private Builder() {
        }

        /**
         * Builds configured instance of {@link OperationResult3}.
         */
        public OperationResult3 build() {
            // Each build copies the current values into a new result, so one builder can produce
            // several results.
            OperationResult3 result = new OperationResult3();
            result.statusCode = statusCode;
            result.message = message;

            return result;
        }

        /**
         * Sets message
         */
        public Builder setMessage(@NonNull String message) {
            this.message = message;
            return this;
        }

        /**
         * Sets status code.
         */
        public Builder setStatusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }
    }
}
