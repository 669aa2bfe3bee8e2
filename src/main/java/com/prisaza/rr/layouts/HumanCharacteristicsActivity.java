/*
 * Lets the player split a fixed budget of rating points, given by Settings.getHumanRatingLimit(),
 * across five seek bars and stores the result on the shared Settings.driver before moving on to
 * vehicle selection. onCreate finds all views, makes sure Settings.driver exists, loads its five
 * ratings into the bars and refreshes the remaining-points label. Every bar listener checks the
 * combined total against the limit and steps the moved bar back while the total is too high;
 * correctRating keeps the remaining label in step. Next writes the bar values into the driver and
 * Back returns to the main menu, and both finish this screen without a transition.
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
import com.prisaza.rr.database.Driver;

public class HumanCharacteristicsActivity extends AppCompatActivity {

    /**
     * Five rating bars whose progress values together must stay within
     * Settings.getHumanRatingLimit(); every listener reads all five, so all of them must be
     * assigned before any bar changes.
     */
    private SeekBar fitnessSb, humanReliabilitySb, collaborationSb, drivingSkillsSb, composureSb;
    /**
     * Each score label mirrors its bar's accepted value; remainingScore shows the unused part of
     * the budget.
     */
    private TextView backTV, nextTV, fitnessScoreTv, humanReliabilityScoreTv, collaborationScoreTv, drivingSkillsScoreTv, composureScoreTv, remainingScore;
    /**
     * Root layout, handed to Settings.confirmQuitWindow when Back is pressed.
     */
    private RelativeLayout layout;

    final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title feature request has to come before setContentView, so these window calls must
        // stay ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.human_characteristics);

        layout = (RelativeLayout) findViewById(R.id.humanCharacteristicsLayout);

        remainingScore = (TextView) findViewById(R.id.remainingStarsTV);
        nextTV = (TextView) findViewById(R.id.nextTV);
        nextTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startNextActivity();
            }
        });
        // Switches to the pressed background on ACTION_DOWN and back to normal on any other
        // action, moves included; returning false leaves the event to the view, so the click
        // listener still fires.
        nextTV.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                {
                    nextTV.setBackgroundResource(R.drawable.active_button_clicked);
                }
                else
                {
                    nextTV.setBackgroundResource(R.drawable.active_button);
                }

                return false;
            }
        });



        backTV = (TextView) findViewById(R.id.backTV);
        backTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPreviousActivity();
            }
        });
        // Same pressed-state handling as the Next button.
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

        fitnessSb = (SeekBar) findViewById(R.id.fitnessSb);
        // If the new value pushes the five-bar total over the limit, the bar is stepped down by
        // one, which fires this listener again until the total fits. With a limit of 10 and the
        // other bars summing to 8, dragging fitness to 5 goes 5, 4, 3, 2 and settles at 2. Only an
        // accepted value updates the label and the remaining count.
        fitnessSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if ((fitnessSb.getProgress() + humanReliabilitySb.getProgress() + collaborationSb.getProgress() + drivingSkillsSb.getProgress() + composureSb.getProgress()) > Settings.getHumanRatingLimit()) {
                    seekBar.setProgress(seekBar.getProgress() - 1);
                } else {
                    fitnessScoreTv.setText("" + progress);
                    correctRating();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        humanReliabilitySb = (SeekBar) findViewById(R.id.humanReliabilitySb);
        // Same budget check and step-back as the fitness bar, for reliability.
        humanReliabilitySb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if ((fitnessSb.getProgress() + humanReliabilitySb.getProgress() + collaborationSb.getProgress() + drivingSkillsSb.getProgress() + composureSb.getProgress()) > Settings.getHumanRatingLimit()) {
                    seekBar.setProgress(seekBar.getProgress() - 1);
                } else {
                    humanReliabilityScoreTv.setText("" + progress);
                    correctRating();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        collaborationSb = (SeekBar) findViewById(R.id.collaborationSb);
        // Same budget check and step-back as the fitness bar, for collaboration.
        collaborationSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if ((fitnessSb.getProgress() + humanReliabilitySb.getProgress() + collaborationSb.getProgress() + drivingSkillsSb.getProgress() + composureSb.getProgress()) > Settings.getHumanRatingLimit()) {
                    seekBar.setProgress(seekBar.getProgress() - 1);
                } else {
                    collaborationScoreTv.setText("" + progress);
                    correctRating();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        drivingSkillsSb = (SeekBar) findViewById(R.id.drivingSkillsSb);
        // Same budget check and step-back as the fitness bar, for driving skills.
        drivingSkillsSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if ((fitnessSb.getProgress() + humanReliabilitySb.getProgress() + collaborationSb.getProgress() + drivingSkillsSb.getProgress() + composureSb.getProgress()) > Settings.getHumanRatingLimit()) {
                    seekBar.setProgress(seekBar.getProgress() - 1);
                } else {
                    drivingSkillsScoreTv.setText("" + progress);
                    correctRating();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        composureSb = (SeekBar) findViewById(R.id.composureSb);
        // Same budget check and step-back as the fitness bar, for composure.
        composureSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if ((fitnessSb.getProgress() + humanReliabilitySb.getProgress() + collaborationSb.getProgress() + drivingSkillsSb.getProgress() + composureSb.getProgress()) > Settings.getHumanRatingLimit()) {
                    seekBar.setProgress(seekBar.getProgress() - 1);
                } else {
                    composureScoreTv.setText("" + progress);
                    correctRating();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The labels are found only after the listeners are attached. The setProgress calls below
        // are what first run those listeners, so they must stay after every bar and label has been
        // looked up.
        fitnessScoreTv = (TextView) findViewById(R.id.fitnessScoreTv);
        humanReliabilityScoreTv = (TextView) findViewById(R.id.humanReliabilityScoreTv);
        collaborationScoreTv = (TextView) findViewById(R.id.collaborationScoreTv);
        drivingSkillsScoreTv = (TextView) findViewById(R.id.drivingSkillsScoreTv);
        composureScoreTv = (TextView) findViewById(R.id.composureScoreTv);

        // A missing driver is created here and named after the current player, or given a fallback
        // name when no player is set.
        if (Settings.driver == null) {
            Settings.driver = new Driver();

            String driverName = Settings.player != null ? Settings.player.getName() : "John Doe";

            Settings.driver.setName(driverName);
        }

        Driver driver = Settings.driver;

        // These three values overwrite whatever the driver held each time this screen is created;
        // the properties screen shows them as 75 %, 50 % and 100 %.
        driver.setVenture(0.75d);
        driver.setHelpfulness(0.5d);
        driver.setPhysicalState(1.0d);

        int fitness = driver.getFitness();
        int driverReliability = driver.getDriverReliability();
        int collaboration = driver.getCollaboration();
        int drivingSkills = driver.getDrivingSkills();
        int composure = driver.getComposure();

        // Bars are loaded one at a time, and any change runs the budget check against the values
        // already in the other bars. As a result, saved ratings that exceed the limit are cut back
        // here.
        this.fitnessSb.setProgress(fitness);
        this.humanReliabilitySb.setProgress(driverReliability);
        this.collaborationSb.setProgress(collaboration);
        this.drivingSkillsSb.setProgress(drivingSkills);
        this.composureSb.setProgress(composure);

        // Refreshes the remaining label once all bars hold their loaded values, whichever
        // listeners actually fired.
        correctRating();
    }


    /**
     * Sums the five bar values and shows the limit minus that sum, clamped to 0 when over. For
     * example, a limit of 10 and a sum of 7 shows the prefix followed by 3.
     */
    private void correctRating()
    {
        int[] ratings = new int[5];
        ratings[0] = this.fitnessSb.getProgress();
        ratings[1] = this.humanReliabilitySb.getProgress();
        ratings[2] = this.collaborationSb.getProgress();
        ratings[3] = this.drivingSkillsSb.getProgress();
        ratings[4] = this.composureSb.getProgress();

        int sum = 0;

        for (int i = 0; i < 5; i++)
        {
            sum += ratings[i];
        }

        String remainingScorePrefix = this.getString(R.string.remaining_scores) + " ";

        if (sum <= Settings.getHumanRatingLimit())
        {
            this.remainingScore.setText(remainingScorePrefix + (Settings.getHumanRatingLimit() - sum));
        }
        else
        {
            this.remainingScore.setText(remainingScorePrefix + "0");
        }
    }


    /**
     * Copies the bars into Settings.driver before leaving; until then the edited ratings exist
     * only in the bars, which are gone once this activity finishes.
     */
    private void startNextActivity()
    {
        Driver driver = Settings.driver;

        driver.setFitness(fitnessSb.getProgress());
        driver.setDriverReliability(humanReliabilitySb.getProgress());
        driver.setCollaboration(collaborationSb.getProgress());
        driver.setDrivingSkills(drivingSkillsSb.getProgress());
        driver.setComposure(composureSb.getProgress());


        final Intent selectVehicleIntent = new Intent(this, SelectVehicleActivity.class);

        // NO_ANIMATION together with overridePendingTransition(0, 0) after finish suppresses the
        // transitions. REORDER_TO_FRONT brings an existing SelectVehicleActivity forward instead
        // of stacking a new one.
        selectVehicleIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        selectVehicleIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(selectVehicleIntent);

        finish();

        overridePendingTransition(0, 0);
    }


    /**
     * Returns to MainActivity without writing the bar values into the driver.
     */
    private void startPreviousActivity()
    {
        final Intent mainMenuIntent = new Intent(this, MainActivity.class);

        mainMenuIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        mainMenuIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(mainMenuIntent);

        finish();

        overridePendingTransition(0, 0);
    }


    /**
     * System Back does not leave directly and super is not called; the layout and a confirmation
     * text go to Settings.confirmQuitWindow instead.
     */
    @Override
    public void onBackPressed()
    {
        Settings.confirmQuitWindow(this.layout, getResources().getString(R.string.confirm_goto_main_menu), this);
    }
}
