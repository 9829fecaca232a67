/*
 * Gives fragments a presenter built by reflection in onCreate, a view inflated and bound in
 * onCreateView, and a loading dialog whose cancel stops the presenter's requests. The presenter is
 * attached with the context kept in onAttach, which the fragment lifecycle runs before onCreate.
 * onDestroy closes the dialog and unsubscribes before the base class teardown.
 */
package com.melmetro.southernfarmers.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.lib.view.dialog.QMUITipDialog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;

/**
 * 类描述：Fragment基类
 * <p>
 * mContext is set in onAttach and the presenter in onCreate (made from the first type argument of
 * the direct superclass, attached when the fragment is a BaseView; raw subclasses get none). Each
 * time the view is made: inflate getLayoutId(), ButterKnife binding, initIntentValue(getArguments()),
 * initView(). The presenter outlives the view and stays after onDestroy.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    protected String TAG = getClass().getSimpleName();

    /**
     * Null until onAttach; the toast and dialog methods return early while it is null.
     */
    protected Context mContext;

    protected P mPresenter;

    //加载框
    private QMUITipDialog mLoadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps a presenter already set, so one fragment instance never builds a second one.
        if (mPresenter == null) {
            mPresenter = createPresenter();
            if (mPresenter != null && this instanceof BaseView) {
                mPresenter.attachV(mContext, this);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private P createPresenter() {
        // For class NewsFragment extends BaseFragment<NewsPresenter>, this is
        // BaseFragment<NewsPresenter> and args[0] is NewsPresenter.class; a subclass of
        // NewsFragment sees NewsFragment here, a raw type, and gets no presenter.
        Type superType = getClass().getGenericSuperclass();
        if (!(superType instanceof ParameterizedType)) {
            return null;
        }
        Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
        // A type variable or a parameterized type in that position is not a Class, so no presenter
        // is made.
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
            // A missing or failing no-arg constructor is only logged; the fragment then runs with
            // a null presenter.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs again each time the view is recreated, for example on return from the back stack,
        // so both methods must cope with repeated calls.
        initIntentValue(getArguments());
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    /**
     * Receives the fragment's arguments (null when none were set).
     */
    protected void initIntentValue(Bundle bundle) {
    }

    public void showShortToast(String msg) {
        if (TextUtils.isEmpty(msg) || mContext == null) {
            return;
        }
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showDialog() {
        showDialog("加载中");
    }

    /**
     * Shows the loading dialog with this text, replacing one already shown. Back cancels it and
     * unsubscribes the presenter's requests.
     */
    protected void showDialog(String msg) {
        if (mContext == null) {
            return;
        }
        // Dismissing first keeps at most one dialog, showing the newest text.
        hideDialog();
        mLoadingDialog = new QMUITipDialog.Builder(mContext)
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

    protected void hideDialog() {
        if (mLoadingDialog != null) {
            // Only a showing dialog is dismissed, since Back may already have closed it; the
            // reference is dropped either way.
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        hideDialog();
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
        super.onDestroy();
    }
}
