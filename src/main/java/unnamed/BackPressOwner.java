/*
 * Lifecycle owner that also exposes a non-null OnBackPressedDispatcher for back-press handling.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.activity.OnBackPressedDispatcher;
import androidx.annotation.NonNull;

public interface BackPressOwner extends LifecycleOwner
{
	@NonNull
	OnBackPressedDispatcher getBackPressDispatcher();
}
