/*
 * Shows an invitation page built from the saved user id and token, and turns specially formed link
 * URLs from that page into WeChat shares. shouldOverrideUrlLoading tests each URL for four markers
 * in turn. A matching URL is cut into title, description, image and link and handed to
 * wechatShare, and any other URL loads in the same WebView. wechatShare builds the request,
 * fetches the image as a thumbnail through Glide and sends once Glide answers.
 */
package com.example.lgz.shangtian.h5interaction;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.lgz.shangtian.MyUtils.SharedPreferencesHelper;
import com.example.lgz.shangtian.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class YqActivity extends AppCompatActivity {

    @BindView(R.id.y_toolbar)
    Toolbar yToolbar;
    @BindView(R.id.yq_web)
    WebView yqWeb;
    @BindView(R.id.yq_quxiao_btn)
    ImageView yqQuxiaoBtn;
    @BindView(R.id.yq_title)
    TextView yqTitle;
    @BindView(R.id.yq_xiahua)
    TextView yqXiahua;
    private Boolean flag = false;
    private SharedPreferencesHelper sharedPreferencesHelper;

    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yq);
        ButterKnife.bind(this);
        // Values come from the preferences file "anhua", and missing keys give empty strings.
        sharedPreferencesHelper = new SharedPreferencesHelper(YqActivity.this, "anhua");
        String id = (String) sharedPreferencesHelper.getSharedPreference("id", "");
        String user_token = (String) sharedPreferencesHelper.getSharedPreference("user_token", "");

        // 设置WebView属性，能够执行Javascript脚本
        WebSettings settings = yqWeb.getSettings ();
        // Debugging is on only for debuggable builds and applies to every WebView in the process.
        yqWeb.setWebContentsDebuggingEnabled ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        settings.setJavaScriptEnabled (true);
        settings.setDefaultTextEncodingName ("utf-8");

        yqWeb.setWebViewClient (new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading (WebView view, String url) {



                // Markers are tested with contains in this order, so a URL holding several of them
                // takes the first matching branch.
                if (url.contains("+++getmoments?")){
                    Log.d ("urlfenxiang",url);
                    String title=url.substring (url.indexOf ("title="), url.indexOf ("&describe="));
                    String title1 = title.substring (6);
                    String describe=url.substring (url.indexOf ("cribe="), url.indexOf ("&image"));
                    String describe1 = describe.substring (6);
                    String image=url.substring (url.indexOf ("image="), url.indexOf ("&link="));
                    String image1 = image.substring (6);
                    // The link takes the rest of the URL, so it must come last and may itself
                    // contain & and further parameters.
                    String link=url.substring (url.indexOf ("link="));
                    String link1 = link.substring (5);
                    String title2= null;
                    String describe2= null;
                    try {
                        // A percent sign not followed by two hex digits becomes %25 so URLDecoder
                        // does not throw. For example, 50%off becomes 50%25off and decodes back to
                        // 50%off. Plus signs decode to spaces, and the image and link are passed
                        // on undecoded.
                        title2 = title1.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                        title2 = URLDecoder.decode(title2,"utf-8");
                        describe2 = describe1.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                        describe2 = URLDecoder.decode(describe2,"utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace ();
                    }


                   // This branch sends with flag 1, to the timeline, and the getfriends branch
                   // below sends with flag 0, to a chat session.
                   wechatShare(1,title2, describe2, image1, link1);
                    Log.d ("quanbu",title2+"   "+describe2+"    "+image1+"    "+link1+"    ");
                }else if (url.contains("+++getfriends?")){
                    String title=url.substring (url.indexOf ("title="), url.indexOf ("&describe="));
                    String title1 = title.substring (6);
                    String describe=url.substring (url.indexOf ("cribe="), url.indexOf ("&image"));
                    String describe1 = describe.substring (6);
                    String image=url.substring (url.indexOf ("image="), url.indexOf ("&link="));
                    String image1 = image.substring (6);
                    String link=url.substring (url.indexOf ("link="));
                    String link1 = link.substring (5);
                    String title2= null;
                    String describe2= null;
                    try {
                        title2 = title1.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                        title2 = URLDecoder.decode(title2,"utf-8");
                        describe2 = describe1.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                        describe2 = URLDecoder.decode(describe2,"utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace ();
                    }
                    wechatShare(0,title2, describe2, image1, link1);
                }else if (url.contains("sharewechat?")){
                    Log.d ("url1",url);
                    // The link runs up to the separator before "id=", so link must come before id.
                    // The same link serves as both thumbnail and page URL.
                    String share=url.substring (url.indexOf ("link="), url.indexOf ("id=")-1);
                    String link = share.substring (5);

                    // The poster goes out with a fixed title and description, and sharefriends
                    // below uses flag 1 instead.
                    wechatShare (0,"分享海报","海报",link,link);
                }else if (url.contains("sharefriends?")){
                    Log.d ("url1",url);
                    String share=url.substring (url.indexOf ("link="), url.indexOf ("id=")-1);
                    String link = share.substring (5);
                    wechatShare (1,"分享海报","海报",link,link);

                }else {
                    // The share branches load nothing, so the page stays put, and true is returned
                    // for every URL.
                    view.loadUrl (url);
                }

                return true;
            }


        });
        // The stored values are appended raw, so with nothing saved the URL ends in
        // id=&user_token=.
        String url = "https://app.h5portal.example/api/invitation/invitePage.html?id=" +id+"&user_token="+user_token;
        yqWeb.loadUrl(url);
    }



    /**
     * flag 0 sends to a chat session, any other value to the timeline. The request is sent when
     * Glide's callback delivers the thumbnail, or without one when the image fails to load.
     */
    private void wechatShare(int flag,String title,String describe,String image,String link){
        final IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        final WXWebpageObject webpage = new WXWebpageObject ();
        webpage.webpageUrl =link;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title =title;
        msg.description =describe;
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());//transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = flag==0?SendMessageToWX.Req.WXSceneSession:SendMessageToWX.Req.WXSceneTimeline;
        // Glide is asked for a 150 by 150 bitmap for the thumbnail. msg, req and iwxapi are final
        // so the callbacks can use them after wechatShare returns.
        Glide.with (this).load (image).asBitmap().into(new SimpleTarget<Bitmap>(150, 150) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                Log.d ("bitmap","进去了");
                msg.setThumbImage(resource);
                iwxapi.sendReq (req);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // Without a thumbnail the share is still sent.
                iwxapi.sendReq (req);
            }
        });
    }




    @OnClick(R.id.yq_quxiao_btn)
    public void onViewClicked() {
        // Each tap steps back one page, and the activity finishes only when no history is left.
        if (yqWeb.canGoBack()){
            yqWeb.goBack ();
        }else {
            finish ();
        }
    }
}
