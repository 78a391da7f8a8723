/*
 * Reports the locale Spring has bound to the current thread, in its toString form.
 */
package com.sky.core.locale;

import org.springframework.context.i18n.LocaleContextHolder;

public class Localer {

	/**
	 * @title 当前请求的语言，如zh_CN、en_US
	 */
	public static String getLanguage() {
		return LocaleContextHolder.getLocale().toString();
	}
}
