/*
 * A page built on the unsupported-browser layout and titled with a category id passed through the
 * fragment arguments. newInstance stores the id under KEY_CATEGORY_ID, onCreate reads it back, and
 * onViewCreated puts it in the action bar title. Building the view and the action bar is delegated
 * to ActionBarFactory.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

public class UnsupportedBrowserFragment extends PageCommonFragment implements ActionBarProvider
{
    public String categoryId;
    
    @NonNull
    public static Bundle createArguments(final String s) {
        final Bundle bundle = new Bundle();
        bundle.putString("KEY_CATEGORY_ID", s);
        return bundle;
    }
    
    public static UnsupportedBrowserFragment newInstance(final String s) {
        final UnsupportedBrowserFragment unsupportedBrowserFragment = new UnsupportedBrowserFragment();
        unsupportedBrowserFragment.setArguments(createArguments(s));
        return unsupportedBrowserFragment;
    }
    
    @Override
    public EmsActionBar createActionBar(final Context context) {
        return ActionBarFactory.createActionBar(this, context);
    }
    
    @Override
    public ViewGroup createView(final Context context) {
        return ActionBarFactory.createContainer(this, context);
    }
    
    @Override
    public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }
    
    @Override
    public int getLayoutRes() {
        return R.layout.antiphishing_browser_unsupported_page;
    }
    
    @Override
    public void onCreate(@Nullable final Bundle bundle) {
        super.onCreate(bundle);
        // Expects the arguments to be present, as newInstance provides them; a missing key gives
        // an empty title.
        this.categoryId = this.getArguments().getString("KEY_CATEGORY_ID", "");
    }
    
    @Override
    public void onViewCreated(final View view, @Nullable final Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((EmsActionBar) this.getContainer()).setTitle(this.categoryId);
    }
}
