package unnamed;

import androidx.annotation.NonNull;

import com.quanorix.framework.proguard.NotShrinkable;

/**
 * A sent crash or error report, known by its id: the reporter keeps these in settings
 * (ReportKeys.REPORTED_EXCEPTIONS) and sends a report whose id is among them no more.
 */
public class ExceptionReport implements CountHolder {
    public String id;
    public int position;

    @NotShrinkable
    public ExceptionReport() {
    }

    public ExceptionReport(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    @Override
    public void setCount(int value) {
        this.position = value;
    }

    @Override
    public int getCount() {
        return this.position;
    }

    @Override
    public void writeTo(ProfileWriter writer) {
        SettingsStore settings = new SettingsStore();
        settings.putString("id", this.id);
        writer.writeSettings(settings);
    }

    @Override
    public void readFrom(ConfigProvider2 provider) {
        this.id = provider.getConfig().getString("id");
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ExceptionReport && StringUtils2.safeEquals(this.id, ((ExceptionReport) other).id);
    }

    @Override
    public int hashCode() {
        return this.id != null ? this.id.hashCode() : 0;
    }

    @NonNull
    @Override
    public String toString() {
        return String.valueOf(this.id);
    }
}
