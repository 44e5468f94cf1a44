package unnamed;

/**
 * A country of the startup country picker: its name's string resource and its ISO 3166 code
 * ("ChooseOne" for the prompt).
 */
public class Country {
    public final int nameRes;
    public final String code;

    public Country(int nameRes, String code) {
        this.nameRes = nameRes;
        this.code = code;
    }

    /** The string resource of the name. */
    public int getNameRes() {
        return nameRes;
    }

    /** The code. */
    public String getCode() {
        return code;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Country && ((Country) other).code.equals(code);
    }

    @Override
    public int hashCode() {
        return code.hashCode();
    }
}
