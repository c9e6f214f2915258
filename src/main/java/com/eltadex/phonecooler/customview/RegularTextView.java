package com.eltadex.phonecooler.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class RegularTextView extends AppCompatTextView {

	public RegularTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setType(context);
	}

	public RegularTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setType(context);
	}

	public RegularTextView(Context context) {
		super(context);
		setType(context);
	}

	private void setType(Context context){
		try {
			Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");
			setTypeface(tf);
		} catch (Exception e) {
		}
	}
}
