package com.obvoro;

import android.arch.lifecycle.LiveData;

public class LiveDataCompat<T> extends LiveData<T> {
	/**
	 * Makes the superclass method setValue public so code outside the subclass can call it.
	 */
	@Override
    public void setValue(T value) {
		super.setValue(value);
	}
}
