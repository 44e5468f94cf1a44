package unnamed;

import android.view.View;

/**
 * Clicks pass through ClickGuardKt first; the debounced callback calls onLicensesClick on
 * the fragment.
 */
public final class ViewClickListener2
  implements DebouncedClickListener
{
  public final AboutFragment presenter;
  
  public ViewClickListener2(AboutFragment fragment)
  {
    this.presenter = fragment;
  }
  
  @Override
  public final void onDebouncedClick(View view)
  {
    presenter.onLicensesClick(view);
  }

  @Override
  public void onClick(View view)
  {
    ClickGuardKt.onClick(this, view);
  }
}
