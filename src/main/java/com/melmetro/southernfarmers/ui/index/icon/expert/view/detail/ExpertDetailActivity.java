/*
 * Shows one expert's profile and question list. The intent carries the expert id, initView puts up
 * a loading state and asks the presenter for the details, and the presenter's success callback
 * stores the expert and questions and fills the profile views; showError swaps in the network
 * error layout instead. The attention toggle, the floating publish button and the introduction
 * popup all read the stored expert, so they assume success has already run at least once. Two
 * event-bus subscriptions reload the details whenever a publish or solve event fires, and
 * onDestroy clears the rx manager that holds them.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.view.detail;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.melnykov.fab.FloatingActionButton;
import com.melmetro.lib.view.ScrollGridView;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity;
import com.melmetro.southernfarmers.ui.ask.Question;
import com.melmetro.southernfarmers.ui.common.publish.view.PublishActivity;
import com.melmetro.southernfarmers.ui.index.icon.expert.adapter.ExpertQuestionAdapter;
import com.melmetro.southernfarmers.ui.index.icon.expert.view.news.ExpertNewsActivity;
import com.melmetro.southernfarmers.ui.index.icon.expert.view.question.ExpertQuestionActivity;
import com.melmetro.southernfarmers.ui.index.icon.expert.view.question.detail.ExpertQuestionDetailActivity;
import com.melmetro.southernfarmers.ui.user.User;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
import com.melmetro.southernfarmers.ui.user.login.LoginActivity;
import com.melmetro.southernfarmers.utils.GlideHelper;
import com.melmetro.southernfarmers.widget.EditPopupWindow;
import com.melmetro.southernfarmers.widget.EmptyLayout;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import rx.functions.Action1;

/**
 * @Description: 专家详情
 */

public class ExpertDetailActivity extends ToolbarActivity<ExpertDetailPresenter> implements ExpertDetailContract.ExpertDetailView {
    /**
     * Passed to requestPermissions in showPermissionDialog and checked again in
     * onRequestPermissionsResult, so only this screen's storage-and-audio request is acted on.
     */
    public static final int EXPERT_DETAIL_REQUEST_CODE = 0x47;
    @BindView(R.id.errorLayout)
    EmptyLayout errorLayout;
    @BindView(R.id.svView)
    ScrollView scrollView;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAnswerCount)
    TextView tvAnswerCount;
    @BindView(R.id.tvProblemCount)
    TextView tvProblemCount;
    @BindView(R.id.tvTypeLabel)
    TextView tvTypeLabel;
    @BindView(R.id.tvIndustryLabel)
    TextView tvIndustryLabel;
    @BindView(R.id.tvDuty)
    TextView tvDuty;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tvWorkPhone)
    TextView tvWorkPhone;
    @BindView(R.id.tvSpecialty)
    TextView tvSpecialty;
    @BindView(R.id.tvDirection)
    TextView tvDirection;
    @BindView(R.id.tvIntroduce)
    TextView tvIntroduce;
    @BindView(R.id.tvScience)
    TextView tvScience;
    @BindView(R.id.tvExpertQuestion)
    TextView tvExpertQuestion;
    @BindView(R.id.gvExpertQuestion)
    ScrollGridView gvExpertQuestion;
    @BindView(R.id.ivConcern)
    ImageView ivConcern;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    /**
     * Read from the "expert_id" extra in initIntentValue; the same id is reused for the first
     * load, the reloads, attention requests, publishing and the news and question screens.
     */
    String expertId;
    /**
     * Null until the first success callback; onClick and concernSuccess dereference it, and
     * concernSuccess changes its attention flag in place rather than reloading.
     */
    User expert;
    List<Question> questionList;
    private ExpertQuestionAdapter expertQuestionAdapter;

    /**
     * The extra key here must match the one read in initIntentValue, otherwise expertId ends up
     * null and every request goes out without an id.
     */
    public static Intent createIntent(Context context, String expertId) {
        Intent intent = new Intent(context, ExpertDetailActivity.class);
        intent.putExtra("expert_id", expertId);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.icon_expert_detail_activity;
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        // getStringExtra returns null when the activity is launched without the extra that
        // createIntent adds.
        expertId = getIntent().getStringExtra("expert_id");

    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("专家详情");
    }

    @Override
    public void initView() {
        super.initView();
        // The loading layout covers the content until setDetailInfo hides it or showError replaces
        // it with the error state.
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        expertQuestionAdapter = new ExpertQuestionAdapter();
        gvExpertQuestion.setAdapter(expertQuestionAdapter);
        // Reads the tapped item straight from the adapter, so the position is only meaningful
        // against the list that setDetailInfo last handed to it.
        gvExpertQuestion.setOnItemClickListener((parent, view, position, id) -> {
            mContext.startActivity(ExpertQuestionDetailActivity.createIntent(mContext, expertQuestionAdapter.getItem(position).getQuestionId()));
        });
        // Starts the first load; the result comes back through success or showError.
        mPresenter.getExpertDetail(expertId);
        initRxManager();
    }

    /**
     * Both events trigger the same full reload of profile and questions, so counts and the list
     * refresh after a new publish or a solved problem. The string keys must match the ones the
     * posting side uses.
     */
    public void initRxManager() {
        mPresenter.mRxManager.on("publish_expert", (Action1<Object>) o -> {
            mPresenter.getExpertDetail(expertId);
        });
        mPresenter.mRxManager.on("set_solve_problem", (Action1<Object>) o -> {
            mPresenter.getExpertDetail(expertId);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the rx manager after the base teardown; that manager is where the two reload
        // subscriptions from initRxManager were registered.
        mPresenter.mRxManager.clear();
    }

    /**
     * Copies the stored expert into the views, hands the question list to the adapter, and only
     * then hides the loading or error layout. For example, an answer count of 5 and a problem
     * count of 8 render as "5" and "/8" in two adjacent views.
     */
    public void setDetailInfo() {
        // The avatar is loaded only when a URL is present; otherwise ivHead keeps whatever it
        // showed before, which is the layout default on the first load.
        if (!TextUtils.isEmpty(expert.getAvatar()))
            GlideHelper.showRoundImage(mContext, expert.getAvatar(), ivHead, 100, false);
        tvName.setText(expert.getNickName());
        tvAnswerCount.setText(String.valueOf(expert.getAnswerCount()));
        tvProblemCount.setText("/" + expert.getProblemCount());
        tvTypeLabel.setText(expert.getTypeLabel());
        tvIndustryLabel.setText(expert.getIndustryLabel());
        tvDuty.setText("职称/职务：" + expert.getDuty());
        tvCompanyName.setText("单位：" + expert.getCompanyName());
        // An empty or null work phone gets the fallback text instead of a value appended to the
        // label.
        if (TextUtils.isEmpty(expert.getWorkPhone()))
            tvWorkPhone.setText("办公电话：无");
        else
            tvWorkPhone.setText("办公电话：" + expert.getWorkPhone());
        tvSpecialty.setText("专业特长：" + expert.getSpecialty());
        tvDirection.setText("研究方向：" + expert.getDirection());
        // Attention flag 1 selects the icon and any other value deselects it, so every reload
        // resets the icon to the server's state.
        if (expert.getIsAttention() == 1)
            ivConcern.setSelected(true);
        else
            ivConcern.setSelected(false);
        expertQuestionAdapter.setData(questionList);
        errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    @Override
    public void showError(Throwable e) {
        // The error layout replaces the loading state, and the content stays hidden until a later
        // success.
        errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    @Override
    public void success(User expert, List<Question> questionList) {
        this.expert = expert;
        this.questionList = questionList;
        setDetailInfo();
    }

    @Override
    public void concernSuccess() {
        if (expert.getIsAttention() == 1) {
            ivConcern.setSelected(false);
            expert.setIsAttention(2);
        } else {
            ivConcern.setSelected(true);
            expert.setIsAttention(1);
        }
    }

    @OnClick({R.id.tvIntroduce, R.id.tvScience, R.id.tvExpertQuestion, R.id.fab, R.id.llConcern})
    public void onClick(View view) {
        // Every bound click lands here and is told apart by view id.
        switch (view.getId()) {
            case R.id.fab:
                // Guests are sent to login. Signed-in users need both storage and audio
                // permissions before the publish screen opens; otherwise the rationale dialog asks
                // for them.
                if (!UserSessionManager.getInstance().hasUser()) {
                    mContext.startActivity(LoginActivity.createIntent(mContext));
                } else {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        // Opens the publish screen with the argument 3 and this expert's id, the
                        // same call onRequestPermissionsResult makes after a grant.
                        startActivity(PublishActivity.createIntent(mContext, 3, expertId));
                    } else {
                        showPermissionDialog();
                    }
                }
                break;

            case R.id.llConcern:
                // The current flag picks the request: flag 1 sends false and any other value sends
                // true. The icon changes only once the presenter reports success through
                // concernSuccess.
                if (UserSessionManager.getInstance().hasUser()) {
                    if (expert.getIsAttention() == 1) {
                        mPresenter.attentionExpert(expertId, false);
                    } else {
                        mPresenter.attentionExpert(expertId, true);
                    }
                } else {
                    mContext.startActivity(LoginActivity.createIntent(mContext));
                }
                break;
            case R.id.tvIntroduce://简介
                // The popup is inflated fresh on each tap. Title and content are overwritten only
                // when non-empty, so the layout's own text stays otherwise; the popup is anchored
                // on tvIntroduce, and its confirm view dismisses it.
                View popupView = getLayoutInflater().inflate(R.layout.expert_popup, null);
                EditPopupWindow editPopupWindow = new EditPopupWindow(mContext, popupView);
                TextView titleView = popupView.findViewById(R.id.tvDescTitle);
                TextView contentView = popupView.findViewById(R.id.tvDescContent);
                TextView sureView = popupView.findViewById(R.id.tvDescSure);
                if (!TextUtils.isEmpty(expert.getNickName()))
                    titleView.setText(expert.getNickName());
                if (!TextUtils.isEmpty(expert.getIntroduce()))
                    contentView.setText(expert.getIntroduce());
                editPopupWindow.showAtLocation(tvIntroduce, Gravity.CENTER_VERTICAL, 0, 0);
                sureView.setOnClickListener(v -> {
                    editPopupWindow.dismiss();
                });
                break;
            case R.id.tvScience://技术新闻
                // The news and question entries both open list screens keyed by the same expert
                // id.
                startActivity(ExpertNewsActivity.createIntent(mContext, expertId));
                break;
            case R.id.tvExpertQuestion:
                startActivity(ExpertQuestionActivity.createIntent(mContext, expertId));
                break;
        }
    }

    /**
     * The positive button requests both permissions under EXPERT_DETAIL_REQUEST_CODE. The negative
     * button's empty handler just lets the dialog close, leaving the user on this screen.
     */
    private void showPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle("权限请求")
                .setMessage("为了方便您上传图片、视频和语音评论，请允许存储和录音权限。")
                .setPositiveButton("申请", (dialog, which) -> ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO
                }, EXPERT_DETAIL_REQUEST_CODE))
                .setNegativeButton("取消", (dialog, which) -> {

                })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this screen's request code with a non-empty result is handled. Results come back in
        // the order requested: storage at index 0 and audio at index 1.
        if (requestCode == EXPERT_DETAIL_REQUEST_CODE && grantResults.length > 0) {
            boolean permission1 = grantResults[0] == PackageManager.PERMISSION_GRANTED;// 为true则有权限，为false则无权限
            boolean permission2 = grantResults[1] == PackageManager.PERMISSION_GRANTED;// 为true则有权限，为false则无权限
            // The publish screen opens only when both permissions are granted; a denial leaves the
            // user on this screen with no message.
            if (permission1 && permission2) {
                startActivity(PublishActivity.createIntent(mContext, 3, expertId));
            }
        }
    }

}
