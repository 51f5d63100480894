/*
 * Opens a notice page in a WebView, addressing it with a message id and user token read from the
 * "anhua" shared preferences and appended as query parameters. The WebView is configured first and
 * given clients that keep navigation in-app and shorten the page title, and only then loaded, so
 * the first page already uses these settings. The cancel button listener is attached here in code
 * rather than through the binding class, and it steps back through history before finishing.
 */
package com.example.lgz.shangtian.h5interaction;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lgz.shangtian.MyUtils.SharedPreferencesHelper;
import com.example.lgz.shangtian.R;

public class MsgwdActivity extends AppCompatActivity {

    @BindView(R.id.msg_web)
    WebView msgWeb;
    @BindView(R.id.msg_quxiao_btn)
    ImageView msgQuxiaoBtn;


    /**
     * Created in onCreate over the "anhua" preferences; it is used only for the two reads there.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;
    @BindView(R.id.msg_title)
    TextView msgTitle;
    @BindView(R.id.msg_toolbar)
    Toolbar msgToolbar;
    @BindView(R.id.msg_xiahua)
    TextView msgXiahua;
    private Boolean aBoolean=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msgwd);
        ButterKnife.bind(this);
        sharedPreferencesHelper = new SharedPreferencesHelper(this,"anhua");
        // These casts require both stored values to be Strings.
        String xiaoxiId= (String) sharedPreferencesHelper.getSharedPreference("id","");
        String xuser_token= (String) sharedPreferencesHelper.getSharedPreference("user_token","");
        WebSettings settings= msgWeb.getSettings();//获取其设置
        settings.setJavaScriptEnabled(true);//启用js接口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持js弹窗
        settings.setDefaultTextEncodingName("utf-8");

        settings.setAllowFileAccess(true);
        //不调用第三方浏览器，用webview加载网页
        msgWeb.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading here keeps followed links inside this WebView.
                view.loadUrl(url);
                return true;
            }
        });

        /**
         * 按钮退出：你要是对返回键进行了深度定制，需要做对应修改
         */
        msgQuxiaoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back goes through the WebView history first, and finish runs only once canGoBack
                // reports nothing left.
                if (msgWeb.canGoBack()){
                    msgWeb.goBack();
                }else {
                    finish();
                }
            }
        });

        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                //截取前8个字
                if (title.length() >= 8) {
                    String myTitle = title.substring(0, 8);
                    msgTitle.setText(myTitle + "...");
                } else {
                    msgTitle.setText(title);
                }
            }
        };
        msgWeb.setWebChromeClient(webChromeClient);

        Log.d("xiaoxiid",xiaoxiId);
        String url="https://app.appvendor.example/api/notify/notice.html?id="+xiaoxiId+"&user_token="+xuser_token;
        msgWeb.loadUrl(url);
    }
}
