// Stand-in for the UC pay SDK (not served): the listener of pay answers.
package cn.uc.paysdk.face.commons;

public interface SDKCallbackListener {
	void onSuccessful(int status, Response response);

	void onErrorResponse(SDKError error);
}
