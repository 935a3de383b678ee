/*
 * Overview page for record data types, laid out like the range page: a two-column body with
 * general information, comments and internal sections on the left, and the record element list
 * plus AUTOSAR documentation on the right. Page refreshes and message updates are passed on to the
 * record element section after the superclass call.
 */
package com.calveria.ab.aat.ui.editors.swcomponenttemplate.datatype.pages;

import com.calveria.ab.aat.ui.editors.swcomponenttemplate.datatype.sections.RecordElementSection;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.ui.editors.pages.OverviewPage;
import com.calveria.ab.common.ui.editors.sections.AutosarDocumentationSection;
import com.calveria.ab.common.ui.editors.sections.CommentsSection;
import com.calveria.ab.common.ui.editors.sections.GeneralInformationSection;
import com.calveria.ab.common.ui.editors.sections.InternalSection;

import java.util.Map;
import java.util.Set;

import org.artop.ecl.emf.editors.forms.layouts.LayoutFactory;
import org.artop.ecl.emf.ui.forms.messages.IFormMessage;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.IMessageManager;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.TableWrapData;

public class RecordTypeOverviewPage extends OverviewPage {

	private RecordElementSection recordElementSection;
	/**
	 * Kept only to be handed to the record element section; the constructor asserts it is
	 * non-null.
	 */
	private IApiHolderAUTOSAR apiHolder;

	public RecordTypeOverviewPage(FormEditor editor,
			IApiHolderAUTOSAR apiHolder) {
		super(editor);
		Assert.isNotNull(apiHolder);
		this.apiHolder = apiHolder;
	}

	@Override
	protected void doCreateFormContent(IManagedForm managedForm) {
		Composite body = managedForm.getForm().getBody();
		body.setLayout(LayoutFactory.createFormBodyTableWrapLayout(true, 2));
		FormToolkit toolkit = managedForm.getToolkit();

		// The left pane is created first, so it fills the first column of the body layout; each
		// pane stacks its sections in a single column in the order they are created.
		Composite leftPane = toolkit.createComposite(body);
		leftPane.setLayoutData(new TableWrapData(TableWrapData.FILL_GRAB));
		leftPane.setLayout(LayoutFactory.createFormPaneTableWrapLayout(false, 1));
		generalInformationSection = new GeneralInformationSection(this, pageInput);
		generalInformationSection.createContent(managedForm, leftPane);
		commentsSection = new CommentsSection(this, pageInput);
		commentsSection.createContent(managedForm, leftPane);
		internalSection = new InternalSection(this, pageInput);
		internalSection.createContent(managedForm, leftPane);
		
		Composite rightPane = toolkit.createComposite(body);
		rightPane.setLayoutData(new TableWrapData(TableWrapData.FILL_GRAB));
		rightPane.setLayout(LayoutFactory.createFormPaneTableWrapLayout(false, 1));
		// The record element section receives the API holder and checks it for null again in its
		// own constructor.
		recordElementSection = new RecordElementSection(this, pageInput,
				apiHolder);
		recordElementSection.createContent(managedForm, rightPane);
		autosarDocumentationSection = new AutosarDocumentationSection(this, pageInput);
		autosarDocumentationSection.createContent(managedForm, rightPane);
	}

	@Override
	protected void doRefreshPage() {
		super.doRefreshPage();
		// recordElementSection is only set in doCreateFormContent, so a refresh before the form
		// content exists skips it.
		if (recordElementSection != null) {
			recordElementSection.refreshSection();
		}
	}
	
	@Override
	protected void doRefreshMessages(IMessageManager messageManager, Map<EStructuralFeature, Set<IFormMessage>> messages) {
		super.doRefreshMessages(messageManager, messages);
		// The feature-keyed message map goes unchanged to the section, after the superclass call
		// has run.
		if (recordElementSection != null) {
			recordElementSection.refreshMessages(messageManager, messages);
		}
	}
}
