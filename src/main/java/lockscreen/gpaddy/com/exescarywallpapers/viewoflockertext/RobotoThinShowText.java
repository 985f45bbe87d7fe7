/*
 * A TextView whose four constructors each set the thin typeface from AppStoreLinkOpener and then
 * white text. Both steps run after the parent constructor has read the XML attributes and style,
 * so in every construction path they win over layout values. A later setTypeface or setTextColor
 * call can still change them.
 */
package lockscreen.gpaddy.com.exescarywallpapers.viewoflockertext;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import lockscreen.gpaddy.com.exescarywallpapers.lockerutil.AppStoreLinkOpener;

public class RobotoThinShowText extends TextView {
    /**
     * Runs only on API 21 and up, where the parent's four-argument constructor with a default
     * style resource exists.
     */
    @TargetApi(21)
    public RobotoThinShowText( Context context,  AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The thin typeface replaces any typeface or font family from XML, because it is applied
        // after super.
        setTypeface(AppStoreLinkOpener.getThinTypeface(context));
        // White overrides any text color set in XML or a style,
        // because it runs after super.
        setTextColor(Color.WHITE);
    }

    public RobotoThinShowText( Context context) {
        super(context);
        setTypeface(AppStoreLinkOpener.getThinTypeface(context));
        // This keeps the same typeface-then-white order as the other constructors.
        setTextColor(Color.WHITE);
    }

    public RobotoThinShowText( Context context,  AttributeSet attrs) {
        super(context, attrs);
        setTypeface(AppStoreLinkOpener.getThinTypeface(context));
        setTextColor(Color.WHITE);
    }

    public RobotoThinShowText( Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(AppStoreLinkOpener.getThinTypeface(context));
        setTextColor(Color.WHITE);
    }
}
