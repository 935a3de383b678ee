/*
 * Identifies a form editor's input by the URI of an EMF model element, so the editor can look the
 * element up again in its own resource set. A display name and tool tip given at construction
 * override those of the URI. A map of parameters lets the opener pass extra objects to the editor.
 */
package com.calveria.eclipse.dialogs.forms.editors;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * The input of a form editor opened on a model element, the subject: the element's URI, so that
 * the editor finds the element in its editing domain, with a name, a tool tip and named
 * parameters handed to the editor (an undo context, for example). Two inputs on the same element
 * are equal, so the open editor is reused.
 */
public class SubjectEditorInput extends URIEditorInput {

	protected final String name;

	protected final String toolTipText;

	protected final Map<String, Object> parameters = new HashMap<String, Object>();

	public SubjectEditorInput(EObject subject, String name, String toolTipText) {
		// EcoreUtil.getURI gives the resource URI plus the element's fragment. Equality is
		// inherited from URIEditorInput, and name, tool tip and parameters take no part in it.
		super(EcoreUtil.getURI(subject));
		this.name = name;
		this.toolTipText = toolTipText;
	}

	public void setParameter(String key, Object value) {
		// A second call with the same key replaces the earlier value; null keys and values are
		// allowed by HashMap.
		parameters.put(key, value);
	}

	public Object getParameter(String key) {
		// Gives null for a key never set.
		return parameters.get(key);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getToolTipText() {
		return toolTipText;
	}
}
