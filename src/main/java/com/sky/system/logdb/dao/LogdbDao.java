/*
 * MyBatis mapper for Logdb rows; the generic Mapper supplies the CRUD methods.
 */
package com.sky.system.logdb.dao;

import com.sky.system.logdb.model.Logdb;

import tk.mybatis.mapper.common.Mapper;

public interface LogdbDao extends Mapper<Logdb> {

}
