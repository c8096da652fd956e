package me.ixvelin.addWeixin.core;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import com.a.a.e;
import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.dialog.CreateCardSuccessDialog;

class ShowSuccessRunnable implements Runnable {
    final Activity activity;
    final e extra;
    final String hint;
    final InteractionManager manager;

    ShowSuccessRunnable(InteractionManager interactionManager, e jsonObject, Activity activity, String s) {
        this.manager = interactionManager;
        this.extra = jsonObject;
        this.activity = activity;
        this.hint = s;
    }

    @Override
    public void run() {
        e gold = this.extra.d("gold");
        if (gold == null) {
            Toast.makeText(MainActivity.getInstance(), hint + "成功", Toast.LENGTH_SHORT).show();
            return;
        }
        String score = gold.l("score");
        String message = gold.l("message");
        final CreateCardSuccessDialog createCardSuccessDialog = new CreateCardSuccessDialog(this.activity);
        createCardSuccessDialog.setAction(score);
        createCardSuccessDialog.setContent(message);
        new Handler().postDelayed(new ShowDialogRunnable(this, createCardSuccessDialog), 800L);
        new Handler().postDelayed(new DismissDialogRunnable(this, createCardSuccessDialog), 2800L);
    }
}
