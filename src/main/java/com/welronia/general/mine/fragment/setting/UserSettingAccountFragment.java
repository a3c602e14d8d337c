/*
 * Shows the account security page for the logged-in user. It displays a masked phone number,
 * password, real-name and social binding labels read from UserSession, and rows that open the
 * verify, change-password, change-phone, safe-setting and cancel-account screens. initContentView
 * fills the labels, and bindUserInfo rewrites them whenever the page becomes visible again while
 * logged in. Two LiveData streams from UserViewModel deliver a social token result; when the
 * result reports an unlinked account, the page opens UserBindAccountFragment with the social id
 * and a type code. A SocialHelper taken from SocialUtil receives this fragment's activity results
 * and is cleared on destroy.
 */
package com.welronia.general.mine.fragment.setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welronia.general.common.util.ToastUtil;
import com.welronia.general.commonbiz.http.object.vo.UserInfoVo;
import com.welronia.general.commonbiz.UserSession;
import com.welronia.general.commonbiz.mvvm.view.BaseActivity;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmFragment;
import com.welronia.general.mine.R;
import com.welronia.general.mine.fragment.UserBindAccountFragment;
import com.welronia.general.mine.fragment.UserSafeSettingFragment;
import com.welronia.general.mine.fragment.setting.account.UserCancelAccount01Fragment;
import com.welronia.general.mine.fragment.setting.account.UserChangePhoneFragment;
import com.welronia.general.mine.fragment.setting.account.UserChangePwdFragment;
import com.welronia.general.mine.fragment.setting.account.UserVerifyFragment;
import com.welronia.general.mine.http.bean.SocialPlatTokenBean;
import com.welronia.general.mine.mvvm.ViewModelFactory;
import com.welronia.general.mine.mvvm.viewmodel.UserViewModel;
import com.welronia.general.socialhelper.SocialHelper;
import com.welronia.general.socialhelper.utils.SocialUtil;

@Route(path = "/settings/account/safe/main")
public class UserSettingAccountFragment extends BaseMvvmFragment<UserViewModel> {
    /**
     * Session snapshot taken in initContentView and refreshed by bindUserInfo. The password row's
     * click reads its flag, so it must be current when that row is tapped.
     */
    private UserInfoVo userInfo;

    public static void launch(BaseActivity parent){
        parent.start(new UserSettingAccountFragment());
    }

    @Override
    protected String getCenterTitle() {
        return "账户安全";
    }

    /**
     * Child screens such as change phone, change password and verify can alter the session user,
     * so the labels are rebound on return. A logged-out user has none: the page is popped instead.
     */
    @Override
    public void onRevisible() {
        super.onRevisible();
        if (UserSession.isLogin()) {
            bindUserInfo();
        }
    }

    @Override
    protected void observeViewModel() {
        // Acts only when getRelated() is non-null and isRelated() is false; a null related flag or
        // an already linked account leaves the page unchanged. The bind screen gets type code 1
        // from this stream and code 2 from the stream below, which is the only difference between
        // the two observers.
        viewModel.getSocialPlatToken().observe(this ,new Observer<SocialPlatTokenBean>(){

            @Override
            public void onChanged(SocialPlatTokenBean socialPlatTokenBean) {
                if (socialPlatTokenBean.getRelated() != null && !socialPlatTokenBean.isRelated()){

                    UserBindAccountFragment userBindAccountFragment = new UserBindAccountFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString(UserBindAccountFragment.SOCIAL_ID_KEY, socialPlatTokenBean.getSocialId());
                    bundle.putString(UserBindAccountFragment.SOCIAL_TYPE_KEY, UserBindAccountFragment.SOCIAL_TYPE_CODE_1);
                    userBindAccountFragment.setArguments(bundle);
                    start(userBindAccountFragment);

                }
            }
        });
        viewModel.getThirdPartyToken().observe(this ,new Observer<SocialPlatTokenBean>(){

            @Override
            public void onChanged(SocialPlatTokenBean socialPlatTokenBean) {
               if (socialPlatTokenBean.getRelated() != null && !socialPlatTokenBean.isRelated()){

                    UserBindAccountFragment userBindAccountFragment = new UserBindAccountFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString(UserBindAccountFragment.SOCIAL_ID_KEY, socialPlatTokenBean.getSocialId());
                    bundle.putString(UserBindAccountFragment.SOCIAL_TYPE_KEY, UserBindAccountFragment.SOCIAL_TYPE_CODE_2);
                    userBindAccountFragment.setArguments(bundle);
                    start(userBindAccountFragment);
               }
            }
        });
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
    protected void initContentView(View view) {
         // Phone masking keeps the first three and last two characters of an 11-character mobile,
         // so 13812345678 becomes 138******78. Any other length, including empty, shows 未设置.
         userInfo = UserSession.getUserInfo();

        ((TextView)findView(R.id.userPhoneNumText)).setText(userInfo.getMobile().length() ==11 ? userInfo.getMobile().substring(0,3)+"******"+userInfo.getMobile().substring(9, 11) : "未设置");
        ((TextView)findView(R.id.userPhoneNumText)).setTextColor(Color.parseColor("#FF222222"));
        // Only the exact string "1" changes the password label; any other flag leaves the layout's
        // text.
        if ("1".equals(userInfo.getPassSetFlag())) {
            ((TextView) findView(R.id.user_passwordSet_txt)).setText("更改密码");
            ((TextView) findView(R.id.user_passwordSet_txt)).setTextColor(Color.parseColor("#FF222222"));
        }
        // Only the passed case is written here, so otherwise the label keeps the layout's text;
        // bindUserInfo writes both cases.
        if(userInfo.isAuthPass()){
            ((TextView)findView(R.id.userAuthStatusText)).setText("已实名");
            ((TextView)findView(R.id.userAuthStatusText)).setTextColor(Color.parseColor("#FF222222"));
        }

        ((TextView)findView(R.id.nickname_wechat)).setText(userInfo.getWechatName());
        ((TextView)findView(R.id.nickname_qq)).setText(userInfo.getQqName());

        ((TextView)findView(R.id.wechat_bind_status)).setText(userInfo.isBindWeChat() ? "解除绑定" : "未绑定");
        ((TextView)findView(R.id.qq_bind_status)).setText(userInfo.isBindQQ() ? "解除绑定" : "未绑定");
    }

    @Override
    public void loadData() {
        // No request is made for this page; the labels come from the session, so the load service
        // is simply marked successful.
        loadService.showSuccess();
    }

    @Override
    public void onLoadServiceReady() {
        super.onLoadServiceReady();
        findView(R.id.rl_container_01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserSession.requireLogin(new UserSession.LoginCallback() {
                    @Override
                    public void onSuccess() {

                    }
                });

            }
        });
        // Routing tests for "0" while the label tests for "1". A flag of "0" goes through
        // UserVerifyFragment to set a password, and any other value, including null, opens the
        // change-password screen.
        findView(R.id.rl_container_02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果密码为空设置密码
                if ("0".equals(userInfo.getPassSetFlag())){
                    UserVerifyFragment.launch((BaseActivity)getActivity());
                }else {
                    UserChangePwdFragment.launch((BaseActivity)getActivity());
                }
            }
        });
        findView(R.id.rl_container_03).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserChangePhoneFragment.launch((BaseActivity)getActivity());
            }
        });
        findView(R.id.rl_container_04).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserSafeSettingFragment.open((BaseActivity)getActivity());
            }
        });
        findView(R.id.rl_container_05).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCancelAccount01Fragment.launch((BaseActivity)getActivity());
            }
        });
        findView(R.id.rl_container_06).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast("开发中..");
            }
        });
        findView(R.id.rl_container_07).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast("开发中..");
            }
        });
    }

    /**
     * Helper shared through SocialUtil and assigned in onViewCreated. It is null before then,
     * which is why onActivityResult and onDestroy check it first.
     */
    private SocialHelper socialHelper;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (socialHelper != null){
            // Results are forwarded after the base class has handled them, so the helper sees
            // every result this fragment receives.
            socialHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (socialHelper != null){
            // clear() runs on the same object that SocialUtil exposes, not on a copy owned by this
            // page.
            socialHelper.clear();
        }
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        socialHelper = SocialUtil.INSTANCE.socialHelper;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_account;
    }


    /**
     * Rereads the session user and rewrites every label from it. Unlike initContentView, the auth
     * label gets text and a color resource for both outcomes, so a change in either direction
     * shows. The password label is written only for flag "1", so one already showing 更改密码 is not
     * reset here.
     */
    private void bindUserInfo(){

        userInfo = UserSession.getUserInfo();


        ((TextView)findView(R.id.userPhoneNumText)).setText(userInfo.getMobile().length() ==11 ? userInfo.getMobile().substring(0,3)+"******"+userInfo.getMobile().substring(9, 11) : "未设置");

        ((TextView)findView(R.id.userPhoneNumText)).setTextColor(Color.parseColor("#FF222222"));
        if ("1".equals(userInfo.getPassSetFlag())) {
            ((TextView) findView(R.id.user_passwordSet_txt)).setText("更改密码");
            ((TextView) findView(R.id.user_passwordSet_txt)).setTextColor(Color.parseColor("#FF222222"));
        }

        ((TextView)findView(R.id.userAuthStatusText)).setText(userInfo.isAuthPass() ? "已实名" : "未实名");
        ((TextView)findView(R.id.userAuthStatusText)).setTextColor(userInfo.isAuthPass() ?getResources().getColor(R.color.color_222222):getResources().getColor(R.color.color_999999));

        ((TextView)findView(R.id.nickname_wechat)).setText(userInfo.getWechatName());
        ((TextView)findView(R.id.nickname_qq)).setText(userInfo.getQqName());


       ((TextView)findView(R.id.wechat_bind_status)).setText(userInfo.isBindWeChat() ? "解除绑定" : "未绑定");
       ((TextView)findView(R.id.qq_bind_status)).setText(userInfo.isBindQQ() ? "解除绑定" : "未绑定");

    }

    @Override
    protected boolean shouldRefreshOnVisible() {
        return true;
    }

    @Override
    protected boolean showsTitleBar() {
        return true;
    }
}
