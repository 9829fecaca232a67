/*
 * Activity for the AI screen that sets the activity_aiactivity layout. Its three annotated fields,
 * two image views and a text input, are the views that AIActivity_ViewBinding fills in and clears.
 */
package com.melmetro.southernfarmers.ui.ai.view;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.melmetro.southernfarmers.R;

public class AIActivity extends AppCompatActivity {
    @BindView(R.id.ai_menuIV)
    ImageView aiMenuIV;
    @BindView(R.id.ai_addIV)
    ImageView aiAddIV;
    @BindView(R.id.ai_et)
    EditText aiEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aiactivity);
    }
}
