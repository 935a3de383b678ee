/*
 * Builds the overview page for a data access point. The left pane holds the general information,
 * comments and internal sections. The right pane holds one type-specific information section, then
 * the AUTOSAR documentation section. The constructor fetches the four data access APIs from the
 * software component template holder once, and doCreateFormContent asks them about the page input
 * to choose the section class. That section is kept in a field of this page, so both the page
 * refresh and the message refresh pass on to it after the inherited behaviour has run.
 */
package com.calveria.ab.aat.ui.editors.swcomponenttemplate.internalbehavior.dataelements.pages;

import com.calveria.ab.aat.ui.editors.swcomponenttemplate.internalbehavior.dataelements.sections.DataReadAccessInformationSection;
import com.calveria.ab.aat.ui.editors.swcomponenttemplate.internalbehavior.dataelements.sections.DataReceivePointInformationSection;
import com.calveria.ab.aat.ui.editors.swcomponenttemplate.internalbehavior.dataelements.sections.DataSendPointInformationSection;
import com.calveria.ab.aat.ui.editors.swcomponenttemplate.internalbehavior.dataelements.sections.DataWriteAccessInformationSection;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.IApiDataReadAccess;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.IApiDataReceivePoint;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.IApiDataSendPoint;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.IApiDataWriteAccess;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderSwComponentTemplate;
import com.calveria.ab.common.ui.editors.pages.OverviewPage;
import com.calveria.ab.common.ui.editors.sections.AutosarDocumentationSection;
import com.calveria.ab.common.ui.editors.sections.CommentsSection;
import com.calveria.ab.common.ui.editors.sections.GeneralInformationSection;
import com.calveria.ab.common.ui.editors.sections.InternalSection;
import com.calveria.commons.emf.ui.forms.generic.sections.GenericPropertiesSection;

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

/**
 * Overview page for the data access point form editor.
 *
 */
public class DataAccessPointOverviewPage extends OverviewPage {

	/** API Holder. */
	private IApiHolderAUTOSAR apiHolder;
	
	/** Information section. */
	private GenericPropertiesSection informationSection;
	
	/** API for data read access. */
	private IApiDataReadAccess apiDataReadAccess;

	/** API for data receive point. */
	private IApiDataReceivePoint apiDataReceivePoint;
	
	/** API for data send point. */
	private IApiDataSendPoint apiDataSendPoint;

	/** API for data write access. */
	private IApiDataWriteAccess apiDataWriteAccess;

	/**
	 * Constructor.
	 * @param editor
	 *            the editor.
	 * @param apiHolder
	 *            the API context.
	 */
	public DataAccessPointOverviewPage(FormEditor editor, IApiHolderAUTOSAR apiHolder) {
		super(editor);
		// A null holder fails here with an assertion error, before the lookup on the next lines
		// would hit it.
		Assert.isNotNull(apiHolder);
		this.apiHolder = apiHolder;
		// The four type APIs are read once and kept, so content creation only has to ask each of
		// them whether the input is of its type.
		IApiHolderSwComponentTemplate apiHolderSw = apiHolder.getApiHolderSwComponentTemplate();
		this.apiDataReadAccess = apiHolderSw.getApiDataReadAccess();
		this.apiDataReceivePoint = apiHolderSw.getApiDataReceivePoint();
		this.apiDataSendPoint = apiHolderSw.getApiDataSendPoint();
		this.apiDataWriteAccess = apiHolderSw.getApiDataWriteAccess();
	}
	
	@Override
	protected void doCreateFormContent(IManagedForm managedForm) {
		// Get the body.
		Composite body = managedForm.getForm().getBody();
		// The 2 matches the two panes created below, one per column.
		body.setLayout(LayoutFactory.createFormBodyTableWrapLayout(true, 2));
		FormToolkit toolkit = managedForm.getToolkit();
		
		// Create the left pane.
		Composite leftPane = toolkit.createComposite(body);
		// FILL_GRAB makes the pane fill its cell and take a share of spare width, so both columns
		// grow with the editor.
		leftPane.setLayoutData(new TableWrapData(TableWrapData.FILL_GRAB));
		leftPane.setLayout(LayoutFactory.createFormPaneTableWrapLayout(false, 1));
		// The general information section.
		generalInformationSection = new GeneralInformationSection(this, pageInput);
		generalInformationSection.createContent(managedForm, leftPane);
		// The comments section.
		commentsSection = new CommentsSection(this, pageInput);
		commentsSection.createContent(managedForm, leftPane);
		// The internal section.
		internalSection = new InternalSection(this, pageInput);
		internalSection.createContent(managedForm, leftPane);
		
		// Create the right pane.
		Composite rightPane = toolkit.createComposite(body);
		rightPane.setLayoutData(new TableWrapData(TableWrapData.FILL_GRAB));
		rightPane.setLayout(LayoutFactory.createFormPaneTableWrapLayout(false, 1));
		// The information section.
		if (apiDataReadAccess.isInstanceOfDataReadAccess(pageInput)) {
			informationSection = new DataReadAccessInformationSection(this, pageInput, apiHolder);
		} else if (apiDataReceivePoint.isInstanceOfDataReceivePoint(pageInput)) {
			informationSection = new DataReceivePointInformationSection(this, pageInput, apiHolder);
		} else if (apiDataSendPoint.isInstanceOfDataSendPoint(pageInput)) {
			informationSection = new DataSendPointInformationSection(this, pageInput, apiHolder);
		} else if (apiDataWriteAccess.isInstanceOfDataWriteAccess(pageInput)) {
			informationSection = new DataWriteAccessInformationSection(this, pageInput, apiHolder);
		}
		// Guarded because none of the branches above may have assigned a section.
		if (informationSection != null) {
			informationSection.createContent(managedForm, rightPane);
		}
		// The Autosar Documentation section.
		autosarDocumentationSection = new AutosarDocumentationSection(this, pageInput);
		autosarDocumentationSection.createContent(managedForm, rightPane);
	}
	
	@Override
	protected void doRefreshPage() {
		// The inherited refresh runs first. The type-specific section is refreshed here because
		// this class holds it. The null check covers an input that matched none of the four types,
		// and a refresh before any content was created.
		super.doRefreshPage();
		if (informationSection != null)
			informationSection.refreshSection();
	}
	
	@Override
	protected void doRefreshMessages(IMessageManager messageManager,
			Map<EStructuralFeature, Set<IFormMessage>> messages) {
		// Same order as the page refresh: the inherited handling runs first, then the same map of
		// messages, keyed by structural feature, is handed to the type-specific section.
		super.doRefreshMessages(messageManager, messages);
		if (informationSection != null)
			informationSection.refreshMessages(messageManager, messages);
	}
		
}
