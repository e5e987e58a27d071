package com.jsonparsing;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A YouTube Data API search response as Gson reads it, with only the fields the app uses.
 */
public class JsonParser {

	public ArrayList<Item> items = new ArrayList<Item>();

	public static class Item {
		public Id id;
		public Snippet snippet;
	}

	public static class Id {
		public String videoId;
	}

	public static class Snippet {
		public String title;
		public Thumbnails thumbnails;
	}

	public static class Thumbnails {
		@SerializedName("default")
		public Thumbnail defaultThumbnail;
	}

	public static class Thumbnail {
		public String url;
	}
}
