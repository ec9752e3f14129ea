/*
 * Adds no behaviour to Gallery; only the two-argument constructor exists, so it is meant to be
 * inflated from a layout.
 */
package com.lanletix.cjd.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 首页轮播图
 */
@SuppressWarnings("deprecation")
public class MyGallery extends Gallery {

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
