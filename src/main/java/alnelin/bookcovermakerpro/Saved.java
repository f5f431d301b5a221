/*
 * Shows the saved covers as a four-column grid and opens ShareActivity for the one tapped.
 * onCreate lists the "DB BCMPRO SAVED" folder on external storage and hands the files to
 * LibraryAdapter. A tap passes the grid position as "IMG_ID" with request code 444. When a started
 * activity returns, onActivityResult lists the folder again and installs a new adapter, so changes
 * made there show up.
 */
package alnelin.bookcovermakerpro;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alnelin.bookcovermakerpro.Adapters.LibraryAdapter;
import alnelin.bookcovermakerpro.Adapters.RecyclerItemClickListener;
import alnelin.bookcovermakerpro.AdsLib.AdsHelper;
import alnelin.bookcovermakerpro.Utility.AppUtils;

import java.io.File;

public class Saved extends AppCompatActivity
{

	RecyclerView mRecyclerView;
	File[] libraryFiles;
    AdsHelper adsHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_saved);
		Window window = this.getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// listFiles may return null if the folder does not exist, and LibraryAdapter shows that as
		// an empty grid.
		libraryFiles = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "DB BCMPRO SAVED").listFiles();
		mRecyclerView = (RecyclerView) findViewById(R.id.recycleViewLibrary);
		mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
		LibraryAdapter customAdapter = new LibraryAdapter(libraryFiles, Saved.this);
		mRecyclerView.setAdapter(customAdapter);

		mRecyclerView.addOnItemTouchListener(
				new RecyclerItemClickListener(this, mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
					@Override
					public void onItemClick(View view, int position) {
						// Only the grid position is sent, not the file path.
						openShareActivity(position);
					}

					@Override public void onLongItemClick(View view, int position) {
					}
				})
		);

	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs for any request and result code, and builds a new adapter from a fresh listing
		// instead of updating the old one.
		libraryFiles = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "DB BCMPRO SAVED").listFiles();
		LibraryAdapter customAdapter = new LibraryAdapter(libraryFiles, Saved.this);
		mRecyclerView.setAdapter(customAdapter);
	}

	public void openShareActivity(int imgId) {
		Intent intent = new Intent(this, ShareActivity.class);
		intent.putExtra("IMG_ID",imgId);
		startActivityForResult(intent, 444);
	}


	@Override
	protected void onStop() {
		// AppUtils.deleteCache runs here and again in onDestroy, so it runs each time the screen
		// stops, even if the activity is never destroyed.
		AppUtils.deleteCache(getApplicationContext());
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		AppUtils.deleteCache(getApplicationContext());
		super.onDestroy();
	}
}
