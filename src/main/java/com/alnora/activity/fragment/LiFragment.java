/*
 * Gives subclasses a modal loading dialog. onActivityCreated builds it once the host activity
 * exists, showDialog sets its message and shows it, dismissDialog closes it only while it is
 * showing, and onDestroy dismisses it along with the fragment. Both fields stay null until
 * onActivityCreated has run, so showDialog and dismissDialog must only be called after that point.
 */
package com.alnora.activity.fragment;

import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.R;

/**
 * Describe:
 * 带加载对话框的Fragment基类，对话框在onActivityCreated中创建
 */
public class LiFragment extends Fragment
{
    private TextView txMsgDialogLoading;
    private AlertDialog dialogLoading;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Because the root is not null, inflate attaches the layout to the new LinearLayout and
        // returns that LinearLayout, which becomes the dialog's view; findViewById still reaches
        // msg inside it.
        View viewDialogLoading = LayoutInflater.from(getActivity()).inflate(R.layout.loading_dialog, new LinearLayout(getActivity()));
        dialogLoading = new AlertDialog.Builder(getActivity()).create();
        txMsgDialogLoading = (TextView) viewDialogLoading.findViewById(R.id.msg);
        dialogLoading.setView(viewDialogLoading);
        dialogLoading.setCanceledOnTouchOutside(false);
        // Back hides the dialog and consumes the key with true, so the press never reaches the
        // activity behind it; every other key returns false and keeps its normal handling.
        dialogLoading.setOnKeyListener(new DialogInterface.OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
            {
                // 返回键只隐藏对话框
                if (keyCode == KeyEvent.KEYCODE_BACK)
                {
                    dialogLoading.hide();
                    return true;
                }
                return false;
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
     * 隐藏对话框
     */
    public void dismissDialog()
    {
        if (dialogLoading.isShowing())
        {
            dialogLoading.dismiss();
        }
    }

    @Override
    public void onDestroy()
    {
        // The null check covers a fragment destroyed before onActivityCreated created the dialog.
        if (dialogLoading != null)
        {
            dialogLoading.dismiss();
        }
        super.onDestroy();
    }
}
