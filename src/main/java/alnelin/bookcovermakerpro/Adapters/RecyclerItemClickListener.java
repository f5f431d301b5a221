package alnelin.bookcovermakerpro.Adapters;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a tap on a list item into onItemClick and a long press into onLongItemClick, each with
 * the item's adapter position.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    /**
     * Both callbacks get the item's view and its adapter position, found from the point of the
     * touch.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onLongItemClick(View view, int position);
    }

    OnItemClickListener mListener;
    GestureDetector mGestureDetector;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // Returning true makes onTouchEvent report a completed tap, so onItemClick fires when
            // the finger lifts, not on a scroll or a long press.
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // A long press over the gap between items finds no child and calls nothing.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    mListener.onLongItemClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
        // Two quick taps are two taps here, not one double tap
        mGestureDetector.setOnDoubleTapListener(null);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View child = view.findChildViewUnder(e.getX(), e.getY());
        // The detector sees every event, so it can tell a tap from a long press or a scroll
        if (mGestureDetector.onTouchEvent(e) && child != null) {
            mListener.onItemClick(child, view.getChildAdapterPosition(child));
        }
        // The touch is only watched, never taken from the list
        return false;
    }

    /**
     * Never called, since onInterceptTouchEvent never returns true.
     */
    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
