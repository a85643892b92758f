package com.dallerel.kannada.model;

import org.json.JSONArray;

/**
 * Represents a reply, filled from a reply row of the web service.
 * 
 * 
 */
public final class ReplyItem {
	private String id = null;
	private String type = null;
	private String refId = null;
	private String createdBy = null;
	private String createdOn = null;
	private String status = null;
	private String text = null;
	private String blob = null;
	private String replies = null;
	private String shares = null;
	private String likes = null;
	private String rowNumber = null;
	private String createdBySelf = null;
	private String replyCreatedByUserName = null;
	private String replyCreatedByUserProfileURL = null;
	private String spare = null;

	/** The like count shown in the row. */
	public String primaryInfo = null;
	/** The date shown in the row. */
	public String secondaryInfo = null;
	/** "1" when the user has not liked the reply. */
	public String likeStatus = null;
	public String contentType = null;

	private static String SEPARATOR = "_:R:_";

	/**
	 * Constructor.
	 */
	public ReplyItem() {
	}

	/**
	 * Reads a reply row: 0 id, 1 type, 2 refId, 3 createdBy, 4 createdOn, 5 status, 6 text,
	 * 7 blob, 8 replies, 9 shares, 10 likes, 11 row, 12 createdBySelf ("0" = mine), 13 user name,
	 * 14 user picture URL ("non" = none), 15 content type, 16 spare, 17 like status.
	 * 
	 * @param jsonArray
	 *            {@link JSONArray} instance.
	 */
	public void fillProperties(JSONArray jsonArray) {
		try {
			this.id = jsonArray.getString(0);
			this.type = jsonArray.getString(1);
			this.refId = jsonArray.getString(2);
			this.createdBy = jsonArray.getString(3);
			this.createdOn = jsonArray.getString(4);
			this.status = jsonArray.getString(5);
			this.text = jsonArray.getString(6);
			this.blob = jsonArray.getString(7);
			this.replies = jsonArray.getString(8);
			this.shares = jsonArray.getString(9);
			this.likes = jsonArray.getString(10);
			this.rowNumber = jsonArray.getString(11);
			this.createdBySelf = jsonArray.getString(12);
			this.replyCreatedByUserName = jsonArray.getString(13);
			this.replyCreatedByUserProfileURL = jsonArray.getString(14);
			this.contentType = jsonArray.getString(15);
			this.spare = jsonArray.getString(16);
			this.likeStatus = jsonArray.getString(17);

			this.primaryInfo = this.likes;
			this.secondaryInfo = this.createdOn;
		} catch (Exception e) {
		}
	}

	public String getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	public String getCreatedBySelf() {
		return createdBySelf;
	}

	public void setRowNumber(String rowNumber) {
		this.rowNumber = rowNumber;
	}

	public void setLikes(String likes) {
		this.likes = likes;
		this.primaryInfo = likes;
	}

	public void setUserLikedJoke(String likeStatus) {
		this.likeStatus = likeStatus;
	}

	public String getReplyCreatedByUserName() {
		return replyCreatedByUserName;
	}

	public void setReplyCreatedByUserName(String replyCreatedByUserName) {
		this.replyCreatedByUserName = replyCreatedByUserName;
	}

	public String getReplyCreatedByUserProfileURL() {
		return replyCreatedByUserProfileURL;
	}

	public void setReplyCreatedByUserProfileURL(String replyCreatedByUserProfileURL) {
		this.replyCreatedByUserProfileURL = replyCreatedByUserProfileURL;
	}

	/**
	 * The row record kept in the row's hidden text view, in the order of the reply row; the reply
	 * screen splits it again on {@link JokeItem#getConcatString()}. A missing value is written as
	 * "non", so no part is empty and none is lost by the split.
	 */
	public String getAllStringValues() {
		StringBuilder builder = new StringBuilder();
		builder.append(part(id)).append(SEPARATOR);
		builder.append(part(type)).append(SEPARATOR);
		builder.append(part(refId)).append(SEPARATOR);
		builder.append(part(createdBy)).append(SEPARATOR);
		builder.append(part(createdOn)).append(SEPARATOR);
		builder.append(part(status)).append(SEPARATOR);
		builder.append(part(text)).append(SEPARATOR);
		builder.append(part(blob)).append(SEPARATOR);
		builder.append(part(replies)).append(SEPARATOR);
		builder.append(part(shares)).append(SEPARATOR);
		builder.append(part(likes)).append(SEPARATOR);
		builder.append(part(rowNumber)).append(SEPARATOR);
		builder.append(part(createdBySelf)).append(SEPARATOR);
		builder.append(part(replyCreatedByUserName)).append(SEPARATOR);
		builder.append(part(replyCreatedByUserProfileURL)).append(SEPARATOR);
		builder.append(part(contentType)).append(SEPARATOR);
		builder.append(part(spare)).append(SEPARATOR);
		builder.append(part(likeStatus));
		return builder.toString();
	}

	private static String part(String value) {
		return value == null || "".equals(value) ? "non" : value;
	}

}
