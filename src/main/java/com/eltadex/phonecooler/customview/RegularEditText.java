package com.eltadex.phonecooler.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class RegularEditText extends AppCompatEditText {

	public RegularEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setType();
	}

	public RegularEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setType();
	}

	public RegularEditText(Context context) {
		super(context);
		setType();
	}

	private void setType(){
		try {
			Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");
			setTypeface(tf);
		} catch (Exception e) {
		}
	}
}
