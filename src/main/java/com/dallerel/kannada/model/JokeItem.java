/*
 * Fills a flat record of string fields from a positional JSONArray, picking each field by a fixed
 * index. Subtitle and title fall back to a second index when the first is unusable. The same
 * parsing can be rerun on an existing instance through fillProperties1. getAllStringValues
 * flattens every field into one separator-joined string, and equality compares only the id.
 */
package com.dallerel.kannada.model;

import org.json.JSONArray;

/**
 * Represents a joke item.
 * 
 * 
 */
public final class JokeItem {
	public String id = null;
	public String name = null;
	public String code = null;
	public String title = null;
	/**
	 * Subtitle is the only field with a non-null default, so it reads as empty text when neither
	 * index 12 nor 13 is usable.
	 */
	public String subtitle = "";
	public String category = null;
	public String authorName = null;
	public String authorId = null;
	public String imageUrl = null;
	public String likes = null;
	public String shares = null;
	public String date = null;
	public String time = null;
	public String comments = null;
	public String body = null;
	public String extraOne = null;
	public String extraTwo = null;
	public String points = null;
	public String language = null;
	public String tags = null;
	public String audioUrl = null;
	public String videoUrl = null;
	public String source = null;
	public String link = null;
	public String hash = null;
	public String mark = null;
	public String flagOne = null;
	public String flagTwo = null;
	public String flagThree = null;

	/**
	 * Constructor.
	 */
	public JokeItem() {
	}

	/**
	 * Constructor.
	 * 
	 * @param jsonArray
	 *            {@link JSONArray} instance.
	 */
	public JokeItem(JSONArray jsonArray) {
		// All reads share one try block, so a JSONException, such as an index past the array's
		// end, stops parsing at that read. Fields assigned before it keep their values, and later
		// ones keep their defaults. For example, a 20-element array sets everything through points
		// (index 18), then fails at index 26, leaving mark and the three flags null.
		try {

			// A JSON null comes back from getString as the text "null", so that literal is
			// rejected together with empty text. For example, index 12 = "" and index 13 = "Hi"
			// gives subtitle "Hi". If both are rejected, subtitle stays "".
			if (jsonArray.getString(12) != null
					&& !"".equals(jsonArray.getString(12))
					&& !"null".equals(jsonArray.getString(12))) {
				this.subtitle = jsonArray.getString(12);
			} else {
				if (jsonArray.getString(13) != null
						&& !"".equals(jsonArray.getString(13))
						&& !"null".equals(jsonArray.getString(13))) {
					this.subtitle = jsonArray.getString(13);
				}
			}

			// Title prefers index 2 and falls back to index 6. If both are empty or "null", title
			// stays null rather than becoming "".
			if (jsonArray.getString(2) != null
					&& !"".equals(jsonArray.getString(2))
					&& !"null".equals(jsonArray.getString(2))) {
				this.title = jsonArray.getString(2);
			} else {
				if (jsonArray.getString(6) != null
						&& !"".equals(jsonArray.getString(6))
						&& !"null".equals(jsonArray.getString(6))) {
					this.title = jsonArray.getString(6);
				}
			}

			// These fields are copied with no filtering, so a JSON null here is stored as the text
			// "null".
			this.likes = jsonArray.getString(7);
			this.date = jsonArray.getString(8);

			this.id = jsonArray.getString(0);
			this.body = jsonArray.getString(15);
			this.code = jsonArray.getString(1);
			this.name = jsonArray.getString(14);
			this.extraOne = jsonArray.getString(16);
			this.points = jsonArray.getString(18);
			this.mark = jsonArray.getString(26);
			this.flagOne = jsonArray.getString(27);
			this.flagTwo = jsonArray.getString(28);
			this.flagThree = jsonArray.getString(29);

		} catch (Exception e) {
		}
	}

	/**
	 * Marks field boundaries in getAllStringValues. getConcatString exposes it so readers of that
	 * string can split on the same text.
	 */
	private static String SEPARATOR = "_:R:_";

	public static String getConcatString() {
		return SEPARATOR;
	}

	@Override
	public boolean equals(Object object) {
		// Equality rests on id alone, so two items with different titles but the same id are
		// equal, and two items whose ids are both null are also equal.
		boolean result = true;
		if (this != object) {
			if (object == null) {
				result = false;
			} else {
				if (getClass() != object.getClass()) {
					result = false;
				} else {
					JokeItem jokeRowItem = (JokeItem) object;
					if (id == null) {
						if (jokeRowItem.id != null) {
							result = false;
						}
					} else {
						if (!id.equals(jokeRowItem.id)) {
							result = false;
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Runs the constructor's parsing on this existing instance. A field not reached before an
	 * exception keeps its previous value here, not its default.
	 */
	public void fillProperties1(JSONArray jsonArray) {
		try {

			if (jsonArray.getString(12) != null
					&& !"".equals(jsonArray.getString(12))
					&& !"null".equals(jsonArray.getString(12))) {
				this.subtitle = jsonArray.getString(12);
			} else {
				if (jsonArray.getString(13) != null
						&& !"".equals(jsonArray.getString(13))
						&& !"null".equals(jsonArray.getString(13))) {
					this.subtitle = jsonArray.getString(13);
				}
			}

			if (jsonArray.getString(2) != null
					&& !"".equals(jsonArray.getString(2))
					&& !"null".equals(jsonArray.getString(2))) {
				this.title = jsonArray.getString(2);
			} else {
				if (jsonArray.getString(6) != null
						&& !"".equals(jsonArray.getString(6))
						&& !"null".equals(jsonArray.getString(6))) {
					this.title = jsonArray.getString(6);
				}
			}

			this.likes = jsonArray.getString(7);
			this.date = jsonArray.getString(8);

			this.id = jsonArray.getString(0);
			this.body = jsonArray.getString(15);
			this.code = jsonArray.getString(1);
			this.name = jsonArray.getString(14);
			this.extraOne = jsonArray.getString(16);
			this.points = jsonArray.getString(18);
			this.mark = jsonArray.getString(26);
			this.flagOne = jsonArray.getString(27);
			this.flagTwo = jsonArray.getString(28);
			this.flagThree = jsonArray.getString(29);

		} catch (Exception e) {
		}
	}

	/**
	 * Joins all 29 fields in declaration order with 28 separators. A null field is appended as the
	 * text "null", so every position is present. For example, an item with only an id of "7"
	 * starts with "7", then the separator, then "null".
	 */
	public String getAllStringValues() {
		StringBuilder builder = new StringBuilder();
		builder.append(id).append(SEPARATOR);
		builder.append(name).append(SEPARATOR);
		builder.append(code).append(SEPARATOR);
		builder.append(title).append(SEPARATOR);
		builder.append(subtitle).append(SEPARATOR);
		builder.append(category).append(SEPARATOR);
		builder.append(authorName).append(SEPARATOR);
		builder.append(authorId).append(SEPARATOR);
		builder.append(imageUrl).append(SEPARATOR);
		builder.append(likes).append(SEPARATOR);
		builder.append(shares).append(SEPARATOR);
		builder.append(date).append(SEPARATOR);
		builder.append(time).append(SEPARATOR);
		builder.append(comments).append(SEPARATOR);
		builder.append(body).append(SEPARATOR);
		builder.append(extraOne).append(SEPARATOR);
		builder.append(extraTwo).append(SEPARATOR);
		builder.append(points).append(SEPARATOR);
		builder.append(language).append(SEPARATOR);
		builder.append(tags).append(SEPARATOR);
		builder.append(audioUrl).append(SEPARATOR);
		builder.append(videoUrl).append(SEPARATOR);
		builder.append(source).append(SEPARATOR);
		builder.append(link).append(SEPARATOR);
		builder.append(hash).append(SEPARATOR);
		builder.append(mark).append(SEPARATOR);
		builder.append(flagOne).append(SEPARATOR);
		builder.append(flagTwo).append(SEPARATOR);
		builder.append(flagThree);
		return builder.toString();
	}

}
