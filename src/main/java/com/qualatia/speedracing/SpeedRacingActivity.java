/*
 * Hosts the Unity player, lays an extra layout over it with two feature containers and a loading
 * cover, and persists an ad-free flag. It shows or hides those views and calls the SDK's ad,
 * rating and more-games actions through a Handler. Each internal* method only posts a message
 * code, and MyHandler's switch then runs the matching _internal* method on the handler's looper.
 * onCreate must run first: it fills the view fields and the preferences helper those methods use,
 * reads the saved flag and starts ads when the flag is not set.
 */
package com.qualatia.speedracing;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.gamemenu.engine.SDK;
import com.unity3d.player.UnityPlayerActivity;

public class SpeedRacingActivity extends UnityPlayerActivity{
	private RelativeLayout featureContainer, featureIconContainer;

	private RelativeLayout fakeLoading;

	private View mainLayout;

	private String GAME_CENTER_APP_ID = ""; //YOUR APPID
	private SharedPreferencesHelper mSph;
	
	/**
	 * Preference key for the ad-free flag. Its stored value is TRUE_STRING or FALSE_STRING, and a
	 * missing key reads as FALSE_STRING.
	 */
	private final String ADFREE_NAME = "AdFree";
	
	private final String FALSE_STRING = "0";
	private final String TRUE_STRING = "1";
	/**
	 * Message codes for MyHandler. They must stay distinct because the switch dispatches on
	 * msg.what alone, and any code without a case is ignored.
	 */
	private final int HANDLER_RATING = 0;
	private final int HANDLER_PROMOTE_DIALOG_SHOW = 5;
	private final int HANDLER_FEATURE_VIEW_SHOW = 6;
	private final int HANDLER_FEATRUE_VIEW_HIDE = 7;
	private final int HANDLER_FEATURE_SCREEN_DISABLE = 9;
	private final int HANDLER_FEATURE_SCREEN_SHOW = 10;
	private final int HANDLER_FAKE_LOADING_HIDE = 11;
	private final int HANDLER_FEATURE_VIEW_ICON_SHOW = 12;
	private final int HANDLER_FEATURE_VIEW_ICON_HIDE = 13;
	private final int HANDLER_FACEBOOK_SHARE = 14;
	private final int HANDLER_MOREGAMES = 15;
	private final int HANDLER_SETADFREE = 16;
	
	/**
	 * Created during field initialisation, so it binds to the looper of the thread that constructs
	 * the activity, and every _internal* method runs on that thread.
	 */
	private MyHandler myHandler = new MyHandler();
	
	private class MyHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case HANDLER_FAKE_LOADING_HIDE:
				_internalHideFakeloading();
				break;
			case HANDLER_SETADFREE:
				_internalSetAdFree();
				break;
			case HANDLER_RATING:
				_internalDirectToMarket();
				break;
			case HANDLER_PROMOTE_DIALOG_SHOW:
				_internalShowDialog();
				break;
			case HANDLER_FEATURE_VIEW_SHOW:
				_internalShowFeatureView();
				break;
			case HANDLER_FEATURE_VIEW_ICON_SHOW:
				_internalShowFeatureIconView();
				break;
			case HANDLER_FEATRUE_VIEW_HIDE:
				_internalHideFeatureView();
				break;
			case HANDLER_FEATURE_VIEW_ICON_HIDE:
				_internalHideFeatureIconView();
				break;
			case HANDLER_FEATURE_SCREEN_SHOW:
				_interanlShowFeatureScreen();
				break;
			case HANDLER_FEATURE_SCREEN_DISABLE:
				_interanlDisableFeatureScreen();
				break;
			case HANDLER_FACEBOOK_SHARE:
				_internalShareScore();
				break;
			case HANDLER_MOREGAMES:
				_internalMoreGames();
				break;
			default:
				break;
			}
		}
	}
	
	private void internalStartGameCenter(final int score) {
	}
	
	private void internalSubmitScore(final int score) {
	}

	private int facebookHighscore;
	private String facebookShowMode;
	/**
	 * Saves the mode and score in fields before posting, so the values outlive the call. A second
	 * call made before the message is handled overwrites the first pair.
	 */
	private void internalShareFacebook(String par, int hscore) {
		Log.d("Facebook", par + ":" + hscore);
		facebookShowMode = par;
		facebookHighscore = hscore; 
		myHandler.sendEmptyMessage(HANDLER_FACEBOOK_SHARE);
	}
	private void internalDirectToMarket() {
		myHandler.sendEmptyMessage(HANDLER_RATING);
	}
	
	private long startTime;
	/**
	 * Returns the milliseconds elapsed since onCreate set startTime, as a float; for example, 90.5
	 * seconds after start it returns 90500.
	 */
	private float internalGetLeftTime(){
		return System.currentTimeMillis()-startTime;
	}
	
	private void internalShowPromoteDialog(){
		myHandler.sendEmptyMessage(HANDLER_PROMOTE_DIALOG_SHOW);
	}
	
	private void internalShowFeatureView(){
		myHandler.sendEmptyMessage(HANDLER_FEATURE_VIEW_SHOW);
	}
	
	private void internalHideFeatureView(){
		myHandler.sendEmptyMessage(HANDLER_FEATRUE_VIEW_HIDE);
	}

	/**
	 * Loaded from preferences in onCreate and set to true by _internalSetAdFree. Nothing here sets
	 * it back to false.
	 */
	private boolean mIsAdFree;
	private boolean internalGetAdFree(){
		return mIsAdFree;
	}
	
	private void internalShowFeatureScreen(){
		myHandler.sendEmptyMessage(HANDLER_FEATURE_SCREEN_SHOW);
	}
	
	private void _interanlShowFeatureScreen(){
		
	}
	
	private void _interanlDisableFeatureScreen(){
		
	}
	
	private void internalDisableFeatureScreen(){
		myHandler.sendEmptyMessage(HANDLER_FEATURE_SCREEN_DISABLE);
	}
	
	//Severl Internal Method
	private void _internalHideFakeloading(){
		// Depends on onCreate having assigned fakeLoading; GONE also removes the view from layout.
		fakeLoading.setVisibility(View.GONE);
	}
	
	private void internalHideFakeLoading(){
		myHandler.sendEmptyMessage(HANDLER_FAKE_LOADING_HIDE);
	}
	
	private void _internalShowFeatureView(){
		// Besides showing the container, this also asks the SDK for an interstitial.
		featureContainer.setVisibility(View.VISIBLE);
		SDK.onShowInteristitial();
	}

	private void _internalShareScore(){

	}
	
	private void _internalHideFeatureView(){
		featureContainer.setVisibility(View.GONE);
	}
	
	private void _internalSetAdFree(){
		// Updates the in-memory flag and the stored value together, so the next onCreate reads
		// true and skips ads. The log prints the value read back from storage.
		mIsAdFree = true;
		mSph.putValue(ADFREE_NAME, TRUE_STRING);
		Log.i("adfree", mSph.getValue(ADFREE_NAME, FALSE_STRING));
	}
	
	private void internalSetAdFreeTrue(){
		myHandler.sendEmptyMessage(HANDLER_SETADFREE);
	}
	
	private void _internalShowFeatureIconView(){
		featureIconContainer.setVisibility(View.VISIBLE);
		SDK.onShowInteristitial();
	}
	
	private void _internalHideFeatureIconView(){
		featureIconContainer.setVisibility(View.GONE);
	}
		
	private void _internalMoreGames(){
		SDK.onShowMore();
	}
	
	private void _internalDirectToMarket(){
		SDK.onRate();
	}

	
	private void _internalShowDialog(){
		SDK.onShowInteristitial();
	}
	
	private void internalShowFeatureIconView(){
		myHandler.sendEmptyMessage(HANDLER_FEATURE_VIEW_ICON_SHOW);
	}
	
	private void internalHideFeatureIconView(){
		myHandler.sendEmptyMessage(HANDLER_FEATURE_VIEW_ICON_HIDE);
	}
	
	private void internalMoreGames(){
		myHandler.sendEmptyMessage(HANDLER_MOREGAMES);
	}

	private boolean isUnityAndroidConnectSuccess(){
		return true;
	}
	
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		// The overlay fills the window and is added on top of the Unity content with
		// addContentView instead of replacing it.
		RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		mainLayout = getLayoutInflater().inflate(R.layout.main, null);
		addContentView(mainLayout, rp);

		// These lookups succeed only after the overlay is added, because the ids belong to
		// R.layout.main.
		featureContainer = (RelativeLayout) findViewById(R.id.feature_container);
		featureIconContainer = (RelativeLayout) findViewById(R.id.feature_icon_container);
		fakeLoading = (RelativeLayout) findViewById(R.id.fake_loading);
		
		mSph = new SharedPreferencesHelper(this, " SpeedRacing");
		SDK.onCreate(this);
		// Ads start only when the stored value equals TRUE_STRING is false; on a first run the key
		// is missing, "0" is returned, and ads are shown.
		mIsAdFree = TRUE_STRING
				.equals(mSph.getValue(ADFREE_NAME, FALSE_STRING));
		if (!mIsAdFree) {
			SDK.onShowAds();
		}
		
		// Baseline for internalGetLeftTime.
		startTime = System.currentTimeMillis();

		// Keeps the display awake while this window is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	public void onBackPressed() {
		// Back presses go entirely to the SDK. super is not called, so the default finish does not
		// happen here.
		SDK.onBackPressed();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
