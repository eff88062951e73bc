/*
 * Button subclass that adds no behaviour. Its three constructors pass straight to Button, so
 * layouts can inflate it through the two-argument form.
 */
package com.example.yunzhikuspecialist.view.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 自定义按钮（布局中使用全类名引用）
 */
public class MyButton extends Button {

	public MyButton(Context context) {
		super(context);
	}

	public MyButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
