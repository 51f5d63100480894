/*
 * Shows a product list from api/Financing/productPage, an optional novice product card, and the
 * user's holding figures from api/user/holdproducts. onCreateView reads id and user_token from the
 * anhua preferences. With both present it loads holdings, whose success makes the two summary rows
 * open Syh52Activity and Syh51Activity. Without them, the rows open DlActivity with wode set to
 * caifu. The product list loads in every case, pull-to-refresh reloads both requests, pull-up
 * reloads holdings only, and every response handler returns early once the fragment's view is
 * gone.
 */
package com.example.lgz.shangtian.shouye;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.lgz.shangtian.Bean.SyDsyBean;
import com.example.lgz.shangtian.MyUtils.MyAdapter;
import com.example.lgz.shangtian.MyUtils.QfpayUtil;
import com.example.lgz.shangtian.MyUtils.SOBEE_CfBean;
import com.example.lgz.shangtian.MyUtils.SharedPreferencesHelper;
import com.example.lgz.shangtian.MyUtils.TimerItem;
import com.example.lgz.shangtian.MyUtils.TimerItemUtil;
import com.example.lgz.shangtian.R;
import com.example.lgz.shangtian.h5interaction.Syh51Activity;
import com.example.lgz.shangtian.h5interaction.Syh52Activity;
import com.example.lgz.shangtian.h5interaction.XinShouActivity;
import com.example.lgz.shangtian.landing.DlActivity;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.example.lgz.shangtian.MyUtils.StringUtils.jiekoujiawen;
import static com.example.lgz.shangtian.MyUtils.StringUtils.jiekouqianzui;
import static com.example.lgz.shangtian.MyUtils.StringUtils.jk1;
import static com.example.lgz.shangtian.MyUtils.StringUtils.jk2;
import static com.example.lgz.shangtian.MyUtils.StringUtils.jk3;
import static com.example.lgz.shangtian.MyUtils.StringUtils.jk4;

public class CaiFuFragment extends Fragment {


    @BindView(R.id.cf_product_name)
    TextView cfProductName;
    @BindView(R.id.interest_rate_novice)
    TextView cfinterestRateNovice;
    @BindView(R.id.cf_begin_ether_type_name)
    TextView cfBeginEtherTypeName;
    @BindView(R.id.cf_cycle)
    TextView cfCycle;
    @BindView(R.id.cf_xinshouty_btn)
    Button cfXinshoutyBtn;
    @BindView(R.id.caifu_rv)
    RecyclerView caifuRv;
    @BindView(R.id.cf_dsy)
    TextView cfDsy;
    @BindView(R.id.cf_ljsy)
    TextView cfLjsy;
    @BindView(R.id.cf_puto)
    PullToRefreshLayout cfPuto;
    @BindView(R.id.cfrv2)
    AutoRelativeLayout cfrl2;
    @BindView(R.id.ljsy_rl)
    AutoRelativeLayout ljsyRl;
    @BindView(R.id.ljsy_rl2)
    AutoRelativeLayout ljsyRl2;
    Unbinder unbinder;
    /**
     * Product rows handed to MyAdapter; each product response replaces the list.
     */
    private List<SOBEE_CfBean.DataBeanXX.FinancingBean.DataBean> list;
    private List<SOBEE_CfBean.DataBeanXX.NoviceBean.DataBeanX> list2;
    private MyAdapter myAdapter;
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Set once in onCreateView and not re-read, so refresh and loadMore request holdings only if a
     * login was stored when the view was created.
     */
    private Boolean hasId;
    private String id;
    private String user_token;
    private Boolean hasToken;
    /**
     * Signing maps for the two requests; each call builds a fresh one.
     */
    private Map<String, Object> map;
    private Map<String, Object> map2;
    private String page;

    private String url = jiekouqianzui+"api/Financing/productPage";
    private String url2 = jiekouqianzui + "api/user/holdproducts";

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View view = inflater.inflate(R.layout.fragment_cai_fu, container, false);
        unbinder = ButterKnife.bind(this, view);

        sharedPreferencesHelper = new SharedPreferencesHelper(getContext(), "anhua");
        hasId = sharedPreferencesHelper.contain("id");
        hasToken = sharedPreferencesHelper.contain("user_token");

        // Set to empty before the check, so the product request below, which always runs, sends an
        // empty id rather than null when no login is stored.
        id = "";
        if (hasId && hasToken) {
            id = (String) sharedPreferencesHelper.getSharedPreference("id", "");
            user_token = (String) sharedPreferencesHelper.getSharedPreference("user_token", "");
            Log.d("andid", id);
            getinternet2();

        } else {
           // Only the logged-out case gets these login listeners. When logged in, the rows have no
           // listener until a holdings response with code 0 sets one.
           ljsyRl.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   Intent intent = new Intent(getContext(), DlActivity.class);
                   intent.putExtra("wode","caifu");
                   startActivity(intent);
               }
           });

            ljsyRl2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), DlActivity.class);
                    intent.putExtra("wode","caifu");
                    startActivity(intent);
                }
            });

        }

        list = new ArrayList<>();
        caifuRv.setHasFixedSize(true);
        caifuRv.setNestedScrollingEnabled(false);

        // Page 1 with limit 1000 is always requested, so the whole list comes in one call and
        // loadMore never fetches more products.
        getinternet("1");
        cfPuto.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                if (hasId && hasToken) {
                    id = (String) sharedPreferencesHelper.getSharedPreference("id", "");
                    user_token = (String) sharedPreferencesHelper.getSharedPreference("user_token", "");
                    getinternet2();
                }
                getinternet("1");
                // Runs as soon as the requests are queued rather than when they answer, so the
                // spinner stops before the data arrives.
                cfPuto.finishRefresh();
            }

            @Override
            public void loadMore() {
                if (hasId && hasToken) {
                    id = (String) sharedPreferencesHelper.getSharedPreference("id", "");
                    user_token = (String) sharedPreferencesHelper.getSharedPreference("user_token", "");
                    getinternet2();
                }
                cfPuto.finishLoadMore();
            }
        });


        return view;
    }


    /**
     * Posts the signed holdings request with id and user_token. On code 0 it puts the accumulate
     * field in cfDsy and returnincome in cfLjsy, and points the two rows at the detail screens;
     * any other code changes nothing.
     */
    private void getinternet2() {

        map2 = new HashMap<>();
        map2.put(jk1, "user");
        map2.put(jk2, "holdproducts");
        map2.put(jk4, "api");
        map2.put("user_token", user_token);
        map2.put("id", id);

        OkHttpUtils.post().url(url2)
                .addParams(jk1, "user")
                .addParams(jk2, "holdproducts")
                .addParams(jk4, "api")
                .addParams("user_token", user_token)
                .addParams("id", id)
                .addParams(jk3, QfpayUtil.sign(map2, jiekoujiawen))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // The callback can arrive after onDestroyView, when unbind has nulled the bound
                // fields, so it stops as soon as there is no view.
                if (getView() == null) {
                    return;
                }
                Toast.makeText(getContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                if (getView() == null) {
                    return;
                }
                Gson gson = new Gson();
                SyDsyBean syDsyBean = gson.fromJson(response, SyDsyBean.class);
                if (syDsyBean.getCode() == 0) {
                    cfDsy.setText(syDsyBean.getData().getAccumulate());
                    cfLjsy.setText(syDsyBean.getData().getReturnincome());
                    ljsyRl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getContext(), Syh52Activity.class);
                            startActivity(intent);
                        }
                    });
                    ljsyRl2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getContext(), Syh51Activity.class);
                            startActivity(intent);
                        }
                    });
                }


            }
        });
    }

    /**
     * Loads one product page, rebuilds MyAdapter from the financing data and the TimerItem list,
     * and sets up the novice card from the same response.
     */
    private void getinternet(String page) {
        map = new HashMap<>();
        map.put(jk1, "Financing");
        map.put(jk2, "productPage");
        map.put(jk4, "api");
        map.put("id", id);
        map.put("page", page);
        // page and limit go into the signed map as strings matching the posted parameters, so a
        // change must be made in both places.
        map.put("limit", "1000");

        OkHttpUtils.post()
                .addParams(jk1, "Financing")
                .addParams(jk2, "productPage")
                .addParams(jk3, QfpayUtil.sign(map, jiekoujiawen))
                .addParams(jk4, "api")
                .addParams("id", id)
                .addParams("page", page)
                .addParams("limit", "1000")
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (getView() == null) {
                            return;
                        }
                        Toast.makeText(getContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (getView() == null) {
                            return;
                        }
                        Log.d("juewang", response);
                        Gson gson = new Gson();
                        SOBEE_CfBean sobeeCfBean = gson.fromJson(response, SOBEE_CfBean.class);
                        list = sobeeCfBean.getData().getFinancing().getData();
                        List<TimerItem> mTimerItems=TimerItemUtil.getTimerItemList();
                        // A new adapter and layout manager are built on every response, so a
                        // refresh replaces the whole list instead of adding to it.
                        myAdapter = new MyAdapter(list, getContext(),mTimerItems);
                        caifuRv.setLayoutManager(new LinearLayoutManager(getContext()));
                        caifuRv.setAdapter(myAdapter);

                        // A value of 1 hides the novice card and 0 fills and shows it; any other
                        // value leaves the card as it was.
                        int is_null = sobeeCfBean.getData().getNovice().getIs_null();
                        Log.d("is_null",""+is_null);
                        if (is_null == 1) {
                            wdlzt();
                        } else if (is_null == 0) {
                            cfrl2.setVisibility(View.VISIBLE);
                            final SOBEE_CfBean.DataBeanXX.NoviceBean.DataBeanX data = sobeeCfBean.getData().getNovice().getData();
                            cfProductName.setText(data.getProduct_name());
                            // For example, interest_rate 8 and interest_novice 2 give "8%+2%",
                            // begin_ether 100 is followed by type_name and 起投, and cycle 30 gives
                            // "30日定期".
                            cfinterestRateNovice.setText(data.getInterest_rate()+"%+"+data.getInterest_novice()+"%");
                            cfBeginEtherTypeName.setText(data.getBegin_ether()+data.getType_name()+"起投");
                            cfCycle.setText(data.getCycle()+"日定期");
                            // The button and the whole card both open XinShouActivity with the
                            // product id as a string; data is final so both listeners can capture
                            // it.
                            cfXinshoutyBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String id = data.getId() + "";
                                    Intent intent = new Intent(getContext(), XinShouActivity.class);
                                    intent.putExtra("id",id);
                                    startActivity(intent);
                                }
                            });
                            cfrl2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    String id = data.getId() + "";
                                    Intent intent = new Intent(getContext(), XinShouActivity.class);
                                    intent.putExtra("id",id);
                                    startActivity(intent);
                                }
                            });

                        }
                    }
                });


    }


    private void dlzt() {
        cfrl2.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rl.setMargins(0, 0, 0, 0);
        cfrl2.setLayoutParams(rl);

    }

    /**
     * Hides the novice card and gives it new wrap-content layout params with zero margins, which
     * replace any rules or margins it had in the layout file.
     */
    private void wdlzt() {
        cfrl2.setVisibility(View.GONE);
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rl.setMargins(0, 0, 0, 0);
        cfrl2.setLayoutParams(rl);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; any callback still pending then sees getView() as null and
        // returns early.
        unbinder.unbind();
    }
}
