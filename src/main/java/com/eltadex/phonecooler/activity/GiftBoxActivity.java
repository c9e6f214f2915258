/*
 * Shows the fixed gift_box_content string in the shared single-text layout; it reads nothing from
 * the intent and keeps no state.
 */
package com.eltadex.phonecooler.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.eltadex.phonecooler.R;

/**
 * The gift box that the main screen's gift icon opens.
 */
public class GiftBoxActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        ((TextView) findViewById(R.id.tvContent)).setText(R.string.gift_box_content);
    }
}
