/* Stand-in for the AppLovin MAX mediation API, which this project cannot get: the types the wrapper and its callers use. */
package com.applovin.mediation;

public class MaxReward {
}
