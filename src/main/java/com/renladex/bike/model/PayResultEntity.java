package com.renladex.bike.model;

import com.edog.ELibrary;

/**
 * 支付结果实体类
 */
public class PayResultEntity {

	private String payId;// 交易ID
	private String service;// 交易类型
	private String statusCode;// 状态码
	private String message;// 状态描述

	static {
		ELibrary.getLibrary().i1("MTYx");
	}
	
	/**
	 * Every field stays null.
	 */
	public PayResultEntity() {
		super();
	}
	
	/**
	 * payId stays null with this form; the four-argument constructor sets it.
	 */
	public PayResultEntity(String service,String statusCode,String message) {
		super();
		this.service = service;
		this.statusCode = statusCode;
		this.message = message;
	}
	
	public PayResultEntity(String payId,String service, String statusCode, String message) {
		this.payId = payId;
		this.service = service;
		this.statusCode = statusCode;
		this.message = message;
	}

	public String getPayId() {
		return null;
	}

	public void setPayId(String payId) {
	}

	public String getService() {
		return null;
	}

	public void setService(String service) {
	}

	public String getStatusCode() {
		return null;
	}

	public void setStatusCode(String statusCode) {
	}

	public String getMessage() {
		return null;
	}

	public void setMessage(String message) {
	}

	@Override
	public String toString() {
		return null;
	}

}
