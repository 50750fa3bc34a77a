/*
 * Ad callbacks plus the cases of no ad, failed show and reward credited.
 */
package com.obvoro;

public interface RewardedVideoListener extends AdListener {
    void onNoAdAvailable(String adId);

    void onShowFail(String adId, String message);

    void onRewardCredited(String adId, int credits);
}
