package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Debug-report plugin that writes a text report instead of a log: when the reports are collected
 * (ModuleRegistry3.dispatchToAll(directory)) it loads what it reports on, runs the added sections
 * in their order and writes the text to directory + tag + ".txt". Data sent to the plugin
 * (ModuleRegistry3.sendToModule) goes to add; what a subclass does not keep is listed at the end.
 */
public abstract class ReportBase extends AbstractLogger {
    public final List<Runnable> sections = new ArrayList<>();
    public final List<String> entries = new ArrayList<>();
    public StringBuilder text = new StringBuilder();

    /**
     * Reads what the sections report on; runs before them on every report.
     */
    public abstract void load();

    public void add(Object... data) {
        entries.add(formatLog(data).toString());
    }

    public final void addSection(Runnable section) {
        sections.add(section);
    }

    public final void section(String title) {
        text.append("\n--------------").append(title).append("-------------------------\n");
    }

    public final void line(String format, Object... args) {
        text.append(args.length == 0 ? format : String.format(Locale.US, format, args)).append('\n');
    }

    public final void blankLine() {
        text.append('\n');
    }

    public final void warn(String message) {
        text.append("!!! ").append(message).append('\n');
    }

    /**
     * Marks a problem in the report when the condition holds.
     */
    public final void check(boolean problem, String what) {
        if (problem) {
            warn("Problem: " + what);
        }
    }

    /**
     * Looks the class up by its kind: as a feature, else as a manager, else as a module; null
     * when it is not there.
     */
    public <T> T find(Class<T> type) {
        DependencyProvider environment = SharedInstanceHolder.getInstance();
        Object found = null;
        if (ComponentEventRouter.class.isAssignableFrom(type)) {
            found = environment.getManager((Class<ComponentEventRouter>) type);
        } else if (ServiceProvider.class.isAssignableFrom(type)) {
            found = environment.getModule((Class<ServiceProvider>) type);
        } else if (BaseCallback.class.isAssignableFrom(type)) {
            found = environment.getDependency((Class<BaseCallback>) type);
        }
        return type.cast(found);
    }

    public <T> T require(Class<T> type) {
        T found = find(type);
        if (found == null) {
            throw new IllegalStateException("Not registered: " + type.getName());
        }
        return found;
    }

    /**
     * Builds the report (load, then every section; a failing section is logged and the next one
     * runs) and writes it into the directory. The sections are cleared, so each report adds them
     * again. Returns true: a report is always written.
     */
    public boolean logSection(String directory) {
        text = new StringBuilder();
        List<Runnable> toRun = new ArrayList<>(sections);
        sections.clear();
        tryExecute(this::load);
        for (Runnable section : toRun) {
            tryExecute(section);
        }
        if (!entries.isEmpty()) {
            section("Log");
            for (String entry : entries) {
                text.append(entry);
            }
        }
        FileUtils2.writeFileUtf8(new File(directory + getTag() + ".txt"), text.toString());
        return true;
    }

    @Override
    public boolean isLoggable(String directory) {
        return logSection(directory);
    }

    @Override
    public void logError(Object... args) {
        add(args);
    }

    @Override
    public void flush() {
        entries.clear();
    }

    @Override
    public String getTag() {
        return getClass().getSimpleName();
    }
}
