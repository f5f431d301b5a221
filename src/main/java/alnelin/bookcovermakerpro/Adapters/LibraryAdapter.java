/*
 * Shows saved cover image files in a RecyclerView grid. RecyclerView inflates a cell and keeps its
 * ImageView in MyViewHolder. onBindViewHolder then has Glide decode the file at that index into
 * it, scaled to 115 by 170 pixels. The array is used as given, so the grid shows the folder only
 * as it was when the array was built.
 */
package alnelin.bookcovermakerpro.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import alnelin.bookcovermakerpro.R;

import java.io.File;

public class LibraryAdapter extends RecyclerView.Adapter<LibraryAdapter.MyViewHolder> {

	File[] mCovers;
	Context context;

	public LibraryAdapter(File[] covers, Context context) {

		this.mCovers = covers;
		this.context = context;
	}

	@Override
	public LibraryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.library_grid_item, parent, false);
		return new LibraryAdapter.MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(LibraryAdapter.MyViewHolder holder, final int position) {

		File cover = mCovers[position];
		ImageView imageV = holder.imageView;
		Glide.with(context).load(cover).override(115, 170).into(imageV);

	}

	@Override
	public int getItemCount() {
		// A null array, which is what File.listFiles gives for a missing folder, shows an empty
		// grid.
		return mCovers == null ? 0 : mCovers.length;
	}

	public static class MyViewHolder extends RecyclerView.ViewHolder {
		public ImageView imageView;

		public MyViewHolder(View itemView) {
			super(itemView);
			imageView = (ImageView) itemView.findViewById(R.id.my_image_view);
		}
	}
}
