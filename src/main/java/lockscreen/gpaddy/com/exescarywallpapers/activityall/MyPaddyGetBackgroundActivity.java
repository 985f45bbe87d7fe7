/*
 * Lets the user choose a background image, either one of forty bundled pictures from a thumbnail
 * gallery or a picture whose file path comes back as an activity result, and stores the choice in
 * the default shared preferences. onCreate inflates the layout and hands it to the inner holder,
 * which binds the views, fills the paired full-size and thumbnail lists, restores the saved
 * selection and wires the clicks. A bundled pick saves its resource id with the flag
 * "background_resource_boolean" set to true, while a returned picture saves its path under
 * "background_uri" with the flag set to false. Both routes also replace the blurred bitmap held in
 * the static MyApplication.blurredBackground field and close the screen.
 */
package lockscreen.gpaddy.com.exescarywallpapers.activityall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.exescarywallpapers.lockscreen.R;

import java.util.ArrayList;

import lockscreen.gpaddy.com.exescarywallpapers.adapter.BackgroundAdapter;
import lockscreen.gpaddy.com.exescarywallpapers.model.ImageItem;
import lockscreen.gpaddy.com.exescarywallpapers.lockerutil.AppStoreLinkOpener;
import lockscreen.gpaddy.com.exescarywallpapers.lockerutil.BitmapBlur;
import lockscreen.gpaddy.com.exescarywallpapers.lockerutil.MyApplication;
import lockscreen.gpaddy.com.exescarywallpapers.lockerutil.PathResolver;

@SuppressLint("InflateParams")
public class MyPaddyGetBackgroundActivity extends Activity
{
	/**
	 * Read in onCreate, then read again in restoreSelectedBackground; the editor below is created
	 * once and shared by both save routes.
	 */
	private SharedPreferences	preferences;
	private SharedPreferences.Editor editor;
	private BackgroundHolder	holder;
	private ViewGroup rootView;
	/**
	 * Full-size pictures, index-aligned with thumbnailItems, so a gallery position on the
	 * thumbnails picks the same picture here.
	 */
	private ArrayList<ImageItem> photoItems = new ArrayList<ImageItem>();
	private ArrayList<ImageItem> thumbnailItems = new ArrayList<ImageItem>();
	/**
	 * Last saved bundled resource id, or 0 when none has been stored.
	 */
	private int backgroundResourceId;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only this request code with RESULT_OK and a non-null intent is handled; any other result
		// just goes to the superclass.
		if(requestCode == 12457 && resultCode == RESULT_OK && data != null)
		{
			// Stays empty when every path lookup throws; an empty or null path is not saved.
			String path = "";
			
			try
			{
				// Below KitKat only the legacy lookup runs; from KitKat on, the KitKat lookup runs
				// first and the legacy lookup is tried only if it throws.
				if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
				{
					path = PathResolver.getPathLegacy(this, data.getData());
				}
				else
				{
					try
					{
						path = PathResolver.getPathKitKat(this, data.getData());
					}
					catch(Exception e)
					{
						try
						{
							path = PathResolver.getPathLegacy(this, data.getData());
						}
						catch(Exception e2)
						{
						}
					}
				}
			}
			catch(Exception e)
			{
			}
			// Nothing could be resolved: keep the previous choice and stay on this screen.
			if(path == null || path.length() == 0)
			{
				return;
			}
			// The false flag tells readers of these preferences to use background_uri rather than
			// the stored resource id; commit writes synchronously before the screen closes.
			editor.putBoolean("background_resource_boolean", false);
			editor.putString("background_uri", path);
			editor.commit();
			finish();
			// createFromPath returns null when the file can't be decoded, and the shared blurred
			// bitmap then keeps its previous value.
			Drawable drawable = Drawable.createFromPath(path);
			if(drawable != null)
			{
				MyApplication.blurredBackground = BitmapBlur.blur(this, ((BitmapDrawable) drawable).getBitmap(), 25);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();
		// On a new instance rootView is null, so the layout is inflated and a holder is built and
		// kept as the view's tag; otherwise the holder is read back from that tag.
		if(rootView == null)
		{
			rootView = (ViewGroup) LayoutInflater.from(getApplicationContext()).inflate(R.layout.paddy_activity_choice_background, null);
			holder = new BackgroundHolder(rootView);
			rootView.setTag(holder);
		}
		else
		{
			holder = (BackgroundHolder) rootView.getTag();
		}
		setContentView(rootView);
		// Must run after the holder exists, because it relies on the views and lists that the
		// holder's constructor filled.
		holder.setupListeners();
	}

	/**
	 * Holds the screen's views and fills the outer activity's image lists; its constructor binds
	 * everything, and setupListeners then connects the gallery and buttons.
	 */
	class BackgroundHolder
	{
		private ImageView			applyButton;
		private Gallery				gallery;
		private RelativeLayout		bottomLayout;
		private ImageView			previewImage;
		private TextView			otherAppsText;
		
		public BackgroundHolder(ViewGroup rootView)
		{
			bindViews(rootView);
		}
		
		/**
		 * Appends forty pictures and forty thumbnails in the same order, so entry i of one list
		 * matches entry i of the other; the thumbnail list is the one the gallery shows.
		 */
		private void addResources()
		{
			photoItems.add(new ImageItem(R.drawable.b1));
			photoItems.add(new ImageItem(R.drawable.b2));
			photoItems.add(new ImageItem(R.drawable.b3));
			photoItems.add(new ImageItem(R.drawable.b4));
			photoItems.add(new ImageItem(R.drawable.b5));
			photoItems.add(new ImageItem(R.drawable.b6));
			photoItems.add(new ImageItem(R.drawable.b7));
			photoItems.add(new ImageItem(R.drawable.b8));
			photoItems.add(new ImageItem(R.drawable.b9));
			photoItems.add(new ImageItem(R.drawable.b10));
			photoItems.add(new ImageItem(R.drawable.b11));
			photoItems.add(new ImageItem(R.drawable.b12));
			photoItems.add(new ImageItem(R.drawable.b13));
			photoItems.add(new ImageItem(R.drawable.b14));
			photoItems.add(new ImageItem(R.drawable.b15));
			photoItems.add(new ImageItem(R.drawable.b16));
			photoItems.add(new ImageItem(R.drawable.b17));
			photoItems.add(new ImageItem(R.drawable.b18));
			photoItems.add(new ImageItem(R.drawable.b19));
			photoItems.add(new ImageItem(R.drawable.b20));
			photoItems.add(new ImageItem(R.drawable.b21));
			photoItems.add(new ImageItem(R.drawable.b22));
			photoItems.add(new ImageItem(R.drawable.b23));
			photoItems.add(new ImageItem(R.drawable.b24));
			photoItems.add(new ImageItem(R.drawable.b25));
			photoItems.add(new ImageItem(R.drawable.b26));
			photoItems.add(new ImageItem(R.drawable.b27));
			photoItems.add(new ImageItem(R.drawable.b28));
			photoItems.add(new ImageItem(R.drawable.b29));
			photoItems.add(new ImageItem(R.drawable.b30));
			photoItems.add(new ImageItem(R.drawable.b31));
			photoItems.add(new ImageItem(R.drawable.b32));
			photoItems.add(new ImageItem(R.drawable.b33));
			photoItems.add(new ImageItem(R.drawable.b34));
			photoItems.add(new ImageItem(R.drawable.b35));
			photoItems.add(new ImageItem(R.drawable.b36));
			photoItems.add(new ImageItem(R.drawable.b37));
			photoItems.add(new ImageItem(R.drawable.b38));
			photoItems.add(new ImageItem(R.drawable.b39));
			photoItems.add(new ImageItem(R.drawable.b40));
			thumbnailItems.add(new ImageItem(R.drawable.b1s));
			thumbnailItems.add(new ImageItem(R.drawable.b2s));
			thumbnailItems.add(new ImageItem(R.drawable.b3s));
			thumbnailItems.add(new ImageItem(R.drawable.b4s));
			thumbnailItems.add(new ImageItem(R.drawable.b5s));
			thumbnailItems.add(new ImageItem(R.drawable.b6s));
			thumbnailItems.add(new ImageItem(R.drawable.b7s));
			thumbnailItems.add(new ImageItem(R.drawable.b8s));
			thumbnailItems.add(new ImageItem(R.drawable.b9s));
			thumbnailItems.add(new ImageItem(R.drawable.b10s));
			thumbnailItems.add(new ImageItem(R.drawable.b11s));
			thumbnailItems.add(new ImageItem(R.drawable.b12s));
			thumbnailItems.add(new ImageItem(R.drawable.b13s));
			thumbnailItems.add(new ImageItem(R.drawable.b14s));
			thumbnailItems.add(new ImageItem(R.drawable.b15s));
			thumbnailItems.add(new ImageItem(R.drawable.b16s));
			thumbnailItems.add(new ImageItem(R.drawable.b17s));
			thumbnailItems.add(new ImageItem(R.drawable.b18s));
			thumbnailItems.add(new ImageItem(R.drawable.b19s));
			thumbnailItems.add(new ImageItem(R.drawable.b20s));
			thumbnailItems.add(new ImageItem(R.drawable.b21s));
			thumbnailItems.add(new ImageItem(R.drawable.b22s));
			thumbnailItems.add(new ImageItem(R.drawable.b23s));
			thumbnailItems.add(new ImageItem(R.drawable.b24s));
			thumbnailItems.add(new ImageItem(R.drawable.b25s));
			thumbnailItems.add(new ImageItem(R.drawable.b26s));
			thumbnailItems.add(new ImageItem(R.drawable.b27s));
			thumbnailItems.add(new ImageItem(R.drawable.b28s));
			thumbnailItems.add(new ImageItem(R.drawable.b29s));
			thumbnailItems.add(new ImageItem(R.drawable.b30s));
			thumbnailItems.add(new ImageItem(R.drawable.b31s));
			thumbnailItems.add(new ImageItem(R.drawable.b32s));
			thumbnailItems.add(new ImageItem(R.drawable.b33s));
			thumbnailItems.add(new ImageItem(R.drawable.b34s));
			thumbnailItems.add(new ImageItem(R.drawable.b35s));
			thumbnailItems.add(new ImageItem(R.drawable.b36s));
			thumbnailItems.add(new ImageItem(R.drawable.b37s));
			thumbnailItems.add(new ImageItem(R.drawable.b38s));
			thumbnailItems.add(new ImageItem(R.drawable.b39s));
			thumbnailItems.add(new ImageItem(R.drawable.b40s));
			
		}
		
		/**
		 * Views are looked up before the lists are filled, so both are ready when setupListeners
		 * runs.
		 */
		private void bindViews(ViewGroup rootView)
		{
			previewImage = rootView.findViewById(R.id.kenburnsview_background_choice);
			bottomLayout = rootView.findViewById(R.id.layout_action_bottom_choice_background);
			gallery = rootView.findViewById(R.id.galery_picture_background);
			otherAppsText = rootView.findViewById(R.id.text_choice_from_other);
			applyButton = rootView.findViewById(R.id.image_apply_choice_background);
			addResources();
		}

		private void setupListeners()
		{

			// The adapter is set before the selection is restored, so setSelection has items to
			// select.
			gallery.setAdapter(new BackgroundAdapter(MyPaddyGetBackgroundActivity.this,0,thumbnailItems));
			restoreSelectedBackground();
			gallery.setSpacing(10);

			applyButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The gallery's selected position indexes photoItems directly, which depends
					// on the two lists staying aligned.
					int				selectedPosition	= gallery.getSelectedItemPosition();
					final ImageItem	imageItem			= photoItems.get(selectedPosition);
					editor.putInt("background_resource_id", imageItem.getResourceId());
					editor.putBoolean("background_resource_boolean", true);
					editor.commit();
					
					// The full-size resource is decoded and blurred here so that the shared
					// blurred bitmap matches the newly saved id.
					Bitmap b = BitmapFactory.decodeResource(getResources(), imageItem.getResourceId());
					MyApplication.blurredBackground = BitmapBlur.blur(MyPaddyGetBackgroundActivity.this, b, 25);
					finish();
					// Receivers registered for this action can react to the change; the screen is
					// already finishing, and the transition sets its exit animation.
					sendBroadcast(new Intent("com.gppady.launcher.change"));
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				}
			});

			otherAppsText.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// This text opens the store link helper; it doesn't change the background.
					AppStoreLinkOpener.open(MyPaddyGetBackgroundActivity.this);
				}
			});

			gallery.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					// A tap only previews the full-size picture; nothing is saved until the apply
					// button is pressed.
					ImageItem	loadedImage	= photoItems.get(position);
					previewImage.setImageResource(loadedImage.getResourceId());
				}
			});
		}

		private void restoreSelectedBackground()
		{
			preferences = PreferenceManager.getDefaultSharedPreferences(MyPaddyGetBackgroundActivity.this);
			// 0 is the default when no bundled picture has been saved, for example on first launch
			// or after a returned picture was stored by path instead.
			backgroundResourceId = preferences.getInt("background_resource_id", 0);
			if(backgroundResourceId == 0)
			{
				previewImage.setImageResource(R.drawable.b2);
			}
			else
			{
				previewImage.setImageResource(backgroundResourceId);
			}
			// The gallery starts on the image shown, so apply without a tap keeps it.
			for(int i = 0; i < photoItems.size(); i++)
			{
				// With no saved id the target is b2, so the match is found at index 1 and the
				// gallery opens on the second thumbnail; a saved id that is not among the forty
				// leaves the gallery's default selection unchanged.
				if(photoItems.get(i).getResourceId() == (backgroundResourceId == 0 ? R.drawable.b2 : backgroundResourceId))
				{
					gallery.setSelection(i);
				}
			}
		}
	}
}
