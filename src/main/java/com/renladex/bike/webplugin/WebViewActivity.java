/*
 * Shows one web page whose address arrives as a serialized WebViewIntentExtras in the launching
 * intent. onCreate sets up the WebView with JavaScript and DOM storage, a client that keeps
 * navigation in-page and drives the top progress bar, and a chrome client that copies the page
 * title into the navigation bar. Back steps through the page history first, and onDestroy releases
 * the WebView. Subclasses can override getUrl to change what is loaded.
 */
package com.renladex.bike.webplugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.MainApplication;
import com.renladex.bike.R;
import com.renladex.bike.rx.ErrorCodeAction;

/**
 * 显示一个网页: 地址来自启动时的 {@link WebViewIntentExtras}. 标题栏显示网页标题, 页面内的链接在本页打开,
 * 返回键先在网页里后退.
 */
public class WebViewActivity extends BaseUiActivity {

    /**
     * Intent extra key under which launchFrom stores the WebViewIntentExtras and getUrl reads them
     * back.
     */
    public static final String INTENT_KEY_WEB_VIEW_EXTRAS = "web_view_intent_extras";

    protected WebView webView;

    /**
     * Starting an activity from a non-Activity context, such as the application, needs
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void launchFrom(Context context, WebViewIntentExtras extras) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(INTENT_KEY_WEB_VIEW_EXTRAS, extras);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webView = (WebView) findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        // Both are switched on for every page shown here, not only for the official ones.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the link itself instead of handing it to
                // another app.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The bar is shown for each page load and hidden again in onPageFinished.
                showTopProgress(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                showTopProgress(false);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // navigationBar and topProgressBar come from BaseUiActivity and are checked for
                // null before use, and an empty title keeps the previous one.
                if (navigationBar != null && !TextUtils.isEmpty(title)) {
                    navigationBar.setTitleText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (topProgressBar != null) {
                    topProgressBar.setProgress(newProgress);
                }
            }
        });
        String url = getUrl();
        // With no usable address nothing is loaded and the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * @return 要显示的网页, 自己的网页加上应用参数; 没有参数时为 null
     */
    protected String getUrl() {
        WebViewIntentExtras extras = (WebViewIntentExtras) getIntent().getSerializableExtra(INTENT_KEY_WEB_VIEW_EXTRAS);
        if (extras == null || TextUtils.isEmpty(extras.url)) {
            return null;
        }
        // Example: extras with isOfficial true have the application's extra parameters appended to
        // the url by MainApplication; otherwise the url is loaded as given.
        return extras.isOfficial ? MainApplication.getApplication().appendExtraParams(extras.url) : extras.url;
    }

    /**
     * 请求失败: 收起加载框, 交给通用的错误处理显示.
     */
    protected void showFailure(Throwable throwable) {
        // Hides the loading dialog first, then passes the error to ErrorCodeAction.
        dismisLoading();
        new ErrorCodeAction(getContext()).call(throwable);
    }

    private void showTopProgress(boolean show) {
        if (topProgressBar != null) {
            topProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks back through the WebView's history until there is none, and only then closes
        // the activity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // destroy frees the WebView's native resources; clearing the field lets the back-press
            // and any later calls see it is gone.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
