/*
 * Shows a splash screen and, after three seconds or a tap, loads the stored players from the
 * database on a background thread. It then opens the main menu if at least one player exists, or
 * the profile screen otherwise. The Handler and Runnable fields are shared by the tap listener,
 * the delay and onDestroy, so that any of them can cancel or trigger the same pending load.
 */
package com.prisaza.rr.layouts;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.prisaza.rr.R;
import com.prisaza.rr.Settings;
import com.prisaza.rr.database.DatabaseManager;
import com.prisaza.rr.database.Player;

import java.util.List;

public class LoadingActivity extends AppCompatActivity {
	AppCompatActivity activity = this;
	final Context context = this;

	private RelativeLayout layout;
	private ImageView imageView;
	private Handler handler;
	private Runnable runnable;
	/**
	 * The type field only ever receives START_MAIN_MENU, set in onCreate.
	 */
	private Type type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.loading);

		layout = findViewById(R.id.loadingLayout);
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Removing the pending delayed post before posting again means the tap replaces
				// the timer rather than adding a second load.
				handler.removeCallbacks(runnable);
				handler.post(runnable);
			}
		});

		imageView = findViewById(R.id.logoIV);
		imageView.setImageResource(R.drawable.ic_launcher);

		// The background color is parsed from a hex string at runtime instead of coming from a
		// resource.
		layout.setBackgroundColor(Color.parseColor("#FEEEE0"));
		type = Type.START_MAIN_MENU;

		delay();
	}

	/**
	 * Adds a loading time of 3 seconds before loading the player profile.
	 * By pressing the layout, the current delay is cancelled and the profile is loaded at once.
	 */
	private void delay() {
		runnable = new Runnable() {
			@Override
			public void run() {
				// Loads once: a later tap no longer posts it again.
				layout.setOnClickListener(null);
				getPlayerProfile(activity);
			}
		};
		// Created in onCreate on the UI thread, so this Handler runs its posts on the main looper.
		handler = new Handler();
		handler.postDelayed(runnable, 3000);
	}

	/**
	 * A screen closed before the delay ends loads nothing and opens no screen.
	 */
	@Override
	protected void onDestroy() {
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}

	private void startMainMenu() {
		Intent intent = new Intent(this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
		finish();
		overridePendingTransition(0, 0);
	}

	private void startProfile() {
		Intent intent = new Intent(this, ProfileActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		// The caller extra carries this class's simple name, "LoadingActivity", for the profile
		// screen to read.
		intent.putExtra("caller", getClass().getSimpleName());
		startActivity(intent);
		finish();
		overridePendingTransition(0, 0);
	}

	private void getPlayerProfile(AppCompatActivity activity) {
		// The database query runs on this thread so it stays off the UI thread. Screen changes are
		// sent back with runOnUiThread.
		Thread background = new Thread() {
			public void run() {
				// Looper.prepare lets this thread host its own Handler. Looper.loop below blocks
				// until the posted task quits the looper, after which the thread ends.
				Looper.prepare();
				Handler h = new Handler();
				h.postDelayed(new Runnable() {
					@Override
					public void run() {
						// The query result is checked for both null and empty. Either case leads
						// to the profile screen.
						final List<Player> players = DatabaseManager.build(context).playerDao().getAll();
						if (players != null && !players.isEmpty()) {
							activity.runOnUiThread(new Runnable() {
								public void run() {
									Player player = players.get(0);
									// An already set Settings.player is kept; the first stored
									// player is used only when none is set.
									if (Settings.player == null) {
										Settings.player = player;
									}
									// Opened on the UI thread, once the player is set.
									startMainMenu();
								}
							});
						} else {
							activity.runOnUiThread(new Runnable() {
								public void run() {
									startProfile();
								}
							});
						}
						h.removeCallbacks(this);
						// Quitting the looper lets Looper.loop return, so the background thread
						// does not stay alive.
						Looper.myLooper().quit();
					}
				}, 0);
				Looper.loop();
			}
		};
		background.start();
	}

	/**
	 * An enum with a single constant, used only for the type field.
	 */
	public enum Type {
		START_MAIN_MENU;
	}

}
