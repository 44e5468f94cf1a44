package unnamed;

/**
 * A file the user sends to the virus lab: its path, the sender's e-mail address, and what the
 * user tells about it (where it came from, the signs seen, a note).
 */
public class SampleSubmission {
    public final String path;
    public final String email;
    public String malwareType;
    public String symptoms;
    public String note;

    public SampleSubmission(String path, String email) {
        this.path = path;
        this.email = email;
    }

    /**
     * The origin goes where the lab reads the type of malware.
     */
    public void setDetails(String origin, String symptoms, String note) {
        this.malwareType = origin;
        this.symptoms = symptoms;
        this.note = note;
    }

    public String getPath() {
        return path;
    }

    /** The sender's e-mail address, the title of the request. */
    public String getName() {
        return email;
    }

    public String getMalwareType() {
        return malwareType;
    }

    public String getSymptoms() {
        return symptoms;
    }

    public String getNote() {
        return note;
    }
}
