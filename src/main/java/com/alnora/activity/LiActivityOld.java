/*
 * Abstract base activity with two loading UIs: a full-screen overlay added over the content, with
 * a spinner and a retry button, and a modal dialog. onCreate registers the instance with
 * LiApplication, builds both UIs in initView and only then calls the subclass's onLiCreate, so
 * subclasses may use the loading methods from there. The overlay moves between showLoading, the
 * fade started by dismissLoading and the retry state set by errorLoading; fadeLoading links a fade
 * to the next showLoading so it can be cut short. onDestroy unregisters the activity, dismisses
 * the dialog and drops the view references.
 */
package com.alnora.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnora.R;
import com.alnora.application.LiApplication;
import com.alnora.listener.OnLiActivityAgainOld;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class LiActivityOld extends AppCompatActivity {

    private View viewLoading;

    private View viewDialogLoading;

    private TextView txMsgLoading;

    private TextView txMsgDialogLoading;

    private AlertDialog dialogLoading;

    private AVLoadingIndicatorView avLoadingIndicatorView;

    private RelativeLayout.LayoutParams layoutParams;

    /**
     * Receives retry clicks from the button shown by errorLoading; it must be set through
     * setOnLiActivityAgain before that button is clicked, since the click handler calls it
     * directly.
     */
    private OnLiActivityAgainOld onLiActivityAgain;

    private Button btnAgainLoading;

    private ObjectAnimator fadeLoading;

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
        onLiCreate(savedInstanceState);
    }

    protected abstract void onLiCreate(Bundle savedInstanceState);

    private void initView() {

        // Both layouts are inflated into fresh LinearLayout roots, so each field holds the
        // wrapper; the overlay wrapper has no parent until showLoading adds it.
        viewLoading = LayoutInflater.from(this).inflate(R.layout.loading, new LinearLayout(this));

        viewDialogLoading = LayoutInflater.from(this).inflate(R.layout.loading_dialog, new LinearLayout(this));

        dialogLoading = new AlertDialog.Builder(this).create();

        // Match-parent in both directions so the overlay covers the whole content area.
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);

        txMsgLoading = (TextView) viewLoading.findViewById(R.id.msg);
        txMsgDialogLoading = (TextView) viewDialogLoading.findViewById(R.id.msg);

        btnAgainLoading = (Button) viewLoading.findViewById(R.id.again);

        avLoadingIndicatorView = (AVLoadingIndicatorView) viewLoading.findViewById(R.id.loading);

        dialogLoading.setView(viewDialogLoading);
        dialogLoading.setCanceledOnTouchOutside(false);
        dialogLoading.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialogLoading.hide();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    public void showLoading(@NonNull String msg) {
        txMsgLoading.setText(msg);
        // Adds the overlay once; a later call stops a running fade and shows it again.
        if (fadeLoading != null) {
            // Cancelling also delivers onAnimationEnd, which sets the view GONE, so alpha and
            // visibility must be restored after this call, not before; e.g. a showLoading 400 ms
            // into the fade ends with the overlay fully opaque and visible.
            fadeLoading.cancel();
        }
        viewLoading.setAlpha(1);
        viewLoading.setVisibility(View.VISIBLE);
        if (viewLoading.getParent() == null) {
            addContentView(viewLoading, layoutParams);
        }
    }

    public void dismissLoading() {
        // Fades alpha from 1 to 0 over 1000 ms and only then marks the view GONE; the view stays
        // attached, so showLoading can bring it back without adding it again.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(viewLoading, "alpha", 1, 0).setDuration(1000);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                viewLoading.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        fadeLoading = objectAnimator;
        objectAnimator.start();
    }

    /**
     * Switches the overlay to its error state, with the spinner hidden and the retry button shown.
     * A click runs the listener, then brings back the spinner and hides the button, while the text
     * keeps msg.
     */
    public void errorLoading(@NonNull final String msg) {
        txMsgLoading.setText(msg);
        avLoadingIndicatorView.setVisibility(View.GONE);
        btnAgainLoading.setVisibility(View.VISIBLE);
        btnAgainLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLiActivityAgain.onAgain(view);
                txMsgLoading.setText(msg);
                avLoadingIndicatorView.setVisibility(View.VISIBLE);
                btnAgainLoading.setVisibility(View.GONE);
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

    public void setOnLiActivityAgain(OnLiActivityAgainOld onLiActivityAgain) {
        this.onLiActivityAgain = onLiActivityAgain;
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
        dialogLoading.dismiss();
        viewLoading = null;
        viewDialogLoading = null;
        super.onDestroy();
    }
}
