/*
 * Promo wizard step that sets its page id on entry and posts a confirmation event when a step
 * result arrives with event id -1.
 */
package unnamed;

import androidx.annotation.Nullable;

public class PromoStepFragment extends BaseStepActivity {

    @Override
    public void onStepResult(int eventId, @Nullable Object result) {
        super.onStepResult(eventId, result);

        if (eventId == -1) {
            EventBus3.createTask(PromoEvents.STEP_CONFIRMED);
        }
    }

    @Override
    public void onEnter() {
        super.onEnter();
        setPageId("ID_PROMO_STEP");
    }
}
