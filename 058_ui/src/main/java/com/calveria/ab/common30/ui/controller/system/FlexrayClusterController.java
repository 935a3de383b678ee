/*
 * Builds an editor form for a FlexrayCluster model object and keeps that form and the object in
 * step. createFields creates a nested CommunicationClusterController and puts its fields in a
 * "Communication Cluster Setting" section. Unless the PARENT_ONLY style bit is set, it also builds
 * a "Flexray Setting" section of 37 Flexray text fields. refreshFields hands the shared subject to
 * the parent controller and then copies each Flexray attribute into its field. updateModel writes
 * one edited field back by trying the base class, then the READ_ONLY check, then the parent
 * controller, then its own fields. createFields must run before the other two methods, because
 * both use parentController and the field references it assigns.
 */
package com.calveria.ab.common30.ui.controller.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibex4flexray.flexraytopology.FlexrayCluster;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.TextWithRadixChooserField;

/**
 * Controller class for FlexrayCluster
 */
public class FlexrayClusterController extends ABController<FlexrayCluster> {
	/** the Controller of Parent Class CommunicationCluster */
	protected CommunicationClusterController parentController;

	// CheckStyle:VisibilityModifier OFF
	protected TextField actionPointOffsetField;
	/**
	 * The eight fields created as plain TextField (bit, cycle, macrotick duration, max
	 * initialisation error, max and min propagation delay, offset correction max, sample clock
	 * period) carry double values. The rest are created as TextWithRadixChooserField and carry
	 * integer values. These fields stay null until createFields runs with PARENT_ONLY unset.
	 */
	protected TextField bitField;
	protected TextField busGuardianEnablePartField;
	protected TextField casRxLowMaxField;
	protected TextField casRxLowMinField;
	protected TextField coldStartAttemptsField;
	protected TextField cycleField;
	protected TextField dynamicSlotIdlePhaseField;
	protected TextField listenNoiseField;
	protected TextField macroInitialOffsetField;
	protected TextField macroPerCycleField;
	protected TextField macrotickDurationField;
	protected TextField maxInitialisationErrorField;
	protected TextField maxPropagationDelayField;
	protected TextField maxWithoutClockCorrectionFatalField;
	protected TextField maxWithoutClockCorrectionPassiveField;
	protected TextField minPropagationDelayField;
	protected TextField minislotActionPointOffsetField;
	protected TextField minislotDurationField;
	protected TextField networkIdleTimeField;
	protected TextField networkManagementVectorLengthField;
	protected TextField numberOfCyclesField;
	protected TextField numberOfMinislotsField;
	protected TextField numberOfStaticSlotsField;
	protected TextField offsetCorrectionMaxField;
	protected TextField OffsetCorrectionStartField;
	protected TextField payloadLengthStaticField;
	protected TextField sampleClockPeriodField;
	protected TextField staticSlotDurationField;
	protected TextField symbolWindowField;
	protected TextField syncNodeMaxField;
	protected TextField transmissionStartSequenceDurationField;
	protected TextField wakeUpSymbolRxIdleField;
	protected TextField wakeUpSymbolRxLowField;
	protected TextField wakeUpSymbolRxWindowField;
	protected TextField wakeUpSymbolTxIdleField;
	protected TextField wakeUpSymbolTxLowField;
	// CheckStyle:VisibilityModifier ON

	/**
	 * generate controller with the default style.
	 * 
	 */
	public FlexrayClusterController() {
		// Delegates to the style constructor, so the style field is set in one place only.
		this(ABStyles.DEFAULT);
	}

	/**
	 * generate Controller with defined style.
	 * 
	 * @param style
	 *            the Controller Style (Bit Style field). see
	 *            {@link ABStyles}
	 */
	public FlexrayClusterController(final int style) {
		// The style field is inherited, and its bits are only read later through hasStyle.
		// PARENT_ONLY decides whether the Flexray fields exist at all, and READ_ONLY makes
		// updateModel refuse writes, so the style must be fixed before createFields is called.
		this.style = style;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.calveria.ab.common30.ui.controller.ABController#createFields()
	 */
	@Override
	public CompositeField createFields() {

		// A new parent controller is built on every call, replacing any earlier one. The parent
		// shares this controller's action executer, so actions from the common section go through
		// the same executer as the Flexray fields.
		parentController = new CommunicationClusterController();
		parentController.setActionExecuter(getActionExecuter());

		// The parent's fields are wrapped in their own section, and this section is included in
		// both branches below, so the common settings always appear.
		final SectionField commonFields = new SectionField("Communication Cluster Setting", //NLS
				new IField[] { parentController.createFields() });

		// Both branches below assign this, so it is never returned as null.
		CompositeField fields = null;

		// The same PARENT_ONLY test guards refreshFields and updateModel. Without that shared
		// test, those methods would dereference Flexray fields that were never created.
		if (!hasStyle(ABStyles.PARENT_ONLY)) {

			// Each field is paired with documentation looked up by model class and attribute name.
			// The string must name the FlexrayCluster attribute the field edits, or the wrong text
			// or no text is attached.
			actionPointOffsetField = new TextWithRadixChooserField(
					"Action Point Offset"); // NLS
			installAutosarDocumentation(actionPointOffsetField,
					FlexrayCluster.class, "actionPointOffset");

			// Bit is a plain TextField, not a radix chooser, because refreshFields and updateModel
			// move its value as a double.
			bitField = new TextField("Bit"); // NLS
			installAutosarDocumentation(bitField, FlexrayCluster.class, "bit");

			busGuardianEnablePartField = new TextWithRadixChooserField(
					"Bus Guardian Enable Part"); // NLS
			installAutosarDocumentation(busGuardianEnablePartField,
					FlexrayCluster.class, "busGuardianEnablePart");

			casRxLowMaxField = new TextWithRadixChooserField("Cas Rx Low Max"); // NLS
			installAutosarDocumentation(casRxLowMaxField,
					FlexrayCluster.class, "casRxLowMax");

			casRxLowMinField = new TextWithRadixChooserField("Cas Rx Low Min"); // NLS
			installAutosarDocumentation(casRxLowMinField,
					FlexrayCluster.class, "casRxLowMin");

			coldStartAttemptsField = new TextWithRadixChooserField(
					"Cold Start Attempts"); // NLS
			installAutosarDocumentation(coldStartAttemptsField,
					FlexrayCluster.class, "coldStartAttempts");

			cycleField = new TextField("Cycle"); // NLS
			installAutosarDocumentation(cycleField, FlexrayCluster.class,
					"cycle");

			dynamicSlotIdlePhaseField = new TextWithRadixChooserField(
					"Dynamic Slot Idle Phase"); // NLS
			installAutosarDocumentation(dynamicSlotIdlePhaseField,
					FlexrayCluster.class, "dynamicSlotIdlePhase");

			listenNoiseField = new TextWithRadixChooserField("Listen Noise"); // NLS
			installAutosarDocumentation(listenNoiseField,
					FlexrayCluster.class, "listenNoise");

			macroInitialOffsetField = new TextWithRadixChooserField(
					"Macro Initial Offset"); // NLS
			installAutosarDocumentation(macroInitialOffsetField,
					FlexrayCluster.class, "macroInitialOffset");

			macroPerCycleField = new TextWithRadixChooserField("Macro Per Cycle"); // NLS
			installAutosarDocumentation(macroPerCycleField,
					FlexrayCluster.class, "macroPerCycle");

			// Macrotick duration is a double-valued attribute, so it gets a plain TextField like
			// bit and cycle.
			macrotickDurationField = new TextField("Macrotick Duration"); // NLS
			installAutosarDocumentation(macrotickDurationField,
					FlexrayCluster.class, "macrotickDuration");

			maxInitialisationErrorField = new TextField(
					"Max Initialisation Error"); // NLS
			installAutosarDocumentation(maxInitialisationErrorField,
					FlexrayCluster.class, "maxInitialisationError");

			maxPropagationDelayField = new TextField(
					"Max Propagation Delay"); // NLS
			installAutosarDocumentation(maxPropagationDelayField,
					FlexrayCluster.class, "maxPropagationDelay");

			maxWithoutClockCorrectionFatalField = new TextWithRadixChooserField(
					"Max Without Clock Correction Fatal"); // NLS
			installAutosarDocumentation(maxWithoutClockCorrectionFatalField,
					FlexrayCluster.class, "maxWithoutClockCorrectionFatal");

			maxWithoutClockCorrectionPassiveField = new TextWithRadixChooserField(
					"Max Without Clock Correction Passive"); // NLS
			installAutosarDocumentation(
					maxWithoutClockCorrectionPassiveField,
					FlexrayCluster.class,
					"maxWithoutClockCorrectionPassive");

			minPropagationDelayField = new TextField(
					"Min Propagation Delay"); // NLS
			installAutosarDocumentation(minPropagationDelayField,
					FlexrayCluster.class, "minPropagationDelay");

			minislotActionPointOffsetField = new TextWithRadixChooserField(
					"Minislot Action Point Offset"); // NLS
			installAutosarDocumentation(minislotActionPointOffsetField,
					FlexrayCluster.class, "minislotActionPointOffset");

			minislotDurationField = new TextWithRadixChooserField(
					"Minislot Duration"); // NLS
			installAutosarDocumentation(minislotDurationField,
					FlexrayCluster.class, "minislotDuration");

			networkIdleTimeField = new TextWithRadixChooserField(
					"Network Idle Time"); // NLS
			installAutosarDocumentation(networkIdleTimeField,
					FlexrayCluster.class, "networkIdleTime");

			networkManagementVectorLengthField = new TextWithRadixChooserField(
					"Network Management Vector Length"); // NLS
			installAutosarDocumentation(networkManagementVectorLengthField,
					FlexrayCluster.class, "networkManagementVectorLength");

			numberOfCyclesField = new TextWithRadixChooserField(
					"Number Of Cycles"); // NLS
			installAutosarDocumentation(numberOfCyclesField,
					FlexrayCluster.class, "numberOfCycles");

			numberOfMinislotsField = new TextWithRadixChooserField(
					"Number Of Minislots"); // NLS
			installAutosarDocumentation(numberOfMinislotsField,
					FlexrayCluster.class, "numberOfMinislots");

			numberOfStaticSlotsField = new TextWithRadixChooserField(
					"Number Of Static Slots"); // NLS
			installAutosarDocumentation(numberOfStaticSlotsField,
					FlexrayCluster.class, "numberOfStaticSlots");

			offsetCorrectionMaxField = new TextField(
					"Offset Correction Max"); // NLS
			installAutosarDocumentation(offsetCorrectionMaxField,
					FlexrayCluster.class, "offsetCorrectionMax");

			// The field and its documentation key both use the capitalised spelling; the key
			// string is passed through as written.
			OffsetCorrectionStartField = new TextWithRadixChooserField(
					"Offset Correction Start"); // NLS
			installAutosarDocumentation(OffsetCorrectionStartField,
					FlexrayCluster.class, "OffsetCorrectionStart");

			payloadLengthStaticField = new TextWithRadixChooserField(
					"Payload Length Static"); // NLS
			installAutosarDocumentation(payloadLengthStaticField,
					FlexrayCluster.class, "payloadLengthStatic");

			sampleClockPeriodField = new TextField("Sample Clock Period"); // NLS
			installAutosarDocumentation(sampleClockPeriodField,
					FlexrayCluster.class, "sampleClockPeriod");

			staticSlotDurationField = new TextWithRadixChooserField(
					"Static Slot Duration"); // NLS
			installAutosarDocumentation(staticSlotDurationField,
					FlexrayCluster.class, "staticSlotDuration");

			symbolWindowField = new TextWithRadixChooserField("Symbol Window"); // NLS
			installAutosarDocumentation(symbolWindowField, FlexrayCluster.class,
					"symbolWindow");

			syncNodeMaxField = new TextWithRadixChooserField("Sync Node Max"); // NLS
			installAutosarDocumentation(syncNodeMaxField, FlexrayCluster.class,
					"syncNodeMax");

			transmissionStartSequenceDurationField = new TextWithRadixChooserField(
					"Transmission Start Sequence Duration"); // NLS
			installAutosarDocumentation(
					transmissionStartSequenceDurationField,
					FlexrayCluster.class, "transmissionStartSequenceDuration");

			wakeUpSymbolRxIdleField = new TextWithRadixChooserField(
					"Wake Up Symbol Rx Idle"); // NLS
			installAutosarDocumentation(wakeUpSymbolRxIdleField,
					FlexrayCluster.class, "wakeUpSymbolRxIdle");

			wakeUpSymbolRxLowField = new TextWithRadixChooserField(
					"Wake Up Symbol Rx Low"); // NLS
			installAutosarDocumentation(wakeUpSymbolRxLowField,
					FlexrayCluster.class, "wakeUpSymbolRxLow");

			wakeUpSymbolRxWindowField = new TextWithRadixChooserField(
					"Wake Up Symbol Rx Window"); // NLS
			installAutosarDocumentation(wakeUpSymbolRxWindowField,
					FlexrayCluster.class, "wakeUpSymbolRxWindow");

			wakeUpSymbolTxIdleField = new TextWithRadixChooserField(
					"Wake Up Symbol Tx Idle"); // NLS
			installAutosarDocumentation(wakeUpSymbolTxIdleField,
					FlexrayCluster.class, "wakeUpSymbolTxIdle");

			wakeUpSymbolTxLowField = new TextWithRadixChooserField(
					"Wake Up Symbol Tx Low"); // NLS
			installAutosarDocumentation(wakeUpSymbolTxLowField,
					FlexrayCluster.class, "wakeUpSymbolTxLow");

			// The array holds every Flexray field in alphabetical order of attribute. A field
			// added here must also be handled in refreshFields and updateModel, or it is shown but
			// never loaded from or saved to the model.
			final SectionField flexrayFields = new SectionField(
					"Flexray Setting", //NLS
					new IField[] { actionPointOffsetField, bitField,
							busGuardianEnablePartField, casRxLowMaxField,
							casRxLowMinField, coldStartAttemptsField,
							cycleField, dynamicSlotIdlePhaseField,
							listenNoiseField, macroInitialOffsetField,
							macroPerCycleField, macrotickDurationField,
							maxInitialisationErrorField,
							maxPropagationDelayField,
							maxWithoutClockCorrectionFatalField,
							maxWithoutClockCorrectionPassiveField,
							minPropagationDelayField,
							minislotActionPointOffsetField,
							minislotDurationField, networkIdleTimeField,
							networkManagementVectorLengthField,
							numberOfCyclesField, numberOfMinislotsField,
							numberOfStaticSlotsField, offsetCorrectionMaxField,
							OffsetCorrectionStartField,
							payloadLengthStaticField, sampleClockPeriodField,
							staticSlotDurationField, symbolWindowField,
							syncNodeMaxField, transmissionStartSequenceDurationField,
							wakeUpSymbolRxIdleField, wakeUpSymbolRxLowField,
							wakeUpSymbolRxWindowField, wakeUpSymbolTxIdleField,
							wakeUpSymbolTxLowField });

			// The common section comes before the Flexray section, so parent settings come first
			// in the composite.
			fields = new CompositeField("FlexrayCLuster", //NLS
					new IField[] { commonFields, flexrayFields });

		} else {
			// In PARENT_ONLY mode the composite holds only the common section, and every Flexray
			// field reference stays null.
			fields = new CompositeField("FlexrayCLuster", //NLS
					new IField[] { commonFields });
		}

		return fields;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.calveria.ab.common30.ui.controller.ABController#refreshFields()
	 */
	@Override
	public void refreshFields() {

		// With no subject nothing is refreshed, and super.refreshFields is skipped as well.
		if (subject == null) {
			return;
		}

		// FlexrayCluster is passed as its CommunicationCluster supertype, so both controllers work
		// on the same model object. Edits made through the parent therefore land on this subject.
		parentController
				.setSubject((CommunicationCluster) subject);
		parentController.refreshFields();

		if (!hasStyle(ABStyles.PARENT_ONLY)) {
			// A null attribute is passed as null, so the field is left empty rather than showing a
			// number. A non-null value such as 5 is passed to setIntegerValue unchanged.
			actionPointOffsetField
					.setIntegerValue(subject.getActionPointOffset() == null ? null
							: subject.getActionPointOffset());
			// Double-valued attributes are converted with doubleValue only when non-null, since
			// calling it on null would throw. For example, an attribute holding 2.5 reaches
			// setDoubleValue as 2.5, while a missing one reaches it as null.
			bitField.setDoubleValue(subject.getBit() == null ? null : subject
					.getBit().doubleValue());
			busGuardianEnablePartField
					.setIntegerValue(subject
							.getBusGuardianEnablePart() == null ? null
							: subject.getBusGuardianEnablePart());
			casRxLowMaxField
					.setIntegerValue(subject.getCasRxLowMax() == null ? null
							: subject.getCasRxLowMax());
			casRxLowMinField
					.setIntegerValue(subject.getCasRxLowMin() == null ? null
							: subject.getCasRxLowMin());
			coldStartAttemptsField.setIntegerValue(subject
					.getColdStartAttempts() == null ? null : subject
					.getColdStartAttempts());
			// Cycle follows the same null-guarded double conversion as bit.
			cycleField.setDoubleValue(subject.getCycle() == null ? null
					: subject.getCycle().doubleValue());
			dynamicSlotIdlePhaseField.setIntegerValue(subject
					.getDynamicSlotIdlePhase() == null ? null : subject
					.getDynamicSlotIdlePhase());
			listenNoiseField
					.setIntegerValue(subject.getListenNoise() == null ? null
							: subject.getListenNoise());
			macroInitialOffsetField.setIntegerValue(subject
					.getMacroInitialOffset() == null ? null : subject
					.getMacroInitialOffset());
			macroPerCycleField
					.setIntegerValue(subject.getMacroPerCycle() == null ? null
							: subject.getMacroPerCycle());
			macrotickDurationField
					.setDoubleValue(subject.getMacrotickDuration() == null ? null
							: subject.getMacrotickDuration().doubleValue());
			maxInitialisationErrorField.setDoubleValue(subject
					.getMaxInitialisationError() == null ? null
					: subject.getMaxInitialisationError().doubleValue());
			maxPropagationDelayField
					.setDoubleValue(subject.getMaxPropagationDelay() == null ? null
							: subject.getMaxPropagationDelay().doubleValue());
			maxWithoutClockCorrectionFatalField
					.setIntegerValue(subject
							.getMaxWithoutClockCorrectionFatal() == null ? null
							: subject.getMaxWithoutClockCorrectionFatal());
			maxWithoutClockCorrectionPassiveField
					.setIntegerValue(subject
							.getMaxWithoutClockCorrectionPassive() == null ? null
							: subject.getMaxWithoutClockCorrectionPassive());
			minPropagationDelayField
					.setDoubleValue(subject.getMinPropagationDelay() == null ? null
							: subject.getMinPropagationDelay().doubleValue());
			minislotActionPointOffsetField.setIntegerValue(subject
					.getMinislotActionPointOffset() == null ? null : subject
					.getMinislotActionPointOffset());
			minislotDurationField
					.setIntegerValue(subject.getMinislotDuration() == null ? null
							: subject.getMinislotDuration());
			networkIdleTimeField
					.setIntegerValue(subject.getNetworkIdleTime() == null ? null
							: subject.getNetworkIdleTime());
			networkManagementVectorLengthField.setIntegerValue(subject
					.getNetworkManagementVectorLength() == null ? null
					: subject.getNetworkManagementVectorLength());
			numberOfCyclesField
					.setIntegerValue(subject.getNumberOfCycles() == null ? null
							: subject.getNumberOfCycles());
			numberOfMinislotsField
					.setIntegerValue(subject.getNumberOfMinislots() == null ? null
							: subject.getNumberOfMinislots());
			numberOfStaticSlotsField
					.setIntegerValue(subject.getNumberOfStaticSlots() == null ? null
							: subject.getNumberOfStaticSlots());
			// Offset correction max is read as a double, unlike offset correction start below,
			// which is an integer.
			offsetCorrectionMaxField
					.setDoubleValue(subject.getOffsetCorrectionMax() == null ? null
							: subject.getOffsetCorrectionMax().doubleValue());
			OffsetCorrectionStartField.setIntegerValue(subject
					.getOffsetCorrectionStart() == null ? null : subject
					.getOffsetCorrectionStart());
			payloadLengthStaticField.setIntegerValue(subject
					.getPayloadLengthStatic() == null ? null : subject
					.getPayloadLengthStatic());
			sampleClockPeriodField
					.setDoubleValue(subject.getSampleClockPeriod() == null ? null
							: subject.getSampleClockPeriod().doubleValue());
			staticSlotDurationField
					.setIntegerValue(subject.getStaticSlotDuration() == null ? null
							: subject.getStaticSlotDuration());
			symbolWindowField
					.setIntegerValue(subject.getSymbolWindow() == null ? null
							: subject.getSymbolWindow());
			syncNodeMaxField
					.setIntegerValue(subject.getSyncNodeMax() == null ? null
							: subject.getSyncNodeMax());
			transmissionStartSequenceDurationField.setIntegerValue(subject
					.getTransmissionStartSequenceDuration() == null ? null
					: subject.getTransmissionStartSequenceDuration());
			wakeUpSymbolRxIdleField
					.setIntegerValue(subject.getWakeUpSymbolRxIdle() == null ? null
							: subject.getWakeUpSymbolRxIdle());
			wakeUpSymbolRxLowField
					.setIntegerValue(subject.getWakeUpSymbolRxLow() == null ? null
							: subject.getWakeUpSymbolRxLow());
			wakeUpSymbolRxWindowField.setIntegerValue(subject
					.getWakeUpSymbolRxWindow() == null ? null : subject
					.getWakeUpSymbolRxWindow());
			wakeUpSymbolTxIdleField
					.setIntegerValue(subject.getWakeUpSymbolTxIdle() == null ? null
							: subject.getWakeUpSymbolTxIdle());
			wakeUpSymbolTxLowField
					.setIntegerValue(subject.getWakeUpSymbolTxLow() == null ? null
							: subject.getWakeUpSymbolTxLow());
		}

		// The base refresh runs only after the parent and all Flexray fields have been filled, so
		// any work it does sees the current values.
		super.refreshFields();

	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.calveria.ab.common30.ui.controller.ABController#updateModel(com.calveria.eclipse.dialogs.IField)
	 */
	@Override
	public boolean updateModel(final IField field) {

		// The base class gets the first chance at the field. If it handles it, neither the parent
		// nor this class writes anything.
		if (super.updateModel(field)) {
			return true;
		}

		// In READ_ONLY mode the model is never changed. Returning false is the same answer given
		// for a field nobody recognises.
		if (hasStyle(ABStyles.READ_ONLY)) {

			return false;
		}

		/* call updates for field */
		if (parentController.updateModel(field)) {
			// The parent may hold a different subject after its update. This controller then
			// adopts the parent's object so both keep editing the same model. The cast requires
			// that object to be a FlexrayCluster, or a ClassCastException is thrown.
			if (subject != parentController
					.getSubject()) {
				subject = (autosar3x.system.fibex.fibex4flexray.flexraytopology.FlexrayCluster) parentController
						.getSubject();
			}
			return true;

		} else {

			// In PARENT_ONLY mode the Flexray fields were never built, so the chain below is
			// skipped and the method falls through to return false.
			if (!hasStyle(ABStyles.PARENT_ONLY)) {
				// Fields are matched by identity, so only the exact instance built by the latest
				// createFields call matches. A field object from an earlier call falls through to
				// false.
				if (field == actionPointOffsetField) {
					// Integer fields pass their value straight to the setter. An empty field gives
					// null, which clears the attribute.
					subject.setActionPointOffset(actionPointOffsetField
							.getIntegerValue());
					return true;
				} else if (field == bitField) {
					// An empty field gives null, and the attribute is set to null. Otherwise the
					// value is unboxed, for example 2.5 is stored as 2.5.
					subject.setBit(bitField.getDoubleValue() == null ? null
							: bitField.getDoubleValue().doubleValue());
					return true;
				} else if (field == busGuardianEnablePartField) {
					subject.setBusGuardianEnablePart(busGuardianEnablePartField
							.getIntegerValue());
					return true;
				} else if (field == casRxLowMaxField) {
					subject.setCasRxLowMax(casRxLowMaxField.getIntegerValue());
					return true;
				} else if (field == casRxLowMinField) {
					subject.setCasRxLowMin(casRxLowMinField.getIntegerValue());
					return true;
				} else if (field == coldStartAttemptsField) {
					subject.setColdStartAttempts(coldStartAttemptsField
							.getIntegerValue());
					return true;
				} else if (field == cycleField) {
					// Cycle uses the same null-guarded double conversion as bit, because it is
					// shown in a plain TextField.
					subject.setCycle(cycleField.getDoubleValue() == null ? null
							: cycleField.getDoubleValue().doubleValue());
					return true;
				} else if (field == dynamicSlotIdlePhaseField) {
					subject.setDynamicSlotIdlePhase(dynamicSlotIdlePhaseField
							.getIntegerValue());
					return true;
				} else if (field == listenNoiseField) {
					subject.setListenNoise(listenNoiseField.getIntegerValue());
					return true;
				} else if (field == macroInitialOffsetField) {
					subject.setMacroInitialOffset(macroInitialOffsetField
							.getIntegerValue());
					return true;
				} else if (field == macroPerCycleField) {
					subject.setMacroPerCycle(macroPerCycleField
							.getIntegerValue());
					return true;
				} else if (field == macrotickDurationField) {
					// Macrotick duration reads getDoubleValue twice: once for the null test and
					// once for the value.
					subject
							.setMacrotickDuration(macrotickDurationField
									.getDoubleValue() == null ? null
											: macrotickDurationField
													.getDoubleValue().doubleValue());
					return true;
				} else if (field == maxInitialisationErrorField) {
					subject
							.setMaxInitialisationError(maxInitialisationErrorField
									.getDoubleValue() == null ? null
											: maxInitialisationErrorField
													.getDoubleValue().doubleValue());
					return true;
				} else if (field == maxPropagationDelayField) {
					subject.setMaxPropagationDelay(maxPropagationDelayField
							.getDoubleValue() == null ? null
									: maxPropagationDelayField.getDoubleValue()
											.doubleValue());
					return true;
				} else if (field == maxWithoutClockCorrectionFatalField) {
					// Radix chooser fields deliver integers here, so no conversion is needed
					// before the setter.
					subject
							.setMaxWithoutClockCorrectionFatal(maxWithoutClockCorrectionFatalField
									.getIntegerValue());
					return true;
				} else if (field == maxWithoutClockCorrectionPassiveField) {
					subject
							.setMaxWithoutClockCorrectionPassive(maxWithoutClockCorrectionPassiveField
									.getIntegerValue());
					return true;
				} else if (field == minPropagationDelayField) {
					subject.setMinPropagationDelay(minPropagationDelayField
							.getDoubleValue() == null ? null
									: minPropagationDelayField.getDoubleValue()
											.doubleValue());
					return true;
				} else if (field == minislotActionPointOffsetField) {
					subject
							.setMinislotActionPointOffset(minislotActionPointOffsetField
									.getIntegerValue());
					return true;
				} else if (field == minislotDurationField) {
					subject.setMinislotDuration(minislotDurationField
							.getIntegerValue());
					return true;
				} else if (field == networkIdleTimeField) {
					subject.setNetworkIdleTime(networkIdleTimeField.getIntegerValue());
					return true;
				} else if (field == networkManagementVectorLengthField) {
					subject
							.setNetworkManagementVectorLength(networkManagementVectorLengthField
									.getIntegerValue());
					return true;
				} else if (field == numberOfCyclesField) {
					subject.setNumberOfCycles(numberOfCyclesField.getIntegerValue());
					return true;
				} else if (field == numberOfMinislotsField) {
					subject.setNumberOfMinislots(numberOfMinislotsField
							.getIntegerValue());
					return true;
				} else if (field == numberOfStaticSlotsField) {
					subject.setNumberOfStaticSlots(numberOfStaticSlotsField
							.getIntegerValue());
					return true;
				} else if (field == offsetCorrectionMaxField) {
					// Offset correction max is written as a double, to match the double read in
					// refreshFields.
					subject.setOffsetCorrectionMax(offsetCorrectionMaxField
							.getDoubleValue() == null ? null
									: offsetCorrectionMaxField.getDoubleValue()
											.doubleValue());
					return true;
				} else if (field == OffsetCorrectionStartField) {
					subject.setOffsetCorrectionStart(OffsetCorrectionStartField
							.getIntegerValue());
					return true;
				} else if (field == payloadLengthStaticField) {
					subject.setPayloadLengthStatic(payloadLengthStaticField
							.getIntegerValue());
					return true;
				} else if (field == sampleClockPeriodField) {
					subject.setSampleClockPeriod(sampleClockPeriodField
							.getDoubleValue() == null ? null : sampleClockPeriodField
									.getDoubleValue().doubleValue());
					return true;
				} else if (field == staticSlotDurationField) {
					subject.setStaticSlotDuration(staticSlotDurationField
							.getIntegerValue());
					return true;
				} else if (field == symbolWindowField) {
					subject.setSymbolWindow(symbolWindowField.getIntegerValue());
					return true;
				} else if (field == syncNodeMaxField) {
					subject.setSyncNodeMax(syncNodeMaxField.getIntegerValue());
					return true;
				} else if (field == transmissionStartSequenceDurationField) {
					subject
							.setTransmissionStartSequenceDuration(transmissionStartSequenceDurationField
									.getIntegerValue());
					return true;
				} else if (field == wakeUpSymbolRxIdleField) {
					subject.setWakeUpSymbolRxIdle(wakeUpSymbolRxIdleField
							.getIntegerValue());
					return true;
				} else if (field == wakeUpSymbolRxLowField) {
					subject.setWakeUpSymbolRxLow(wakeUpSymbolRxLowField
							.getIntegerValue());
					return true;
				} else if (field == wakeUpSymbolRxWindowField) {
					subject.setWakeUpSymbolRxWindow(wakeUpSymbolRxWindowField
							.getIntegerValue());
					return true;
				} else if (field == wakeUpSymbolTxIdleField) {
					subject.setWakeUpSymbolTxIdle(wakeUpSymbolTxIdleField
							.getIntegerValue());
					return true;
				} else if (field == wakeUpSymbolTxLowField) {
					// The last branch of the chain; every Flexray field from createFields has
					// exactly one branch above.
					subject.setWakeUpSymbolTxLow(wakeUpSymbolTxLowField
							.getIntegerValue());
					return true;
				}
			}
		}
		// A field matched by none of the branches is reported as unhandled, so the caller can pass
		// it elsewhere.
		return false;
	}

	/**
	 * Access to the ARPackage parent if exist.
	 * 
	 * @return the ARPackage, <code>null</code> otherwise.
	 */
	protected ARPackage getARPackage() {
		// The controller context is returned only when it is an ARPackage. Any other context,
		// including null, gives null, because instanceof is false for null.
		ARPackage arPackage = null;
		if (getControllerContext() instanceof ARPackage) {
			arPackage = (ARPackage) getControllerContext();
		}
		return arPackage;
	}
}
