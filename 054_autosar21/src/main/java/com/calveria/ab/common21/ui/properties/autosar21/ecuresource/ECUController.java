/*
 * Edits an ECU's property values for a property view: its ECU abstraction component, given either
 * as reference-name text or picked from a list of components in the model, plus its standby
 * current, contained elements and hardware ports. Five create actions each build one kind of
 * hardware port. Each lets the user fill the port's attributes in a dialog opened through the
 * inherited openDialog, computes its identifiers and appends it to the ECU's port list. Every
 * method works directly on the ECU passed in. dialogUtil, CREATE_DLG and
 * getOrCreateObjectByReference come from the superclass chain.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource;

import autosar21.ecuresource.ECU;
import autosar21.ecuresource.HWElement;
import autosar21.ecuresource.HWPin;
import autosar21.ecuresource.HWPort;
import autosar21.ecuresource.HWPortDirectionEnum;
import autosar21.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar21.ecuresource.ecuelectronics.PowerDriverHWPort;
import autosar21.ecuresource.ecuelectronics.PowerSupplyHWPort;
import autosar21.ecuresource.peripherals.CommunicationHWPort;
import autosar21.ecuresource.peripherals.ECUCommunicationPort;
import autosar21.ecuresource.peripherals.PeripheralHWPort;
import autosar21.ecuresource.peripherals.PeripheralsFactory;
import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.CalprmComponentType;
import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.composition.CompositionType;

import com.calveria.ab.common21.ui.properties.DialogUtils;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class ECUController extends HWElementContainerController {
	/**
	 * Gives the ECU abstraction as reference-name text through IdentifiableUtil21.getRefName;
	 * setComponent turns such text back into a reference.
	 */
	public  String getComponent(ECU  currentECU){
		return IdentifiableUtil21.getRefName(currentECU.getEcuAbstraction());
	}

	 /**
	  * Sets the ECU abstraction from reference text; currentString must not be null, since replace
	  * is called on it at once.
	  */
	 public  void  setComponent(ECU  currentECU, String  currentString){
		// Drops every "(unresolved)" marker and the blanks around the name, so "Ctrl (unresolved)"
		// is looked up as "Ctrl"; text that is only the marker becomes empty.
		currentString=currentString.replace("(unresolved)", "").trim();
		// Empty text after cleanup clears the abstraction instead of resolving a reference.
		if(currentString.isEmpty()){
			currentECU.setEcuAbstraction(null);
			return;
		}
		// The inherited lookup resolves or creates a ComponentType for the name; when it yields
		// null, the current abstraction is kept unchanged.
		ComponentType value = getOrCreateObjectByReference(currentECU, currentString, ComponentType.class);
		if (value!=null){
				currentECU.setEcuAbstraction(value);
		}
	}



	  /**
	   * Offers every composition, calprm and atomic component that ARPackageUtil finds from this
	   * ECU, and sets the one picked as the ECU abstraction.
	   */
	  public void  componentInsertAction(ECU  currentECU){
		  List<ComponentType> components = new ArrayList<>();
		  components.addAll(ARPackageUtil.getAllElements(currentECU, CompositionType.class));
		  components.addAll(ARPackageUtil.getAllElements(currentECU, CalprmComponentType.class));
		  components.addAll(ARPackageUtil.getAllElements(currentECU, AtomicSoftwareComponentType.class));
		  // Takes the currently assigned component out of the choices, if it is there, so only
		  // alternatives are offered; ArrayList.remove drops only its first occurrence.
		  components.remove(currentECU.getEcuAbstraction());
		  ComponentType component = dialogUtil.inputfromlist(components, "Components");
		  // A null choice leaves the existing abstraction in place.
		  if(component!=null){
			  currentECU.setEcuAbstraction(component);
		  }
	  }

	 /**
	  * Returned as a boxed Double straight from the model object, so callers must allow for null.
	  */
	 public  Double  getStandbyCurrent(ECU  currentECU){
		return  currentECU.getStandbyCurrent();
	}

	 public   List<HWElement>  getElements(ECU  currentECU){
		return  currentECU.getContainedElements();
	}

	 /**
	  * The create actions below append their new ports to this same getPorts() list.
	  */
	 public   List<HWPort>  getPorts(ECU  currentECU){
		return  currentECU.getPorts();
	}

	/**
	 * Creates a CommunicationHWPort through a dialog; each field starts from the freshly created
	 * object's own values, so the user sees the model defaults.
	 */
	public void portsCreateCommunicationHWPortAction(ECU currentECU) throws OperationCanceledException{
		CommunicationHWPort newCommunicationHWPort=PeripheralsFactory.eINSTANCE.createCommunicationHWPort();
			TextField fShortName=new TextField("short name",newCommunicationHWPort.getShortName(),
					 DialogUtils.getShortNameValidator());
			// The direction choice lists every HWPortDirectionEnum value, labelled by toString,
			// and being optional it may be left unset.
			ChoiceField<HWPortDirectionEnum> fDirection =
				new ChoiceField<HWPortDirectionEnum>("direction", 
					newCommunicationHWPort.getDirection(),
					HWPortDirectionEnum.VALUES
				) {
					@Override
					public String getText(HWPortDirectionEnum h) {
						return h.toString();
					}
				};
			fDirection.setOptional(true);
			CheckBoxField fWakeUpCapability=new CheckBoxField("wake up capability",newCommunicationHWPort.getWakeUpCapability());
			CheckBoxField fPowerOnCapability=new CheckBoxField("power on capability",newCommunicationHWPort.getPowerOnCapability());
			CheckBoxField fInversion=new CheckBoxField("inversion",newCommunicationHWPort.getInversion());
			// The pin list starts from the new port's pins and labels each pin with
			// dialogUtil.print.
			ListField<HWPin> fHWPIN = new ListField<HWPin>("pins",newCommunicationHWPort.getPins()) {
					@Override
					public String getText(HWPin h) {
						return dialogUtil.print(h);
					}
				};
		// If the dialog ends with OperationCanceledException, none of the steps below run and the
		// port is never added to the ECU.
		openDialog(CREATE_DLG,"Create Communication HWPort",fShortName,fDirection,fWakeUpCapability,fPowerOnCapability,fInversion,fHWPIN);
			// Copies the dialog values into the port before identifiers are computed, so
			// computeIdentifiers sees the entered short name.
			newCommunicationHWPort.setShortName(fShortName.getValue());
			newCommunicationHWPort.setDirection(fDirection.getValue());
			newCommunicationHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
			newCommunicationHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
			newCommunicationHWPort.setInversion(fInversion.getValue());
			// Chosen pins are appended to the port's pin list rather than replacing it.
			newCommunicationHWPort.getPins().addAll(fHWPIN.getValue());
		IdentifiableUtil21.computeIdentifiers(newCommunicationHWPort);
		// Adding to the ECU's ports comes last, so only a port with every value filled in joins
		// the model.
		currentECU.getPorts().add(newCommunicationHWPort);
	}

	/**
	 * Same flow as the communication HW port action, but builds an ECUCommunicationPort under its
	 * own dialog title.
	 */
	public void portsCreateECUCommunicationPortAction(ECU currentECU) throws OperationCanceledException{
		ECUCommunicationPort newECUCommunicationPort=PeripheralsFactory.eINSTANCE.createECUCommunicationPort();
			TextField fShortName=new TextField("short name",newECUCommunicationPort.getShortName(),
					 DialogUtils.getShortNameValidator());
			ChoiceField<HWPortDirectionEnum> fDirection =
				new ChoiceField<HWPortDirectionEnum>("direction", 
					newECUCommunicationPort.getDirection(),
					HWPortDirectionEnum.VALUES
				) {
					@Override
					public String getText(HWPortDirectionEnum h) {
						return h.toString();
					}
				};
			fDirection.setOptional(true);
			CheckBoxField fWakeUpCapability=new CheckBoxField("wake up capability",newECUCommunicationPort.getWakeUpCapability());
			CheckBoxField fPowerOnCapability=new CheckBoxField("power on capability",newECUCommunicationPort.getPowerOnCapability());
			CheckBoxField fInversion=new CheckBoxField("inversion",newECUCommunicationPort.getInversion());
			ListField<HWPin> fHWPIN = new ListField<HWPin>("pins",newECUCommunicationPort.getPins()) {
					@Override
					public String getText(HWPin h) {
						return dialogUtil.print(h);
					}
				};
		// Cancelling here, through OperationCanceledException, leaves the ECU's ports untouched.
		openDialog(CREATE_DLG,"Create ECU Communication Port",fShortName,fDirection,fWakeUpCapability,fPowerOnCapability,fInversion,fHWPIN);
			newECUCommunicationPort.setShortName(fShortName.getValue());
			newECUCommunicationPort.setDirection(fDirection.getValue());
			newECUCommunicationPort.setWakeUpCapability(fWakeUpCapability.getValue());
			newECUCommunicationPort.setPowerOnCapability(fPowerOnCapability.getValue());
			newECUCommunicationPort.setInversion(fInversion.getValue());
			newECUCommunicationPort.getPins().addAll(fHWPIN.getValue());
		IdentifiableUtil21.computeIdentifiers(newECUCommunicationPort);
		currentECU.getPorts().add(newECUCommunicationPort);
	}

	/**
	 * Same steps again for a PeripheralHWPort; the three peripheral creators differ only in the
	 * type built and the dialog title.
	 */
	public void portsCreatePeripheralHWPortAction(ECU currentECU) throws OperationCanceledException{
		PeripheralHWPort newPeripheralHWPort=PeripheralsFactory.eINSTANCE.createPeripheralHWPort();
			TextField fShortName=new TextField("short name",newPeripheralHWPort.getShortName(),
					 DialogUtils.getShortNameValidator());
			ChoiceField<HWPortDirectionEnum> fDirection =
				new ChoiceField<HWPortDirectionEnum>("direction", 
					newPeripheralHWPort.getDirection(),
					HWPortDirectionEnum.VALUES
				) {
					@Override
					public String getText(HWPortDirectionEnum h) {
						return h.toString();
					}
				};
			fDirection.setOptional(true);
			CheckBoxField fWakeUpCapability=new CheckBoxField("wake up capability",newPeripheralHWPort.getWakeUpCapability());
			CheckBoxField fPowerOnCapability=new CheckBoxField("power on capability",newPeripheralHWPort.getPowerOnCapability());
			CheckBoxField fInversion=new CheckBoxField("inversion",newPeripheralHWPort.getInversion());
			ListField<HWPin> fHWPIN = new ListField<HWPin>("pins",newPeripheralHWPort.getPins()) {
					@Override
					public String getText(HWPin h) {
						return dialogUtil.print(h);
					}
				};
		openDialog(CREATE_DLG,"Create Peripheral HWPort",fShortName,fDirection,fWakeUpCapability,fPowerOnCapability,fInversion,fHWPIN);
			newPeripheralHWPort.setShortName(fShortName.getValue());
			newPeripheralHWPort.setDirection(fDirection.getValue());
			newPeripheralHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
			newPeripheralHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
			newPeripheralHWPort.setInversion(fInversion.getValue());
			newPeripheralHWPort.getPins().addAll(fHWPIN.getValue());
		IdentifiableUtil21.computeIdentifiers(newPeripheralHWPort);
		currentECU.getPorts().add(newPeripheralHWPort);
	}

	/**
	 * Builds a PowerDriverHWPort from the ecuelectronics factory; in place of the three capability
	 * check boxes it asks for three PWM limits as optional numeric text.
	 */
	public void portsCreatePowerDriverHWPortAction(ECU currentECU) throws OperationCanceledException{
		PowerDriverHWPort newPowerDriverHWPort=EcuelectronicsFactory.eINSTANCE.createPowerDriverHWPort();
			TextField fShortName=new TextField("short name",newPowerDriverHWPort.getShortName(),
					 DialogUtils.getShortNameValidator());
			ChoiceField<HWPortDirectionEnum> fDirection =
				new ChoiceField<HWPortDirectionEnum>("direction", 
					newPowerDriverHWPort.getDirection(),
					HWPortDirectionEnum.VALUES
				) {
					@Override
					public String getText(HWPortDirectionEnum h) {
						return h.toString();
					}
				};
			fDirection.setOptional(true);
			// Each numeric field shows the current value through DialogUtils.doubleToString and
			// accepts text that passes DialogUtils.getDoubleValidator; the label gives the unit,
			// seconds here.
			TextField fPwmMinOnTime = new TextField("pwm min on time (s)",
				DialogUtils.doubleToString(newPowerDriverHWPort.getPwmMinOnTime()),
				DialogUtils.getDoubleValidator());
			fPwmMinOnTime.setOptional(true);
			TextField fPwmMinOffTime = new TextField("pwm min off time (s)",
				DialogUtils.doubleToString(newPowerDriverHWPort.getPwmMinOffTime()),
				DialogUtils.getDoubleValidator());
			fPwmMinOffTime.setOptional(true);
			// The maximum PWM frequency is entered in hertz, unlike the two times above.
			TextField fPwmMaxFrequency = new TextField("pwm max frequency (Hz)",
				DialogUtils.doubleToString(newPowerDriverHWPort.getPwmMaxFrequency()),
				DialogUtils.getDoubleValidator());
			fPwmMaxFrequency.setOptional(true);
			ListField<HWPin> fHWPIN = new ListField<HWPin>("pins",newPowerDriverHWPort.getPins()) {
					@Override
					public String getText(HWPin h) {
						return dialogUtil.print(h);
					}
				};
		openDialog(CREATE_DLG,"Create Power Driver HWPort",fShortName,fDirection,fPwmMinOnTime,fPwmMinOffTime,fPwmMaxFrequency,fHWPIN);
			newPowerDriverHWPort.setShortName(fShortName.getValue());
			newPowerDriverHWPort.setDirection(fDirection.getValue());
			// Each text value is turned back into a Double by DialogUtils.stringToDouble before it
			// is stored on the port.
			newPowerDriverHWPort.setPwmMinOnTime(DialogUtils.stringToDouble(fPwmMinOnTime.getValue()));
			newPowerDriverHWPort.setPwmMinOffTime(DialogUtils.stringToDouble(fPwmMinOffTime.getValue()));
			newPowerDriverHWPort.setPwmMaxFrequency(DialogUtils.stringToDouble(fPwmMaxFrequency.getValue()));
			newPowerDriverHWPort.getPins().addAll(fHWPIN.getValue());
		IdentifiableUtil21.computeIdentifiers(newPowerDriverHWPort);
		currentECU.getPorts().add(newPowerDriverHWPort);
	}

	/**
	 * Builds a PowerSupplyHWPort; besides short name, direction and pins, its only attribute is
	 * the can-be-switched-off flag.
	 */
	public void portsCreatePowerSupplyHWPortAction(ECU currentECU) throws OperationCanceledException{
		PowerSupplyHWPort newPowerSupplyHWPort=EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();
			TextField fShortName=new TextField("short name",newPowerSupplyHWPort.getShortName(),
					 DialogUtils.getShortNameValidator());
			ChoiceField<HWPortDirectionEnum> fDirection =
				new ChoiceField<HWPortDirectionEnum>("direction", 
					newPowerSupplyHWPort.getDirection(),
					HWPortDirectionEnum.VALUES
				) {
					@Override
					public String getText(HWPortDirectionEnum h) {
						return h.toString();
					}
				};
			fDirection.setOptional(true);
			CheckBoxField fCanBeSwitchedOff=new CheckBoxField("can be switched off",newPowerSupplyHWPort.getCanBeSwitchedOff());
			ListField<HWPin> fHWPIN = new ListField<HWPin>("pins",newPowerSupplyHWPort.getPins()) {
					@Override
					public String getText(HWPin h) {
						return dialogUtil.print(h);
					}
				};
		openDialog(CREATE_DLG,"Create Power Supply HWPort",fShortName,fDirection,fCanBeSwitchedOff,fHWPIN);
			newPowerSupplyHWPort.setShortName(fShortName.getValue());
			newPowerSupplyHWPort.setDirection(fDirection.getValue());
			newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());
			newPowerSupplyHWPort.getPins().addAll(fHWPIN.getValue());
		IdentifiableUtil21.computeIdentifiers(newPowerSupplyHWPort);
		// As with the other creators, the port is appended to the ECU only after its identifiers
		// are computed.
		currentECU.getPorts().add(newPowerSupplyHWPort);
	}

}
