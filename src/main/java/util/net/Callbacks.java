package util.net;

/**
 * GLOBAL POST REFERENCES TO CALLBACK HANDLERS
 *
 */
public class Callbacks {

	/**
	 * Both network handlers report through these, so rebinding one replaces the handler for every
	 * request.
	 */
	public static MethodCaller errorCallback = new MethodCaller();
	public static MethodCaller successCallback = new MethodCaller();

}
