/*
 * Builds the app's home screen: an ad banner, an icon grid kept in a local database, a row of
 * selectable labels, a weather strip, and live, expert, news, course, market, science and headline
 * sections. Loading runs as a chain of callbacks: requestData asks ADPresenter for ads, and both
 * ad success and ad failure call mPresenter.getIcon(). An icon result or icon error then calls
 * setLabelList, which calls mPresenter.getInfo for the selected label, and success or error fills
 * the sections and ends the pull-to-refresh. Separately, the AMap location client finds the city,
 * which starts a weather request, and each weather result schedules the next fetch on
 * weatherHandler. RxManager events named "login", "logout", "icon.update", "set_icon_red" and
 * "change_label" rerun parts of this chain.
 */
package com.melmetro.southernfarmers.ui.index.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.melmetro.lib.common.tool.DBUtil;
import com.melmetro.lib.common.tool.StringUtils;
import com.melmetro.lib.view.ScrollGridView;
import com.melmetro.lib.view.ScrollListView;
import com.melmetro.lib.view.dialog.QMUITipDialog;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.App;
import com.melmetro.southernfarmers.base.BaseFragment;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.constants.UMengConstants;
import com.melmetro.southernfarmers.ui.common.ad.AD;
import com.melmetro.southernfarmers.ui.common.ad.ADConstants;
import com.melmetro.southernfarmers.ui.common.ad.ADContract;
import com.melmetro.southernfarmers.ui.common.ad.ADPresenter;
import com.melmetro.southernfarmers.ui.course.Course;
import com.melmetro.southernfarmers.ui.course.view.detail.CourseDetailActivity;
import com.melmetro.southernfarmers.ui.index.IndexConstants;
import com.melmetro.southernfarmers.ui.index.IndexResult;
import com.melmetro.southernfarmers.ui.index.adapter.ExpertNewAdapter;
import com.melmetro.southernfarmers.ui.index.adapter.IndexCourseAdapter;
import com.melmetro.southernfarmers.ui.index.adapter.LabelAdapter;
import com.melmetro.southernfarmers.ui.index.adapter.LiveAdapter;
import com.melmetro.southernfarmers.ui.index.adapter.NewsAdapter;
import com.melmetro.southernfarmers.ui.index.chnnel.Icon;
import com.melmetro.southernfarmers.ui.index.chnnel.adapter.IconAdapter;
import com.melmetro.southernfarmers.ui.index.icon.IconConstants;
import com.melmetro.southernfarmers.ui.index.icon.base.OtherURLActivity;
import com.melmetro.southernfarmers.ui.index.icon.base.ServiceBaseActivity;
import com.melmetro.southernfarmers.ui.index.icon.change.ChangeIconActivity;
import com.melmetro.southernfarmers.ui.index.icon.expert.Expert;
import com.melmetro.southernfarmers.ui.index.icon.expert.view.detail.ExpertDetailActivity;
import com.melmetro.southernfarmers.ui.index.icon.expert.view.type.ExpertTypeActivity;
import com.melmetro.southernfarmers.ui.index.icon.farm.view.list.FarmActivity;
import com.melmetro.southernfarmers.ui.index.icon.live.Live;
import com.melmetro.southernfarmers.ui.MainActivity;
import com.melmetro.southernfarmers.ui.index.icon.news.News;
import com.melmetro.southernfarmers.ui.index.icon.news.detail.NewsDeatilActivity;
import com.melmetro.southernfarmers.ui.index.icon.news.view.NewsActivity;
import com.melmetro.southernfarmers.ui.index.icon.tabs.TabsNewsActivity;
import com.melmetro.southernfarmers.ui.index.label.Label;
import com.melmetro.southernfarmers.ui.index.label.view.LabelActivity;
import com.melmetro.southernfarmers.ui.index.search.SearchConstants;
import com.melmetro.southernfarmers.ui.index.search.view.SearchActivity;
import com.melmetro.southernfarmers.ui.index.weather.WeatherResult;
import com.melmetro.southernfarmers.ui.index.weather.view.WeatherActivity;
import com.melmetro.southernfarmers.ui.index.weather.view.WeatherContract;
import com.melmetro.southernfarmers.ui.index.weather.view.WeatherPresenter;
import com.melmetro.southernfarmers.ui.index.widget.NarScrollView;
import com.melmetro.southernfarmers.ui.pointsMall.RNActivity;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
import com.melmetro.southernfarmers.ui.user.login.LoginActivity;
import com.melmetro.southernfarmers.utils.JPushUtil;
import com.melmetro.southernfarmers.utils.RoundImageView;
import com.melmetro.southernfarmers.widget.EmptyLayout;
import com.umeng.analytics.MobclickAgent;
import com.yongchun.library.utils.GridSpacingItemDecoration;
import com.yongchun.library.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import net.nashlegend.anypref.AnyPref;

import rx.functions.Action1;

import sumimakito.android.advtextswitcher.AdvTextSwitcher;
import sumimakito.android.advtextswitcher.Switcher;

/**
 * One object is the view for the index presenter, the ad presenter and the weather presenter, and
 * is also the location listener, so every callback below lands on the same fields.
 */
public class IndexFragment extends BaseFragment<IndexPresenter> implements IndexContract.IndexView,
        ADContract.ADView, SwipeRefreshLayout.OnRefreshListener, WeatherContract.WeatherView,
        AMapLocationListener {
    @BindView(R.id.swipe_refresh_layout)
    protected SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.error_layout)
    protected EmptyLayout mErrorLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvSearch)
    FrameLayout tvSearch;
    /**
     * AD
     */
    List<AD> adList;
    /**
     * Banner pages and click positions index into adList, which getADSuccess replaces before the
     * pages are rebuilt.
     */
    @BindView(R.id.banner)
    ConvenientBanner convenientBanner;
    /**
     * Kept separate from mPresenter; its results come back through getADSuccess and showError, and
     * both of them hand off to the icon request.
     */
    private ADPresenter adPresenter;
    /**
     * ICON
     */
    @BindView(R.id.gvMenu)
    ScrollGridView gvMenu;
    /**
     * Holds the database rows whose show column is "0", plus one extra "全部" tile that
     * updateIconAdapter appends last.
     */
    IconAdapter iconAdapter;
    /**
     * Weather
     */
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvTemperature)
    TextView tvTemperature;
    @BindView(R.id.tvWeather)
    TextView tvWeather;
    /**
     * Its results arrive in getWeatherSuccess or getWeatherError, and each of them posts the next
     * attempt on weatherHandler.
     */
    private WeatherPresenter weatherPresenter;
    /**
     * Holds the delayed weather retries; onDestroy removes every pending callback so that none of
     * them runs after the location client has been destroyed.
     */
    private final Handler weatherHandler = new Handler();
    /**
     * Last non-null weather result, passed to WeatherActivity when llWeatherInfo is clicked; it
     * stays null until the first success.
     */
    WeatherResult weatherResult;
    /**
     * Shown in place of llWeatherInfo whenever no weather is available, and the two views are
     * always toggled opposite each other.
     */
    @BindView(R.id.tvRefreshWeather)
    TextView tvRefreshWeather;
    @BindView(R.id.llWeatherInfo)
    LinearLayout llWeatherInfo;
    /**
     * Label
     */
    @BindView(R.id.rl_label)
    RelativeLayout rlLabel;
    /**
     * Pinned copy of the label row that appears only while the scroll view reports a fixed header;
     * rvLabel1 inside it shares labelAdapter with rvLabel.
     */
    @BindView(R.id.llt_label)
    LinearLayout lltLabel;
    @BindView(R.id.rv_label)
    RecyclerView rvLabel;
    @BindView(R.id.rv_label1)
    RecyclerView rvLabel1;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.lt_dynamic)
    LinearLayout lltDynamic;
    @BindView(R.id.advTextSwitcher)
    AdvTextSwitcher advTextSwitcher;
    /**
     * Created once by initSwitcher with a 4000 ms duration and reused on later refreshes.
     */
    Switcher switcher;
    private LabelAdapter labelAdapter;
    /**
     * Live
     */
    @BindView(R.id.rtl_live)
    RelativeLayout rltLive;
    @BindView(R.id.rv_live)
    RecyclerView rvLive;
    private LiveAdapter liveAdapter;
    /**
     * Expert
     */
    @BindView(R.id.llt_expert)
    LinearLayout lltExpert;
    @BindView(R.id.lv_expert)
    RecyclerView lvExpert;
    private ExpertNewAdapter expertAdapter;
    /**
     * News
     */
    @BindView(R.id.llt_news)
    LinearLayout lltNews;
    @BindView(R.id.lv_news)
    ScrollListView lvNews;
    NewsAdapter newsAdapter;
    /**
     * Course
     */
    @BindView(R.id.llt_course)
    LinearLayout lltCourse;
    @BindView(R.id.rv_course)
    RecyclerView rvCourse;
    IndexCourseAdapter courseAdapter;
    /**
     * Market
     */
    @BindView(R.id.llt_market)
    LinearLayout lltMarket;
    @BindView(R.id.lv_market)
    ScrollListView lvMarket;
    /**
     * marketAdapter and scienceAdapter are separate NewsAdapter instances, so each list keeps its
     * own items for click lookups.
     */
    NewsAdapter marketAdapter;
    /**
     * Science
     */
    @BindView(R.id.llt_science)
    LinearLayout lltScience;
    @BindView(R.id.lv_science)
    ScrollListView lvScience;
    NewsAdapter scienceAdapter;
    /**
     * Dialog
     */
    private QMUITipDialog mDialog = null;
    /**
     * Location
     */
    public AMapLocationClient locationClient = null;
    /**
     * City from the last successful location fix; while it is empty, retries start a new location
     * fix instead of asking for weather.
     */
    String city;

    /**
     * Index of the selected label in both labelAdapter and allLabel; setLabelList reads
     * allLabel.get(mark), so mark has to stay below the stored label count, and "change_label"
     * resets it to 0.
     */
    int mark = 0;
    private List<Label> allLabel = new ArrayList<>();

    @BindView(R.id.sv)
    NarScrollView scrollView;

    /**
     * The callback passed here is used by the COURSE icon and by btnCourseMore.
     */
    public static IndexFragment newInstance(CourseIconInterface ci) {
        IndexFragment fragment = new IndexFragment(ci);
        return fragment;
    }

    /**
     * Set by onRefresh and cleared by onComplete, so a second pull during a load does not start
     * another chain.
     */
    boolean isRefreshing;
    private CourseIconInterface courseIconInterface;

    /**
     * The location client is built at construction rather than in a lifecycle method, so
     * destroyLocation in onDestroy always has a client to release.
     */
    public IndexFragment() {
        locationClient = new AMapLocationClient(App.mContext);
    }

    public IndexFragment(CourseIconInterface ci) {
        locationClient = new AMapLocationClient(App.mContext);
        this.courseIconInterface = ci;
    }

    @Override
    public int getLayoutId() {
        return R.layout.index_fragment_index;
    }

    @Override
    public void onAttach(Context context) {
        // onAttach runs after construction, so when the host implements the interface it replaces
        // any callback that was passed to the constructor.
        super.onAttach(context);
        // A fragment the system restores comes from the no-argument constructor; its host is the callback.
        if (context instanceof CourseIconInterface) {
            courseIconInterface = (CourseIconInterface) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both presenters must be attached before requestData and startLocation use them from
        // initView.
        adPresenter = new ADPresenter();
        adPresenter.attachV(mContext, this);
        weatherPresenter = new WeatherPresenter();
        weatherPresenter.attachV(mContext, this);
    }

    @Override
    public void initView() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
        // Adapters and listeners are set up before requestData and startLocation, because their
        // callbacks fill these adapters.
        initBanner();
        initIcon();
        initLabel();
        initLive();
        initExpert();
        initNews();
        initCourse();
        initMarket();
        initScience();
        requestData();
        startLocation();
        initRxManager();
        // Opens the login screen whenever the "label.show" preference is false or unset; nothing
        // in this class writes that preference.
        if (!AnyPref.getDefault().getBoolean("label.show", false)) {
            startActivity(LoginActivity.createIntent(mContext));
        }
        // onFix shows the pinned label row only when the in-content row is visible, and
        // setLabelList makes that row visible only when stored labels exist.
        scrollView.setFixHeadListener(new NarScrollView.OnFixHeadListener() {
            @Override
            public void onFix() {
                if (rlLabel.getVisibility() == View.VISIBLE) {
                    lltLabel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReset() {
                lltLabel.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Both login and logout restart the whole load from the ad request, so the index sections
     * reflect the new session.
     */
    public void initRxManager() {
        mPresenter.mRxManager.on("login", new Action1<Object>() {
            @Override
            public void call(Object o) {
                requestData();
            }
        });
        mPresenter.mRxManager.on("logout", new Action1<Object>() {
            @Override
            public void call(Object o) {
                requestData();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every subscription on mPresenter.mRxManager, including the ones added in initIcon
        // and initLabel, so a new initView must register them again.
        mPresenter.mRxManager.clear();
    }

    /**
     * Only starts the chain with the ad request; icons, labels and sections follow through the
     * callbacks, and the chain ends in success, error, or the empty-icon branch of iconSuccess.
     */
    protected void requestData() {
        adPresenter.getADList(ADConstants.ADType.INDEX.value());
    }

    /**
     * A non-null result shows area, temperature and weather text, while a null result shows the
     * refresh prompt; either way the next fetch is posted after 2*60*60*1000 = 7,200,000 ms, which
     * is two hours.
     */
    @Override
    public void getWeatherSuccess(WeatherResult weatherResult) {
        if (weatherResult != null) {
            tvRefreshWeather.setVisibility(View.INVISIBLE);
            llWeatherInfo.setVisibility(View.VISIBLE);
            this.weatherResult = weatherResult;
            WeatherResult.Now now = this.weatherResult.getShowapi_res_body().getNow();
            if (now != null) {
                tvAddress.setText(now.getAqiDetail().getArea());
                tvTemperature.setText(now.getTemperature() + "°");
                tvWeather.setText(now.getWeather());
            }
        } else {
            llWeatherInfo.setVisibility(View.INVISIBLE);
            tvRefreshWeather.setVisibility(View.VISIBLE);
        }
        weatherHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With no city yet, a location fix is requested, and onLocationChanged then
                // fetches weather because the new city differs from the empty one; with a city,
                // weather is fetched directly.
                if (TextUtils.isEmpty(city)) {
                    locationClient.startLocation();
                } else {
                    weatherPresenter.getWeather(city);
                }
            }
        }, 2 * 60 * 60 * 1000);
    }

    /**
     * Failures retry much sooner than successes: after 3*60*1000 = 180,000 ms, which is three
     * minutes, using the same choice between a location fix and a direct fetch.
     */
    @Override
    public void getWeatherError(Throwable t) {
        llWeatherInfo.setVisibility(View.INVISIBLE);
        tvRefreshWeather.setVisibility(View.VISIBLE);
        weatherHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(city)) {
                    locationClient.startLocation();
                } else {
                    weatherPresenter.getWeather(city);
                }
            }
        }, 3 * 60 * 1000);
    }

    /**
     * Asks for continuous high-accuracy fixes every 2000 ms with address data, but
     * onLocationChanged stops the client after the first callback, so each start yields in effect
     * one fix. setLocationProtocol is a static setter, not a setting on mOption.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(false);//不优先使用gps
        mOption.setHttpTimeOut(30000);//网络请求超时时间30秒
        mOption.setInterval(2000);//定位间隔2秒
        mOption.setNeedAddress(true);//返回逆地理地址信息
        mOption.setOnceLocation(false);//持续定位
        mOption.setOnceLocationLatest(false);//不等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//网络请求协议使用HTTP
        return mOption;
    }

    /**
     * Sets the option and the listener on every call; the weather retries call
     * locationClient.startLocation directly and rely on the values set here earlier.
     */
    private void startLocation() {
        // 设置定位参数
        locationClient.setLocationOption(getDefaultOption());
        // 设置定位监听
        locationClient.setLocationListener(this);
        // 启动定位
        locationClient.startLocation();
    }

    private void stopLocation() {
        // 停止定位
        locationClient.stopLocation();
    }

    /**
     * Clears the field after releasing the client, so a second call does nothing.
     */
    private void destroyLocation() {
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                String curCity = aMapLocation.getCity();
                if (!curCity.equals(city)) {
                    city = curCity;
                    weatherPresenter.getWeather(city);
                }
            }
        }
        stopLocation();
    }

    /**
     * A click looks up adList by position and routes by content type: URL opens a web page titled
     * "链接", NEWS opens the news detail, COURSE opens the course detail, and any other type does
     * nothing.
     */
    private void initBanner() {
        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPageIndicator(new int[]{R.drawable.pic_round_disable, R.drawable.pic_round_enable});
        convenientBanner.setVisibility(View.VISIBLE);
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                AD ad = adList.get(position);
                if (ad.getType() == ADConstants.ADContentType.URL.value()) {
                    mContext.startActivity(OtherURLActivity.createIntent(mContext, "链接", ad.getUrl()));
                } else if (ad.getType() == ADConstants.ADContentType.NEWS.value()) {
                    mContext.startActivity(NewsDeatilActivity.createIntent(mContext, ad.getContentId()));
                } else if (ad.getType() == ADConstants.ADContentType.COURSE.value()) {
                    mContext.startActivity(CourseDetailActivity.createIntent(mContext, ad.getContentId()));
                }
            }
        });

        // Reaches into the banner's own indicator container by id and restyles it to full width,
        // right-aligned, with a right margin of regular_dimen_x25, a height of regular_dimen_x20
        // and a transparent background; the casts assume a LinearLayout inside a RelativeLayout.
        LinearLayout linearLayout = (LinearLayout) convenientBanner.findViewById(R.id.loPageTurningPoint);
        RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
        param1.width = LinearLayout.LayoutParams.MATCH_PARENT;
        int dimen = mContext.getResources().getDimensionPixelSize(R.dimen.regular_dimen_x25);
        param1.bottomMargin = 0;
        param1.leftMargin = 0;
        param1.rightMargin = dimen;
        param1.height = mContext.getResources().getDimensionPixelSize(R.dimen.regular_dimen_x20);
        linearLayout.setLayoutParams(param1);
        linearLayout.setGravity(Gravity.RIGHT);
        linearLayout.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
    }

    /**
     * With more than one ad, the indicator shows, swiping is enabled, and pages loop and turn
     * every 4000 ms; with one ad, the banner is static and a plain click listener handles the tap;
     * with none, the click listener is removed. For example, 3 ads give three indicator dots and
     * auto-turning, while 1 ad gives no dots and no swipe.
     */
    private void initBannerView(List<AD> adList) {
        convenientBanner.setVisibility(View.VISIBLE);
        convenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, adList);
        convenientBanner.findViewById(R.id.loPageTurningPoint).setVisibility(adList.size() > 1 ? View.VISIBLE : View.GONE);
        convenientBanner.getViewPager().setCanScroll(adList.size() > 1);
        if (adList.size() > 1) {
            convenientBanner.startTurning(4000);
            convenientBanner.setCanLoop(true);
        } else {
            convenientBanner.stopTurning();
            convenientBanner.setCanLoop(false);
            if (adList.size() == 1) {
                convenientBanner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the field rather than the method argument; after getADSuccess both
                        // refer to the same list.
                        final AD ad = IndexFragment.this.adList.get(0);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("++++++++", "getType()..." + ad.getType() + "...getContentId()..." + ad.getContentId());
                            }
                        });

                        // Uses the same type routing as the item click in initBanner, because in
                        // the single-ad case that listener is not what handles the tap.
                        if (ad.getType() == ADConstants.ADContentType.URL.value()) {
                            mContext.startActivity(OtherURLActivity.createIntent(mContext, "链接", ad.getUrl()));
                        } else if (ad.getType() == ADConstants.ADContentType.NEWS.value()) {
                            mContext.startActivity(NewsDeatilActivity.createIntent(mContext, ad.getContentId()));
                        } else if (ad.getType() == ADConstants.ADContentType.COURSE.value()) {
                            mContext.startActivity(CourseDetailActivity.createIntent(mContext, ad.getContentId()));
                        }
                    }
                });
            } else {
                convenientBanner.setOnClickListener(null);
            }
        }
        convenientBanner.notifyDataSetChanged();
    }

    @Override
    public void getADSuccess(List<AD> adList) {
        // The field is stored before initBannerView because both click paths read this.adList when
        // a tap happens.
        this.adList = adList;
        initBannerView(adList);
        mPresenter.getIcon();
    }

    @Override
    public void showError(Throwable t) {
        // An ad failure does not stop the load: the banner keeps its previous pages and the chain
        // moves on to icons.
        mPresenter.getIcon();
    }

    /**
     * A tap clears the icon's count, stamps the click time, writes the row back and reloads the
     * grid before routing by type. COURSE goes through the course callback, LIVE fakes a click on
     * the host's tvLives view, which needs the host to be a MainActivity, and MALL needs a
     * logged-in user.
     */
    public void initIcon() {
        iconAdapter = new IconAdapter(mContext);
        updateIconAdapter();
        gvMenu.setAdapter(iconAdapter);
        gvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Icon icon = iconAdapter.getItem(position);
                icon.setCount(0);
                icon.setIconTime(System.currentTimeMillis());
                DBUtil.update(icon);
                updateIconAdapter();
                int type = icon.getType();
                Log.d("++++++++++", "icon.getType()..." + icon.getType());
                Log.d("++++++++++", "icon.getName()..." + icon.getName());
                if (type == IconConstants.IconType.NEWS.value()) {
                    mContext.startActivity(NewsActivity.createIntent(mContext, icon.getName(), icon.getIconValue()));
                } else if (type == IconConstants.IconType.TABS.value()) {
                    mContext.startActivity(TabsNewsActivity.createIntent(mContext, icon.getName(), icon.getIconValue()));
                } else if (type == IconConstants.IconType.FARM.value()) {
                    mContext.startActivity(FarmActivity.createIntent(mContext, icon.getName()));
                } else if (type == IconConstants.IconType.BASE.value()) {
                    mContext.startActivity(ServiceBaseActivity.createIntent(mContext));
                } else if (type == IconConstants.IconType.EXPERT.value()) {
                    mContext.startActivity(ExpertTypeActivity.createIntent(mContext, icon.getName()));
                } else if (type == IconConstants.IconType.COURSE.value()) {
                    // courseIconInterface comes from the one-argument constructor or the host
                    // activity in onAttach.
                    courseIconInterface.toCourseActivity();
                } else if (type == IconConstants.IconType.LIVE.value()) {
                    ((MainActivity) getActivity()).onClick(getActivity().findViewById(R.id.tvLives));
                } else if (type == IconConstants.IconType.ALL.value()) {
                    mContext.startActivity(ChangeIconActivity.createIntent(mContext));
                } else if (type == IconConstants.IconType.MALL.value()) {
                    if (!UserSessionManager.getInstance().hasUser()) {
                        startActivity(LoginActivity.createIntent(mContext));
                    } else {
                        // Started from the activity, so the result with JUMP_RN_RESULT arrives in
                        // the activity's onActivityResult, not in this fragment's.
                        getActivity().startActivityForResult(RNActivity.createIntent(mContext), RNActivity.JUMP_RN_RESULT);
                    }
                }
            }
        });
        // Both events only reload the grid from the database; they do not ask the server again.
        mPresenter.mRxManager.on("icon.update", new Action1<Object>() {
            @Override
            public void call(Object obj) {
                updateIconAdapter();
            }
        });
        mPresenter.mRxManager.on("set_icon_red", new Action1<Object>() {
            @Override
            public void call(Object o) {
                updateIconAdapter();
            }
        });
    }

    /**
     * Builds the grid from the rows where show equals "0", with a null query result treated as
     * empty, then appends an in-memory "全部" tile of type ALL that is not inserted here. The grid
     * therefore always has at least that one tile; for example, 10 shown rows give 11 tiles.
     */
    private void updateIconAdapter() {
        List<Icon> showItems = DBUtil.getQueryByWhere(Icon.class, "show", "0");
        if (showItems == null) {
            showItems = new ArrayList<>();
        }
        Icon icon = new Icon("全部", IconConstants.IconType.ALL.value());
        showItems.add(icon);
        iconAdapter.setData(showItems);
    }

    /**
     * Syncs the local icon table with the server list by iconId: local rows the server no longer
     * lists are deleted, matching rows are updated under their local _id, and new ids are
     * inserted. An empty table takes the whole list at once. For example, local {a,b,c} and server
     * {b,c,d} delete a, update b and c, and insert d.
     */
    @Override
    public void iconSuccess(List<Icon> iconList) {
        // An empty or null server list shows NETWORK_ERROR and returns before setLabelList, so
        // labels and the index sections are not requested on this pass.
        if (iconList == null || iconList.isEmpty()) {
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            onComplete();
            return;
        }

        List<Icon> icons = DBUtil.getQueryAll(Icon.class);
        if (icons.size() > 0) {
            // 删除服务端已不存在的图标
            for (Icon it : icons) {
                // Nested scans compare every local row with every server icon, so the cost grows
                // with the product of the two list sizes.
                boolean isDelete = true;
                for (Icon i : iconList) {
                    if (it.getIconId().equals(i.getIconId())) {
                        isDelete = false;
                        break;
                    }
                }
                if (isDelete) {
                    DBUtil.deleteWhere(Icon.class, "iconId", new String[]{it.getIconId()});
                }
            }
            // 已存在的图标更新，新图标插入
            for (Icon i : iconList) {
                boolean isInsert = false;
                for (Icon it : icons) {
                    if (i.getIconId().equals(it.getIconId())) {
                        // Copying the local _id onto the server object makes the update overwrite
                        // the existing row for that iconId.
                        i.set_id(it.get_id());
                        DBUtil.update(i);
                        isInsert = true;
                        break;
                    }
                }
                if (!isInsert) {
                    DBUtil.insert(i);
                }
            }

        } else {
            DBUtil.insertAll(iconList);
        }

        // 前10个图标显示，其余隐藏
        List<Icon> all = DBUtil.getQueryAll(Icon.class);
        // With more than ten stored rows, the first ten get show 0 and the rows in theRest get
        // show 1, and both groups are written back; with ten or fewer, every row is written back
        // unchanged.
        if (all.size() > 10) {
            List<Icon> firstTen = all.subList(0, 10);
            List<Icon> theRest = all.subList(10, iconList.size());
            for (Icon icon : firstTen) {
                icon.setShow(0);

            }
            for (Icon icon : theRest) {
                icon.setShow(1);

            }
            DBUtil.insertAll(firstTen);
            DBUtil.insertAll(theRest);
        } else {
            DBUtil.insertAll(all);
        }
        updateIconAdapter();
        // Labels are loaded only after the icon table and the grid are up to date, which keeps the
        // chain in order.
        setLabelList();
    }

    @Override
    public void iconError(Throwable t) {
        // An icon failure still moves on to labels, so the index sections load from the labels
        // already stored.
        setLabelList();
    }

    /**
     * Fills the switcher with the news titles in list order. It cycles only when there are at
     * least two titles, and a tap opens the news at the same position in the list passed to the
     * latest call, since each call replaces the callback.
     */
    private void initSwitcher(List<News> newses) {
        int count = newses.size();
        String[] textArray = new String[count];
        for (int i = 0; i < count; i++) {
            textArray[i] = newses.get(i).getTitle();
        }
        advTextSwitcher.setTexts(textArray);
        advTextSwitcher.setAnim(R.anim.fade_in_slide_in, R.anim.fade_out_slide_out);
        if (switcher == null) {
            switcher = new Switcher();
            switcher.setDuration(4000);
        }
        switcher.attach(advTextSwitcher);
        switcher.remove();
        if (count > 1) {
            switcher.start();
        } else {
            switcher.pause();
        }
        advTextSwitcher.setCallback(new AdvTextSwitcher.Callback() {
            @Override
            public void onItemClick(int position) {
                mContext.startActivity(NewsDeatilActivity.createIntent(mContext, newses.get(position).getNewsId()));
            }
        });
    }

    /**
     * Both label rows share one adapter, so a change in selection shows in the in-content row and
     * in the pinned row alike.
     */
    public void initLabel() {
        labelAdapter = new LabelAdapter(mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvLabel.setLayoutManager(linearLayoutManager);
        rvLabel.setAdapter(labelAdapter);
        rvLabel1.setLayoutManager(linearLayoutManager1);
        rvLabel1.setAdapter(labelAdapter);
        // After the label set changes, selection resets to the first label, the list reloads from
        // the database, and the push tags are updated.
        mPresenter.mRxManager.on("change_label", new Action1<Object>() {
            @Override
            public void call(Object o) {
                mark = 0;
                setLabelList();
                JPushUtil.setTags();
            }
        });
        // 点击事件
        labelAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // Tapping the label that is already selected does nothing; otherwise it shows the
                // loading dialog, requests that label's info, and moves the selected flag. For
                // example, with mark 0, tapping 2 clears label 0, selects label 2 and sets mark to
                // 2.
                if (mark != position) {
                    IndexFragment.this.showDialog();
                    Label label = labelAdapter.getItem(position);
                    mPresenter.getInfo(label.getLabelId());
                    // 去除上一个选中状态
                    Label beforeLabel = labelAdapter.getItem(mark);
                    beforeLabel.setSelected(false);
                    labelAdapter.replaceItem(mark, beforeLabel);
                    // 设置当前被点击的标签为选中状态
                    Label afterLabel = labelAdapter.getItem(position);
                    afterLabel.setSelected(true);
                    labelAdapter.replaceItem(position, afterLabel);
                    mark = position;
                }
            }
        });
    }

    /**
     * Reloads labels from the database each time. With none stored, it clears the adapter, hides
     * the label row and requests index info with an empty id; otherwise it marks label mark as
     * selected and requests that label's info. This path shows no dialog, so the later hideDialog
     * does nothing.
     */
    public void setLabelList() {
        allLabel = DBUtil.getQueryAll(Label.class);
        if (allLabel == null || allLabel.isEmpty()) {
            labelAdapter.getItems().clear();
            labelAdapter.notifyDataSetChanged();
            mPresenter.getInfo("");
            rlLabel.setVisibility(View.GONE);
        } else {
            allLabel.get(mark).setSelected(true);
            labelAdapter.getItems().clear();
            labelAdapter.getItems().addAll(allLabel);
            labelAdapter.notifyDataSetChanged();
            rlLabel.setVisibility(View.VISIBLE);
            mPresenter.getInfo(allLabel.get(mark).getLabelId());
        }
    }

    private void initLive() {
        liveAdapter = new LiveAdapter(mContext, true, false);
        // Vertical scrolling is turned off so that the two-column grid lays out every item and the
        // outer NarScrollView does the scrolling.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvLive.setLayoutManager(gridLayoutManager);
        rvLive.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtils.dip2px(mContext, 8), true));
        rvLive.setAdapter(liveAdapter);
    }

    /**
     * The horizontal LinearLayoutManager set second replaces the vertical one set first, so
     * experts scroll sideways.
     */
    private void initExpert() {
        expertAdapter = new ExpertNewAdapter(mContext);
        lvExpert.setLayoutManager(new LinearLayoutManager(mContext));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        lvExpert.setLayoutManager(linearLayoutManager);
        expertAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                mContext.startActivity(ExpertDetailActivity
                        .createIntent(mContext, expertAdapter.getItem(position).getExpertId()));
            }
        });
        lvExpert.setAdapter(expertAdapter);
    }

    private void initNews() {
        newsAdapter = new NewsAdapter(mContext);
        lvNews.setAdapter(newsAdapter);
        lvNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mContext.startActivity(NewsDeatilActivity.createIntent(mContext,
                        newsAdapter.getItem(position).getNewsId()));
            }
        });
    }

    private void initCourse() {
        courseAdapter = new IndexCourseAdapter(mContext);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvCourse.setLayoutManager(gridLayoutManager);
        int spaceLong = ScreenUtils.dip2px(mContext, 10);
        int spaceShort = ScreenUtils.dip2px(mContext, 1);
        // Two columns with 10 dp as the long spacing and 1 dp for the two short spacings,
        // converted to pixels for this screen.
        rvCourse.addItemDecoration(new GridSpacingItemDecoration(2, spaceLong, true, spaceShort, spaceShort));
        rvCourse.setAdapter(courseAdapter);
    }

    private void initMarket() {
        marketAdapter = new NewsAdapter(mContext);
        lvMarket.setAdapter(marketAdapter);
        lvMarket.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mContext.startActivity(NewsDeatilActivity.createIntent(mContext,
                        marketAdapter.getItem(position).getNewsId()));
            }
        });
    }

    private void initScience() {
        scienceAdapter = new NewsAdapter(mContext);
        lvScience.setAdapter(scienceAdapter);
        lvScience.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mContext.startActivity(NewsDeatilActivity.createIntent(mContext,
                        scienceAdapter.getItem(position).getNewsId()));
            }
        });
    }

    @Override
    public void success(IndexResult indexResult) {
        hideDialog();
        onComplete();
        if (indexResult != null) {
            List<Live> liveList = indexResult.getLivesList();
            if (liveList != null && !liveList.isEmpty()) {
                rltLive.setVisibility(View.VISIBLE);
                liveAdapter.setItems(liveList);
            } else {
                liveAdapter.clear();
                liveAdapter.notifyDataSetChanged();
                rltLive.setVisibility(View.GONE);
            }
            List<Expert> expertList = indexResult.getExpertList();
            if (expertList != null && !expertList.isEmpty()) {
                lltExpert.setVisibility(View.VISIBLE);
                expertAdapter.setItems(expertList);
            } else {
                expertAdapter.clear();
                expertAdapter.notifyDataSetChanged();
                lltExpert.setVisibility(View.GONE);
            }
            List<News> newsList = indexResult.getCurrentNewsList();
            if (newsList != null && !newsList.isEmpty()) {
                lltNews.setVisibility(View.VISIBLE);
                newsAdapter.setData(newsList);
            } else {
                newsAdapter.clear();
                lltNews.setVisibility(View.GONE);
            }
            List<Course> courseList = indexResult.getCourseList();
            if (courseList != null && !courseList.isEmpty()) {
                lltCourse.setVisibility(View.VISIBLE);
                courseAdapter.setItems(courseList);
            } else {
                courseAdapter.clear();
                courseAdapter.notifyDataSetChanged();
                lltCourse.setVisibility(View.GONE);
            }
            List<News> marketList = indexResult.getMarketNewsList();
            if (marketList != null && !marketList.isEmpty()) {
                lltMarket.setVisibility(View.VISIBLE);
                marketAdapter.setData(marketList);
            } else {
                marketAdapter.clear();
                lltMarket.setVisibility(View.GONE);
            }
            List<News> scienceList = indexResult.getScienceNewsList();
            if (scienceList != null && !scienceList.isEmpty()) {
                lltScience.setVisibility(View.VISIBLE);
                scienceAdapter.setData(scienceList);
            } else {
                scienceAdapter.clear();
                lltScience.setVisibility(View.GONE);
            }
            List<News> dynamicList = indexResult.getDynamicNewsList();
            if (dynamicList != null && !dynamicList.isEmpty()) {
                lltDynamic.setVisibility(View.VISIBLE);
                initSwitcher(dynamicList);
            } else {
                lltDynamic.setVisibility(View.GONE);
            }
        }
        // Both success and error end with HIDE_LAYOUT.
        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    @Override
    public void error(Throwable t) {
        // Sections keep their previous content on failure; only the dialog, the refresh spinner
        // and the error layout are reset.
        hideDialog();
        onComplete();
        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    @OnClick({R.id.tvSearch, R.id.llWeatherInfo, R.id.tvRefreshWeather, R.id.btnNewsMore,
            R.id.btnScienceMore, R.id.btnCourseMore, R.id.btnMarketMore, R.id.btnExpertMore,
            R.id.btnLiveMore, R.id.btnDynamicMore, R.id.ivAdd, R.id.ivAdd1})
    public void onClick(View v) {
        // The "more" buttons open NewsActivity with a fixed title and a section id. ivAdd and
        // ivAdd1 both open the label editor, one from each copy of the label row. The weather
        // strip passes the last stored result, which is null before any weather success.
        switch (v.getId()) {
            case R.id.tvSearch:
                startActivity(SearchActivity.createIntent(mContext, SearchConstants.SearchTypeView.INDEX.value()));
                break;
            case R.id.btnNewsMore:
                mContext.startActivity(NewsActivity.createIntent(mContext, "当前农事", IndexConstants.Id.CURRENT.value()));
                break;
            case R.id.btnScienceMore:
                mContext.startActivity(NewsActivity.createIntent(mContext, "实用技术", IndexConstants.Id.SCIENCE.value()));
                break;
            case R.id.btnCourseMore:
                courseIconInterface.toCourseActivity();
                break;
            case R.id.btnMarketMore:
                mContext.startActivity(NewsActivity.createIntent(mContext, "市场资讯", IndexConstants.Id.MARKET.value()));
                break;
            case R.id.btnExpertMore:
                mContext.startActivity(ExpertTypeActivity.createIntent(mContext, "农业专家"));
                break;
            case R.id.btnLiveMore:
                ((MainActivity) getActivity()).onClick(getActivity().findViewById(R.id.tvLives));
                break;
            case R.id.btnDynamicMore:
                mContext.startActivity(NewsActivity.createIntent(mContext, "热点", IndexConstants.Id.DYNAMIC.value()));
                break;
            case R.id.ivAdd:
                startActivity(LabelActivity.createIntent(mContext));
                break;
            case R.id.ivAdd1:
                startActivity(LabelActivity.createIntent(mContext));
                break;
            case R.id.llWeatherInfo:
                startActivity(WeatherActivity.createIntent(mContext, weatherResult));
                break;
            case R.id.tvRefreshWeather:
                // Same choice as the timed retries, but startLocation also sets the option and the
                // listener again before starting.
                if (TextUtils.isEmpty(city)) {
                    startLocation();
                } else {
                    weatherPresenter.getWeather(city);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends the Index analytics event each time the fragment resumes, not only when it is
        // first created.
        MobclickAgent.onEvent(mContext, UMengConstants.Name.Index.value());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending weather runnables are removed before the location client is destroyed, because
        // those runnables would otherwise call startLocation on the cleared field.
        weatherHandler.removeCallbacksAndMessages(null);
        destroyLocation();
    }

    @Override
    public void onRefresh() {
        // Extra pulls are ignored until onComplete runs at the end of the chain, in success, in
        // error, or in the empty-icon branch of iconSuccess.
        if (isRefreshing) {
            return;
        }

        isRefreshing = true;
        requestData();
    }

    protected void onComplete() {
        mRefreshLayout.setRefreshing(false);
        isRefreshing = false;
    }

    /**
     * The dialog is built only when none exists. Cancelling it with back unsubscribes mPresenter,
     * so a pending label request is dropped, and hideDialog nulls the field so the next call
     * builds a new dialog.
     */
    @Override
    protected void showDialog() {
        if (mDialog == null) {
            mDialog = new QMUITipDialog.Builder(mContext)
                    .setIconType(1)
                    .setTipWord("加载中")
                    .create();
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCancelable(true);
            mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    mPresenter.unsubscribe();
                }
            });
            mDialog.show();
        } else {
            mDialog.show();
        }
    }

    @Override
    protected void hideDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * ConvenientBanner calls createView once per page and then UpdateUI for each bound ad, so
     * imageView always refers to the view created for this holder.
     */
    public class LocalImageHolderView implements Holder<AD> {
        private RoundImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new RoundImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setAdjustViewBounds(false);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, AD ad) {
            // The load is sized to the screen width in pixels and center-cropped, with bg_normal
            // shown until the image arrives.
            int width = context.getResources().getDisplayMetrics().widthPixels;
            String url = StringUtils.formatNullString(ad.getPoster());
            // A poster value without "http" in it is treated as a relative path and prefixed with
            // a fixed host.
            if (!url.contains("http")) {
                url = "http://cdn.example/" + ad.getPoster();
            }
            Glide.with(context)
                    .load(url)
                    .placeholder(R.drawable.bg_normal)
                    .dontAnimate()
                    .centerCrop()
                    .override(width, Integer.MIN_VALUE)
                    .into(imageView);
        }
    }

    /**
     * Implemented by the host so that the COURSE icon and btnCourseMore can switch to the course
     * screen without this fragment knowing the host's navigation.
     */
    public interface CourseIconInterface {
        void toCourseActivity();
    }
}
