package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.ECU;
import autosar3x.ecuresource.basicelements.BasicelementsFactory;
import autosar3x.ecuresource.basicelements.BootTime;
import autosar3x.ecuresource.ecuelectronics.Clock;
import autosar3x.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar3x.ecuresource.ecuelectronics.Oscillator;
import autosar3x.ecuresource.memory.MemoryMappedHWPort;
import autosar3x.ecuresource.processingunit.ClockTypeEnum;
import autosar3x.ecuresource.processingunit.InterruptProduceHWPort;
import autosar3x.ecuresource.processingunit.MPU;
import autosar3x.ecuresource.processingunit.ProcessingUnit;
import autosar3x.ecuresource.processingunit.ProcessingUnitAdressingModeEnum;
import autosar3x.ecuresource.processingunit.ProcessingUnitArchitectureKindEnum;
import autosar3x.ecuresource.processingunit.ProcessingUnitArchitectureTypeEnum;
import autosar3x.ecuresource.processingunit.ProcessingUnitSpecialOpcodesEnum;
import autosar3x.ecuresource.processingunit.ProcessingunitFactory;
import autosar3x.ecuresource.processingunit.Register;
import autosar3x.ecuresource.processingunit.RegisterTypeEnum;
import autosar3x.ecuresource.processingunit.SupportedDataType;

import com.calveria.ab.common30.ui.properties.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

/**
 * Controller behind the ProcessingUnit property form. Plain setters pass values straight to the
 * model, and each create action builds a new child element, fills it from a dialog and attaches it
 * to the unit.
 */
public class ProcessingUnitController extends HWElementController {

	/**
	 * Get the list of special opcodes. ProcessingUnit.specialOpcodes
	 * 
	 * @param currentProcessingUnit
	 *            The edited ProcessingUnit
	 * @return The list of special opcodes
	 */
	public List<ProcessingUnitSpecialOpcodesEnum> getSpecialOpcodes(ProcessingUnit currentProcessingUnit) {
		return currentProcessingUnit.getSpecialOpcodes();
	}

	/**
	 * Set the special opcodes. ProcessingUnit.specialOpcodes
	 * 
	 * @param currentProcessingUnit
	 *            The edited ProcessingUnit
	 * @param value
	 *            The value to set
	 */
	public void setSpecialOpcodes(ProcessingUnit currentProcessingUnit, List<ProcessingUnitSpecialOpcodesEnum> value) {
		// Replaces the contents in place, so the unit keeps its own list instance. If value is
		// that same list, the clear empties it first and the unit ends with no opcodes. A null
		// value fails at addAll after the list is already cleared.
		currentProcessingUnit.getSpecialOpcodes().clear();
		currentProcessingUnit.getSpecialOpcodes().addAll(value);
	}

	/**
	 * Set the opcode size. ProcessingUnit.opcodeSize
	 * 
	 * @param currentProcessingUnit
	 *            The edited ProcessingUnit
	 * @param value
	 *            The value to set
	 */
	public void setOpcodeSize(ProcessingUnit currentProcessingUnit, java.lang.String value) {
		currentProcessingUnit.setOpcodeSize(value);
	}

	/**
	 * Set the natural data size. ProcessingUnit.naturalDataSize
	 * 
	 * @param currentProcessingUnit
	 *            The edited ProcessingUnit
	 * @param value
	 *            The value to set
	 */
	public void setNaturalDataSize(ProcessingUnit currentProcessingUnit, java.lang.Integer value) {
		currentProcessingUnit.setNaturalDataSize(value);
	}

	/**
	 * Set the max interrupt nesting levels. ProcessingUnit.maxInterruptNestingLevels
	 * 
	 * @param currentProcessingUnit
	 *            The edited ProcessingUnit
	 * @param value
	 *            The value to set
	 */
	public void setMaxInterruptNestingLevels(ProcessingUnit currentProcessingUnit, java.lang.Integer value) {
		currentProcessingUnit.setMaxInterruptNestingLevels(value);
	}

	/**
	 * Set the implementation technology. ProcessingUnit.implementationTechnology
	 * 
	 * @param currentProcessingUnit
	 *            The edited ProcessingUnit
	 * @param value
	 *            The value to set
	 */
	public void setImplementationTechnology(ProcessingUnit currentProcessingUnit, java.lang.String value) {
		currentProcessingUnit.setImplementationTechnology(value);
	}

	/**
	 * Set the dma channel count. ProcessingUnit.dmaChannelCount
	 * 
	 * @param currentProcessingUnit
	 *            The edited ProcessingUnit
	 * @param value
	 *            The value to set
	 */
	public void setDmaChannelCount(ProcessingUnit currentProcessingUnit, java.lang.Integer value) {
		currentProcessingUnit.setDmaChannelCount(value);
	}

	/**
	 * Set the architecture name. ProcessingUnit.architectureName
	 * 
	 * @param currentProcessingUnit
	 *            The edited ProcessingUnit
	 * @param value
	 *            The value to set
	 */
	public void setArchitectureName(ProcessingUnit currentProcessingUnit, java.lang.String value) {
		currentProcessingUnit.setArchitectureName(value);
	}

	/**
	 * Set the architecture type. ProcessingUnit.architectureType
	 * 
	 * @param currentProcessingUnit
	 *            The edited ProcessingUnit
	 * @param value
	 *            The value to set
	 */
	public void setArchitectureType(ProcessingUnit currentProcessingUnit, ProcessingUnitArchitectureTypeEnum value) {
		currentProcessingUnit.setArchitectureType(value);
	}

	/**
	 * Set the architecture kind. ProcessingUnit.architectureKind
	 * 
	 * @param currentProcessingUnit
	 *            The edited ProcessingUnit
	 * @param value
	 *            The value to set
	 */
	public void setArchitectureKind(ProcessingUnit currentProcessingUnit, ProcessingUnitArchitectureKindEnum value) {
		currentProcessingUnit.setArchitectureKind(value);
	}

	/**
	 * Get the list of addressing modes. ProcessingUnit.addressingModes
	 * 
	 * @param currentProcessingUnit
	 *            The edited ProcessingUnit
	 * @return The list of addressing modes
	 */
	public List<ProcessingUnitAdressingModeEnum> getAddressingModes(ProcessingUnit currentProcessingUnit) {
		return currentProcessingUnit.getAddressingModes();
	}

	/**
	 * Set the addressing modes. ProcessingUnit.addressingModes
	 * 
	 * @param currentProcessingUnit
	 *            The edited ProcessingUnit
	 * @param value
	 *            The value to set
	 */
	public void setAddressingModes(ProcessingUnit currentProcessingUnit, List<ProcessingUnitAdressingModeEnum> value) {
		// This is the same in-place replacement as in setSpecialOpcodes. Passing the unit's own
		// list back leaves it empty, and a null value fails after the clear.
		currentProcessingUnit.getAddressingModes().clear();
		currentProcessingUnit.getAddressingModes().addAll(value);
	}

	/**
	 * Create a MPU for the ProcessingUnit. ProcessingUnit.mpu
	 * 
	 * @param currentProcessingUnit
	 *            The edited ProcessingUnit
	 * @throws OperationCanceledException
	 */
	public void mpuCreateMPUAction(ProcessingUnit currentProcessingUnit) throws OperationCanceledException {
		// The new MPU is created before any question is asked. If the user declines the
		// replacement, it is never attached.
		MPU newMPU = ProcessingunitFactory.eINSTANCE.createMPU();

	    Boolean doIt = true;
	    // Confirmation is asked only when Ops.SOME reports an existing MPU. With none, the action
	    // goes straight to the dialog.
	    Boolean hasExisting = Ops.SOME(currentProcessingUnit.getMpu()); 
	      if (hasExisting) {
	          doIt = dialogUtil. confirm(  "A MPU already exists : do you want to replace it ?" );
	    }
	       Boolean proceed = doIt  ;
	      
		if (proceed ){
			// The MPU is attached only after the dialog, so a cancelled dialog keeps the previous
			// MPU.
			// Candidate ports are every MemoryMappedHWPort found under this processing unit. After
			// the dialog, the user's selection replaces this list.
			List<MemoryMappedHWPort> portsRef = ARPackageUtil.getAllElementsIn(currentProcessingUnit, MemoryMappedHWPort.class);
			ListField<MemoryMappedHWPort> fProtectedmemoryhwports = new ListField<MemoryMappedHWPort>("protected memory hwports", portsRef){
				@Override
				public String getText(MemoryMappedHWPort m) {
					return dialogUtil.print(m);
				}
			};
			// The field starts from the new MPU's channel count. It is optional and must pass the
			// integer validator.
			TextField fChannelCount = new TextField("channel count", DialogUtils.integerToString(newMPU.getChannelCount()),DialogUtils.getIntegerValidator());
			fChannelCount.setOptional(true);
			// The list of offered interrupts is every InterruptProduceHWPort found under this
			// processing unit.
			ListField<InterruptProduceHWPort> fINTERRUPTPRODUCEHWPORT = new ListField<InterruptProduceHWPort>("raised interrupts", ARPackageUtil.getAllElementsIn(currentProcessingUnit, InterruptProduceHWPort.class)){
			@Override
			public String getText(InterruptProduceHWPort i) {
				return dialogUtil.print(i);
			}
			};

			// An OperationCanceledException from the dialog propagates to the caller and skips
			// every step below.
			openDialog(CREATE_DLG, "Create MPU", fProtectedmemoryhwports, fChannelCount, fINTERRUPTPRODUCEHWPORT);
			// From here on, portsRef holds only the ports the user chose, not the full candidate
			// list.
			portsRef = fProtectedmemoryhwports .getValue();
			newMPU.setChannelCount(DialogUtils.stringToInteger(fChannelCount.getValue()));
			newMPU.getRaisedInterrupts().addAll(fINTERRUPTPRODUCEHWPORT.getValue());
		// The MPU is attached with its protected ports only when at least one was chosen.
		// Otherwise the user only gets an information message.
		Boolean hasPorts = Ops.SOME (portsRef);
		if (hasPorts) {
			currentProcessingUnit.setMpu(newMPU);
			newMPU.getProtectedMemoryHWPorts().addAll(portsRef);
		} else {
			dialogUtil.info("At least a port should be inserted : action canceled");
		}
	}
	
	}

	/**
	 * Get the element MPU of the ProcessingUnit.
	 * 
	 * @param currentProcessingUnit
	 *            The edited ProcessingUnit
	 * @return The MPU
	 */
	public MPU getMpu(ProcessingUnit currentProcessingUnit) {
		return currentProcessingUnit.getMpu();
	}

	/**
	 * Create a Clock for the ProcessingUnit. ProcessingUnit.puClock
	 * 
	 * @param currentProcessingUnit
	 *            The edited ProcessingUnit
	 * @throws OperationCanceledException
	 */
	public void puClockCreateClockAction(ProcessingUnit currentProcessingUnit) throws OperationCanceledException {
		Clock newClock = EcuelectronicsFactory.eINSTANCE.createClock();

	    Boolean doIt = true;
	    // Confirmation is asked only when a PU clock is already present. With none, the action
	    // goes straight to the dialog.
	    Boolean hasExisting = Ops.SOME(currentProcessingUnit.getPuClock()); 
	      if (hasExisting) {
	          doIt = Ops.OK(  "A PU Clock already exists : do you want to replace it ?" );
	    }
	       Boolean proceed = doIt  ;
	      
		if (proceed ){
			// The unit's container must be an ECU, or this cast throws ClassCastException.
			ECU ecu = (ECU) currentProcessingUnit.eContainer();
			// Oscillators are searched in the whole ECU rather than only under this unit, so every
			// oscillator of the ECU can be chosen.
			List<Oscillator> oscil = ARPackageUtil.getAllElementsIn(ecu, Oscillator.class);
			TextField fShortName = new TextField("short name", newClock.getShortName(),DialogUtils.getShortNameValidator());
			ChoiceField<ClockTypeEnum> fType = new ChoiceField<ClockTypeEnum>("type", newClock.getType(), ClockTypeEnum.VALUES){
				@Override
				public String getText(ClockTypeEnum c) {
					return c.toString();
				}
			};
			fType.setOptional(true);
			TextField fClockTolerance = new TextField("clock tolerance (s)", DialogUtils.doubleToString(newClock.getClockTolerance()),DialogUtils.getDoubleValidator());
			fClockTolerance.setOptional(true);
			TextField fClockStartupTime = new TextField("clock startup time", DialogUtils.doubleToString(newClock.getClockStartupTime()),DialogUtils.getDoubleValidator());
			fClockStartupTime.setOptional(true);
			TextField fClockJitter = new TextField("clock jitter", DialogUtils.doubleToString(newClock.getClockJitter()),DialogUtils.getDoubleValidator());
			fClockJitter.setOptional(true);
			CheckBoxField fAdjustable = new CheckBoxField("adjustable", newClock.getAdjustable());
			TextField fStandbyCurrent = new TextField("stand by current (A)", DialogUtils.doubleToString(newClock.getStandbyCurrent()),DialogUtils.getDoubleValidator());
			fStandbyCurrent.setOptional(true);
			CheckBoxField fCanBeDisabled = new CheckBoxField("can be disabled", newClock.getCanBeDisabled());
			ListField<Oscillator> fOscillators = new ListField<Oscillator>("oscillators", oscil){
			@Override
			public String getText(Oscillator o) {
				return dialogUtil.print(o);
			}
			};

			// The three frequency fields start empty rather than from the new clock, and each one
			// is optional.
			TextField fTypicalFrequency = new TextField("typical frequency (Hz)","",DialogUtils.getDoubleValidator());
			fTypicalFrequency.setOptional(true);
			TextField fMinFrequency = new TextField("min frequency (Hz)","",DialogUtils.getDoubleValidator());
			fMinFrequency.setOptional(true);
			TextField fMaxFrequency = new TextField("max frequency (Hz)","",DialogUtils.getDoubleValidator());
			fMaxFrequency.setOptional(true);

			// If the dialog throws OperationCanceledException, nothing below runs. Because the
			// clock is attached last, the unit's existing clock then stays unchanged.
			openDialog(CREATE_DLG, "Create Clock", fShortName, fType, fClockTolerance, fClockStartupTime, fClockJitter, fAdjustable, fStandbyCurrent, fCanBeDisabled, fOscillators, fTypicalFrequency, fMinFrequency, fMaxFrequency);
			newClock.setShortName(fShortName.getValue());
			newClock.setType(fType.getValue());
			newClock.setClockTolerance(DialogUtils.stringToDouble(fClockTolerance.getValue()));
			newClock.setClockStartupTime(DialogUtils.stringToDouble(fClockStartupTime.getValue()));
			newClock.setClockJitter(DialogUtils.stringToDouble(fClockJitter.getValue()));
			newClock.setAdjustable(fAdjustable.getValue());
			newClock.setStandbyCurrent(DialogUtils.stringToDouble(fStandbyCurrent.getValue()));
			newClock.setCanBeDisabled(fCanBeDisabled.getValue());
			// From here on, oscil holds only the chosen oscillators; they are added after the
			// identifiers are computed.
			oscil = fOscillators .getValue();
			newClock.getFrequency().setTypicalFrequency(DialogUtils.stringToDouble(fTypicalFrequency.getValue()));
			newClock.getFrequency().setMinFrequency(DialogUtils.stringToDouble(fMinFrequency.getValue()));
			newClock.getFrequency().setMaxFrequency(DialogUtils.stringToDouble(fMaxFrequency.getValue()));
		// This runs after every field, including the short name, has been set on the clock, and
		// before the clock is attached.
		IdentifiableUtil30.computeIdentifiers(newClock);
			newClock.getOscillators().addAll(oscil);
		// Because the clock is set last, an existing clock is swapped only for a fully filled new
		// one.
		currentProcessingUnit.setPuClock(newClock);
	}
	
	}

	/**
	 * Get the list of supportedDatatype. ProcessingUnit.supportedDataTypes
	 * 
	 * @param currentProcessingUnit
	 *            The edited ProcessingUnit
	 * @return The list of supportedDatatype
	 */
	public List<SupportedDataType> getGetSUPPORTEDDATATYPESSUPPORTEDDATATYPE(ProcessingUnit currentProcessingUnit) {
		return currentProcessingUnit.getSupportedDataTypes();
	}

	/**
	 * Add a supportedDatatype to the ProcessingUnit. ProcessingUnit.supportedDataTypes
	 * 
	 * @param currentProcessingUnit
	 *            The edited ProcessingUnit
	 * @param currentSupportedDataType
	 *            The supportedDatatype to add
	 */
	public void setGetSUPPORTEDDATATYPESSUPPORTEDDATATYPE(ProcessingUnit currentProcessingUnit, SupportedDataType currentSupportedDataType) {
		currentProcessingUnit.getSupportedDataTypes().add(currentSupportedDataType);
	}

	/**
	 * Create a supportedDatatype for the ProcessingUnit. ProcessingUnit.supportedDataTypes
	 * 
	 * @param currentProcessingUnit
	 *            The edited ProcessingUnit
	 * @throws OperationCanceledException
	 */
	public void getSUPPORTEDDATATYPESSUPPORTEDDATATYPECreateSupportedDatatypeAction(ProcessingUnit currentProcessingUnit) throws OperationCanceledException {
		// Each call appends a new entry. Nothing checks for an existing data type with the same
		// short name.
		SupportedDataType newSupportedDataType = ProcessingunitFactory.eINSTANCE.createSupportedDataType();

		TextField fShortName = new TextField("short name", newSupportedDataType.getShortName(),DialogUtils.getShortNameValidator());
		TextField fSupportedDataSize = new TextField("supported data size","",DialogUtils.getIntegerValidator());
		fSupportedDataSize.setOptional(true);

		openDialog(CREATE_DLG, "Create Supported Datatype", fShortName, fSupportedDataSize);
		newSupportedDataType.setShortName(fShortName.getValue());
		// Exactly one size is added per created data type, taken from the single optional field.
		newSupportedDataType.getSupportedDataSizes().add(DialogUtils.stringToInteger(fSupportedDataSize.getValue()));
		IdentifiableUtil30.computeIdentifiers(newSupportedDataType);
		// The data type is appended only after the dialog and identifier computation, so a
		// cancelled dialog adds nothing.
		currentProcessingUnit.getSupportedDataTypes().add(newSupportedDataType);
	}
	
	/**
	 * Get the list of register. ProcessingUnit.registerModels
	 * 
	 * @param currentProcessingUnit
	 *            The edited ProcessingUnit
	 * @return The list of register
	 */
	public List<Register> getGetREGISTERMODELSREGISTER(ProcessingUnit currentProcessingUnit) {
		return currentProcessingUnit.getRegisterModels();
	}

	/**
	 * Add a register to the ProcessingUnit. ProcessingUnit.registerModels
	 * 
	 * @param currentProcessingUnit
	 *            The edited ProcessingUnit
	 * @param currentRegister
	 *            The register to add
	 */
	public void setGetREGISTERMODELSREGISTER(ProcessingUnit currentProcessingUnit, Register currentRegister) {
		currentProcessingUnit.getRegisterModels().add(currentRegister);
	}

	/**
	 * Create a register for the ProcessingUnit. ProcessingUnit.registerModels
	 * 
	 * @param currentProcessingUnit
	 *            The edited ProcessingUnit
	 * @throws OperationCanceledException
	 */
	public void getREGISTERMODELSREGISTERCreateRegisterAction(ProcessingUnit currentProcessingUnit) throws OperationCanceledException {
		Register newRegister = ProcessingunitFactory.eINSTANCE.createRegister();

		TextField fCount = new TextField("count", DialogUtils.integerToString(newRegister.getCount()),DialogUtils.getIntegerValidator());
		fCount.setOptional(true);
		ChoiceField<RegisterTypeEnum> fType = new ChoiceField<RegisterTypeEnum>("type", newRegister.getType(), RegisterTypeEnum.VALUES){
			@Override
			public String getText(RegisterTypeEnum r) {
				return r.toString();
			}
		};
		fType.setOptional(true);

		openDialog(CREATE_DLG, "Create Register", fCount, fType);
		newRegister.setCount(DialogUtils.stringToInteger(fCount.getValue()));
		newRegister.setType(fType.getValue());
		// The register is appended only after the dialog, so a cancelled dialog leaves
		// registerModels unchanged.
		currentProcessingUnit.getRegisterModels().add(newRegister);
	}
	
	/**
	 * Create a BootTime for the ProcessingUnit. ProcessingUnit.bootTime
	 * 
	 * @param currentProcessingUnit
	 *            The edited ProcessingUnit
	 * @throws OperationCanceledException
	 */
	public void bootTimeCreateBootTimeAction(ProcessingUnit currentProcessingUnit) throws OperationCanceledException {
		BootTime newBootTime = BasicelementsFactory.eINSTANCE.createBootTime();

	    Boolean doIt = true;
	    // Confirmation is asked only when a boot time is already present.
	    Boolean hasExisting = Ops.SOME(currentProcessingUnit.getBootTime()); 
	      if (hasExisting) {
	          doIt = Ops.OK(  "A Boot Time already exists : do you want to replace it ?" );
	    }
	       Boolean proceed = doIt  ;
	      
		if (proceed ){
			// Like the MPU, the boot time is attached only after the dialog, so a cancelled dialog
			// keeps the previous boot time.
			TextField fResetTime = new TextField("reset time (s)", DialogUtils.doubleToString(newBootTime.getResetTime()),DialogUtils.getDoubleValidator());
			fResetTime.setOptional(true);
			TextField fColdStartTime = new TextField("cold start time (s)", DialogUtils.doubleToString(newBootTime.getColdStartTime()),DialogUtils.getDoubleValidator());
			fColdStartTime.setOptional(true);

			openDialog(CREATE_DLG, "Create Boot Time", fResetTime, fColdStartTime);
			newBootTime.setResetTime(DialogUtils.stringToDouble(fResetTime.getValue()));
			newBootTime.setColdStartTime(DialogUtils.stringToDouble(fColdStartTime.getValue()));
			currentProcessingUnit.setBootTime(newBootTime);
	}
	
	}

	/**
	 * Replace action for the BootTime of the ProcessingUnit; only reads the
	 * current BootTime.
	 * 
	 * @param currentProcessingUnit
	 *            The edited ProcessingUnit
	 */
	public void bootTimeReplaceAction(ProcessingUnit currentProcessingUnit) {
		currentProcessingUnit.getBootTime();
	}
	

}
