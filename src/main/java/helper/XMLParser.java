package helper;

import android.content.Context;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads Tanzil-style Quran XML: quran > sura (index, name) > aya (index, text).
 */
public class XMLParser {

	/**
	 * The text of each aya of the sura whose index is sura, in order; empty if there is none.
	 */
	public static ArrayList<String> getTranslatedAyaList(Context context, XmlPullParser parser, int sura) {
		ArrayList<String> ayaList = new ArrayList<String>();
		String index = String.valueOf(sura);
		boolean inSura = false;
		try {
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && parser.getName().equals("sura")) {
					inSura = index.equals(parser.getAttributeValue(null, "index"));
				} else if (event == XmlPullParser.START_TAG && inSura && parser.getName().equals("aya")) {
					ayaList.add(parser.getAttributeValue(null, "text"));
				} else if (event == XmlPullParser.END_TAG && inSura && parser.getName().equals("sura")) {
					break;
				}
			}
		} catch (XmlPullParserException | IOException e) {
			Log.e("XMLParser", "cannot read sura " + sura, e);
		}
		return ayaList;
	}
}
