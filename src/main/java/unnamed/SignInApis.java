/*
 * Holds static descriptors for the public and internal sign-in APIs. Each descriptor pairs a
 * client builder with its own client key.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ShowFirstParty;

public final class SignInApis {

    public static final ModelType.ClientKey<SignInApiClient> clientKey = new ModelType.ClientKey<>();
    @ShowFirstParty
    public static final ModelType.ClientKey<SignInApiClient> internalClientKey = new ModelType.ClientKey<>();
    public static final ModelType.ClientBuilder<SignInApiClient, SignInApiOptions> apiOptions = new SignInApiClientBuilder();
    /**
     * The internal descriptor uses UnsupportedClientBuilder, while the public one uses
     * SignInApiClientBuilder.
     */
    public static final ModelType.ClientBuilder<SignInApiClient, Object> internalApiOptions = new UnsupportedClientBuilder();

    public static final ModelType<SignInApiOptions> signInApi;

    static {
        new Scope("profile");
        new Scope("email");
        // signInApi is assigned in the static initializer, so it is set before any outside code
        // can read the class's fields.
        signInApi = new ModelType<>("SignIn.API", apiOptions, clientKey);
        new ModelType<>("SignIn.INTERNAL_API", internalApiOptions, internalClientKey);
    }

}
