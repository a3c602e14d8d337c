// Stand-in for AgentWeb 4.1.x (com.just.agentweb): the UI AgentWeb shows for the page (choice list, messages).
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;
import android.widget.Toast;

public class AgentWebUIControllerImplBase {
    Activity activity;

    public AgentWebUIControllerImplBase() {
    }

    public void onSelectItemsPrompt(WebView view, String url, String[] ways, Handler.Callback callback) {
        // Nothing is shown while activity is unset; this stub's constructor leaves it null and
        // gives no public way to set it, whereas AgentWeb binds the Activity itself.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setItems(ways, (dialog, which) -> {
                    if (callback != null) {
                        Message msg = Message.obtain();
                        msg.what = which;
                        callback.handleMessage(msg);
                    }
                })
                .setOnCancelListener(dialog -> {
                    if (callback != null) {
                        Message msg = Message.obtain();
                        msg.what = -1;
                        callback.handleMessage(msg);
                    }
                })
                .show();
    }

    public void onShowMessage(String message, String intent) {
        if (activity != null && message != null) {
            Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
