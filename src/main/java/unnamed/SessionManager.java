/*
 * Tracks permission-request sessions, one PermissionRequester per request code, so that results
 * arriving by code reach the session that asked. createSession issues codes counting up from
 * 10000. Results are routed through getSession, and findSessionFor locates a session by its
 * fragment.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A class controlling conversation of a callbacks and and fragments requesting permissions.
 */

public class SessionManager {

    public int requestCounter = 10000;

    public Map<Integer, PermissionRequester> sessionsById;

    public BaseDialogFragment2 callbacks;

    public SessionManager(BaseDialogFragment2 callbacks) {
        sessionsById = new HashMap<>();
        this.callbacks = callbacks;
    }

    public final PermissionRequester findSessionFor(Feature fragment) {
        Iterator<PermissionRequester> iterator = sessionsById.values().iterator();
        while (iterator.hasNext()) {
            PermissionRequester fragmentRequest = iterator.next();
            // Compares by identity. If one fragment has several sessions, HashMap iteration order
            // decides which one is returned.
            if (fragmentRequest.getFragment() == fragment)
                return fragmentRequest;
        }
        return null;
    }

    public final PermissionRequester getSession(int id) {
        return sessionsById.get(id);
    }


    public boolean notifyResult(int helpRequestCode, int resultCode) {
        PermissionRequester session = getSession(helpRequestCode);
        if (session != null) {
            session.requestPermissions(resultCode);
        }
        // True tells the caller that the code belonged to a session and was handled.
        return session != null;
    }


    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionRequester session = getSession(requestCode);
        if (session != null) {
            session.onRequestPermissionsResult(permissions, grantResults);
        }
    }


    public PermissionRequester createSession(Feature fragment) {
        // Each call takes the next code: first 10000, then 10001, and so on.
        int requestCode = requestCounter++;
        PermissionRequester session = sessionsById.get(requestCode);

        if (session == null) {
            // there is no session
            session = new PermissionRequester(callbacks, requestCode, fragment);
            sessionsById.put(requestCode, session);
        }

        return session;
    }




    public void releaseSession(Feature fragment) {
        PermissionRequester session = findSessionFor(fragment);
        if (session != null) {
            // Calls start on the session found for the fragment; a fragment with no session is
            // only logged.
            session.start();
        } else {
            Logger3.error(SessionManager.class, "${577}");
        }
    }

}
