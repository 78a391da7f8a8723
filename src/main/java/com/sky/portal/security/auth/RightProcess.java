/*
 * Builds data-scope filters as SQL fragments from the logged-in user's user code and organisation
 * code, and splices one into a query. generateRightSql reads the current page's menu from the
 * session map "sys.usermenu", which NavController.listMenus fills. It then chooses a fragment by
 * that menu's datar value and inserts it right after the query's "1=1" marker, so callers must put
 * that marker in the WHERE clause.
 */
package com.sky.portal.security.auth;

import com.sky.core.exception.BusinessException;
import com.sky.core.page.Page;
import com.sky.core.util.SpringUtil;
import com.sky.portal.sign.model.Nav;

import java.util.Map;

import javax.servlet.http.HttpSession;

public class RightProcess {

	/**
	 * @title 操作员自己信息
	 */
	public static String getSelf() {
		return " and user_code='" + SpringUtil.getUserCode() + "' ";
	}

	/**
	 * @title 本机构信息
	 */
	public static String getOwnOrg() {
		return " and org_code='" + SpringUtil.getOrgCode() + "' ";
	}

	/**
	 * @title 本机构及子机构权限
	 */
	public static String getOwnOrg_Childs() {
		// This is a prefix match: for orgCode "0101" it yields left(rorg.org_id,4)='0101', which
		// selects the org_code of every sys_org row whose org_id begins with 0101.
		String orgCode = SpringUtil.getOrgCode();
		return " and org_code in (select org_code from sys_org rorg where left(rorg.org_id," + orgCode.length() + ")='"
				+ orgCode + "') ";
	}

	public static String generateRightSql(Page<?> page, String sql) {
		HttpSession session = SpringUtil.getSession();
		if (session == null)
			throw new BusinessException("000011");

		@SuppressWarnings("unchecked")
		Map<String, Nav> navs = (Map<String, Nav>) session.getAttribute("sys.usermenu");

		if (navs == null)
			throw new BusinessException("000011");

		String menuCode = page.getMenuCode();
		if (menuCode == null)
			throw new BusinessException("000013");

		String auth = navs.get(menuCode).getDatar();

		String left = null;
		String right = null;
		String datar = null;

		// "1=1" is tried before "1 = 1". The offsets 3 and 5 are the marker lengths, so the marker
		// stays at the end of left.
		int idx = sql.indexOf("1=1");

		if (idx != -1) {
			left = sql.substring(0, idx + 3);
			right = sql.substring(idx + 3);
		} else {
			idx = sql.indexOf("1 = 1");
			if (idx != -1) {
				left = sql.substring(0, idx + 5);
				right = sql.substring(idx + 5);
			}
		}

		// Example: auth "2", org code A01 and "select * from t where 1=1 order by x" give "select
		// * from t where 1=1 and org_code='A01'  order by x". Codes not listed add no filter, the
		// same as "0".
		switch (auth) {
			case "0": // 全部
				datar = "";
				break;
			case "1": // 操作员自己信息
				datar = getSelf();
				break;
			case "2": // 本机构信息
				datar = getOwnOrg();
				break;
			case "30": // 本机构及子机构权限
				datar = getOwnOrg_Childs();
				break;

			default:
				datar = "";
		}

		return left + datar + right;
	}

	public static void main(String[] args) {
		// Splitting at the marker prints "aaa   ddd where 1=1" and then " and ab=cd ".
		String sql = "aaa   ddd where 1=1 and ab=cd ";
		System.out.println(sql.substring(0, sql.indexOf("1=1") + 3));
		System.out.println(sql.substring(sql.indexOf("1=1") + 3));
	}
}
