package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** An asynchronous result reaches observers added before and after it ends, value or error. */
public class SettingsValueTest {
    @Test
    public void lateObserversGetTheOutcomeAndRemovedOnesDoNot() {
        List<Object> seen = new ArrayList<>();
        SettingsValue<String> result = new SettingsValue<>();
        ObserverCallback<String> early = new ObserverCallback<String>().setValueCallback(seen::add);
        ObserverCallback<String> removed = new ObserverCallback<String>().setValueCallback(v -> seen.add("removed"));
        result.addObserver(early);
        result.addObserver(removed);
        result.removeObserver(removed);
        result.setValue("done");
        result.subscribe(new ObserverCallback<String>().setValueCallback(v -> seen.add("late " + v)));
        assertEquals(List.of("done", "late done"), seen);

        SettingsValue<String> failed = new SettingsValue<>();
        failed.postValue(-1L);
        failed.observe(new ObserverCallback<String>().setErrorCallback(seen::add));
        assertEquals(-1L, seen.get(2));
    }
}
