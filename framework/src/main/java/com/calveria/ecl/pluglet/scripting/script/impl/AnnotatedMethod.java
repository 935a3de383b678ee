/*
 * Wraps one reflected public method together with the object it is called on, and gives the rule,
 * quick fix and action adapters one shared call path. The type of the first parameter decides
 * which selections the method accepts, and invoke passes the selection and, optionally, the script
 * context. Exceptions thrown inside the method are unwrapped from reflection's
 * InvocationTargetException, so callers see the script's own failure.
 */
package com.calveria.ecl.pluglet.scripting.script.impl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * An annotated public method of a script object whose first parameter is the target type.
 */
abstract class AnnotatedMethod {

	protected final Object script;
	protected final Method method;

	AnnotatedMethod(Object script, Method method) {
		this.script = script;
		this.method = method;
	}

	/**
	 * @return the type of the objects the method handles: its first parameter's.
	 */
	public Class<?> getTargetType() {
		// Requires at least one parameter; a parameterless method would throw here, which is why
		// registration skips such methods.
		return method.getParameterTypes()[0];
	}

	/**
	 * Calls the method with the target and, when it takes a second parameter, the context. An
	 * exception of the method is thrown on unchanged when unchecked, else wrapped.
	 */
	protected Object invoke(Object target, Object context) {
		try {
			// With a second parameter the context is passed as well, so the method's parameters
			// must accept the target and the context in that order.
			if (method.getParameterTypes().length > 1)
				return method.invoke(script, target, context);
			return method.invoke(script, target);
		} catch (InvocationTargetException ex) {
			// Checked exceptions from the method are wrapped once in a RuntimeException, so every
			// failure except an Error leaves here unchecked and is caught by the script runner's
			// RuntimeException handlers.
			if (ex.getCause() instanceof RuntimeException)
				throw (RuntimeException) ex.getCause();
			if (ex.getCause() instanceof Error)
				throw (Error) ex.getCause();
			throw new RuntimeException(ex.getCause());
		} catch (IllegalAccessException ex) {
			throw new RuntimeException(ex);
		}
	}

	@Override
	public String toString() {
		return script.getClass().getName() + "." + method.getName();
	}
}
