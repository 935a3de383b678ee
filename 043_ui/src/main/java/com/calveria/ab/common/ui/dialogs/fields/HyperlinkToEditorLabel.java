/*
 * Label whose hyperlink opens the current target model object in its default editor on the
 * workbench page passed at construction. The target can be changed at any time through setTarget,
 * and selecting the link with no target does nothing. Any exception while building the editor
 * input, looking up the editor or opening it is logged to the platform log instead of being
 * thrown.
 */
package com.calveria.ab.common.ui.dialogs.fields;

import com.calveria.eclipse.dialogs.HyperLinkFieldLabel;

import org.artop.ecl.emf.ui.util.EcoreUIUtil;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Hyperlink label that opens its target object in the default editor
 */
public class HyperlinkToEditorLabel extends HyperLinkFieldLabel {
	private EObject target;
	private IWorkbenchPage page;

	public HyperlinkToEditorLabel(IWorkbenchPage page) {
		this.page = page;
	}

	public EObject getTarget() {
		return target;
	}

	public void setTarget(EObject target) {
		this.target = target;
	}

	public void hyperlinkSelected(String href) {
		try {
			if (target == null)
				return;
			URIEditorInput editorInput = EcoreUIUtil.createURIEditorInput(target);
			IEditorDescriptor editorDescriptor = EcoreUIUtil.getDefaultEditor(target);
			String editorID = editorDescriptor.getId();
			page.openEditor(editorInput, editorID);
		} catch (Exception e) {
			String pluginId = "com.calveria.ab.common.ui"; //$NON-NLS-1$
			// The error is logged with its cause to this plug-in's bundle log.
			Status status = new Status(IStatus.ERROR, pluginId, "Error while opening editor", e);
			Platform.getLog(Platform.getBundle(pluginId)).log(status);
		}
	}
}
