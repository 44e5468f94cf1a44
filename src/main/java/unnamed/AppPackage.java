package unnamed;

/**
 * An app entry that adds package name, category, size, access level, uid and a second flag word to
 * the file entry data.
 */
public class AppPackage extends FileEntry implements Cloneable {

  public int sortOrder = -1;
  public String packageName;
  public AppCategory category = AppCategory.UNKNOWN;
  public long size;
  public AccessLevel accessLevel = AccessLevel.UNKNOWN;

  public int uid;
  public int flags2;
  public AppType type2 = AppType.UNKNOWN;

  public AppPackage() {
  }

  public AppPackage(String packageName, String label, String type, String version, int flags) {
    // appType defaults to 2 here and in the three-argument constructor.
    this(packageName, label, type, version, flags, 2);
  }

  public AppPackage(String packageName, String label, String type, String version, int flags, int appType) {

    super(label, type, version, flags, appType);
    this.packageName = packageName;
    // The entry's name is its package name (the third argument, see the note below getCategory).
    setName(type);
  }

  public AppPackage(String packageName, String label, String type) {
    // Version is empty and flags are zero.
    this(packageName, label, type, "", 0, 2);
  }

  public long getSize() {
    return size;
  }

  public AccessLevel getAccessLevel() {
    return accessLevel;
  }

  public int getUid() {
    return uid;
  }

  public AppType getType2() {
    return type2;
  }

  public int getFlags2() {
    return flags2;
  }

  public boolean hasNoFlags() {
    return flags2 == 0;
  }

  public boolean isAdmin() {
    // Tests 256 against uid, not against flags2.
    return FlagUtils.hasFlag(uid, 256);
  }

  /**
   * Returns whether any bit of flag was set, then clears those bits. Example: flags2 0b0110 with
   * flag 0b0010 returns true and leaves 0b0100. Clearing unset bits returns false and leaves
   * flags2 as it was.
   */
  public boolean consumeFlag(int flag) {
    boolean result = false;
    if ((flags2 & flag) != 0) {
      result = true;
    }
    flags2 = flags2 & ~flag;
    return result;
  }

  public void setSortOrder(int sortOrder) {
    this.sortOrder = sortOrder;
  }

  public void setCategory(AppCategory category) {
    this.category = category;
  }

  public void setSize(long size) {
    this.size = size;
  }

  public void setAccessLevel(AccessLevel accessLevel) {
    this.accessLevel = accessLevel;
  }

  public void setUid(int uid) {
    this.uid = uid;
  }

  /**
   * true clears flags2; false copies uid into flags2.
   */
  public void resetFlags(boolean keepUid) {
    if (keepUid) {
      this.flags2 = 0;
    } else {
      this.flags2 = uid;
    }
  }

  public void setType(AppType type) {
    this.type2 = type;
  }

  public void setFlags(int flags2) {
    this.flags2 = flags2;
  }

  @Override
  public boolean equals(Object other) {
    boolean result = false;
    if (other instanceof AppPackage) {
      AppPackage app = (AppPackage) other;
      // sortOrder and size are not compared. A null primary or secondary text on this object
      // throws NullPointerException.
      result = getSecondaryText().equals(app.getSecondaryText())
          && accessLevel == app.accessLevel
          && type2 == app.type2
          && category == app.category
          && getFlags() == app.getFlags()
          && uid == app.uid
          && flags2 == app.flags2
          && getPackageName().equals(app.getPackageName())
          && getPrimaryText().equals(app.getPrimaryText());
    }
    return result;
  }

  @Override
  public String toString() {
    // A null packageName prints as "null" here, while getPackageName goes through
    // StringUtils2.nullToEmpty.
    return packageName + " " + getSecondaryText() + " " + getPrimaryText() + " "
        + getNote() + " "
        + getType() + " "
        + getName() + " "
        + type2.name() + " "
        + category.name() + " "
        + accessLevel.name() + " "
        + "IsAdmin: " + isAdmin() + " "
        + "IsSystem: " + isEnabled() + " "
        + "IsInstalled: " + isHidden() + " "
        ;
  }

  public int getSortOrder() {
    return sortOrder;
  }

  public String getPackageName() {
    return StringUtils2.nullToEmpty(packageName);
  }

  public void setInstallTime(long installTime) {
    this.installTime = installTime;
  }

  public AppCategory getCategory() {
    return category;
  }

  /*
   * The constructors' arguments, as their callers pass them: label, apk path, package name,
   * version name, version code, flags. The label sits in packageName (getPackageName), the path
   * in primaryText, the package name in secondaryText, the version name in note and the version
   * code in type.
   */

  public int permissionCategory;
  public int unresolvedPermissionCategory;
  /** When the app was first installed (ms), as the sample submission fills it in; 0 unknown. */
  public long installTime;
  public int ageRating;

  /** The package name: the key under which the app is stored and looked up. */
  public String getKey() {
    return getSecondaryText();
  }

  /** The app's archive path, under which the engine scans the app and its detections are kept. */
  public String getId() {
    return getPath();
  }

  public String getAppId() {
    return getKey();
  }

  public String getAppName() {
    return getPackageName();
  }

  public String getLabel() {
    return getPackageName();
  }

  public String getFileName() {
    return getPrimaryText();
  }

  public String getPath() {
    return getPrimaryText();
  }

  public String getAppVersion() {
    return getNote();
  }

  /** The package name, as the scanner hands it on beside the archive path (getId). */
  public String getVersion() {
    return getKey();
  }

  public int getAppVersionCode() {
    return getType();
  }

  public AppType getAppType() {
    return type2;
  }

  public void setAppType(AppType type) {
    this.type2 = type;
  }

  public AppCategory getAppCategory() {
    return category;
  }

  public void setAppCategory(AppCategory category) {
    this.category = category;
  }

  public int getPermissionCategory() {
    return permissionCategory;
  }

  public void setPermissionCategory(int permissionCategory) {
    this.permissionCategory = permissionCategory;
  }

  public int getUnresolvedPermissionCategory() {
    return unresolvedPermissionCategory;
  }

  public void setUnresolvedPermissionCategory(int unresolvedPermissionCategory) {
    this.unresolvedPermissionCategory = unresolvedPermissionCategory;
  }

  public int getAgeRating() {
    return ageRating;
  }

  public void setAgeRating(int ageRating) {
    this.ageRating = ageRating;
  }

  /** A system app: flag bit 1, which the package helper sets from ApplicationInfo.FLAG_SYSTEM. */
  public boolean isSystem() {
    return isEnabled();
  }

  /**
   * Flag bit 2, which every entry read from the package manager has (the constructors' default
   * flags) and which the app list filters keep (ItemFilters.filterFlagSet); FileEntry names it
   * "hidden". Stored with the flags, so an uninstalled app stays marked in the app database.
   */
  public boolean isInstalled() {
    return isHidden();
  }

  public void setInstalled(boolean installed) {
    setHidden(installed);
  }

  /** An entry with a package name (one the package manager gave back). */
  public boolean isValid() {
    return !StringUtils2.isBlank(getKey());
  }

  /** Whether the app's category is known. */
  public boolean isResolved() {
    return category != AppCategory.UNKNOWN;
  }

  /** Whether the package has a launcher activity. */
  public boolean isLaunchable() {
    return ServiceLocator2.getContext().getPackageManager().getLaunchIntentForPackage(getKey()) != null;
  }

  public enum AppType {

    UNKNOWN(0),
    GAME(1),
    APPLICATION(2);

    public final int value;

    AppType(int value) {
      this.value = value;
    }

    /**
     * An unmatched value gives UNKNOWN. The loop does not break, so the last match would win, but
     * all values are distinct.
     */
    public static AppPackage.AppType fromValue(int value) {
      AppPackage.AppType type = AppPackage.AppType.UNKNOWN;
      for (AppPackage.AppType appType : AppPackage.AppType.values()) {
        if (appType.getValue() == value) {
          type = appType;
        }
      }
      return type;
    }

    public int getValue() {
      return value;
    }
  }

  public enum AccessLevel {

    UNKNOWN(0),
    EVERYONE(1),
    LOW(2),
    MEDIUM(3),
    HIGH(4);

    public final int value;

    AccessLevel(int value) {
      this.value = value;
    }

    public static AppPackage.AccessLevel fromValue(int value) {
      AppPackage.AccessLevel level = AppPackage.AccessLevel.UNKNOWN;
      for (AppPackage.AccessLevel accessLevel : AppPackage.AccessLevel.values()) {
        if (accessLevel.getValue() == value) {
          level = accessLevel;
        }
      }
      return level;
    }

    public int getValue() {
      return value;
    }
  }

  public enum AppCategory {

    /**
     * Negative values come before UNKNOWN (0); fromValue matches on these numbers, not on the
     * declaration order.
     */
    SYSTEM(-2),
    IGNORED(-1),

    UNKNOWN(0),
    APPLICATION(1),
    GAME(2),
    ARCADE(3),
    BOOKS_AND_REFERENCE(4),
    BRAIN(5),
    BUSINESS(6),
    CARDS(7),
    CASUAL(8),
    COMICS(9),
    COMMUNICATION(10),
    EDUCATION(11),
    ENTERTAINMENT(12),
    FINANCE(13),
    HEALTH_AND_FITNESS(14),
    LIBRARIES_AND_DEMO(15),
    LIFESTYLE(16),
    MEDIA_AND_VIDEO(17),
    MEDICAL(18),
    MUSIC_AND_AUDIO(19),
    NEWS_AND_MAGAZINES(20),
    PERSONALIZATION(21),
    PHOTOGRAPHY(22),
    PRODUCTIVITY(23),
    RACING(24),
    SHOPPING(25),
    SOCIAL(26),
    SPORTS(27),
    SPORTS_GAMES(28),
    TOOLS(29),
    TRANSPORTATION(30),
    TRAVEL_AND_LOCAL(31),
    WEATHER(32),

    GAME_ACTION(33),
    GAME_ARCADE(34),
    GAME_CASUAL(35),
    GAME_PUZZLE(36),
    GAME_FAMILY(37),
    GAME_ROLE_PLAYING(38),
    GAME_CASINO(39),
    GAME_ADVENTURE(40),
    GAME_EDUCATIONAL(41),
    GAME_TRIVIA(42),
    GAME_MUSIC(43),
    GAME_CARD(44),
    GAME_WORD(45),
    GAME_RACING(46),
    GAME_SIMULATION(47),
    GAME_BOARD(48),
    GAME_STRATEGY(49),
    GAME_SPORTS(50),

    ANDROID_WEAR(51),
    AUTO_AND_VEHICLES(52),
    HOUSE_AND_HOME(53),
    FOOD_AND_DRINK(54),
    BEAUTY(55),
    MAPS_AND_NAVIGATION(56),
    EVENTS(57),
    VIDEO_PLAYERS(58),
    PARENTING(59),
    ART_AND_DESIGN(60),
    DATING(61)
    ;

    public final int value;

    AppCategory(int value) {
      this.value = value;
    }

    /**
     * Unlike the other fromValue methods, this one logs an unmatched value before falling back to
     * UNKNOWN.
     */
    public static AppPackage.AppCategory fromValue(int value) {
      AppPackage.AppCategory category = null;

      for (AppPackage.AppCategory item : AppPackage.AppCategory.values()) {
        if (item.getValue() == value) {
          category = item;
          break;
        }
      }

      if (category == null) {
        Logger3.warning(AppCategory.class, "${1462}", value);
        category = UNKNOWN;
      }

      return category;
    }

    public int getValue() {
      return value;
    }
  }
}
