/*
 * Shows the signed-in user's avatar and nickname from a locally cached user row and lets the user
 * change either one on the server. Tapping the avatar offers camera or album. The chosen option
 * asks for a permission, and MPermissions routes the result to the grant or denied methods. A
 * granted request opens GalleryFinal, whose callback encodes the picked photo and uploads it.
 * Tapping the nickname opens an input dialog unless the cached row forbids a change, then uploads
 * the text. Both uploads share the subscription field, run on an IO thread, and on success update
 * the cached row and the visible view on the main thread.
 */
package com.sytarix.distribution.view.fragment;

import android.Manifest.permission;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.sytarix.distribution.R;
import com.sytarix.distribution.app.JApplication;
import com.sytarix.distribution.model.ChangeUserImage;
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
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyFragment extends BaseFragment {
    /**
     * 选择头像来源对话框的选项
     */
    String[] changeImage = new String[]{"拍照", "相册"};
    /**
     * These request codes must match the codes MyFragment$$PermissionProxy switches on: 1000 for
     * camera and 1002 for storage, while 1001 is only passed to GalleryFinal for the album.
     */
    private static final int REQUEST_CODE_SDCARD = 1002;
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    @Bind(R.id.header_image)
    CircleImageView headerImage;
    @Bind(R.id.nickname)
    TextView nickname;
    /**
     * Holds the last nickname shown or sent; upNickNameData sets it before the reply so
     * nicknameSubscriber can store and display it.
     */
    private String nickName;
    /**
     * The cached user row loaded by initData is null when no row matches the stored id, and the
     * cache updates below are then skipped.
     */
    private UserInfoData.UserEntity userEntity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views are already bound in onCreateView, so initData can fill them here.
        initData();
    }

    private void initData() {
        // The id comes from shared preferences and selects the LiteOrm row; if no row has that id,
        // the views keep their layout defaults.
        int userId = LiSharePreference.getLiSharePreference(getActivity()).getInt("user_id");
        userEntity = JApplication.getLiteOrm().queryById(userId, UserInfoData.UserEntity.class);
        if (userEntity != null) {
            if (!CheckIsNull.strIsNull(userEntity.getAvatarImg())) {
                Glide.with(this).load(userEntity.getAvatarImg()).crossFade().into(headerImage);
            }
            // When the nickname is empty the user name is shown instead, and nickName then records
            // that shown text.
            if (CheckIsNull.strIsNull(userEntity.getNickName())) {
                nickname.setText(userEntity.getUserName());
            } else {
                nickname.setText(userEntity.getNickName());
            }
            nickName = nickname.getText().toString();
        }
    }

    @OnClick({R.id.header_image,
            R.id.nickname})
    void changeMyInfo(View v) {
        // Both bound views share this handler, so the view id picks the branch.
        switch (v.getId()) {
            case R.id.header_image:
                AlertDialog changeImageDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("更新头像")
                        .setItems(changeImage, (dialog, which) -> {
                            // Item 0 is the first option in changeImage and asks for the camera;
                            // any other item asks for storage so the user can pick from the album.
                            if (which == 0) {
                                MPermissions.requestPermissions(this, REQUEST_CODE_CAMERA, permission.CAMERA);
                            } else {
                                MPermissions.requestPermissions(this, REQUEST_CODE_SDCARD, permission.WRITE_EXTERNAL_STORAGE);
                            }
                        })
                        .create();
                changeImageDialog.show();
                break;
            case R.id.nickname:
                // A value of 0 means the server no longer allows a nickname change; it is set to 0
                // after a successful change. Without a cached row the server decides.
                if (userEntity != null && userEntity.getCouldUpdateNick() == 0) {
                    LiT.ts(ToastDic.NICKNAME_UPDATA_NO);
                } else {
                    View nickNameView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_change_nickname, null);
                    EditText editText = (EditText) nickNameView.findViewById(R.id.edit_text);
                    AlertDialog changeNickNameDialog = new AlertDialog.Builder(getActivity())
                            .setTitle("更新昵称")
                            .setView(nickNameView)
                            .setPositiveButton("确定", (dialog, which) -> {
                                // Empty input closes the dialog without sending anything.
                                if (!CheckIsNull.editTextIsNull(editText))
                                    upNickNameData(editText.getText().toString());
                            })
                            .setNegativeButton("取消", (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .create();
                    changeNickNameDialog.show();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions matches the request code and, through MyFragment$$PermissionProxy, calls
        // the annotated grant or denied method below; for example, code 1002 granted leads to
        // requestSdcardSuccess.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @SuppressWarnings("unused")
    @PermissionGrant(REQUEST_CODE_SDCARD)
    public void requestSdcardSuccess() {
        // The album opens under code 1001 with a single-selection picker; the shared callback
        // ignores the code, so camera and album results are handled the same way.
        GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, galleryResultCallback);
    }

    @PermissionDenied(REQUEST_CODE_SDCARD)
    public void requestSdcardFailed() {
        LiT.ts(ToastDic.SDCARD_ERROR);
    }

    @SuppressWarnings("unused")
    @PermissionGrant(REQUEST_CODE_CAMERA)
    public void requestCAMERASuccess() {
        GalleryFinal.openCamera(REQUEST_CODE_CAMERA, galleryResultCallback);
    }

    @PermissionDenied(REQUEST_CODE_CAMERA)
    public void requestCAMERAFailed() {
        LiT.ts(ToastDic.CAMERA_ERROR);
    }

    private GalleryFinal.OnHanlderResultCallback galleryResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                try {
                    // The last entry in the list is used; an empty list throws here and is caught
                    // below, which shows the image error toast.
                    String photoPath = resultList.get(resultList.size() - 1).getPhotoPath();
                    FileInputStream fileInputStream = new FileInputStream(photoPath);
                    Bitmap bitmap = BitmapFactory.decodeStream(fileInputStream);
                    fileInputStream.close();
                    // A file that does not decode is not uploaded.
                    if (bitmap == null) {
                        LiT.ts(ToastDic.IMAGE_DATA_ERROR);
                        return;
                    }
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    // The decoded bitmap is re-encoded as JPEG at quality 80 and then as Base64
                    // text, which the upload sends along with the format name JPEG.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                    String data = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
                    upImageData(data);
                } catch (Exception e) {
                    LiT.ts(ToastDic.IMAGE_DATA_ERROR);
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // GalleryFinal's own message is shown as is.
            LiT.ts(errorMsg);
        }
    };

    private void upImageData(String data) {
        // The loading dialog opened here is closed by onNext or onError of imageSubscriber.
        showDialog(LoadingDic.LOADING);
        // This runs before the shared subscription field is overwritten by this request.
        unSubscribe();
        // The request sends the app version, user id, token and Base64 data. NetResultFunc maps
        // the reply to ChangeUserImage, the call runs on an IO thread, and results arrive on the
        // main thread.
        subscription = NetService.getNetApi().getChangeUserImage(
                getResources().getString(R.string.app_version),
                GetUserId.getUserId(getActivity()),
                JApplication.get().getToken(),
                data,
                "JPEG"
                )
                .map(new NetResultFunc<ChangeUserImage>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(imageSubscriber);
    }

    private Observer<ChangeUserImage> imageSubscriber = new Observer<ChangeUserImage>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // Any network or mapping error closes the loading dialog and shows the error message.
            dismissDialog();
            LiT.ts(e.getMessage());
        }

        @Override
        public void onNext(ChangeUserImage data) {
            dismissDialog();
            LiT.ts(ToastDic.CHANGE_SUCCESS);
            // The cached row, if any, is updated only after the server confirms, so a failed
            // upload leaves the old avatar.
            if (userEntity != null) {
                userEntity.setAvatarImg(data.getAvatarImg());
                JApplication.getLiteOrm().update(userEntity);
            }
            // The view loads the address from the reply, not the local photo, even when no cached
            // row exists.
            Glide.with(getActivity()).load(data.getAvatarImg()).crossFade().into(headerImage);
        }
    };

    private void upNickNameData(String s) {
        showDialog(LoadingDic.LOADING);
        unSubscribe();
        // Follows the same flow as upImageData: it sends the app version, user id, token and new
        // nickname, maps the reply with NetResultFunc on an IO thread and delivers it on the main
        // thread.
        subscription = NetService.getNetApi().getChangeNickName(
                getResources().getString(R.string.app_version),
                GetUserId.getUserId(getActivity()),
                JApplication.get().getToken(),
                s
        ).map(new NetResultFunc<DataNull>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(nicknameSubscriber);
        // This is set right after subscribing, and any reply is delivered later on the main
        // thread, so onNext reads the text just sent.
        nickName = s;
    }

    private Observer<DataNull> nicknameSubscriber = new Observer<DataNull>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            dismissDialog();
            LiT.ts(e.getMessage());
        }

        @Override
        public void onNext(DataNull data) {
            dismissDialog();
            LiT.ts(ToastDic.CHANGE_SUCCESS);
            if (userEntity != null) {
                userEntity.setNickName(nickName);
                // A value of zero blocks the next nickname change in changeMyInfo.
                userEntity.setCouldUpdateNick(0);
                JApplication.getLiteOrm().update(userEntity);
            }
            // The label is updated even when no cached row exists.
            nickname.setText(nickName);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears headerImage and nickname through the view binder once the view is gone.
        ButterKnife.unbind(this);
    }
}
