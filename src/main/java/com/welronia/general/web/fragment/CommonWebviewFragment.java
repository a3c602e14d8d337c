/*
 * Web-page fragment that loads a URL into a WebViewLayout and, for news articles, runs comment and
 * favourite actions through NewsViewModel. newInstance packs five arguments into a Bundle;
 * onCreate reads them back, initContentView wires the views and clicks, loadData loads the page
 * and queries counts, and the observeViewModel observers write the results into the bar. Lifecycle
 * callbacks pause, resume and destroy the WebView, and back presses walk its history before the
 * page closes.
 */
package com.welronia.general.web.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.welronia.general.common.util.ToastUtil;
import com.welronia.general.commonbiz.UserSession;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmFragment;
import com.welronia.general.web.JsBridge;
import com.welronia.general.web.R;
import com.welronia.general.web.mvvm.ViewModelFactory;
import com.welronia.general.web.mvvm.viewmodel.NewsViewModel;

/**
 * A web page opened by URL, titled from its arguments. When it is a news article (it has an id)
 * a bar under the page shows the comment count, a comment box and the favourite button.
 */
public class CommonWebviewFragment extends BaseMvvmFragment<NewsViewModel> {

    /**
     * Bundle keys shared by newInstance and onCreate; renaming a key on only one side loses that
     * argument.
     */
    public static final String URL = "url", ID = "id", TITLE = "title", NEED_SIGN_IN = "needSignIn", SHOW_TITLE_BAR = "showTitleBar";

    /**
     * The URL to load.
     */
    protected String pagePath;

    /**
     * "0" hides the title bar.
     */
    protected String titleFlag;

    /**
     * Empty when no id was given, which makes the page a plain web page rather than an article.
     */
    private String newsId;
    private String newsTitle;
    /**
     * Commenting and favouriting open the login first when no user is logged in.
     */
    private boolean needSignIn;
    /**
     * Mirrors the last favourite state from the view model; it is false until queryCollectState
     * answers, and it decides whether a tap adds or cancels.
     */
    private boolean collected;

    /**
     * Null until initContentView runs, which is why the lifecycle methods check it before use.
     */
    protected WebViewLayout webViewLayout;
    private TextView tvCommentCount;
    private TextView tvCollect;
    private EditText etComment;

    /**
     * Every argument goes into the Bundle, so the values come back after the fragment is
     * re-created; url and the strings may be null.
     */
    public static CommonWebviewFragment newInstance(String url, String id, String title, boolean needSignIn, boolean showTitleBar) {
        Bundle args = new Bundle();
        args.putString(URL, url);
        args.putString(ID, id);
        args.putString(TITLE, title);
        args.putBoolean(NEED_SIGN_IN, needSignIn);
        args.putBoolean(SHOW_TITLE_BAR, showTitleBar);
        CommonWebviewFragment fragment = new CommonWebviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments fall back to an empty Bundle, so every default below applies.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // getString with a default keeps a pagePath that was already set when the URL key is
        // absent or null.
        pagePath = args.getString(URL, pagePath);
        newsId = args.getString(ID, "");
        newsTitle = args.getString(TITLE, "");
        // Defaults to false, so actions run without any login.
        needSignIn = args.getBoolean(NEED_SIGN_IN);
        // A titleFlag set before onCreate wins; otherwise a missing flag defaults to showing the
        // bar ("1").
        if (titleFlag == null) {
            titleFlag = args.getBoolean(SHOW_TITLE_BAR, true) ? "1" : "0";
        }
    }

    private boolean isArticle() {
        return !TextUtils.isEmpty(newsId);
    }

    @Override
    protected boolean showsTitleBar() {
        // Anything except "0", including null, shows the title bar.
        return !"0".equals(titleFlag);
    }

    @Override
    protected String getCenterTitle() {
        return newsTitle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_webview;
    }

    @Override
    protected Class<NewsViewModel> getViewModelClass() {
        return NewsViewModel.class;
    }

    @Override
    protected ViewModelProvider.Factory getViewModelFactory() {
        return ViewModelFactory.getInstance(application);
    }

    @Override
    protected void observeViewModel() {
        // Comment-count and post events both update the same TextView, and a post event also
        // clears the input box.
        viewModel.getCommentCountEvent().observe(this, count -> tvCommentCount.setText(count));
        viewModel.getPostCommentEvent().observe(this, count -> {
            tvCommentCount.setText(count);
            etComment.setText("");
        });
        viewModel.getCollectStateEvent().observe(this, state -> {
            // collected is updated before the label, so the next tap toggles from the state the
            // view model reported.
            collected = state;
            tvCollect.setText(state ? "已收藏" : "收藏");
        });
        viewModel.getRequestStartEvent().observe(this, o -> showLoading("提交中"));
        viewModel.getRequestEndEvent().observe(this, o -> dismissLoading());
    }

    @Override
    protected void initContentView(View rootView) {
        webViewLayout = findView(R.id.webViewLayout);
        tvCommentCount = findView(R.id.tvCommentCount);
        tvCollect = findView(R.id.tvCollect);
        etComment = findView(R.id.etComment);
        // The article bar is hidden completely on non-article pages, so its clicks cannot fire
        // there.
        findView(R.id.llArticleBar).setVisibility(isArticle() ? View.VISIBLE : View.GONE);
        findView(R.id.tvSend).setOnClickListener(v -> {
            // Input made only of whitespace counts as empty and just shows a toast.
            String content = etComment.getText().toString().trim();
            if (content.isEmpty()) {
                ToastUtil.showToast("请输入评论内容");
            } else {
                withUser(() -> viewModel.addComment(content, newsId, newsTitle, pagePath));
            }
        });
        // Sends the opposite of the current state: when collected is true it asks to cancel, and
        // when false it asks to add.
        tvCollect.setOnClickListener(v -> withUser(() -> viewModel.addOrCancelCollect(!collected, newsId, pagePath, newsTitle)));
    }

    private void withUser(Runnable action) {
        // Without needSignIn the action runs at once; otherwise it runs only from the login
        // callback's onSuccess.
        if (!needSignIn) {
            action.run();
            return;
        }
        UserSession.requireLogin(new UserSession.LoginCallback() {
            @Override
            public void onSuccess() {
                action.run();
            }
        });
    }

    @Override
    public void loadData() {
        // Content is shown straight away, before the URL has loaded.
        showContent();
        webViewLayout.loadUrl(pagePath);
        if (isArticle()) {
            viewModel.queryCommentCount(newsId);
            // The favourite state is requested only for a logged-in user; otherwise collected
            // stays false and tvCollect keeps its layout text.
            if (UserSession.isLogin()) {
                viewModel.queryCollectState(newsId);
            }
        }
    }

    /**
     * Call after loadData: each load builds a new WebView.
     */
    public void addJsInterface(String name, JsBridge jsBridge) {
        webViewLayout.addJsInterface(name, jsBridge);
    }

    /**
     * Back goes back in the page's history first, and closes the page at its start.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (webViewLayout != null && webViewLayout.canGoBack()) {
            webViewLayout.goBack();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    protected void onTitleBackClick() {
        // When neither the WebView history nor the base class handles back, the fragment pops
        // itself.
        if (!onBackPressedSupport()) {
            pop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webViewLayout != null) {
            // Resumes after super, mirroring onPause, which pauses before super.
            webViewLayout.resumeWeb();
        }
    }

    @Override
    public void onPause() {
        if (webViewLayout != null) {
            webViewLayout.pauseWeb();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (webViewLayout != null) {
            // The WebView is destroyed along with the view, while the field keeps pointing at it
            // until initContentView runs again.
            webViewLayout.destroyWeb();
        }
        super.onDestroyView();
    }
}
