/*
 * Builds and drives the connectors page of an ECU instance editor. It shows a list of the
 * instance's communication connectors, an editing area for the selected connector (channel,
 * controller, NM and TP addresses, and its own list of ports), and an editing area for the
 * selected port. createPageFields builds every field once. refreshFields copies the model into the
 * fields, and updateModel writes one changed field back into the selected connector or port. A
 * selection change in either list triggers a full editor refresh, so everything shown always
 * follows the current selections.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.system.fibex.fibexcore.coretopology;

import autosar3x.system.fibex.fibex4flexray.flexraytopology.FlexRayCommunicationConnector;
import autosar3x.system.fibex.fibex4flexray.flexraytopology.FlexrayCluster;
import autosar3x.system.fibex.fibex4flexray.flexraytopology.FlexrayCommunicationController;
import autosar3x.system.fibex.fibexcore.corecommunication.communicationDirectionType;
import autosar3x.system.fibex.fibexcore.coretopology.CommConnectorPort;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationController;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.fields.HyperlinkToEditorLabel;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.extendedapi.system.CommConnectorPort_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.CommunicationConnector_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.EcuInstance_ExtendedApi;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.ARObjectFormEditorPage;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditor;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditorBasicSections;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.MultiPageCompositeField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.TextWithRadixChooserField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Both type parameters are EcuInstance because the page edits the editor's own subject rather than
 * a separate child object.
 */
public class EcuInstanceFormEditorConnectorsPage extends ARObjectFormEditorPage<EcuInstance,EcuInstance> {
	protected ListField<CommunicationConnector> connectorsListField;
	protected ListFieldStandardActions<CommunicationConnector> connectorsListAction;

	protected SectionField connectorPropertiesSection;
	protected MultiPageCompositeField connectorMultipage;
	protected IdentifiableFormEditorBasicSections<EcuInstance,CommunicationConnector> connectorsBasicSections;
	protected ChoiceField<PhysicalChannel> physicalChannelField;
	protected HyperlinkToEditorLabel physicalChannelFieldHref;
	protected ChoiceField<CommunicationController> comControllerField;
	protected HyperlinkToEditorLabel comControllerFieldHref;
	protected TextField nmAddressField;
	protected TextField tpAddressField;

	protected ListField<CommConnectorPort> ecuCommunicationPortListField;
	protected ListFieldStandardActions<CommConnectorPort> ecuCommunicationPortListAction;
	protected MultiPageCompositeField ecuCommunicationMultipage;
	/**
	 * Section holding the general information and direction of the selected port, shown only while
	 * a port is selected.
	 */
	protected SectionField SelectedecuCommunicationSectionField;
	protected IdentifiableFormEditorBasicSections<EcuInstance,CommConnectorPort> ecuCommunicationBasicSections;
	ChoiceField<communicationDirectionType> ecuCommunicationDirection;

	@Override
	public DialogToolkit getDialogToolkit() {
		return getEditor().getDialogToolkit();
	}

	public EcuInstanceFormEditorConnectorsPage(EcuInstanceFormEditor editor) {
		super(editor);
	}

	@Override
	public EcuInstance getPageSubject() {
		return getEditorSubject();
	}

	@Override
	public void setPageSubject(EcuInstance newSubject) {
	}

	/**
	 * Create the fields within this page
	 * @return the top field in the page.
	 */
	protected CompositeField createPageFields() {
		connectorsListField = new ListField<CommunicationConnector>("") {
			@Override
			public String getText(CommunicationConnector element) {
				return PrintService.instance.print(element);
			}
			@Override
			public boolean grabVerticalSpace() {
				return false;
			}
		};
		connectorsListField.setActionExecuter(getEditor());

		SectionField connectiorSection = new SectionField("Connectors",connectorsListField);
		connectiorSection.setDescription(getEditor().getAutosarDocumentation(EcuInstance.class,"connectors")); //$NON-NLS-1$
		connectiorSection.setCollapsable(false);
		
		connectorsListAction = new ListFieldStandardActions<CommunicationConnector>(connectorsListField) {
			@Override
			public void execNew() {
				String defaultConnectorType = "Communication Connector";
				// A null result from the dialog means no connector was produced, so the model list
				// is left untouched.
				CommunicationConnector element = CommunicationConnector_ExtendedApi.newCommunicationConnectorDialog(defaultConnectorType, getEditorSubject(), getDialogToolkit());
				if (element == null) {
					return;
				}
				// The new connector goes straight into the model list and is then selected, so the
				// next refresh shows its properties.
				getSubject().getConnectors().add(newInsertionIndex(),element);
				list.setSelection(element);
			}
			@Override
			public void execMove(int direction) {
				// With multiple selection only the first selected connector is moved.
				CommunicationConnector selection = null;
				if (list.isMultiple()) {
					selection = list.getSelections().get(0);
				} else {
					selection = list.getSelection();
				}
				// The index is taken from the list field's value, which refreshFields sets to the
				// model's connector list, so it is also the model index; e.g. i=2 with direction
				// -1 removes from 2 and reinserts at 1.
				int i=list.getValue().indexOf(selection);
				int j=i+direction;
				CommunicationConnector iController=getSubject().getConnectors().remove(i);
				getSubject().getConnectors().add(j,iController);
				updateActions();
			}
			@Override
			public void execRemove() {
				if (list.isMultiple()) {
					getSubject().getConnectors().removeAll(list.getSelections());
				} else {
					// In single selection the connector is removed by its index, found the same
					// way as in execMove.
					getSubject().getConnectors().remove(list.getValue().indexOf(list.getSelection()));
				}
				updateActions();
			}
			@Override
			public boolean canDuplicate() {
				return false;
			}
		};
		connectorsListAction.addNewButton().addRemoveButton().addUpDownButtons().addDoubleClickAction();
		connectorsBasicSections = new IdentifiableFormEditorBasicSections<EcuInstance, CommunicationConnector>(getEditor()) {
			@Override
			protected EcuInstance getSubject() {
				// Returns null; the basic sections reach the connector only through
				// getIdentifiableSubject, which follows the list selection.
				return null;
			}
			@Override
			public CommunicationConnector getIdentifiableSubject() {
				return connectorsListField.getSelection();
			}
		};

		physicalChannelField = new ChoiceField<PhysicalChannel>("PhysicalChannel") {
			@Override
			public String getText(PhysicalChannel element) {
				return PrintService.instance.print(element);
			}
		};
		// The hyperlink label replaces the plain field label; refreshFields points it at the
		// chosen channel so it can open that channel's editor.
		physicalChannelFieldHref = new HyperlinkToEditorLabel(getEditor().getSite().getPage());
		physicalChannelField.setFieldLabel(physicalChannelFieldHref);
		getEditor().installAutosarDocumentation(physicalChannelField,CommunicationConnector.class,"channel"); //$NON-NLS-1$
		
		comControllerField = new ChoiceField<CommunicationController>("CommController") {
			@Override
			public String getText(CommunicationController element) {
				return PrintService.instance.print(element);
			}
		};
		comControllerFieldHref = new HyperlinkToEditorLabel(getEditor().getSite().getPage());
		comControllerField.setFieldLabel(comControllerFieldHref);
		getEditor().installAutosarDocumentation(comControllerField,CommunicationConnector.class,"commController"); //$NON-NLS-1$

		SectionField connectionSection = new SectionField("Connection",physicalChannelField,comControllerField);
		
		// These radix fields are read and written as integers through setIntegerValue and
		// getIntegerValue.
		nmAddressField = new TextWithRadixChooserField("Nm Address");
		getEditor().installAutosarDocumentation(nmAddressField,CommunicationConnector.class,"nmAddress"); //$NON-NLS-1$
		tpAddressField = new TextWithRadixChooserField("Tp Address");
		getEditor().installAutosarDocumentation(tpAddressField,CommunicationConnector.class,"tpAddress"); //$NON-NLS-1$

		SectionField conntectorSettings = new SectionField("Connector",nmAddressField,tpAddressField);
		
		ecuCommunicationPortListField = new ListField<CommConnectorPort>("") {
			@Override
			public String getText(CommConnectorPort element) {
				return PrintService.instance.print(element);
			}
			@Override
			public boolean grabVerticalSpace() {
				return false;
			}
		};
		ecuCommunicationPortListField.setActionExecuter(getEditor());
		ecuCommunicationPortListAction = new ListFieldStandardActions<CommConnectorPort>(ecuCommunicationPortListField) {
			@Override
			public void execNew() {
				// New ports are added to the connector selected in the first list, whose port list
				// refreshFields showed in this field.
				CommunicationConnector connector = connectorsListField.getSelection();
				CommConnectorPort element = CommConnectorPort_ExtendedApi.newCommConnectorPortDialog(getDialogToolkit());
				if(element == null){ 
					return;
				}
				connector.getEcuCommPortInstances().add(newInsertionIndex(),element);
				list.setSelection(element);
			}
			@Override
			public void execMove(int direction) {
				// Same remove-and-reinsert move as for connectors, but applied to the selected
				// connector's port list.
				CommunicationConnector connector = connectorsListField.getSelection();
				CommConnectorPort selection = null;
				if (list.isMultiple()) {
					selection = list.getSelections().get(0);
				} else {
					selection = list.getSelection();
				}
				int i=list.getValue().indexOf(selection);
				int j=i+direction;
				CommConnectorPort iController=connector.getEcuCommPortInstances().remove(i);
				connector.getEcuCommPortInstances().add(j,iController);
				updateActions();
			}
			@Override
			public void execRemove() {
				CommunicationConnector connector = connectorsListField.getSelection();
				if (list.isMultiple()) {
					connector.getEcuCommPortInstances().removeAll(list.getSelections());
				} else {
					connector.getEcuCommPortInstances().remove(list.getValue().indexOf(list.getSelection()));
				}
				updateActions();
			}
			@Override
			public boolean canDuplicate() {
				return false;
			}
		};
		ecuCommunicationPortListAction.addNewButton().addRemoveButton().addUpDownButtons().addDoubleClickAction();
		// As with connectors, the subject is null and the port basic sections work on the port
		// selected in the port list.
		ecuCommunicationBasicSections = new IdentifiableFormEditorBasicSections<EcuInstance, CommConnectorPort>(getEditor()) {
			@Override
			protected EcuInstance getSubject() {
				return null;
			}
			@Override
			public CommConnectorPort getIdentifiableSubject() {
				return ecuCommunicationPortListField.getSelection();
			}
		};

		SectionField commConnectionPortSection = new SectionField(
				"EcuCommunicationPort",
				ecuCommunicationPortListField);
		commConnectionPortSection.setDescription(getEditor().getAutosarDocumentation(CommunicationConnector.class,"ecuCommPortInstances")); //$NON-NLS-1$

		SelectedecuCommunicationSectionField = new SectionField("Selected EcuCommunicationPort Properties");
		ecuCommunicationBasicSections.addGeneralInformationSection(SelectedecuCommunicationSectionField);
		// The direction choices are every constant of communicationDirectionType, with no initial
		// value.
		ecuCommunicationDirection = new ChoiceField<communicationDirectionType>("Direction", null, Arrays.asList(communicationDirectionType.values()));
		getEditor().installAutosarDocumentation(ecuCommunicationDirection,CommConnectorPort.class,"communicationDirection");
		SelectedecuCommunicationSectionField.addField(ecuCommunicationDirection);
		ecuCommunicationMultipage = new MultiPageCompositeField("multipage", SelectedecuCommunicationSectionField);
		// Starting with no page selected hides the port properties until refreshFields or
		// updateModel selects a port.
		ecuCommunicationMultipage.setSelection(null);

		CompositeField col1 = new CompositeField("col1", connectiorSection);

		connectorPropertiesSection = new SectionField("Connector Properties",connectionSection,conntectorSettings,commConnectionPortSection);
		connectorMultipage = new MultiPageCompositeField("Connector Properties",connectorPropertiesSection);
		// The connector properties stay hidden until a connector is selected.
		connectorMultipage.setSelection(null);
		CompositeField col2 = new CompositeField("col2", connectorMultipage, ecuCommunicationMultipage);


		// The cast gives access to basicSectionsUtility so the documentation section is added to
		// the first column, under the connector list.
		IdentifiableFormEditor ifEditor = (IdentifiableFormEditor)editor;
		ifEditor.basicSectionsUtility.addAutosarDocumentationSection(col1);

		// Builds the page as two columns: the connector list on the left and the connector and
		// port properties on the right.
		return new CompositeField("Connectors", col1, col2);
	}

	/**
	 * Collects every physical channel reachable from the subject's model, sorted. A FlexRay
	 * connector is offered only channels whose cluster is a FlexrayCluster, and any other
	 * connector is offered only the remaining channels. Channels the ECU is already on are then
	 * removed; e.g. channels A (FlexRay), B and C (not FlexRay) with the ECU on C give [A] for a
	 * FlexRay connector and [B] otherwise.
	 */
	protected List<PhysicalChannel> getPhysicalChannelValueRange() {
		List<PhysicalChannel> result = new ArrayList<PhysicalChannel>();
		CommunicationConnector connector = connectorsListField.getSelection();
		for(PhysicalChannel onePhysicalChannel : (List<PhysicalChannel>)(List) ARPackageUtil.getAllIdentifiablesSorted((EObject)getSubject(), PhysicalChannel.class) ) {
			if( connector instanceof FlexRayCommunicationConnector ) {
				if( onePhysicalChannel.getCommunicationCluster() instanceof FlexrayCluster ) {
					result.add(onePhysicalChannel);
				}
			} else if( !(onePhysicalChannel.getCommunicationCluster() instanceof FlexrayCluster) ) {
				result.add(onePhysicalChannel);
			}
		}

		// The removal is skipped when there is no page subject.
		if (getPageSubject() != null) {
			List<PhysicalChannel> physicalChannelsOn = EcuInstance_ExtendedApi.getPhysicalChannelsOn(getPageSubject());
			result.removeAll(physicalChannelsOn);
		}

		return result;
	}

	/**
	 * Offers only the ECU's own controllers, split the same way: FlexRay controllers for a FlexRay
	 * connector, all others otherwise.
	 */
	protected List<CommunicationController> getCommControllerValueRange() {
		List<CommunicationController> result = new ArrayList<CommunicationController>();
		CommunicationConnector connector = connectorsListField.getSelection();
		for(CommunicationController oneController : getSubject().getCommControllers() ) {
			if( connector instanceof FlexRayCommunicationConnector ) {
				if( oneController instanceof FlexrayCommunicationController ) {
					result.add(oneController);
				}
			} else if( !(oneController instanceof FlexrayCommunicationController) ) {
				result.add(oneController);
			}
		}
		return result;
	}

	/**
	 * Fill all the fields with the loaded data.
	 */
	protected void refreshFields() {
		// The list value is set first so the selection read next reflects the current model.
		connectorsListField.setValue(getSubject().getConnectors());
		CommunicationConnector connector = connectorsListField.getSelection();
		// With no selected connector, both property areas are hidden and no connector field is
		// filled.
		if (connector == null) {
			connectorMultipage.setSelection(null);
			ecuCommunicationMultipage.setSelection(null);
			return;
		}
		connectorMultipage.setSelection(connectorPropertiesSection);

		connectorsBasicSections.refreshFields();
		physicalChannelField.setEnabled(true);
		// The value range depends on the selected connector's type, so it is rebuilt on every
		// refresh.
		physicalChannelField.setValueRange(getPhysicalChannelValueRange());
		physicalChannelField.setValue(connector.getChannel());
		// The hyperlink target follows the value the field actually holds after the range and
		// value were set.
		physicalChannelFieldHref.setTarget((EObject)physicalChannelField.getValue());
		comControllerField.setEnabled(true);
		comControllerField.setValue(connector.getCommController());
		comControllerField.setValueRange(getCommControllerValueRange());
		comControllerFieldHref.setTarget((EObject)comControllerField.getValue());
		nmAddressField.setEnabled(true);
		nmAddressField.setIntegerValue(connector.getNmAddress());
		tpAddressField.setEnabled(true);
		tpAddressField.setIntegerValue(connector.getTpAddress());

		ecuCommunicationPortListField.setEnabled(true);
		// The port list shows the selected connector's own ports, which the port actions then edit
		// in place.
		ecuCommunicationPortListField.setValue(connector.getEcuCommPortInstances());
		ecuCommunicationBasicSections.refreshFields();
		// The direction field shows the selected port's direction, or is cleared when no port is
		// selected.
		if( ecuCommunicationPortListField.getSelection() != null ) {
			ecuCommunicationDirection.setValue(ecuCommunicationPortListField.getSelection().getCommunicationDirection());
		} else {
			ecuCommunicationDirection.setValue(null);
		}
	}

	/**
	 * Update the model from the basic fields. 
	 * @param field the concerned field
	 * @return <code>true</code> if field has been manage
	 */
	protected boolean updateModel(IField field) {
		// A new connector selection changes no model value, so the whole editor is refreshed to
		// redisplay the page for that connector and false is returned.
		if (field == connectorsListField) {
			((EcuInstanceFormEditor)getEditor()).doRefreshFields();
			return false;
		} else if (connectorsBasicSections.updateModel(field)) {
			return true;
		} 
		// Every remaining connector field writes into the connector selected in the list, the one
		// refreshFields filled them from.
		CommunicationConnector connector = connectorsListField.getSelection();
		if (field == physicalChannelField) {
			connector.setChannel(physicalChannelField.getValue());
			return true;
		} else if (field == comControllerField) {
			connector.setCommController(comControllerField.getValue());
			return true;
		} else if (field == nmAddressField) {
			connector.setNmAddress(nmAddressField.getIntegerValue());
			return true;
		} else if (field == tpAddressField) {
			connector.setTpAddress(tpAddressField.getIntegerValue());
			return true;
		} else if (field == ecuCommunicationPortListField) {
			((EcuInstanceFormEditor)getEditor()).doRefreshFields();

			// The port properties area is shown only while a port is selected, matching what the
			// refresh just displayed.
			if( ecuCommunicationPortListField.getSelection() == null) {
				ecuCommunicationMultipage.setSelection(null);
			} else {
				ecuCommunicationMultipage.setSelection(SelectedecuCommunicationSectionField);
			}
			return true;
		} else if (ecuCommunicationBasicSections.updateModel(field)) {
			return true;
		} else if( (field == ecuCommunicationDirection) && (ecuCommunicationPortListField.getSelection() != null) ) {
			ecuCommunicationPortListField.getSelection().setCommunicationDirection(ecuCommunicationDirection.getValue());
			return true;
		}
		// Fields not handled here return false.
		return false;
	}
}
