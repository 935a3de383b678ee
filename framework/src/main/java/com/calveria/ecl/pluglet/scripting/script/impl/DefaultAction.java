/*
 * Adapts an @Action-annotated method to the action script interface. The annotation fills the
 * label, category, accelerator and sort order, the action is offered while the selection is an
 * instance of the first parameter type, and running it calls the method with the selection and
 * context.
 */
package com.calveria.ecl.pluglet.scripting.script.impl;

import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;
import com.calveria.ecl.pluglet.scripting.iscript.Action;
import com.calveria.ecl.pluglet.scripting.iscript.IActionScript;

import java.lang.reflect.Method;

/**
 * The action of an {@link Action} method, offered when the selection is an instance of the method's
 * parameter type.
 */
public class DefaultAction extends AnnotatedMethod implements IActionScript {

	public DefaultAction(Object script, Method method) {
		super(script, method);
	}

	public void initialize(ActionScriptContext sc) {
		// Never null here, because the manager only wraps methods that carry this annotation.
		Action action = method.getAnnotation(Action.class);
		sc.setLabel(action.label());
		sc.setCategory(action.category());
		sc.setAccelerator(action.accelerator());
		sc.setSortOrder(action.sort_order());
	}

	public boolean isActivable(ActionScriptContext sc) {
		return getTargetType().isInstance(sc.getSelection());
	}

	public boolean run(ActionScriptContext sc) {
		// Only a Boolean TRUE result counts as success; a void method, or one returning null or
		// false, yields false.
		return Boolean.TRUE.equals(invoke(sc.getSelection(), sc));
	}

	public void release(ActionScriptContext sc) {
	}
}
