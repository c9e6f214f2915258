/*
 * Shows the fixed info_content string in the shared single-text layout, with no input and no
 * state.
 */
package com.eltadex.phonecooler.activity.info;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.eltadex.phonecooler.R;

/**
 * Information about the app.
 */
public class InfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        ((TextView) findViewById(R.id.tvContent)).setText(R.string.info_content);
    }
}
