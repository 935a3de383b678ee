/*
 * Object action delegate that remembers the active part and selection and can open a form editor
 * on an EObject wrapped in a SubjectEditorInput.
 */
package com.calveria.ab.common.ui.forms.editors;

import com.calveria.eclipse.dialogs.forms.editors.SubjectEditorInput;

import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;

public class OpenFormEditorAction
implements IObjectActionDelegate
{
	protected IWorkbenchPart targetPart;
	protected ISelection selection;
	
	@Override
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		this.targetPart = targetPart;
	}
	
	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		this.selection = selection;
	}

	@Override
	public void run(IAction action) {
		if (selection instanceof StructuredSelection) {
			StructuredSelection structSel = (StructuredSelection) selection;

			for (Object o : structSel.toList()) {
			}
		}
	}
	
	protected void openFormEditor(EObject subject, String editorId) {
		String name = subject.toString();
		// The subject's toString supplies the name and, after the prefix "Form editor on ", the
		// input's second text.
		SubjectEditorInput input = new SubjectEditorInput(subject, name, "Form editor on " + name);
		// Requires setActivePart to have run; the part's IUndoContext adapter, null if it has
		// none, is stored under the UNDO_CONTEXT key.
		input.setParameter(EMFFormEditor.UNDO_CONTEXT, targetPart.getAdapter(IUndoContext.class));
		try {
			// A PartInitException from opening the editor is printed, not rethrown.
			targetPart.getSite().getPage().openEditor(input, editorId);
		} catch (PartInitException e) {
			e.printStackTrace();
		}
	}

}
