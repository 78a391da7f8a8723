/*
 * Configures Spring Security so that every request needs an authenticated user, with form login
 * whose success response comes from the injected handler.
 */
package com.sky.portal.security.config;

import com.sky.portal.security.decision.SshsAccessDecisionManager;
import com.sky.portal.security.handle.LoginSuccessHandler;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;

/**
 * 表单登录，URL授权由SshsAccessDecisionManager决定
 */
@Configuration
public class SecurityConfig extends WebSecurityConfigurerAdapter {

	@Autowired
	private LoginSuccessHandler loginSuccessHandler;

	@Autowired
	private SshsAccessDecisionManager accessDecisionManager;

	@Override
	protected void configure(HttpSecurity http) throws Exception {
		// The custom decision manager replaces the default voters, so it decides which
		// authenticated users may reach each URL; the login page and its failure redirect are
		// Spring's defaults.
		http.authorizeRequests().accessDecisionManager(accessDecisionManager).anyRequest().authenticated()
				.and().formLogin().successHandler(loginSuccessHandler);
	}
}
