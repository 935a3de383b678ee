/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.ui.actions.BasicOpenInEditorAction: opens the
 * selected model element in its editor (see EcoreUIUtil.getDefaultEditor).
 */
package org.artop.ecl.emf.ui.actions;

import org.artop.ecl.emf.ui.util.EcoreUIUtil;
import org.artop.ecl.platform.util.PlatformLogUtil;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.BaseSelectionListenerAction;

public class BasicOpenInEditorAction extends BaseSelectionListenerAction {

	private EObject element;

	public BasicOpenInEditorAction() {
		super("&Open"); //$NON-NLS-1$
	}

	/** Enabled for one selected model element that has an editor. */
	@Override
	public boolean updateSelection(IStructuredSelection selection) {
		element = null;
		if (selection != null && selection.size() == 1) {
			Object object = AdapterFactoryEditingDomain.unwrap(selection.getFirstElement());
			if (object instanceof EObject && EcoreUIUtil.getDefaultEditor((EObject) object) != null) {
				element = (EObject) object;
			}
		}
		return element != null;
	}

	@Override
	public void run() {
		if (element == null) {
			return;
		}
		IEditorDescriptor descriptor = EcoreUIUtil.getDefaultEditor(element);
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		if (descriptor != null && page != null) {
			try {
				page.openEditor(EcoreUIUtil.createURIEditorInput(element), descriptor.getId());
			} catch (PartInitException ex) {
				PlatformLogUtil.logAsError(null, ex);
			}
		}
	}
}
