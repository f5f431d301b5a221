/*
 * Fills a RecyclerView grid with thumbnails of template images bundled in the app's assets, one
 * cell per name in the given array. RecyclerView calls onCreateViewHolder to inflate a cell and
 * keep its ImageView in MyViewHolder. It then calls onBindViewHolder, which has Glide load the
 * matching asset into that view.
 */
package alnelin.bookcovermakerpro.Adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import alnelin.bookcovermakerpro.R;

public class CatAdapter extends RecyclerView.Adapter<CatAdapter.MyViewHolder> {

	String[] mTemplates;
	Context context;

	public CatAdapter(String[] templates, Context context) {

		this.mTemplates = templates;
		this.context = context;
	}

	@Override
	public CatAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.tab_grid_item, parent, false);
		return new CatAdapter.MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(CatAdapter.MyViewHolder holder, final int position) {

		String template = mTemplates[position];
		ImageView imageV = holder.imageView;
		Glide.with(context).load(Uri.parse("file:///android_asset/" + template + ".webp")).override(115, 170).into(imageV);

	}

	@Override
	public int getItemCount() {
		// A null array gives an empty grid instead of an exception.
		return mTemplates == null ? 0 : mTemplates.length;
	}

	public static class MyViewHolder extends RecyclerView.ViewHolder {
		public ImageView imageView;

		public MyViewHolder(View itemView) {
			super(itemView);
			imageView = (ImageView) itemView.findViewById(R.id.my_image_view);
		}
	}
}
