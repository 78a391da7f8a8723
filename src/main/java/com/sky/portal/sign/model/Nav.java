/*
 * Menu or button node that forms a tree. children starts as an empty list and addChild appends in
 * call order, while parent holds only the parent's code.
 */
package com.sky.portal.sign.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单或按钮
 */
public class Nav {

	private String code;
	private String title;
	private String url;
	private String parent;
	/** 数据权限级别 */
	private String datar;
	/**
	 * Never null on instances built here, so callers can iterate without checks; the getter
	 * returns this live list, not a copy.
	 */
	private List<Nav> children = new ArrayList<Nav>();

	public Nav() {
	}

	public Nav(String code, String title, String url, String parent) {
		this.code = code;
		this.title = title;
		this.url = url;
		this.parent = parent;
	}

	public String getCode() {
		return code;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getParent() {
		return parent;
	}

	public String getDatar() {
		return datar;
	}

	public List<Nav> getChildren() {
		return children;
	}

	public void addChild(Nav nav) {
		children.add(nav);
	}
}
