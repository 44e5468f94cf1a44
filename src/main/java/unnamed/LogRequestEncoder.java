/*
 * Encodes a batched log request for the Firebase encoder framework by writing only its list of log
 * requests, under the field name logRequest.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class LogRequestEncoder implements ObjectEncoder<Object> {

    @Override
    public void encode(@Nullable Object object, @NonNull ObjectEncoderContext object2) throws EncodingException, IOException {
        // object must be a BatchedLogRequest, or the cast throws ClassCastException.
        BatchedLogRequest request = (BatchedLogRequest) object;
        // Passing the whole list lets the context encode each element with the encoder registered
        // for its type.
        object2.add("logRequest", request.getLogRequests());
    }
}
