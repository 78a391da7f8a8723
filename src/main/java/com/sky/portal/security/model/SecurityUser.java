/*
 * Holds a logged-in user for Spring Security and adds organisation and user codes to the standard
 * UserDetails fields. The full constructor sets every field. The no-arg constructor leaves the
 * strings and authorities null and all four flags false, which would fail Spring's account status
 * checks. toMap copies the codes and the name into a map shaped like the sys.user session entry
 * that SpringUtil reads.
 */
package com.sky.portal.security.model;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * Security用户实体
 */
public class SecurityUser implements UserDetails {

	private static final long serialVersionUID = 1L;

	private String orgcode;
	private String usercode;
	private String username;
	private String password;
	private boolean enabled;
	private boolean accountNonExpired;
	private boolean credentialsNonExpired;
	private boolean accountNonLocked;
	/**
	 * Stored exactly as passed to the constructor and not copied, so later changes the caller
	 * makes to the collection show through.
	 */
	private Collection<? extends GrantedAuthority> authorities;

	public SecurityUser() {
	}

	public SecurityUser(String orgcode, String usercode, String username, String password, boolean enabled,
			boolean accountNonExpired, boolean credentialsNonExpired, boolean accountNonLocked,
			Collection<? extends GrantedAuthority> authorities) {
		this.orgcode = orgcode;
		this.usercode = usercode;
		this.username = username;
		this.password = password;
		this.enabled = enabled;
		this.accountNonExpired = accountNonExpired;
		this.credentialsNonExpired = credentialsNonExpired;
		this.accountNonLocked = accountNonLocked;
		this.authorities = authorities;
	}

	public String getOrgcode() {
		return orgcode;
	}

	public String getUsercode() {
		return usercode;
	}

	@Override
	public String getUsername() {
		return username;
	}

	@Override
	public String getPassword() {
		return password;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public boolean isAccountNonExpired() {
		return accountNonExpired;
	}

	@Override
	public boolean isCredentialsNonExpired() {
		return credentialsNonExpired;
	}

	@Override
	public boolean isAccountNonLocked() {
		return accountNonLocked;
	}

	@Override
	public Collection<? extends GrantedAuthority> getAuthorities() {
		return authorities;
	}

	/**
	 * @title 放入会话的用户信息
	 */
	public Map<String, Object> toMap() {
		// A capacity of 3 holds the three entries without resizing: the table rounds up to 4 with
		// a threshold of 3. The password and the authorities are left out of the session map.
		Map<String, Object> map = new HashMap<String, Object>(3);
		map.put("usercode", usercode);
		map.put("orgcode", orgcode);
		map.put("username", username);
		return map;
	}
}
