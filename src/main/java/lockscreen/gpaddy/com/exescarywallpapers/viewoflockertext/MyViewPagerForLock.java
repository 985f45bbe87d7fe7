/*
 * A ViewPager that holds back its adapter until the view is attached to a window. setAdapter only
 * stores the adapter, and attachment passes it to the parent pager.
 */
package lockscreen.gpaddy.com.exescarywallpapers.viewoflockertext;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

public class MyViewPagerForLock extends ViewPager {
    PagerAdapter pagerAdapter;

    public MyViewPagerForLock( Context context) {
        super(context);
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.pagerAdapter != null) {
            super.setAdapter(this.pagerAdapter);
        }
    }

    /**
     * A call after attachment has no visible effect until the view is detached and attached again.
     */
    public void setAdapter( PagerAdapter adapter) {
        this.pagerAdapter = adapter;
    }
}
