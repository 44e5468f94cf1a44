package unnamed;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.core.widget.AutoScrollHelper;
import androidx.core.widget.ListViewCompat;

public class ListViewScrollHelper extends AutoScrollHelper {
    public final ListView listView;

    @Override
    public boolean canTargetScrollHorizontally(int dy) {
        return false;
    }

    public ListViewScrollHelper(@NonNull ListView s) {
        super(s);
        listView = s;
    }

    @Override
    public boolean canTargetScrollVertically(int direction) {
        ListView listView = this.listView;
        int count = listView.getCount();
        if (count == 0) {
            return false;
        }
        int childCount = listView.getChildCount();
        int firstPosition = listView.getFirstVisiblePosition();
        int lastPosition = firstPosition + childCount;
        if (direction > 0) {
            if (lastPosition >= count) {
                View lastChild = listView.getChildAt(childCount - 1);
                if (lastChild.getBottom() <= listView.getHeight()) {
                    return false;
                }
            }
        } else if (direction < 0) {
            if (firstPosition <= 0) {
                View firstChild = listView.getChildAt(0);
                if (firstChild.getTop() >= 0) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void scrollTargetBy(int dx, int dy) {
        ListViewCompat.scrollListBy(listView, dy);
    }
}
