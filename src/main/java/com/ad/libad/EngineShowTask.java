/*
 * Shows the engine's exit dialog, or ends the process at once when there is no engine.
 */
package com.ad.libad;

class EngineShowTask implements Runnable {
    final GameSDKADV sdk;

    EngineShowTask(GameSDKADV sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
        if (sdk.engineSDK != null) {
            sdk.engineSDK.showExitDialog();
        } else {
            AdManager.exitProcess();
        }
    }
}
