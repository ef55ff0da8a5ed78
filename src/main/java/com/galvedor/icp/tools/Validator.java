/*
 * Phone check in which matches must fit the whole string, so surrounding spaces fail it.
 */
package com.galvedor.icp.tools;

public class Validator {
	public static boolean isMobile(String text) {// 1 开头的 11 位数字
		return text.matches("1\\d{10}");
	}
}
