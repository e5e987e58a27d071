/*
 * Callback that delivers a parsed JsonParser result to its listener.
 */
package helper;

import com.jsonparsing.JsonParser;

public interface FlickrPhotoInterface {
	public void downloaded(JsonParser dataArray);
}
