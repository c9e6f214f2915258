package com.eltadex.phonecooler.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class RegularButton extends AppCompatButton {

	public RegularButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setType();
	}

	public RegularButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setType();
	}

	public RegularButton(Context context) {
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
