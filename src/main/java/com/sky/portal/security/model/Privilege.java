/*
 * Permission value whose id is the privilege name, such as SY0005L2.
 */
package com.sky.portal.security.model;

/**
 * 权限，id即权限名
 */
public class Privilege {

	private String id;

	public String getId() {
		return id;
	}
}
