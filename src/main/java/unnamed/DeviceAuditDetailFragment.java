/*
 * Shows the details of one device audit item, named by the fragment's feature-name argument.
 * onCreate builds a DeviceStateViewModel for that name and observes its device state. Each emitted
 * state goes to bindAudit, which stores it in mAuditItem and fills the action bar title, icon,
 * texts and one of two cards. An enabled item hides the enable card and, when attention is
 * required, shows a warning card with an action button; a disabled item dims the icon, hides the
 * more button and shows an enable card. Enabling through the card or disabling through the more
 * menu changes the stored item and binds it again.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.gui.view.SimpleNotificationCardView;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

/**
 * Fragment contains device audit item details.
 */
@AnalyticsName("Security audit detail")
public class DeviceAuditDetailFragment extends PageCommonFragment implements ActionBarProvider
{
   /**
    * Argument key written by newInstance and read in onCreate.
    */
   private static final String KEY_FEATURE_NAME = "KEY_FEATURE_NAME";

   public SimpleNotificationCardView mNotificationCard;
   public SimpleNotificationCardView mEnableCard;

   /**
    * Last bound item. It is null until the view model emits a state, and setFeatureEnabled and
    * refresh do nothing while it is null.
    */
   @Nullable
   public DeviceStatus mAuditItem;

   public ImageView mIconView;
   public TextView mDescriptionView;
   public TextView mDetailDescriptionView;

   public DeviceStateViewModel viewModel;

   @Override
   public int getLayoutRes()
   {
      return R.layout.page_device_audit_detail;
   }

   @Override
   public ViewGroup createView( Context context )
   {
      return ActionBarFactory.createContainer( this, context );
   }

   @Override
   public EmsActionBar createActionBar( Context context )
   {
      return ActionBarFactory.createActionBar( this, context );
   }

   @Override
   public ViewGroup getContainer()
   {
      return PageRootHelper.getRootViewGroup(this);
   }

   @Override
   public void onViewCreated( View view, @Nullable Bundle savedInstanceState )
   {
      super.onViewCreated( view, savedInstanceState );

      // The views must be looked up before refresh runs below, because bindAudit writes to all of
      // them.
      mIconView = view.findViewById( R.id.iv_description_icon );
      mDescriptionView = view.findViewById( R.id.tv_device_audit_description );
      mDetailDescriptionView = view.findViewById( R.id.tv_device_audit_detail_description );
      mNotificationCard = view.findViewById( R.id.notification_card );
      mEnableCard = view.findViewById( R.id.enable_card );

      // Runs before refresh so that bindAudit can re-enable the more button once an item is bound.
      setupActionBar( view );

      LocaleUtils.refreshView( view );

      // A rebuilt view gets no new state from the observer, so the last known item is bound again.
      refresh();
   }

   @Override
   public void onCreate( @Nullable Bundle savedInstanceState )
   {
      super.onCreate( savedInstanceState );

      // A missing or blank name takes the else branch, which logs and pops this page off the back
      // stack instead of building a view model.
      final String featureName = getArguments().getString( KEY_FEATURE_NAME, null );
      if( !StringUtils2.isBlank( featureName ) )
      {
         final DeviceStateViewModel.DeviceStateViewModelFactory factory = new DeviceStateViewModel.DeviceStateViewModelFactory( featureName );
         // The factory hands the feature name to the view model, which is scoped to this fragment.
         viewModel = ViewModelProviders.ofFragmentWithFactory( this, factory )
               .get( DeviceStateViewModel.class );

         observeViewModel();
      }
      else
      {
         Logger3.error( getClass(), "${491}" );
         getNavigator().getPageState().popBackStack();
      }
   }

   /**
    * Changes the enabled flag on the item itself and rebinds at once, instead of waiting for a new
    * emission from the view model.
    */
   public void setFeatureEnabled( boolean enabled )
   {
      if( mAuditItem == null )
      {
         return;
      }

      mAuditItem.setEnabled( enabled );
      bindAudit( mAuditItem );
   }

   /**
    * Reachable only from the warning card button, which bindAudit adds after an item has been
    * stored, so mAuditItem is set here.
    */
   private void onActionClicked( View v )
   {
      mAuditItem.performAction();
   }

   private void onEnableClicked( View v )
   {
      setFeatureEnabled( true );
   }

   public void refresh()
   {
      bindAudit( mAuditItem );
   }

   public final void bindAudit( DeviceStatus deviceStatus )
   {
      if( deviceStatus == null )
      {
         return;
      }

      // The item is stored before the views are filled, so later refresh and setFeatureEnabled
      // calls work on this state.
      mAuditItem = deviceStatus;
      final EmsActionBar container = (EmsActionBar)getContainer();

      container.setTitle( mAuditItem.getTitle() );
      container.getMoreButton().setEnabled( true );
      mIconView.setImageResource( mAuditItem.getIconResId() );
      mDescriptionView.setText( mAuditItem.getDescription() );
      mDetailDescriptionView.setText( mAuditItem.getDetailText( mAuditItem.getDetailResId() ) );

      if( mAuditItem.isEnabled() )
      {
         mEnableCard.setVisibility( View.GONE );
         mNotificationCard.setVisibility( View.GONE );

         container.getMoreButton().setVisibility( View.VISIBLE );
         mIconView.setAlpha( 1f );

         // Only ATTENTION_REQUIRED shows the warning card; any other status leaves both cards
         // hidden.
         if( mAuditItem.getStatus() == ThreatSeverity.ATTENTION_REQUIRED )
         {
            mNotificationCard.getCardTitle().setText( ResourceHelper.getString( mAuditItem.getAttentionTitleResId() ) );
            mNotificationCard.getCardDescription().setText( ResourceHelper.getString( mAuditItem.getAttentionDescriptionResId() ) );
            mNotificationCard.getStatusLine().setBackgroundColor( ResourceHelper.getColor( R.color.aura_warning ) );
            mNotificationCard.setVisibility( View.VISIBLE );

            // Checking for an empty button container adds the action button once across repeated
            // binds. Items whose action text resource is 0 get no button.
            if( mNotificationCard.getBtnContainer().getChildCount() == 0
                  && mAuditItem.getActionTextResId() != 0 )
            {
               mNotificationCard.addButtonWithoutId(
                     ResourceHelper.getString( mAuditItem.getActionTextResId() ),
                     ResourceHelper.getColor( R.color.aura_warning ),
                     this::onActionClicked
               );
            }
         }
      }
      else
      {
         mNotificationCard.setVisibility( View.GONE );

         container.getMoreButton().setVisibility( View.GONE );
         // The icon is dimmed to 0.4 alpha while the feature is off; the enabled branch restores
         // it to 1.
         mIconView.setAlpha( 0.4f );

         mEnableCard.getCardTitle().setText( ResourceHelper.getString( mAuditItem.getDisabledTitleResId() ) );
         mEnableCard.getCardDescription().setText( ResourceHelper.getHtml( mAuditItem.getDisabledDescriptionResId() ) );
         mEnableCard.getStatusLine().setBackgroundColor( ResourceHelper.getColor( R.color.aura_normal ) );
         mEnableCard.setVisibility( View.VISIBLE );
         // Old buttons are cleared before each add, so rebinding a disabled item never stacks
         // several enable buttons.
         mEnableCard.getBtnContainer().removeAllViews();
         mEnableCard.addButton(
               R.id.feature_enable,
               ResourceHelper.getString( mAuditItem.getEnableButtonTextResId() ),
               ResourceHelper.getColor( R.color.aura_normal ),
               this::onEnableClicked
         );
      }
   }

   public final void observeViewModel()
   {
      viewModel.getDeviceState()
            .observe( this, this::bindAudit );
   }

   /**
    * Hides the help icon and installs a more menu with a single Disable entry. The more button
    * stays disabled until bindAudit enables it.
    */
   public final void setupActionBar( View view )
   {
      view.findViewById( R.id.iv_help ).setVisibility( View.GONE );

      ( (EmsActionBar)getContainer() ).getMoreButton().setEnabled( false );

      ( (EmsActionBar)getContainer() ).setMoreMenuProvider( new ActionBarListener()
      {
         @Override
         public void onCreateMenu( Menu menu )
         {
            menu.add( Menu.NONE, R.id.feature_disable, 1, ResourceHelper.getString( R.string.common_disable ) );
         }

         @Override
         public boolean onMenuItemClick( MenuItem item )
         {
            // Disable turns the item off and rebinds it, which brings back the enable card; other
            // items are reported as not handled.
            if( item.getItemId() == R.id.feature_disable )
            {
               setFeatureEnabled( false );
               return true;
            }

            return false;
         }

         @Override
         public int getMenuStyle()
         {
            return PopupMenuStyles.getPopupMenuStyle( this );
         }
      } );
   }

   /**
    * Creates the page with the feature name stored as an argument, so that onCreate can find it.
    */
   public static DeviceAuditDetailFragment newInstance( @NonNull String featureName )
   {
      DeviceAuditDetailFragment fragment = new DeviceAuditDetailFragment();
      Bundle bundle = new Bundle();
      bundle.putString( KEY_FEATURE_NAME, featureName );
      fragment.setArguments( bundle );
      return fragment;
   }
}
