package unnamed;

import android.content.Intent;

public class CallScreeningPreferences extends ComponentBase
{
    /**
     * Method is used for getting Intent which will be used for starting Call screening dialog.
     *
     * @return Intent which will be used to start dialog
     */
    public Intent getCallScreeningIntent()
    {
        // Uses the platform role name for call screening.
        return getPresenter(RoleHelper.class).getRoleRequestIntent("android.app.role.CALL_SCREENING");
    }


    /**
     * Stores the Call screening flag.
     *
     * @param result New value of the flag.
     */
    public void setCallScreeningFlag(boolean result)
    {
        // Stores the flag in licence-scoped storage under a permission key.
        getLicenseComponent().enqueueWith(PreferenceKeys4.booleanKey, result);
    }

    /**
     * Passes the changed Call recording option to the call filter feature.
     *
     * @param state True if user turned on feature.
     */
    public void setCallRecordingEnabled(boolean state)
    {
        getRouter(CallFilterFeature.class).setEnabled(state);
    }

    /**
     * Method is used to get current setting of Call recording.
     *
     * @return True if call recording is on else false.
     */
    public boolean isCallRecordingEnabled()
    {
        return getRouter(CallFilterFeature.class).canRequestRole(true);
    }
}
