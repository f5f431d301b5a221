/*
 * Pages through the saved cover images as full ImageViews in a ViewPager. The constructor lists
 * the "DB BCMPRO SAVED" folder on external storage once. getCount, instantiateItem and getImage
 * all index that same snapshot, so a page position maps to the same File in each of them.
 */
package alnelin.bookcovermakerpro.Adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.io.File;

public class MyPagerAdapter extends PagerAdapter {
	Context mContext;
	File[] savedFiles;

	public MyPagerAdapter(Context context){
		savedFiles = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "DB BCMPRO SAVED").listFiles();
		mContext = context;
	}

	@Override
	public int getCount() {
		try{
			// listFiles gives null when the folder is missing, so reading length throws and the
			// count falls back to 0.
			return savedFiles.length;
		}
		catch (Exception e){
			return 0;
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(mContext);
		imageView.setImageBitmap(BitmapFactory.decodeFile(savedFiles[position].getAbsolutePath()));
		// The returned ImageView also serves as the page key, which isViewFromObject compares by
		// identity and destroyItem removes.
		container.addView(imageView, 0);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	public File getImage(int pos){
		return savedFiles[pos];
	}
}
