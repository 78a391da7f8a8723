/*
 * Tests the navigation endpoints for the seeded admin and zhangsan users: the menu-code list and
 * its copy in the session, buttons grouped by menu, the top-level menus, and the menu tree below a
 * top menu.
 */
package com.sky.portal.sign.controller;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.sky.WebTest;

import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.web.util.NestedServletException;

class NavControllerTest extends WebTest {

	@Test
	void menuCodesOfUserKeptInSession() throws Exception {
		MockHttpSession session = login("admin");
		// Admin sees all eight codes, and the same codes must be exactly the keys of the
		// sys.usermenu session map.
		getAsync("/system/SY0005L5.do", session).andExpect(
				jsonPath("$", containsInAnyOrder("SY", "SY01", "SY0101", "SY010101", "SY0102", "BI", "BI01", "BI0101")));
		assertEquals(Set.of("SY", "SY01", "SY0101", "SY010101", "SY0102", "BI", "BI01", "BI0101"),
				((Map<?, ?>) session.getAttribute("sys.usermenu")).keySet());
		// A plain POST needs with(csrf()), which the formLogin helper adds on its own. Logging in
		// as zhangsan on the same session must replace the stored menus, so the next call lists
		// only the BI branch.
		mvc.perform(post("/login").param("username", "zhangsan").param("password", "123456").with(csrf()).session(session));
		getAsync("/system/SY0005L5.do", session).andExpect(jsonPath("$", containsInAnyOrder("BI", "BI01", "BI0101")));
	}

	@Test
	void buttonsByMenu() throws Exception {
		getAsync("/system/SY0005L2.do", login("admin"))
				.andExpect(content().json("{SY0101:[{code:'SY0101A'},{code:'SY0101D'}],BI0101:[{code:'BI0101A'}]}"));
		getAsync("/system/SY0005L2.do", login("zhangsan")).andExpect(jsonPath("$.SY0101").doesNotExist());
	}

	@Test
	void topMenus() throws Exception {
		// contains also checks order, so the top menus must come back as BI before SY.
		getAsync("/system/SY0005L1.do", login("admin")).andExpect(jsonPath("$[*].code", contains("BI", "SY")));
		getAsync("/system/SY0005L1.do", login("zhangsan")).andExpect(jsonPath("$[*].code", contains("BI")));
		// A request with no logged-in session fails with BusinessException 000007, which MockMvc
		// wraps in NestedServletException.
		NestedServletException e = assertThrows(NestedServletException.class,
				() -> mvc.perform(get("/system/SY0005L1.do")));
		assertEquals("000007", e.getCause().getMessage());
	}

	@Test
	void menuTreeBelowTopMenu() throws Exception {
		// The tree leaves out the top menu itself and nests SY010101 under SY0101, beside SY0102.
		getAsync("/system/SY0005L3.do/SY", login("admin"))
				.andExpect(content().json("[{code:'SY01',children:[{code:'SY0101',children:[{code:'SY010101'}]},{code:'SY0102'}]}]"));
	}
}
