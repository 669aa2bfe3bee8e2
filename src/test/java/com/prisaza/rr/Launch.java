package com.prisaza.rr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the game in its host: resolves the manifest's MAIN/LAUNCHER activity as Android does,
 * launches it, and prints each screen it reaches. Run with: mvn -B -q test -Dtest=Launch
 */
public class Launch extends GameTest {
    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> first = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        Activity screen = launch(first, launcher);
        System.out.println("Launched " + first.getSimpleName());
        // The loading screen waits 3 seconds before it goes on.
        Thread.sleep(3000);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
        System.out.println("Reached " + started[0].getComponent().getShortClassName());
    }
}
