/*
 * Presenter for choosing one option from the list that LanguageSettings provides. It registers
 * with the TaskQueueAdapter when built. It sends a non-blank choice through enqueueWith under
 * LockEvents.optionKey and logs an error for a blank one. Changes reported to its handler are
 * posted to selectedOption for observers.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

import java.util.List;

public class OptionSelectionPresenter extends ComponentBase implements EventSubscriber {

    public MutableLiveValue<String> selectedOption;

    public OptionSelectionPresenter() {
        this.getViewModel2(TaskQueueAdapter.class).register(this);
        selectedOption = new MutableLiveValue<>();
    }

    public void submitOption(String option) {
        if (!StringUtils2.isBlank(option)) {
            this.getViewModel2(TaskQueueAdapter.class).enqueueWith(LockEvents.optionKey, option);
        } else {
            Logger3.error(this.getClass(), "${531}");
        }
    }

    /**
     * Returns the name resource of the current option after finding it in the available list. If
     * the current option is not in that list, it returns 0, which is not a resource ID.
     */
    public int getSelectedIndex() {
        String current = this.getCurrentOption();
        int idx = 0;

        for (String option : this.getAvailableOptions()) {
            if (option.equals(current)) {
                // The first match ends the scan, so only one lookup through LanguageOptions is
                // made.
                idx = resolveIndex(option);
                return idx;
            }
        }

        return idx;
    }

    public int resolveIndex(String option) {
        return LanguageOptions.getLanguage(option).getNameRes();
    }

    public MutableLiveValue<String> getSelectedOption() {
        return this.selectedOption;
    }


    public String getCurrentOption() {
        return this.getPresenter(LanguageSettings.class).getLanguage();
    }

    public List<String> getAvailableOptions() {
        return this.getPresenter(LanguageSettings.class).getAvailableLanguages();
    }

    @Handler(
            declaredIn = ThreatScanSettings.class,
            key = "${1582}"
    )
    public void onOptionChanged(String option) {
        selectedOption.postValue(option);
    }
}
