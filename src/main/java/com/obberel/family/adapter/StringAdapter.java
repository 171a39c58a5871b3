package com.obberel.family.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obberel.qqtel.R;

import java.util.List;

/**
 * A list of texts, one of them marked as chosen (the wallet's filter).
 */
public class StringAdapter extends BaseAdapter {

    public List<String> items;
    public Context context;
    public int selectedPosition = 0;

    public StringAdapter(List<String> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_string, parent, false));
        view.setText(items.get(position));
        view.setSelected(position == selectedPosition);
        return view;
    }
}
