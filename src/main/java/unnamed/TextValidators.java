package unnamed;

import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * Rules for the text of input fields.
 */
public enum TextValidators implements ItemPredicate<String> {
    NOT_EMPTY {
        @Override
        public boolean isValid(String text) {
            return !StringUtils2.isBlank(text);
        }
    },
    EMAIL {
        @Override
        public boolean isValid(String text) {
            return text != null && Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches();
        }
    },
    PHONE_NUMBER {
        @Override
        public boolean isValid(String text) {
            return text != null && Patterns.PHONE.matcher(text.trim()).matches();
        }
    },
    /**
     * Any password that is not empty; the account server checks the rest.
     */
    PASSWORD {
        @Override
        public boolean isValid(String text) {
            return text != null && !text.isEmpty();
        }
    },
    NAME {
        @Override
        public boolean isValid(String text) {
            return !StringUtils2.isBlank(text);
        }
    },
    /**
     * Five groups of four letters or digits joined by dashes, as LicenseActivationCommand expects.
     */
    LICENSE_KEY {
        @Override
        public boolean isValid(String text) {
            return text != null && LICENSE_KEY_PATTERN.matcher(text.trim()).matches();
        }
    },
    /**
     * A name of at most 50 characters that is not blank.
     */
    DEVICE_NAME {
        @Override
        public boolean isValid(String text) {
            return !StringUtils2.isBlank(text) && text.trim().length() <= 50;
        }
    };

    static final Pattern LICENSE_KEY_PATTERN = Pattern.compile("(\\w{4}-){4}\\w{4}");

    public abstract boolean isValid(String text);

    @Override
    public boolean test(String text) {
        return isValid(text);
    }
}
