package unnamed;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

/**
 * Stateless, so one shared instance serves all callers.
 */
public final class SingletonEntryWriter implements TypedTask {
    public static final SingletonEntryWriter INSTANCE = new SingletonEntryWriter();

    public static TypedTask getInstance() {
        return INSTANCE;
    }

    @Override
    public void write(Object value, Object writer) throws IOException, EncodingException {
        // value must be a String and writer a ValueWriter2, otherwise the casts throw
        // ClassCastException.
        BooleanEncoder.encode((String) value, (ValueWriter2) writer);
    }
}
