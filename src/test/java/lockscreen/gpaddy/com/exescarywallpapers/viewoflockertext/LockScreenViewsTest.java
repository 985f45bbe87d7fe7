/*
 * Robolectric tests that check three custom TextView subclasses set a fixed font family, and white
 * text for the thin one, both when built in code and when inflated from layouts. They also check
 * that MyViewPagerForLock holds a given adapter back until the pager is attached.
 */
package lockscreen.gpaddy.com.exescarywallpapers.viewoflockertext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.exescarywallpapers.lockscreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LockScreenViewsTest {

    /**
     * Passes only if the view's typeface equals Typeface.create(family, NORMAL), so a bold or
     * italic style of the same family fails.
     */
    private static void assertFamily(String family, TextView view) {
        assertEquals(Typeface.create(family, Typeface.NORMAL), view.getTypeface());
    }

    @Test
    public void textViewsCarryTheirTypefaceInCodeAndInLayouts() {
        // setupActivity runs the activity through its lifecycle and gives a themed context for
        // building and inflating the views.
        Activity activity = Robolectric.setupActivity(Activity.class);
        assertFamily("sans-serif-light", new RobotoLightShowText(activity));
        assertFamily("sans-serif-medium", new RobotoMediumShowText(activity));
        RobotoThinShowText thin = new RobotoThinShowText(activity);
        assertFamily("sans-serif-thin", thin);
        assertEquals(Color.WHITE, thin.getCurrentTextColor());

        LayoutInflater inflater = LayoutInflater.from(activity);
        // The label is looked up as child 0 of the menuSound group, so reordering that group's
        // children breaks the cast or the assertion; in the passcode layout, the root itself is
        // the group.
        View settings = inflater.inflate(R.layout.activity_setting, null);
        assertFamily("sans-serif-medium", (TextView) ((ViewGroup) settings.findViewById(R.id.menuSound)).getChildAt(0));
        View passcode = inflater.inflate(R.layout.activity_change_passcode, null);
        assertFamily("sans-serif-light", (TextView) ((ViewGroup) passcode).getChildAt(0));
        TextView chooser = inflater.inflate(R.layout.paddy_activity_choice_background, null)
                .findViewById(R.id.text_choice_from_other);
        assertFamily("sans-serif-thin", chooser);
        assertEquals(Color.WHITE, chooser.getCurrentTextColor());
    }

    @Test
    public void pagerAppliesHeldAdapterOnceAttached() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        MyViewPagerForLock pager = new MyViewPagerForLock(activity);
        // An empty adapter is enough, because the test only compares which adapter object the
        // pager reports.
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return 0;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        pager.setAdapter(adapter);
        // Right after setAdapter, before attachment, the pager still reports no adapter.
        assertNull(pager.getAdapter());
        // setContentView attaches the pager to the window, and only after that does the same
        // adapter instance show up.
        activity.setContentView(pager);
        assertSame(adapter, pager.getAdapter());
    }
}
