// Stand-in for the UC game SDK (not served): the listener of init and exit answers.
package cn.uc.gamesdk.sa.iface.open;

public interface UCCallbackListener<T> {
	void callback(int code, T data);
}
