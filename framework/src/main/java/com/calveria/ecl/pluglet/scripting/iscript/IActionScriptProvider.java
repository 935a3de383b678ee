package com.calveria.ecl.pluglet.scripting.iscript;

import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;

import java.util.List;

/**
 * Supplies actions computed from the selection each time a menu is shown.
 */
public interface IActionScriptProvider extends IScript {

	/**
	 * @return the actions offered for the selection of the context.
	 */
	List<IActionScript> getActions(ActionScriptContext sc);

	/**
	 * Base class of providers.
	 */
	public static abstract class Abstract implements IActionScriptProvider {
	}
}
