/*
 * Mutable pair of a date and a coin count, both kept as strings; each stays null until its setter
 * runs.
 */
package com.dallerel.kannada.model;

public final class CoinHistory {

	private String date;
	private String coins;

	public String getCoins() {
		return coins;
	}

	public String getDate() {
		return date;
	}

	public void setCoins(String coins) {
		this.coins = coins;
	}

	public void setDate(String date) {
		this.date = date;
	}

}
