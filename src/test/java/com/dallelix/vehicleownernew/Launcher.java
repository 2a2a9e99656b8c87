/*
 * A JUnit entry point that runs the app once under Robolectric. It resolves the package's launch
 * intent and takes that activity through its full start lifecycle. It then waits on the main
 * looper until a view with the title id appears. Last, it walks the window's view tree and prints
 * the text of every visible TextView, one per line.
 */
package com.dallelix.vehicleownernew;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command's launcher, not a test: starts the manifest's launcher activity in the host,
 * lets the grid fill from the data server, and prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        // Taking the launcher from the package manager, rather than naming a class, keeps this
        // working if the manifest's launcher activity changes.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // The result is ignored, so if no title appears within ten seconds the screen is printed
        // as it stands.
        Host.idleUntil(() -> activity.findViewById(R.id.title) != null);
        print(activity.getWindow().getDecorView());
    }

    /**
     * The walk is depth-first in child order; isShown skips views hidden directly or through an
     * ancestor.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
