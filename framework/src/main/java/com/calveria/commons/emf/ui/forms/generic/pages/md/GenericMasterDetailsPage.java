/*
 * Form page that hands its refreshing and its messages to its master-details block. Until a
 * subclass assigns masterDetailsBlock, page refreshes and message updates do nothing.
 */
package com.calveria.commons.emf.ui.forms.generic.pages.md;

import java.util.Map;
import java.util.Set;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.artop.ecl.emf.ui.forms.messages.IFormMessage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.ui.forms.IMessageManager;
import org.eclipse.ui.forms.editor.FormEditor;

/**
 * Form page made of a master-details block, which subclasses create in
 * {@link #doCreateFormContent(org.eclipse.ui.forms.IManagedForm)}.
 */
public abstract class GenericMasterDetailsPage extends AbstractFormPage {

	protected GenericMasterDetailsBlock masterDetailsBlock;

	public GenericMasterDetailsPage(FormEditor editor, String title) {
		super(editor, title);
	}

	@Override
	protected void doRefreshPage() {
		if (masterDetailsBlock != null) {
			masterDetailsBlock.refreshBlock();
		}
	}

	@Override
	protected void doRefreshMessages(IMessageManager messageManager, Map<EStructuralFeature, Set<IFormMessage>> messages) {
		// Messages are passed on unchanged, and the block replaces everything the manager showed
		// before.
		if (masterDetailsBlock != null) {
			masterDetailsBlock.refreshMessages(messageManager, messages);
		}
	}
}
