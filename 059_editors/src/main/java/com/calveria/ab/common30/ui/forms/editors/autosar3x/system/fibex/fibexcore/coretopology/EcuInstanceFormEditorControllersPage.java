/*
 * Builds and drives a form page that lists the communication controllers of the ECU instance being
 * edited and edits the one selected in that list. createPageFields lays out two columns. The left
 * one holds the controller list with new, remove, up/down and double-click actions, plus general
 * and comment sections bound to the selected controller. The right one holds a wake-up checkbox
 * and a multi-page that shows a CAN, FlexRay or LIN settings section. refreshFields copies model
 * values into the fields and picks the visible page from the runtime type of the selection, while
 * updateModel writes one changed field back. All three methods share the list selection, and
 * createPageFields must run first because it creates every field the other two dereference.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.system.fibex.fibexcore.coretopology;

import autosar3x.system.fibex.fibex4can.cantopology.CanCommunicationController;
import autosar3x.system.fibex.fibex4flexray.flexraytopology.FlexrayCommunicationController;
import autosar3x.system.fibex.fibex4lin.lintopology.LinCommunicationController;
import autosar3x.system.fibex.fibex4lin.lintopology.LinMaster;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationController;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.extendedapi.system.CommunicationController_ExtendedApi;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.ARObjectFormEditorPage;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditor;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditorBasicSections;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.MultiPageCompositeField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.RegexValidator;

import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Both type parameters are EcuInstance: the page's subject is the editor's ECU itself, not a child
 * element of it.
 */
public class EcuInstanceFormEditorControllersPage extends ARObjectFormEditorPage<EcuInstance,EcuInstance>{
	
	///////////////////// dialog toolkit /////////////////////
	
	@Override
	public DialogToolkit getDialogToolkit() {
		// Delegates to the editor, so dialogs opened from this page, such as the new-controller
		// dialog in execNew, get the toolkit the editor returns.
		return getEditor().getDialogToolkit();			
	}
	
	///////////////////// constructors /////////////////////

	public EcuInstanceFormEditorControllersPage(EcuInstanceFormEditor editor){
		// The editor passed here is later cast to IdentifiableFormEditor in createPageFields, so
		// at runtime it must also be of that type or the cast throws ClassCastException.
		super(editor);
	}

	///////////////////// model to edit /////////////////////

	@Override
	public EcuInstance getSubject() {
		// Nothing is cached: each call asks the editor, so the page always works on whatever ECU
		// the editor currently holds.
		return getEditor().getSubject();							
	}

	@Override
	public EcuInstance getPageSubject() {
		// The page subject is the same ECU as getSubject, not a controller; the selected
		// controller is reached through the list field instead.
		return getSubject();
	}

	/**
	 * Left empty because the page subject always follows the editor's subject, so there is nothing
	 * of the page's own to replace.
	 */
	@Override
	public void setPageSubject(EcuInstance newSubject) {
	}

	///////////////////// fields creation and displaying (refreshing) /////////////////////
	
	protected CompositeField col1;
	/**
	 * col1 is reassigned in createPageFields: it first holds only the controller list section,
	 * then is rewrapped together with the selected-controller sections, and ends up referencing
	 * that outer composite.
	 */
	protected CompositeField col2;
	
	/**
	 * Its selection is the one controller that refreshFields displays, updateModel writes to, and
	 * controllerBasicSections edits; null means nothing is selected.
	 */
	protected ListField<CommunicationController> controllersListField;
	/**
	 * Adds the new, remove, move and double-click behaviour to controllersListField; each handler
	 * changes the ECU's commControllers list directly.
	 */
	protected ListFieldStandardActions<CommunicationController> controllersListAction;
	
	/**
	 * Holds the single "Selected Component" section so that section can be hidden by selecting
	 * null when no controller is selected.
	 */
	protected MultiPageCompositeField controllerBasicMultiPage;
	protected SectionField controllerBasicSectionField;
	protected IdentifiableFormEditorBasicSections<EcuInstance,CommunicationController> controllerBasicSections;
	/**
	 * Shown outside the type-specific pages because wakeUpByControllerSupported is documented on
	 * the base CommunicationController class, so it applies to every controller type.
	 */
	protected CheckBoxField wakeupControllerSupportedField;
	
	/**
	 * Create the fields
	 */
	@SuppressWarnings("serial")
	protected CompositeField createPageFields() {
		//LEFT
		//------///controllersField//------///
		controllersListField = new ListField<CommunicationController>("") {
			@Override
			public String getText(CommunicationController element) {
				// Each row shows the controller as rendered by the shared PrintService instance,
				// not by a name read here.
				return PrintService.instance.print(element);
			}
			
			public boolean grabVerticalSpace() {
				// Returning true lets the list take the extra vertical space of its section.
				return true;
			}
		};
		// Actions on the list, such as the double-click action added below, are executed through
		// the editor.
		controllersListField.setActionExecuter(getEditor());		
		controllersListField.setNumLines(6);
		SectionField controllerSection=new SectionField("Controllers",new IField[] {controllersListField});
		// The section's description text is the AUTOSAR documentation the editor holds for
		// EcuInstance's commControllers attribute.
		controllerSection.setDescription(getEditor().getAutosarDocumentation(EcuInstance.class, "commControllers"));
		controllerSection.setCollapsable(true);
		controllersListAction = new ListFieldStandardActions<CommunicationController>(controllersListField) {
			//--------------- AbstractListFieldAction methods ------------------//
			public void execNew() {
				// Opens a dialog to create a controller; a null result is treated as a cancel and
				// leaves the model unchanged.
				CommunicationController element = CommunicationController_ExtendedApi.newCommunicationControllerDialog(getDialogToolkit());
				if (element==null) return;
				// Inserts at the position newInsertionIndex() picks and then selects the new
				// element, so the detail pages switch to it on the next refresh.
				getSubject().getCommControllers().add(newInsertionIndex(),element);
				list.setSelection(element);
			}
			
			// Moves one controller by direction places; with several selected, only the first of
			// the selections is moved.
			@Override
			public void execMove(int direction) {
				CommunicationController selection = null;
				if (list.isMultiple())
					selection = list.getSelections().get(0);
				else
					selection = list.getSelection();
				// The index comes from the list field's value and is applied to the model list, so
				// both must be in the same order; refreshFields sets the field's value from the
				// model list. Example: [A,B,C] with B selected and direction -1 gives i=1 and j=0;
				// removing B leaves [A,C], and inserting at 0 gives [B,A,C]. With direction +1,
				// j=2, and [A,C] becomes [A,C,B].
				int i = list.getValue().indexOf(selection);
				int j = i+direction;
				CommunicationController iController = getSubject().getCommControllers().remove(i);
				getSubject().getCommControllers().add(j,iController);
				// Refreshes the button states after the reorder, since which of up or down applies
				// depends on the new position.
				updateActions();
			}
			
			// With multiple selection, every selected controller is removed by object; with single
			// selection, one is removed by its index in the list field's value, which relies on
			// the same ordering as execMove.
			public void execRemove() {
				if (list.isMultiple())
					getSubject().getCommControllers().removeAll(list.getSelections());
				else
					getSubject().getCommControllers().remove(list.getValue().indexOf(list.getSelection()));
				updateActions();
			}
			
			// Turns off duplication, so no duplicate action is offered; only the buttons added
			// just below appear.
			public boolean canDuplicate() {
				return false;
			}
		};
		// The builder calls chain, so all four actions attach to controllersListAction in one
		// statement.
		controllersListAction.addNewButton()
							.addRemoveButton()
							.addUpDownButtons()
							.addDoubleClickAction();
		
		//------///controllers basic information//------/// 
		controllerBasicSections = new IdentifiableFormEditorBasicSections<EcuInstance,CommunicationController>(getEditor()){
			// These basic sections target the controller picked in the list through
			// getIdentifiableSubject; the ECU-typed subject is returned as null here.
			@Override
			protected EcuInstance getSubject() {
				return null;
			}
			@Override
			public CommunicationController getIdentifiableSubject() {
				// Yields null when nothing is selected; refreshFields calls
				// controllerBasicSections.refreshFields only after checking the selection is not
				// null.
				return controllersListField.getSelection();
			}
		};
		
		//wakeUpByControllerSupported
		wakeupControllerSupportedField=new CheckBoxField("Wake up by Controller Supported");
		// The documentation is taken from the base CommunicationController class, matching the
		// field's place outside the type-specific pages.
		getEditor().installAutosarDocumentation(wakeupControllerSupportedField,CommunicationController.class,"wakeUpByControllerSupported");
		
		//CONTROLLER HARDWARE SETTINGS SECTION
		SectionField controllerHardwareSettings = new SectionField("Controller Hardware Settings",new IField[] {wakeupControllerSupportedField});
		
		//CanCommunicationController
		//numberOfSamples
		numberOfSamples=new TextField("Number Of Samples");
		// The pattern accepts only one or more decimal digits, so "0" and "12" pass while "-1",
		// "1.5" and "+3" fail and raise an error-level message. syncJumpWidth, timeSeg0 and
		// timeSeg1 below use the same pattern.
		numberOfSamples.setValidator(new RegexValidator("^[0-9]+$", "Bits number must be a positive integer", IMessageProvider.ERROR));
		getEditor().installAutosarDocumentation(numberOfSamples,CanCommunicationController.class,"numberOfSamples");
		//propagationDelay
		propagationDelay=new TextField("Propagation Delay");
		// Unlike the other CAN fields this value is a real number, so it gets a double validator
		// from DialogUtils, created with 0d, instead of the digits-only pattern.
		propagationDelay.setValidator(DialogUtils.getDoubleValidator(0d));
		getEditor().installAutosarDocumentation(propagationDelay,CanCommunicationController.class,"propagationDelay");
		//syncJumpWidth
		syncJumpWidth=new TextField("Sync Jump Width");
		syncJumpWidth.setValidator(new RegexValidator("^[0-9]+$", "Bits number must be a positive integer", IMessageProvider.ERROR));
		getEditor().installAutosarDocumentation(syncJumpWidth,CanCommunicationController.class,"syncJumpWidth");
		//timeSeg0
		timeSeg0=new TextField("Time Seg0");
		timeSeg0.setValidator(new RegexValidator("^[0-9]+$", "Bits number must be a positive integer", IMessageProvider.ERROR));
		getEditor().installAutosarDocumentation(timeSeg0,CanCommunicationController.class,"timeSeg0");
		//timeSeg1
		timeSeg1=new TextField("Time Seg1");
		timeSeg1.setValidator(new RegexValidator("^[0-9]+$", "Bits number must be a positive integer", IMessageProvider.ERROR));
		getEditor().installAutosarDocumentation(timeSeg1,CanCommunicationController.class,"timeSeg1");
		// The order of this array is the display order of the CAN fields; the section becomes one
		// page of controllersSectionMultiPage.
		canControllerSection = new SectionField("Can Controller Setting",new IField[] {
			numberOfSamples,
			propagationDelay,
			syncJumpWidth,
			timeSeg0,
			timeSeg1
		});
		
		//FLEXRAY CONTROLLER SPECIFIC SECTION (FR)
		//FlexrayCommunicationController
		//acceptedStartupRange
		acceptedStartupRange=new TextField("Accepted Startup Range");
		// No validator is set on the FlexRay text fields; refreshFields fills them with
		// setIntegerValue or setDoubleValue, and updateModel reads them back with the matching
		// getter.
		getEditor().installAutosarDocumentation(acceptedStartupRange,FlexrayCommunicationController.class,"acceptedStartupRange");
		//allowHaltDueToClock
		allowHaltDueToClock=new CheckBoxField("Allow Halt Due To Clock");
		getEditor().installAutosarDocumentation(allowHaltDueToClock,FlexrayCommunicationController.class,"allowHaltDueToClock");
		//allowPassiveToActive
		allowPassiveToActive=new TextField("Allow Passive To Active");
		getEditor().installAutosarDocumentation(allowPassiveToActive,FlexrayCommunicationController.class,"allowPassiveToActive");
		//clusterDriftDamping
		clusterDriftDamping=new TextField("Cluster Drift Damping");
		getEditor().installAutosarDocumentation(clusterDriftDamping,FlexrayCommunicationController.class,"clusterDriftDamping");
		//decodingCorrection
		decodingCorrection=new TextField("Decoding Correction");
		getEditor().installAutosarDocumentation(decodingCorrection,FlexrayCommunicationController.class,"decodingCorrection");
		//delayCompensationA
		delayCompensationA=new TextField("Delay Compensation A");
		getEditor().installAutosarDocumentation(delayCompensationA,FlexrayCommunicationController.class,"delayCompensationA");
		//delayCompensationB
		delayCompensationB=new TextField("Delay Compensation B");
		getEditor().installAutosarDocumentation(delayCompensationB,FlexrayCommunicationController.class,"delayCompensationB");
		//dynamicSegmentEnable
		dynamicSegmentEnable=new CheckBoxField("Dynamic Segment Enable");
		getEditor().installAutosarDocumentation(dynamicSegmentEnable,FlexrayCommunicationController.class,"dynamicSegmentEnable");
		//externOffsetCorrection
		externOffsetCorrection=new TextField("Extern Offset Correction");
		getEditor().installAutosarDocumentation(externOffsetCorrection,FlexrayCommunicationController.class,"externOffsetCorrection");
		//externRateCorrection
		externRateCorrection=new TextField("Extern Rate Correction");
		getEditor().installAutosarDocumentation(externRateCorrection,FlexrayCommunicationController.class,"externRateCorrection");
		//keySlotID
		keySlotID=new TextField("Key Slot I D");
		getEditor().installAutosarDocumentation(keySlotID,FlexrayCommunicationController.class,"keySlotID");
		//keySlotUsedForStartUp
		keySlotUsedForStartUp=new CheckBoxField("Key Slot Used For Start Up");
		getEditor().installAutosarDocumentation(keySlotUsedForStartUp,FlexrayCommunicationController.class,"keySlotUsedForStartUp");
		//keySlotUsedForSync
		keySlotUsedForSync=new CheckBoxField("Key Slot Used For Sync");
		getEditor().installAutosarDocumentation(keySlotUsedForSync,FlexrayCommunicationController.class,"keySlotUsedForSync");
		//latestTX
		latestTX=new TextField("Latest T X");
		getEditor().installAutosarDocumentation(latestTX,FlexrayCommunicationController.class,"latestTX");
		//listenTimeout
		listenTimeout=new TextField("Listen Timeout");
		getEditor().installAutosarDocumentation(listenTimeout,FlexrayCommunicationController.class,"listenTimeout");
		//macroInitialOffsetA
		macroInitialOffsetA=new TextField("Macro Initial Offset A");
		getEditor().installAutosarDocumentation(macroInitialOffsetA,FlexrayCommunicationController.class,"macroInitialOffsetA");
		//macroInitialOffsetB
		macroInitialOffsetB=new TextField("Macro Initial Offset B");
		getEditor().installAutosarDocumentation(macroInitialOffsetB,FlexrayCommunicationController.class,"macroInitialOffsetB");
		//maxDrift
		maxDrift=new TextField("Max Drift");
		getEditor().installAutosarDocumentation(maxDrift,FlexrayCommunicationController.class,"maxDrift");
		//maximumDynamicPayloadLength
		maximumDynamicPayloadLength=new TextField("Maximum Dynamic Payload Length");
		getEditor().installAutosarDocumentation(maximumDynamicPayloadLength,FlexrayCommunicationController.class,"maximumDynamicPayloadLength");
		//microInitialOffsetA
		microInitialOffsetA=new TextField("Micro Initial Offset A");
		getEditor().installAutosarDocumentation(microInitialOffsetA,FlexrayCommunicationController.class,"microInitialOffsetA");
		//microInitialOffsetB
		microInitialOffsetB=new TextField("Micro Initial Offset B");
		getEditor().installAutosarDocumentation(microInitialOffsetB,FlexrayCommunicationController.class,"microInitialOffsetB");
		//microPerCycle
		microPerCycle=new TextField("Micro Per Cycle");
		getEditor().installAutosarDocumentation(microPerCycle,FlexrayCommunicationController.class,"microPerCycle");
		//microPerMacroNom
		microPerMacroNom=new TextField("Micro Per Macro Nom");
		getEditor().installAutosarDocumentation(microPerMacroNom,FlexrayCommunicationController.class,"microPerMacroNom");
		//microtickDuration
		microtickDuration=new TextField("Microtick Duration");
		getEditor().installAutosarDocumentation(microtickDuration,FlexrayCommunicationController.class,"microtickDuration");
		//offsetCorrectionOut
		offsetCorrectionOut=new TextField("Offset Correction Out");
		getEditor().installAutosarDocumentation(offsetCorrectionOut,FlexrayCommunicationController.class,"offsetCorrectionOut");
		//rateCorrectionOut
		rateCorrectionOut=new TextField("Rate Correction Out");
		getEditor().installAutosarDocumentation(rateCorrectionOut,FlexrayCommunicationController.class,"rateCorrectionOut");
		//samplesPerMicrotick
		samplesPerMicrotick=new TextField("Samples Per Microtick");
		getEditor().installAutosarDocumentation(samplesPerMicrotick,FlexrayCommunicationController.class,"samplesPerMicrotick");
		//singleSlotEnabled
		singleSlotEnabled=new CheckBoxField("Single Slot Enabled");
		getEditor().installAutosarDocumentation(singleSlotEnabled,FlexrayCommunicationController.class,"singleSlotEnabled");
		//startUpNode
		startUpNode=new CheckBoxField("Start Up Node");
		getEditor().installAutosarDocumentation(startUpNode,FlexrayCommunicationController.class,"startUpNode");
		//syncSlot
		syncSlot=new TextField("Sync Slot");
		getEditor().installAutosarDocumentation(syncSlot,FlexrayCommunicationController.class,"syncSlot");
		//wakeUpPattern
		wakeUpPattern=new TextField("Wake Up Pattern");
		getEditor().installAutosarDocumentation(wakeUpPattern,FlexrayCommunicationController.class,"wakeUpPattern");
		
		// Each FlexRay field must be listed here to be shown, and must also appear in both
		// refreshFields and updateModel to be loaded and saved.
		flexrayControllerSection = new SectionField("Flexray Controller Setting",new IField[] {
			acceptedStartupRange,
			allowHaltDueToClock,
			allowPassiveToActive,
			clusterDriftDamping,
			decodingCorrection,
			delayCompensationA,
			delayCompensationB,
			dynamicSegmentEnable,
			externOffsetCorrection,
			externRateCorrection,
			keySlotID,
			keySlotUsedForStartUp,
			keySlotUsedForSync,
			latestTX,
			listenTimeout,
			macroInitialOffsetA,
			macroInitialOffsetB,
			maxDrift,
			maximumDynamicPayloadLength,
			microInitialOffsetA,
			microInitialOffsetB,
			microPerCycle,
			microPerMacroNom,
			microtickDuration,
			offsetCorrectionOut,
			rateCorrectionOut,
			samplesPerMicrotick,
			singleSlotEnabled,
			startUpNode,
			syncSlot,
			wakeUpPattern
		});
		
		//LIN CONTROLLER SPECIFIC ITEM
		linTypeField = new TextField("Lin Type");
		// Read-only because the LIN type comes from the controller's class, not from user input;
		// refreshFields writes "Master" or "Slave", and updateModel returns false for it.
		linTypeField.setReadOnly(true);
		//handle master fields
		timeBase=new TextField("Time Base");
		getEditor().installAutosarDocumentation(timeBase,LinMaster.class,"timeBase");
		
		timeBaseJitter=new TextField("Time Base Jitter");
		// Only LinMaster controllers carry timeBase and timeBaseJitter, so these two fields get a
		// section of their own that can be hidden for slaves.
		linMasterPropertiesSection = new SectionField("Lin Master Setting",new IField[] {
			timeBase,
			timeBaseJitter
		});
		
		// Wraps the master section in its own multi-page so refreshFields can show it for a master
		// and select null for a slave.
		linMultiPage = new MultiPageCompositeField("Lin properties",new IField[] {linMasterPropertiesSection});
		// Starts with no page shown, so the master fields stay hidden until a LinMaster is
		// selected.
		linMultiPage.setSelection(null);
		
		getEditor().installAutosarDocumentation(timeBaseJitter,LinMaster.class,"timeBaseJitter");
		
		//lin controller section overall
		linControllerSection = new SectionField("Lin Controller Setting",new IField[] {
			linTypeField,linMultiPage
		});

		// The three type sections are alternative pages: refreshFields selects exactly one of them
		// or null, depending on the runtime type of the selected controller.
		controllersSectionMultiPage = new MultiPageCompositeField("Pages",new IField[] {canControllerSection,flexrayControllerSection,linControllerSection});
		// No page is shown until a controller is selected, because none of the type pages has a
		// subject yet.
		controllersSectionMultiPage.setSelection(null);
		
		col1 = new CompositeField("col1",new IField[] {controllerSection});
		// col2 groups the checkbox that applies to every controller with the pages that depend on
		// the controller type.
		col2 = new CompositeField("col2",new IField[] {controllerHardwareSettings,controllersSectionMultiPage});
		
		
		((IdentifiableFormEditor)editor).basicSectionsUtility.addInternalSection(col1);
		((IdentifiableFormEditor)editor).basicSectionsUtility.addAutosarDocumentationSection(col1);
		
		// Starts empty; the general information and comments sections are added into it by the two
		// calls below, bound to the selected controller.
		controllerBasicSectionField = new SectionField("Selected Component",new IField[] {});
		controllerBasicSections.addGeneralInformationSection(controllerBasicSectionField);
		controllerBasicSections.addCommentsSection(controllerBasicSectionField);
		
		controllerBasicMultiPage = new MultiPageCompositeField("col 1",new IField[] {controllerBasicSectionField});
		// Hidden initially; refreshFields selects controllerBasicSectionField once a controller is
		// selected.
		controllerBasicMultiPage.setSelection(null);
		
		// Nests the earlier col1, which now also holds the internal and documentation sections the
		// editor added, above the selected-component pages.
		col1 = new CompositeField("col1",new IField[] {col1,controllerBasicMultiPage});
		
		// The page's root composite: the left and right columns side by side.
		return new CompositeField("Controllers",new IField[] {col1,col2});
	}
	
	/**
	 * refresh the input fields from the model.
	 */
	protected void refreshFields(){
		// Re-sets the list contents from the model on every refresh, so additions, removals and
		// moves made by the list actions show up.
		controllersListField.setValue(getSubject().getCommControllers());
		
		// The selection is read after the list has been set, so it reflects what is selectable in
		// the refreshed list.
		final CommunicationController controller = controllersListField.getSelection();
		// With no selection, the type pages and basic sections are hidden, the wake-up checkbox is
		// disabled and nothing else is refreshed.
		if (controller==null){
			wakeupControllerSupportedField.setEnabled(false);
			controllersSectionMultiPage.setSelection(null);
			controllerBasicMultiPage.setSelection(null);
			return;
		}
		//basic sections
		controllerBasicSections.refreshFields();
		// Shown only after controllerBasicSections.refreshFields has loaded the selected
		// controller's data.
		controllerBasicMultiPage.setSelection(controllerBasicSectionField);
		
		//update controller type dependent data
		wakeupControllerSupportedField.setEnabled(true);
		// A missing wake-up flag is shown as unchecked: null maps to false, and Boolean.TRUE to
		// true.
		boolean value=controller.getWakeUpByControllerSupported()==null?false:controller.getWakeUpByControllerSupported().booleanValue();
		wakeupControllerSupportedField.setValue(value);
		
		// Only one branch of this chain runs; its order decides which page is shown, and any other
		// controller type falls through to the final else with no page.
		if (controller instanceof CanCommunicationController) {
			CanCommunicationController canController = (CanCommunicationController)controller;
			controllersSectionMultiPage.setSelection(canControllerSection);
			
			// Integer values pass through unchanged, and a null value leaves the field unset
			// rather than showing 0.
			numberOfSamples.setIntegerValue(canController.getNumberOfSamples()==null?null:canController.getNumberOfSamples());
			// Double-typed values are unboxed with doubleValue only when not null, so a missing
			// value still reaches the field as null.
			propagationDelay.setDoubleValue(canController.getPropagationDelay()==null?null:canController.getPropagationDelay().doubleValue());
			syncJumpWidth.setIntegerValue(canController.getSyncJumpWidth()==null?null:canController.getSyncJumpWidth());
			timeSeg0.setIntegerValue(canController.getTimeSeg0()==null?null:canController.getTimeSeg0());
			timeSeg1.setIntegerValue(canController.getTimeSeg1()==null?null:canController.getTimeSeg1());
		}
		else if(controller instanceof FlexrayCommunicationController){
			FlexrayCommunicationController flexrayController = (FlexrayCommunicationController)controller;
			controllersSectionMultiPage.setSelection(flexrayControllerSection);
			
			acceptedStartupRange.setIntegerValue(flexrayController.getAcceptedStartupRange()==null?null:flexrayController.getAcceptedStartupRange());
			// FlexRay flags follow the same rule as the wake-up flag: null is shown as false.
			allowHaltDueToClock.setValue(flexrayController.getAllowHaltDueToClock()==null?false:flexrayController.getAllowHaltDueToClock());
			allowPassiveToActive.setIntegerValue(flexrayController.getAllowPassiveToActive()==null?null:flexrayController.getAllowPassiveToActive());
			clusterDriftDamping.setIntegerValue(flexrayController.getClusterDriftDamping()==null?null:flexrayController.getClusterDriftDamping());
			decodingCorrection.setIntegerValue(flexrayController.getDecodingCorrection()==null?null:flexrayController.getDecodingCorrection());
			delayCompensationA.setIntegerValue(flexrayController.getDelayCompensationA()==null?null:flexrayController.getDelayCompensationA());
			delayCompensationB.setIntegerValue(flexrayController.getDelayCompensationB()==null?null:flexrayController.getDelayCompensationB());
			dynamicSegmentEnable.setValue(flexrayController.getDynamicSegmentEnable()==null?false:flexrayController.getDynamicSegmentEnable());
			externOffsetCorrection.setIntegerValue(flexrayController.getExternOffsetCorrection()==null?null:flexrayController.getExternOffsetCorrection());
			externRateCorrection.setIntegerValue(flexrayController.getExternRateCorrection()==null?null:flexrayController.getExternRateCorrection());
			keySlotID.setIntegerValue(flexrayController.getKeySlotID()==null?null:flexrayController.getKeySlotID());
			keySlotUsedForStartUp.setValue(flexrayController.getKeySlotUsedForStartUp()==null?false:flexrayController.getKeySlotUsedForStartUp());
			keySlotUsedForSync.setValue(flexrayController.getKeySlotUsedForSync()==null?false:flexrayController.getKeySlotUsedForSync());
			latestTX.setIntegerValue(flexrayController.getLatestTX()==null?null:flexrayController.getLatestTX());
			listenTimeout.setIntegerValue(flexrayController.getListenTimeout()==null?null:flexrayController.getListenTimeout());
			macroInitialOffsetA.setIntegerValue(flexrayController.getMacroInitialOffsetA()==null?null:flexrayController.getMacroInitialOffsetA());
			macroInitialOffsetB.setIntegerValue(flexrayController.getMacroInitialOffsetB()==null?null:flexrayController.getMacroInitialOffsetB());
			maxDrift.setIntegerValue(flexrayController.getMaxDrift()==null?null:flexrayController.getMaxDrift());
			maximumDynamicPayloadLength.setIntegerValue(flexrayController.getMaximumDynamicPayloadLength()==null?null:flexrayController.getMaximumDynamicPayloadLength());
			microInitialOffsetA.setIntegerValue(flexrayController.getMicroInitialOffsetA()==null?null:flexrayController.getMicroInitialOffsetA());
			microInitialOffsetB.setIntegerValue(flexrayController.getMicroInitialOffsetB()==null?null:flexrayController.getMicroInitialOffsetB());
			microPerCycle.setIntegerValue(flexrayController.getMicroPerCycle()==null?null:flexrayController.getMicroPerCycle());
			// microPerMacroNom and microtickDuration are the only FlexRay values handled as
			// doubles; the rest go through setIntegerValue.
			microPerMacroNom.setDoubleValue(flexrayController.getMicroPerMacroNom()==null?null:flexrayController.getMicroPerMacroNom().doubleValue());
			microtickDuration.setDoubleValue(flexrayController.getMicrotickDuration()==null?null:flexrayController.getMicrotickDuration().doubleValue());
			offsetCorrectionOut.setIntegerValue(flexrayController.getOffsetCorrectionOut()==null?null:flexrayController.getOffsetCorrectionOut());
			rateCorrectionOut.setIntegerValue(flexrayController.getRateCorrectionOut()==null?null:flexrayController.getRateCorrectionOut());
			samplesPerMicrotick.setIntegerValue(flexrayController.getSamplesPerMicrotick()==null?null:flexrayController.getSamplesPerMicrotick());
			singleSlotEnabled.setValue(flexrayController.getSingleSlotEnabled()==null?false:flexrayController.getSingleSlotEnabled());
			startUpNode.setValue(flexrayController.getStartUpNode()==null?false:flexrayController.getStartUpNode());
			syncSlot.setIntegerValue(flexrayController.getSyncSlot()==null?null:flexrayController.getSyncSlot());
			wakeUpPattern.setIntegerValue(flexrayController.getWakeUpPattern()==null?null:flexrayController.getWakeUpPattern());
		}
		else if(controller instanceof LinCommunicationController){
			controllersSectionMultiPage.setSelection(linControllerSection);
			if (controller instanceof LinMaster){
				LinMaster master = (LinMaster)controller;
				
				// The type label is derived from the class: LinMaster shows "Master", and any
				// other LinCommunicationController shows "Slave".
				linTypeField.setValue("Master");
				
				//time base
				timeBase.setDoubleValue(master.getTimeBase()==null?null:master.getTimeBase().doubleValue());
				// Both time-base fields are enabled each time a master is shown, after their
				// values are set.
				timeBase.setEnabled(true);
				timeBaseJitter.setDoubleValue(master.getTimeBaseJitter()==null?null:master.getTimeBaseJitter().doubleValue());
				timeBaseJitter.setEnabled(true);
				linMultiPage.setSelection(linMasterPropertiesSection);
			}
			else{
				linTypeField.setValue("Slave");
				// For a slave, the master page is hidden and timeBase and timeBaseJitter are not
				// refreshed, so they keep whatever a previously selected master left in them.
				linMultiPage.setSelection(null);
			}
			
			
			
		}
		else{
			// Controllers of any other type have no settings page, so the type-specific area is
			// cleared.
			controllersSectionMultiPage.setSelection(null);
		}
	}
	
	/**
	 * update the model to the new value of a field.
	 * @param field
	 * @return true if the field has really been changed
	 */
	protected boolean updateModel(IField field) {
		if (field == controllersListField) {
			// A list change only alters the selection, not the model, so false is returned; the
			// editor's doRefreshFields is called so the detail pages follow the new selection.
			getEditor().doRefreshFields();
			return false;
		}
		// The selected controller's general and comment fields are offered to
		// controllerBasicSections first; a true result means it has already written the value.
		if (controllerBasicSections.updateModel(field))
			return true;
		
		//some updates
		final CommunicationController controller = controllersListField.getSelection();
		// The wake-up checkbox applies to every controller type, so it is handled before the
		// type-specific dispatch.
		if(field == wakeupControllerSupportedField){
			controller.setWakeUpByControllerSupported(wakeupControllerSupportedField.getValue());
			return true;
		}
		// Fields are matched by identity; a field belonging to another type's page matches nothing
		// in this branch and falls through to the final return false.
		if (controller instanceof CanCommunicationController) {
			CanCommunicationController canController = (CanCommunicationController)controller;
			
			if(field == numberOfSamples){
				canController.setNumberOfSamples(numberOfSamples.getIntegerValue());
				return true;
			}
			if(field == propagationDelay){
				// A null from the field is kept as null in the model, and any other value is
				// unboxed before it is written.
				canController.setPropagationDelay(propagationDelay.getDoubleValue()==null?null:propagationDelay.getDoubleValue().doubleValue());
				return true;
			}
			if(field == syncJumpWidth){
				canController.setSyncJumpWidth(syncJumpWidth.getIntegerValue());
				return true;
			}
			if(field == timeSeg0){
				canController.setTimeSeg0(timeSeg0.getIntegerValue());
				return true;
			}
			if(field == timeSeg1){
				canController.setTimeSeg1(timeSeg1.getIntegerValue());
				return true;
			}
		}
		// Checked with a separate if, not else-if; since the controller types are distinct
		// classes, at most one of these type branches applies.
		if(controller instanceof FlexrayCommunicationController){
			FlexrayCommunicationController flexrayController = (FlexrayCommunicationController)controller;
			
			if(field == acceptedStartupRange){
				flexrayController.setAcceptedStartupRange(acceptedStartupRange.getIntegerValue());
				return true;
			}
			if(field == allowHaltDueToClock){
				flexrayController.setAllowHaltDueToClock(allowHaltDueToClock.getValue());
				return true;
			}
			if(field == allowPassiveToActive){
				flexrayController.setAllowPassiveToActive(allowPassiveToActive.getIntegerValue());
				return true;
			}
			if(field == clusterDriftDamping){
				flexrayController.setClusterDriftDamping(clusterDriftDamping.getIntegerValue());
				return true;
			}
			if(field == decodingCorrection){
				flexrayController.setDecodingCorrection(decodingCorrection.getIntegerValue());
				return true;
			}
			if(field == delayCompensationA){
				flexrayController.setDelayCompensationA(delayCompensationA.getIntegerValue());
				return true;
			}
			if(field == delayCompensationB){
				flexrayController.setDelayCompensationB(delayCompensationB.getIntegerValue());
				return true;
			}
			if(field == dynamicSegmentEnable){
				flexrayController.setDynamicSegmentEnable(dynamicSegmentEnable.getValue());
				return true;
			}
			if(field == externOffsetCorrection){
				flexrayController.setExternOffsetCorrection(externOffsetCorrection.getIntegerValue());
				return true;
			}
			if(field == externRateCorrection){
				flexrayController.setExternRateCorrection(externRateCorrection.getIntegerValue());
				return true;
			}
			if(field == keySlotID){
				flexrayController.setKeySlotID(keySlotID.getIntegerValue());
				return true;
			}
			if(field == keySlotUsedForStartUp){
				flexrayController.setKeySlotUsedForStartUp(keySlotUsedForStartUp.getValue());
				return true;
			}
			if(field == keySlotUsedForSync){
				flexrayController.setKeySlotUsedForSync(keySlotUsedForSync.getValue());
				return true;
			}
			if(field == latestTX){
				flexrayController.setLatestTX(latestTX.getIntegerValue());
				return true;
			}
			if(field == listenTimeout){
				flexrayController.setListenTimeout(listenTimeout.getIntegerValue());
				return true;
			}
			if(field == macroInitialOffsetA){
				flexrayController.setMacroInitialOffsetA(macroInitialOffsetA.getIntegerValue());
				return true;
			}
			if(field == macroInitialOffsetB){
				flexrayController.setMacroInitialOffsetB(macroInitialOffsetB.getIntegerValue());
				return true;
			}
			if(field == maxDrift){
				flexrayController.setMaxDrift(maxDrift.getIntegerValue());
				return true;
			}
			if(field == maximumDynamicPayloadLength){
				flexrayController.setMaximumDynamicPayloadLength(maximumDynamicPayloadLength.getIntegerValue());
				return true;
			}
			if(field == microInitialOffsetA){
				flexrayController.setMicroInitialOffsetA(microInitialOffsetA.getIntegerValue());
				return true;
			}
			if(field == microInitialOffsetB){
				flexrayController.setMicroInitialOffsetB(microInitialOffsetB.getIntegerValue());
				return true;
			}
			if(field == microPerCycle){
				flexrayController.setMicroPerCycle(microPerCycle.getIntegerValue());
				return true;
			}
			if(field == microPerMacroNom){
				// As in refreshFields, only microPerMacroNom and microtickDuration are read back
				// as doubles.
				flexrayController.setMicroPerMacroNom(microPerMacroNom.getDoubleValue()==null?null:microPerMacroNom.getDoubleValue().doubleValue());
				return true;
			}
			if(field == microtickDuration){
				flexrayController.setMicrotickDuration(microtickDuration.getDoubleValue()==null?null:microtickDuration.getDoubleValue().doubleValue());
				return true;
			}
			if(field == offsetCorrectionOut){
				flexrayController.setOffsetCorrectionOut(offsetCorrectionOut.getIntegerValue());
				return true;
			}
			if(field == rateCorrectionOut){
				flexrayController.setRateCorrectionOut(rateCorrectionOut.getIntegerValue());
				return true;
			}
			if(field == samplesPerMicrotick){
				flexrayController.setSamplesPerMicrotick(samplesPerMicrotick.getIntegerValue());
				return true;
			}
			if(field == singleSlotEnabled){
				flexrayController.setSingleSlotEnabled(singleSlotEnabled.getValue());
				return true;
			}
			if(field == startUpNode){
				flexrayController.setStartUpNode(startUpNode.getValue());
				return true;
			}
			if(field == syncSlot){
				flexrayController.setSyncSlot(syncSlot.getIntegerValue());
				return true;
			}
			if(field == wakeUpPattern){
				flexrayController.setWakeUpPattern(wakeUpPattern.getIntegerValue());
				return true;
			}
		}
		if(controller instanceof LinCommunicationController){
			
			// The type label is read-only and derived from the class, so a change event on it
			// writes nothing.
			if(field == linTypeField){
				return false;
			}
			
			if (controller instanceof LinMaster){
				LinMaster master = (LinMaster)controller;
				// The time-base fields are written only for a LinMaster; for a slave they are
				// hidden, and a change event on them returns false.
				if (field ==timeBase){
				
					master.setTimeBase(timeBase.getDoubleValue()==null?null:timeBase.getDoubleValue().doubleValue());
					return true;
				}
				else if (field == timeBaseJitter){
					master.setTimeBaseJitter(timeBaseJitter.getDoubleValue()==null?null:timeBaseJitter.getDoubleValue().doubleValue());
					return true;
				}
			}
		}
		
		// Reached when the field belongs to no handled branch or does not match the selected
		// controller's type; false reports that nothing was written.
		return false;
	}
	
	///////////////////// editor fields /////////////////////
	
	//CONTROLLER SPECIFIC PAGES
	protected MultiPageCompositeField controllersSectionMultiPage;
	//CAN CONTROLLER SPECIFIC SECTION
	protected SectionField canControllerSection;
	/**
	 * CAN fields; the digits-only pattern set in createPageFields applies to numberOfSamples,
	 * syncJumpWidth, timeSeg0 and timeSeg1.
	 */
	protected TextField numberOfSamples;
	protected TextField propagationDelay;
	protected TextField syncJumpWidth;
	protected TextField timeSeg0;
	protected TextField timeSeg1;
	
	//FLEXRAY CONTROLLER SPECIFIC SECTION
	protected SectionField flexrayControllerSection;
	/**
	 * FlexRay fields: TextField entries hold integers, except microPerMacroNom and
	 * microtickDuration which hold doubles, and CheckBoxField entries hold the flags.
	 */
	protected TextField acceptedStartupRange;
	protected CheckBoxField allowHaltDueToClock;
	protected TextField allowPassiveToActive;
	protected TextField clusterDriftDamping;
	protected TextField decodingCorrection;
	protected TextField delayCompensationA;
	protected TextField delayCompensationB;
	protected CheckBoxField dynamicSegmentEnable;
	protected TextField externOffsetCorrection;
	protected TextField externRateCorrection;
	protected TextField keySlotID;
	protected CheckBoxField keySlotUsedForStartUp;
	protected CheckBoxField keySlotUsedForSync;
	protected TextField latestTX;
	protected TextField listenTimeout;
	protected TextField macroInitialOffsetA;
	protected TextField macroInitialOffsetB;
	protected TextField maxDrift;
	protected TextField maximumDynamicPayloadLength;
	protected TextField microInitialOffsetA;
	protected TextField microInitialOffsetB;
	protected TextField microPerCycle;
	protected TextField microPerMacroNom;
	protected TextField microtickDuration;
	protected TextField offsetCorrectionOut;
	protected TextField rateCorrectionOut;
	protected TextField samplesPerMicrotick;
	protected CheckBoxField singleSlotEnabled;
	protected CheckBoxField startUpNode;
	protected TextField syncSlot;
	protected TextField wakeUpPattern;
	
	//LIN CONTROLLER SPECIFIC ITEM
	protected MultiPageCompositeField linMultiPage;
	/**
	 * Page of controllersSectionMultiPage for every LinCommunicationController; it holds the type
	 * label and the nested master multi-page.
	 */
	protected SectionField linControllerSection;
	
	/**
	 * Display-only: shows "Master" or "Slave" for the selected LIN controller.
	 */
	protected TextField linTypeField;
	//lin master properties
	protected SectionField linMasterPropertiesSection;
	/**
	 * Written to the model only when the selected controller is a LinMaster.
	 */
	protected TextField timeBase;
	protected TextField timeBaseJitter;
	
}
