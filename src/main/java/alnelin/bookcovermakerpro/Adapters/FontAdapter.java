/*
 * Shows a list of sample text rows, each drawn in one font file from the app's assets.
 * RecyclerView inflates a row and keeps its TextView in MyViewHolder. onBindViewHolder then sets
 * that view's typeface from the font path at the same index.
 */
package alnelin.bookcovermakerpro.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import alnelin.bookcovermakerpro.R;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.MyViewHolder> {
	Context mContext;
	private String[] fonts;

	public FontAdapter(String[] fonts, Context context) {
		this.mContext = context;
		this.fonts = fonts;
	}

	@Override
	public FontAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.list_sample, parent, false);
		return new FontAdapter.MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(FontAdapter.MyViewHolder holder, final int position) {
		// Typeface.createFromAsset reads the font file again on every bind, so each entry must be
		// a path relative to the assets folder.
		holder.textView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), fonts[position]));
	}

	@Override
	public int getItemCount() {
		// The row count equals the number of font paths passed to the constructor.
		return fonts.length;
	}

	public static class MyViewHolder extends RecyclerView.ViewHolder {
		public TextView textView;

		public MyViewHolder(View itemView) {
			super(itemView);
			textView = (TextView) itemView.findViewById(R.id.text_v);
		}
	}
}
