/* Stand-in for the AppLovin MAX mediation API, which this project cannot get: the types the wrapper and its callers use. */
package com.applovin.mediation.adapter;

/**
 * The server's parameters for one load, handed to the adapter as they are.
 */
public interface MaxAdapterResponseParameters {
}
