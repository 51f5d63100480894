/*
 * Shows the account header and menu of a "my" screen, with the login state coming from a server
 * check of stored credentials. Whenever the view is created or the fragment starts with both
 * user_token and id in the preference store, getintent posts a signed autologin request. Its reply
 * sets sfdl and the header label: code 0 shows a masked phone or email, while codes 1 and 2 wipe
 * the store. The click handlers read sfdl to choose between the target screen and DlActivity. When
 * logged in, the header opens a bottom popup whose confirm button posts a signed logout, clears
 * the store except for regId and opens DlActivity.
 */
package com.example.lgz.shangtian.shouye;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.app.abby.tsnackbar.TSnackbar;
import com.example.lgz.shangtian.Bean.Zddl_Ben;
import com.example.lgz.shangtian.MyUtils.QfpayUtil;
import com.example.lgz.shangtian.MyUtils.SharedPreferencesHelper;
import com.example.lgz.shangtian.MyUtils.StringUtils;
import com.example.lgz.shangtian.R;
import com.example.lgz.shangtian.anquan.AqZxActivity;
import com.example.lgz.shangtian.h5interaction.GyActivity;
import com.example.lgz.shangtian.h5interaction.WdddActivity;
import com.example.lgz.shangtian.h5interaction.YqfyActivity;
import com.example.lgz.shangtian.landing.DlActivity;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Only sfdl is consulted by the click handlers. The stored fields are reread from the store on
 * every check and are used by both network calls.
 */
public class WoDeFragment extends Fragment {

    @BindView(R.id.shouye_icon)
    ImageView shouyeIcon;
    @BindView(R.id.shouyedl_tv)
    TextView shouyedlTv;
    @BindView(R.id.wode_2tv)
    TextView wode2tv;
    @BindView(R.id.wode_3tv)
    TextView wode3tv;
    @BindView(R.id.wode_4tv)
    TextView wode4tv;
    @BindView(R.id.wode_5tv)
    TextView wode5tv;
    Unbinder unbinder;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private String user_token;
    private String id;
    private String phone;
    private String mail;
    private String login_type;
    private Intent intent;
    /**
     * These flags are read in onCreateView and again in onStart, so a session stored or cleared
     * meanwhile is seen when the screen comes back.
     */
    private Boolean user_tokenSaved;
    private Boolean idSaved;
    private String url5 = StringUtils.jiekouqianzui + "api/routine/autologin";
    private String urltcdl = StringUtils.jiekouqianzui + "api/routine/logout";
    private String url = StringUtils.jiekouqianzui + "api/routine/autologin";
    /**
     * True only after the latest autologin reply had code 0. It starts false, so clicks made
     * before a reply arrives are treated as logged out.
     */
    private boolean sfdl = false;
    /**
     * Holds the same pairs that getintent posts, except jk3, and its signature is sent as jk3.
     */
    private Map<String, Object> map5;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wo_de, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Every read and clear in this class goes through this helper, which is opened on the
        // "anhua" store.
        sharedPreferencesHelper = new SharedPreferencesHelper(getContext(), "anhua");
        user_tokenSaved = sharedPreferencesHelper.contain("user_token");
        idSaved = sharedPreferencesHelper.contain("id");
        // The check needs both keys. With only one of them, nothing is sent and the label and sfdl
        // keep their current values.
        if (user_tokenSaved && idSaved) {
            // 如果保存成功 调用方法实现自动登录
            user_token = (String) sharedPreferencesHelper.getSharedPreference("user_token", "");
            id = (String) sharedPreferencesHelper.getSharedPreference("id", "");
            // Missing keys default to empty text, so an absent login_type matches neither branch
            // of the reply handler and leaves the label as it is.
            login_type = (String) sharedPreferencesHelper.getSharedPreference("login_type", "");
            phone = (String) sharedPreferencesHelper.getSharedPreference("phone", "");
            mail = (String) sharedPreferencesHelper.getSharedPreference("mail", "");
            getintent();
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // On first display this runs right after onCreateView, so the same check and request
        // happen a second time. Later it repeats each time the fragment returns, which picks up a
        // login or logout done on another screen.
        user_tokenSaved = sharedPreferencesHelper.contain("user_token");
        idSaved = sharedPreferencesHelper.contain("id");
        if (user_tokenSaved && idSaved) {
            // 如果保存成功 调用方法实现自动登录
            user_token = (String) sharedPreferencesHelper.getSharedPreference("user_token", "");
            id = (String) sharedPreferencesHelper.getSharedPreference("id", "");
            login_type = (String) sharedPreferencesHelper.getSharedPreference("login_type", "");
            phone = (String) sharedPreferencesHelper.getSharedPreference("phone", "");
            mail = (String) sharedPreferencesHelper.getSharedPreference("mail", "");
            getintent();
        }
    }

    /**
     * Sends the autologin request using the user_token and id last read from the store. The
     * callback updates the label and sfdl.
     */
    private void getintent() {
        // A new map is built on each call so that values read on an earlier check cannot leak into
        // the signature.
        map5 = new HashMap<>();
        map5.put(StringUtils.jk1, "routine");
        map5.put(StringUtils.jk2, "autologin");
        map5.put(StringUtils.jk4, "api");
        map5.put("id", id);
        map5.put("user_token", user_token);
        // map5 repeats every posted parameter other than jk3, and QfpayUtil.sign over map5 with
        // the key is sent as jk3. When adding a parameter, put it in both lists.
        OkHttpUtils
                .post()
                .url(url5)
                .addParams("user_token", user_token)
                .addParams("id", id)
                .addParams(StringUtils.jk4, "api")
                .addParams(StringUtils.jk2, "autologin")
                .addParams(StringUtils.jk1, "routine")
                .addParams(StringUtils.jk3, QfpayUtil.sign(map5, StringUtils.jiekoujiawen))
                .build()
                .execute(new StringCallback() {
                    // On failure nothing changes: the label keeps its text and sfdl keeps its
                    // value.
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        // The reply is decoded as Zddl_Ben, and only its code is used below.
                        Zddl_Ben zddl_ben = new Gson().fromJson(response, Zddl_Ben.class);
                        Log.d("sfdl11", response);
                        Log.d("logtt", login_type);
                        // Code 0 means the stored session was accepted. How the label is masked
                        // depends on login_type, where "1" selects the phone and "2" selects the
                        // mail.
                        if (zddl_ben.getCode() == 0) {
                            Log.d("logmd", login_type);
                            if (login_type.equals("1")) {
                                String phoneHide = StringUtils.phoneNoHide(phone);
                                shouyedlTv.setText(phoneHide);
                            } else if (login_type.equals("2")) {
                                String newmail = mail.replaceFirst("^([^@]{0,2})[^@]*", "$1****");
                                shouyedlTv.setText(newmail);
                            }
                            // This is set even when login_type is neither value and the label is
                            // left unchanged.
                            sfdl = true;
                        } else if (zddl_ben.getCode() == 1) {
                            sfdl = false;
                            //清除sharedpreference
                            sharedPreferencesHelper.clear();
                            shouyedlTv.setText("请登录");
                        } else if (zddl_ben.getCode() == 2) {
                            sfdl = false;
                            sharedPreferencesHelper.clear();
                            shouyedlTv.setText("请登录");
                        }
                    }
                });
    }

    /**
     * All five ids share this handler and are told apart by id. Three of the menu items follow one
     * pattern: if logged in, open their screen; otherwise mark the header and open DlActivity.
     */
    @OnClick({R.id.shouyedl_tv, R.id.wode_2tv, R.id.wode_3tv, R.id.wode_4tv, R.id.wode_5tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shouyedl_tv:
                //是否登录
                if (sfdl) {
                    //已登录
                    popuinit();
                } else if (!sfdl) {
                    //未登录
                    intent = new Intent(getActivity(), DlActivity.class);
                    // Every login launch from this screen carries the same "wode" extra.
                    intent.putExtra("wode", "wode1");
                    startActivity(intent);
                }
                break;
            case R.id.wode_2tv:
                //是否登录
                if (sfdl) {
                    //已登录
                    intent = new Intent(getActivity(), WdddActivity.class);
                } else if (!sfdl) {
                    //未登录
                    shouyedlTv.setText("未登录");
                    intent = new Intent(getActivity(), DlActivity.class);
                    intent.putExtra("wode", "wode1");
                }
                // Both branches assign intent, because sfdl is a plain boolean, so this start
                // always has a target.
                startActivity(intent);
                break;
            case R.id.wode_3tv:
                //是否登录
                if (sfdl) {
                    //已登录
                    intent = new Intent(getActivity(), YqfyActivity.class);
                } else if (!sfdl) {
                    //未登录
                    shouyedlTv.setText("未登录");
                    intent = new Intent(getActivity(), DlActivity.class);
                    intent.putExtra("wode", "wode1");
                }
                startActivity(intent);
                break;
            case R.id.wode_4tv:
                //是否登录
                if (sfdl) {
                    //已登录
                    intent = new Intent(getActivity(), AqZxActivity.class);
                } else if (!sfdl) {
                    //未登录
                    shouyedlTv.setText("未登录");
                    intent = new Intent(getActivity(), DlActivity.class);
                    intent.putExtra("wode", "wode1");
                }
                startActivity(intent);
                break;
            case R.id.wode_5tv:
                // This item opens its screen without checking sfdl.
                intent = new Intent(getActivity(), GyActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Confirms a finished logout with a snackbar over the activity's decor view, white background
     * and dark text. It is called only from the logout success path.
     */
    private void snackb() {
        TSnackbar.make(getActivity().getWindow().getDecorView(), "退出登录成功", 0)
                .setAlpha(220)
                .setPreDefinedStyle(3)
                .setIconRes(R.drawable.yesgezhong_icon)
                .setBackgroundColor(Color.WHITE)
                .setMessageTextColor(Color.parseColor("#383838"))
                .show();
    }

    /**
     * Opens the logout confirmation popup at the bottom of the screen and dims the activity
     * window. Cancel, dismissal and a successful logout each restore full alpha.
     */
    private void popuinit() {
        final View inflate = LayoutInflater.from(getContext()).inflate(R.layout.pp_tcdl, null);
        // The window is dimmed before the popup shows. Every close path sets the value back to
        // 1.0.
        backgroundAlpha(0.2f);
        final TextView tv_quxiao = inflate.findViewById(R.id.pptcdlquxiao);
        final TextView tv_dl = inflate.findViewById(R.id.pptcdldl);
        // The final true makes the popup focusable, so the back key and outside touches can close
        // it.
        final PopupWindow window = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null background is what lets an outside touch dismiss the popup.
        window.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        // The activity's own attached view, which gives showAtLocation a window token.
        View rootview = getActivity().getWindow().getDecorView();

        // This covers closes that bypass the buttons, such as a back press or an outside touch, so
        // the dim is lifted on those paths too.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
                window.dismiss();
            }
        });
        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundAlpha(1.0f);
                window.dismiss();
            }
        });
        tv_dl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This signed set differs from autologin: it has no user_token, and the action is
                // "logout".
                Map<String, Object> map = new HashMap<>();
                map.put(StringUtils.jk1, "routine");
                map.put(StringUtils.jk2, "logout");
                map.put(StringUtils.jk4, "api");
                map.put("id", id);
                OkHttpUtils
                        .post()
                        .url(urltcdl)
                        .addParams(StringUtils.jk1, "routine")
                        .addParams(StringUtils.jk2, "logout")
                        .addParams(StringUtils.jk4, "api")
                        .addParams("id", id)
                        .addParams(StringUtils.jk3, QfpayUtil.sign(map, StringUtils.jiekoujiawen))
                        .build()
                        .execute(new StringCallback() {
                            // On error the popup stays open and the store keeps the session; a
                            // toast tells the user, who may tap again.
                            @Override
                            public void onError(Request request, Exception e) {
                                // This guard stops the callback from using a context after the
                                // fragment's view is gone, for example when the reply comes back
                                // after the user has left.
                                if (getView() == null) {
                                    return;
                                }
                                Toast.makeText(getContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(String response) {
                                // This is the same guard; with no view, the store and screen stay
                                // as they are.
                                if (getView() == null) {
                                    return;
                                }
                                //在清除sharedPreferences前先保存一份regId
                                if (sharedPreferencesHelper.contain("regId")) {
                                    Log.d("regid", "存在");
                                } else {
                                    Log.d("regid", "不存在");
                                }
                                // regId is read before the clear below. If it is absent, the empty
                                // default is what gets stored again.
                                String regId = (String) sharedPreferencesHelper.getSharedPreference("regId", "");
                                Log.d("lobeee", regId);
                                //删除极光别名
                                JPushInterface.deleteAlias(getContext(), Integer.parseInt(id));
                                snackb();
                                //清除sharedPreferences
                                sharedPreferencesHelper.clear();
                                sharedPreferencesHelper.put("regId", regId);
                                //用intent跳转到dl
                                intent = new Intent(getActivity(), DlActivity.class);
                                intent.putExtra("wode", "wode1");
                                // The extra "hua" is added only on this logout launch, not on the
                                // other DlActivity launches from this screen.
                                intent.putExtra("hua", "tui");
                                getActivity().startActivity(intent);
                                backgroundAlpha(1.0f);
                                window.dismiss();
                            }
                        });
            }
        });
        window.showAtLocation(rootview,
                Gravity.BOTTOM,
                0, 0);
    }

    /**
     * Sets the alpha of the whole activity window, for example 0.2 while the popup is open and 1.0
     * to restore it. FLAG_DIM_BEHIND is added on every call and is never cleared here. This needs
     * the fragment to be attached, because getActivity is used three times.
     */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }
}
