/*
 * Manager variant for the game SDK; on exit it releases everything through destroy and then kills
 * the process.
 */
package com.ad.libad;

class GameAdManager extends AdManager {
    final GameSDKADV sdk;

    GameAdManager(GameSDKADV sdk) {
        super();
        this.sdk = sdk;
    }

    @Override
    public void finishActivity() {
        destroy();
        exitProcess();
    }

}
