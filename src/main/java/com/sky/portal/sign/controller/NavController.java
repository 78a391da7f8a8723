/*
 * Exposes the current user's menus, buttons and navigation trees as reactive JSON endpoints, all
 * drawn from NavDao statements keyed by the user. listMenus keeps the menu map in the session
 * under "sys.usermenu", so the query runs once per session until LoginSuccessHandler clears it,
 * and RightProcess.generateRightSql reads the same map. The session map "sys.user" supplies the
 * username for the tree queries and, through its hashCode, the skyCache keys. @CachePut always
 * runs the method and then stores its result. Every failure is printed and rethrown as
 * BusinessException "000007".
 */
package com.sky.portal.sign.controller;

import com.sky.core.base.controller.BaseController;
import com.sky.core.exception.BusinessException;
import com.sky.core.util.SpringUtil;
import com.sky.portal.sign.model.Nav;
import com.sky.portal.sign.service.INavService;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CacheConfig;
import org.springframework.cache.annotation.CachePut;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

import reactor.core.publisher.Mono;

@RestController
@RequestMapping("/system")
@CacheConfig(cacheNames = "skyCache")
public class NavController extends BaseController {

	Log logger = LogFactory.getLog(NavController.class);

	private final INavService navService;

	@Autowired
	public NavController(INavService navService) {

		this.navService = navService;

	}

	/**
	 * 查询用户有权限的菜单Code
	 */
	@RequestMapping("/SY0005L5.do")
	@ResponseBody
	public Mono<String[]> listMenuCodes(HttpServletRequest request, HttpServletResponse response)
			throws BusinessException {

		try {
			Map<String, Nav> navs = listMenus(request);

			// Keys are copied in the map's iteration order. A map built by Collectors.toMap has no
			// defined order, so the order of the codes is arbitrary.
			String[] rest = new String[navs.size()];
			int i = 0;
			for (Iterator<String> it = navs.keySet().iterator(); it.hasNext();) {

				rest[i++] = it.next();
			}

			return Mono.justOrEmpty(rest);

		} catch (Exception e) {
			e.printStackTrace();

			throw new BusinessException("000007");
		}
	}

	@SuppressWarnings("unchecked")
	private Map<String, Nav> listMenus(HttpServletRequest request) throws BusinessException {
		Map<String, Nav> navs = null;
		try {
			navs = (Map<String, Nav>) request.getSession().getAttribute("sys.usermenu");

			if (navs != null)
				return navs;

			List<Nav> list = navService.findForList("com.sky.portal.sign.dao.NavDao.listMenuCodes",
					SpringUtil.getUserCode());

			// Keyed by menu code. If two rows share a code, toMap throws IllegalStateException,
			// which reaches the client as "000007".
			navs = list.stream().collect(Collectors.toMap(Nav::getCode, nav -> nav));

			// Cached for the rest of the session, so changes to menu permissions appear only after
			// the attribute is removed, as happens on the next login.
			request.getSession().setAttribute("sys.usermenu", navs);

			return navs;

		} catch (Exception e) {
			e.printStackTrace();

			throw new BusinessException("000007");
		}
	}

	/**
	 * 查询具有权限的按钮
	 */
	@RequestMapping("/SY0005L2.do")
	@ResponseBody
	@CachePut(key = "'sysMenu_listButtons_'+#request.getSession().getAttribute('sys.user').hashCode()")
	public Mono<Map<String, List<Nav>>> listButtons(HttpServletRequest request, HttpServletResponse response)
			throws BusinessException {

		try {
			List<Nav> navs = navService.findForList("com.sky.portal.sign.dao.NavDao.listButtons",
					SpringUtil.getUserCode());

			// When there are no rows, the result is an empty Mono rather than an empty map.
			if (navs != null && navs.size() > 0) {

				// Groups buttons by their parent code: buttons with parents 500, 500 and 600 give
				// key 500 with two entries and key 600 with one. A null parent makes groupingBy
				// throw, which is reported as "000007".
				Map<String, List<Nav>> rets = navs.stream().collect(Collectors.groupingBy(Nav::getParent));

				return Mono.justOrEmpty(rets);
			} else
				return Mono.empty();

		} catch (Exception e) {
			e.printStackTrace();

			throw new BusinessException("000007");
		}
	}

	/**
	 * @title 获取当前操作用户权限树
	 */
	@RequestMapping("/SY0005L1.do")
	@ResponseBody
	@CachePut(key = "'sysMenu_getNavCurrentUserTop_'+#request.getSession().getAttribute('sys.user').hashCode()")
	public Mono<List<Nav>> getNavCurrentUserTop(HttpServletRequest request, HttpServletResponse response)
			throws BusinessException {
		try {
			@SuppressWarnings("unchecked")
			Map<String, Object> user = (Map<String, Object>) request.getSession().getAttribute("sys.user");

			// This exception is thrown inside the try, so it is caught below and rethrown with the
			// same code.
			if (user == null)
				throw new BusinessException("000007");

			List<Nav> navs = navService.findForList("com.sky.portal.sign.dao.NavDao.findNavTopForList",
					user.get("username"));

			return Mono.just(navs);
		} catch (Exception e) {
			e.printStackTrace();

			throw new BusinessException("000007");
		}
	}

	/**
	 * @title 获取当前操作用户某一权限树（包括各级树）
	 */
	@RequestMapping("/SY0005L3.do/{parentMenuCode}")
	@ResponseBody
	@CachePut(key = "'sysMenu_getNavCurrentUserTree_'+#parentMenuCode+#request.getSession().getAttribute('sys.user').hashCode()")
	public Mono<Collection<Nav>> getNavCurrentUserTree(@PathVariable String parentMenuCode,
			HttpServletRequest request, HttpServletResponse response) throws BusinessException {
		try {
			@SuppressWarnings("unchecked")
			Map<String, Object> user = (Map<String, Object>) request.getSession().getAttribute("sys.user");

			if (user == null)
				throw new BusinessException("000007");

			Map<String, Object> param = new HashMap<String, Object>(2);
			param.put("username", user.get("username"));
			param.put("parentMenuCode", parentMenuCode);

			Map<String, Nav> navs = new LinkedHashMap<String, Nav>();
			Map<String, Nav> allNodes = new HashMap<String, Nav>();

			List<Nav> allnavs = navService.findForList("com.sky.portal.sign.dao.NavDao.findNavTreeForList", param);
			// Parents must come before their children in the query result. Rows A (no parent), B
			// (parent A) and C (parent B) give one root A holding B, which holds C; if C arrived
			// before B, C would become a root. allNodes holds every node so that grandchildren
			// attach at any depth, while navs keeps only the roots, in query order.
			for (Nav nav : allnavs) {
				Nav parent = allNodes.get(nav.getParent());
				if (parent != null) {
					parent.addChild(nav); // 当前为子节点，挂到已有的父节点下
				} else {
					navs.put(nav.getCode(), nav); // 当前为父节点，放入树根
				}
				allNodes.put(nav.getCode(), nav);
			}

			return Mono.just(navs.values());
		} catch (Exception e) {
			e.printStackTrace();

			throw new BusinessException("000007");
		}
	}

	/**
	 * Demonstrates the grouping used by listButtons on sample Nav objects. It prints each parent
	 * key followed by the code and title of each of its members.
	 */
	public static void main(String[] args) {

		List<Nav> list = Arrays.asList(new Nav("10", "新增", "add", "500"), new Nav("11", "修改", "upd", "500"),
				new Nav("10", "新增", "add", "600"), new Nav("12", "删除", "del", "700"),
				new Nav("14", "查看", "view", "600"));

		// 转为map
		Map<String, List<Nav>> map = list.stream().collect(Collectors.groupingBy(Nav::getParent));
		for (Iterator<String> it = map.keySet().iterator(); it.hasNext();) {
			String key = it.next();
			System.out.print(key + " : ");
			List<Nav> ll = map.get(key);

			for (Nav nav : ll) {
				System.out.print(nav.getCode() + " " + nav.getTitle() + " ");
			}
			System.out.println();
		}
	}
}
