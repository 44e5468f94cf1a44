package unnamed;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

/**
 * Stateless singleton. value must be a Boolean and writer a ValueWriter2, otherwise the casts
 * throw ClassCastException.
 */
public final class BooleanWriter implements TypedTask {

    public static final BooleanWriter INSTANCE = new BooleanWriter();

    public static TypedTask getInstance() {
        return INSTANCE;
    }

    @Override
    public void write(Object value, Object writer) throws IOException, EncodingException {
        BooleanEncoder.encodeBoolean((Boolean) value, (ValueWriter2) writer);
    }
}
