package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * Empty subclass; all behavior comes from androidx ViewModel.
 */
public class BaseModule extends ViewModel
{
}
