/*
 * joinPath encodes the match from StringUtils2.firstMatchingPrefix over the device's subscriber
 * ids and cuids; a null or empty list or a blank match gives "".
 */
package unnamed;

import java.util.List;

public class PathResolver {
    public static String joinPath(List<String> cuids) {
        String path = "";
        if (!CollectionUtils.isNullOrEmpty(cuids)) {
            String cuid = StringUtils2.firstMatchingPrefix(ServiceLocator2.getModule(TelephonyInfo.class).getSubscriberIdList(), cuids);
            if (!StringUtils2.isBlank(cuid)) {
                path = SimInfoProvider.encodeSubscriberId(cuid);
            }
        }
        return path;
    }
}
