// Stand-in for the UC pay SDK (not served): a successful answer (type 100: init, 101: paid), with no order data.
package cn.uc.paysdk.face.commons;

public class Response {
	int type;
	String message;

	public Response(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public String getData() {
		return null;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
