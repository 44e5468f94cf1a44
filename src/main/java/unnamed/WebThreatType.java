/*
 * Maps each web threat kind to an integer id and back. fromId builds a lookup array, sized by the
 * largest id, on first use.
 */
package unnamed;

public enum WebThreatType {
    SAFE(0),
    PHISHING(1),
    MALWARE(2),
    ESET_LEAVE_PAGE(3),
    ESET_UNBLOCK_PAGE(4),
    SCAM(5),
    ESET_BLOCK_PAGE(6),
    ESET_SECURITY_ENHANCE_PAGE_LEAVE(7),
    ESET_SECURITY_ENHANCE_PAGE_ENABLE(8);

    // lookup table indexed by id
    public static WebThreatType[] valuesById;

    public int id;

    WebThreatType(int id) {
        this.id = id;
    }

    public static WebThreatType fromId(int id) {
        if (valuesById == null) {
            initLookup();
        }

        // The ids here run from 0 to 8, so the table has 9 slots; a negative id or one above 8
        // throws ArrayIndexOutOfBoundsException.
        return valuesById[id];
    }

    public static void initLookup() {
        int maxId = 0;
        for (WebThreatType withId : values()) {
            if (withId.getId() > maxId) {
                maxId = withId.getId();
            }
        }

        valuesById = new WebThreatType[maxId + 1];

        for (WebThreatType value : values()) {
            valuesById[value.getId()] = value;
        }
    }

    public int getId() {
        return id;
    }
}
