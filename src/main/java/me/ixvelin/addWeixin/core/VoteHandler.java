/*
 * Handler behind InteractionManager's delayed UI work and votes. Message 1 hides the shared
 * loading dialog and message 2 shows it. Message 3 sends a vote request for the feed id in obj,
 * with arg1 choosing the kind of vote.
 */
package me.ixvelin.addWeixin.core;

import android.os.Handler;
import android.os.Message;

import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.api.ApiRequest;

class VoteHandler extends Handler {
    final InteractionManager manager;

    VoteHandler(InteractionManager interactionManager) {
        this.manager = interactionManager;
    }

    @Override
    public void handleMessage(final Message message) {
        // Messages 1 and 2 are ignored when no loading dialog exists yet.
        switch (message.what) {
            case 1:
                if (manager.loadingDialog != null) {
                    this.manager.loadingDialog.hide();
                    return;
                }
                break;
            case 2:
                if (manager.loadingDialog != null) {
                    this.manager.loadingDialog.show();
                    return;
                }
                break;
            case 3: {
                final String str = (String)message.obj;
                // arg1 1 adds "zan"; 2 adds "cai" only for an id that is not blacklisted; 3
                // removes "zan"; 4 removes "cai" only for a blacklisted id. Any other value sends
                // nothing.
                switch (message.arg1) {
                    case 1: {
                        final ApiRequest forMethod = ApiRequest.forMethod(ApiMethod.vote_add);
                        forMethod.putParam("id", str);
                        forMethod.putParam("type", "zan");
                        // The reply reaches InteractionManager.onSuccess, which posts no event for
                        // vote methods.
                        this.manager.requestManager.send(forMethod);
                        break;
                    }
                    case 2: {
                        if (UserManager.isBlacklisted(str)) {
                            break;
                        }
                        final ApiRequest forMethod2 = ApiRequest.forMethod(ApiMethod.vote_add);
                        forMethod2.putParam("id", str);
                        forMethod2.putParam("type", "cai");
                        this.manager.requestManager.send(forMethod2);
                        break;
                    }
                    case 3: {
                        final ApiRequest forMethod3 = ApiRequest.forMethod(ApiMethod.vote_del);
                        forMethod3.putParam("id", str);
                        forMethod3.putParam("type", "zan");
                        this.manager.requestManager.send(forMethod3);
                        break;
                    }
                    case 4: {
                        if (!UserManager.isBlacklisted(str)) {
                            break;
                        }
                        final ApiRequest forMethod4 = ApiRequest.forMethod(ApiMethod.vote_del);
                        forMethod4.putParam("id", str);
                        forMethod4.putParam("type", "cai");
                        this.manager.requestManager.send(forMethod4);
                        break;
                    }
                }
                return;
            }
        }
    }
}
