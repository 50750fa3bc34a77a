package com.obvoro;

/**
 * Constants shared by the controller and its ads.
 */
public final class AdConstants {
    public enum AdType {
        Interstitial,
        RewardedVideo,
        OfferWall
    }

    /**
     * The controller's debug levels; MODE_3 also shows each page call as a toast.
     */
    public enum DebugMode {
        /**
         * The int is what getValue returns. Levels between 0 and 3 have no constant.
         */
        MODE_0(0),
        MODE_3(3);

        private final int value;

        DebugMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The controller is Ready once its page has loaded.
     */
    public enum ControllerState {
        /**
         * The state stays None until the page has loaded.
         */
        None,
        Ready
    }
}
