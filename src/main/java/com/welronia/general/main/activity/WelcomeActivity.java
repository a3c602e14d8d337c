/*
 * Shows a splash ad, then opens MainActivity and finishes itself. loadData asks the view model for
 * the ad. When the ad arrives with a positive duration its image loads, and only on load success
 * does the skip button appear, the image become tappable and a timer of that many seconds start.
 * Skip, timer expiry, image failure, a non-positive duration and the view model's error event all
 * lead to skipToMain. Tapping the ad instead forwards its route and parameters to MainActivity as
 * intent extras. autoJumpHandler is the only shared state, cleared before any navigation and in
 * onDestroy.
 */
package com.welronia.general.main.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.welronia.general.common.imageloader.ImageLoaderClient;
import com.welronia.general.common.imageloader.core.listener.ImageLoadingListener;
import com.welronia.general.commonbiz.AppContextHolder;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmActivity;
import com.welronia.general.main.R;
import com.welronia.general.main.http.vo.WelcomeAdVo;
import com.welronia.general.main.mvvm.ViewModelFactory;
import com.welronia.general.main.mvvm.viewmodel.MainViewModel;

// 启动页面
public class WelcomeActivity extends BaseMvvmActivity<MainViewModel> {

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    /**
     * Bound in initView; the observers and the skip listener rely on them being set.
     */
    private ViewGroup adContainer;
    private TextView skipButton;
    private ImageView adImageView;

    /**
     * Timer that jumps to the main screen; null when no jump is pending.
     */
    private Handler autoJumpHandler;

    private void cancelAutoJump() {

        if (autoJumpHandler != null) {
            autoJumpHandler.removeCallbacksAndMessages(null);
            autoJumpHandler = null;
        }
    }

    private void skipToMain() {
        cancelAutoJump();
        startMainActivity();
    }

    @Override
    public void loadData() {
        viewModel.loadWelcomeAd(3);
    }

    @Override
    public void onInitData() {

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skipToMain();
            }
        });
    }

    @Override
    public void initViews() {
        viewModel.getWelcomeAdEvent().observe(this, new androidx.lifecycle.Observer<WelcomeAdVo>() {
            @Override
            public void onChanged(WelcomeAdVo ad) {
                adContainer.setVisibility(View.VISIBLE);
                // The image load, skip button and timer only run for a positive duration; any other
                // skips the ad.
                if (ad.getDuration() > 0) {
                    ImageLoaderClient.display(adImageView, ad.getBannerPic(), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted() {
                        }

                        @Override
                        public void onLoadingFailed() {
                            skipToMain();
                        }

                        @Override
                        public void onLoadingCancelled() {
                        }

                        @Override
                        public void onLoadingFinish() {
                        }

                        @Override
                        public void onLoadingSuccess() {
                            skipButton.setVisibility(View.VISIBLE);
                            adImageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    String pageRouter = ad.getPageRouter();
                                    String pageParams = ad.getPageParams();
                                    openAdTarget(pageRouter, pageParams);
                                }
                            });

                            // Created only after the image loads, so a failed or cancelled load
                            // leaves no timer.
                            autoJumpHandler = new Handler() {
                                @Override
                                public void handleMessage(@NonNull Message msg) {
                                    super.handleMessage(msg);
                                    skipToMain();
                                }
                            };

                            // The duration is cast to int before it is multiplied by 1000, so a
                            // duration of 5 waits 5000 ms.
                            autoJumpHandler.sendEmptyMessageDelayed(0, ((int) ad.getDuration()) * 1000);
                        }
                    });
                } else {
                    skipToMain();
                }
            }
        });

        viewModel.getWelcomeAdErrorEvent().observe(this, new androidx.lifecycle.Observer() {
            @Override
            public void onChanged(Object o) {
                skipToMain();
            }
        });
    }

    private void startMainWithRoute(String pageRouter, String pageParams) {
        // The extra keys match those MainActivity reads on post-create; it navigates only when
        // both values are non-empty.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("keyPageRouter", pageRouter);
        intent.putExtra("keyPageParams", pageParams);
        startActivity(intent);
        finish();
    }

    private void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void openAdTarget(String pageRouter, String pageParams) {
        // The timer is cancelled first so the ad route is not replaced by a plain jump.
        cancelAutoJump();

        startMainWithRoute(pageRouter, pageParams);
    }

    @Override
    public void initView() {
        adContainer = findView(R.id.ivAdContainer);
        skipButton = findView(R.id.tvJump);
        adImageView = findView(R.id.ivAd);
    }

    @Override
    protected void onDestroy() {
        // Cancelling after super.onDestroy stops a pending timer from starting MainActivity once
        // this screen is gone.
        super.onDestroy();
        cancelAutoJump();
    }

    @Override
    public Class<MainViewModel> getViewModelClass() {
        return MainViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return ViewModelFactory.getInstance(AppContextHolder.getApplication());
    }
}
