/*
 * Callback set for ad lifecycle events: load, show, close, click and failure.
 */
package com.obvoro;

public interface AdLifecycleCallbacks {

	void onLoaded();

	void onShown();

	void onClosed();

	void onClicked();

	void onFailed();
}
