/*
 * Edits a single ISignalTriggering in a multi-page form: the overview page shows its references,
 * the settings of its system signal and of its signal-to-PDU mapping, and its receiver and
 * transmitter ports. A timing page is added at index 1 when a mapping for the subject's signal
 * exists. It is built only when the channel's cluster is not a LinCluster. refreshFields copies
 * model values into the widgets, while updateModel writes an edited field back by trying the
 * superclass, then the overview fields, then the timing page. The mapping is never cached:
 * getISignalToIPduMapping rescans the model each time it is called. addOrRemovePages keeps the
 * timing page in step with that scan through the shared hasSignalIPduTimingPage flag.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.system.fibex.fibexcore.corecommunication;

import autosar3x.genericstructure.commonpatterns.enumerations.ByteOrderEnum;
import autosar3x.swcomponent.datatype.constants.ValueSpecification;
import autosar3x.swcomponent.datatype.datatypes.PrimitiveType;
import autosar3x.system.fibex.fibex4lin.lintopology.LinCluster;
import autosar3x.system.fibex.fibexcore.corecommunication.AbstractSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalPort;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.communicationDirectionType;

import com.calveria.ab.common.ui.dialogs.fields.HyperlinkToEditorLabel;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.extendedapi.system.ISignalTriggering_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.SystemSignal_ExtendedApi;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditor;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.TextWithRadixChooserField;
import com.calveria.eclipse.dialogs.forms.editors.FormEditorPage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.ui.PartInitException;

public class ISignalTriggeringFormEditor extends IdentifiableFormEditor<ISignalTriggering> {

	/**
	 * Stays null when the cluster is a LinCluster; once created, it is kept and reused by later
	 * calls that rebuild the timing page.
	 */
	ISignalTriggeringFormEditorTimingPage<ISignalTriggering> timingPage;
	
	/**
	 * Collects every ISignalToIPduMapping returned by ARPackageUtil.getAllElements whose signal is
	 * the same instance as the subject's signal, and returns the first one. It returns null when
	 * there is no subject or no match. When the subject has no signal, a mapping whose signal is
	 * also null matches.
	 */
	protected ISignalToIPduMapping getISignalToIPduMapping(){
		final List<ISignalToIPduMapping> maps = new ArrayList<ISignalToIPduMapping>();
		ISignalTriggering subject = getSubject();
		if(subject!=null){
			for(ISignalToIPduMapping map:ARPackageUtil.getAllElements(subject, ISignalToIPduMapping.class)){
				if(subject.getSignal()==map.getSignal()){
					maps.add(map);
				}
			}
		}
		if(maps.size()>0){
			return maps.get(0);
		} else {
			return null;
		}
	}


	/**
	 * Holds the page built from timingPage; it is null while no timing page was ever built.
	 */
	protected FormEditorPage timingFormEditorPage = null;
	/**
	 * Records whether the timing page has been requested, so that addOrRemovePages neither adds it
	 * twice nor removes it when it is absent.
	 */
	protected boolean hasSignalIPduTimingPage = false;



	protected TextField signalToPduMapping;
	protected ChoiceField<AbstractSignal> systemSignal;
	protected TextField physicalChannel;

	protected HyperlinkToEditorLabel signalToPduMappingHref;
	protected HyperlinkToEditorLabel systemSignalHref;
	protected HyperlinkToEditorLabel physicalChannelHref;

	private ListField<PrimitiveType> systemSignalType;
	private TextField systemSignalInitValue;
	private TextWithRadixChooserField systemSignalLength;
	
	private ChoiceField<ByteOrderEnum> packingByteOrder;
	private TextWithRadixChooserField startPosition;
	private TextWithRadixChooserField updateIndicationBitPosition;

	ListField<SignalPort> fSignalPortsIn;
	ListField<SignalPort> fSignalPortsOut;


	/**
	 * At open, the timing page is added only if a mapping already exists; later model changes are
	 * handled by addOrRemovePages.
	 */
	@Override
	protected void addMorePages() throws PartInitException {
		if(getISignalToIPduMapping()!=null) 
			addSignalIPduTimingPage();
	}

	/**
	 * The anonymous page always reads the editor's current subject, and its setPageSubject ignores
	 * the argument. Each call wraps the fields in a new FormEditorPage with id "timing", which
	 * refreshFields matches.
	 */
	private void createSignalIPduTimingAndTransmissionModePages(){
		if(!(getSubject().getPhysicalChannel().getCommunicationCluster() instanceof LinCluster)){
			timingPage = new ISignalTriggeringFormEditorTimingPage<ISignalTriggering>(this,true) {
				@Override
				public ISignalTriggering getPageSubject() {
					return getSubject();
				}
				@Override
				public void setPageSubject(ISignalTriggering newSubject) {}
			};
		}
		if(timingPage!=null){
			timingFormEditorPage = new FormEditorPage(this,"timing",timingPage.createPageFields());
		}
	}

	/**
	 * Removes the page by its current index, so it still works if other pages were inserted before
	 * it. The flag is cleared even when no page existed.
	 */
	private void removeSignalIPduTimingPage(){
		if(timingFormEditorPage!=null){
			removePage(timingFormEditorPage.getIndex());
		}
		hasSignalIPduTimingPage = false;
	}

	/**
	 * Inserts the page at index 1. The flag is set even when nothing was built (LIN cluster), so
	 * addOrRemovePages does not keep retrying. If addPage throws, the flag stays false and a later
	 * call retries.
	 */
	private void addSignalIPduTimingPage() throws PartInitException{
		createSignalIPduTimingAndTransmissionModePages();
		if(timingFormEditorPage!=null){
			addPage(1,timingFormEditorPage);
		}
		hasSignalIPduTimingPage = true;
	}

	/**
	 * Adds or removes the timing page to match whether a mapping exists now. A PartInitException
	 * from adding is swallowed, which leaves the page absent.
	 */
	protected void addOrRemovePages() {
		if(getISignalToIPduMapping()!=null){
			if(!hasSignalIPduTimingPage){
				try{
					addSignalIPduTimingPage();
					}
				catch (PartInitException e) {
				}
			}
		} else {
			if(hasSignalIPduTimingPage){
				removeSignalIPduTimingPage();
			}
		}
	}


	/**
	 * The timing fields are refreshed only while a mapping still exists and only when the timing
	 * page itself is refreshed.
	 */
	@Override
	protected void refreshFields(FormEditorPage page) {
		super.refreshFields(page);
		if("overviewPage".equals(page.getId())) refreshFieldsOverview();
		if(getISignalToIPduMapping()!=null) {
			if("timing".equals(page.getId())) {
				if(timingPage!=null)timingPage.refreshFields();
			}
		}
	}
	/**
	 * The first handler that claims the field wins, in this order: superclass, overview, timing
	 * page. The timing page is asked only while a mapping exists.
	 */
	@Override
	protected boolean updateModel(IField field) {
		if(super.updateModel(field)) return true;
		if(updateModelOverview(field)) return true;
		if(getISignalToIPduMapping()!=null) {
			if(timingPage!=null && timingPage.updateModel(field)) return true;
		}
		return false;
	}

	/**
	 * Builds three groups of fields. References goes in column 1, and the system signal settings,
	 * local PDU settings and ports go in column 2.
	 */
	@Override
	protected void addOverviewSections() {
		super.addOverviewSections();

		// Read-only, because the mapping is found by the signal match rather than chosen here; the
		// hyperlink label opens the mapping's editor.
		signalToPduMapping = new TextField("ISignal To IPdu Mapping");
		signalToPduMapping.setReadOnly(true);
		signalToPduMappingHref = new HyperlinkToEditorLabel(getEditorSite().getPage());
		signalToPduMapping.setFieldLabel(signalToPduMappingHref);
		
		ISignalTriggering subject = getSubject();
		// Offers every AbstractSignal found from the subject, sorted, and labelled by name and
		// path so that equal short names stay distinct.
		systemSignal = new ChoiceField<AbstractSignal>("System Signal",null,ARPackageUtil.getAllIdentifiablesSorted(subject, AbstractSignal.class)) {
			@Override
			public String getText(AbstractSignal element) {
				return IdentifiableUtil30.getNameAndPath(element);
			}
		};
		systemSignalHref = new HyperlinkToEditorLabel(getEditorSite().getPage());
		systemSignal.setFieldLabel(systemSignalHref);
		installAutosarDocumentation(systemSignal, ISignalTriggering.class,"signal");
		
		physicalChannel = new TextField("Physical Channel");
		physicalChannel.setReadOnly(true);
		physicalChannelHref = new HyperlinkToEditorLabel(getEditorSite().getPage());
		physicalChannel.setFieldLabel(physicalChannelHref);
		SectionField references = new SectionField("References",signalToPduMapping,systemSignal,physicalChannel);
		addOverviewSectionInCol1(references);

		systemSignalType = new UiUtil.SortedListField("Type", ARPackageUtil.getAllIdentifiablesSorted(subject,PrimitiveType.class));
		installAutosarDocumentation(systemSignalType, SystemSignal.class,"dataType");
		// The init value field gets the ARPackage of the channel's cluster, or null when there is
		// no subject, and is tied to the type field.
		systemSignalInitValue = SystemSignal_ExtendedApi.createInitValueField(subject!=null?subject.getPhysicalChannel().getCommunicationCluster().getARPackage():null,dialogUtil,systemSignalType);
		installAutosarDocumentation(systemSignalInitValue, SystemSignal.class,"initValue");
		systemSignalLength = new TextWithRadixChooserField("Length");
		installAutosarDocumentation(systemSignalLength, SystemSignal.class,"length");
		SectionField commonSetting = new SectionField("Common Setting",systemSignalType,systemSignalInitValue,systemSignalLength);
		addOverviewSectionInCol2(commonSetting);
		
		// These three fields edit the mapping found by getISignalToIPduMapping, not the triggering
		// itself.
		packingByteOrder = new ChoiceField<ByteOrderEnum>("Packing Byte Order",null,ByteOrderEnum.VALUES);
		installAutosarDocumentation(packingByteOrder, ISignalToIPduMapping.class,"packingByteOrder");
		startPosition = new TextWithRadixChooserField("Start Position");
		installAutosarDocumentation(startPosition, ISignalToIPduMapping.class,"startPosition");
		updateIndicationBitPosition = new TextWithRadixChooserField("Update Indication Bit Position");
		updateIndicationBitPosition.setOptional(true);
		installAutosarDocumentation(updateIndicationBitPosition, ISignalToIPduMapping.class,"updateIndicationBitPosition");
		SectionField localPduSetting = new SectionField("Local Pdu Setting",packingByteOrder,startPosition,updateIndicationBitPosition);
		addOverviewSectionInCol2(localPduSetting);
	
		// Both port lists are backed by the one ISignalPorts list of the subject, split into
		// receivers and transmitters.
		fSignalPortsIn = new ListField<SignalPort>("Receivers"){
			@Override
			public String getText(SignalPort element) {
				return PrintService.instance.print(element);
			}
		};
		fSignalPortsIn.setActionExecuter(this);
		fSignalPortsIn.setNumLines(6);
		fSignalPortsIn.setMultiple(true);
		// addElements offers IN candidates not already shown, appends the user's choice to the
		// subject's ports and refreshes the tree. canAdd instead subtracts the receivers read from
		// the model, so the Add button is disabled once every candidate is assigned.
		new ListFieldStandardActions<SignalPort>(fSignalPortsIn){
			public List<SignalPort> addElements() {
				ISignalTriggering subject = getSubject();
				if(subject!=null){
					List<SignalPort> ipduPorts = ISignalTriggering_ExtendedApi.getCandidateISignalPorts(subject, communicationDirectionType.IN);
					ipduPorts.removeAll(list.getValue());
					List<SignalPort> result = dialogUtil.inputfrommlist(ipduPorts, "Insert Frame Ports receivers");
					getSubject().getISignalPorts().addAll(result);
					refreshTree();
					return result;
				}
				return Collections.emptyList();
			}
			public boolean canAdd() {
				ISignalTriggering subject = getSubject();
				if(subject!=null){
					List<SignalPort> ipduPorts = ISignalTriggering_ExtendedApi.getCandidateISignalPorts(subject, communicationDirectionType.IN);
					ipduPorts.removeAll(ISignalTriggering_ExtendedApi.getISignalPortReceivers(subject));
					return !ipduPorts.isEmpty();
				}
				return false;
			}
			// Removes the selected ports straight from the model list.
			public void execRemove() {
				getSubject().getISignalPorts().removeAll(list.getSelections());
				refreshTree();
			}
			// The list is reordered first, then updatePorts rewrites the model so that its order
			// follows the widgets.
			@Override
			public void execMove(int direction) {
				super.execMove(direction);
				updatePorts(list);
			}
		}.addAddButton().addRemoveButton().addUpDownButtons().addDoubleClickAction();

		fSignalPortsOut = new ListField<SignalPort>("Transmitters"){
			@Override
			public String getText(SignalPort element) {
				return PrintService.instance.print(element);
			}
		};
		fSignalPortsOut.setActionExecuter(this);
		fSignalPortsOut.setNumLines(6);
		fSignalPortsOut.setMultiple(true);
		// Same as the receiver actions, but for OUT candidates and transmitters.
		new ListFieldStandardActions<SignalPort>(fSignalPortsOut){
			public List<SignalPort> addElements() {
				ISignalTriggering subject = getSubject();
				if(subject!=null){
					List<SignalPort> ipduPorts = ISignalTriggering_ExtendedApi.getCandidateISignalPorts(subject, communicationDirectionType.OUT);
					ipduPorts.removeAll(list.getValue());
					List<SignalPort> result = dialogUtil.inputfrommlist(ipduPorts, "Insert Signal Ports Transmitters");
					getSubject().getISignalPorts().addAll(result);
					refreshTree();
					return result;
				}
				return Collections.emptyList();
			}
			public boolean canAdd() {
				ISignalTriggering subject = getSubject();
				if(subject!=null){
					List<SignalPort> ipduPorts = ISignalTriggering_ExtendedApi.getCandidateISignalPorts(subject, communicationDirectionType.OUT);
					ipduPorts.removeAll(ISignalTriggering_ExtendedApi.getISignalPortTransmitters(subject));
					return !ipduPorts.isEmpty();
				}
				return false;
			}
			public void execRemove() {
				getSubject().getISignalPorts().removeAll(list.getSelections());
				refreshTree();
			}
			@Override
			public void execMove(int direction) {
				super.execMove(direction);
				updatePorts(list);
			}
		}.addAddButton().addRemoveButton().addUpDownButtons().addDoubleClickAction();
		SectionField portsSection = new SectionField("Signal Ports",fSignalPortsIn,fSignalPortsOut);
		addOverviewSectionInCol2(portsSection);
	}



	/**
	 * Each call to getISignalToIPduMapping here rescans the model, so the mapping section always
	 * reflects the current signal.
	 */
	@Override
	protected void refreshFieldsOverview() {		
		if(getISignalToIPduMapping()!=null){
			signalToPduMapping.setValue(IdentifiableUtil30.getNameAndPath(getISignalToIPduMapping()));
			signalToPduMappingHref.setTarget(getISignalToIPduMapping());
		}
		else{
			signalToPduMapping.setValue(null);
			signalToPduMappingHref.setTarget(null);
		}

		ISignalTriggering subject = getSubject();
		if(subject!=null){
			if(subject.getSignal()!=null){
				systemSignal.setValue(subject.getSignal().getSystemSignal());
			}
			if(subject.getSignal()!=null){
				systemSignalHref.setTarget(subject.getSignal().getSystemSignal());
			}
		}
		
		physicalChannel.setValue(IdentifiableUtil30.getNameAndPath(subject.getPhysicalChannel()));
		physicalChannelHref.setTarget(subject.getPhysicalChannel());

		// The signal settings are enabled only for a concrete SystemSignal; otherwise they are
		// cleared and disabled. updateModelOverview relies on this for its casts.
		if(subject.getSignal()!=null && subject.getSignal().getSystemSignal() instanceof SystemSignal){		
			SystemSignal signal = (SystemSignal) subject.getSignal().getSystemSignal();
			systemSignalType.setEnabled(true);
			systemSignalInitValue.setEnabled(true);
			systemSignalLength.setEnabled(true);		
			systemSignalType.setSelection(signal.getDataType());
			systemSignalInitValue.setValue(IdentifiableUtil30.getRefName(signal.getInitValue()));
			// The radix field displays the length as an integer, and null leaves it empty.
			systemSignalLength.setIntegerValue(signal.getLength()==null?null:signal.getLength());
		}	
		else{			
			systemSignalType.setValue(null);
			systemSignalType.setEnabled(false);
			systemSignalInitValue.setValue(null);
			systemSignalInitValue.setEnabled(false);
			systemSignalLength.setValue(null);
			systemSignalLength.setEnabled(false);
		}
		
		// With no mapping, the PDU fields are emptied and disabled, so their edits cannot reach
		// the mapping updates below.
		ISignalToIPduMapping map = getISignalToIPduMapping();
		if(map!=null){
			packingByteOrder.setEnabled(true);
			startPosition.setEnabled(true);
			updateIndicationBitPosition.setEnabled(true);		
			packingByteOrder.setValue(map.getPackingByteOrder()==null?null:map.getPackingByteOrder());
			startPosition.setIntegerValue(map.getStartPosition()==null?null:map.getStartPosition());
			updateIndicationBitPosition.setIntegerValue(map.getUpdateIndicationBitPosition()==null?null:map.getUpdateIndicationBitPosition());
		}
		else{
			packingByteOrder.setEnabled(false);
			startPosition.setEnabled(false);
			updateIndicationBitPosition.setEnabled(false);
			packingByteOrder.setValue(null);
			startPosition.setIntegerValue(null);
			updateIndicationBitPosition.setIntegerValue(null);
		}
		// Reloads both lists from the model, so ports added or removed by the actions show up
		// after a refresh.
		fSignalPortsIn.setValue(ISignalTriggering_ExtendedApi.getISignalPortReceivers(subject));
		fSignalPortsOut.setValue(ISignalTriggering_ExtendedApi.getISignalPortTransmitters(subject));
	}



	/**
	 * Handles only the editable overview fields and returns true once a field is written. The
	 * read-only references are not handled here, and the port lists change through their actions.
	 */
	@Override
	protected boolean updateModelOverview(IField field) {
		ISignalTriggering subject = getSubject();
		if(subject!=null){
			if(field==systemSignal){
				ISignalTriggering_ExtendedApi.setSystemSignal(subject,systemSignal.getValue());
				return true;
			}
			// The cast and dereference assume a SystemSignal, which the enabled state set in
			// refreshFieldsOverview guarantees.
			if(field==systemSignalType){
				SystemSignal signal = (SystemSignal)subject.getSignal().getSystemSignal();
				signal.setDataType(systemSignalType.getSelection());
				return true;
			}
			if(field==systemSignalInitValue){
				SystemSignal signal = (SystemSignal)subject.getSignal().getSystemSignal();
				// Resolves the typed reference text to a ValueSpecification relative to the
				// subject.
				signal.setInitValue(IdentifiableUtil30.getObjectByReference(subject,systemSignalInitValue.getValue(),ValueSpecification.class));
				return true;
			}
			if(field==systemSignalLength){
				SystemSignal signal = (SystemSignal)subject.getSignal().getSystemSignal();
				signal.setLength(systemSignalLength.getIntegerValue());
				return true;
			}
			// The mapping is looked up again, and these fields are enabled only while one exists.
			if(field==packingByteOrder){
				ISignalToIPduMapping map = getISignalToIPduMapping();
				map.setPackingByteOrder(packingByteOrder.getValue());
				return true;
			}
			if(field==startPosition){
				ISignalToIPduMapping map = getISignalToIPduMapping();
				map.setStartPosition(startPosition.getIntegerValue());
				return true;
			}
			if(field==updateIndicationBitPosition){
				ISignalToIPduMapping map = getISignalToIPduMapping();
				map.setUpdateIndicationBitPosition(updateIndicationBitPosition.getIntegerValue());
				return true;
			}
		}
		return false;
	}

	/**
	 * The argument is unused. The model list is rebuilt as all receivers followed by all
	 * transmitters, so receivers [A, B] and transmitters [C] give [A, B, C].
	 */
	protected void updatePorts(ListField<SignalPort> fports) {
		getSubject().getISignalPorts().clear();
		getSubject().getISignalPorts().addAll(fSignalPortsIn.getValue());
		getSubject().getISignalPorts().addAll(fSignalPortsOut.getValue());
	}
}
