package com.chartboost.sdk.Model;

/**
 * Stand-in for the Chartboost SDK's errors, as the app names them.
 */
public class CBError {
	public enum CBImpressionError {
		INTERNAL, NO_AD_FOUND
	}

	public enum CBClickError {
		INTERNAL
	}
}
