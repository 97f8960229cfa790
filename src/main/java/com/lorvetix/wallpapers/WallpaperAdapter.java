/*
 * Binds each Wallpaper to a list row inflated from the layout id given to the constructor, and
 * reuses a recycled row when the list offers one.
 */
package com.lorvetix.wallpapers;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/** List row: icon, title, count and the star of a new entry. */
public class WallpaperAdapter extends ArrayAdapter<Wallpaper> {
	private final int layoutResourceId;

	public WallpaperAdapter(Context context, int layoutResourceId, ArrayList<Wallpaper> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			// The context must be an Activity, since the cast fails for any other Context.
			// Attaching the row to the parent is left to the list.
			row = ((Activity) getContext()).getLayoutInflater().inflate(layoutResourceId,
					parent, false);
		}
		// Every field is set on each call, so a recycled row keeps nothing of its earlier item. An
		// icon id of 0 leaves the image view empty.
		Wallpaper w = getItem(position);
		((ImageView) row.findViewById(R.id.imgIcon)).setImageResource(w.getIcon());
		((TextView) row.findViewById(R.id.txtTitle)).setText(w.getTitle());
		((TextView) row.findViewById(R.id.txtCount)).setText(w.getCount());
		((ImageView) row.findViewById(R.id.imgNew)).setImageResource(w.getnewIcon());
		return row;
	}
}
