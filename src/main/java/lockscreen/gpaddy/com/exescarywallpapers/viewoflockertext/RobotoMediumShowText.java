/*
 * A TextView whose four constructors each apply the medium typeface from AppStoreLinkOpener. Each
 * one does so after the parent constructor has read the XML attributes and style, so it works for
 * views made in code and for views inflated from layouts.
 */
package lockscreen.gpaddy.com.exescarywallpapers.viewoflockertext;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import lockscreen.gpaddy.com.exescarywallpapers.lockerutil.AppStoreLinkOpener;

public class RobotoMediumShowText extends TextView {
    /**
     * Runs only on API 21 and up, where the parent's four-argument constructor with a default
     * style resource exists.
     */
    @TargetApi(21)
    public RobotoMediumShowText( Context context,  AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // This runs after super, so the medium typeface replaces any typeface or font family set
        // in XML or a style.
        setTypeface(AppStoreLinkOpener.getMediumTypeface(context));
    }

    public RobotoMediumShowText( Context context) {
        super(context);
        setTypeface(AppStoreLinkOpener.getMediumTypeface(context));
    }

    public RobotoMediumShowText( Context context,  AttributeSet attrs) {
        super(context, attrs);
        setTypeface(AppStoreLinkOpener.getMediumTypeface(context));
    }

    public RobotoMediumShowText( Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(AppStoreLinkOpener.getMediumTypeface(context));
    }
}
