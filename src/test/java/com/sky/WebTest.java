/*
 * Base for integration tests that start the whole application on a random port and drive it
 * through MockMvc. login signs in with the shared seed password and returns the session the login
 * flow left behind. getAsync replays that session against an endpoint that answers asynchronously,
 * finishes the async dispatch, and only then asserts 200.
 */
package com.sky;

import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestBuilders.formLogin;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.asyncDispatch;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.ResultActions;

/**
 * 整个应用与data.sql上的测试
 */
@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
public abstract class WebTest {

	@Autowired
	protected MockMvc mvc;

	/**
	 * @title 以演示用户登录，返回其会话
	 */
	protected MockHttpSession login(String username) throws Exception {
		// getSession(false) does not create a new session, so the session returned is the one the
		// login request left behind.
		return (MockHttpSession) mvc.perform(formLogin().user(username).password("123456")).andReturn().getRequest()
				.getSession(false);
	}

	/**
	 * @title 在会话中请求返回Mono的接口
	 */
	protected ResultActions getAsync(String url, MockHttpSession session) throws Exception {
		// This first perform only starts the async handling; asyncDispatch of its result runs the
		// completion and produces the real response body.
		MvcResult result = mvc.perform(get(url).session(session)).andReturn();
		return mvc.perform(asyncDispatch(result)).andExpect(status().isOk());
	}
}
