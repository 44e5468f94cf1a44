/*
 * Status values whose numeric codes differ from declaration order: MISSING is 2 and STOLEN is 3.
 */
package unnamed;

import com.quanorix.framework.proguard.Keep;

public enum ThreatStatus {
    @Keep
    NORMAL(0),
    @Keep
    SUSPICIOUS(1),
    @Keep
    STOLEN(3),
    @Keep
    MISSING(2);

    public int code;

    ThreatStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * A linear scan over values; any unknown code maps to NORMAL, so fromCode(5) gives NORMAL.
     */
    public static ThreatStatus fromCode(int code) {
        ThreatStatus result = NORMAL;
        for(ThreatStatus item : values()) {
            if(item.getCode() == code) {
                result = item;
                break;
            }
        }
        return result;
    }
}
