package alnelin.bookcovermakerpro;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import alnelin.bookcovermakerpro.Adapters.MyPagerAdapter;

/**
 * Pages through the saved covers from the one tapped in Saved; the cover on show can be shared or
 * deleted.
 */
public class ShareActivity extends AppCompatActivity {

    ViewPager viewPager;
    MyPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        viewPager = (ViewPager) findViewById(R.id.share_pager);
        pagerAdapter = new MyPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        // IMG_ID is the tapped cover's index in the adapter; without it the first cover shows.
        viewPager.setCurrentItem(getIntent().getIntExtra("IMG_ID", 0));
    }

    public void shareFunc(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        // Whatever cover is on the current page is the one shared.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pagerAdapter.getImage(viewPager.getCurrentItem())));
        startActivity(Intent.createChooser(intent, "Share Cover"));
    }

    /**
     * Deletes the cover on the current page at once, with no confirmation.
     */
    public void deleteFunc(View view) {
        pagerAdapter.getImage(viewPager.getCurrentItem()).delete();
        // Saved lists the folder again when this returns
        setResult(RESULT_OK);
        finish();
    }
}
