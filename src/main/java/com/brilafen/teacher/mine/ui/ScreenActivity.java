/*
 * Shows an in-app web page that guides the user through screen casting. init titles the screen,
 * configures the WebView and asks the presenter for the guide; the guide's URL is handled in
 * showGuide, which loads it into the WebView. Errors delivered through the IView callback
 * showError appear as a toast. Links tapped inside the page are routed by the custom
 * WebViewClient, which loads ordinary URLs in place and hands tel: links to the system.
 */
package com.brilafen.teacher.mine.ui;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilafen.mvp.base.RxBaseActivity;
import com.brilafen.mvp.utils.LogConfig;
import com.brilafen.mvp.utils.ToastUtil;
import com.brilafen.teacher.R;
import com.brilafen.teacher.mine.contract.ScreenContract;
import com.brilafen.teacher.mine.entity.ScreenBean;
import com.brilafen.teacher.mine.presenter.ScreenPresenter;

public class ScreenActivity extends RxBaseActivity<ScreenPresenter> implements ScreenContract.IView {


    @BindView(R.id.screen_webview)
    WebView screenWebview;
    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;

    //当前加载的URL
    private String mLoadURL;


    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_screen;
    }

    @Override
    protected void init() {
        tvChooseTime.setText("投屏引导");
        // The WebView is configured before the guide is requested. JavaScript, DOM storage and the
        // custom client are then already in place when showGuide calls loadUrl.
        initWebView();
        mPresenter.getGuide();
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showGuide(ScreenBean screenBean) {
        // A null bean and a null or empty URL are treated the same way: nothing is loaded and an
        // error toast appears instead.
        if (screenBean!=null&&!TextUtils.isEmpty(screenBean.getUrl())){
            mLoadURL=screenBean.getUrl();
            screenWebview.loadUrl(mLoadURL);
        }else {
            ToastUtil.showToast("投屏引导链接出错!");
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }


    /**
     * {@link WebViewClient} 初始化配置
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        screenWebview.getSettings().setDomStorageEnabled(true);
        try {
            screenWebview.getSettings().setJavaScriptEnabled(true);
            screenWebview.getSettings().setBlockNetworkImage(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // MIXED_CONTENT_ALWAYS_ALLOW lets an HTTPS page load HTTP resources. The method
                // only exists from API 21, hence the version check.
                screenWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        } catch (Exception e) {
            LogConfig.d("", "ScreenActivity setJavaScriptEnabled is crash");
        }

        // Every navigation inside the page goes through this client. A tel: link becomes an
        // ACTION_VIEW intent on the parsed URI, so tel: followed by a number opens a dialer with
        // that number. Any other URL is remembered in mLoadURL and loaded in the same WebView.
        screenWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                //拨打电话实现
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No dialer, as on a tablet without telephony: the tap does nothing.
                        LogConfig.d("", "no activity for " + url);
                    }
                } else {
                    //重新赋值
                    mLoadURL = url;
                    //继续加载H5
                    webView.loadUrl(url);
                }
                // Returning true tells the WebView the app has handled the navigation itself. For
                // non-tel links, the explicit loadUrl above is what actually loads them; tel:
                // links never reach the WebView's own loader.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });

    }
}
