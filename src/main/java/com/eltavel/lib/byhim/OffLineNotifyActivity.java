/*
 * Shows a notice that the account has logged in elsewhere, then ends the app session. The dialog
 * is posted 50 ms after onCreate. Confirming it, cancelling it or pressing back all run the same
 * sequence: post ExitAppOk on EventBus, send the exit-app signal, and finish. The exit provider is
 * fetched through ARouter when the activity object is constructed and unregistered in onDestroy.
 */
package com.eltavel.lib.byhim;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.common.byh.service.IExitAppProvider;

import org.greenrobot.eventbus.EventBus;

public class OffLineNotifyActivity extends AppCompatActivity {

    private IExitAppProvider mExitAppProvider;
    public OffLineNotifyActivity() {
        mExitAppProvider = (IExitAppProvider)ARouter.getInstance().build("/exit/app/ExitAppProvider").navigation();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                offLineShow();
            }
        }, 50);
    }

    private void offLineShow() {
        final AlertDialog alertDialog = new AlertDialog
                .Builder(this)
                .setTitle("提示")
                .setMessage("您的帐号已在其它地方登录")
                .setPositiveButton("确定", (dialogInterface, i) -> {
                    EventBus.getDefault().post(new ByhCommEvent.ExitAppOk());
                    sendExitAppReceiver();
                    finish();
                })
                .create();
        // Cancelling the dialog follows the same exit path as the button, so dismissing the notice
        // never leaves this activity open.
        alertDialog.setOnCancelListener(dialogInterface -> {
            EventBus.getDefault().post(new ByhCommEvent.ExitAppOk());
            sendExitAppReceiver();
            finish();
        });
        alertDialog.show();

    }

    /**
     * Pressing back on the activity itself also exits, matching the dialog paths.
     */
    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new ByhCommEvent.ExitAppOk());
        sendExitAppReceiver();
        finish();
    }

    private void sendExitAppReceiver() {
        // From API 26 on, the provider registers its receiver and then sends the signal; older
        // versions send a broadcast with the exitapp action string directly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            mExitAppProvider.registerExitAppReceiver();
            mExitAppProvider.sendExitAppReceiver();
        } else {
            Intent intent = new Intent("com.soldenia.doctor.worktable.exitapp");
            sendBroadcast(intent);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a failed ARouter lookup in the constructor.
        if(mExitAppProvider != null){
            mExitAppProvider.unRegisterExitAppReceiver();
        }
    }
}
