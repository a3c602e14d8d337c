/*
 * Lets the user choose between the system font and a bundled asset font with two checkboxes that
 * work as a mutually exclusive pair. initContentView checks one box from the saved FontSettings
 * flag, and onLoadServiceReady attaches the listeners that do the work. Checking a box unchecks
 * the other and stores both flags in FontSettings. It then switches the default typeface through
 * TypefaceUtil, applies the typeface to this page's rootView, and posts an MvvmMessageEvent on the
 * default EventBus.
 */
package com.welronia.general.mine.fragment.setting;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welronia.general.common.util.TypefaceUtil;
import com.welronia.general.commonbiz.FontSettings;
import com.welronia.general.commonbiz.mvvm.MvvmMessageEvent;
import com.welronia.general.commonbiz.mvvm.view.BaseActivity;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmFragment;
import com.welronia.general.mine.R;
import com.welronia.general.mine.mvvm.ViewModelFactory;
import com.welronia.general.mine.mvvm.viewmodel.UserViewModel;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/settings/font")
public class UserFontChangeFragment extends BaseMvvmFragment<UserViewModel>{

    /**
     * Used as a radio pair: initContentView checks one from the saved setting, and the listeners
     * uncheck the other whenever one becomes checked.
     */
    private CheckBox systemFontBox,founderFontBox;

    public static void launch(BaseActivity parent){
        parent.start(new UserFontChangeFragment());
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
    protected void observeViewModel() {
    }

    @Override
    protected boolean showsTitleBar() {
        return true;
    }

    @Override
    protected String getCenterTitle() {
        return "字体更换";
    }

    @Override
    protected void initContentView(View contentView) {
        systemFontBox = findView(R.id.systemFontCheckbox);
        founderFontBox = findView(R.id.founderFontCheckbox);

        // Only isSystemFont is read here, and the founder flag is not consulted. Whenever it
        // returns false the founder box is the one shown checked.
        if (FontSettings.getInstance().isSystemFont()){
            systemFontBox.setChecked(true);
        }else{
            founderFontBox.setChecked(true);
        }

    }

    @Override
    public void loadData() {
        // This page fetches no data, so the load service goes straight to its success state and
        // the content shows.
        loadService.showSuccess();
    }

    @Override
    public void onLoadServiceReady() {
        super.onLoadServiceReady();
        systemFontBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the checked transition acts; a tap that unchecks the box checks it again.
                // Unchecking the other box fires its listener with false while this one is
                // checked, which does nothing, so the two listeners never loop.
                if (isChecked){
                    //恢复默认字体
                    founderFontBox.setChecked(false);
                    // Both flags are written in each branch, in opposite order in the two
                    // listeners, so FontSettings always ends with one true and one false after
                    // either branch runs.
                    FontSettings.getInstance().setSystemFont(true);
                    FontSettings.getInstance().setFounderFont(false);
                    TypefaceUtil.restoreSystemDefaultFont();
                    // Besides resetting the default, rootView is passed with the typeface, so the
                    // views already on this page receive the change directly.
                    TypefaceUtil.replaceFont(rootView, Typeface.DEFAULT);
                    // The event carries no data and only signals default-bus subscribers that the
                    // font changed. It is posted after the flags are saved, so a subscriber
                    // reading FontSettings sees the new values.
                    EventBus.getDefault().post(new MvvmMessageEvent());

                } else if (!founderFontBox.isChecked()) {
                    systemFontBox.setChecked(true);
                }
            }
        });
        founderFontBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    //方正字体
                    systemFontBox.setChecked(false);
                    FontSettings.getInstance().setFounderFont(true);
                    FontSettings.getInstance().setSystemFont(false);
                    // The typeface is created from the asset path every time this box becomes
                    // checked; nothing in this class caches it.
                    Typeface typeface = TypefaceUtil.createTypeface(getActivity(), "fonts/founder_standard.TTF");
                    TypefaceUtil.replaceSystemDefaultFont(typeface);
                    TypefaceUtil.replaceFont(rootView,typeface);
                    EventBus.getDefault().post(new MvvmMessageEvent());
                } else if (!systemFontBox.isChecked()) {
                    founderFontBox.setChecked(true);
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_change_font;
    }

}
