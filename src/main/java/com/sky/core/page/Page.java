/*
 * Paging holder that carries the menu code the data-permission SQL is built for.
 */
package com.sky.core.page;

public class Page<T> {

	/** 分页查询所属的菜单 */
	private String menuCode;

	public String getMenuCode() {
		return menuCode;
	}

	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}
}
