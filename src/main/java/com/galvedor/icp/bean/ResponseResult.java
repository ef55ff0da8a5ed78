/*
 * The shape a login reply's JSON is parsed into: state, message and user data.
 */
package com.galvedor.icp.bean;

public class ResponseResult {
	public static class LoginResult {
		public int state;
		public String message;
		public User data;
	}
}
