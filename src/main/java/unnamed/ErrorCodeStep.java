/*
 * On entering, delivers the step's message together with its data, which must be a non-null Long,
 * stored as 'error_code' in a Bundle.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;

public class ErrorCodeStep extends BaseStepActivity
{

    public final String message;

    public ErrorCodeStep(String aErrorMessage)
    {
        message = aErrorMessage;
    }


    @NonNull
    public String getMessage()
    {
        return message;
    }

    @Override
    public void onEnter()
    {
        super.onEnter();

        Bundle bundle = new Bundle();
        bundle.putLong("error_code", (Long)getData());
        deliverResult(message, bundle);
    }
}
