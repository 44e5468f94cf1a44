package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A call filter rule: which callers it covers (type), when (time window and days), which call
 * directions, and whether a covered call is blocked. Rules are stored in the antispam settings,
 * one list per scope.
 */
public class DirectoryEntry implements CountHolder {

    /**
     * Who set the rule: the user, or an administrator (company rules).
     */
    public enum PermissionScope { USER, ADMIN }

    /** Caller types, see getType. */
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_KNOWN = 1;
    public static final int TYPE_HIDDEN = 2;
    public static final int TYPE_PERSON = 3;
    public static final int TYPE_ALL = 4;
    public static final int TYPE_GROUP = 5;

    /** Direction flags: SMS in/out, call in/out. */
    public static final int FLAG_SMS_IN = 1;
    public static final int FLAG_SMS_OUT = 2;
    public static final int FLAG_CALL_IN = 4;
    public static final int FLAG_CALL_OUT = 8;

    public static final String KEY_BLOCK = "1010000";
    public static final String KEY_TYPE = "1010001";
    public static final String KEY_CREATED = "10002";
    public static final String KEY_NUMBERS = "10003";
    public static final String KEY_DAY_MASK = "1010004";
    public static final String KEY_FLAGS = "1010006";
    public static final String KEY_START_MINUTE = "101000a";
    public static final String KEY_END_MINUTE = "101000b";
    public static final String KEY_GROUP_ID = "101000c";
    public static final String KEY_TIME_SPECIFIC = "101000e";
    public static final String KEY_IDENTIFIER = "1010010";
    public static final String KEY_TITLE = "1010011";

    public int position;
    public PermissionScope scope = PermissionScope.USER;
    public String identifier = "";
    public String title = "";
    /** True: a covered call is blocked; false: it is let through. */
    public boolean block = true;
    public int type = TYPE_ALL;
    public long created;
    public List<String> numbers = new ArrayList<>();
    /** Day-of-week bits, Sunday = bit 0 .. Saturday = bit 6. */
    public int dayMask = 0x7f;
    public int flags = FLAG_CALL_IN;
    /** Minutes since midnight, 0..1439. */
    public int startMinute;
    public int endMinute = 24 * 60 - 1;
    public int groupId = -1;
    public boolean timeSpecific;

    public DirectoryEntry() {
    }

    public DirectoryEntry(PermissionScope scope) {
        this.scope = scope;
    }

    public static String describeType(int type) {
        switch (type) {
            case TYPE_UNKNOWN:
                return "UNKNOWN";
            case TYPE_KNOWN:
                return "KNOWN";
            case TYPE_HIDDEN:
                return "HIDDEN";
            case TYPE_PERSON:
                return "PERSON";
            case TYPE_ALL:
                return "ALL";
            case TYPE_GROUP:
                return "GROUP";
            default:
                return String.valueOf(type);
        }
    }

    @Override
    public int getCount() {
        return position;
    }

    @Override
    public void setCount(int position) {
        this.position = position;
    }

    public PermissionScope getScope() {
        return scope;
    }

    public void applyScope(PermissionScope scope) {
        this.scope = scope;
    }

    /** The rule's id; blocked calls keep it as their note. */
    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return identifier;
    }

    public String getAddress() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /** The name of the person a type 3 rule covers. */
    public String getTitle() {
        return title;
    }

    public String getDisplayName() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Whether a call the rule covers is blocked. */
    public boolean isAllowed() {
        return block;
    }

    public boolean isEnabled() {
        return block;
    }

    public void setEnabled(boolean block) {
        this.block = block;
    }

    public int getType() {
        return type;
    }

    public int getKind() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTimestamp() {
        return created;
    }

    public void setTimestamp(long created) {
        this.created = created;
    }

    /** The phone numbers of a type 3 rule. */
    public List<String> getContact() {
        return numbers;
    }

    public List<String> getLabels() {
        return numbers;
    }

    public void setNames(List<String> numbers) {
        this.numbers = numbers != null ? new ArrayList<>(numbers) : new ArrayList<String>();
    }

    /** The first number, or "" when the rule has none. */
    public String getNumber() {
        return numbers.isEmpty() ? "" : numbers.get(0);
    }

    public int getDayMask() {
        return dayMask;
    }

    public void setDayMask(int dayMask) {
        this.dayMask = dayMask;
    }

    public int getFlags() {
        return flags;
    }

    public int getDirectionFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public boolean isSmsEnabled() {
        return (flags & (FLAG_SMS_IN | FLAG_SMS_OUT)) != 0;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    /** The contact group of a type 5 rule. */
    public int getGroupId() {
        return groupId;
    }

    public int getId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public boolean isTimeSpecific() {
        return timeSpecific;
    }

    public boolean isAlwaysActive() {
        return !timeSpecific;
    }

    public void setTimeSpecific(boolean timeSpecific) {
        this.timeSpecific = timeSpecific;
    }

    // The rule editor's view of the fields.

    public RuleAction getAction() {
        return block ? RuleAction.BLOCK : RuleAction.ALLOW;
    }

    public void setAction(RuleAction action) {
        block = action == RuleAction.BLOCK;
    }

    public RecipientFilter getTargetType() {
        return RecipientFilter.fromType(type);
    }

    public void setTargetType(RecipientFilter filter) {
        type = filter.type;
    }

    public ScheduleType getSchedule() {
        return timeSpecific ? ScheduleType.CUSTOM : ScheduleType.ALWAYS;
    }

    public void setSchedule(ScheduleType schedule) {
        timeSpecific = schedule == ScheduleType.CUSTOM;
    }

    public int getWeight() {
        return dayMask;
    }

    public void setWeight(int dayMask) {
        this.dayMask = dayMask;
    }

    public List<String> getPhrases() {
        return numbers;
    }

    public void setPhrases(List<String> numbers) {
        setNames(numbers);
    }

    public String getPattern() {
        return title;
    }

    public void setPattern(String title) {
        this.title = title;
    }

    public boolean hasFlag(int flag) {
        return (flags & flag) != 0;
    }

    public void addFlags(int flag) {
        flags |= flag;
    }

    public void removeFlags(int flag) {
        flags &= ~flag;
    }

    /** Start of the time window in whole hours. */
    public int getStartHour() {
        return startMinute / 60;
    }

    public void setStartHour(int hour) {
        startMinute = hour * 60;
    }

    /** End of the time window in whole hours; 24 is the end of the day (23:59). */
    public int getEndHour() {
        return endMinute >= 24 * 60 - 1 ? 24 : endMinute / 60;
    }

    public void setEndHour(int hour) {
        endMinute = hour >= 24 ? 24 * 60 - 1 : hour * 60;
    }

    /** The contact group among the given items that the rule covers, or null. */
    public ContactsGroupItem getGroup(List<?> items) {
        for (Object item : items) {
            if (item instanceof ContactsGroupItem && ((ContactsGroupItem) item).getId() == groupId) {
                return (ContactsGroupItem) item;
            }
        }
        return null;
    }

    public void setGroup(ContactsGroupItem group) {
        groupId = group.getId();
    }

    /** Known, unknown and group rules look the number up in the contacts. */
    public boolean requiresContactsPermission() {
        return type == TYPE_KNOWN || type == TYPE_UNKNOWN || type == TYPE_GROUP;
    }

    /**
     * The rule no longer counts: it needs the contacts permission, which is not granted now, so the
     * call filter skips it (CallRuleMatcher.isPermitted). OfferListModel splits the rules by it.
     */
    public boolean isExpired() {
        return !CallRuleMatcher.isPermitted(this);
    }

    @Override
    public void writeTo(ProfileWriter writer) {
        SettingsStore settings = new SettingsStore();
        settings.putString(KEY_IDENTIFIER, identifier);
        settings.putString(KEY_TITLE, title);
        settings.putBoolean(KEY_BLOCK, block);
        settings.putInt(KEY_TYPE, type);
        settings.putLong(KEY_CREATED, created);
        settings.putStrings(KEY_NUMBERS, numbers);
        settings.putInt(KEY_DAY_MASK, dayMask);
        settings.putInt(KEY_FLAGS, flags);
        settings.putInt(KEY_START_MINUTE, startMinute);
        settings.putInt(KEY_END_MINUTE, endMinute);
        settings.putInt(KEY_GROUP_ID, groupId);
        settings.putBoolean(KEY_TIME_SPECIFIC, timeSpecific);
        writer.writeSettings(settings);
    }

    @Override
    public void readFrom(ConfigProvider2 provider) {
        SettingsStore settings = provider.getConfig();
        identifier = StringUtils2.nullToEmpty(settings.getString(KEY_IDENTIFIER));
        title = StringUtils2.nullToEmpty(settings.getString(KEY_TITLE));
        block = settings.getBoolean(KEY_BLOCK);
        type = settings.getInt(KEY_TYPE);
        created = settings.getLong(KEY_CREATED);
        setNames(settings.getStrings(KEY_NUMBERS));
        dayMask = settings.getInt(KEY_DAY_MASK);
        flags = settings.getInt(KEY_FLAGS);
        startMinute = settings.getInt(KEY_START_MINUTE);
        endMinute = settings.getInt(KEY_END_MINUTE);
        groupId = settings.getInt(KEY_GROUP_ID);
        timeSpecific = settings.getBoolean(KEY_TIME_SPECIFIC);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DirectoryEntry)) {
            return false;
        }
        DirectoryEntry other = (DirectoryEntry) o;
        return StringUtils2.safeEquals(identifier, other.identifier) && StringUtils2.safeEquals(title, other.title)
                && block == other.block && type == other.type && created == other.created && numbers.equals(other.numbers)
                && dayMask == other.dayMask && flags == other.flags && startMinute == other.startMinute
                && endMinute == other.endMinute && groupId == other.groupId && timeSpecific == other.timeSpecific;
    }

    @Override
    public int hashCode() {
        return (identifier != null ? identifier.hashCode() : 0) * 31 + type * 7 + numbers.hashCode();
    }
}
