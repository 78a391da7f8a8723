/*
 * Tests the data-permission SQL built for a menu. Once the menu endpoint has filled the admin's
 * session, the generated SQL adds no filter, a user filter or an org filter depending on the menu,
 * and the BI0101 filter returns users U01 and U02 when run. A missing session or menu map raises
 * 000011, and a null menu code raises 000013.
 */
package com.sky.portal.security.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.sky.WebTest;
import com.sky.core.exception.BusinessException;
import com.sky.core.page.Page;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

class RightProcessTest extends WebTest {

	private static final String SQL = "select user_code from sys_user where 1=1";

	@Autowired
	private JdbcTemplate jdbc;

	@AfterEach
	void resetRequest() {
		RequestContextHolder.resetRequestAttributes();
	}

	/**
	 * @title 在该会话的请求中为菜单生成数据权限SQL
	 */
	private String rightSql(MockHttpSession session, String menuCode) {
		// The session reaches generateRightSql only through the thread-bound request, so a mock
		// request carrying it is bound before the call.
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setSession(session);
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
		Page<Object> page = new Page<Object>();
		page.setMenuCode(menuCode);
		return RightProcess.generateRightSql(page, SQL);
	}

	@Test
	void datarOfMenuRestrictsRows() throws Exception {
		MockHttpSession session = login("admin");
		// This call stores the user's menu map in the session; a session without that map fails
		// with 000011, as the next test shows.
		getAsync("/system/SY0005L5.do", session);
		assertEquals(SQL, rightSql(session, "SY01"));
		// Each appended condition starts with a space and keeps a trailing space, so the expected
		// string is SQL plus " and user_code='U01' ".
		assertEquals(SQL + " and user_code='U01' ", rightSql(session, "SY0101"));
		assertEquals(SQL + " and org_code='10' ", rightSql(session, "SY0102"));
		Set<String> users = new HashSet<String>(jdbc.queryForList(rightSql(session, "BI0101"), String.class));
		assertEquals(Set.of("U01", "U02"), users);
		assertEquals("000013", assertThrows(BusinessException.class, () -> rightSql(session, null)).getMessage());
	}

	@Test
	void withoutSessionOrMenuMap() {
		assertEquals("000011", assertThrows(BusinessException.class, () -> rightSql(null, "SY01")).getMessage());
		assertEquals("000011", assertThrows(BusinessException.class, () -> rightSql(new MockHttpSession(), "SY01")).getMessage());
	}
}
