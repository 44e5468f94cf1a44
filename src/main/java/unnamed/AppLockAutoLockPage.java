/*
 * Option picker dialog for the app lock's automatic-lock choices, available at USER access level.
 * Its provider supplies every option from AutoLockOptions and uses each option's own value as its
 * priority.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;

import java.util.List;

/**
 pagina s vyborom avtomaticheskoi blokirovki
 */

public class AppLockAutoLockPage extends OptionPickerDialog {

    @Override
    public AccessLevel getAccessLevel() {
        return AccessLevel.USER;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(R.string.app_lock_automatic_lock);
    }

    @Override
    public PriorityProvider<AutoLockOptions.Option> createOptionProvider() {
        return new PriorityProvider<AutoLockOptions.Option>() {
            @Override
            public List<AutoLockOptions.Option> getItems() {
                return AutoLockOptions.getAll();
            }

            @Override
            public int getPriority(AutoLockOptions.Option item) {
                // The priority equals the option's value, so two options with the same value share
                // a priority.
                return item.getValue();
            }
        };
    }
}
