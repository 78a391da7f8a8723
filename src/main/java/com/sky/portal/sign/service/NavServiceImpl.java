/*
 * Service bean that takes its query method wholly from BaseServiceImpl, typed to Nav rows.
 */
package com.sky.portal.sign.service;

import com.sky.core.base.service.impl.BaseServiceImpl;
import com.sky.portal.sign.model.Nav;

import org.springframework.stereotype.Service;

@Service
public class NavServiceImpl extends BaseServiceImpl<Nav> implements INavService {

}
