/* Stand-in for the AppLovin MAX mediation API, which this project cannot get: the types the wrapper and its callers use. */
package com.applovin.mediation.adapter;

/**
 * A network adapter; it implements the adapter interface of each format it serves.
 */
public interface MaxAdapter {
}
