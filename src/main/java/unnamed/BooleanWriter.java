package unnamed;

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
    public void write(Object value, Object writer) throws IOException, LicenseException {
        BooleanEncoder.encodeBoolean((Boolean) value, (ValueWriter2) writer);
    }
}
