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

   /**
    * Processes the page's view; what it reports is what processView returns. Given by each page
    * of this deprecated kind (the hook of the former base page, BaseDetailFragment).
    */
   public abstract boolean handleView( View view );

   /**
    * Updates the page's view after it has been processed (processViewAndUpdate).
    */
   public abstract void updateView( View rootView );

   /**
    * Closes the page; goBack asks for it.
    */
   public abstract void finishScreen();

}
