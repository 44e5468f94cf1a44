package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;

import java.util.List;

/**
 * Picker of the authorization type (PIN or pattern); the picked value goes back to the settings
 * page, which then opens the page that creates the new secret.
 */
public class AuthorizationTypePage extends OptionPickerDialog {

    @Override
    public AccessLevel getAccessLevel() {
        return AccessLevel.USER;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(R.string.app_lock_authorization_type);
    }

    @Override
    public PriorityProvider<AuthorizationTypes.Entry> createOptionProvider() {
        return new PriorityProvider<AuthorizationTypes.Entry>() {
            @Override
            public List<AuthorizationTypes.Entry> getItems() {
                return AuthorizationTypes.getAll();
            }

            @Override
            public int getPriority(AuthorizationTypes.Entry item) {
                return item.getValue();
            }
        };
    }
}
