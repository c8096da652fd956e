/*
 * Splash screen that shows its layout and, one second later, runs WelcomeLaunchRunnable to choose
 * and open the next screen.
 */
package me.ixvelin.addWeixin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import me.ixvelin.addWeixin.R;

public class WelcomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        new Handler().postDelayed(new WelcomeLaunchRunnable(this), 1000);
    }

}
