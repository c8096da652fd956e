/*
 * An activity with no behaviour of its own.
 */
package me.ixvelin.addWeixin.camera;

import android.app.Activity;

public class RecorderActivity5plus extends Activity {
        

}
