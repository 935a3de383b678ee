/*
 * Edits one IPduTriggering in a multi-page form, showing the triggered IPdu's settings, its
 * PduToFrameMapping, its references, its signal mappings and its receiver and transmitter ports on
 * the overview page. The overview fields are built in addOverviewSections, filled from the model
 * in refreshFieldsOverview and written back in updateModelOverview, where each field is matched by
 * identity. When the IPdu is a SignalIPdu, the editor also adds a Timing page and a Transmission
 * Mode page. Both pages read and write the same IPduTiming of that SignalIPdu. The boolean flag
 * records whether those pages are present, so that addOrRemovePages can add or drop them when the
 * IPdu kind changes.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.system.fibex.fibexcore.corecommunication;

import autosar3x.genericstructure.commonpatterns.enumerations.ByteOrderEnum;
import autosar3x.system.fibex.fibex4lin.lintopology.LinCluster;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.IPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduPort;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.PduToFrameMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.communicationDirectionType;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.util.Autosar3xPackage;

import com.calveria.ab.common.ui.dialogs.fields.HyperlinkToEditorLabel;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common.ui.docview.HelpManager;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.extendedapi.system.IPduTriggering_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.ISignalToIPduMapping_ExtendedApi;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditor;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.TextWithRadixChooserField;
import com.calveria.eclipse.dialogs.forms.editors.FormEditorPage;

import java.util.Collections;
import java.util.List;

import org.eclipse.ui.PartInitException;

/**
 * The IPduTriggering being edited is the editor subject. Most methods reach the IPdu, frame
 * mapping and ports through getSubject().
 */
public class IPduTriggeringFormEditor extends IdentifiableFormEditor<IPduTriggering> {
	/**
	 * Timing-tab helper. It stays null when the triggering's channel belongs to a LinCluster, so
	 * every use checks it for null first.
	 */
	protected IPduTimingFormEditorTimingPage<IPduTriggering> timingPage;

	/**
	 * Transmission-mode helper. It is created whenever the SignalIPdu pages are built, so the code
	 * that runs with those pages present uses it without a null check.
	 */
	protected IPduTimingFormEditorTransmissionModePage<IPduTriggering> transmissionModePage;

	/**
	 * The header reads "IPduTriggering <shortName> on <pdu>", using the fully qualified name of
	 * the mapping's pdu. When no PduToFrameMapping is found, "?" is used in its place, and with no
	 * subject the header is empty.
	 */
	@Override
	protected String getHeaderElementText() {
		String pdu = getReferencedPduToFrameMapping() != null ? IdentifiableUtil30.getFullyQualifiedName(getReferencedPduToFrameMapping().getPdu())
				: "?";
		return getSubject() == null ? "" : "IPduTriggering " + getSubject().getShortName() + " on " + pdu; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Form pages that wrap the two helpers. Their getIndex() values are used to remove them again.
	 */
	protected FormEditorPage timingFormEditorPage = null;

	protected FormEditorPage transmissionModeFormEditorPage = null;

	/**
	 * Tracks whether the SignalIPdu pages are currently added to the editor, so that they are
	 * never added or removed twice.
	 */
	protected boolean hasSignalIPduTimingAndTransmissionModePages = false;

	protected ChoiceField<IPdu> iPdu;

	protected TextField pduToFrameMapping;

	protected TextField physicalChannel;

	protected HyperlinkToEditorLabel pduToFrameMappingHref;

	protected HyperlinkToEditorLabel iPduHref;

	protected HyperlinkToEditorLabel physicalChannelHref;

	protected TextWithRadixChooserField unusedBitPattern;

	protected TextWithRadixChooserField length;

	/**
	 * Lists the SignalIPdu's signal mappings. It is disabled and emptied when the IPdu is not a
	 * SignalIPdu.
	 */
	ListField<ISignalToIPduMapping> signalsToIPduMapping;

	protected TextWithRadixChooserField startPosition;

	protected TextWithRadixChooserField updateIndicationBitPosition;

	protected ChoiceField<ByteOrderEnum> packingByteOrder;

	/**
	 * Receiver ports (direction IN) and transmitter ports (direction OUT). The model stores both
	 * together in the subject's single IPduPorts list.
	 */
	ListField<IPduPort> fIPduPortsIn;

	ListField<IPduPort> fIPduPortsOut;

	/**
	 * Adds the Timing and Transmission Mode pages when the editor opens, but only if the
	 * triggering's IPdu is a SignalIPdu.
	 */
	@Override
	protected void addMorePages() throws PartInitException {
		IPduTriggering iPduTriggering = getSubject();
		if ((iPduTriggering != null) && (iPduTriggering.getIPdu() instanceof SignalIPdu)) {
			addSignalIPduTimingAndTransmissionModePages();
		}
	}

	/**
	 * Builds the SignalIPdu helper pages and their form pages without adding them to the editor.
	 * The caller decides where they are placed.
	 */
	private void createSignalIPduTimingAndTransmissionModePages() {
		// Timing Tab
		// Do not create Timing page for LIN Cluster
		if (!(getSubject().getPhysicalChannel().getCommunicationCluster() instanceof LinCluster)) {
			// Both page helpers read the current IPdu each time they are used, so they keep
			// working after the IPdu is switched. While the IPdu is not a SignalIPdu, they return
			// null and ignore writes.
			timingPage = new IPduTimingFormEditorTimingPage<IPduTriggering>(this) {
				@Override
				public IPduTiming getPageSubject() {
					if (getEditorSubject().getIPdu() instanceof SignalIPdu) {
						return ((SignalIPdu) (getEditorSubject().getIPdu())).getIPduTimingSpecification();
					} else {
						return null;
					}
				}

				@Override
				public void setPageSubject(IPduTiming newSubject) {
					if (getEditorSubject().getIPdu() instanceof SignalIPdu) {
						((SignalIPdu) (getEditorSubject().getIPdu())).setIPduTimingSpecification(newSubject);
					}
				}
			};
		}

		// if timingPage exists, create its form page
		if (timingPage != null) {
			// "timing" is the page id that refreshFields matches to route refreshes to this
			// helper.
			timingFormEditorPage = new FormEditorPage(this, "timing", //$NON-NLS-1$
					timingPage.createPageFields());
		}

		// Transmission Mode Tab
		transmissionModePage = new IPduTimingFormEditorTransmissionModePage<IPduTriggering>(this) {
			@Override
			public IPduTiming getPageSubject() {
				if (getEditorSubject().getIPdu() instanceof SignalIPdu) {
					return ((SignalIPdu) (getEditorSubject().getIPdu())).getIPduTimingSpecification();
				} else {
					return null;
				}
			}

			@Override
			public void setPageSubject(IPduTiming newSubject) {
				if (getEditorSubject().getIPdu() instanceof SignalIPdu) {
					((SignalIPdu) (getEditorSubject().getIPdu())).setIPduTimingSpecification(newSubject);
				}
			}

			@Override
			protected List<ISignalToIPduMapping> getSignalToPduMappings() {
				if (getEditorSubject().getIPdu() instanceof SignalIPdu) {
					return ((SignalIPdu) (getEditorSubject().getIPdu())).getSignalToPduMappings();
				} else {
					return null;
				}
			}
		};

		// the transmission mode form page is always created, even if there
		// are no fields to show (to let user choose what transmission mode is used)
		transmissionModeFormEditorPage = new FormEditorPage(this, "transmissionMode", //$NON-NLS-1$
				transmissionModePage.createPageFields());
	}

	/**
	 * Each page index is read just before that page is removed. The second lookup therefore sees
	 * the positions after the first removal.
	 */
	private void removeSignalIPduTimingAndTransmissionModePages() {
		// remove existing timing form page
		if (timingFormEditorPage != null) {
			removePage(timingFormEditorPage.getIndex());
		}
		// remove existing transmission mode form page
		removePage(transmissionModeFormEditorPage.getIndex());

		hasSignalIPduTimingAndTransmissionModePages = false;
	}

	/**
	 * Position 0 is the overview page. The timing page, when it exists, goes at 1 and transmission
	 * mode at 2. Otherwise transmission mode takes position 1.
	 */
	private void addSignalIPduTimingAndTransmissionModePages() throws PartInitException {
		createSignalIPduTimingAndTransmissionModePages();

		// if timingFormPage has been created
		if (timingFormEditorPage != null) {
			// add in the second position (after overview) timing form page
			addPage(1, timingFormEditorPage);
			// add in the third position (after timing) transmission mode form page
			addPage(2, transmissionModeFormEditorPage);
		} else {
			// add in the second position (after overview) transmission mode form page
			addPage(1, transmissionModeFormEditorPage);
		}

		hasSignalIPduTimingAndTransmissionModePages = true;

	}

	/**
	 * Keeps the pages in step with the IPdu kind. It adds the pages when the IPdu is now a
	 * SignalIPdu and they are absent, and removes them when it is not and they are present. A
	 * PartInitException while adding leaves the flag false, because it is set only after both
	 * addPage calls.
	 */
	protected void addOrRemovePages() {
		IPduTriggering iPduTriggering = getSubject();

		if (iPduTriggering != null) {
			if (iPduTriggering.getIPdu() instanceof SignalIPdu) {
				if (!hasSignalIPduTimingAndTransmissionModePages) {
					try {
						addSignalIPduTimingAndTransmissionModePages();
					} catch (PartInitException pie) {
						// ignored
					}
				}
			} else {
				if (hasSignalIPduTimingAndTransmissionModePages) {
					removeSignalIPduTimingAndTransmissionModePages();
				}
			}
		}
	}

	/**
	 * Routes a refresh by page id: the overview fields, the timing helper or the transmission-mode
	 * helper. The SignalIPdu pages are refreshed only while the IPdu is a SignalIPdu.
	 */
	@Override
	protected void refreshFields(FormEditorPage page) {
		super.refreshFields(page);

		if ("overviewPage".equals(page.getId())) { //$NON-NLS-1$
			refreshFieldsOverview();
		}

		IPduTriggering iPduTriggering =  getSubject();
		if ((iPduTriggering != null) && (iPduTriggering.getIPdu() instanceof SignalIPdu)) {
			if ("timing".equals(page.getId())) { //$NON-NLS-1$
				if (timingPage != null) {
					timingPage.refreshFields();
				}
			}
			if ("transmissionMode".equals(page.getId())) { //$NON-NLS-1$
				transmissionModePage.refreshFields();
			}
		}
		"advancedPage".equals(page.getId()); //$NON-NLS-1$
	}

	/**
	 * Offers the changed field to each handler in turn: the superclass, the overview, then the
	 * timing and transmission-mode helpers. The first one that claims the field stops the chain,
	 * and false means no handler owns it.
	 */
	@Override
	protected boolean updateModel(IField field) {
		if (super.updateModel(field)) {
			return true;
		}

		if (updateModelOverview(field)) {
			return true;
		}

		IPduTriggering iPduTriggering =  getSubject();
		if ((iPduTriggering != null) && (iPduTriggering.getIPdu() instanceof SignalIPdu)) {
			if (timingPage != null) {
				if (timingPage.updateModel(field)) {
					return true;
				}
			}
			if (transmissionModePage.updateModel(field)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Builds the overview in two columns. Column 1 holds the common IPdu settings, the
	 * frame-mapping settings and the references. Column 2 holds the signal mappings and the port
	 * lists.
	 */
	@Override
	protected void addOverviewSections() {
		super.addOverviewSections();

		// "Common Setting" section
		unusedBitPattern = new TextWithRadixChooserField("Unused Bit Pattern"); //$NON-NLS-1$
		// Unused bit pattern and length are shown here but stored on the triggered IPdu. Changing
		// them therefore affects every triggering of that IPdu.
		installAutosarDocumentation(unusedBitPattern, IPdu.class, "unusedBitPattern"); //$NON-NLS-1$

		length = new TextWithRadixChooserField("Length"); //$NON-NLS-1$
		installAutosarDocumentation(length, IPdu.class, "length"); //$NON-NLS-1$

		SectionField commonSetting = new SectionField("Common Setting", new IField[] { unusedBitPattern, length }); //$NON-NLS-1$
		commonSetting.setExpanded(true);
		addOverviewSectionInCol1(commonSetting);

		// "Pdu to Frame Setting" section
		packingByteOrder = new ChoiceField<ByteOrderEnum>("Packing Byte Order"); //$NON-NLS-1$
		packingByteOrder.setValueRange(ByteOrderEnum.VALUES);
		installAutosarDocumentation(packingByteOrder, PduToFrameMapping.class, "packingByteOrder"); //$NON-NLS-1$

		startPosition = new TextWithRadixChooserField("Start Position"); //$NON-NLS-1$
		installAutosarDocumentation(startPosition, PduToFrameMapping.class, "startPosition"); //$NON-NLS-1$


		// Marked optional, so it can be left empty. refreshFieldsOverview also sets it to null
		// when no frame mapping exists.
		updateIndicationBitPosition = new TextWithRadixChooserField("Update Indication Bit Position"); //$NON-NLS-1$
		updateIndicationBitPosition.setOptional(true);
		installAutosarDocumentation(updateIndicationBitPosition, PduToFrameMapping.class, "updateIndicationBitPosition"); //$NON-NLS-1$

		SectionField pduToFrameSetting = new SectionField("Pdu To Frame Setting", new IField[] { packingByteOrder, startPosition, //$NON-NLS-1$
				updateIndicationBitPosition });
		pduToFrameSetting.setCollapsable(true);
		addOverviewSectionInCol1(pduToFrameSetting);

		// "References" section
		pduToFrameMapping = new TextField("PduToFrameMapping"); //$NON-NLS-1$
		pduToFrameMapping.setReadOnly(true);
		pduToFrameMappingHref = new HyperlinkToEditorLabel(getEditorSite().getPage());
		pduToFrameMapping.setFieldLabel(pduToFrameMappingHref);

		// The only editable reference. The choice range is filled at refresh with every IPdu found
		// through ARPackageUtil.getAllElements.
		iPdu = new ChoiceField<IPdu>("IPdu") { //$NON-NLS-1$
					@Override
					public String getText(IPdu element) {
						return PrintService.instance.print(element);
					}
				};
		iPduHref = new HyperlinkToEditorLabel(getEditorSite().getPage());
		iPdu.setFieldLabel(iPduHref);
		installAutosarDocumentation(iPdu, IPduTriggering.class, "iPdu"); //$NON-NLS-1$

		physicalChannel = new TextField("PhysicalChannel"); //$NON-NLS-1$
		physicalChannel.setReadOnly(true);
		physicalChannelHref = new HyperlinkToEditorLabel(getEditorSite().getPage());
		physicalChannel.setFieldLabel(physicalChannelHref);

		SectionField references = new SectionField("References", new IField[] { pduToFrameMapping, iPdu, physicalChannel }); //$NON-NLS-1$
		addOverviewSectionInCol1(references);

		// "Mapping" Section
		signalsToIPduMapping = new ListField<ISignalToIPduMapping>("") { //$NON-NLS-1$
					@Override
					public String getText(ISignalToIPduMapping element) {
						if ((element.getSignal() != null) && (element.getSignal().getSystemSignal() != null)) {
							return element.getSignal().getSystemSignal().getShortName();
						} else {
							return "?"; //$NON-NLS-1$
						}
					}
				};
		signalsToIPduMapping.setNumLines(6);
		signalsToIPduMapping.setActionExecuter(this);
		new ListFieldStandardActions<ISignalToIPduMapping>(signalsToIPduMapping) {
			@Override
			public ISignalToIPduMapping newElement() {
				IPduTriggering iPduTriggering = getSubject();
				if (iPduTriggering != null) {
					// The cast assumes a SignalIPdu. refreshFieldsOverview disables this list for
					// any other IPdu kind.
					return ISignalToIPduMapping_ExtendedApi.createISignalToIPduMapping((SignalIPdu) iPduTriggering.getIPdu(), dialogUtil);
				} else {
					return null;
				}
			}
		}.addNewButton().addUpDownButtons().addRemoveButton().addDoubleClickAction();

		SectionField mapping = new SectionField("Mapping", new IField[] { signalsToIPduMapping }); //$NON-NLS-1$
		mapping.setExpanded(true);
		mapping.setDescription(HelpManager.getClassHelp(Autosar3xPackage.eINSTANCE.getEClass(ISignalToIPduMapping.class)));
		addOverviewSectionInCol2(mapping);

		// "IPdu Port" Sections
		// ///////////////////////

		// IPdu Ports In

		fIPduPortsIn = new ListField<IPduPort>("Receivers") { //$NON-NLS-1$
					@Override
					public String getText(IPduPort element) {
						return PrintService.instance.print(element);
					}
				};
		fIPduPortsIn.setActionExecuter(this);
		fIPduPortsIn.setNumLines(6);
		fIPduPortsIn.setMultiple(true);

		new ListFieldStandardActions<IPduPort>(fIPduPortsIn) {
			// Offers the IN candidates minus the ports already listed, and adds the user's choice
			// to the model. It then propagates the new ports to the related signal endpoints and
			// returns the chosen ports, or an empty list when there is no subject.
			public List<IPduPort> addElements() {
				IPduTriggering subject = getSubject();
				if (subject != null) {
					// Get IPduPorts that are not already referenced
					List<IPduPort> ipduPorts = IPduTriggering_ExtendedApi.getCandidateIPduPorts(subject, communicationDirectionType.IN);
					ipduPorts.removeAll(list.getValue());

					// Ask for user to choose IPduPorts
					List<IPduPort> result = dialogUtil.inputfrommlist(ipduPorts, "Insert Frame Ports receivers"); //$NON-NLS-1$

					// Add selected IPduPorts
					getSubject().getIPduPorts().addAll(result);

					// and Propagate all new signal relative endpoints
					IPduTriggering_ExtendedApi.propagatePortAdd(subject, result, communicationDirectionType.IN, true);

					// refresh tree
					refreshTree();

					return result;
				} else {
					return Collections.emptyList();
				}
			}

			// The Add button is enabled only if at least one IN candidate is not already a
			// receiver. For example, three candidates with three receivers gives false.
			public boolean canAdd() {
				IPduTriggering subject = getSubject();
				if (subject != null) {
					// Get candidate IPduPorts
					List<IPduPort> ipduPorts = IPduTriggering_ExtendedApi.getCandidateIPduPorts(subject, communicationDirectionType.IN);
					// remove IPduPort that are already taken
					ipduPorts.removeAll(IPduTriggering_ExtendedApi.getIPduPortReceivers(subject));
					return !ipduPorts.isEmpty();
				} else {
					return false;
				}
			}

			// Removes the selected ports from the model first, then propagates the removal for the
			// IN direction using the same selection.
			public void execRemove() {
				getSubject().getIPduPorts().removeAll(list.getSelections());

				// Propagate removal for the input direction
				IPduTriggering_ExtendedApi.propagatePortRemove(getSubject(), list.getSelections(), communicationDirectionType.IN, true);

				// refresh tree
				refreshTree();
			}

			// The superclass reorders only the list field. updatePorts then rewrites the model
			// port list to match the new order.
			@Override
			public void execMove(int direction) {
				super.execMove(direction);
				updatePorts(list);
			}

		}.addAddButton().addRemoveButton().addUpDownButtons().addDoubleClickAction();

		// IPdu Ports Out

		fIPduPortsOut = new ListField<IPduPort>("Transmitters") { //$NON-NLS-1$
					@Override
					public String getText(IPduPort element) {
						return PrintService.instance.print(element);
					}
				};
		fIPduPortsOut.setActionExecuter(this);
		fIPduPortsOut.setNumLines(6);
		fIPduPortsOut.setMultiple(true);

		new ListFieldStandardActions<IPduPort>(fIPduPortsOut) {
			// Same flow as the receiver list, but for the OUT direction and transmitters.
			public List<IPduPort> addElements() {
				IPduTriggering subject = getSubject();
				if (subject != null) {
					// Get IPduPorts that are not already referenced
					List<IPduPort> ipduPorts = IPduTriggering_ExtendedApi.getCandidateIPduPorts(subject, communicationDirectionType.OUT);
					ipduPorts.removeAll(list.getValue());

					// Ask for user to choose IPduPorts
					List<IPduPort> result = dialogUtil.inputfrommlist(ipduPorts, "Insert IPdu Ports Transmitters"); //$NON-NLS-1$

					// Add selected IPduPorts
					getSubject().getIPduPorts().addAll(result);

					// and Propagate all new signal relative endpoints
					IPduTriggering_ExtendedApi.propagatePortAdd(subject, result, communicationDirectionType.OUT, true);

					// refresh tree
					refreshTree();

					return result;
				} else {
					return Collections.emptyList();
				}
			}

			// The Add button is enabled only while an OUT candidate remains that is not yet a
			// transmitter.
			public boolean canAdd() {
				IPduTriggering subject = getSubject();
				if (subject != null) {
					// Get candidate IPduPorts
					List<IPduPort> ipduPorts = IPduTriggering_ExtendedApi.getCandidateIPduPorts(subject, communicationDirectionType.OUT);
					// remove IPduPort that are already taken
					ipduPorts.removeAll(IPduTriggering_ExtendedApi.getIPduPortTransmitters(subject));

					return !ipduPorts.isEmpty();
				} else {
					return false;
				}
			}

			// Removes the selected ports from the model first, then propagates the removal for the
			// OUT direction.
			public void execRemove() {
				getSubject().getIPduPorts().removeAll(list.getSelections());

				// Propagate removal for the output direction
				IPduTriggering_ExtendedApi.propagatePortRemove(getSubject(), list.getSelections(), communicationDirectionType.OUT, true);

				// refresh tree
				refreshTree();
			}

			// Rewrites the model port list after a move so that the model follows the list order.
			@Override
			public void execMove(int direction) {
				super.execMove(direction);
				updatePorts(list);
			}
		}.addAddButton().addRemoveButton().addUpDownButtons().addDoubleClickAction();

		// Section IPdu Ports
		SectionField portsSection = new SectionField("IPdu Ports", new IField[] { fIPduPortsIn, fIPduPortsOut }); //$NON-NLS-1$
		addOverviewSectionInCol2(portsSection);
	}

	@Override
	protected void refreshFieldsOverview() {
		IPduTriggering iPduTriggering = getSubject();
		if (iPduTriggering != null) {
			unusedBitPattern.setIntegerValue(iPduTriggering.getIPdu().getUnusedBitPattern());

			length.setIntegerValue(iPduTriggering.getIPdu().getLength());
		}

		PduToFrameMapping pduToFrameMappingValue = getReferencedPduToFrameMapping();
		pduToFrameMappingHref.setTarget(pduToFrameMappingValue);
		// getRefName is always called, and receives null when no frame mapping was found.
		pduToFrameMapping.setValue(IdentifiableUtil30.getRefName(pduToFrameMappingValue == null ? null : pduToFrameMappingValue.getPdu()));

		iPdu.setValue(getSubject().getIPdu());
		// The IPdu choice range is recomputed on each refresh, so IPdus added elsewhere in the
		// model appear in it.
		iPdu.setValueRange((ARPackageUtil.getAllElements(getSubject(), IPdu.class)));
		iPduHref.setTarget(getSubject().getIPdu());

		PhysicalChannel physicalChanelValue = getReferencedPhysicalChannel();
		physicalChannelHref.setTarget(physicalChanelValue);
		if (physicalChanelValue != null) {
			physicalChannel.setValue(IdentifiableUtil30.getRefName(physicalChanelValue));
		} else {
			physicalChannel.setValue(""); //$NON-NLS-1$
		}

		// signals to IPdu mapping is only available for SignalIPdu
		if (getSubject().getIPdu() instanceof SignalIPdu) {
			signalsToIPduMapping.setValue(((SignalIPdu) getSubject().getIPdu()).getSignalToPduMappings());
			signalsToIPduMapping.setEnabled(true);
		} else {
			signalsToIPduMapping.setValue(null);
			signalsToIPduMapping.setEnabled(false);
		}

		// The three PduToFrameMapping fields are enabled together only when the frame mapping was
		// found.
		if (pduToFrameMappingValue != null) {
			packingByteOrder.setValue(pduToFrameMappingValue.getPackingByteOrder());
			packingByteOrder.setEnabled(true);

			startPosition.setIntegerValue(pduToFrameMappingValue.getStartPosition());
			startPosition.setEnabled(true);

			updateIndicationBitPosition.setIntegerValue(pduToFrameMappingValue.getUpdateIndicationBitPosition());
			updateIndicationBitPosition.setEnabled(true);
		} else {
			packingByteOrder.setValue(null);
			packingByteOrder.setEnabled(false);

			startPosition.setIntegerValue(null);
			startPosition.setEnabled(false);

			updateIndicationBitPosition.setIntegerValue(null);
			updateIndicationBitPosition.setEnabled(false);
		}

		// IPduPorts
		// /////////
		// In
		fIPduPortsIn.setValue(IPduTriggering_ExtendedApi.getIPduPortReceivers(iPduTriggering));
		// Out
		fIPduPortsOut.setValue(IPduTriggering_ExtendedApi.getIPduPortTransmitters(iPduTriggering));
	}

	/**
	 * Finds the PduToFrameMapping for this triggering. The subject must be contained in a
	 * PhysicalChannel, and its parent FrameTriggering must have a frame. The frame's mappings are
	 * then scanned for the first one whose pdu is the very same object as the triggered IPdu,
	 * using == rather than equals. Otherwise it returns null.
	 */
	protected PduToFrameMapping getReferencedPduToFrameMapping() {
		if ((getSubject() != null) && (getSubject().eContainer() instanceof PhysicalChannel)) {
			FrameTriggering parentFrameTriggering = IPduTriggering_ExtendedApi.getParentFrameTriggering(getSubject());
			if ((parentFrameTriggering != null) && (parentFrameTriggering.getFrame() != null)) {
				// find the mapping of the frame that references the triggered IPdu
				for (PduToFrameMapping map : parentFrameTriggering.getFrame().getPduToFrameMappings()) {
					if (map.getPdu() == getSubject().getIPdu()) {
						return map;
					}
				}
			}
		}
		return null;
	}

	/**
	 * The channel is the triggering's direct EMF container, and null is returned when the
	 * container is anything else.
	 */
	protected PhysicalChannel getReferencedPhysicalChannel() {
		if (getSubject().eContainer() instanceof PhysicalChannel) {
			return (PhysicalChannel) getSubject().eContainer();
		} else {
			return null;
		}
	}

	/**
	 * Writes one overview field back to the model. It returns true for each field it owns and
	 * false so that updateModel can try the page helpers.
	 */
	@Override
	protected boolean updateModelOverview(IField field) {
		if (field == iPdu) {
			(getSubject()).setIPdu(iPdu.getValue());
			return true;
		}

		if (field == unusedBitPattern) {
			getSubject().getIPdu().setUnusedBitPattern(unusedBitPattern.getIntegerValue());
			return true;
		}

		if (field == length) {
			getSubject().getIPdu().setLength(length.getIntegerValue());
			return true;
		}

		// The model list is replaced only when it differs from the field. For example, field [A,
		// B] against model [B, A] clears the model and refills it as [A, B], while equal lists
		// leave the model untouched.
		if (field == signalsToIPduMapping) {
			List<ISignalToIPduMapping> modelList = ((SignalIPdu) getSubject().getIPdu()).getSignalToPduMappings();
			if (!modelList.equals(signalsToIPduMapping.getValue())) {
				((SignalIPdu) getSubject().getIPdu()).getSignalToPduMappings().clear();
				((SignalIPdu) getSubject().getIPdu()).getSignalToPduMappings().addAll(signalsToIPduMapping.getValue());
			}
			return true;
		}

		// The mapping is looked up again on each write, because the field holds no reference to
		// it.
		if (field == packingByteOrder) {
			PduToFrameMapping pduToFrameMappingValue = getReferencedPduToFrameMapping();
			pduToFrameMappingValue.setPackingByteOrder(packingByteOrder.getValue());
			return true;
		}

		if (field == startPosition) {
			PduToFrameMapping pduToFrameMappingValue = getReferencedPduToFrameMapping();
			pduToFrameMappingValue.setStartPosition(startPosition.getIntegerValue());
			return true;
		}

		if (field == updateIndicationBitPosition) {
			PduToFrameMapping pduToFrameMappingValue = getReferencedPduToFrameMapping();
			pduToFrameMappingValue.setUpdateIndicationBitPosition(updateIndicationBitPosition.getIntegerValue());
			return true;
		}

		return false;
	}

	/**
	 * Rebuilds the model's single port list from both UI lists, with receivers first and then
	 * transmitters. For example, receivers [R1] and transmitters [T1, T2] give [R1, T1, T2].
	 */
	protected void updatePorts(ListField<IPduPort> fports) {
		this.getSubject().getIPduPorts().clear();
		this.getSubject().getIPduPorts().addAll(fIPduPortsIn.getValue());
		this.getSubject().getIPduPorts().addAll(fIPduPortsOut.getValue());
	}
}
