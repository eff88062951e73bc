/*
 * ImageView that clips its drawing to the largest circle that fits the content area inside its
 * padding.
 */
package com.example.yunzhikuspecialist.view.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片：绘制前用圆形路径裁剪画布
 */
public class CircleImageView extends ImageView {

	private final Path clipPath = new Path();

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 内容区域（去掉内边距）
		int left = getPaddingLeft();
		int top = getPaddingTop();
		int w = getWidth() - left - getPaddingRight();
		int h = getHeight() - top - getPaddingBottom();
		// With no drawable, or no room left after padding, the view draws normally without a clip.
		if (getDrawable() == null || w <= 0 || h <= 0) {
			super.onDraw(canvas);
			return;
		}
		// The shorter side sets the radius: 200 by 100 content gives a centred radius of 50, so
		// the longer side is cropped.
		float radius = Math.min(w, h) / 2f;
		// The same Path is reset and rebuilt on every draw, which follows size changes without
		// allocating a new Path.
		clipPath.reset();
		clipPath.addCircle(left + w / 2f, top + h / 2f, radius, Path.Direction.CW);
		// Saving and restoring around the clip keeps it from affecting anything drawn later on
		// this canvas.
		int save = canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restoreToCount(save);
	}
}
