/*
 * Edits one text value: the title and the starting text arrive as extras, the toolbar shows the
 * title with a save action, the field opens filled with the cursor at the end, and saving returns
 * the trimmed text.
 */
package com.melmetro.southernfarmers.ui.me.info.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity;

/**
 * 类描述：编辑单项资料
 * <p>
 * One text field. "title" names the field and comes back unchanged with the edited "content"
 * (RESULT_OK), because the caller routes the result by the title.
 */
public class EditActivity extends ToolbarActivity {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_CONTENT = "content";

    EditText etText;

    private String title;
    private String content;

    public static Intent createIntent(Context context, String title, String content) {
        Intent intent = new Intent(context, EditActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, content);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.me_activity_edit;
    }

    /**
     * initToolbar and initView read title and content, so they must run after this.
     */
    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        title = getIntent().getStringExtra(EXTRA_TITLE);
        content = getIntent().getStringExtra(EXTRA_CONTENT);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText(title);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
    }

    @Override
    public void initView() {
        super.initView();
        // A null title gives the bare prompt instead of the word null; the title 姓名 gives the hint
        // 请输入姓名.
        etText.setHint("请输入" + (title == null ? "" : title));
        etText.setText(content);
        // Puts the cursor after the existing text; with null content the field is empty and the
        // selection is 0.
        etText.setSelection(etText.getText().length());
    }

    public void onClick(View view) {
        if (view.getId() == R.id.tvActionRight) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_TITLE, title);
            // Trimming means "  abc " comes back as abc, and a blank field comes back as an empty
            // string, not null.
            intent.putExtra(EXTRA_CONTENT, etText.getText().toString().trim());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
