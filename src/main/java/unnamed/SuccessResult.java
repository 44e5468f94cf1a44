package unnamed;

/**
 * The successful outcome of a server request or background job: its value (may be null) and how
 * long it took in milliseconds.
 */
public class SuccessResult<T> {
    public T value;
    public long duration;

    public SuccessResult(T value) {
        this.value = value;
    }

    /**
     * A result without a value yet; setValue fills it in.
     */
    public SuccessResult(long duration) {
        this.duration = duration;
    }

    public T getValue() {
        return value;
    }

    public T getResult() {
        return value;
    }

    public T getData() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public long getDuration() {
        return duration;
    }

    public long getTimestamp() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
