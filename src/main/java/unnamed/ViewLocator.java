package unnamed;

import androidx.annotation.IdRes;

public interface ViewLocator {
    FragmentTransactionWrapper2 findView(FragmentManagerBase fragmentManager, @IdRes int containerId);
}
