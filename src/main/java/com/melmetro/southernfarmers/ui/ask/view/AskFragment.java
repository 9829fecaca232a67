/*
 * Shows a paged list of questions, loading each page through AskPresenter and feeding results or
 * errors back into the base recycler fragment. It listens on the presenter's mRxManager for events
 * that trigger a full refresh or patch a single question in place. Support (like) and collect
 * actions go through their own presenters, which call this fragment back as their view. The shared
 * position field carries the tapped row from each action to its success callback. After a
 * successful support, it also posts to /coin/save and stores the returned coin count on the user
 * session.
 */
package com.melmetro.southernfarmers.ui.ask.view;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.melnykov.fab.FloatingActionButton;
import com.melmetro.lib.net.ApiException;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.api.HTTPUtil;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.base.BaseRecyclerViewFragment;
import com.melmetro.southernfarmers.constants.UMengConstants;
import com.melmetro.southernfarmers.ui.ask.Change;
import com.melmetro.southernfarmers.ui.ask.Question;
import com.melmetro.southernfarmers.ui.ask.adapter.QuestionAdapter;
import com.melmetro.southernfarmers.ui.common.collect.CollectConstants;
import com.melmetro.southernfarmers.ui.common.collect.CollectContract;
import com.melmetro.southernfarmers.ui.common.collect.CollectPresenter;
import com.melmetro.southernfarmers.ui.common.publish.view.PublishActivity;
import com.melmetro.southernfarmers.ui.common.support.SupportConstants;
import com.melmetro.southernfarmers.ui.common.support.SupportContract;
import com.melmetro.southernfarmers.ui.common.support.SupportPresenter;
import com.melmetro.southernfarmers.ui.index.search.SearchConstants;
import com.melmetro.southernfarmers.ui.index.search.view.SearchActivity;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
import com.melmetro.southernfarmers.ui.user.login.LoginActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 问一问
 */

public class AskFragment extends BaseRecyclerViewFragment<AskPresenter, Question> implements AskContract.AskView, QuestionAdapter.QuestionClick, SupportContract.SupportView, CollectContract.CollectView {

    public static AskFragment newInstance() {
        AskFragment fragment = new AskFragment();
        return fragment;
    }

    ImageView btnNewsShare;
    FloatingActionButton fab;

    private SupportPresenter supportPresenter;
    private CollectPresenter collectPresenter;
    /**
     * Row index of the latest support or collect tap; supportSuccess and collectSuccess read it,
     * so it must be set before the request starts.
     */
    int position;

    @Override
    public void initView() {
        // The base setup runs first, so fab and mPresenter are expected to be ready before the
        // lines below use them.
        super.initView();
        fab.setVisibility(View.VISIBLE);
        supportPresenter = new SupportPresenter();
        // Each helper presenter is given this fragment as its view, which is how supportSuccess,
        // supportError, collectSuccess and collectError get called.
        supportPresenter.attachV(mContext,this);
        collectPresenter = new CollectPresenter();
        collectPresenter.attachV(mContext,this);
        initRxManager();
    }

    /**
     * The login, logout, publish and label-change events all trigger the same full reload from the
     * first page through onRefreshing.
     */
    public void initRxManager(){
        mPresenter.mRxManager.on("login",new Action1<Object>() {
            @Override
            public void call(Object o) {
                onRefreshing();
            }
        });
        mPresenter.mRxManager.on("logout", new Action1<Object>() {
            @Override
            public void call(Object o) {
                    onRefreshing();
            }
        });
        mPresenter.mRxManager.on("publish_ask_quick",new Action1<Object>() {
            @Override
            public void call(Object o) {
                onRefreshing();
            }
        });
        mPresenter.mRxManager.on("change_label",new Action1<Object>() {
            @Override
            public void call(Object o) {
                onRefreshing();
            }
        });
        // Copies like, collect and count state from a Change posted elsewhere onto the matching
        // visible question, so the list stays in step without a reload.
        mPresenter.mRxManager.on("support_question", new Action1<Object>() {
            @Override
            public void call(Object o) {
                Change change = (Change) o;
                // An empty or missing adapter has nothing to patch, so the event is dropped.
                if (mAdapter==null || mAdapter.getCount()<=0){
                    return;
                }
                List<Question> items = mAdapter.getItems();
                for (int i = 0;i<items.size();i++){
                    Question question = items.get(i);
                    // Only the first question whose id matches is updated, and the loop stops
                    // there; if no id matches, nothing changes.
                    if (question.getQuestionId().equals(change.getId())){
                        question.setIsPraise(change.getSupport());
                        question.setIsCollection(change.getCollect());
                        question.setPraiseCount(change.getSupportCount());
                        question.setCommentCount(change.getCommentCount());
                        mAdapter.replaceItem(i, question);
                        return;
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(mContext, UMengConstants.Name.Question.value());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every subscription and event listener held by the presenter's manager, including
        // the ones from initRxManager and getList, so no callback reaches a destroyed view.
        mPresenter.mRxManager.clear();
    }

    @Override
    protected void initRecycler() {
        super.initRecycler();
        // The floating button is tied to the recycler view only after the base class has created
        // mRecyclerView.
        fab.attachToRecyclerView(mRecyclerView);
    }

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        return new QuestionAdapter(mContext, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ask_fragment_ask;
    }

    @Override
    protected void requestData() {
        super.requestData();
        // The page and count kept in mBean are passed on as the start index and page size of the
        // list request.
        mPresenter.getList(mBean.getPage(), mBean.getCount());
    }

    @Override
    public void showError(Throwable e) {
        onDataError();
    }

    @Override
    public void success(List<Question> list) {
        onDataSuccess(list);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            //搜索
            case R.id.btnNewsShare:
                startActivity(SearchActivity.createIntent(mContext, SearchConstants.SearchTypeView.ASK.value()));
                break;
            //写问题
            case R.id.fab:
                // Writing a question needs a signed-in user; without one, the login screen opens
                // and nothing else happens.
                if (!UserSessionManager.getInstance().hasUser()) {
                    startActivity(LoginActivity.createIntent(mContext));
                    return;
                }
                // Both storage and audio permissions must already be granted to open the publish
                // screen directly; if either is missing, the explanation dialog is shown instead.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO)== PackageManager.PERMISSION_GRANTED){
                    startActivity(PublishActivity.createIntent(mContext,1));
                } else {
                    showPermissionDialog();
                }
                break;
        }
    }

    /**
     * Remembers the row, shows a progress dialog that supportSuccess or supportError hides, and
     * sends a support request for that question's id.
     */
    @Override
    public void support(int i) {
        position = i;
        showDialog("点赞中...");
        supportPresenter.support(SupportConstants.Type.ASK_QUICK.value(),mAdapter.getItem(i).getQuestionId());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 66 matches the code used in showPermissionDialog; the publish screen opens
        // only when both results report granted.
        if(requestCode==66 && grantResults.length>0){
            boolean StorageState = grantResults[0]==PackageManager.PERMISSION_GRANTED;
            boolean RecordAudioState = grantResults[1]==PackageManager.PERMISSION_GRANTED;
            if (StorageState && RecordAudioState){
                startActivity(PublishActivity.createIntent(mContext,1));
            }
        }
    }

    private void showPermissionDialog(){
        new AlertDialog.Builder(getActivity())
                .setTitle("权限请求")
                .setMessage("为了方便您上传图片、视频和语音评论，请允许存储和录音权限。")
                .setPositiveButton("申请", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Asks for storage and audio together, in the same order that
                        // onRequestPermissionsResult reads from grantResults.
                        ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO},66);
                    }
                })
                .setNegativeButton("取消",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    @Override
    public void collect(int i, String id, boolean collect) {
        position = i;
        collectPresenter.collect(CollectConstants.Type.ASK_QUICK.value(), id , collect);
    }

    @Override
    public void supportSuccess() {
        hideDialog();
        if (mAdapter.getCount()<=0 || mAdapter==null){
            return;
        }
        // The liked row is updated locally: the flag is set to 1 and the count rises by one, so a
        // count of 4 becomes 5 without reloading the list.
        Question question = mAdapter.getItem(position);
        question.setIsPraise(1);
        question.setPraiseCount(question.getPraiseCount()+1);
        mAdapter.replaceItem(position,question);
        // The coin request carries the question id, the fixed type "18" and the current user id as
        // form parameters.
        HashMap<String,String> params = new HashMap<>();
        params.put("contentId",question.getQuestionId());
        params.put("type", "18");
        params.put("userId",UserSessionManager.getInstance().getUserId());
        HTTPUtil.POST("/coin/save", params, new HTTPUtil.HttpCallBack() {
            @Override
            public void onSuccess(Response response) {
                try {
                    String body = response.body().string();
                    Log.d("AskFragment", "onSuccess: "+body);
                    JSONObject object = new JSONObject(body);
                    // Only a response code of 200 updates the stored coin count from data and
                    // posts change_info so other screens can refresh; any parse error is caught
                    // and printed.
                    if (object.getInt("code")==200){
                        int data = object.getInt("data");
                        UserSessionManager.getInstance().setUserCoinCount(data);
                        mPresenter.mRxManager.post("change_info","");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                Log.d("AskFragment", "onFailure: "+e.getMessage());
            }

            @Override
            public void onError(Response response) {
                try {
                    Log.d("AskFragment", "onError: "+response.body().string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void supportError(Throwable e) {
        hideDialog();
        // An ApiException shows its own error message; any other failure shows a fixed timeout
        // message.
        if (e instanceof ApiException) {
            showShortToast(((ApiException) e).getErrorMsg());
        } else {
            showShortToast("请求超时");
        }
    }

    @Override
    public void collectSuccess() {
         if (mAdapter.getCount()<=0 || mAdapter==null){
            return;
        }
        Question question = mAdapter.getItem(position);
        // The collect flag flips locally: 1 becomes 2, and any other value, such as 2 or 0,
        // becomes 1.
        if (question.getIsCollection()==1){
            question.setIsCollection(2);
        }else {
            question.setIsCollection(1);
        }
        mAdapter.replaceItem(position,question);
    }

    @Override
    public void collectError(Throwable e) {
        if (e instanceof ApiException) {
            showShortToast(((ApiException) e).getErrorMsg());
        } else {
            showShortToast("请求超时");
        }
    }
}
