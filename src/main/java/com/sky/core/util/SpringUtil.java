/*
 * Reads the logged-in user's codes from the session of the request that Spring has bound to the
 * current thread.
 */
package com.sky.core.util;

import java.util.Map;

import javax.servlet.http.HttpSession;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class SpringUtil {

	/**
	 * @title 当前请求的会话，没有则为null
	 */
	public static HttpSession getSession() {
		ServletRequestAttributes attrs = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
		// getSession(false) never creates a session, so a request without one yields null rather
		// than a new, empty session.
		return attrs == null ? null : attrs.getRequest().getSession(false);
	}

	public static String getUserCode() {
		return (String) getUser().get("usercode");
	}

	public static String getOrgCode() {
		return (String) getUser().get("orgcode");
	}

	/**
	 * @title 登录时放入会话的用户信息
	 */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> getUser() {
		// There is no null check here: with no request or no session this throws
		// NullPointerException, and the getters above fail the same way when no sys.user map is
		// stored.
		return (Map<String, Object>) getSession().getAttribute("sys.user");
	}
}
