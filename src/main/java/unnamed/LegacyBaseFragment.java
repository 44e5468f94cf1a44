package unnamed;

import android.view.View;

@Deprecated
public abstract class LegacyBaseFragment extends ContentFragment2
{
   public boolean processView( View view )
   {
      // Returns whatever handleView reports.
      return handleView( view );
   }

   public void processViewAndUpdate( View rootView )
   {
      // The view is processed before it is updated.
      processView( rootView );
      updateView( rootView );
   }

   public void goBack()
   {
      finishScreen();
   }

}
