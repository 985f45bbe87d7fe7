/*
 * Adapts a list of ImageItem to plain ImageViews, one per position, for a gallery view.
 */
package lockscreen.gpaddy.com.exescarywallpapers.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import lockscreen.gpaddy.com.exescarywallpapers.model.ImageItem;

/**
 * The chooser gallery's adapter: each cell shows its item's thumbnail.
 */
public class BackgroundAdapter extends ArrayAdapter<ImageItem> {

    public BackgroundAdapter(Context context, int resource, ArrayList<ImageItem> items) {
        super(context, resource, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is already an ImageView; otherwise a new one is
        // made. The layout resource given to the constructor is never inflated by this getView.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView
                : new ImageView(getContext());
        imageView.setImageResource(getItem(position).getResourceId());
        return imageView;
    }
}
