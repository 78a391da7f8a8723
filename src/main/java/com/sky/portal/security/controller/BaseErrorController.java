/*
 * Handles the servlet error mapping by returning a view path of the form
 * /error/<status>_<language>.html. The language comes from Localer.getLanguage() and defaults to
 * zh_CN. Any value containing "zh" becomes zh_CN; otherwise any value containing "en" becomes
 * en_US; other values are used unchanged.
 */
package com.sky.portal.security.controller;

import com.sky.core.locale.Localer;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.boot.web.servlet.error.ErrorController;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping(value = "error")
public class BaseErrorController implements ErrorController {
	private static final Log logger = LogFactory.getLog(BaseErrorController.class);
	private static final String PATH = "/error/";

	public String getErrorPath(int status, Locale locale) {
		String lan = Localer.getLanguage();
		lan = lan == null ? "zh_CN" : lan;

		if (lan.indexOf("zh") != -1) {
			lan = "zh_CN";
		} else if (lan.indexOf("en") != -1) {
			lan = "en_US";
		}

		// Example: status 404 with language "en" gives "/error/404_en_US.html". The no-argument
		// form uses status -1.
		String epage = PATH + status + "_" + lan + ".html";
		logger.debug("出错啦！状态码=" + status + "，跳转到" + epage);
		return epage;
	}

	@Override
	public String getErrorPath() {

		return getErrorPath(-1, new Locale("zh_CN"));
	}

	@RequestMapping
	public String error(HttpServletRequest request, HttpServletResponse response) {

		return getErrorPath(response.getStatus(), request.getLocale());
	}
}
