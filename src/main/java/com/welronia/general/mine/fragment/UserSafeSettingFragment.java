/*
 * Shows the lock settings for the app and writes each choice to the shared UnionAuthManager. Two
 * checkboxes act as a pair: one turns protection on and shows the lock options, the other turns it
 * off and hides them. Turning the gesture or fingerprint lock on or off first goes through an
 * authentication flow, and the stored state changes only on success. Otherwise the switch is set
 * back. Calling refreshLockState before bindListeners loads the stored state into the controls
 * without starting any of these flows. The authInProgress flag stops a switch that is reset from
 * inside a callback from starting a second flow.
 */
package com.welronia.general.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welronia.general.commonbiz.mvvm.view.BaseActivity;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmFragment;
import com.welronia.general.commonbiz.safeauth.GestureAuthCallback;
import com.welronia.general.commonbiz.safeauth.LockPatternSetFragment;
import com.welronia.general.commonbiz.safeauth.UnionAuthManager;
import com.welronia.general.mine.R;
import com.welronia.general.mine.mvvm.ViewModelFactory;
import com.welronia.general.mine.mvvm.viewmodel.UserViewModel;

/**
 * 安全设置
 */
@Route(path = "/settings/account/safe/lock/setting")
public class UserSafeSettingFragment extends BaseMvvmFragment<UserViewModel> {

    private LinearLayout localSupportContainer;

    private RelativeLayout fingerLockContainer;
    private RelativeLayout gestureLockContainer;

    private CheckBox noNeedProtectCheckbox;
    private CheckBox needProtectCheckbox;

    private SwitchCompat fingerLockSwitch;
    private SwitchCompat gestureLockSwitch;

    @Override
    protected Class<UserViewModel> getViewModelClass() {
        return UserViewModel.class;
    }

    @Override
    protected ViewModelProvider.Factory getViewModelFactory() {
        return ViewModelFactory.getInstance(application);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_safe_lock_setting;
    }

    /**
     * 启动
     */
    public static void open(BaseActivity baseActivity){
        // Pushes a new instance onto the given activity's fragment stack.
        baseActivity.start(new UserSafeSettingFragment());
    }

    @Override
    protected void initContentView(View view) {
        loadService.showSuccess();

        noNeedProtectCheckbox = findView(R.id.noNeedProtectCheckbox);
        needProtectCheckbox = findView(R.id.needProtectCheckbox);
        localSupportContainer = findView(R.id.localSupportAndPrefer);
        fingerLockContainer = findView(R.id.fingerLockContainer);
        gestureLockContainer = findView(R.id.gestureLockContainer);
        fingerLockSwitch = findView(R.id.fingerLockSwitch);
        gestureLockSwitch = findView(R.id.gestureLockSwitch);

        // The order matters: the setChecked calls in refreshLockState run while no listeners are
        // attached yet, so showing the stored state does not start an auth flow or write back to
        // the manager.
        refreshLockState();
        bindListeners();
    }

    @Override
    public void loadData() {
    }

    @Override
    protected void observeViewModel() {
    }

    @Override
    protected String getCenterTitle() {
        return "安全设置";
    }


    /**
     * 校验中
     */
    boolean authInProgress = false;

    /**
     * 绑定各个控件的事件
     */
    private void bindListeners() {
        // Acts only when the box becomes checked. Clearing it unchecks the partner box; that call
        // re-enters the partner listener with false, which the partner ignores, so the two boxes
        // do not loop.
        noNeedProtectCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    needProtectCheckbox.setChecked(false);
                    localSupportContainer.setVisibility(View.GONE);
                    UnionAuthManager.getInstance().setNeedProtect(false);
                }
            }
        });
        needProtectCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    noNeedProtectCheckbox.setChecked(false);
                    localSupportContainer.setVisibility(View.VISIBLE);
                    UnionAuthManager.getInstance().setNeedProtect(true);
                }
            }
        });
        //手势事件
        gestureLockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // The callbacks below call setChecked, which runs this listener again. While the
                // flag is set, that call returns here instead of starting another authentication.
                if(authInProgress){
                    return;
                }
                //从打开到关闭，校验原密码；关闭开关前需要校验是否正确
                if(UnionAuthManager.getInstance().isGestureLockOn()){
                    // When the gesture lock is already on, any change to the switch must first
                    // pass the current pattern. Success turns the lock off, clears the pattern and
                    // hides the fingerprint option, which refreshLockState shows only when a
                    // pattern exists. Cancel, failure and error put the switch back on.
                    UnionAuthManager.getInstance().doGestureAuth(
                            new GestureAuthCallback() {
                                @Override
                                public void onAuthEnd() {
                                    authInProgress = false;
                                }

                                @Override
                                public void onAuthCancel() {
                                    gestureLockSwitch.setChecked(true);
                                }

                                @Override
                                public void onAuthSuccess() {
                                    UnionAuthManager.getInstance().setGestureLockEnabled(false);
                                    //清空识别数据
                                    UnionAuthManager.getInstance().setGesturePattern("");
                                    fingerLockContainer.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAuthFailed() {
                                    gestureLockSwitch.setChecked(true);
                                }

                                @Override
                                public void onAuthError() {
                                    gestureLockSwitch.setChecked(true);
                                }

                                @Override
                                public void onAuthStart() {
                                    authInProgress = true;
                                }

                                @Override
                                public void onAuthIgnored() {
                                }
                            }
                    );
                }
                else{
                    // When the lock is off, a new pattern is set up. Success turns the lock on and
                    // shows the fingerprint option only if the device supports it, the same
                    // condition that refreshLockState uses.
                    LockPatternSetFragment.launch((BaseActivity) getActivity(), new GestureAuthCallback() {
                        @Override
                        public void onAuthEnd() {
                            authInProgress = false;
                        }

                        @Override
                        public void onAuthSuccess() {
                            UnionAuthManager.getInstance().setGestureLockEnabled(true);
                            fingerLockContainer.setVisibility(UnionAuthManager.getInstance().isLocalSupported() ? View.VISIBLE : View.GONE);
                        }

                        @Override
                        public void onAuthStart() {
                            authInProgress = true;
                        }

                        @Override
                        public void onAuthCancel() {
                            // Cancelling setup puts the switch back off; the lock is enabled only
                            // on onAuthSuccess.
                            gestureLockSwitch.setChecked(false);
                        }
                    });
                }
            }
        });

        //指纹事件
        fingerLockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(authInProgress){
                    return;
                }
                // Fingerprint authentication is required to turn the fingerprint lock on or off.
                // Success stores the new checked value. Cancel, failure and error set the switch
                // back to !checked, its value before the change.
                UnionAuthManager.getInstance().doFingerAuth(
                        new GestureAuthCallback() {
                            @Override
                            public void onAuthEnd() {
                                authInProgress = false;
                            }

                            @Override
                            public void onAuthCancel() {
                                fingerLockSwitch.setChecked(!checked);
                            }

                            @Override
                            public void onAuthSuccess() {
                                UnionAuthManager.getInstance().setFingerLockEnabled(checked);
                            }

                            @Override
                            public void onAuthFailed() {
                                fingerLockSwitch.setChecked(!checked);
                            }

                            @Override
                            public void onAuthError() {
                                fingerLockSwitch.setChecked(!checked);
                            }

                            @Override
                            public void onAuthStart() {
                                authInProgress = true;
                            }

                            @Override
                            public void onAuthIgnored() {
                            }
                        }
                );
            }
        });



    }

    /**
     * 刷新锁屏校验选项
     */
    private void refreshLockState() {
        //刷新是否需要锁屏
        if(UnionAuthManager.getInstance().isNeedProtect()){
            // Each branch sets both boxes and the container explicitly, so the pair always starts
            // with exactly one box checked.
            this.needProtectCheckbox.setChecked(true);
            this.noNeedProtectCheckbox.setChecked(false);
            localSupportContainer.setVisibility(View.VISIBLE);
        }else{
            this.needProtectCheckbox.setChecked(false);
            this.noNeedProtectCheckbox.setChecked(true);
            localSupportContainer.setVisibility(View.GONE);
        }
        //刷新指纹锁
        if(UnionAuthManager.getInstance().hasGesturePattern() && UnionAuthManager.getInstance().isLocalSupported()){
            // The fingerprint option is offered only when a gesture pattern is stored and the
            // device supports it; otherwise its container is hidden.
            fingerLockContainer.setVisibility(View.VISIBLE);
        }
        else{
            fingerLockContainer.setVisibility(View.GONE);
        }

        gestureLockContainer.setVisibility(View.VISIBLE);

        // Both switches are only ever turned on here. A lock that is off leaves its switch as the
        // layout inflated it.
        if(UnionAuthManager.getInstance().isFingerLockOn()){
            fingerLockSwitch.setChecked(true);
        }
        if(UnionAuthManager.getInstance().isGestureLockOn()){
            gestureLockSwitch.setChecked(true);
        }
    }
}
