package com.calveria.ab.common.ui.editors.pages;

import java.util.Map;
import java.util.Set;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.artop.ecl.emf.ui.forms.messages.IFormMessage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.IMessageManager;
import org.eclipse.ui.forms.editor.FormEditor;

public class GenericBaseTypesPage extends AbstractFormPage {

	/**
	 * Assigned only in doCreateFormContent, so subclasses that override that method must assign it
	 * too.
	 */
	protected BaseTypesBlock baseTypesBlock;

	/**
	 * Constructs a new generic base types page associated with the specified editor.
	 * @param editor The owner form editor.
	 * @param title The page title.
	 */
	public GenericBaseTypesPage(FormEditor editor, String title) {
		super(editor, title);
	}

	/**
	 * {@inheritDoc}
	 * @see org.artop.ecl.emf.editors.forms.pages.AbstractFormPage#doRefreshPage()
	 */
	@Override
	protected void doRefreshPage() {
		// There is no null check here, so this must not run before doCreateFormContent has
		// assigned baseTypesBlock.
		baseTypesBlock.refreshBlock();
	}

	/**
	 * {@inheritDoc}
	 * @see org.artop.ecl.emf.editors.forms.pages.AbstractFormPage#doRefreshMessages(IMessageManager,Map)
	 */
	@Override
	protected void doRefreshMessages(IMessageManager messageManager, Map<EStructuralFeature, Set<IFormMessage>> messages) {
		// Same precondition as doRefreshPage.
		baseTypesBlock.refreshMessages(messageManager, messages);
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see
	 * org.artop.ecl.emf.editors.forms.pages.AbstractFormPage#doCreateFormContent
	 *      (org.eclipse.ui.forms.IManagedForm)
	 */
	@Override
	protected void doCreateFormContent(IManagedForm managedForm) {
		baseTypesBlock = new BaseTypesBlock(this);
		baseTypesBlock.createContent(managedForm);
	}

}
