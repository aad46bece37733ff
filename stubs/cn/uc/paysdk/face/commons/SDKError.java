// Stand-in for the UC pay SDK (not served): an error answer.
package cn.uc.paysdk.face.commons;

public class SDKError {
	String message;

	public SDKError(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
