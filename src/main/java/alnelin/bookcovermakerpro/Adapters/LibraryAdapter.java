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

/**
 * Grid of saved cover files, each thumbnail loaded from its file at 115 by 170 pixels.
 */
public class LibraryAdapter extends RecyclerView.Adapter<LibraryAdapter.MyViewHolder> {

	File[] mWallpaper;
	Context context;

	public LibraryAdapter(File[] Arr, Context context) {

		this.mWallpaper = Arr;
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

		File wallpaper = mWallpaper[position];
		ImageView imageV = holder.imageView;
		// Glide loads the file directly, so any entry in the folder listing is shown in the grid,
		// even one that is not an image.
		Glide.with(context).load(wallpaper).override(115, 170).into(imageV);

	}

	@Override
	public int getItemCount() {
		// Covers a folder that listFiles() could not read, which yields null.
		return mWallpaper == null ? 0 : mWallpaper.length;
	}

	public static class MyViewHolder extends RecyclerView.ViewHolder {
		public ImageView imageView;

		public MyViewHolder(View itemView) {
			super(itemView);
			imageView = (ImageView) itemView.findViewById(R.id.my_image_view);
		}
	}
}
