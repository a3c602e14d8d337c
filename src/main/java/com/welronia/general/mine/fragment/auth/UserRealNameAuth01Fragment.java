/*
 * Runs the first real-name step: the user enters a Chinese name and an ID number, accepts the
 * agreement and taps start. The input is checked locally, then queryRealName verifies the pair; a
 * success code starts camera liveness detection once permissions are granted, and a RESULT_OK from
 * it uploads the captured image as Base64 together with the same name and ID through
 * validateRealName. A success result marks the cached user as face-authenticated, reloads the user
 * info with the session token, saves it and replaces this page with the success page, while a
 * failing result replaces it with the failure page. Leaving by the title back arrow or the system
 * back key first calls the session's realNameAuthCallback, if set.
 */
package com.welronia.general.mine.fragment.auth;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import io.reactivex.functions.Consumer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welronia.general.common.util.EditTextUtil;
import com.welronia.general.common.util.FileUtil;
import com.welronia.general.common.util.SystemUtil;
import com.welronia.general.common.util.ToastUtil;
import com.welronia.general.commonbiz.UserSession;
import com.welronia.general.commonbiz.http.object.bean.ValidateRealNameBean;
import com.welronia.general.commonbiz.http.object.vo.UserInfoVo;
import com.welronia.general.commonbiz.liveness.ErrorMessages;
import com.welronia.general.commonbiz.liveness.LivenessPaths;
import com.welronia.general.commonbiz.mvvm.view.BaseActivity;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmFragment;
import com.welronia.general.mine.R;
import com.welronia.general.mine.mvvm.ViewModelFactory;
import com.welronia.general.mine.mvvm.viewmodel.UserViewModel;
import com.sensetime.liveness.silent.SilentLivenessActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * 实名认证 - 个人信息
 */
@Route(path = "/user/real/auth01")
public class UserRealNameAuth01Fragment extends BaseMvvmFragment<UserViewModel> {

    private EditText realNameEditText, idNumEditText;
    // 开始检测按钮
    private TextView startCheckTextView;
    // 协议选择框
    private CheckBox protocolCheckBox;

    // ========= Other Data ========
    private String idCard;
    /**
     * Captured once in submitRealName and reused by uploadLivenessImage, so edits made while
     * detection runs are not sent; idCard holds the upper-cased input.
     */
    private String realName;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auth01;
    }


    // ------------------------------------------------- initialization start -----------------------------------------------------

    /***
     * 设置输入框过滤
     */
    private void initInputFilters() {

        // ------------------------------------------------- 姓名设置 start -----------------------------------------------------

        // 姓名输入框过滤
        InputFilter nameInputFilter = new InputFilter() {
            // Rejects the whole inserted chunk if any character is neither accepted by
            // EditTextUtil.isChinese nor the middle dot U+00B7. Returning "" drops the chunk, and
            // returning null keeps the source as typed, so pasting "张A" inserts nothing rather
            // than "张". This filter runs before the 30-character LengthFilter placed after it in
            // the array.
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // 进行循环判断
                for (int i = start; i < end; i++) {
                    // 如果输入的不是中文，也不是·，过滤掉
                    if (!EditTextUtil.isChinese(source.charAt(i)) && source.charAt(i) != '\u00B7') {
                        return "";
                    }
                }

                return null;
            }
        };

        // 姓名输入框 长度限制 最多30个字符
        int nameMaxLength = 30;

        // 设置过滤
        realNameEditText.setFilters(new InputFilter[]{
                nameInputFilter,
                new InputFilter.LengthFilter(nameMaxLength),
        });

        // ------------------------------------------------- 姓名设置 end -----------------------------------------------------
    }

    /***
     * 设置点击事件
     */
    private void bindClickListeners() {
        // 点击开始检测
        startCheckTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 检测输入 & 提交检测
                checkInputAndSubmit();
            }
        });
    }

    // ------------------------------------------------- initialization end -----------------------------------------------------



    // ------------------------------------------------- other actions start -----------------------------------------------------

    /***
     * 保存用户数据
     */
    private void saveUserInfo() {

        // 获取之前的实例 以保存其他的用户信息
        UserInfoVo userInfo = UserSession.getUserInfo();

        // 设置实名认证标记
        userInfo.setFaceAuthFlag("1");

        // 身份证号
        userInfo.setIdCard(idCard);

        // 保存用户信息
        UserSession.saveUserInfo(userInfo);
    }

    /***
     * 检测输入 & 提交认证
     */
    private void checkInputAndSubmit() {

        // 1.检测输入信息是否正确
        // 检测用户姓名
        if (!isNameValid()) {
            // The checks run in this order and stop at the first failure, so only one toast shows,
            // and the ID and protocol checks are not reached while the name is empty.
            ToastUtil.showToast("请输入姓名");
            return;
        }
        // 检测身份证号码
        if (!isIdNumValid()) {
            ToastUtil.showToast("请输入正确的身份证号码");
            return;
        }
        // 检测是否接受协议
        if (!isProtocolAccepted()) {
            ToastUtil.showToast("请阅读并同意实名认证协议");
            return;
        }

        // 2.收起键盘
        hideSoftInput();

        // 3.请求认证接口 进入人脸识别环节
        submitRealName();
    }


    /***
     * 上传活体图片照片
     */
    private void uploadLivenessImage() {

        // 获取返回的活体检测的图片
        File imageFile = new File(LivenessPaths.imagePath);

        // The image is read from the path set in startFaceLiveness before detection began;
        // FileUtil.checkImgSize returns the path that is then encoded.
        String imageFilePath = FileUtil.checkImgSize(imageFile.getPath());

        // 图片转base64
        String imageBase64String = FileUtil.imageToBase64(imageFilePath);

        // An empty Base64 string ends the attempt with a toast and no request. Tapping start again
        // repeats the ID query and the detection.
        if (TextUtils.isEmpty(imageBase64String)) {
            // 图片base64异常
            ToastUtil.showToast("请重新检测");
            return;
        }

        // 展示处理中
        showLoadingTip("认证中");

        // 请求上传
        viewModel.validateRealName(idCard, realName, imageBase64String);
    }


    /**
     * 提交
     */
    private void submitRealName() {

        // 获取最新的姓名 & 身份证号码
        realName = realNameEditText.getText().toString();
        // Upper-casing turns any lower-case letter in the ID number, such as a trailing x, into
        // upper case; the name is sent as typed. The reply arrives through the getRealNameQuery
        // observer.
        idCard = idNumEditText.getText().toString().toUpperCase();

        // 显示加载中
        showLoadingTip("验证中");

        // 点击了开始检测
        // 先验证身份证号码
        viewModel.queryRealName(idCard, realName);
    }


    /**
     * 协议是否勾选
     *
     * @return 是否勾选
     */
    private boolean isProtocolAccepted() {
        return protocolCheckBox.isChecked();
    }

    /***
     * 身份证检测
     */
    private boolean isIdNumValid() {

        // 获取id
        String idNumInput = idNumEditText.getText().toString();
        // Only presence and length are checked here: 15 or 18 characters of any kind pass, while
        // an entry of 17 characters fails.
        if (TextUtils.isEmpty(idNumInput)) {
            return false;
        }

        // 身份证 15位或18位
        if (idNumInput.length() == 15 || idNumInput.length() == 18) {
            return true;
        }

        return false;
    }

    /***
     * 姓名检测
     */
    private boolean isNameValid() {
        // Only emptiness is checked; the input filter already limits the characters and the
        // length.
        if (TextUtils.isEmpty(realNameEditText.getText().toString())) {
            return false;
        }
        return true;
    }


    /***
     * 开始活体检测
     */
    @SuppressLint("CheckResult")
    private void startFaceLiveness() {

        // 先判断权限 再跳转
        RxPermissions rxPermissions = new RxPermissions(this);

        // request emits one Boolean that is true only when all three permissions are granted, so a
        // single denial leads to the toast below.
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.CAMERA
                )
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {

                        // 已允许权限
                        if (aBoolean) {

                            // 跳入活体检测前配置路径
                            try {
                                // These paths and the config are shared static state that
                                // uploadLivenessImage reads later, so they must be set before the
                                // activity starts. A null activity or a null external files
                                // directory throws here; the exception is caught and detection is
                                // not started.
                                LivenessPaths.rootPath = getActivity().getExternalFilesDir(null).getPath() + "/sensetime/";
                                LivenessPaths.imagePath = LivenessPaths.rootPath + "silent_liveness/silent_liveness_image.jpg";

                                // 根据是否Debug包选择配置
                                LivenessPaths.activeConfig = SystemUtil.isApkInDebug(getContext()) ? LivenessPaths.debugConfig : LivenessPaths.releaseConfig;

                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }


                            // 路径为空时不跳转
                            if (TextUtils.isEmpty(LivenessPaths.rootPath)) {
                                return;
                            }

                            // The activity is started through the host activity with request code
                            // 702; onActivityResult below acts on resultCode alone.
                            getActivity().startActivityForResult(new Intent(getActivity(), SilentLivenessActivity.class)
                                    , 702);
                            return;
                        }

                        ToastUtil.showToast("请允许文件读取权限");
                    }
                });
    }


    /**
     * 初始化View
     *
     * @param rootView 根视图
     */
    @Override
    protected void initContentView(View rootView) {
        realNameEditText = findView(R.id.realNameEditText);
        startCheckTextView = findView(R.id.startCheckTextView);
        idNumEditText = findView(R.id.idNumsEditText);
        protocolCheckBox = findView(R.id.acceptProtocolCheckbox);
    }

    @Override
    protected boolean showsTitleBar() {
        return true;
    }

    @Override
    protected String getCenterTitle() {
        return "实名认证";
    }

    /**
     * 点击标题左侧按钮
     */
    @Override
    protected void onTitleBackClick() {

        // 主动关闭 回调
        if (null != UserSession.realNameAuthCallback) {
            // Notifies the session callback, if one was set, before the default back handling
            // runs; the system back key path below does the same.
            UserSession.realNameAuthCallback.onFinish();
        }

        super.onTitleBackClick();
    }

    /**
     * 加载数据
     */
    @Override
    public void loadData() {
        // Nothing is fetched for this page; the content is shown at once.
        loadService.showSuccess();
    }

    @Override
    public void onLoadServiceReady() {
        super.onLoadServiceReady();

        // ========= 初始化
        // 输入框过滤
        initInputFilters();

        // 初始化事件
        bindClickListeners();
    }

    @Override
    protected void observeViewModel() {

        // ========= 注册监听

        // 接收身份证检测结果，成功后进行活体检测
        viewModel.getRealNameQuery().observe(this, new Observer<ValidateRealNameBean>() {
            // Success needs a non-null response whose code is "0". A null response, a null code or
            // any other code shows the error toast and stops the flow.
            @Override
            public void onChanged(ValidateRealNameBean validateRealNameBean) {

                // 判断结果
                if (null != validateRealNameBean.getResponse() && null != validateRealNameBean.getResponse().getCode() &&
                        "0".equals(validateRealNameBean.getResponse().getCode())) {

                    // 开始人脸识别
                    startFaceLiveness();

                    return;
                }

                ToastUtil.showToast("身份信息错误或不存在");
            }
        });

        // 接收图片上传结果，成功后重新获取用户信息
        viewModel.getRealNameResult().observe(this, new Observer<ValidateRealNameBean>() {
            // Here the code is read from the bean itself, not from its response. Code "0" saves
            // the face-auth flag and ID locally, then requests fresh user info; anything else
            // replaces this page with the failure page.
            @Override
            public void onChanged(ValidateRealNameBean validateRealNameBean) {

                // 判断结果
                if (null != validateRealNameBean.getCode() && "0".equals(validateRealNameBean.getCode())) {

                    // 保存用户信息
                    saveUserInfo();

                    // 重新获取用户信息
                    viewModel.loadUserInfo(UserSession.getToken());

                    return;
                }

                startWithPop(new UserRealNameAuth03FailFragment());
            }
        });

        // 重新获取用户信息，成功后重新保存，并跳转成功页面
        viewModel.getUserInfo().observe(this, new Observer<UserInfoVo>() {
            // The refreshed user info overwrites the locally patched copy saved above.
            // startWithPop then replaces this page with the success page, so back does not return
            // here.
            @Override
            public void onChanged(UserInfoVo userInfoVo) {

                // 重新保存用户信息
                UserSession.saveUserInfo(userInfoVo);

                // 进入成功页面
                startWithPop(new UserRealNameAuth03SucFragment());
            }
        });
    }

    /***
     * 识别完毕回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, including a cancel, is shown as the message
        // ErrorMessages gives for that result code.
        super.onActivityResult(requestCode, resultCode, data);

        // 成功
        if (resultCode == Activity.RESULT_OK) {
            // 上传图片
            uploadLivenessImage();
        } else {
            // 失败 显示错误信息
            String errorMessage = ErrorMessages.getMessage(resultCode);

            ToastUtil.showToast(errorMessage);
        }
    }

    /***
     * 监听物理返回键
     */
    @Override
    public boolean onBackPressedSupport() {
        // 主动关闭 回调
        if (null != UserSession.realNameAuthCallback) {
            UserSession.realNameAuthCallback.onFinish();
        }

        // The base handling's answer is returned after the callback, so the base class decides
        // whether back is consumed.
        return super.onBackPressedSupport();
    }

    @Override
    protected Class getViewModelClass() {
        return UserViewModel.class;
    }

    @Override
    protected ViewModelProvider.Factory getViewModelFactory() {
        return ViewModelFactory.getInstance(application);
    }

    public static void launch(BaseActivity context) {
        // SINGLETASK reuses an instance already in the fragment stack instead of adding another.
        context.start(new UserRealNameAuth01Fragment(), ISupportFragment.SINGLETASK);
    }
    // ------------------------------------------------- other actions end -----------------------------------------------------

}
