package com.obvoro;

import android.arch.lifecycle.LiveData;

public class LiveDataCompat<T> extends LiveData<T> {
	/**
	 * Makes the superclass method c public so code outside the subclass can call it.
	 */
	@Override
    public void c(T value) {
		super.c(value);
	}
}
