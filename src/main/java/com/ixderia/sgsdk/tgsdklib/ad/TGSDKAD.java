package com.ixderia.sgsdk.tgsdklib.ad;

import com.ixderia.sgsdk.tgsdklib.TGSDK;

/**
 * The ad parameters handed to an adapter.
 */
public class TGSDKAD {
    /**
     * Promo keys are read from the SDK config.
     */
    public String getFromSGPROMO(String key) {
        // Returns null for a key the config does not hold, the same as getSDKConfig.
        return TGSDK.getSDKConfig(key);
    }
}
