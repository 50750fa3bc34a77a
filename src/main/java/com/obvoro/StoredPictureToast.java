/*
 * Shows a short toast in the web view's context saying which file, by name only, was stored in the
 * gallery after a picture save succeeds.
 */
package com.obvoro;

import android.widget.Toast;

import java.io.File;

class StoredPictureToast implements Runnable {
    final PictureStoreListener listener;
    final File file;

    StoredPictureToast(PictureStoreListener listener, File file) {
        this.listener = listener;
        this.file = file;
    }

    @Override
    public void run() {
        Toast.makeText(listener.owner.outer.getContext(), file.getName() + " stored in gallery",
                Toast.LENGTH_SHORT).show();
    }
}
