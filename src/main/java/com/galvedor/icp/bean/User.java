/*
 * A phone-and-password pair, which createJson turns into a JSON object with Gson.
 */
package com.galvedor.icp.bean;

import com.google.gson.Gson;

public class User {
	public String phone;
	public String password;

	public User(String phone, String password) {
		this.phone = phone;
		this.password = password;
	}

	public static String createJson(User user) {
		return new Gson().toJson(user);
	}
}
