/*
 * Sends user feedback made of a name, a phone number and a message. When the host activity is
 * created, it sets the title and loads the stored user record whose id is read from shared
 * preferences under user_id. A tap on the feedback button checks that all three fields are filled.
 * It then sends them with the app version, user id and token on an IO thread. feedbackSubscriber
 * handles the result on the main thread and finishes the activity on success.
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
import com.sytarix.distribution.model.UserInfoData;
import com.sytarix.distribution.network.manager.NetService;
import com.sytarix.distribution.network.scheduler.NetResultFunc;
import com.sytarix.distribution.utils.common.CheckIsNull;
import com.sytarix.distribution.utils.common.GetUserId;
import com.sytarix.distribution.utils.constants.LoadingDic;
import com.sytarix.distribution.utils.constants.ToastDic;
import com.sytarix.distribution.view.common.BaseFragment;
import com.alnora.util.LiSharePreference;
import com.alnora.widget.LiT;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedBackFragment extends BaseFragment {

    @Bind(R.id.edit_name)
    EditText editName;
    @Bind(R.id.edit_phone)
    EditText editPhone;
    @Bind(R.id.edit_msg)
    EditText editMsg;
    @Bind(R.id.feedback)
    Button feedback;


    /**
     * Loaded in initData and used in sendFeedBack only as a null check. Its contents are never
     * read in this class.
     */
    private UserInfoData.UserEntity userEntity;

    /**
     * Dismisses the loading dialog whatever the outcome; onCompleted does nothing.
     */
    Observer<DataNull> feedbackSubscriber = new Observer<DataNull>() {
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
            LiT.ts(ToastDic.FEEDBACK_SUCCESS);
            getActivity().finish();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_feedback, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTitle();
        // initData runs before any click can send, because sendFeedBack skips the request while
        // userEntity is null.
        initData();
    }

    private void initTitle() {
        getActivity().setTitle("\u53cd\u9988");
    }

    private void initData() {
        // The id comes from getInt on the user_id preference. If the lookup yields null, every
        // later send is skipped.
        userEntity = JApplication.getLiteOrm().queryById(LiSharePreference
                .getLiSharePreference(getActivity()).getInt("user_id"), UserInfoData.UserEntity.class);
    }

    @OnClick(R.id.feedback)
    void feedback() {
        // Any one empty field stops the send and passes the incomplete-information message to
        // LiT.ts.
        if (CheckIsNull.editTextIsNull(editName)
                || CheckIsNull.editTextIsNull(editPhone)
                || CheckIsNull.editTextIsNull(editMsg)) {
            LiT.ts(ToastDic.INCOMPLETE_INFORMATION);
        } else {
            sendFeedBack(editName.getText().toString(),
                    editPhone.getText().toString(),
                    editMsg.getText().toString()
            );
        }
    }

    // Sends the feedback; does nothing when no stored user was found
    private void sendFeedBack(String userName, String userTel, String feedBack) {
        if (userEntity != null) {
            showDialog(LoadingDic.LOADING);
            unSubscribe();
            // The user id is read again through GetUserId here rather than taken from userEntity.
            subscription = NetService.getNetApi()
                    .getFeedBack(getResources().getString(R.string.app_version),
                            GetUserId.getUserId(getActivity()),
                            JApplication.get().getToken(),
                            userName,
                            userTel,
                            feedBack)
                    .map(new NetResultFunc<>()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(feedbackSubscriber);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
