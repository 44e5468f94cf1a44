package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The installed apps of a scan step, handed out a few at a time.
 */
public class ApplicationDescriptorSource implements DescriptorSource {
    public static final int BATCH_SIZE = 5;

    public final List<FileEntry> applications;
    public int next;

    public ApplicationDescriptorSource(List<FileEntry> applications) {
        this.applications = applications != null ? applications : new ArrayList<>();
    }

    @Override
    public ItemHolder2 getSchedule() {
        if (next >= applications.size()) {
            return null;
        }
        int end = Math.min(next + BATCH_SIZE, applications.size());
        List<FileEntry> batch = new ArrayList<>(applications.subList(next, end));
        next = end;
        return new ItemHolder2<>(batch, ItemHolder2.ScanTarget.APP);
    }

    @Override
    public int getPriority() {
        return applications.size();
    }
}
