package unnamed;

import android.hardware.camera2.params.InputConfiguration;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.Objects;

/**
 * Compat wrapper around an {@link InputConfiguration}.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public final class InputConfigurationCompat {

    @NonNull
    public final InputConfigurationApi implementation;

    /**
     * Takes ownership of impl; equality, hashing and text all delegate to it.
     */
    public InputConfigurationCompat(@NonNull InputConfigurationApi impl) {
        implementation = impl;
    }

    /**
     * Wraps an android.hardware.camera2.params.InputConfiguration object into a
     * InputConfigurationCompat object.
     *
     * @param inputConfiguration android.hardware.camera2.params.InputConfiguration object to be
     *                           wrapped, or null.
     * @return InputConfigurationCompat object which wraps the android.hardware.camera2
     * .params.InputConfiguration object or null if the given object is null or if the SDK version
     * is prior to SDK 23 (Marshmallow).
     */
    @Nullable
    public static InputConfigurationCompat wrap(@Nullable Object inputConfiguration) {
        // Null in gives null out.
        if (inputConfiguration == null) {
            return null;
        }
        // InputConfiguration exists from API 23, so InputConfigurationImpl is created only on 23
        // and above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        return new InputConfigurationCompat(new InputConfigurationImpl(inputConfiguration));
    }

    /**
     * Get the input Configuration object
     *
     * @return input Configuration object or null
     */
    @Nullable
    public Object getInputConfiguration() {
        return implementation.getConfigurationObject();
    }

    /**
     * Two wrappers are equal when their implementations are equal.
     *
     * @param obj the object need to be compared with
     * @return {@code true} if both wrap equal input configurations, {@code false} otherwise.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        // Null or any other type is unequal. Otherwise the implementations decide.
        if (!(obj instanceof InputConfigurationCompat)) {
            return false;
        }

        return implementation.equals(((InputConfigurationCompat) obj).implementation);
    }

    /**
     * @see Object#hashCode
     */
    @Override
    public int hashCode() {
        // Same hash as the implementation, keeping it consistent with equals.
        return implementation.hashCode();
    }

    /**
     * @see Object#toString
     */
    @Override
    public String toString() {
        return implementation.toString();
    }

    @RequiresApi(Build.VERSION_CODES.M)
    public static final class InputConfigurationImpl implements InputConfigurationApi {

        @NonNull
        public final InputConfiguration inputConfiguration;

        /**
         * Throws ClassCastException if the object is not an InputConfiguration.
         */
        public InputConfigurationImpl(@NonNull Object inputConfig) {
            inputConfiguration = (InputConfiguration) inputConfig;
        }

        @Nullable
        @Override
        public Object getConfigurationObject() {
            return inputConfiguration;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            // Equal to any InputConfigurationApi whose wrapped object is equal, compared with
            // Objects.equals.
            if (!(obj instanceof InputConfigurationApi)) {
                return false;
            }

            return Objects.equals(inputConfiguration,
                    ((InputConfigurationApi) obj).getConfigurationObject());
        }

        @Override
        public int hashCode() {
            // Hashes the wrapped object so equal wrappers give equal hashes.
            return inputConfiguration.hashCode();
        }

        @Override
        public String toString() {
            return inputConfiguration.toString();
        }
    }

    /**
     * Interface that wraps the actual InputConfiguration implementation.
     */
    public interface InputConfigurationApi {
        /**
         * Get the actual input configuration object.
         *
         * @return the actual input configuration object, or null.
         */
        @Nullable
        Object getConfigurationObject();
    }
}
