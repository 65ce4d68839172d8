package util.net;

import app.resources.engine.core.Engine;

import java.lang.reflect.Method;

/**
 * generalized method caller
 */
public class MethodCaller {

	public Object target = null;
	public Method method = null;

	/**
	 * Creates a method caller around a class
	 * @param target - the impl class where we bind a method
	 * @param name - the method name to bind
	 * @param parameters - array of parameter classes in order
	 */
	public void bind(Object target, String name, Class<?>... parameters) {
		this.target = target;
		// target must not be null, since its runtime class is used for the lookup.
		Class<? extends Object> clazz = target.getClass();

		Method m = null;
		try {
			// getMethod finds only public methods, inherited ones included, so handlers bound by
			// name must be public.
			m = clazz.getMethod(name, parameters);
		} catch (Exception e) {
			Engine.log.b("Append Method Error", clazz.getSimpleName() + "; " + e.toString());
			e.printStackTrace();
			m = null;
		}

		this.method = m;
	}

	public void connect(Object target, String name, Class<?>... parameters) {
		bind(target, name, parameters);
	}

	public void add(Object target, String name, Class<?>... parameters) {
		bind(target, name, parameters);
	}

	/**
	 * @param parameters - array of parameter variables in order
	 */
	public void invoke(Object... parameters) {
		// After a failed bind or a reset, invoke does nothing.
		if (method == null) {
			return;
		}

		try {
			// Arguments must match the bound parameter classes. A mismatch, or an exception thrown
			// by the handler, is logged and not rethrown.
			method.invoke(target, parameters);
		} catch (Exception e) {
			Engine.log.b("Invoke Method Error", e.toString());
			e.printStackTrace();
		}
	}

	public void reset() {
		target = null;
		method = null;
	}
}
