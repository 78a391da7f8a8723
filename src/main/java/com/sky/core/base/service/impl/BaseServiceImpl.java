/*
 * Generic service base that runs a named MyBatis select statement through the injected SqlSession
 * and returns the rows typed as T.
 */
package com.sky.core.base.service.impl;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.springframework.beans.factory.annotation.Autowired;

public class BaseServiceImpl<T> {

	@Autowired
	private SqlSession sqlSession;

	/**
	 * 按MyBatis语句名查询列表
	 */
	public List<T> findForList(String statement, Object param) {
		return sqlSession.selectList(statement, param);
	}
}
