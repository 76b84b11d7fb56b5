/*
 * Collects a name, a phone number and two payment fields and submits them as account settings. A
 * tap on the account button runs setAccount, which checks that all four fields are filled. If they
 * are, account builds a signed parameter list and sends the request on an IO thread. The shared
 * accountSubscriber gets the result on the main thread. It dismisses the loading dialog, then
 * either passes on the error message or finishes the host activity.
 */
package com.sytarix.distribution.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytarix.distribution.R;
import com.sytarix.distribution.app.JApplication;
import com.sytarix.distribution.model.DataNull;
import com.sytarix.distribution.network.manager.NetService;
import com.sytarix.distribution.network.scheduler.NetResultFunc;
import com.sytarix.distribution.utils.common.CheckIsNull;
import com.sytarix.distribution.utils.common.GetSign;
import com.sytarix.distribution.utils.common.GetUserId;
import com.sytarix.distribution.utils.constants.LoadingDic;
import com.sytarix.distribution.utils.constants.ToastDic;
import com.sytarix.distribution.view.common.BaseFragment;
import com.alnora.util.LiDate;
import com.alnora.widget.LiT;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccountFragment extends BaseFragment {

    @Bind(R.id.edit_name)
    EditText editName;
    @Bind(R.id.edit_phone)
    EditText editPhone;
    @Bind(R.id.edit_pay_num)
    EditText editPayNum;
    @Bind(R.id.edit_pay_name)
    EditText editPayName;
    @Bind(R.id.account)
    Button account;

    /**
     * A single field, so every request reuses the same observer. Only onError and onNext act, and
     * both dismiss the dialog that account opened.
     */
    Observer<DataNull> accountSubscriber = new Observer<DataNull>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            dismissDialog();
            LiT.ts(e.getMessage());
        }

        @Override
        public void onNext(DataNull dataNull) {
            dismissDialog();
            LiT.ts(ToastDic.ACCOUNT_SUCCESS);
            // On success the whole host activity closes, not just this fragment.
            getActivity().finish();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_account, container, false);
        // Binding is done against the inflated view rather than the activity, because the bound
        // fields live in this fragment's layout. onDestroyView undoes it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the host activity has been created, so getActivity is available for setting
        // the title.
        initTitle();
    }

    private void initTitle() {
        // Sets a fixed title on the host activity.
        getActivity().setTitle("\u8d26\u6237\u8bbe\u7f6e");
    }

    @OnClick(R.id.account)
    void setAccount() {
        // The check stops at the first empty field, so no request goes out unless all four fields
        // are filled.
        if (CheckIsNull.editTextIsNull(editName)
                || CheckIsNull.editTextIsNull(editPhone)
                || CheckIsNull.editTextIsNull(editPayNum)
                || CheckIsNull.editTextIsNull(editPayName)) {
            LiT.ts(ToastDic.INCOMPLETE_INFORMATION);
        } else {
            account(
                    editName.getText().toString(),
                    editPhone.getText().toString(),
                    editPayNum.getText().toString(),
                    editPayName.getText().toString()
            );
        }
    }

    private void account(String name, String phone, String payNum, String payName) {
        List<String> list = new ArrayList<>();
        // The timestamp is taken once and used both in the signed list and in the request, so the
        // two always carry the same value.
        String time = LiDate.getCustomTime("yyyyMMddHHmmss");
        list.add("v=" + getResources().getString(R.string.app_version));
        list.add("userId=" + GetUserId.getUserId(getActivity()));
        list.add("token=" + JApplication.get().getToken());
        list.add("nick=" + name);
        list.add("phone=" + phone);
        // The pay-number field goes under alipayName and the pay-name field under alipayCnName.
        // This matches the order of the payNum and payName arguments passed to getAccount below.
        list.add("alipayName=" + payNum);
        list.add("alipayCnName=" + payName);
        list.add("timeStamp=" + time);
        // The sign is computed from exactly the key=value strings above and is passed as the last
        // argument of the request.
        String sign = GetSign.getSign(list);
        showDialog(LoadingDic.LOADING);
        // Runs before subscription is replaced with the new request.
        unSubscribe();
        // The response passes through NetResultFunc before it reaches accountSubscriber as a
        // DataNull. The network work runs on the IO scheduler and the observer runs on the main
        // thread, where it touches the dialog and the activity.
        subscription = NetService.getDrpNetApi().getAccount(
                getResources().getString(R.string.app_version),
                GetUserId.getUserId(getActivity()),
                JApplication.get().getToken(),
                name,
                phone,
                payNum,
                payName,
                time,
                sign)
                .map(new NetResultFunc<>()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(accountSubscriber);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references once the view is gone, while the fragment object itself may
        // still exist.
        ButterKnife.unbind(this);
    }
}
