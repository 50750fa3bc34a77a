package com.obvoro;

/**
 * The creative page a listener is told about.
 */
public class PageInfo {
    /**
     * The views take this from WebView.getUrl(), which is null before any page has loaded.
     */
    public final String url;

    PageInfo(String url) {
        this.url = url;
    }
}
