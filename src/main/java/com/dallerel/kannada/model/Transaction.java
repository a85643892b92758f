/*
 * Mutable record of one transaction's date, coin count, id, description and status, all as strings
 * that stay null until set.
 */
package com.dallerel.kannada.model;

public final class Transaction {

	private String date;
	private String coins;
	private String tid;
	private String des;
	private String status;

	public String getCoins() {
		return coins;
	}

	public String getDate() {
		return date;
	}

	public String getDes() {
		return des;
	}

	public String getStatus() {
		return status;
	}

	public String getTid() {
		return tid;
	}

	public void setCoins(String coins) {
		this.coins = coins;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

}
