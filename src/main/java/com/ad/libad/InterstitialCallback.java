package com.ad.libad;

/**
 * 定义全屏插屏的回调接口。
 */
public interface InterstitialCallback {
	/**
	 * 显示接口。
	 */
	public void onDisplay();
}
