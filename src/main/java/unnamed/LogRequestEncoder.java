package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public final class LogRequestEncoder implements h06 {

    @Override
    public void a(@Nullable Object object, @NonNull Object object2) throws g06, IOException {
        // object must be a z25 and object2 an i06, or the casts throw ClassCastException.
        z25 request = (z25) object;
        ((i06) object2).e("logRequest", request.b());
    }
}
