/*
 * Runs after a successful login. It stores the user's map in the session, writes a login record
 * and answers with a JSON body instead of a redirect. Removing "sys.usermenu" makes
 * NavController.listMenus rebuild the menu map for the new user, and RightProcess.generateRightSql
 * then reads that map.
 */
package com.sky.portal.security.handle;

import com.sky.core.util.UuidUtil;
import com.sky.portal.security.model.SecurityUser;
import com.sky.system.logdb.dao.LogdbDao;
import com.sky.system.logdb.model.Logdb;
import com.sky.system.logdb.util.LogdbUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.core.Authentication;
import org.springframework.security.web.authentication.SimpleUrlAuthenticationSuccessHandler;
import org.springframework.stereotype.Component;

@Component
public class LoginSuccessHandler extends SimpleUrlAuthenticationSuccessHandler {

	/**
	 * Read from the login.mainPage property; this value becomes the url field of the JSON reply.
	 */
	@Value("${login.mainPage:}")
	public String mainPage; /// 重定向到的主页

	@Autowired
	private LogdbDao logMapper;

	@Override
	protected void handle(HttpServletRequest request, HttpServletResponse response, Authentication authentication)
			throws IOException, ServletException {

		// Any failure while filling the session or writing the log is printed and swallowed, so
		// the client still receives the success reply.
		try {
			SecurityUser su = (SecurityUser) authentication.getPrincipal();

			if (su != null) {
				Map<String, Object> map = su.toMap();
				request.getSession().setAttribute("sys.user", map);
				request.getSession().removeAttribute("sys.usermenu"); // 菜单在会话中按新用户重新加载

				Logdb log = new Logdb();
				// The usercode and orgcode keys come from SecurityUser.toMap. The client IP from
				// LogdbUtil is stored in the opperUrl field.
				log.setOpperId((String) map.get("usercode"));
				log.setOrgCode((String) map.get("orgcode"));
				log.setDealTime(Calendar.getInstance().getTime());
				log.setOpperUrl(LogdbUtil.getClientIp(request));
				log.setTableCode("sys_log_mian");
				log.setOpperType("login");
				log.setOpperDesc("用户登录");
				log.setLogId(UuidUtil.get32UUID());
				logMapper.insert(log);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		String targetUrl = determineTargetUrl(authentication);
		response.setCharacterEncoding("UTF-8"); // 设置response中的字符编码为UTF-8
		PrintWriter out = response.getWriter();
		out.print("{\"code\":\"000000\",\"message\":\"成功登录\",\"url\":\"" + targetUrl + "\"}");
		out.close();
	}

	/**
	 * Ignores the authentication and always returns mainPage as a plain string, with no redirect.
	 */
	protected String determineTargetUrl(Authentication authentication) {

		return mainPage;
	}
}
