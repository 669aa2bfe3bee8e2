/*
 * Shows the shared Settings.driver's helpfulness, physical state and injury on seek bars that
 * ignore touches, and lets the player adjust only venture. onCreate reads each value once and
 * turns fractions such as 0.75 into whole percentages such as 75 %. The venture bar writes
 * progress / 100 back into the driver on every change and refreshes its label through
 * setVentureValue. Settings.driver must already exist when this screen starts, since it is used
 * without a null check.
 */
package com.prisaza.rr.layouts;

import android.content.Context;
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
import com.prisaza.rr.database.Driver;

public class HumanPropertiesActivity extends AppCompatActivity
{
    private TextView backTV, ventureScoreTv, helpfulnessScoreTv, injuryScoreTv, physicalStateScoreTv;
    private SeekBar ventureSb, helpfulnessSb, injurySb, physicalStateSb;
    /**
     * Root layout, passed to Settings.confirmQuitWindow on Back.
     */
    private RelativeLayout layout;

    final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.human_properties);

        layout = (RelativeLayout) findViewById(R.id.humanPropertiesLayout);

        backTV = (TextView) findViewById(R.id.backTV);
        backTV.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Only finishes, returning to whatever activity lies beneath; nothing is saved
                // here because venture is stored as it changes.
                HumanPropertiesActivity.this.finish();
            }
        });
        backTV.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                {
                    backTV.setBackgroundResource(R.drawable.active_button_clicked);
                }
                else
                {
                    backTV.setBackgroundResource(R.drawable.active_button);
                }

                return false;
            }
        });

        Driver driver = Settings.driver;

        helpfulnessScoreTv = findViewById(R.id.helpfulnessScoreTv);
        // Turns the fraction into a percent by truncation, so 0.5 shows 50 and 0.755 would show 75
        // rather than 76.
        helpfulnessScoreTv.setText(Double.valueOf(driver.getHelpfulness() * 100).intValue() + " %");
        helpfulnessSb = findViewById(R.id.helpfulnessSb);
        helpfulnessSb.setProgress(Double.valueOf(driver.getHelpfulness() * 100).intValue());
        // Returning true consumes every touch, so the bar displays the value but cannot be
        // dragged.
        helpfulnessSb.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                return true;
            }
        });

        physicalStateScoreTv = findViewById(R.id.physicalStateScoreTv);
        physicalStateScoreTv.setText(Double.valueOf(driver.getPhysicalState() * 100).intValue() + " %");
        physicalStateSb = findViewById(R.id.physicalStateSb);
        physicalStateSb.setProgress(Double.valueOf(driver.getPhysicalState() * 100).intValue());
        // Blocked from touch in the same way as the helpfulness bar.
        physicalStateSb.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                return true;
            }
        });

        injuryScoreTv = findViewById(R.id.injuryScoreTv);

        // Injury levels 0 to 3 map to label strings; any other value leaves the label as laid out.
        switch (driver.getInjury())
        {
            case 0:
                injuryScoreTv.setText(context.getResources().getString(R.string.none));
                break;
            case 1:
                injuryScoreTv.setText(context.getResources().getString(R.string.minor));
                break;
            case 2:
                injuryScoreTv.setText(context.getResources().getString(R.string.medium));
                break;
            case 3:
                injuryScoreTv.setText(context.getResources().getString(R.string.serious));
                break;
        }

        injurySb = findViewById(R.id.injurySb);
        // The raw injury level is used as progress, not a percentage.
        injurySb.setProgress(driver.getInjury());
        injurySb.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                return true;
            }
        });

        ventureScoreTv = findViewById(R.id.ventureScoreTv);
        ventureSb = findViewById(R.id.ventureSb);
        // Progress is set before the listener is attached, so loading it writes nothing back into
        // the driver; the label comes from the explicit setVentureValue call.
        ventureSb.setProgress(Double.valueOf(driver.getVenture() * 100).intValue());
        setVentureValue();
        ventureSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                Driver driver = Settings.driver;
                // Stores the fraction, so progress 42 becomes 0.42. The label then re-reads the
                // driver, so it shows what was stored.
                driver.setVenture(progress / 100d);

                setVentureValue();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
        });
    }

    /**
     * Formats the driver's current venture as a truncated whole percentage.
     */
    private void setVentureValue()
    {
        ventureScoreTv.setText(Double.valueOf(Settings.driver.getVenture() * 100).intValue() + " %");
    }

    /**
     * Back asks for confirmation through Settings.confirmQuitWindow instead of closing, as on the
     * characteristics screen.
     */
    @Override
    public void onBackPressed()
    {
        Settings.confirmQuitWindow(this.layout, getResources().getString(R.string.confirm_goto_main_menu), this);
    }

}
