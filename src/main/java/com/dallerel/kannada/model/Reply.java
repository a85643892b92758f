/*
 * Mutable holder for one reply's id, text, time, reference id, reply type, user image URL and
 * status. It has no explicit constructor, so every field starts null.
 */
package com.dallerel.kannada.model;

public final class Reply {

	/**
	 * All values are strings, including time and status, so nothing here checks or converts their
	 * format.
	 */
	private String id;
	private String text;
	private String time;
	private String refId;
	private String replyType;
	private String userImageUrl;
	private String status;

	public String getId() {
		return id;
	}

	public String getRefId() {
		return refId;
	}

	public String getReplyType() {
		return replyType;
	}

	public String getStatus() {
		return status;
	}

	public String getText() {
		return text;
	}

	public String getTime() {
		return time;
	}

	public String getUserImageUrl() {
		return userImageUrl;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	public void setReplyType(String replyType) {
		this.replyType = replyType;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setUserImageUrl(String userImageUrl) {
		this.userImageUrl = userImageUrl;
	}

}
