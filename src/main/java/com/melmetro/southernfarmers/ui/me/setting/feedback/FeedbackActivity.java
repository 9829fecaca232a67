/*
 * Feedback screen: the user types up to 200 characters while a label shows how many remain, and
 * tapping the toolbar's right-hand action sends the text to the presenter. The presenter reports
 * back through showError or feedbackSuccess. initView registers the activity as its own text
 * watcher, so the length check runs on every edit.
 */
package com.melmetro.southernfarmers.ui.me.setting.feedback;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity;

import butterknife.BindView;
import butterknife.OnClick;

public class FeedbackActivity extends ToolbarActivity<FeedbackPresenter> implements FeedbackContract.FeedbackView, TextWatcher {
    /**
     * One limit serves both the over-length check and the remaining-count label, and the toast
     * text repeats the same figure.
     */
    private static final int MAX_LENGTH = 200;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvCount)
    TextView tvCount;
    /**
     * Holds the sequence passed to beforeTextChanged, and afterTextChanged tests its length
     * against MAX_LENGTH.
     */
    private CharSequence temp;
    private int editStart;
    private int editEnd;

    public static Intent createIntent(Context context) {
        return new Intent(context, FeedbackActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.me_activity_feedback;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("意见反馈");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("提交");
    }

    @Override
    public void initView() {
        super.initView();
        etContent.addTextChangedListener(this);
    }

    @Override
    public void showError(Throwable e) {
        hideDialog();
        showShortToast("发送失败");
    }

    @Override
    public void feedbackSuccess() {
        hideDialog();
        showShortToast("反馈成功");
        finish();
    }

    @OnClick({R.id.tvActionRight})
    public void onClick(View view){
        // Empty text stops here with a toast and sends no request. Otherwise a progress dialog
        // opens, and either feedbackSuccess or showError closes it.
        if (view.getId() == R.id.tvActionRight){
            String content = etContent.getText().toString();
            if (TextUtils.isEmpty(content)){
                showShortToast("反馈意见不能为空");
                return;
            }
            showDialog("发送中");
            mPresenter.feedback(content);
        }
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        temp = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Over the limit, the character just before the cursor is deleted, the text is set again
        // and the cursor goes back to its saved start. Within the limit, the label shows
        // MAX_LENGTH minus the current length, so 150 characters gives 50 remaining.
        editStart = etContent.getSelectionStart();
        editEnd = etContent.getSelectionEnd();
        if (temp.length() > MAX_LENGTH){
            showShortToast("最多输入200字");
            s.delete(editStart - 1, editEnd);
            int tempSelection = editStart;
            etContent.setText(s);
            etContent.setSelection(tempSelection);
        } else {
            tvCount.setText("剩余" + (MAX_LENGTH - s.length()) + "字");
        }

    }
}
