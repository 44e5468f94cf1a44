package unnamed;

import androidx.annotation.Nullable;

import com.google.android.datatransport.Priority;

/**
 * Immutable value in which payload and priority are required and code is optional.
 */
public final class Event<T> extends PrioritizedValue<T> {

    public final Integer code;
    public final T payload;
    public final Priority priority;

    public Event(@Nullable final Integer code, final T payload, final Priority priority) {
        this.code = code;
        // Payload is checked first, so when both payload and priority are null the message is
        // "Null payload".
        if (payload == null) {
            throw new NullPointerException("Null payload");
        } else {
            this.payload = payload;
            if (priority == null) {
                throw new NullPointerException("Null priority");
            } else {
                this.priority = priority;
            }
        }
    }

    @Override
    @Nullable
    public Integer getCode() {
        return this.code;
    }

    @Override
    public T getValue() {
        return this.payload;
    }

    @Override
    public Priority getPriority() {
        return this.priority;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof PrioritizedValue)) {
            return false;
        } else {
            PrioritizedValue other = (PrioritizedValue) o;
            Integer ownCode = this.code;
            // A null code matches only another null code.
            if (ownCode == null) {
                if (other.getCode() != null) {
                    return false;
                }
            } else if (!ownCode.equals(other.getCode())) {
                return false;
            }

            return this.payload.equals(other.getValue()) && this.priority.equals(other.getPriority());
        }
    }

    @Override
    public int hashCode() {
        Integer ownCode = this.code;
        int codeHash;
        // A null code adds 0 to the hash, which matches equals treating two null codes as equal.
        if (ownCode == null) {
            codeHash = 0;
        } else {
            codeHash = ownCode.hashCode();
        }

        // Each step XORs in the next field and multiplies by 1000003, wrapping on int overflow.
        // Objects that are equal hash the same.
        return ((codeHash ^ 1000003) * 1000003 ^ this.payload.hashCode()) * 1000003 ^ this.priority.hashCode();
    }

    @Override
    public String toString() {
        return "Event{code=" + this.code + ", payload=" + this.payload + ", priority=" + this.priority + "}";
    }
}
