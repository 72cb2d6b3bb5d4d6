package com.ad.libad;

/**
 * Callbacks of the exit dialog
 */
public interface AdListener {
    void onClose();

    void onMore();

    void onQuit();

    void onRate();
}
