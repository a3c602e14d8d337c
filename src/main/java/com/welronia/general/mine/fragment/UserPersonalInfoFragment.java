/*
 * Shows the signed-in user's avatar, nickname, gender, profession and address, and lets the user
 * replace the avatar or open an edit page for each other field. The displayed values are read from
 * UserSession: each user info emission from the view model is saved there and then redrawn by
 * refreshUserInfo. Changing the avatar runs a chain: permission request, image picker under
 * request code 501, onActivityResult choosing a file path, uploadAvatar, then updateUserInfo with
 * the uploaded URL. A "200" update result triggers a fresh loadUserInfo. A PersonalInfoEditEvent,
 * posted by the edit pages after a save, triggers the same reload.
 */
package com.welronia.general.mine.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import io.reactivex.functions.Consumer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welronia.general.common.event.PersonalInfoEditEvent;
import com.welronia.general.common.imageloader.ImageLoaderClient;
import com.welronia.general.common.util.GlideEngine;
import com.welronia.general.common.util.ToastUtil;
import com.welronia.general.commonbiz.http.object.dto.UserCommonResponseDTO;
import com.welronia.general.commonbiz.http.object.vo.UserInfoVo;
import com.welronia.general.commonbiz.UserSession;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmFragment;
import com.welronia.general.mine.R;
import com.welronia.general.mine.mvvm.ViewModelFactory;
import com.welronia.general.mine.mvvm.viewmodel.UserViewModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/user/personal/info/main")
public class UserPersonalInfoFragment extends BaseMvvmFragment<UserViewModel> {

    private ImageView avatarView;

    private TextView nickNameView;

    private TextView genderView;

    /**
     * Content type attached to the uploaded avatar file part.
     */
    private MediaType imageMediaType = MediaType.parse("image/png");

    /**
     * Image chosen in the picker. It stays null until onActivityResult sets it, just before
     * uploadAvatar reads it.
     */
    private File avatarFile;
    /**
     * Redraws every field from the user info held in UserSession. Empty text fields show "未设置",
     * and an empty avatar URL falls back to the default head icon, which also serves as the
     * placeholder when a URL is loaded.
     */
    private void refreshUserInfo() {
        UserInfoVo userInfo = UserSession.getUserInfo();
        if (!TextUtils.isEmpty(userInfo.getAvatar())) {
            ImageLoaderClient.display(avatarView, userInfo.getAvatar(), R.drawable.user_head_icon);
        } else {
            avatarView.setImageResource(R.drawable.user_head_icon);
        }
        nickNameView.setText(TextUtils.isEmpty(userInfo.getNickName()) ? "未设置" : userInfo.getNickName());
        genderView.setText(TextUtils.isEmpty(userInfo.getSex()) ? "未设置" : userInfo.getSex());
        ((TextView) findViewById(R.id.careerTextview)).setText(TextUtils.isEmpty(userInfo.getProfession()) ? "未设置" : userInfo.getProfession());
        ((TextView) findViewById(R.id.addressTextview)).setText(TextUtils.isEmpty(userInfo.getAddress()) ? "未设置" : userInfo.getAddress());
    }
    /**
     * CheckResult is suppressed because the subscription's Disposable is not kept.
     */
    @SuppressLint("CheckResult")
    private void requestPermissionAndPickImage() {
        // Requests storage and camera permissions together. RxPermissions emits a single Boolean
        // that is true only if every permission was granted.
        new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            // Opens a single-image gallery with a camera entry, 1:1 crop and
                            // compression; the chosen image comes back to onActivityResult under
                            // request code 501.
                            PictureSelector.create(UserPersonalInfoFragment.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .imageSpanCount(4)
                                    .isCamera(true)
                                    .selectionMode(1)
                                    .isSingleDirectReturn(true)
                                    .isZoomAnim(true)
                                    .enableCrop(true)
                                    .compress(true)
                                    .synOrAsy(true)
                                    .withAspectRatio(1, 1)
                                    .isGif(false)
                                    .minimumCompressSize(100)
                                    .forResult(501);
                        } else {
                            ToastUtil.showToast("请允许文件读取权限");
                        }
                    }
                });
    }

    /**
     * Wraps avatarFile in a form under the field name "file" and hands that part to the view
     * model; the resulting server URL comes back through getUploadIconUrl.
     */
    private void uploadAvatar() {
        showLoadingTip("图片上传中");
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);
        if (avatarFile != null) {
            RequestBody requestFile = RequestBody.create(imageMediaType, avatarFile);
            multipartBodyBuilder.addFormDataPart("file", avatarFile.getName(), requestFile);
            MultipartBody multipartBody = multipartBodyBuilder.build();
            // part(0) is the file, the only part added above.
            MultipartBody.Part imageFormData = multipartBody.part(0);
            viewModel.uploadIcon(imageFormData);
        } else {
            ToastUtil.showToast("请选择头像");
        }
    }

    @Override
    protected void observeViewModel() {
        // Storing the info first keeps UserSession current, so refreshUserInfo and the edit pages,
        // which read the session, see the new values.
        viewModel.getUserInfo().observe(this, new Observer<UserInfoVo>() {
            @Override
            public void onChanged(UserInfoVo userInfoVo) {
                UserSession.saveUserInfo(userInfoVo);
                refreshUserInfo();
            }
        });
        // The uploaded avatar URL goes in the second argument of updateUserInfo; the other
        // arguments are null.
        viewModel.getUploadIconUrl().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String url) {
                viewModel.updateUserInfo(null, url, null, null, null, null);
            }
        });
        viewModel.getInfoUpdateResult().observe(this, new Observer<UserCommonResponseDTO>() {
            @Override
            public void onChanged(UserCommonResponseDTO responseDTO) {
                // On "200" the user info is reloaded from the server rather than patched locally,
                // so the avatar shown is whatever the server now returns.
                if ("200".equals(responseDTO.getCode())) {
                    ToastUtil.showToast(2, responseDTO.getMsg());
                    viewModel.loadUserInfo(UserSession.getUserId());
                } else {
                    ToastUtil.showToast(1, responseDTO.getMsg());
                }
            }
        });
    }

    @Override
    protected boolean showsTitleBar() {
        return true;
    }

    @Override
    protected Class<UserViewModel> getViewModelClass() {
        return UserViewModel.class;
    }

    @Override
    protected ViewModelProvider.Factory getViewModelFactory() {
        return ViewModelFactory.getInstance(application);
    }

    @Override
    public void loadData() {
        // The page content shows at once and the fields fill in when user info arrives; without a
        // login, no request is made.
        loadService.showSuccess();
        if (UserSession.isLogin()) {
            viewModel.loadUserInfo(UserSession.getUserId());
        }
    }

    @Override
    public void onLoadServiceReady() {
        super.onLoadServiceReady();
        // The first container starts the avatar flow. The others navigate by route path to the
        // edit pages, such as the career page routed as /user/personal/info/changeCareer.
        findViewById(R.id.user_info_container_01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPermissionAndPickImage();
            }
        });
        findViewById(R.id.user_info_container_02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateTo("/user/personal/info/changeNickName");
            }
        });
        findViewById(R.id.user_info_container_03).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateTo("/user/personal/info/changeSex");
            }
        });
        findViewById(R.id.user_info_container_04).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateTo("/user/personal/info/changeCareer");
            }
        });
        findViewById(R.id.user_info_container_05).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateTo("/user/personal/info/changeAddress");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled results and any request code other than the picker's 501.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 501) {
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                // Single selection mode means the first entry is the chosen image.
                LocalMedia localMedia = result.get(0);
                String compressPath = ""; // 上传的图片路径
                // Example: with isCut true and isCompressed true, the first branch fails and the
                // second returns getCompressPath(); with both false, the original getPath() is
                // used.
                if (localMedia.isCut() && !localMedia.isCompressed()) {
                    // 裁剪过
                    compressPath = localMedia.getCutPath();
                } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    compressPath = localMedia.getCompressPath();
                } else {
                    // 原图
                    compressPath = localMedia.getPath();
                }
                // Kept in the field because uploadAvatar reads it from there.
                avatarFile = new File(compressPath);
                uploadAvatar();
            }
        }
    }

    /**
     * Runs on the main thread after an edit page posts its event. The reload reaches the screen
     * through the getUserInfo observer above.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PersonalInfoEditEvent personalInfoEditEvent) {
        if (UserSession.isLogin()) {
            viewModel.loadUserInfo(UserSession.getUserId());
        }
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setSwipeBackEnabled(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_personal_info;
    }

    @Override
    protected void initContentView(View rootView) {
        // Views that refreshUserInfo writes to; profession and address are instead looked up on
        // each refresh.
        avatarView = rootView.findViewById(R.id.ivHeadIcon);
        nickNameView = rootView.findViewById(R.id.nickNameTextview);
        genderView = rootView.findViewById(R.id.genderTextview);
    }

    @Override
    protected boolean isLazyInitView() {
        return true;
    }

    @Override
    protected String getCenterTitle() {
        return "个人信息";
    }
}
