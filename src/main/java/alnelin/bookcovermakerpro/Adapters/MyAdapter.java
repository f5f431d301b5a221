/*
 * Shows a grid of images given as resource IDs. RecyclerView inflates a cell and keeps its
 * ImageView in MyViewHolder. onBindViewHolder passes the ID at that index to Glide, which loads it
 * as a resource at 75 by 75 pixels.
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

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

	int[] mImages;
	Context context;

	public MyAdapter(int[] images, Context context) {

		this.mImages = images;
		this.context = context;
	}

	@Override
	public MyAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.grid_item, parent, false);
		return new MyAdapter.MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(MyAdapter.MyViewHolder holder, final int position) {
		int image = mImages[position];
		ImageView imageV = holder.imageView;
		// Boxing the ID to Integer makes Glide treat the number as a resource ID.
		Glide.with(context).load(Integer.valueOf(image)).override(75, 75).into(imageV);

	}

	@Override
	public int getItemCount() {
		// The array passed in must be non-null, since its length is read directly.
		return mImages.length;
	}

	public static class MyViewHolder extends RecyclerView.ViewHolder {
		public ImageView imageView;

		public MyViewHolder(View itemView) {
			super(itemView);
			imageView = (ImageView) itemView.findViewById(R.id.imageView);
		}
	}
}
