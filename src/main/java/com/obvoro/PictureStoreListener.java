/*
 * Handles the outcome of storing a picture: on success it posts a toast naming the file onto the
 * web view's UI queue, and on failure it reports a storePicture error.
 */
package com.obvoro;

import java.io.File;

class PictureStoreListener implements MediaUtils.PictureCallback {
    final MraidWebView.JsBridge owner;

    PictureStoreListener(MraidWebView.JsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void onPictureStored(File file) {
        owner.outer.post(new StoredPictureToast(this, file));
    }

    @Override
    public void onPictureFailed(String err) {
        owner.notifyError(err, "storePicture");
    }
}
