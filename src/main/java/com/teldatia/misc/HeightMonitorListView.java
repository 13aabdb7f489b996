/*
 * A ListView that scrolls to its last row shortly after it is measured shorter than its current
 * height, which keeps the final item in view.
 */
package com.teldatia.misc;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class HeightMonitorListView extends ListView {

	public HeightMonitorListView(Context c) {
		super(c);
	}

	public HeightMonitorListView(Context c, AttributeSet attrs) {
		super(c, attrs);
	}

	public HeightMonitorListView(Context c, AttributeSet attrs, int i) {
		super(c, attrs, i);
	}
	
	/**
	 * The Handler is created on the thread that builds the view, so scrollBottom runs on that
	 * thread's looper.
	 */
	private Handler timerHandler = new Handler();
	
	private Runnable scrollBottom = new Runnable() {
		@Override
		public void run() {
			setSelection(getCount() - 1);
		}
	};
	
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int oldHeightMeasureSpec = heightMeasureSpec; 

        int lbDisplayHeight = View.MeasureSpec.getSize(oldHeightMeasureSpec);

        // view got smaller than its current height: keep the last item in sight
        if ((getHeight() > lbDisplayHeight) && (getCount() > 0)) {
        	// Two delayed posts, at 40 and 180 ms, repeat the scroll after layout settles; for
        	// example, a view 900 px tall measured at 600 px triggers both.
        	timerHandler.postDelayed(scrollBottom, 40);
        	timerHandler.postDelayed(scrollBottom, 180); // just in case 
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
