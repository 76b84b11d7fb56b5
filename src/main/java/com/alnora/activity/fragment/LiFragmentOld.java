/*
 * Base fragment that gives subclasses a full-screen loading overlay with a retry button and a
 * modal loading dialog. onActivityCreated builds both views and the dialog before calling the
 * subclass hook, so every show, dismiss and error method depends on it having run. The overlay is
 * attached to the host Activity's content on the first showLoading, faded out and hidden by
 * dismissLoading, and switched to an error state by errorLoading, whose retry click goes to the
 * listener given through setOnLiFragmentAgain. onDestroy dismisses the dialog and drops the view
 * references.
 */
package com.alnora.activity.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnora.R;
import com.alnora.listener.OnLiFragmentAgainOld;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Describe:
 * 带加载窗口和加载对话框的Fragment基类
 * <p>
 * 继承LiFragmentOld实现，以下方法须在onLiActivityCreated中或之后调用，加载窗口才已初始化
 */
public abstract class LiFragmentOld extends Fragment
{
    /**
     * Host context, stored in onAttach; null before the fragment is attached.
     */
    public Context context;

    private View viewLoading;
    private TextView txMsgLoading;
    private Button btnAgainLoading;
    private AVLoadingIndicatorView avLoadingIndicatorView;
    /**
     * Fill-parent in both directions, so the overlay covers the whole content area it is added to.
     */
    private RelativeLayout.LayoutParams layoutParams;
    private View viewDialogLoading;
    private TextView txMsgDialogLoading;
    private AlertDialog dialogLoading;
    private OnLiFragmentAgainOld onLiFragmentAgain;
    /**
     * Most recent fade started by dismissLoading, kept so showLoading can cancel it.
     */
    private ObjectAnimator fadeLoading;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        // The loading views are built here, so every loading method below needs this callback to
        // have run first.
        super.onActivityCreated(savedInstanceState);

        initView(getActivity());
        // Runs after initView, so the subclass hook may already call showLoading, errorLoading or
        // showDialog.
        onLiActivityCreated(savedInstanceState);
    }

    /**
     * 继承LiFragmentOld的子类在此完成初始化，加载窗口此时已创建
     *
     * @param savedInstanceState
     */
    protected abstract void onLiActivityCreated(Bundle savedInstanceState);

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        this.context = context;
    }

    /**
     * Passing a non-null root makes inflate attach the layout to the new LinearLayout and return
     * that wrapper, so viewLoading and viewDialogLoading are wrappers with no parent until added,
     * and findViewById searches inside them.
     */
    private void initView(Activity activity)
    {
        // 界面加载使用
        viewLoading = LayoutInflater.from(activity).inflate(R.layout.loading, new LinearLayout(activity));
        viewDialogLoading = LayoutInflater.from(activity).inflate(R.layout.loading_dialog, new LinearLayout(activity));
        dialogLoading = new AlertDialog.Builder(activity).create();
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);

        txMsgLoading = (TextView) viewLoading.findViewById(R.id.msg);
        txMsgDialogLoading = (TextView) viewDialogLoading.findViewById(R.id.msg);
        btnAgainLoading = (Button) viewLoading.findViewById(R.id.again);
        avLoadingIndicatorView = (AVLoadingIndicatorView) viewLoading.findViewById(R.id.loading);
        dialogLoading.setView(viewDialogLoading);
        // Taps outside the dialog do nothing; only the back key handled below, or code, closes it.
        dialogLoading.setCanceledOnTouchOutside(false);
        dialogLoading.setOnKeyListener(new DialogInterface.OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
            {
                boolean isKey = false;
                // Back hides the dialog and returns true to consume the key; any other key returns
                // false and keeps its default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK)
                {
                    dialogLoading.hide();
                    isKey = true;
                }

                return isKey;
            }
        });
    }

    /**
     * 展示加载窗口
     *
     * @param msg
     */
    public void showLoading(@NonNull String msg)
    {
        txMsgLoading.setText(msg);
        // viewLoading is added to the Activity content once; a later call stops a running fade and
        // shows it again.
        if (fadeLoading != null)
        {
            fadeLoading.cancel();
        }
        // Cancelling an Animator also runs onAnimationEnd, which sets the view GONE, so alpha and
        // visibility are restored only after the cancel.
        viewLoading.setAlpha(1f);
        viewLoading.setVisibility(View.VISIBLE);
        if (viewLoading.getParent() == null)
        {
            getActivity().addContentView(viewLoading, layoutParams);
        }
    }

    /**
     * 隐藏窗口
     */
    public void dismissLoading()
    {
        // This fades the view out over 1000 ms and then sets it GONE; showLoading resets alpha.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(viewLoading, "alpha", 1f, 0f).setDuration(1000);
        objectAnimator.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {

            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                viewLoading.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }
        });
        fadeLoading = objectAnimator;
        objectAnimator.start();
    }

    /**
     * 当网络请求异常则提示错误信息，重试按钮显示
     *
     * @param msg
     */
    public void errorLoading(@NonNull final String msg)
    {
        // Each call replaces the retry click listener with a new one that captures this msg.
        txMsgLoading.setText(msg);
        avLoadingIndicatorView.setVisibility(View.GONE);
        btnAgainLoading.setVisibility(View.VISIBLE);
        btnAgainLoading.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The listener is called with no null check, so setOnLiFragmentAgain must have
                // been called before the retry button can be tapped; after it returns, the overlay
                // goes back to the spinner state with the same error text.
                onLiFragmentAgain.onAgain(v);

                txMsgLoading.setText(msg);
                avLoadingIndicatorView.setVisibility(View.VISIBLE);
                btnAgainLoading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 展示对话框
     */
    public void showDialog(@NonNull String msg)
    {
        txMsgDialogLoading.setText(msg);
        dialogLoading.show();
    }

    /**
     * 隐藏窗口
     */
    public void dismissDialog()
    {
        // Guarded so calling this while the dialog is not showing does nothing.
        if (dialogLoading.isShowing())
        {
            dialogLoading.dismiss();
        }
    }

    /**
     * 设置重试
     */
    public void setOnLiFragmentAgain(OnLiFragmentAgainOld onLiFragmentAgain)
    {
        this.onLiFragmentAgain = onLiFragmentAgain;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        // The dialog is dismissed before the fragment goes; once viewLoading is cleared,
        // showLoading and dismissLoading must not be called, since both use it.
        dialogLoading.dismiss();
        viewDialogLoading = viewLoading = null;
        super.onDestroy();
    }

}
