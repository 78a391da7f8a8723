/*
 * Checks the login flow against seeded data. A successful form login answers with JSON, grants the
 * user's privileges, stores the user map in the session and adds one login log row. A bad password
 * or an unknown user redirects to the error page and writes nothing. The class also checks the
 * URL-to-privilege lookup and that the 404 page follows the Accept-Language header.
 */
package com.sky.portal.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.security.core.authority.AuthorityUtils.createAuthorityList;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestBuilders.formLogin;
import static org.springframework.security.test.web.servlet.response.SecurityMockMvcResultMatchers.authenticated;
import static org.springframework.security.test.web.servlet.response.SecurityMockMvcResultMatchers.unauthenticated;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.request;

import com.sky.WebTest;
import com.sky.portal.security.model.Privilege;
import com.sky.portal.security.service.PrivilegeService;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;

class SecurityTest extends WebTest {

	@Autowired
	private JdbcTemplate jdbc;

	@Autowired
	private PrivilegeService privilegeService;

	@Autowired
	private TestRestTemplate rest;

	/**
	 * Counts login rows for user U02 of org 11 from the loopback address, which is MockMvc's
	 * default remote address.
	 */
	private int loginLogs() {
		return jdbc.queryForObject("select count(*) from logdb where opper_type = 'login' and opper_id = 'U02'"
				+ " and org_code = '11' and opper_url = '127.0.0.1'", Integer.class);
	}

	@Test
	void loginAnswersKeepsUserAndWritesLog() throws Exception {
		// The count is read first because other tests may already have logged in as this user
		// against the same database.
		int logs = loginLogs();
		mvc.perform(formLogin().user("zhangsan").password("123456"))
				.andExpect(content().json("{\"code\":\"000000\",\"message\":\"成功登录\",\"url\":\"/system/SY0005L1.do\"}"))
				.andExpect(authenticated().withAuthorities(createAuthorityList("SY0005L1", "SY0005L3")))
				.andExpect(request().sessionAttribute("sys.user",
						Map.of("usercode", "U02", "orgcode", "11", "username", "zhangsan")));
		// Exactly one row more: a successful login logs once.
		assertEquals(logs + 1, loginLogs());
	}

	@Test
	void wrongPasswordOrUnknownUserIsRefused() throws Exception {
		// Neither failed attempt may log, so the count must be unchanged after both.
		int logs = loginLogs();
		mvc.perform(formLogin().user("zhangsan").password("bad")).andExpect(redirectedUrl("/login?error"))
				.andExpect(unauthenticated());
		mvc.perform(formLogin().user("nobody").password("123456")).andExpect(redirectedUrl("/login?error"));
		assertEquals(logs, loginLogs());
	}

	@Test
	void privilegesByUrl() {
		// Only SY0005L2 maps to this URL in the seed data; an unknown URL gives an empty list, not
		// null.
		List<String> ids = privilegeService.findPrivilegeByUrl("/system/SY0005L2.do").stream().map(Privilege::getId)
				.collect(Collectors.toList());
		assertEquals(List.of("SY0005L2"), ids);
		assertTrue(privilegeService.findPrivilegeByUrl("/nope").isEmpty());
	}

	@Test
	void errorPageInRequestLanguage() {
		// Each language tag must appear verbatim in the html lang attribute, which shows the error
		// page is rendered per request locale.
		for (String lang : new String[] { "en-US", "zh-CN" }) {
			HttpHeaders headers = new HttpHeaders();
			headers.set("Accept-Language", lang);
			// TestRestTemplate goes through the real server on the random port, so the container's
			// error-page handling runs, which MockMvc alone does not do.
			ResponseEntity<String> page = rest.exchange("/nope", HttpMethod.GET, new HttpEntity<>(headers), String.class);
			assertEquals(404, page.getStatusCodeValue());
			assertTrue(page.getBody().contains("<html lang=\"" + lang + "\">\n<head><meta charset=\"utf-8\"><title>404<"));
		}
	}
}
