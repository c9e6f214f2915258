package com.eltadex.phonecooler.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CustomTextView extends AppCompatTextView {

	public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setType(context);
	}

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setType(context);
	}

	public CustomTextView(Context context) {
		super(context);
		setType(context);
	}

	private void setType(Context context){
		try {
			Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Bold.ttf");
			setTypeface(tf);
		} catch (Exception e) {
		}
	}
}
