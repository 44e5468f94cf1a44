/*
 * Describes one job on the installed-application data as an AppTaskType plus an optional payload,
 * both fixed at construction. It also has a results list that whoever handles the task fills in
 * afterwards. toString prints only the type in brackets, for example "[LICENSE_CHANGED]".
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class AppTask {

    public enum AppTaskType {
        INITIALIZE_INSTALLED_APPLICATIONS_DB,
        GET_ALL_APPLICATIONS, APPLICATION_INSTALLED, REFRESH_ALL_DEVICE_ADMIN_APPS, APPLICATION_UNINSTALLED, RESOLVE_APPLICATION_PERMISSIONS,
        RESOLVE_PERMISSION_CATEGORY, REFRESH_ALL_APP_CATEGORIES, REFRESH_UNRESOLVED_APP_CATEGORIES,
        LICENSE_CHANGED,
        REFRESH_ALL_APPS,
        SET_APPLICATIONS_CATEGORIES_RESOLVER_BACKUP_URL_TAG_ID
    }

    public final Object data;

    public final AppTaskType type;

    /**
     * Null until setResults or setSingleResult is called.
     */
    public List<AppPackage> results;

    public AppTask(AppTaskType taskType) {

        // A task made this way has null data.
        this(taskType, null);
    }

    public Object getData() {

        return data;
    }

    public AppTaskType getType() {

        return type;
    }

    public List<AppPackage> getResults() {

        return results;
    }

    public void setSingleResult(AppPackage item) {

        // Arrays.asList returns a fixed-size list, so adding to or removing from the result throws
        // UnsupportedOperationException.
        results = Arrays.asList(item);
    }

    public void setResults(List<AppPackage> results) {
        this.results = results;
    }


    /**
     * @param data data of task represented by new instance of this.
     * @param type type of task.
     */
    public AppTask(AppTaskType type, Object data) {
        this.data = data;
        this.type = type;
    }

    @Override
    public String toString() {
        return String.format("[%1$s]", type);
    }

}
