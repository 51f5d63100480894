/*
 * Home-screen fragment that shows wallet totals and an asset list, and picks a logged-in or
 * logged-out layout from the stored "user_token" and "id" preferences. onCreateView, onStart and
 * pull-to-refresh all run the same check. With both keys present, getit2 posts an autologin
 * request, and on success code 0 getit3 fetches the totals and the list. Otherwise getit1 fetches
 * the list with empty credentials and wdlzt shows the logged-out panel. Every request also sends a
 * signature computed by QfpayUtil.sign over a map of the same values, and each callback returns
 * early once the fragment has no view.
 */
package com.example.lgz.shangtian.shouye;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.example.lgz.shangtian.Bean.MyccBean;
import com.example.lgz.shangtian.Bean.Zddl_Ben;
import com.example.lgz.shangtian.MyUtils.MyAdapter2;
import com.example.lgz.shangtian.MyUtils.QfpayUtil;
import com.example.lgz.shangtian.MyUtils.SOBEE_SyBeann;
import com.example.lgz.shangtian.MyUtils.SharedPreferencesHelper;
import com.example.lgz.shangtian.MyUtils.StringUtils;
import com.example.lgz.shangtian.R;
import com.example.lgz.shangtian.h5interaction.MsgwdActivity;
import com.example.lgz.shangtian.landing.DlActivity;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.config.AutoLayoutConifg;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShouYeFragment extends Fragment {
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.big_number)
    TextView bigNumber;
    @BindView(R.id.ydy_tv)
    TextView ydyTv;
    @BindView(R.id.shouye_main_layout)
    PullToRefreshLayout shouyeMainLayout;
    @BindView(R.id.sy_rv)
    RecyclerView syRv;  //资产清单
    @BindView(R.id.tz_icon)
    ImageView tzIcon;
    @BindView(R.id.sy_btc)
    TextView syBtc;
    @BindView(R.id.sy_ydengy)
    TextView syYdengy;
    @BindView(R.id.kdui)
    RelativeLayout kdui;
    @BindView(R.id.syfg_mm)
    ImageView syfgMm;
    @BindView(R.id.sy_zcczh_tv)
    TextView syZcczhTv;
    @BindView(R.id.tz_iconwdl)
    ImageView tzIconwdl;
    @BindView(R.id.sy_weidldlkd_btn)
    Button syWeidldlBtn;
    /**
     * True while the totals are shown in clear. Each kdui click flips it as it masks or restores
     * them.
     */
    private boolean isHideFirst = true;
    private MyAdapter2 myAdapter2;
    private List<MyccBean.DataBean> list;
    private PullToRefreshLayout pullToRefreshLayout;
    /**
     * Signature map for the totals request. It is a field and is reused, so each getit3 call
     * overwrites the same five keys.
     */
    private Map<String,Object>map;
    /**
     * Signature map for the autologin request, refilled with the same five keys on every getit2
     * call.
     */
    private Map<String,Object>map5;
    private Map<String,Object>map6;
    private List list_path;
    /**
     * Set in onCreateView and read again by refresh() and onStart(), with the stored strings.
     */
    private Boolean aBooleanuser_token;
    private Boolean aBooleanid;
    /**
     * Read from preferences only when both keys exist. Otherwise they keep their last values.
     */
    private String user_token;
    private String id;
    @BindView(R.id.fgsy_rv1)
    AutoRelativeLayout fgsyRv1;
    @BindView(R.id.fgsy_rv2)
    AutoRelativeLayout fgsyRv2;
    TextView syRgjdtv2;
    private Intent intent;
    /**
     * Copies of the totals text as last received in getit3, used by the kdui toggle to restore the
     * values after masking. They stay null until getit3 has answered.
     */
    private  String zsr;
    private String zsr2;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called before inflate, so the AutoLayout views created next pick up this setting.
        AutoLayoutConifg.getInstance().useDeviceSize();
        View view = inflater.inflate(R.layout.fragment_shou_ye, container, false);

        // Binds the @BindView fields and the @OnClick handler to the inflated view. Every later
        // access to those views depends on this.
        unbinder = ButterKnife.bind(this, view);
        // Looks up the same view that is bound to shouyeMainLayout.
        pullToRefreshLayout = view.findViewById(R.id.shouye_main_layout);

        map = new HashMap<>();
        map5 = new HashMap<>();
        map6 =new HashMap<>();
        // The helper has to exist before the login check below and before onStart, refresh and the
        // callbacks, which all read or clear the "anhua" preferences through it.
        sharedPreferencesHelper = new SharedPreferencesHelper(getContext(), "anhua");
        aBooleanuser_token = sharedPreferencesHelper.contain("user_token");
        aBooleanid = sharedPreferencesHelper.contain("id");
        // Both keys must be present. With only one of them the fragment takes the logged-out path.
        if (aBooleanuser_token && aBooleanid) {
            user_token = (String) sharedPreferencesHelper.getSharedPreference("user_token", "");
            id = (String) sharedPreferencesHelper.getSharedPreference("id", "");
            getit2();
        } else {
            getit1();
            wdlzt();
        }

        // Only pull-down refresh is used. loadMore below just closes the footer after a second.
        shouyeMainLayout.setCanLoadMore(false);
        shouyeMainLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Runs the same login check as onCreateView and onStart, re-reading preferences in
                // case they changed.
                aBooleanuser_token = sharedPreferencesHelper.contain("user_token");
                aBooleanid = sharedPreferencesHelper.contain("id");
                if (aBooleanuser_token && aBooleanid) {
                    user_token = (String) sharedPreferencesHelper.getSharedPreference("user_token", "");
                    id = (String) sharedPreferencesHelper.getSharedPreference("id", "");
                    getit2();
                } else {
                    getit1();
                    wdlzt();
                }
                // finishRefresh runs as soon as the requests are queued, not when their responses
                // arrive, so the spinner closes before the data changes.
                shouyeMainLayout.finishRefresh();
            }

            @Override
            public void loadMore() {
                // new Handler() binds to the looper of the thread calling loadMore, and
                // finishLoadMore runs there 1000 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shouyeMainLayout.finishLoadMore();
                    }
                }, 1000);
            }

        });
        syWeidldlBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens DlActivity with the same "wode" extra that the tz_iconwdl click sends.
                intent=new Intent(getActivity(), DlActivity.class);
                intent.putExtra("wode","shouye");
                getActivity().startActivity(intent);

            }
        });


        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rechecking here picks up credentials saved while another activity was in front. On first
        // display it repeats the requests already sent from onCreateView.
        aBooleanuser_token = sharedPreferencesHelper.contain("user_token");
        aBooleanid = sharedPreferencesHelper.contain("id");
        if (aBooleanuser_token && aBooleanid) {
            user_token = (String) sharedPreferencesHelper.getSharedPreference("user_token", "");
            id = (String) sharedPreferencesHelper.getSharedPreference("id", "");
            getit2();
        } else {
            getit1();
            wdlzt();
        }
    }

    //初始化请求
    private void getit1() {
        // A local map shadows the field map. It holds exactly the values posted below, with empty
        // user_token and id, so QfpayUtil.sign covers the same parameters the server receives.
        Map<String,Object>map=new HashMap<>();
        map.put(StringUtils.jk1,"wallet");
        map.put(StringUtils.jk2,"property");
        map.put(StringUtils.jk4,"api");
        map.put("user_token","");
        map.put("id","");
        OkHttpUtils
                .post()
                .url(urllist)
                .addParams(StringUtils.jk1,"wallet")
                .addParams(StringUtils.jk2,"property")
                .addParams(StringUtils.jk4,"api")
                .addParams("user_token","")
                .addParams("id","")
                .addParams(StringUtils.jk3,QfpayUtil.sign(map,StringUtils.jiekoujiawen))
                .build()
                .execute(new StringCallback() {
                    // Network errors are ignored, and the screen keeps whatever it showed before.
                    @Override
                    public void onError(Request request, Exception e) {



                    }

                    @Override
                    public void onResponse(String response) {
                        // getView() is null once the view is destroyed, so late responses are
                        // dropped instead of touching released views.
                        if (getView() == null) {
                            return;
                        }
                        Log.d("wokao",response);
                        Gson gson = new Gson();
                        MyccBean myccBean = gson.fromJson(response, MyccBean.class);
                        list = myccBean.getData();
                        // A new adapter is built on each response rather than updating the old
                        // one, so each refresh rebinds the whole list.
                        myAdapter2 = new MyAdapter2(list, getContext());//第一个参数是list集合，第二个参数是上下文
                        syRv.setLayoutManager(new LinearLayoutManager(getContext()));
                        syRv.setAdapter(myAdapter2);

                    }
                });


    }

    /**
     * Posts the stored id and token for autologin and acts on the returned code. Code 0 continues
     * to getit3, codes 1 and 2 drop the session, and any other code changes nothing.
     */
    private void getit2() {
        map5.put(StringUtils.jk1,"routine");
        map5.put(StringUtils.jk2,"autologin");
        map5.put(StringUtils.jk4,"api");
        map5.put("id", id);
        map5.put("user_token", user_token);
        OkHttpUtils
                .post()
                .url(url5)
                .addParams("user_token", user_token)
                .addParams("id", id)
                .addParams(StringUtils.jk4,"api")
                .addParams(StringUtils.jk2,"autologin")
                .addParams(StringUtils.jk1,"routine")
                .addParams(StringUtils.jk3, QfpayUtil.sign(map5,StringUtils.jiekoujiawen))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        if (getView() == null) {
                            return;
                        }
                        Gson gson = new Gson();
                        Zddl_Ben zddl_ben = gson.fromJson(response, Zddl_Ben.class);
                        Log.d("sfdl", response);
                        // Nothing on screen is updated for codes 1 and 2. The layout only changes
                        // on the next check or, for code 2, when the activity is recreated.
                        if (zddl_ben.getCode() == 0) {
                            //自动登录成功
                            getit3();

                        } else if (zddl_ben.getCode() == 1) {
                            //自动登录失败
                            JPushInterface.deleteAlias(getContext(), Integer.parseInt(id));
                            // regId is read before clear() and written back after it, so it is the
                            // only preference that survives the logout.
                            String regI = (String) sharedPreferencesHelper.getSharedPreference("regId", "");
                            sharedPreferencesHelper.clear();
                            sharedPreferencesHelper.put("regId", regI);
                        } else if (zddl_ben.getCode() == 2) {
                            //别的设备登录账号
                            JPushInterface.deleteAlias(getContext(), Integer.parseInt(id));
                            String regI = (String) sharedPreferencesHelper.getSharedPreference("regId", "");
                            sharedPreferencesHelper.clear();
                            sharedPreferencesHelper.put("regId", regI);
                            // Code 2 also shows the notice popup. Dismissing it recreates the
                            // activity, which rebuilds the screen under the now-empty preferences.
                            popuinit("您的账户在另一台设备登录了尚币；如非本人操作，请及时修改密码");
                        }

                    }
                });
    }

    /**
     * Sends two independent signed requests with the stored credentials, first for the totals and
     * then for the asset list. Their responses may arrive in either order.
     */
    private void getit3() {
        // map is the field, so these puts replace the previous call's values under the same five
        // keys.
        map.put(StringUtils.jk1,"wallet");
        map.put(StringUtils.jk2,"totalasset");
        map.put(StringUtils.jk4,"api");
        map.put("user_token", user_token);
        map.put("id", id);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("user_token", user_token)
                .addParams("id", id)
                .addParams(StringUtils.jk1,"wallet")
                .addParams(StringUtils.jk2,"totalasset")
                .addParams(StringUtils.jk4,"api")
                .addParams(StringUtils.jk3, QfpayUtil.sign(map,StringUtils.jiekoujiawen))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        if (getView() == null) {
                            return;
                        }
                        Log.d("kb", response.toString());
                        Gson gson = new Gson();
                        SOBEE_SyBeann sobee_beann2 = gson.fromJson(response, SOBEE_SyBeann.class);
                        // dlzt shows the logged-in panel only after the totals arrive, so the
                        // panels stay as they were if this request fails.
                        dlzt();
                        bigNumber.setText(sobee_beann2.getData().getBtc().toString());
                        ydyTv.setText(sobee_beann2.getData().getYnc().toString());
                        // The freshly set texts are saved so the kdui toggle can restore them
                        // after masking.
                        zsr=bigNumber.getText().toString();
                        zsr2=ydyTv.getText().toString();

                    }
                });

        // Same list request as getit1 but with the real credentials. The local map again shadows
        // the field.
        Map<String,Object>map=new HashMap<>();
        map.put(StringUtils.jk1,"wallet");
        map.put(StringUtils.jk2,"property");
        map.put(StringUtils.jk4,"api");
        map.put("user_token",user_token);
        map.put("id",id);
        OkHttpUtils
                .post()
                .url(urllist)
                .addParams(StringUtils.jk1,"wallet")
                .addParams(StringUtils.jk2,"property")
                .addParams(StringUtils.jk4,"api")
                .addParams("user_token",user_token)
                .addParams("id",id)
                .addParams(StringUtils.jk3,QfpayUtil.sign(map,StringUtils.jiekoujiawen))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {



                    }

                    @Override
                    public void onResponse(String response) {
                        if (getView() == null) {
                            return;
                        }
                        Log.d("wokao",response);
                        Gson gson = new Gson();
                        MyccBean myccBean = gson.fromJson(response, MyccBean.class);
                        list = myccBean.getData();
                        myAdapter2 = new MyAdapter2(list, getContext());//第一个参数是list集合，第二个参数是上下文
                        syRv.setLayoutManager(new LinearLayoutManager(getContext()));
                        syRv.setAdapter(myAdapter2);

                    }
                });
    }

    /**
     * Created in onCreateView, before onStart, refresh or any callback reads it.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;
    private String url = StringUtils.jiekouqianzui+"api/wallet/totalasset";
    private String url5 = StringUtils.jiekouqianzui+"api/routine/autologin";
    private String url6 = StringUtils.jiekouqianzui+"api/notify/readMsg";
    private String msgurl = "http://app.wallet.example/api/notify/unreadMsg";
    /**
     * Serves both the guest and the logged-in list requests; only the credentials differ.
     */
    private String urllist = StringUtils.jiekouqianzui+"api/wallet/property";
    private String gongyao="MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQD6wHtkQ9avC/hCbqtfiPNNIsw7MpfY+rVs03Co0RlbK3yWRHF4yCO45qvCjug/6+xweeXFk78CzjgVRfU2gqmmSINOId5crqB3in0+pC36TCepw/OZ5V2Nnf1OCMJsS7unxDcbgE/U0CwfApld1AHvENkkNQbvcMh1bFfPHb959wIDAQAB";

    @Override
    public void onResume() {
        getActivity().getIntent();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView. The callbacks' getView() checks
        // keep late responses from touching them afterwards.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows the logged-in panel fgsyRv1 and hides fgsyRv2, then gives the hidden panel
     * wrap-content size with zero margins. wdlzt does the mirror image.
     */
    private void dlzt() {
        fgsyRv2.setVisibility(View.GONE);
        fgsyRv1.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        fgsyRv2.setLayoutParams(layoutParams);

    }

    /**
     * Used on the guest path. Shows fgsyRv2, hides fgsyRv1 and resets the hidden panel's size and
     * margins.
     */
    private void wdlzt() {
        fgsyRv2.setVisibility(View.VISIBLE);
        fgsyRv1.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        fgsyRv1.setLayoutParams(layoutParams);

    }

    @OnClick({R.id.kdui, R.id.tz_iconwdl, R.id.tz_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tz_icon:
                intent=new Intent(getActivity(), MsgwdActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.kdui:
                //显示或隐藏当前资产
                String string = bigNumber.getText().toString();
                String string2 = ydyTv.getText().toString();
                if (isHideFirst) {
                    int indexOf = string.indexOf(".");
                    String substring = string.substring(0, indexOf);
                    //计算小数点前面几个数字，转化为*号
                    int length = substring.length();
                    String x="";
                    for (int i = 0; i < length; i++) {
                        x+="*";
                    }
                    String s = x+".********";

                    int indexOf2 = string2.indexOf(".");
                    String substring2 = string2.substring(0, indexOf2);
                    //计算小数点前面几个数字，转化为*号
                    int length2 = substring2.length();
                    String x2="";
                    for (int i = 0; i < length2; i++) {
                        x2+="*";
                    }
                    String s2 = x2+".**";
                    // Both values are masked as a fixed five stars, whatever their length.
                    bigNumber.setText("*****");
                    ydyTv.setText("*****");
                    // The eye icon follows the state: wyeyes while masked, wyeye while shown.
                    syfgMm.setBackgroundResource(R.drawable.wyeyes);
                    isHideFirst = false;
                } else {
                    // zsr and zsr2 are still null if no totals have arrived, for example for a
                    // guest, and setText(null) then shows empty text.
                    bigNumber.setText(zsr);
                    ydyTv.setText(zsr2);
                    syfgMm.setBackgroundResource(R.drawable.wyeye);
                    Log.d("bubian",zsr+"    "+zsr2);
                    isHideFirst = true;
                }
                break;
            case R.id.tz_iconwdl:
                // Opens DlActivity from the logged-out icon with the same extra as syWeidldlBtn.
                intent=new Intent(getActivity(), DlActivity.class);
                intent.putExtra("wode","shouye");
                getActivity().startActivity(intent);
                break;
        }

    }

    //弹窗提示
    private void popuinit(String ts) {
        // Shows a message popup centred on the window while the activity window is faded to 0.2
        // alpha.
        View customView = LayoutInflater.from(getContext()).inflate(R.layout.my_popuptishi, null, false);
        // The window fades before the popup is built and shown.
        backgroundAlpha(0.2f);
        TextView tstitle = customView.findViewById(R.id.ppts_title);
        Button ppts_OK = customView.findViewById(R.id.ppts_OK);
        // Passing true for focusable lets the popup take touches and the back key. Together with
        // the transparent background and outside touch, a tap outside dismisses it.
        final PopupWindow popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View rootview = getActivity().getWindow().getDecorView();
        tstitle.setText(ts);
        // Either path, OK or any other dismiss, recreates the activity once and undoes the dim.
        ppts_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().recreate();
                backgroundAlpha(1f);
                // The dismiss listener is removed first, so the dismiss() below does not run the
                // listener's own recreate.
                popupWindow.setOnDismissListener(null);
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                getActivity().recreate();
               backgroundAlpha(1f);
                popupWindow.dismiss();
            }
        });
        // The decor view only supplies the window token, and Gravity.CENTER with zero offsets
        // centres the popup.
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    //设置窗口背景透明度
    public void backgroundAlpha(float bgAlpha)
    {
        // Changes the alpha of the whole activity window, so 0.2 fades everything behind the popup
        // and 1 restores it. FLAG_DIM_BEHIND is added on every call and not cleared here.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }



}
