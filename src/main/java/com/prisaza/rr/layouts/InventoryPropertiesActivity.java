/*
 * Shows, read-only, the six item counts currently stored on Settings.driver's vehicle, over a
 * background chosen by vehicle type. The values are read once in onCreate, so changes to the
 * vehicle while this screen is open are not reflected. Both the back view and the system back key
 * simply finish the screen.
 */
package com.prisaza.rr.layouts;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prisaza.rr.R;
import com.prisaza.rr.Settings;
import com.prisaza.rr.racecomponents.Vehicle;

public class InventoryPropertiesActivity extends AppCompatActivity {
	final Context context = this;

	private TextView backTV, tyreValueTv, medicineValueTv, energyDrinkValueTv, towRopeValueTv, reserveFuelValueTv, fireExtinguisherValueTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.inventory_properties);

		Vehicle vehicle = Settings.driver.getVehicle();

		View view = findViewById(android.R.id.content).getRootView();
		// Any vehicle type other than BIKE or CAR falls through to the truck background.
		if (vehicle.getVehicleType().equals("BIKE")) {
			view.setBackgroundResource(R.drawable.bike_inventory);
		} else if (vehicle.getVehicleType().equals("CAR")) {
			view.setBackgroundResource(R.drawable.car_inventory);
		} else {
			view.setBackgroundResource(R.drawable.truck_inventory);
		}

		backTV = findViewById(R.id.backTV);
		backTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing returns to whichever screen opened this one, since no new screen is
				// started.
				finish();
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
				// Returning false keeps the click listener working after the pressed-state
				// drawable change.
				return false;
			}
		});

		tyreValueTv = findViewById(R.id.tyreValueTv);
		// Each count is converted to text by string concatenation, because setText with a bare int
		// would be treated as a resource id.
		tyreValueTv.setText("" + vehicle.getTyre());

		medicineValueTv = findViewById(R.id.medicineValueTv);
		medicineValueTv.setText("" + vehicle.getMedicine());

		energyDrinkValueTv = findViewById(R.id.energyDrinkValueTv);
		energyDrinkValueTv.setText("" + vehicle.getEnergyDrink());

		towRopeValueTv = findViewById(R.id.towRopeValueTv);
		towRopeValueTv.setText("" + vehicle.getTowRope());

		reserveFuelValueTv = findViewById(R.id.reserveFuelValueTv);
		reserveFuelValueTv.setText("" + vehicle.getReserveFuel());

		fireExtinguisherValueTv = findViewById(R.id.fireExtinguisherValueTv);
		fireExtinguisherValueTv.setText("" + vehicle.getFireExtinguisher());
	}

	@Override
	public void onBackPressed() {
		finish();
	}
}
