package unnamed;

/**
 * Result contract whose outcome is a Failure object. A Failure with no error counts as success,
 * and SUCCESS is one shared instance with no error.
 */
public interface Result {
    Failure SUCCESS = new Failure();

    Failure getResult();

    boolean isSuccess();

    class Failure {
        public Throwable error;

        public Failure() {
        }

        public Failure(Throwable th) {
            this.error = th;
        }

        public Throwable getError() {
            return this.error;
        }

        public boolean isSuccess() {
            return this.error == null;
        }
    }
}
