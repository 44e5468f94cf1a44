/*
 * Option picker dialog for choosing the antivirus update server. It is titled with the
 * update-server string, and its options are the servers that UpdateServers lists.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;

import java.util.List;

public class AntivirusUpdateFragment extends OptionPickerDialog {
    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        setTitle(R.string.antivirus_update_server);
    }

    @Override
    public PriorityProvider createOptionProvider() {
        return new PriorityProvider<UpdateServers.UpdateServer>() {
            @Override
            public List<UpdateServers.UpdateServer> getItems() {
                return UpdateServers.getServers();
            }

            @Override
            public int getPriority(UpdateServers.UpdateServer updateServer) {
                // Each server's ID doubles as its priority value in the picker.
                return updateServer.getId();
            }
        };
    }
}
