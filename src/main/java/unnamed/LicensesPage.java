package unnamed;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

import java.nio.charset.StandardCharsets;

/**
 * The third-party libraries the app is built with and their licences (About page, debug menu):
 * res/raw/licenses.html shown in the web view licenses_web_view, the view id the app keeps for it.
 */
public class LicensesPage extends PageCommonFragment implements ActionBarProvider {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((EmsActionBar) getContainer()).setTitle(R.string.about_licenses);

        WebView webView = view.findViewById(R.id.licenses_web_view);
        String page = new String(ResourceUtils.readRawResource(R.raw.licenses), StandardCharsets.UTF_8);
        webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.licenses_page;
    }
}
