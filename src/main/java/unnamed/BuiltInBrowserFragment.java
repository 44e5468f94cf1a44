/*
 * Page that explains a built-in browser by name. The name goes into the fragment arguments under
 * "KEY_BROWSER_NAME", onCreate reads it back into browserName, and onViewCreated uses it for the
 * action-bar title and a formatted info text. The view sits in an action-bar container that
 * ActionBarFactory builds.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

public class BuiltInBrowserFragment extends PageCommonFragment implements ActionBarProvider
{
	public String browserName;

	/**
	 * The bundle holds only the browser name; newInstance attaches it, and onCreate reads it back
	 * under the same key.
	 */
	@NonNull
	public static Bundle createArgs(String browserName)
	{
		Bundle b = new Bundle();
		b.putString("KEY_BROWSER_NAME", browserName);
		return b;
	}

	public static BuiltInBrowserFragment newInstance(String browserName)
	{
		BuiltInBrowserFragment builtInBrowserFragment = new BuiltInBrowserFragment();
		builtInBrowserFragment.setArguments(createArgs(browserName));
		return builtInBrowserFragment;
	}

	@SuppressWarnings("SameReturnValue")
	@Override
	public int getLayoutRes()
	{
		return R.layout.antiphishing_browser_builtin_page;
	}

	@Override
	public ViewGroup getContainer() {
		return PageRootHelper.getRootViewGroup(this);
	}

	@Override
	public ViewGroup createView(Context context)
	{
		return ActionBarFactory.createContainer(this, context);
	}

	@Override
	public EmsActionBar createActionBar(Context context)
	{
		return ActionBarFactory.createActionBar(this, context);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		((EmsActionBar)getContainer()).setTitle(browserName);
		// browserName is already set here because onCreate runs before onViewCreated in the
		// fragment lifecycle. It is formatted into the info string, which passes through
		// LegacyCompatHelper.toPlainText before display.
		TextView info = (TextView)view.findViewById(R.id.built_in_browser_info);

		{
			String moreInfo = ResourceHelper.getFormattedString(R.string.antiphishing_built_in_browser_info, browserName);
			info.setText(LegacyCompatHelper.toPlainText(moreInfo));
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Falls back to "" when the key is absent. getArguments() is not null-checked, so a
		// fragment built without arguments (not through newInstance) throws NullPointerException
		// here.
		browserName = getArguments().getString("KEY_BROWSER_NAME", "");
	}
}
