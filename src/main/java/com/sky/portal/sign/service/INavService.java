/*
 * Contract for running a named query that returns navigation nodes.
 */
package com.sky.portal.sign.service;

import com.sky.portal.sign.model.Nav;

import java.util.List;

public interface INavService {

	List<Nav> findForList(String statement, Object param);
}
