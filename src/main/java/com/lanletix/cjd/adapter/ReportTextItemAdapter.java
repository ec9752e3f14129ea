/*
 * Binds report-order maps to rows of the list_generate_item layout, showing name, type, vin, date,
 * order id and a state label. Rows are reused through a ViewHolder kept in the view's tag, so only
 * new rows pay for inflation and findViewById. Each bind sets every field from the map at that
 * position and recolours the state text: red when it equals the buy-now label, black otherwise.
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
import com.lanletix.cjd.util.Utilities;

import java.util.HashMap;
import java.util.List;

public class ReportTextItemAdapter extends BaseAdapter {

	/**
	 * Held by reference. Every value read from it is cast to String, so each key must map to a
	 * String or null.
	 */
	private List<HashMap<String, Object>> list;
	private Context context;

	private class ViewHolder {
		TextView textViewName;
		TextView textViewType;
		TextView textViewVin;
		TextView textViewDate;
		TextView textViewReportOrderId;
		TextView textViewState;
	}

	public ReportTextItemAdapter(Context context,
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
		// Returns the position itself as the row id.
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (null == convertView) {
			// Inflated with a null parent, so only new rows go through this branch and get a fresh
			// holder.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_generate_item, null);
			viewHolder = new ViewHolder();
			viewHolder.textViewName = (TextView) convertView
					.findViewById(R.id.tv_list_name);
			viewHolder.textViewType = (TextView) convertView
					.findViewById(R.id.tv_list_type);
			viewHolder.textViewVin = (TextView) convertView
					.findViewById(R.id.tv_list_vin);
			viewHolder.textViewDate = (TextView) convertView
					.findViewById(R.id.tv_list_date);
			viewHolder.textViewReportOrderId = (TextView) convertView
					.findViewById(R.id.tv_list_reportOrderId);
			viewHolder.textViewState = (TextView) convertView
					.findViewById(R.id.tv_list_state);
			convertView.setTag(viewHolder);
		} else {
			// Reuses the holder cached on the recycled view; the fields below are all overwritten,
			// so no value from the row's previous position survives.
			viewHolder = (ViewHolder) convertView.getTag();
		}

		String name = (String) list.get(position).get("name");
		String type = (String) list.get(position).get("type");
		String vin = (String) list.get(position).get("vin");
		String date = (String) list.get(position).get("date");
		String reportOrderId = (String) list.get(position).get("reportOrderId");
		String state = (String) list.get(position).get("state");

		viewHolder.textViewName.setText(name);
		viewHolder.textViewType.setText(type);
		viewHolder.textViewVin.setText(vin);
		viewHolder.textViewDate.setText(date);
		viewHolder.textViewReportOrderId.setText(reportOrderId);
		viewHolder.textViewState.setText(state);
		// Reset to black on every bind because a recycled row may still be red. For example, a red
		// buy-now row scrolled off and reused for a row with another state would otherwise keep
		// red text.
		viewHolder.textViewState.setTextColor(context.getResources().getColor(R.color.black));

		// Only an exact match with the label turns the text red; any other state, or one rejected
		// by isNull, keeps the black set above.
		if (!Utilities.isNull(state)) {
			if (state.equals("立即购买")) {
				viewHolder.textViewState.setTextColor(context.getResources().getColor(R.color.red));
			}
		}

		return convertView;
	}

}
