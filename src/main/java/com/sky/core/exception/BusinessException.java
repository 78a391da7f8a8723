/*
 * Unchecked exception whose message carries only an error code, which callers read back with
 * getMessage.
 */
package com.sky.core.exception;

/**
 * 业务异常，消息为错误码，如000007
 */
public class BusinessException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public BusinessException(String code) {
		super(code);
	}
}
