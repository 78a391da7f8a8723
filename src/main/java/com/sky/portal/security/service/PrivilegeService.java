/*
 * Looks up Privilege rows through two named MyBatis statements in the PrivilegeDao namespace,
 * using findForList from BaseServiceImpl. SecurityUserServiceImpl calls findPrivilegeByUserId with
 * a user name to build a login's granted authorities.
 */
package com.sky.portal.security.service;

import com.sky.core.base.service.impl.BaseServiceImpl;
import com.sky.portal.security.model.Privilege;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class PrivilegeService extends BaseServiceImpl<Privilege> {
    


    public List<Privilege> findPrivilegeByUserId(String userName) throws RuntimeException {
        return findForList("com.sky.portal.security.dao.PrivilegeDao.findPrivilegeListByUserId", userName);
    }

    public List<Privilege> findPrivilegeByUrl(String url) throws RuntimeException {
        return findForList("com.sky.portal.security.dao.PrivilegeDao.findPrivilegeListByUrl", url);
    }
    
}
