/*
 * Forwards every click on the view it is attached to into the owning MraidWebView's click
 * handling.
 */
package com.obvoro;

import android.view.View;

class ClickListener implements View.OnClickListener {
    final MraidWebView owner;

    ClickListener(MraidWebView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.handleClick();
    }
}
