/*
 * Collects one bookkeeping entry for the date passed in by the caller and hands it to the
 * presenter for upload. An entry has a pay or earn amount, a farm-work type and a remark. The type
 * comes back from FarmTypeActivity through onActivityResult, which sets workType and contentType.
 * The pay/earn toggle sets mark and decides which amount field is visible. The submit handler
 * reads all of these, checks and signs the amount, shows a progress dialog and calls
 * mPresenter.tally, and the presenter answers through publishTallySuccess or showError, both of
 * which close the dialog.
 */
package com.melmetro.southernfarmers.ui.me.tool.tally.publish;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melmetro.lib.net.ApiException;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity;
import com.melmetro.southernfarmers.ui.me.tool.ToolConstants;
import com.melmetro.southernfarmers.ui.me.tool.farmtype.FarmTypeActivity;

import java.net.SocketTimeoutException;

public class PublishTallyActivity extends ToolbarActivity<PublishTallyPresenter> implements PublishTallyContract.PublishTallyView {
    TextView tvPay;
    TextView tvEarn;
    EditText etPay;
    EditText etEarn;
    EditText etRemark;
    TextView tvFarmType;
    String workType;
    long time;
    /**
     * 0 means no farm type has been picked yet, which blocks submitting; 1 means workType holds an
     * existing type id; 2 means workType holds the name of a new type.
     */
    int contentType = 0;
    /**
     * The screen starts in pay mode; clicks on tvPay and tvEarn switch it, and submit reads the
     * amount from the field that matches it.
     */
    int mark = ToolConstants.TallyType.PAY.value();

    /**
     * The time is the day the entry belongs to; TallyActivity sends its selected day here.
     */
    public static Intent createIntent(Context context, long time){
        Intent intent = new Intent(context, PublishTallyActivity.class);
        intent.putExtra("publish_time", time);
        return intent;
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        // Falls back to 0 when the extra is absent.
        time = getIntent().getLongExtra("publish_time", 0);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("记账");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("提交");
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void showError(Throwable t) {
        // Closes the dialog opened on submit before reporting, so a failed upload does not leave
        // it on screen.
        hideDialog();
        // A server error shows its own message; a timeout and any other failure each get a fixed
        // text.
        if (t instanceof ApiException) {
            showShortToast(((ApiException) t).getErrorMsg());
        } else if (t instanceof SocketTimeoutException){
            showShortToast("请求超时");
        } else {
            showShortToast("网络请求失败");
        }
    }

    @Override
    public void publishTallySuccess() {
        hideDialog();
        showShortToast("上传成功");
        // Closing the screen returns the user to the page that opened it.
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the previous type and contentType in place.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Request code 1 is the one used when opening FarmTypeActivity from the rlFarmType
            // click.
            case 1:
                String type    = data.getStringExtra("farm_type_name");
                String id      = data.getStringExtra("farm_type_id");
                tvFarmType.setText(type);
                // A new type has no server id yet, so its display name is sent as workType with
                // contentType 2; otherwise the id is sent with contentType 1.
                if (id.equals("new_farm_id")) {   // 新农作类型
                    workType    = type;
                    contentType = 2;
                } else {
                    workType    = id;
                    contentType = 1;
                }
                break;
            default:
                break;
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvActionRight:
                // Submitting requires a farm type to have been picked first.
                if (contentType == 0) {
                    showShortToast("农事类型不能为空");
                    break;
                }
                float money;
                try {
                    // Pay amounts are made negative and earnings stay positive, which is how
                    // TallyActivity later splits each day's totals.
                    if (mark == ToolConstants.TallyType.PAY.value()) {
                        money = -Float.valueOf(etPay.getText().toString());
                    } else {
                        money = Float.valueOf(etEarn.getText().toString());
                    }
                } catch (NumberFormatException e) {
                    // empty or malformed amount is treated as missing
                    money = 0;
                }
                // A zero amount is rejected the same way as an empty one.
                if (money == 0) {
                    showShortToast("金额不能为空");
                    break;
                }
                // Rounds the magnitude to two decimals and keeps the sign. For example, pay input
                // 12.3456 becomes -12.3456; abs times 100 is 1234.56, which rounds to 1235, and
                // times -1 then divided by 100 gives -12.35.
                money = Math.signum(money) * Math.round(Math.abs(money) * 100) / 100f;
                String remark = etRemark.getText().toString();
                showDialog("上传中...");
                // The dialog stays up until the presenter reports success or error.
                mPresenter.tally(time, workType, contentType, money, remark);
                break;
            case R.id.tvPay:
                // Acts only when switching modes; each switch recolours both tabs and shows just
                // the matching amount field, leaving the hidden field's text as it was.
                if (mark != ToolConstants.TallyType.PAY.value()) {
                    mark = ToolConstants.TallyType.PAY.value();
                    tvEarn.setTextColor(mContext.getResources().getColor(R.color.normal_text_color));
                    tvEarn.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    etEarn.setVisibility(View.GONE);

                    tvPay.setTextColor(mContext.getResources().getColor(R.color.green));
                    tvPay.setBackground(mContext.getResources().getDrawable(R.drawable.bg_earn_or_pay));
                    etPay.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tvEarn:
                if (mark != ToolConstants.TallyType.EARN.value()) {
                    mark = ToolConstants.TallyType.EARN.value();
                    tvPay.setTextColor(mContext.getResources().getColor(R.color.normal_text_color));
                    tvPay.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    etPay.setVisibility(View.GONE);

                    tvEarn.setTextColor(mContext.getResources().getColor(R.color.green));
                    tvEarn.setBackground(mContext.getResources().getDrawable(R.drawable.bg_earn_or_pay));
                    etEarn.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rlFarmType:
                // The result arrives in onActivityResult under request code 1.
                startActivityForResult(FarmTypeActivity.createIntent(mContext), 1);
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.tool_activity_publish_tally;
    }
}
