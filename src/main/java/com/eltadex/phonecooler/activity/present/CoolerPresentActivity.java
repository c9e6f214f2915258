/*
 * Shows the fixed tips_content string in the shared single-text layout; it does not read the
 * intent and stores nothing.
 */
package com.eltadex.phonecooler.activity.present;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.eltadex.phonecooler.R;

/**
 * Tips to keep the phone cool.
 */
public class CoolerPresentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        ((TextView) findViewById(R.id.tvContent)).setText(R.string.tips_content);
    }
}
