/*
 * Backs a list view with the shared AppController.videoData, which must already hold the items
 * before rows are asked for. Each row shows the item's title and loads its default thumbnail
 * through the shared ImageLoader. A row view handed back for reuse is kept, and only its title and
 * image URL are set again.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.jsonparsing.JsonParser;
import com.renvibex.surahrehmanmp3.R;
import com.renvibex.surahrehmanmp3.activity.AppController;

/**
 * The video list's rows, read from AppController.videoData: each a thumbnail and a title.
 */
public class Flicker_Category_image_adapter extends BaseAdapter {

	/**
	 * Used only to inflate new rows.
	 */
	private final Context context;
	private final AppController controller;

	/** position is the list VideoList opened; its rows are all in videoData. */
	public Flicker_Category_image_adapter(Context context, int position) {
		this.context = context;
		this.controller = (AppController) context.getApplicationContext();
	}

	@Override
	public int getCount() {
		// Read live from the shared list each time, so after that list changes the adapter must be
		// notified before the list redraws.
		return controller.videoData.size();
	}

	@Override
	public Object getItem(int pos) {
		return controller.videoData.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The id is simply the position.
		return pos;
	}

	@Override
	public View getView(int pos, View row, ViewGroup parent) {
		if (row == null) {
			row = LayoutInflater.from(context).inflate(R.layout.row_video, parent, false);
		}
		// The item's snippet, its thumbnails and the default thumbnail must all be present, or
		// this row throws NullPointerException.
		JsonParser.Snippet snippet = controller.videoData.get(pos).snippet;
		((TextView) row.findViewById(R.id.title)).setText(snippet.title);
		((NetworkImageView) row.findViewById(R.id.thumbnail)).setImageUrl(snippet.thumbnails.defaultThumbnail.url, controller.getImageLoader());
		return row;
	}
}
