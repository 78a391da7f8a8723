package com.sky.portal.security.dao;

import com.sky.portal.security.model.SecurityUser;

import tk.mybatis.mapper.common.Mapper;

/**
 * Security用户实体查询
 */
public interface SecurityUserDao extends Mapper<SecurityUser> {

}
