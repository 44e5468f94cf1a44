package unnamed;

import com.google.android.gms.common.internal.Objects;

/**
 * A key made of a client API and its options.
 */
public final class ClientKey<O extends ModelType.Options> {
    /**
     * connected is always false, so equals reduces to comparing client and option.
     */
    public final boolean connected = false;
    public final ModelType<O> client;
    public final O option;
    public final int hash;

    public ClientKey(ModelType<O> client, O options) {
        this.client = client;
        this.option = options;
        // The hash is computed once. Objects.hashCode must agree with Objects.equal, or
        // hashed collections will miss keys.
        this.hash = Objects.hashCode(client, options);
    }

    public static <O extends ModelType.Options> ClientKey<O> of(ModelType<O> client, O options) {
        return new ClientKey<>(client, options);
    }

    public final String getClientName() {
        return client.getClientName();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof ClientKey)) {
            return false;
        }

        ClientKey<?> other = (ClientKey<?>) o;
        return !connected
                && !other.connected
                && Objects.equal(client, other.client)
                && Objects.equal(option, other.option);
    }

    @Override
    public final int hashCode() {
        return hash;
    }
}
