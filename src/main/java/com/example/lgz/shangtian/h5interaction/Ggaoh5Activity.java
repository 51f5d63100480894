/*
 * Shows a web page whose address arrives in the launching intent's "url" extra. The WebView keeps
 * every navigation in-app and shows a shortened page title in the toolbar. The cancel button walks
 * back through the WebView history and, once none is left, opens MainActivity and closes this
 * screen. Settings and clients are all installed before loadUrl, so they already apply to the
 * first page.
 */
package com.example.lgz.shangtian.h5interaction;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lgz.shangtian.MainActivity;
import com.example.lgz.shangtian.R;

public class Ggaoh5Activity extends AppCompatActivity {
    @BindView(R.id.ggao_quxiao_btn)
    ImageView ggaoQuxiaoBtn;
    @BindView(R.id.ggao_title)
    TextView ggaoTitle;
    @BindView(R.id.ggao_toolbar)
    Toolbar ggaoToolbar;
    @BindView(R.id.ggao_xiahua)
    TextView ggaoXiahua;
    @BindView(R.id.ggao_web)
    WebView ggaoWeb;
    /**
     * Taken from getIntent in onCreate; only its "url" extra is read.
     */
    private Intent pageIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ggaoh5);
        ButterKnife.bind(this);



            //        获取WebView访问地址,并设置webview
            WebSettings webSettings = ggaoWeb.getSettings();//获取其设置
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持js弹窗
            webSettings.setAllowContentAccess(true);//启动界面内容提供者
            webSettings.setBuiltInZoomControls(false);//内置缩放控制
            webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
            webSettings.setLoadWithOverviewMode(true);//缩放至屏幕大小
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应屏幕
             webSettings.setDefaultTextEncodingName("utf-8");
        // The flag test is a bitmask check, so remote WebView debugging is on only in builds
        // marked debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                //截取前8个字
                if (title.length() >= 8) {
                    String myTitle = title.substring(0, 8);
                    ggaoTitle.setText(myTitle + "...");
                } else {
                    ggaoTitle.setText(title);
                }
            }
        };

            ggaoWeb.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loading the URL here and returning true keeps followed links inside this
                    // WebView instead of handing them to another app.
                    view.loadUrl(url);
                    return true;
                }
            });
            ggaoWeb.setWebChromeClient(webChromeClient);



            pageIntent=getIntent();
            String url=pageIntent.getStringExtra("url");
            ggaoWeb.loadUrl(url);

    }
    @OnClick(R.id.ggao_quxiao_btn)
    public void onViewClicked() {
        if (ggaoWeb.canGoBack()){
            ggaoWeb.goBack();
        }else{
            Intent intent=new Intent(this, MainActivity.class);
            // MainActivity receives "tz" as the string "0", and finish then removes this activity
            // so it is not left beneath it.
            intent.putExtra("tz","0");
            startActivity(intent);
            finish();
        }
    }
}
