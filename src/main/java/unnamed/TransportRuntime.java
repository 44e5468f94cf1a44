/*
 * Process-wide runtime that passes encrypted messages to the event store and builds transports for
 * encoded payloads. initialize creates the AppComponent once, getInstance obtains the runtime from
 * it, and the injected constructor starts the work initializer. onResult encodes the payload,
 * builds event info from both clocks and the message fields, and hands both to the event store.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.RestrictTo;

import com.google.android.datatransport.runtime.time.Monotonic;
import com.google.android.datatransport.runtime.time.WallTime;

import java.util.Collections;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TransportRuntime implements ResultListener4 {

  /**
   * Volatile so that the double-checked initialize publishes a fully built component to other
   * threads.
   */
  public static volatile AppComponent instance;

  public static TransportRuntime getInstance() {
    AppComponent component = instance;
    if (component == null) {
      // Calling getInstance before initialize fails fast.
      throw new IllegalStateException("Not initialized!");
    }

    return component.getRouter();
  }

  public final TimestampProvider2 wallTimeClock;
  public final TimestampProvider2 monotonicClock;
  public final ExtendedResultListener eventStore;
  public final EventUploader uploader;

  @Inject
  public TransportRuntime(
      @WallTime TimestampProvider2 wallTimeClock,
      @Monotonic TimestampProvider2 monotonicClock,
      ExtendedResultListener eventStore,
      EventUploader uploader,
      ItemSyncTask workInitializer) {
    this.wallTimeClock = wallTimeClock;
    this.monotonicClock = monotonicClock;
    this.eventStore = eventStore;
    this.uploader = uploader;
    // Construction has a side effect: the work initializer starts as soon as the runtime is
    // created.
    workInitializer.start();
  }

  public static void initialize(Context context) {
    // Double-checked locking: the unsynchronised check skips the lock once the component exists,
    // and the inner check stops two racing callers from building two components.
    if (instance == null) {
      synchronized (TransportRuntime.class) {
        if (instance == null) {
          AppComponent.Builder builder = AppComponent2.builder();
          builder.setContext(context);
          instance = builder.build();
        }
      }
    }
  }

  @Override
  public void onResult(EncryptedMessage transportContext, ResultCallback callback) {
    eventStore.onResult(
        transportContext.getScheme().encode(transportContext.getEncoder().getPayload()),
        createEventInfo(transportContext),
        callback);
  }

  public final EventParams createEventInfo(EncryptedMessage encryptedMessage) {
    EventParams.ParamsBuilder builder = EventParams.newBuilder();
    // Wall time becomes the event timestamp, and the monotonic reading is stored through
    // setDuration.
    builder.setTimestamp(wallTimeClock.getTimestamp());
    builder.setDuration(monotonicClock.getTimestamp());
    builder.setName(encryptedMessage.getName());
    builder.setSource(
        new EventSource(
            encryptedMessage.getEncryptionParams(), encryptedMessage.decrypt()));
    builder.setCode(encryptedMessage.getEncoder().getCode());
    return builder.build();
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public EventUploader getUploader() {
    return uploader;
  }

  public Transport newFactory(EncodedPayload encoder) {
    Set<Encoding> encodings = getEncodings(encoder);

    TransportContext.TransportContextBuilder builder = TransportContext.createBuilder();
    builder.setBackendName(encoder.getContentType());
    builder.setPayload(encoder.getData());
    TransportContext transportContext = builder.build();

    // The factory keeps a reference to this runtime along with the encodings and the context.
    return new TransportFactory(encodings, transportContext, this);
  }

  public static Set<Encoding> getEncodings(EncodedPayload payload) {
    if (payload instanceof EncodingSource) {
      EncodingSource specialPayload = (EncodingSource) payload;
      return Collections.unmodifiableSet(specialPayload.getEncodings());
    }

    // Payloads that declare no encodings default to the single proto encoding; declared sets are
    // returned read-only.
    return Collections.singleton(Encoding.of("proto"));
  }
}
