/*
 * The kinds of third-party ad that a TGSDKADConfig asks an adapter to load or show.
 */
package com.ixderia.sgsdk.tgsdklib.ad;

public enum TGAdType {
    TGAdType3rdVideo,
    TGAdType3rdAward,
    TGAdType3rdPop,
    TGAdType3rdCP
}
