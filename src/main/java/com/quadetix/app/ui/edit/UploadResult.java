/*
 * The result of an upload step: a code, a message and a data string. The video upload passes it as
 * the request tag, carrying the init response's data.
 */
package com.quadetix.app.ui.edit;

public class UploadResult {
	
	private String data;
	private int code;
	private String message;
	
	public UploadResult() {
	}
	
	public UploadResult(int code, String message) {
		super();
		this.code = code;
		this.message = message;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

}
