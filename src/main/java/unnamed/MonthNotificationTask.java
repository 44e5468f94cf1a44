package unnamed;

import android.os.Bundle;

public class MonthNotificationTask extends EnabledByDefaultEntry {
    public int months;

    public MonthNotificationTask() {
        super("EXTRA_MONTH_NOTIFICATION");
    }

    public void setMonths(int months) {
        this.months = months;
    }

    @Override
    public void show() {
        // months is copied into the options only here, so setMonths must be called before show.
        Bundle args = new Bundle();
        args.putInt("EXTRA_MONTHS", months);
        addOptions(args);
        super.show();
    }
}
