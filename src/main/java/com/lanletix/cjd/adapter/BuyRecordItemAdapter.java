/*
 * Binds a list of purchase-record maps to rows of the account_buy_record_item layout for an
 * AdapterView. getView inflates a row only when no recycled view is passed in. It caches that
 * row's five TextViews in a ViewHolder stored as the view's tag, then fills them from the map at
 * the requested position. The list is held by reference, so the caller changes it and must then
 * notify the adapter.
 */
package com.lanletix.cjd.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanletix.cjd.R;

import java.util.HashMap;
import java.util.List;

public class BuyRecordItemAdapter extends BaseAdapter {
	/**
	 * Shared with the caller, not copied; each map supplies one row, keyed by field name.
	 */
	private List<HashMap<String, Object>> list;
	private Context context;

	private class ViewHolder {
		TextView tvFeesetName;
		TextView tvCreateTime;
		TextView tvReportNumber;
		TextView tvResidueNumber;
		TextView tvDueTime;

	}

	public BuyRecordItemAdapter(Context context,
			List<HashMap<String, Object>> list) {

		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the slot rather than the record when
		// items are inserted or removed.
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.account_buy_record_item, null);
			viewHolder = new ViewHolder();
			viewHolder.tvFeesetName = (TextView) convertView
					.findViewById(R.id.tv_feeset_name);
			viewHolder.tvCreateTime = (TextView) convertView
					.findViewById(R.id.tv_create_time);
			viewHolder.tvReportNumber = (TextView) convertView
					.findViewById(R.id.tv_report_number);
			viewHolder.tvResidueNumber = (TextView) convertView
					.findViewById(R.id.tv_residue_number);
			viewHolder.tvDueTime = (TextView) convertView.findViewById(R.id.tv_due_time);
			
			convertView.setTag(viewHolder);
		} else {
			// A recycled row already carries the holder set when it was inflated, so the
			// findViewById lookups run once per row view, not once per bind.
			viewHolder = (ViewHolder) convertView.getTag();
		}

		String feesetName = (String) list.get(position).get("feesetName");
		String createTime = (String) list.get(position).get("createTime");
		// reportNumber and residueNumber go through toString, so they may hold numbers, but both
		// keys must be present. The other three fields are cast and must be String or null.
		String reportNumber = list.get(position).get("reportNumber")
				.toString();
		String residueNumber = list.get(position).get("residueNumber").toString();
		String dueTime = (String) list.get(position).get("dueTime");

		viewHolder.tvFeesetName.setText(feesetName);
		viewHolder.tvCreateTime.setText(createTime);
		viewHolder.tvReportNumber.setText(reportNumber);
		viewHolder.tvResidueNumber.setText(residueNumber);
		viewHolder.tvDueTime.setText(dueTime);

		return convertView;
	}

}
