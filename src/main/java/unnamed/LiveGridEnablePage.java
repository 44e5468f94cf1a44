/*
 * A page that asks the user to allow or decline, with a titled action bar and a two-button bottom
 * bar. onViewCreated wires the buttons, and both decline and allow deliver result code -1, with
 * false or true as the result object. Presenter calls (results, cancel, dismissal, back press and
 * state saving) all delegate to PresenterBridge. The view hierarchy is built by ActionBarFactory
 * and BottomBarFactory, with this page as host.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

public class LiveGridEnablePage
   extends
      PageCommonFragment
   implements
      BottomBarHost,
      ActionBarProvider,
      PageHost {

   /**
    * Declining is told apart from allowing only by the false object, since the result code is the
    * same -1.
    */
   private void onDeclineClicked(
      View view
   ) {
      this.deliverResult(
            -1,
            false
         );
   }

   private void onAllowClicked(
      View view
   ) {
      this.deliverResult(
            -1,
            true
         );
   }

   @Override
   public void onViewCreated(
      View view,
      @Nullable Bundle bundle
   ) {
      // The base call comes first so the container and bottom bar exist before they are cast and
      // configured.
      super.onViewCreated(
            view,
            bundle
         );
      ((EmsActionBar) this.getContainer())
         .setTitle(
            R
               .string
               .full_product_name
         );
      ((EmsActionBar) this.getContainer())
         .setHelpPage(
            HelpPages.ADVANCED_SETTINGS_ALT_PAGE
         );
      ((EmsButtonsBottomBar) this.getBottomBarView())
         .setLeftButtonText(
            R
               .string
               .startup_decline
         );
      ((EmsButtonsBottomBar) this.getBottomBarView())
         .setLeftClickListener(
            this::onDeclineClicked
         );
      ((EmsButtonsBottomBar) this.getBottomBarView())
         .setRightButtonText(
            R
               .string
               .common_allow
         );
      ((EmsButtonsBottomBar) this.getBottomBarView())
         .setRightClickListener(
            this::onAllowClicked
         );
   }

   @Override
   public boolean hasPresenter() {
      return PresenterBridge.hasPresenter(
            this
         );
   }

   @Override
   public void dismissWithResult(
      int n
   ) {
      PresenterBridge
         .dismissWithResult(
            this,
            n
         );
   }

   @Override
   public int getLayoutRes() {
      return R
         .layout
         .live_grid_enable_page;
   }

   @Override
   public void cancel() {
      PresenterBridge.cancel(
            this
         );
   }

   /**
    * Both bottom-bar handlers end here, so every answer from this page goes through
    * PresenterBridge.deliverResult.
    */
   @Override
   public void deliverResult(
      int resultCode,
      Object object
   ) {
      PresenterBridge
         .deliverResult(
            this,
            resultCode,
            object
         );
   }

   @Override
   public ViewGroup createView(
      Context context
   ) {
      return ActionBarFactory.createContainer(
            this,
            context
         );
   }

   @Override
   public EmsActionBar createActionBar(
      Context context
   ) {
      return ActionBarFactory.createActionBar(
            this,
            context
         );
   }

   @Override
   public ViewGroup createContentView(
      Context context
   ) {
      return BottomBarFactory.createContainer(
            this,
            context
         );
   }

   @Override
   public EmsButtonsBottomBar createBottomBar(
      Context context
   ) {
      return BottomBarFactory.createBottomBar(
            this,
            context
         );
   }

   /**
    * onViewCreated casts this view to EmsButtonsBottomBar, so any other type here throws a
    * ClassCastException.
    */
   @Override
   public ViewGroup getBottomBarView() {
      return BottomBarAccessor.getBottomBar(
            this
         );
   }

   /**
    * onViewCreated casts this root view group to EmsActionBar, so any other type here throws a
    * ClassCastException.
    */
   @Override
   public ViewGroup getContainer() {
      return PageRootHelper.getRootViewGroup(this);
   }

   @Override
   public void saveInstanceState(
      Bundle bundle
   ) {
      PresenterBridge
         .saveInstanceState(
            this,
            bundle
         );
   }

   /**
    * Whether the back press was consumed is left entirely to PresenterBridge.
    */
   @Override
   public boolean handleBackPressed() {
      return PresenterBridge.handleBackPressed(
            this
         );
   }
}
