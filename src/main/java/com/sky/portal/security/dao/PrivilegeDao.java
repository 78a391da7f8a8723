package com.sky.portal.security.dao;

import com.sky.portal.security.model.Privilege;

import tk.mybatis.mapper.common.Mapper;

/**
 * 权限对象
 */
public interface PrivilegeDao extends Mapper<Privilege> {
   
}
