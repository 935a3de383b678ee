/*
 * Overview page for range data types that lays out form sections over the page input in two
 * columns: general information, comments and internal data on the left, and the range limits with
 * AUTOSAR documentation on the right. The range section is kept in its own field so that the
 * page's refresh and message hooks can pass work on to it after the inherited handling of the
 * other sections.
 */
package com.calveria.ab.aat.ui.editors.swcomponenttemplate.datatype.pages;

import com.calveria.ab.aat.ui.editors.swcomponenttemplate.datatype.sections.RangeSection;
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

public class RangeDataTypeOverviewPage extends OverviewPage {

	/**
	 * API holder passed on to the range section; the constructor asserts it is non-null, so a
	 * missing holder fails when the page is built rather than when content is created.
	 */
	private IApiHolderAUTOSAR apiHolder;
	private RangeSection rangeSection;

	public RangeDataTypeOverviewPage(FormEditor editor, IApiHolderAUTOSAR apiHolder) {
		super(editor);
		Assert.isNotNull(apiHolder);
		this.apiHolder = apiHolder;
	}

	@Override
	protected void doCreateFormContent(IManagedForm managedForm) {
		// The body gets a two-column layout, so the two panes created below become its left and
		// right columns in the order they are created.
		Composite body = managedForm.getForm().getBody();
		body.setLayout(LayoutFactory.createFormBodyTableWrapLayout(true, 2));
		FormToolkit toolkit = managedForm.getToolkit();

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
		// The range section needs the API holder to check whether the page input is a range before
		// it creates any fields.
		rangeSection = new RangeSection(this, pageInput,apiHolder);
		rangeSection.createContent(managedForm, rightPane);
		autosarDocumentationSection = new AutosarDocumentationSection(this, pageInput);
		autosarDocumentationSection.createContent(managedForm, rightPane);
	}

	@Override
	protected void doRefreshPage() {
		super.doRefreshPage();
		// rangeSection stays null until doCreateFormContent runs, so a refresh before the content
		// exists only does the inherited work.
		if (rangeSection != null) {
			rangeSection.refreshSection();
		}
	}
	
	@Override
	protected void doRefreshMessages(IMessageManager messageManager, Map<EStructuralFeature, Set<IFormMessage>> messages) {
		super.doRefreshMessages(messageManager, messages);
		// Same guard as in doRefreshPage: messages reach the range section only once it has been
		// created.
		if (rangeSection != null) {
			rangeSection.refreshMessages(messageManager, messages);
		}
	}
}
