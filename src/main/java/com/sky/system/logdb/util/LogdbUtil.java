/*
 * Picks the client address for log rows, preferring a proxy header.
 */
package com.sky.system.logdb.util;

import javax.servlet.http.HttpServletRequest;

public class LogdbUtil {

	/**
	 * @title 客户端地址，先取X-Forwarded-For
	 */
	public static String getClientIp(HttpServletRequest request) {
		String ip = request.getHeader("X-Forwarded-For");
		return ip == null || ip.isEmpty() ? request.getRemoteAddr() : ip.split(",")[0].trim();
	}
}
