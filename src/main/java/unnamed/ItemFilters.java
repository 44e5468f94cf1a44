package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Common expressions for filtering application records
 * <p/>
 */
public class ItemFilters {
    /**
     * Filters incoming list via given flags
     *
     * @param apps    Incoming list
     * @param set     Required set flags
     * @param unset   Required unset flags
     * @return Filtered list
     */
    public static List<AppPackage> filterByFlags(Collection<AppPackage> apps, int set, int unset) {
        // Null input yields an empty list, never null.
        List<AppPackage> ret = new LinkedList<AppPackage>();

        if (null != apps) {
            for (AppPackage appInfo : apps) {
                // Every bit of set must be present and no bit of unset. Example: flags 6 with set
                // 2 and unset 32 passes. A set of 0 accepts any flags.
                if (((appInfo.getFlags() & set) == set) // Check set
                    && ((appInfo.getFlags() & unset) == 0)) { // Check unset
                    ret.add(appInfo);
                }
            }
        }

        return ret;
    }

    /**
     * Filters incoming list via given category
     *
     * @param apps    Incoming list
     * @param cat     Category
     * @return Filtered list
     */
    public static List<AppPackage> filterByType(Collection<AppPackage> apps, AppPackage.AppCategory cat) {
        List<AppPackage> ret = new LinkedList<AppPackage>();

        if (null != apps) {
            for (AppPackage appInfo : apps) {
                // GAME and APPLICATION match on getType2(). Every other category matches on
                // getCategory().
                switch (cat) {
                    case GAME: {
                        if (appInfo.getType2() == AppPackage.AppType.GAME) {
                            ret.add(appInfo);
                        }
                        break;
                    }
                    case APPLICATION: {
                        if (appInfo.getType2() == AppPackage.AppType.APPLICATION) {
                            ret.add(appInfo);
                        }
                        break;
                    }
                    default:
                        if (appInfo.getCategory() == cat) {
                            ret.add(appInfo);
                        }
                }
            }
        }
        return ret;
    }

    /**
     * Returns items containing one of flags
     *
     * @param appList   List of applications to filter
     * @param flags     Flags to look for
     *
     * @return New list containing items with given flag
     */
    public static List<AppPackage> filterByMaskFlag(List<AppPackage> appList, int flags) {
        // A null list is not handled here, unlike the other filters.
        List<AppPackage> ret = new LinkedList<AppPackage>();

        for (AppPackage info: appList) {
            // Matches on bits of getFlags(). Sharing any single bit with flags is enough.
            if ((info.getFlags() & flags) != 0) {
                ret.add(info);
            }
        }

        return ret;
    }

    /**
     * Filters given collection and returns applications flag set
     *
     * @param apps Input collection
     * @return Output collection
     */
    public static List<AppPackage> filterFlagSet(Collection<AppPackage> apps) {
        // Keeps only records with flag bit 2 set.
        return filterByFlags(apps, 2, 0);
    }

    /**
     * Filters given collection and removes flagged records
     *
     * @param apps Input collection
     * @return Output collection
     */
    public static List<AppPackage> filterFlagUnset(Collection<AppPackage> apps) {
        // A set mask of 0 always passes, so only records with flag bit 32 are dropped.
        return filterByFlags(apps, 0, 32);
    }


    /**
     * Sorts given list by size (descending)
     *
     * @param data Array of data
     * @return Sorted list of applications
     */
    public static List<AppPackage> sortByTimeDesc(List<AppPackage> data) {
        // Sorts in place by getSize(), largest first, and returns the same list. Equal sizes keep
        // their order because Collections.sort is stable.
        Collections.sort(data, (lhs, rhs) -> {
            final long r = rhs.getSize();
            final long l = lhs.getSize();

            if (r < l) {
                return -1;
            } else if (r == l) {
                return 0;
            }
            return 1;
        });
        return data;
    }

    /**
     * Sorts given list
     *
     * @param data Array of data
     * @return Sorted list of applications
     */
    public static List<AppPackage> sortByName(List<AppPackage> data) {
        Collections.sort(data, (lhs, rhs) -> {
            // Package names are lower-cased first, so case does not affect the order. Sorting
            // happens in place.
            final String r = rhs.getPackageName().toLowerCase();
            final String l = lhs.getPackageName().toLowerCase();
            return l.compareTo(r);
        });
        return data;
    }
}
