/*
 * Pairs a controller method name with the text of its button, using the name as the text when no
 * label is given.
 */
package com.calveria.eclipse.ui.views.properties.tabbed.util;

/**
 * A button of a property section: its name says which controller method runs (keyword, then name,
 * then "Action": "initValue" + "Insert" + "Action"), its label is the button's text.
 */
public class Action {

	protected final String name;

	protected final String label;

	public Action(String name, String label) {
		this.name = name;
		// A null label falls back to the name, so getLabel returns null only when the name is
		// null.
		this.label = label != null ? label : name;
	}

	public String getName() {
		return name;
	}

	public String getLabel() {
		return label;
	}
}
