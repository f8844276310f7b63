/*
 * Mutable holder for the outcome of a payment: a transaction id, a transaction type, a status code
 * and a status message, all strings set through constructors or setters. toString renders every
 * field on one line.
 */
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
		// Runs once when the class is initialized, before any constructor executes.
		ELibrary.getLibrary().i1("MTYx");
	}
	
	/**
	 * Leaves every field null until the setters assign them.
	 */
	public PayResultEntity() {
		super();
	}
	
	/**
	 * Leaves payId null; the four-argument form also sets the transaction id.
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
		return payId;
	}

	public void setPayId(String payId) {
		this.payId = payId;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return "PayResultEntity [payId=" + payId + ", service=" + service + ", statusCode=" + statusCode
				+ ", message=" + message + "]";
	}

}
