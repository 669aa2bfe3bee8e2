/*
 * Shows the static credits layout full screen with no title bar. Its only controls are a back
 * label and the system back button, and both return to MainActivity without animation.
 */
package com.prisaza.rr.layouts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prisaza.rr.R;

public class CreditsActivity extends AppCompatActivity {
    final Context context = this;
    private TextView backTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.credits);

        backTV = (TextView) findViewById(R.id.backTV);
        backTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPreviousActivity();
            }
        });
        // Pressed background on ACTION_DOWN, normal background on any other action. Returning
        // false lets the click listener still run.
        backTV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    backTV.setBackgroundResource(R.drawable.active_button_clicked);
                } else {
                    backTV.setBackgroundResource(R.drawable.active_button);
                }
                return false;
            }
        });
    }

    /**
     * The system back button is routed to the same return path as the back label.
     */
    @Override
    public void onBackPressed() {
        startPreviousActivity();
    }

    /**
     * REORDER_TO_FRONT reuses an existing MainActivity instead of stacking a new one. finish and
     * overridePendingTransition(0, 0) close this screen with no transition animation.
     */
    private void startPreviousActivity() {
        Intent previousActivity = new Intent(CreditsActivity.this, MainActivity.class);
        previousActivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        previousActivity.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(previousActivity);
        finish();
        overridePendingTransition(0, 0);
    }
}
