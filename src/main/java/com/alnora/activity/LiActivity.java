/*
 * Base activity that registers each instance with LiApplication on creation and removes it on
 * destruction, and gives subclasses a modal loading dialog. onCreate must run before showDialog or
 * dismissDialogLoading, because initView builds the dialog and its message view there; showDialog
 * sets the text and shows the dialog, dismissDialogLoading hides it.
 */
package com.alnora.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.R;
import com.alnora.application.LiApplication;

public class LiActivity extends AppCompatActivity {

    private View viewDialogLoading;

    private TextView txMsgDialogLoading;

    private AlertDialog dialogLoading;

    public LiApplication liApplication;

    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        liApplication = LiApplication.getAppLiApplication();
        liApplication.setContext(context);
        liApplication.addActivity(this);
        initView();
    }

    private void initView() {
        // inflate with a non-null root attaches the layout to the new LinearLayout and returns
        // that wrapper, so findViewById below searches inside it.
        viewDialogLoading = LayoutInflater.from(this).inflate(R.layout.loading_dialog, new LinearLayout(this));
        dialogLoading = new AlertDialog.Builder(this).create();
        txMsgDialogLoading = (TextView) viewDialogLoading.findViewById(R.id.msg);
        dialogLoading.setView(viewDialogLoading);
        dialogLoading.setCanceledOnTouchOutside(false);
        dialogLoading.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Back is consumed and only hides the dialog, so it does not reach the activity
                // while loading is shown.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialogLoading.hide();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    public void showDialog(@NonNull String msg) {
        txMsgDialogLoading.setText(msg);
        dialogLoading.show();
    }

    public void dismissDialogLoading() {
        if (dialogLoading.isShowing()) {
            dialogLoading.hide();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        liApplication.delActivity(this);
        // hide keeps the dialog's window for reuse by the next show; dismiss here removes it
        // before the activity goes away.
        dialogLoading.dismiss();
        viewDialogLoading = null;
        super.onDestroy();
    }

}
