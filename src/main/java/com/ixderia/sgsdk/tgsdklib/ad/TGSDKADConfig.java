package com.ixderia.sgsdk.tgsdklib.ad;

/**
 * The kind of ad to load or show and the scene it is shown in.
 */
public class TGSDKADConfig {
    /**
     * The fields are public and mutable, so a shared config changes for every holder.
     */
    public TGAdType type;
    public String scene;

    public TGSDKADConfig(TGAdType type, String scene) {
        this.type = type;
        this.scene = scene;
    }
}
