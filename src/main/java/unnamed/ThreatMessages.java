package unnamed;

import android.util.SparseArray;

/**
 * Threat messages.
 */
public class ThreatMessages {

	/**
	 * Defines codes 100 to 110 only. Any other code maps to an empty message.
	 */
	public static final SparseArray<String> MESSAGES = new SparseArray<String>() {
		{
			put(100, "Potential vulnerability found");
			put(101, "Vulnerability found");
			put(102, "Threat found");
			put(103, "Weak router password");
			put(104, "Malicious network redirection");
			put(105, "Open network services");
			put(106, "Sensitive open network services");
			put(107, "Firmware outdated");
			put(108, "Malicious router setting");
			put(109, "Network services");
			put(110, "Weak device password");
		}
	};

	/**
	 * Get the threat message with the threat type appended.
	 * @param type of threat
	 * @return the message with threat type
	 */
	public static String getMessage(final int type) {
		// 103 gives "Weak router password(103)". An unknown code such as 5 gives "(5)".
		return StringUtils2.formatWith(false, "%s(%d)", MESSAGES.get(type, ""), type);
	}
}
