/*
 * Scan schedule setting made of a week-day bit mask (bit 0 is Sunday in AutoScanScheduler) and a
 * time of day in minutes. The default is 240 minutes (04:00) with days 2, which is Monday only.
 * writeTo and readFrom convert the time to or from seconds shifted by the zone offset for the
 * engine scope, and store minutes unchanged for every other scope.
 */
package unnamed;

public class ScanSchedule implements ObjectSettingType {

    public static final ScanSchedule DEFAULT_SCHEDULE = new ScanSchedule();

    public int days;

    public int timeMinutes;

    public ScanSchedule() {
        timeMinutes = 240;
        days = 2;
    }

    public int getDays() {
        return days;
    }

    public int getTimeMinutes() {
        return timeMinutes;
    }

    public void setDays(int days) {
        this.days = days;
    }

    @Override
    public void writeTo(ProfileWriter writer) {
        SettingsStore data = new SettingsStore();
        if (writer.getScope() == SettingsScope.CONFIG_ENGINE) {
            // The engine keeps the time as seconds without the local time zone offset.
            data.putInt("time", getTimeMinutes() * 60 - Clock.getTimezoneOffsetSeconds());
        } else {
            data.putInt("time", getTimeMinutes());
        }
        data.putInt("days", getDays());
        writer.writeSettings(data);
    }

    @Override
    public void readFrom(ConfigProvider2 config) {
        SettingsStore data = config.getConfig();
        setDays(data.getInt("days"));
        if (config.getComponent() == SettingsScope.CONFIG_ENGINE) {
            // Example: with offset 3600 and stored time 10800, (10800+3600)%86400 is 14400, which
            // gives 240 minutes. The modulo wraps sums that run past one day.
            setTimeMinutes((data.getInt("time") + Clock.getTimezoneOffsetSeconds()) % 86400 / 60);
        } else {
            setTimeMinutes(data.getInt("time"));
        }
    }

    public void setTimeMinutes(int timeMinutes) {
        this.timeMinutes = timeMinutes;
    }

}
