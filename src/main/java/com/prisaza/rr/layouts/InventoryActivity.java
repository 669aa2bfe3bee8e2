/*
 * Lets the player split the driver's vehicle trunk space among six item kinds with seek bars, then
 * moves on to the race chooser or back to the service area. Each bar's listener sums all six bars
 * and compares the total with the capacity in Settings for the vehicle type ("BIKE", "CAR" or
 * "TRUCK"). It steps back any increase that would overflow, and otherwise records the new count in
 * its text view. correctRating then writes all six counts into Settings.driver's vehicle and
 * refreshes the remaining-places label. The text views hold the last accepted count, so they must
 * parse as integers whenever a bar moves.
 */
package com.prisaza.rr.layouts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prisaza.rr.R;
import com.prisaza.rr.Settings;
import com.prisaza.rr.racecomponents.RaceCreator;
import com.prisaza.rr.racecomponents.Vehicle;

import java.util.Arrays;

public class InventoryActivity extends AppCompatActivity {
	final Context context = this;

	/**
	 * The six count text views double as each bar's previous accepted value: a listener treats a
	 * change as an increase only when the new progress exceeds the number shown here.
	 */
	private TextView backTV, nextTV, tyreTv, medicineTv, energyDrinkTv, towRopeTv, reserveFuelAmountTv, fireExtinguisherTv, remainingSlots;
	private RelativeLayout layout;
	private SeekBar tyreSb, medicineSb, energyDrinkSb, towRopeSb, reserveFuelSb, fireExtinguisherSb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, so this order has
		// to stay.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.inventory);

		layout = findViewById(R.id.inventoryLayout);
		remainingSlots = findViewById(R.id.remainingSlotsTV);

		nextTV = findViewById(R.id.nextTV);
		nextTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startRace();
			}
		});
		// Shows the pressed drawable only on ACTION_DOWN; any other action, including ACTION_MOVE,
		// restores the normal one.
		nextTV.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
					nextTV.setBackgroundResource(R.drawable.active_button_clicked);
				} else {
					nextTV.setBackgroundResource(R.drawable.active_button);
				}
				// Returning false leaves the event unconsumed, so the click listener above still
				// runs startRace.
				return false;
			}
		});

		backTV = findViewById(R.id.backTV);
		backTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startPreviousActivity();
			}
		});
		backTV.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
					backTV.setBackgroundResource(R.drawable.active_button_clicked);
				} else {
					backTV.setBackgroundResource(R.drawable.active_button);
				}
				return false;
			}
		});

		tyreSb = findViewById(R.id.tyreSb);
		tyreSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar sb, int value, boolean fromUser) {
				// The sum already includes this bar's new value, so "slots - 1 >= capacity" is the
				// same as slots > capacity.
				int slots = tyreSb.getProgress() + medicineSb.getProgress() + energyDrinkSb.getProgress() + towRopeSb.getProgress() + reserveFuelSb.getProgress() + fireExtinguisherSb.getProgress();

				Vehicle vehicle = Settings.driver.getVehicle();
				if (vehicle.getVehicleType().equals("BIKE")) {
					// An overflowing increase is undone one step at a time. setProgress fires this
					// listener again with value - 1, which repeats until the total fits or the
					// value is back to the shown count. Example with capacity 10, other bars
					// summing to 8 and the tyre text at 1: dragging to 4 gives 12 (rejected), then
					// 3 gives 11 (rejected), then 2 gives 10 (accepted). Decreases always pass, as
					// do vehicle types other than the three named.
					if (value > Integer.valueOf(String.valueOf(tyreTv.getText())) && slots - 1 >= Settings.BIKE_TRUNK_CAPACITY) {
						sb.setProgress(sb.getProgress() - 1);
						return;
					}
				} else if (vehicle.getVehicleType().equals("CAR")) {
					if (value > Integer.valueOf(String.valueOf(tyreTv.getText())) && slots - 1 >= Settings.CAR_TRUNK_CAPACITY) {
						sb.setProgress(sb.getProgress() - 1);
						return;
					}
				} else if (vehicle.getVehicleType().equals("TRUCK")) {
					if (value > Integer.valueOf(String.valueOf(tyreTv.getText())) && slots - 1 >= Settings.TRUCK_TRUNK_CAPACITY) {
						sb.setProgress(sb.getProgress() - 1);
						return;
					}
				}

				// The text is updated only after the check passes, so it stays the reference for
				// the next change.
				tyreTv.setText("" + value);
				correctRating();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});
		// The medicine listener and the four that follow repeat the tyre bar's rule, each against
		// its own count text view.
		medicineSb = findViewById(R.id.medicineSb);
		medicineSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar sb, int value, boolean fromUser) {
				int slots = tyreSb.getProgress() + medicineSb.getProgress() + energyDrinkSb.getProgress() + towRopeSb.getProgress() + reserveFuelSb.getProgress() + fireExtinguisherSb.getProgress();

				Vehicle vehicle = Settings.driver.getVehicle();
				if (vehicle.getVehicleType().equals("BIKE")) {
					if (value > Integer.valueOf(String.valueOf(medicineTv.getText())) && slots - 1 >= Settings.BIKE_TRUNK_CAPACITY) {
						sb.setProgress(sb.getProgress() - 1);
						return;
					}
				} else if (vehicle.getVehicleType().equals("CAR")) {
					if (value > Integer.valueOf(String.valueOf(medicineTv.getText())) && slots - 1 >= Settings.CAR_TRUNK_CAPACITY) {
						sb.setProgress(sb.getProgress() - 1);
						return;
					}
				} else if (vehicle.getVehicleType().equals("TRUCK")) {
					if (value > Integer.valueOf(String.valueOf(medicineTv.getText())) && slots - 1 >= Settings.TRUCK_TRUNK_CAPACITY) {
						sb.setProgress(sb.getProgress() - 1);
						return;
					}
				}
				medicineTv.setText("" + value);
				correctRating();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});
		energyDrinkSb = findViewById(R.id.energyDrinkSb);
		energyDrinkSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar sb, int value, boolean fromUser) {
				int slots = tyreSb.getProgress() + medicineSb.getProgress() + energyDrinkSb.getProgress() + towRopeSb.getProgress() + reserveFuelSb.getProgress() + fireExtinguisherSb.getProgress();

				Vehicle vehicle = Settings.driver.getVehicle();
				if (vehicle.getVehicleType().equals("BIKE")) {
					if (value > Integer.valueOf(String.valueOf(energyDrinkTv.getText())) && slots - 1 >= Settings.BIKE_TRUNK_CAPACITY) {
						sb.setProgress(sb.getProgress() - 1);
						return;
					}
				} else if (vehicle.getVehicleType().equals("CAR")) {
					if (value > Integer.valueOf(String.valueOf(energyDrinkTv.getText())) && slots - 1 >= Settings.CAR_TRUNK_CAPACITY) {
						sb.setProgress(sb.getProgress() - 1);
						return;
					}
				} else if (vehicle.getVehicleType().equals("TRUCK")) {
					if (value > Integer.valueOf(String.valueOf(energyDrinkTv.getText())) && slots - 1 >= Settings.TRUCK_TRUNK_CAPACITY) {
						sb.setProgress(sb.getProgress() - 1);
						return;
					}
				}

				energyDrinkTv.setText("" + value);
				correctRating();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});
		towRopeSb = findViewById(R.id.towRopeSb);
		towRopeSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar sb, int value, boolean fromUser) {
				int slots = tyreSb.getProgress() + medicineSb.getProgress() + energyDrinkSb.getProgress() + towRopeSb.getProgress() + reserveFuelSb.getProgress() + fireExtinguisherSb.getProgress();

				Vehicle vehicle = Settings.driver.getVehicle();
				if (vehicle.getVehicleType().equals("BIKE")) {
					if (value > Integer.valueOf(String.valueOf(towRopeTv.getText())) && slots - 1 >= Settings.BIKE_TRUNK_CAPACITY) {
						sb.setProgress(sb.getProgress() - 1);
						return;
					}
				} else if (vehicle.getVehicleType().equals("CAR")) {
					if (value > Integer.valueOf(String.valueOf(towRopeTv.getText())) && slots - 1 >= Settings.CAR_TRUNK_CAPACITY) {
						sb.setProgress(sb.getProgress() - 1);
						return;
					}
				} else if (vehicle.getVehicleType().equals("TRUCK")) {
					if (value > Integer.valueOf(String.valueOf(towRopeTv.getText())) && slots - 1 >= Settings.TRUCK_TRUNK_CAPACITY) {
						sb.setProgress(sb.getProgress() - 1);
						return;
					}
				}

				towRopeTv.setText("" + value);
				correctRating();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		// reserveFuelAmountTv is the reserve fuel bar's reference count, set from the
		// reserveFuelScoreTv view.
		reserveFuelSb = findViewById(R.id.reserveFuelSb);
		reserveFuelSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar sb, int value, boolean fromUser) {
				int slots = tyreSb.getProgress() + medicineSb.getProgress() + energyDrinkSb.getProgress() + towRopeSb.getProgress() + reserveFuelSb.getProgress() + fireExtinguisherSb.getProgress();

				Vehicle vehicle = Settings.driver.getVehicle();
				if (vehicle.getVehicleType().equals("BIKE")) {
					if (value > Integer.valueOf(String.valueOf(reserveFuelAmountTv.getText())) && slots - 1 >= Settings.BIKE_TRUNK_CAPACITY) {
						sb.setProgress(sb.getProgress() - 1);
						return;
					}
				} else if (vehicle.getVehicleType().equals("CAR")) {
					if (value > Integer.valueOf(String.valueOf(reserveFuelAmountTv.getText())) && slots - 1 >= Settings.CAR_TRUNK_CAPACITY) {
						sb.setProgress(sb.getProgress() - 1);
						return;
					}
				} else if (vehicle.getVehicleType().equals("TRUCK")) {
					if (value > Integer.valueOf(String.valueOf(reserveFuelAmountTv.getText())) && slots - 1 >= Settings.TRUCK_TRUNK_CAPACITY) {
						sb.setProgress(sb.getProgress() - 1);
						return;
					}
				}

				reserveFuelAmountTv.setText("" + value);
				correctRating();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		fireExtinguisherSb = findViewById(R.id.fireExtinguisherSb);
		fireExtinguisherSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar sb, int value, boolean fromUser) {
				int slots = tyreSb.getProgress() + medicineSb.getProgress() + energyDrinkSb.getProgress() + towRopeSb.getProgress() + reserveFuelSb.getProgress() + fireExtinguisherSb.getProgress();

				Vehicle vehicle = Settings.driver.getVehicle();
				if (vehicle.getVehicleType().equals("BIKE")) {
					if (value > Integer.valueOf(String.valueOf(fireExtinguisherTv.getText())) && slots - 1 >= Settings.BIKE_TRUNK_CAPACITY) {
						sb.setProgress(sb.getProgress() - 1);
						return;
					}
				} else if (vehicle.getVehicleType().equals("CAR")) {
					if (value > Integer.valueOf(String.valueOf(fireExtinguisherTv.getText())) && slots - 1 >= Settings.CAR_TRUNK_CAPACITY) {
						sb.setProgress(sb.getProgress() - 1);
						return;
					}
				} else if (vehicle.getVehicleType().equals("TRUCK")) {
					if (value > Integer.valueOf(String.valueOf(fireExtinguisherTv.getText())) && slots - 1 >= Settings.TRUCK_TRUNK_CAPACITY) {
						sb.setProgress(sb.getProgress() - 1);
						return;
					}
				}

				fireExtinguisherTv.setText("" + value);
				correctRating();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		// These views are looked up after the listeners are registered. That is sufficient because
		// the listeners read them only on later progress changes, not during registration.
		tyreTv = findViewById(R.id.tyreScoreTv);
		medicineTv = findViewById(R.id.medicineScoreTv);
		energyDrinkTv = findViewById(R.id.energyDrinkScoreTv);
		towRopeTv = findViewById(R.id.towRopeScoreTv);
		reserveFuelAmountTv = findViewById(R.id.reserveFuelScoreTv);
		fireExtinguisherTv = findViewById(R.id.fireExtinguisherScoreTv);

		View view = findViewById(android.R.id.content).getRootView();
		Vehicle vehicle = Settings.driver.getVehicle();
		// Any vehicle type other than BIKE or CAR gets the truck background.
		if (vehicle.getVehicleType().equals("BIKE")) {
			view.setBackgroundResource(R.drawable.bike_inventory);
		} else if (vehicle.getVehicleType().equals("CAR")) {
			view.setBackgroundResource(R.drawable.car_inventory);
		} else {
			view.setBackgroundResource(R.drawable.truck_inventory);
		}

		// The first call copies the bars' starting progress into the vehicle and fills the
		// remaining-places label before the user moves anything.
		correctRating();
	}

	/**
	 * Recomputes the total across the six bars, stores the counts on the vehicle, and shows
	 * capacity minus total. For example, a capacity of 10 with a total of 7 shows 3. If the total
	 * exceeds capacity, it shows 0 and passes the excess to Settings.limitRatings.
	 */
	private void correctRating() {
		int[] ratings = new int[]{tyreSb.getProgress(), medicineSb.getProgress(), energyDrinkSb.getProgress(), towRopeSb.getProgress(), reserveFuelSb.getProgress(), fireExtinguisherSb.getProgress()};
		int slots = 0;
		for (int i = 0; i < 6; i++) {
			slots += ratings[i];
		}

		String remaining = getString(R.string.remaining_places) + " ";

		// The vehicle is updated before the capacity check, so an over-capacity total is still
		// stored as is.
		updateVehicleInventory(ratings);

		Vehicle vehicle = Settings.driver.getVehicle();
		if (vehicle.getVehicleType().equals("BIKE")) {
			if (slots <= Settings.BIKE_TRUNK_CAPACITY) {
				remainingSlots.setText(remaining + (Settings.BIKE_TRUNK_CAPACITY - slots));
				return;
			}
		} else if (vehicle.getVehicleType().equals("CAR")) {
			if (slots <= Settings.CAR_TRUNK_CAPACITY) {
				remainingSlots.setText(remaining + (Settings.CAR_TRUNK_CAPACITY - slots));
				return;
			}
		} else if (vehicle.getVehicleType().equals("TRUCK")) {
			if (slots <= Settings.TRUCK_TRUNK_CAPACITY) {
				remainingSlots.setText(remaining + (Settings.TRUCK_TRUNK_CAPACITY - slots));
				return;
			}
		}

		// Reached when the total exceeds the type's capacity, or when the type matches none of the
		// three names (in that case no limit call follows).
		remainingSlots.setText(remaining + "0");

		if (vehicle.getVehicleType().equals("BIKE")) {
			// The second argument is the overflow. For example, a total of 12 against a capacity
			// of 10 passes 2.
			Settings.limitRatings(ratings, slots - Settings.BIKE_TRUNK_CAPACITY);
		} else if (vehicle.getVehicleType().equals("CAR")) {
			Settings.limitRatings(ratings, slots - Settings.CAR_TRUNK_CAPACITY);
		} else if (vehicle.getVehicleType().equals("TRUCK")) {
			Settings.limitRatings(ratings, slots - Settings.TRUCK_TRUNK_CAPACITY);
		}
	}

	/**
	 * The index order must match the bar order built in correctRating: tyre, medicine, energy
	 * drink, tow rope, reserve fuel, fire extinguisher.
	 */
	private void updateVehicleInventory(int[] ratings) {
		Vehicle vehicle = Settings.driver.getVehicle();
		vehicle.setTyre(ratings[0]);
		vehicle.setMedicine(ratings[1]);
		vehicle.setEnergyDrink(ratings[2]);
		vehicle.setTowRope(ratings[3]);
		vehicle.setReserveFuel(ratings[4]);
		vehicle.setFireExtinguisher(ratings[5]);
	}

	private void startRace() {
		// AI drivers are created only when no list exists yet or it is empty, so returning here
		// keeps an existing field. Arrays.asList yields a fixed-size list.
		if (Settings.aiDriverList == null || Settings.aiDriverList.isEmpty()) {
			Settings.aiDriverList = Arrays.asList(RaceCreator.createAIDrivers(Settings.driver.getVehicle()));
		}
		Intent intent = new Intent(this, ChooserActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		// The service-area flag is cleared before leaving for the chooser.
		Settings.SERVICE_AREA_SAVED = false;
		startActivity(intent);
		finish();
		// Passing 0, 0 right after finish suppresses the transition animation both ways.
		overridePendingTransition(0, 0);
	}

	private void startPreviousActivity() {
		// REORDER_TO_FRONT brings an existing ServiceAreaActivity forward instead of stacking a
		// new one, and this screen is finished.
		Intent intent = new Intent(this, ServiceAreaActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
		finish();
		overridePendingTransition(0, 0);
	}

	@Override
	public void onBackPressed() {
		// The back key does not leave directly; it shows the confirmation from
		// Settings.confirmQuitWindow, anchored on the root layout.
		Settings.confirmQuitWindow(layout, getResources().getString(R.string.confirm_goto_main_menu), this);
	}

}
