/*
 * Run on the UI thread by InteractionManager.showRewardDialog after a successful comment or
 * evaluation. If the reply data has no gold object, a short toast of the hint plus a success
 * suffix is shown. Otherwise a CreateCardSuccessDialog is filled with the score and message, shown
 * after 800 ms and dismissed at 2800 ms.
 */
package me.ixvelin.addWeixin.core;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.dialog.CreateCardSuccessDialog;

class ShowSuccessRunnable implements Runnable {
    final Activity activity;
    final JSONObject extra;
    final String hint;
    final InteractionManager manager;

    ShowSuccessRunnable(InteractionManager interactionManager, JSONObject jsonObject, Activity activity, String s) {
        this.manager = interactionManager;
        this.extra = jsonObject;
        this.activity = activity;
        this.hint = s;
    }

    @Override
    public void run() {
        // extra must not be null; it is the data object of the successful reply.
        JSONObject gold = this.extra.getJSONObject("gold");
        if (gold == null) {
            Toast.makeText(MainActivity.getInstance(), hint + "成功", Toast.LENGTH_SHORT).show();
            return;
        }
        String score = gold.getString("score");
        String message = gold.getString("message");
        final CreateCardSuccessDialog createCardSuccessDialog = new CreateCardSuccessDialog(this.activity);
        createCardSuccessDialog.setAction(score);
        createCardSuccessDialog.setContent(message);
        // Both delays count from the same moment, so the dialog stays up for about 2800 - 800 =
        // 2000 ms; the Handlers bind to the UI thread this runs on.
        new Handler().postDelayed(new ShowDialogRunnable(this, createCardSuccessDialog), 800L);
        new Handler().postDelayed(new DismissDialogRunnable(this, createCardSuccessDialog), 2800L);
    }
}
