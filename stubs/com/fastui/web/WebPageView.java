package com.fastui.web;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stand-in for the maker's web page library (not served): a WebView that serves the WebPage
 * hosting it (found through its Context). Once attached to a window it loads the host's URL,
 * follows links inside itself and passes each page title to the host.
 */
public class WebPageView extends WebView {

    private final WebPage webPage;
    private boolean loaded;

    public WebPageView(Context context) {
        this(context, null);
    }

    public WebPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webPage = findWebPage(context);
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (webPage != null) {
                    webPage.onPageTitle(title);
                }
            }
        });
    }

    private static WebPage findWebPage(Context context) {
        while (context != null) {
            if (context instanceof WebPage) {
                return (WebPage) context;
            }
            context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!loaded && webPage != null && webPage.getUrl() != null) {
            loaded = true;
            loadUrl(webPage.getUrl());
        }
    }
}
