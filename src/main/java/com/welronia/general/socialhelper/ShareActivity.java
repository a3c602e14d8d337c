/*
 * Shows a full-screen share sheet with a white status bar. It reads the title, icon, URL and
 * description from the intent extras into non-null fields. Tapping cancel or the backdrop closes
 * the sheet. It holds the SocialHelper that SocialUtil.INSTANCE exposes at creation, forwards
 * activity results to it, and clears it on destroy.
 */
package com.welronia.general.socialhelper;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.welronia.general.commonbiz.R;
import com.welronia.general.socialhelper.utils.SocialUtil;

public class ShareActivity extends AppCompatActivity {
    private String shareTitle;
    private String shareIcon;
    private String shareUrl;
    private String shareDesc;
    private SocialHelper socialHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // The window fills the screen, so the share_container backdrop covers everything around
        // the panel and a tap on it dismisses.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //白色状态栏
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor takes effect only when this flag is set and the translucent flag is
        // cleared.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        // This may be null, so the later uses check it first.
        socialHelper = SocialUtil.INSTANCE.socialHelper;
        initView();
        setShareData();
    }

    private void setShareData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing or empty extra becomes "". For example, an absent "share_title" key makes
            // getString return null, isEmpty treats that as empty, and the title is set to "".
            shareTitle = TextUtils.isEmpty(extras.getString(BuildConfig.SHARE_TITLE)) ? "" : extras.getString(BuildConfig.SHARE_TITLE);
            shareIcon = TextUtils.isEmpty(extras.getString(BuildConfig.SHARE_ICON)) ? "" : extras.getString(BuildConfig.SHARE_ICON);
            shareUrl = TextUtils.isEmpty(extras.getString(BuildConfig.SHARE_URL)) ? "" : extras.getString(BuildConfig.SHARE_URL);
            shareDesc = TextUtils.isEmpty(extras.getString(BuildConfig.SHARE_DESC)) ? "" : extras.getString(BuildConfig.SHARE_DESC);
        } else {
            shareTitle = "";
            shareIcon = "";
            shareUrl = "";
            shareDesc = "";
        }
    }

    private void initView() {
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.share_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.ll_share_to_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        findViewById(R.id.ll_share_to_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only when a helper was available at creation.
        if (socialHelper != null) {
            socialHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (socialHelper != null) {
            // The helper is the object shared through SocialUtil, so this clear acts on that
            // shared instance.
            socialHelper.clear();
        }
    }
}
