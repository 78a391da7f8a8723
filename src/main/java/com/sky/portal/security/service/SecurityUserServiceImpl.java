/*
 * Acts as Spring Security's UserDetailsService: given a login name, it loads the matching
 * SecurityUser row and attaches one authority per privilege. loadUserByUsername gets those
 * authorities from findUserAuthorities, which goes through PrivilegeService. The SecurityUser
 * returned here is the principal that LoginSuccessHandler later puts into the session.
 */
package com.sky.portal.security.service;

import com.sky.core.base.service.impl.BaseServiceImpl;
import com.sky.core.exception.BusinessException;
import com.sky.portal.security.model.Privilege;
import com.sky.portal.security.model.SecurityUser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Component;

@Component
public class SecurityUserServiceImpl extends BaseServiceImpl<SecurityUser> implements UserDetailsService {

    @Resource
    private PrivilegeService privilegeService;

    @Override
    public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException {

        SecurityUser userDetails =null;

        try {
            // If the query returns several rows for the same name, only the first is used.
            List<SecurityUser> list = findForList("com.sky.portal.security.dao.SecurityUserDao.findSecurityUserByUserName", username);

            if (list == null || list.isEmpty())
                throw new BusinessException("000009");

            SecurityUser user = list.get(0);
            // A new SecurityUser is built here instead of returning the row, so the authorities
            // and the four true flags are set at this point. Authorities are looked up by the
            // row's username, not by the login string passed in.
            userDetails =new SecurityUser(user.getOrgcode(), user.getUsercode(), user.getUsername(), user.getPassword(), true, true, true, true, findUserAuthorities(user.getUsername()));
        } catch (Exception e) {
            e.printStackTrace();
            // Every failure, including the BusinessException for no match, reaches the caller as
            // UsernameNotFoundException with the cause attached.
            throw new UsernameNotFoundException(username, e);
        }
        return userDetails;
    }

    public Collection<GrantedAuthority> findUserAuthorities(String userName) {
        List<GrantedAuthority> authorities = new ArrayList<>();
        List<Privilege> privilegeList = null;
        try {
            privilegeList = privilegeService.findPrivilegeByUserId(userName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed or empty privilege query yields an empty authority list, not an error. Each
        // privilege's id becomes its authority string.
        if (privilegeList == null || privilegeList.size() == 0)
            return authorities;
        for (Privilege p : privilegeList) {
            authorities.add(new SimpleGrantedAuthority(p.getId()));
        }
        return authorities;
    }

}
