package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * Converts a status into a result exception
 */
public final class StatusConverter implements ResultTasks.StatusMapper {
    @Override
    public final ServiceStatusException toResultException(Status status) {
        // The mapping is entirely ApiResultFactory's; this class adds nothing of its own.
        return ApiResultFactory.fromStatus(status);
    }
}
