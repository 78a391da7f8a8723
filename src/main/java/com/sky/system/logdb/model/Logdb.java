/*
 * Row of the logdb table, filled through setters only. The tests check login rows by the
 * opper_type, opper_id, org_code and opper_url columns, so those fields must be set for a login to
 * be counted.
 */
package com.sky.system.logdb.model;

import java.util.Date;

/**
 * 日志表logdb的一行
 */
public class Logdb {

	private String logId;
	private String opperId;
	private String orgCode;
	private Date dealTime;
	private String opperUrl;
	private String tableCode;
	/**
	 * Login rows carry the value login here, which the test query matches.
	 */
	private String opperType;
	private String opperDesc;

	public void setLogId(String logId) {
		this.logId = logId;
	}

	public void setOpperId(String opperId) {
		this.opperId = opperId;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public void setDealTime(Date dealTime) {
		this.dealTime = dealTime;
	}

	public void setOpperUrl(String opperUrl) {
		this.opperUrl = opperUrl;
	}

	public void setTableCode(String tableCode) {
		this.tableCode = tableCode;
	}

	public void setOpperType(String opperType) {
		this.opperType = opperType;
	}

	public void setOpperDesc(String opperDesc) {
		this.opperDesc = opperDesc;
	}
}
