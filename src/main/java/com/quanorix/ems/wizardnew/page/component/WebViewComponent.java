package com.quanorix.ems.wizardnew.page.component;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.PageComponent;

import java.util.Locale;

import androidx.lifecycle.LifecycleOwner;
import unnamed.EventBus3;
import unnamed.IntentLauncher;
import unnamed.LockEvents;
import unnamed.ResourceUtils;
import unnamed.ServiceLocator2;

/**
 * Page component showing a web view.
 */
public class WebViewComponent extends PageComponent {
	public WebView webView;

	public LinkInterceptClient linkClient;

	public WebViewComponent(@NonNull Context context) {
		this(context, null);
	}

	public WebViewComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WebViewComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public int getLayout() {
		return R.layout.component_web_view;
	}


	public final void openUrl(String url) {
		// applyLocale is marked for API 24, so it is skipped below N.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			applyLocale();
		}

		// Sends the first URL through the same rules as links followed later; the WebView itself
		// loads it only when the client returns false.
		if (!linkClient.shouldOverrideUrlLoading(webView, url)) {
			webView.loadUrl(url);
		}
	}

	@TargetApi(24)
	public final void applyLocale() {
		// Apply the selected application locale to the resources
		final Locale chosenLocale = ResourceUtils.parseLocale(EventBus3.createTask(LockEvents.APP_LANGUAGE).getResult());

		// The language comes from an EventBus3 task for APP_LANGUAGE and is parsed by
		// ResourceUtils. It is set both as the JVM default and on the application resources, so
		// text resolved afterwards uses the chosen locale.
		Locale.setDefault(chosenLocale);
		final Resources resources = ServiceLocator2.getContext().getResources();
		Configuration configuration = resources.getConfiguration();
		configuration.setLocale(chosenLocale);

		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
	}

	@Override
	public void onLifecycleAttached(LifecycleOwner fragment) {
		super.onLifecycleAttached(fragment);

		webView = findViewById(R.id.help_web_view);
		webView.setBackgroundColor(Color.TRANSPARENT);

		linkClient = new LinkInterceptClient();
		webView.setWebViewClient(linkClient);
	}

	public void loadPage(@NonNull Fragment fragment, String url) {
		attachLifecycleOwner(fragment);
		openUrl(url);
	}


	public class LinkInterceptClient extends WebViewClient {
		private static final String ASSET_PATH_MARK = "file:///android_asset/";

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url.startsWith(ASSET_PATH_MARK)) {
				// Asset pages are loaded from raw resources
				String resourceName = url.substring(ASSET_PATH_MARK.length());

				// Remove suffix to get resource name
				resourceName = resourceName.replace(".htm", "");
				String htmlPageContent = new String(ResourceUtils.readRawResourceByName(resourceName));
				// The asset prefix is kept as the base URL, so relative links resolve under it and
				// come back through this method; the original url is recorded as the history URL.
				view.loadDataWithBaseURL(ASSET_PATH_MARK, htmlPageContent, "text/html", "utf-8", url);
				return true;
			} else if (url.contains("%") || url.contains(".pdf")) {
				IntentLauncher.openUri(Uri.parse(url));
				return true;
			}

			// Any other URL falls through to the default handling, which lets the WebView load it.
			return super.shouldOverrideUrlLoading(view, url);
		}
	}
}
