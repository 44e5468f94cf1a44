/*
 * Supplies the update server choices. getServers lazily builds a shared list holding the release
 * server with id 0 and the pre-release server with id 1, and find looks a server up by id.
 */
package unnamed;

import androidx.annotation.StringRes;

import com.quanorix.ems2.tele2.R;

import java.util.Iterator;
import java.util.LinkedList;

public class UpdateServers {
    public static LinkedList<UpdateServer> servers;

    public static class UpdateServer {
        public final int id;
        public final int nameRes;

        public UpdateServer(int id, @StringRes int nameRes) {
            this.id = id;
            this.nameRes = nameRes;
        }

        public int getNameRes() {
            return this.nameRes;
        }

        public int getId() {
            return this.id;
        }

        @Override
        public String toString() {
            // Anything that renders a server through toString shows its localized name.
            return ResourceHelper.getString2(this.nameRes);
        }
    }

    public static LinkedList<UpdateServer> getServers() {
        if (servers == null) {
            servers = new LinkedList<UpdateServer>() {
                {
                    add(new UpdateServer(0, R.string.antivirus_release_update_server));
                    add(new UpdateServer(1, R.string.antivirus_pre_release_update_server));
                }
            };
        }
        // Returns the shared list itself, so changes a caller makes to it also change what find
        // sees.
        return servers;
    }

    public static UpdateServer find(int i) {
        Iterator<UpdateServer> it = getServers().iterator();
        UpdateServer next;
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            if (next.getId() == i) {
                break;
            }
        }
        // Never returns null: an unknown id gets a new entry with that id and the development
        // server name, created anew on each call.
        return next == null ? new UpdateServer(i, R.string.antivirus_devel_update_server) : next;
    }
}
