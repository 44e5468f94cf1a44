package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.wizardnew.page.component.WebViewComponent;
import com.quanorix.ems2.tele2.R;

/**
 * A help page: the address HelpPageHandler resolved from the product's help page template, shown
 * in the help web view component (WebViewComponent, help_web_view, which had no user; it loads
 * asset pages from raw resources and hands PDFs and encoded links to the browser). Built like the
 * app's other web page, LicensesPage.
 */
public class HelpPage extends PageCommonFragment implements ActionBarProvider {
    /** The argument holding the help page's address. */
    public static final String KEY_HELP_URL = "KEY_HELP_URL";

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((EmsActionBar) getContainer()).setTitle(R.string.help_page_title);
        // Shown as a dialog, the bar's context is the dialog's wrapper and its own back does
        // nothing, so the bar's back button closes the page as the system back does.
        ((EmsActionBar) getContainer()).getBackButton().setOnClickListener((v) -> onBackPressed2());

        WebViewComponent webViewComponent = view.findViewById(R.id.web_view_component);
        webViewComponent.loadPage(this, requireArguments().getString(KEY_HELP_URL));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.help_page;
    }
}
