/*
 * Gives the Domob adapter a fixed version string; subclasses implement the rest.
 */
package com.ixderia.sgsdk.adsdk;

import com.ixderia.sgsdk.tgsdklib.ad.ITGSDKAD;

public abstract class TGSDKADDomobVersion implements ITGSDKAD {
    public String version() {
        return "1.6.5";
    }
}
