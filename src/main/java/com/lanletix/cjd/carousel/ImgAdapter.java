/*
 * Feeds the carousel an endless sequence of image resource ids. Every position maps onto the list
 * by position modulo its size, so scrolling in either direction cycles through the same images.
 */
package com.lanletix.cjd.carousel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 轮播图适配器：位置 position 显示第 position % 图片数 张，循环显示
 */
@SuppressWarnings("deprecation")
public class ImgAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Integer> imgList;

	public ImgAdapter(Context context, ArrayList<Integer> imgList) {
		this.context = context;
		this.imgList = imgList;
	}

	@Override
	public int getCount() {
		// A huge count lets the gallery scroll as if the list never ends. Example: with 3 images,
		// position 7 shows image 7 % 3 = 1.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// imgList must hold at least one id, because its size is the divisor.
		return imgList.get(position % imgList.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new ImageView is built on every call; convertView is ignored.
		ImageView imageView = new ImageView(context);
		imageView.setImageResource(imgList.get(position % imgList.size()));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return imageView;
	}
}
