/*
 * Callback that reports a clicked list item's view and its position.
 */
package helper;

import android.view.View;

public interface RecyclerViewInterface {
	public void recyclerViewListClicked(View v, int position);
}
