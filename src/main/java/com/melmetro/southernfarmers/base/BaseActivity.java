package com.melmetro.southernfarmers.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.lib.view.dialog.QMUITipDialog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;

/**
 * 类描述：Activity基类
 * <p>
 * onCreate runs the steps in this order: initWindow, setContentView(getLayoutId()) and the
 * ButterKnife binding (both skipped when getLayoutId() returns 0), mContext, the presenter,
 * initIntentValue, initToolbar, initView.
 * <p>
 * The presenter is made from the first type argument of the direct superclass, for example
 * LoadingActivity extends BaseActivity&lt;IndexPresenter&gt;, and attached when the activity is a
 * BaseView. A raw subclass gets no presenter (mPresenter stays null). The presenter is kept after
 * onDestroy, because subclasses clear its RxManager after super.onDestroy().
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    protected String TAG = getClass().getSimpleName();

    protected Context mContext;

    protected P mPresenter;

    //加载框
    private QMUITipDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags must be set before the content view.
        initWindow();
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
            ButterKnife.bind(this);
        }
        mContext = this;
        mPresenter = createPresenter();
        if (mPresenter != null && this instanceof BaseView) {
            mPresenter.attachV(this, this);
        }
        initIntentValue();
        initToolbar();
        initView();
    }

    /**
     * Builds the presenter named by the first type argument of the direct superclass. Returns
     * null for a raw superclass, or when that argument cannot be built with a no-arg constructor.
     */
    @SuppressWarnings("unchecked")
    private P createPresenter() {
        Type superType = getClass().getGenericSuperclass();
        if (!(superType instanceof ParameterizedType)) {
            return null;
        }
        Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
        if (args.length == 0 || !(args[0] instanceof Class)) {
            return null;
        }
        Class<?> cls = (Class<?>) args[0];
        if (!BasePresenter.class.isAssignableFrom(cls)) {
            return null;
        }
        try {
            return (P) cls.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 布局id，返回0时不设置布局
     */
    public abstract int getLayoutId();

    public abstract void initView();

    /**
     * Runs before setContentView. Subclasses add status-bar flags after super.initWindow().
     */
    public void initWindow() {
    }

    /**
     * Reads the intent extras. Runs before initToolbar and initView.
     */
    protected void initIntentValue() {
    }

    /**
     * Runs after initIntentValue and before initView; ToolbarActivity sets up the toolbar here.
     */
    protected void initToolbar() {
    }

    /**
     * True until the privacy panel has been confirmed. LoadingActivity stores the flag, and App
     * reads the same one before starting the SDKs.
     */
    protected boolean isFirstRunApp() {
        SharedPreferences sp = getSharedPreferences(App.PREF_FIRST_RUN, Context.MODE_PRIVATE);
        return !sp.getBoolean(App.KEY_CONFIRM_POLICY, false);
    }

    public void showShortToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    public void showDialog() {
        showDialog("加载中");
    }

    /**
     * Shows the loading dialog with this text. A dialog already showing is replaced, so the text
     * follows the latest call. Back cancels it and unsubscribes the presenter's requests.
     */
    public void showDialog(String msg) {
        if (isFinishing()) {
            return;
        }
        hideDialog();
        mLoadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(1)
                .setTipWord(msg)
                .create();
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mPresenter != null) {
                    mPresenter.unsubscribe();
                }
            }
        });
        mLoadingDialog.show();
    }

    /**
     * Safe when no dialog was shown.
     */
    public void hideDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        hideDialog();
        // Requests in flight are dropped; the presenter itself stays for the subclasses.
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
        super.onDestroy();
    }
}
