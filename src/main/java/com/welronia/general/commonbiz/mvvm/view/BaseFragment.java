/*
 * Builds each page from common_layout_root. onCreateView inflates it and sets up the title bar
 * from overridable hooks, then inflates the subclass layout into a ViewStub wrapped by a LoadSir
 * LoadService that switches between content, init, empty, error and loading views. In the default
 * lazy mode that inflation and loadData wait for onLazyInitView; otherwise they run in
 * onCreateView and loadData follows the enter animation. The state methods first forward to a
 * parent BaseFragment that shows its title bar, and they share one Handler whose pending posts
 * showContent, hideLoadingTip and onDestroy cancel.
 */
package com.welronia.general.commonbiz.mvvm.view;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;

import com.welronia.general.common.event.common.BaseFragmentEvent;
import com.welronia.general.common.status.EmptyCallback;
import com.welronia.general.common.status.ErrorCallback;
import com.welronia.general.common.status.InitCallback;
import com.welronia.general.common.status.LoadingCallback;
import com.welronia.general.common.util.TypefaceUtil;
import com.welronia.general.commonbiz.AppContextHolder;
import com.welronia.general.commonbiz.PageRouter;
import com.welronia.general.commonbiz.R;
import com.welronia.general.commonbiz.UserSession;
import com.welronia.general.commonbiz.mvvm.MvvmMessageEvent;
import com.welronia.general.commonbiz.widget.BaseTitleBar;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.wuhenzhizao.titlebar.statusbar.StatusBarUtils;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * Fragment基类，所有项目Fragment需要继承此Fragment
 *
 */
public abstract class BaseFragment extends SupportFragment implements ActivityContract {
  /**
   * Each BaseFragment page is built from the shared common_layout_root, which holds a title bar
   * and a view stub for the subclass layout. releaseResources clears resourceReleaser only when
   * the field is non-null.
   */
  private CompositeDisposable resourceReleaser;

  /**
   * Set in onAttach to the context the fragment was attached with.
   */
  protected Context attachedContext;

  protected BaseTitleBar titleBar;

  protected LoadService loadService;

  /**
   * Bound to the looper of the thread that constructs the fragment. In this class it carries only
   * the 300 ms delayed switch to the loading view, so clearing all its messages cancels that
   * switch.
   */
  private Handler handler = new Handler();

  /**
   * The inflated common_layout_root, not the swipe-back wrapper returned from onCreateView;
   * findView and applyMonospaceFont search it.
   */
  protected View rootView;

  protected Application application;

  /**
   * True until the first onSupportVisible, so onRevisible and the font flag apply only to later
   * visits.
   */
  private boolean firstVisit = true;

  /**
   * Set by onMessageEvent; the next onSupportVisible applies the font and clears it.
   */
  private boolean needsFontReplace = false;

  /**
   * Found in initTitleBar and inflated by initLoadService, so initTitleBar must run first.
   */
  private ViewStub contentStub;

  /**
   * The popup from showLoading, kept so it can be reused while showing and dismissed later.
   */
  LoadingPopupView loadingPopup;

  /**
   * Holds "BaseFragment" for every subclass, because it names this class, not the runtime class.
   */
  protected static final String TAG = BaseFragment.class.getSimpleName();

  private void releaseResources() {
    if (resourceReleaser != null) {
      resourceReleaser.clear();
    }
  }

  private void initTitleBar() {
    // Both lookups read rootView, so onCreateView must have assigned it first.
    titleBar = rootView.findViewById(R.id.ctb_simple);
    contentStub = rootView.findViewById(R.id.view_stub_content);
    titleBar.setBackgroundResource(R.drawable.shap_common_simplebar);
    setupTitleBar();
    if (showsTitleBar()) {
      showTitleBar();
    } else {
      hideTitleBar();
    }
  }

  private void setupTitleBar() {
    titleBar.setOnBackClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        onTitleBackClick();
      }
    });
    // The close button pops directly, while the back button goes through onTitleBackClick, which
    // subclasses can override.
    titleBar.setOnCloseClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        pop();
      }
    });
    titleBar.setBackStyle(getBackStyle());
    // Only a back style of 3 installs createBackCustomView, which returns null unless overridden.
    if (getBackStyle() == 3) {
      final View view = createBackCustomView();
      titleBar.setBackCustomView(view);
    }

    // With the default center type 4 the title comes from getCenterTitle, which is null unless
    // overridden; 6 installs createCenterCustomView instead, and any other value sets neither.
    if (getCenterType() == 6) {
      final View view = createCenterCustomView();
      titleBar.setCenterCustomView(view);
    } else if (getCenterType() == 4) {
      titleBar.setCenterTitle(getCenterTitle());
    }

    // The default right type -3 matches none of 9, 7 or 8, so no right-side widget is set unless
    // getRightType is overridden.
    if (getRightType() == 9) {
      final View view = createRightCustomView();
      titleBar.setRightCustomView(view);
    } else if (getRightType() == 7) {
      String title = getRightText();
      titleBar.setRightText(title, new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
          onRightTextClick();
        }
      });
    } else if (getRightType() == 8) {
      final int iconRes = getRightIconRes();
      titleBar.setRightIcon(iconRes, new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
          onRightIconClick();
        }
      });
    }
  }

  private void updateStatusBarMode() {
    // Does nothing while no activity is attached; otherwise applies the light or dark mode to the
    // activity window on every visible event.
    if (getActivity() != null) {
      if (isLightStatusBar()) {
        StatusBarUtils.setLightMode(getActivity().getWindow());
      } else {
        StatusBarUtils.setDarkMode(getActivity().getWindow());
      }
    }
  }

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    attachedContext = context;
  }

  @Override
  public boolean onBackPressedSupport() {
    // While the loading view is up, back returns to the content and consumes the press; only a
    // later press reaches the delegate.
    if (loadService.getCurrentCallback() == LoadingCallback.class) {
      showContent();
      return true;
    }
    return super.onBackPressedSupport();
  }

  protected void applyMonospaceFont() {
    TypefaceUtil.replaceFont(rootView, Typeface.MONOSPACE);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    application = AppContextHolder.getInstance();
    // The EventBus registration here is paired with onDestroy, which unregisters this page.
    com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
    EventBus.getDefault().register(this);
  }

  @Override
  public FragmentAnimator onCreateFragmentAnimator() {
    return new DefaultHorizontalAnimator();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the framework adds the returned view to the container itself.
    rootView = inflater.inflate(R.layout.common_layout_root, container, false);
    // Runs before onBeforeInit so subclasses already have titleBar there, and before
    // initLoadService, which needs the contentStub found here.
    initTitleBar();
    onBeforeInit();
    // The eager path, for subclasses returning false from isLazyInitView; loadData then waits for
    // onEnterAnimationEnd.
    if (!isLazyInitView()) {
      initLoadService();
      initContentView(rootView);
      onLoadServiceReady();
    }
    // The framework receives what wrapWithSwipeBack returns. rootView stays the inner layout that
    // findView searches.
    return wrapWithSwipeBack(rootView);
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // Drops a pending delayed loading switch so it cannot reach the LoadService after destroy.
    handler.removeCallbacksAndMessages(null);
    EventBus.getDefault().unregister(this);
    dismissLoading();
    releaseResources();
  }

  @Override
  public void onEnterAnimationEnd(final Bundle savedInstanceState) {
    super.onEnterAnimationEnd(savedInstanceState);
    // In lazy mode loadData runs from onLazyInitView instead, so it is called from only one of the
    // two.
    if (!isLazyInitView()) {
      loadData();
    }
  }

  @Override
  public void onLazyInitView(@Nullable final Bundle savedInstanceState) {
    super.onLazyInitView(savedInstanceState);
    // Same setup order as the eager path in onCreateView, followed by an immediate loadData.
    if (isLazyInitView()) {
      initLoadService();
      initContentView(rootView);
      onLoadServiceReady();
      loadData();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(MvvmMessageEvent event) {
    // Events before the first visit are ignored; later ones set the flag that the next
    // onSupportVisible consumes.
    if (!firstVisit) {
      needsFontReplace = true;
    }
  }

  @Override
  public void onSupportInvisible() {
    super.onSupportInvisible();
    // Hides the soft keyboard whenever the page leaves view.
    hideSoftInput();
  }

  @Override
  public void onSupportVisible() {
    super.onSupportVisible();
    // Example: the first visible event skips onRevisible and clears firstVisit; the second and
    // later events run onRevisible, which reapplies the monospace font.
    if (!firstVisit) {
      onRevisible();
    }
    firstVisit = false;
    updateStatusBarMode();
    if (needsFontReplace) {
      applyMonospaceFont();
    }
    needsFontReplace = false;
  }

  protected void onRevisible() {
    applyMonospaceFont();
    // With the default shouldRefreshOnVisible of false this never pops. A subclass returning true
    // closes the page quietly on return when UserSession reports no login.
    if (shouldRefreshOnVisible() && !UserSession.isLogin()) {
      popQuiet();
    }
  }

  protected boolean shouldRefreshOnVisible() {
    return false;
  }

  protected <T extends View> T findView(@IdRes int id) {
    // Searches the inner layout only, and the result is cast to whatever T the caller expects.
    return rootView.findViewById(id);
  }

  protected <T extends View> T findViewById(@IdRes int id) {
    return findView(id);
  }

  /**
   * Empty body; a subclass overrides it to handle BaseFragmentEvent posts on the main thread.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public <T> void onEvent(BaseFragmentEvent<T> event) {
  }

  /**
   * Because it is sticky, registration in onCreate also delivers the most recently posted sticky
   * BaseFragmentEvent.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public <T> void onEventSticky(BaseFragmentEvent<T> event) {
  }

  protected void setTitle(String title) {
    // Needs onCreateView to have run, since titleBar is null before that.
    titleBar.setCenterTitle(title);
  }

  public void showTitleBar() {
    titleBar.setVisibility(View.VISIBLE);
  }

  public void hideTitleBar() {
    titleBar.setVisibility(View.GONE);
  }

  protected boolean showsTitleBar() {
    return true;
  }

  public boolean isLightStatusBar() {
    return false;
  }

  /**
   * The default of true makes the content layout, the LoadService and loadData wait for
   * onLazyInitView.
   */
  protected boolean isLazyInitView() {
    return true;
  }

  protected abstract void initContentView(View rootView);

  protected void onBeforeInit() {
  }

  /**
   * LoadService 几种状态的方法
   */
  public void showErrorMessage(String msg) {
    // showContent first cancels a pending loading switch and closes the popup, so neither covers
    // the error view.
    showContent();
    loadService.showCallback(ErrorCallback.class);
    // The text goes into textView4 of the current state layout; a null or empty msg keeps the
    // error layout's own text.
    if (!TextUtils.isEmpty(msg)) {
      TextView textView = loadService.getLoadLayout().findViewById(R.id.textView4);
      textView.setText(msg);
    }
  }

  public void showError() {
    showContent();
    loadService.showCallback(ErrorCallback.class);
  }

  public void showLoading(String title) {
    showContent();
    // A popup is built only when none exists or isDismiss() is true. Otherwise the existing popup stays
    // and this title is ignored.
    if (loadingPopup == null || loadingPopup.isDismiss()) {
      if (TextUtils.isEmpty(title)) {
        title = "加载中";
      }
      // The popup is built on AppContextHolder's current context, not on attachedContext.
      loadingPopup = (LoadingPopupView) new com.lxj.xpopup.XPopup.Builder(AppContextHolder.getInstance().getCurrentContext())
          .asLoading(title)
          .show();
    }
  }

  public void showLoadingTip(String msg) {
    // When the parent is a BaseFragment that shows its title bar, the parent shows the loading
    // view and this page does not. Any non-null parent must be a BaseFragment for this cast.
    Fragment parentFragment = getParentFragment();
    if (parentFragment != null) {
      BaseFragment fragment = (BaseFragment) parentFragment;
      if (fragment.showsTitleBar()) {
        fragment.showLoadingTip(msg);
        return;
      }
    }
    showContent();
    //先切换至成功状态，再延迟切换为LoadingCallback
    loadService.setCallBack(LoadingCallback.class, (context, view) -> {
      TextView tv_tip = view.findViewById(R.id.tv_tip);
      if (msg == null) {
        tv_tip.setVisibility(View.GONE);
      } else {
        tv_tip.setVisibility(View.VISIBLE);
        tv_tip.setText(msg);
      }
    });
    // Example: if showContent or hideLoadingTip runs within 300 ms, this post is removed and the
    // loading view never appears.
    handler.postDelayed(() -> loadService.showCallback(LoadingCallback.class), 300);
  }

  /**
   * Ends the loading view of showLoadingTip, pending or shown (here or in the parent it went to), and
   * the page's initial view: the load has finished. Empty and error views stay.
   */
  public void hideLoadingTip() {
    Fragment parentFragment = getParentFragment();
    // A parent that is not a BaseFragment is skipped here.
    if (parentFragment instanceof BaseFragment && ((BaseFragment) parentFragment).showsTitleBar()) {
      ((BaseFragment) parentFragment).hideLoadingTip();
    }
    handler.removeCallbacksAndMessages(null);
    // loadService is null until initLoadService runs, and this check lets the method be called
    // before lazy init.
    if (loadService != null && (loadService.getCurrentCallback() == LoadingCallback.class
        || loadService.getCurrentCallback() == InitCallback.class)) {
      loadService.showSuccess();
    }
  }

  public void showEmpty() {
    showContent();
    loadService.showCallback(EmptyCallback.class);
  }

  public void showInit() {
    showContent();
    loadService.showCallback(InitCallback.class);
  }

  @Override
  public void showInitView() {
    showInit();
  }

  public abstract void loadData();

  public void onLoadServiceReady() {
  }

  protected void onRetry(View v) {
    // Default retry from a LoadSir state view: show the init view, then load again.
    showInit();
    loadData();
  }

  protected void initLoadService() {
    // A ViewStub inflates only once, so this must run once per created view. LoadSir then puts its
    // state layout where the inflated content was, starting on SuccessCallback.
    contentStub.setLayoutResource(getLayoutId());
    View stubContentView = contentStub.inflate();
    loadService = new LoadSir.Builder()
        .addCallback(new InitCallback())
        .addCallback(new EmptyCallback())
        .addCallback(new ErrorCallback())
        .addCallback(new LoadingCallback())
        .setDefaultCallback(SuccessCallback.class)
        .build()
        .register(stubContentView, this::onRetry);
  }

  public void showContent() {
    // Forwards to a parent BaseFragment that shows its title bar, but still resets this page too.
    // Any non-null parent must be a BaseFragment for this cast.
    Fragment parentFragment = getParentFragment();
    if (parentFragment != null) {
      BaseFragment fragment = (BaseFragment) parentFragment;
      if (fragment.showsTitleBar()) {
        fragment.showContent();
      }
    }
    // Clears every pending post on handler, which here means the delayed loading switch.
    handler.removeCallbacksAndMessages(null);
    loadService.showSuccess();
    dismissLoading();
  }

  protected void navigateTo(String route) {
    PageRouter.navigate(route, (String) null);
  }

  protected abstract int getLayoutId();

  protected int getBackStyle() {
    // Passed to setBackStyle; it is not 3, so no custom back view is installed.
    return 0;
  }

  protected View createBackCustomView() {
    return null;
  }

  /**
   * Default for the back button only; the close button always pops.
   */
  protected void onTitleBackClick() {
    pop();
  }

  protected int getCenterType() {
    return 4;
  }

  protected String getCenterTitle() {
    return null;
  }

  protected View createCenterCustomView() {
    return null;
  }

  protected int getRightType() {
    return -3;
  }

  protected String getRightText() {
    return null;
  }

  protected int getRightIconRes() {
    return 0;
  }

  protected void onRightIconClick() {

  }

  protected void onRightTextClick() {

  }

  protected View createRightCustomView() {
    return null;
  }

  public void dismissLoading() {
    // Does nothing with no popup or one no longer showing, so onDestroy can call it
    // unconditionally.
    if (loadingPopup != null && loadingPopup.isShow()) {
      loadingPopup.dismiss();
    }
  }
}
