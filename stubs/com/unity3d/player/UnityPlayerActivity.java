package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Stand-in for the Unity engine's player activity (not rebuilt here): a plain
 * Activity whose content view stands for the game's player view.
 */
public class UnityPlayerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An empty View; Unity's activity shows its UnityPlayer here.
		setContentView(new View(this));
	}
}
