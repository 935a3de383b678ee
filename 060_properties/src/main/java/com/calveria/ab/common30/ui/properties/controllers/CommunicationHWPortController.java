/*
 * Backs a properties view for a communication hardware port model object. Get/set pairs read or
 * write one attribute of the port, and the create and insert actions collect values through
 * dialogs before attaching new buffers, pins or speeds. The IsEnabled methods report whether a
 * speed field may be edited, given what the other speed kinds hold. The port keeps a single speed
 * object, which three private helpers expose as a fixed speed, a speed list or a speed range.
 * Speed setters create the needed speed object on a non-null write and drop it once its last field
 * is cleared.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.EcuresourceFactory;
import autosar3x.ecuresource.HWPin;
import autosar3x.ecuresource.peripherals.Buffer;
import autosar3x.ecuresource.peripherals.CommunicationDirectionEnum;
import autosar3x.ecuresource.peripherals.CommunicationHWPort;
import autosar3x.ecuresource.peripherals.CommunicationPhysicalMediumEnum;
import autosar3x.ecuresource.peripherals.CommunicationSpeedFixed;
import autosar3x.ecuresource.peripherals.CommunicationSpeedList;
import autosar3x.ecuresource.peripherals.CommunicationSpeedRange;
import autosar3x.ecuresource.peripherals.PeripheralsFactory;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.properties.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.RegexValidator;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * openDialog, CREATE_DLG, INSERT_DLG and dialogUtil are not declared here, so they come from
 * PeripheralHWPortController.
 */
public class CommunicationHWPortController extends PeripheralHWPortController
{

	public void wakeUpCapabilityReplaceAction(CommunicationHWPort currentCommunicationHWPort)
	{
		currentCommunicationHWPort.getWakeUpCapability();
	}

	public void powerOnCapabilityReplaceAction(CommunicationHWPort currentCommunicationHWPort)
	{
		currentCommunicationHWPort.getPowerOnCapability();
	}

	public void inversionReplaceAction(CommunicationHWPort currentCommunicationHWPort)
	{
		currentCommunicationHWPort.getInversion();
	}

	/**
	 * Renders each buffer through the shared PrintService, one string per buffer in the port's
	 * list order; a port with no buffers yields an empty list.
	 */
	public List<String> getGetBUFFERSBUFFER(CommunicationHWPort currentCommunicationHWPort)
	{
		List<String> result = new ArrayList<String>();
		for (Buffer buf : currentCommunicationHWPort.getBuffers())
		{
			result.add(PrintService.instance.print(buf));
		}
		return result;
	}

	/**
	 * Appends the given buffer; no duplicate check is made here.
	 */
	public void setGetBUFFERSBUFFER(CommunicationHWPort currentCommunicationHWPort, Buffer currentBuffer)
	{
		currentCommunicationHWPort.getBuffers().add(currentBuffer);
	}

	/**
	 * Builds a buffer from three dialog fields and attaches it only after openDialog returns, so
	 * if the dialog ends in an exception the port is left unchanged.
	 */
	public void getBUFFERSBUFFERCreateBufferAction(CommunicationHWPort currentCommunicationHWPort) throws OperationCanceledException
	{
		Buffer newBuffer = PeripheralsFactory.eINSTANCE.createBuffer();

		TextField fNumber = new TextField("number", "");
		// The pattern describes one or more decimal digits with no sign or decimal point, and a
		// failed check is reported at error level.
		fNumber.setValidator(new RegexValidator("[0-9][0-9]*", "Invalid integer value", IMessageProvider.ERROR));
		
		// Offers every direction value, preselects the type a freshly created buffer carries, and
		// labels each option with its toString text.
		ChoiceField<CommunicationDirectionEnum> fType = new ChoiceField<CommunicationDirectionEnum>("type", newBuffer.getType(), CommunicationDirectionEnum.VALUES)
		{
			public String getText(CommunicationDirectionEnum b)
			{
				return b.toString();
			}
		};
		
		// Size is checked with the same digit pattern as number.
		TextField fSize = new TextField("size (byte)", "");
		fSize.setValidator(new RegexValidator("[0-9][0-9]*", "Invalid integer value", IMessageProvider.ERROR));

		openDialog(CREATE_DLG, "Create Buffer", fNumber, fType, fSize);

		// Both numeric fields go through DialogUtils.stringToInteger, so the buffer stores Integer
		// values rather than the entered text.
		newBuffer.setNumber(DialogUtils.stringToInteger(fNumber.getValue()));
		newBuffer.setType(fType.getValue());
		newBuffer.setSize(DialogUtils.stringToInteger(fSize.getValue()));
		
		currentCommunicationHWPort.getBuffers().add(newBuffer);
	}

	/**
	 * Appends the pin with no duplicate check here.
	 */
	public void setGetPINSHWPIN(CommunicationHWPort currentCommunicationHWPort, HWPin currentHWPin)
	{
		currentCommunicationHWPort.getPins().add(currentHWPin);
	}

	/**
	 * Same flow as buffer creation: the pin is attached only after the dialog returns and its name
	 * and identifiers are set.
	 */
	public void getPINSHWPINCreatePinAction(CommunicationHWPort currentCommunicationHWPort) throws OperationCanceledException
	{
		HWPin newHWPin = EcuresourceFactory.eINSTANCE.createHWPin();

		// The short-name field is seeded from the new pin and given the identifiables found under
		// this port.
		TextField fShortName = UiUtil.createShortNameTextField(newHWPin.getShortName(), IdentifiableUtil30.getIdentifiables(currentCommunicationHWPort));
		
		openDialog(CREATE_DLG, "Create Pin", fShortName);

		newHWPin.setShortName(fShortName.getValue());
		// Runs after the short name is set, so identifier computation sees the name the user
		// entered.
		IdentifiableUtil30.computeIdentifiers(newHWPin);
		
		currentCommunicationHWPort.getPins().add(newHWPin);
	}

	/**
	 * Reads through the optional physical layer. Without one the type is null, whereas the
	 * standard getter below returns an empty string instead.
	 */
	public CommunicationPhysicalMediumEnum getGetPHYSICALLAYERPhysicalMediumType(CommunicationHWPort currentCommunicationHWPort)
	{
		return currentCommunicationHWPort.getPhysicalLayer() == null?
				null :
				currentCommunicationHWPort.getPhysicalLayer().getPhysicalMediumType();
	}

	/**
	 * Creates a physical medium on demand before writing, so even writing null leaves the port
	 * with a medium object.
	 */
	public void setGetPHYSICALLAYERPhysicalMediumType(CommunicationHWPort currentCommunicationHWPort, CommunicationPhysicalMediumEnum currentCommunicationPhysicalMediumPhysicalMediumTypeEnum)
	{
		if (currentCommunicationHWPort.getPhysicalLayer() == null)
			currentCommunicationHWPort.setPhysicalLayer(Autosar3xFactory.eINSTANCE.createCommunicationPhysicalMedium());
		currentCommunicationHWPort.getPhysicalLayer().setPhysicalMediumType(currentCommunicationPhysicalMediumPhysicalMediumTypeEnum);
	}

	/**
	 * The range ignores the port and always offers every medium type.
	 */
	public List<CommunicationPhysicalMediumEnum> getGetPHYSICALLAYERPhysicalMediumTypeRange(CommunicationHWPort currentCommunicationHWPort)
	{
		return CommunicationPhysicalMediumEnum.VALUES;
	}

	public String getGetPHYSICALLAYERPhysicalMediumStandard(CommunicationHWPort currentCommunicationHWPort)
	{
		return currentCommunicationHWPort.getPhysicalLayer() == null? "" : currentCommunicationHWPort.getPhysicalLayer().getPhysicalMediumStandard();
	}

	/**
	 * Same on-demand creation of the physical medium as the medium type setter.
	 */
	public void setGetPHYSICALLAYERPhysicalMediumStandard(CommunicationHWPort currentCommunicationHWPort, String currentString)
	{
		if (currentCommunicationHWPort.getPhysicalLayer() == null)
			currentCommunicationHWPort.setPhysicalLayer(Autosar3xFactory.eINSTANCE.createCommunicationPhysicalMedium());
		currentCommunicationHWPort.getPhysicalLayer().setPhysicalMediumStandard(currentString);
	}

	public Integer getGetPHYSICALLAYERPhysicalMediumDataLines(CommunicationHWPort currentCommunicationHWPort)
	{
		return currentCommunicationHWPort.getPhysicalLayer() == null? null : currentCommunicationHWPort.getPhysicalLayer().getPhysicalMediumDataLines();
	}

	/**
	 * Same on-demand creation of the physical medium as the medium type setter.
	 */
	public void setGetPHYSICALLAYERPhysicalMediumDataLines(CommunicationHWPort currentCommunicationHWPort, Integer currentInteger)
	{
		if (currentCommunicationHWPort.getPhysicalLayer() == null)
			currentCommunicationHWPort.setPhysicalLayer(Autosar3xFactory.eINSTANCE.createCommunicationPhysicalMedium());
		currentCommunicationHWPort.getPhysicalLayer().setPhysicalMediumDataLines(currentInteger);
	}

	/**
	 * Null when the port has no speed or its speed is not a fixed speed, because the helper only
	 * returns fixed speeds.
	 */
	public Integer getGetSPEEDCOMMUNICATIONSPEEDFIXEDFixSpeed(CommunicationHWPort currentCommunicationHWPort)
	{
		return getCommunicationSpeedFixed(currentCommunicationHWPort) == null?
				null :
				getCommunicationSpeedFixed(currentCommunicationHWPort).getFixSpeed();
	}

	/**
	 * A non-null value writes into a fixed speed and creates one if needed, which replaces
	 * whatever speed the port held. Example: a port with a speed list [125] that gets fix speed
	 * 500 ends up with only a fixed speed of 500.
	 */
	public void setGetSPEEDCOMMUNICATIONSPEEDFIXEDFixSpeed(CommunicationHWPort currentCommunicationHWPort, Integer currentInteger)
	{
		if (currentInteger != null)
		{
			if (getCommunicationSpeedFixed(currentCommunicationHWPort) == null)
				currentCommunicationHWPort.setSpeed(Autosar3xFactory.eINSTANCE.createCommunicationSpeedFixed());

			// The helper is called again rather than cached, so it sees the object just set on the
			// port.
			getCommunicationSpeedFixed(currentCommunicationHWPort).setFixSpeed(currentInteger);
		}
		else
		{
			if (getCommunicationSpeedFixed(currentCommunicationHWPort) == null)
				currentCommunicationHWPort.setSpeed(null);
			else
			{
				getCommunicationSpeedFixed(currentCommunicationHWPort).setFixSpeed(null);

				// Clearing the value keeps the fixed speed while its tolerance is still set; once
				// both are null the speed is removed from the port.
				Boolean isUnused = getCommunicationSpeedFixed(currentCommunicationHWPort).getTolerance() == null;

				if (isUnused)
					currentCommunicationHWPort.setSpeed(null);
			}
		}
	}

	/**
	 * A list counts as unused when it is empty with no tolerance, and a range when min, max and
	 * tolerance are all null. Example: a speed list holding [250] makes this false, while a null
	 * speed or a fixed speed makes it true.
	 */
	public boolean getSPEEDCOMMUNICATIONSPEEDFIXEDFixSpeedIsEnabled(CommunicationHWPort currentCommunicationHWPort)
	{
		// enabled only while neither a speed list nor a speed range is in use
		if ((getCommunicationSpeedList(currentCommunicationHWPort) == null || 
			getCommunicationSpeedList(currentCommunicationHWPort).getSpeeds().isEmpty() && 
			getCommunicationSpeedList(currentCommunicationHWPort).getTolerance() == null) && 
			(getCommunicationSpeedRange(currentCommunicationHWPort) == null || 
			getCommunicationSpeedRange(currentCommunicationHWPort).getMinSpeed() == null && 
			getCommunicationSpeedRange(currentCommunicationHWPort).getMaxSpeed() == null && 
			getCommunicationSpeedRange(currentCommunicationHWPort).getTolerance() == null))
			return true;
		return false;
	}

	public Double getGetSPEEDCOMMUNICATIONSPEEDFIXEDTolerance(CommunicationHWPort currentCommunicationHWPort)
	{
		return getCommunicationSpeedFixed(currentCommunicationHWPort) == null?
				null :
				getCommunicationSpeedFixed(currentCommunicationHWPort).getTolerance();
	}

	/**
	 * Unlike the fix-speed setter, a null tolerance changes nothing unless the current speed is
	 * fixed, so a list or range is left alone.
	 */
	public void setGetSPEEDCOMMUNICATIONSPEEDFIXEDTolerance(CommunicationHWPort currentCommunicationHWPort, Double currentDouble)
	{
		Boolean isSet = currentDouble != null;

		if (isSet)
		{
			if (getCommunicationSpeedFixed(currentCommunicationHWPort) == null)
				currentCommunicationHWPort.setSpeed(Autosar3xFactory.eINSTANCE.createCommunicationSpeedFixed());

			getCommunicationSpeedFixed(currentCommunicationHWPort).setTolerance(currentDouble);
		}
		else if (getCommunicationSpeedFixed(currentCommunicationHWPort) != null)
		{
			getCommunicationSpeedFixed(currentCommunicationHWPort).setTolerance(null);

			// The fixed speed is dropped only when its fix speed is also null, so a lone value
			// keeps the object alive.
			Boolean isUnused = getCommunicationSpeedFixed(currentCommunicationHWPort).getFixSpeed() == null;

			if (isUnused)
				currentCommunicationHWPort.setSpeed(null);
		}
	}

	/**
	 * Same test as the fix-speed check, so both fixed-speed fields are enabled or disabled
	 * together.
	 */
	public boolean getSPEEDCOMMUNICATIONSPEEDFIXEDToleranceIsEnabled(CommunicationHWPort currentCommunicationHWPort)
	{
		if ((getCommunicationSpeedList(currentCommunicationHWPort) == null || 
			getCommunicationSpeedList(currentCommunicationHWPort).getSpeeds().isEmpty() && 
			getCommunicationSpeedList(currentCommunicationHWPort).getTolerance() == null) && 
			(getCommunicationSpeedRange(currentCommunicationHWPort) == null || 
			getCommunicationSpeedRange(currentCommunicationHWPort).getMinSpeed() == null && 
			getCommunicationSpeedRange(currentCommunicationHWPort).getMaxSpeed() == null && 
			getCommunicationSpeedRange(currentCommunicationHWPort).getTolerance() == null))
			return true;
		return false;
	}

	/**
	 * Returns null, not an empty list, when the speed is absent or of another kind.
	 */
	public List<Integer> getGetSPEEDCOMMUNICATIONSPEEDLISTSpeed(CommunicationHWPort currentCommunicationHWPort)
	{
		return getCommunicationSpeedList(currentCommunicationHWPort) == null?
				null :
				getCommunicationSpeedList(currentCommunicationHWPort).getSpeeds();
	}

	/**
	 * A non-null value is appended with no duplicate check, unlike the insert action. A null value
	 * clears every speed at once, and the list object is then dropped only if it has no tolerance.
	 * Example: speeds [125, 250] with tolerance 0.5 and a null value leave an empty list with
	 * tolerance 0.5.
	 */
	public void setGetSPEEDCOMMUNICATIONSPEEDLISTSpeed(CommunicationHWPort currentCommunicationHWPort, Integer currentInteger)
	{
		Boolean isSet = currentInteger != null;

		if (isSet)
		{
			if (getCommunicationSpeedList(currentCommunicationHWPort) == null)
				currentCommunicationHWPort.setSpeed(Autosar3xFactory.eINSTANCE.createCommunicationSpeedList());

			getCommunicationSpeedList(currentCommunicationHWPort).getSpeeds().add(currentInteger);
		}
		else if (getCommunicationSpeedList(currentCommunicationHWPort) != null)
		{
			getCommunicationSpeedList(currentCommunicationHWPort).getSpeeds().clear();

			Boolean isUnused = getCommunicationSpeedList(currentCommunicationHWPort).getTolerance() == null;

			if (isUnused)
				currentCommunicationHWPort.setSpeed(null);
		}
	}

	/**
	 * Mirrors the fixed-speed checks with the roles swapped. List fields are editable only while a
	 * fixed speed has neither value nor tolerance and a range has all three fields null.
	 */
	public boolean getSPEEDCOMMUNICATIONSPEEDLISTSpeedIsEnabled(CommunicationHWPort currentCommunicationHWPort)
	{
		if ((getCommunicationSpeedFixed(currentCommunicationHWPort) == null || 
			getCommunicationSpeedFixed(currentCommunicationHWPort).getFixSpeed() == null && 
			getCommunicationSpeedFixed(currentCommunicationHWPort).getTolerance() == null) && 
			(getCommunicationSpeedRange(currentCommunicationHWPort) == null || 
			getCommunicationSpeedRange(currentCommunicationHWPort).getMinSpeed() == null && 
			getCommunicationSpeedRange(currentCommunicationHWPort).getMaxSpeed() == null && 
			getCommunicationSpeedRange(currentCommunicationHWPort).getTolerance() == null))
			return true;
		return false;
	}

	/**
	 * Asks for one speed in an insert dialog and appends it, rejecting duplicates during
	 * validation rather than afterwards. The port parameter is final because the anonymous
	 * validator reads it.
	 */
	public void getSPEEDCOMMUNICATIONSPEEDLISTSpeedInsertAction(final CommunicationHWPort currentCommunicationHWPort) 
	{
		// Rejections store their specific reason in the inherited message field, in place of the
		// default text.
		ValueValidator<String> valueValidator = new ValueValidator<String>() 
		{
			protected String getDefaultMessage()
			{
				return "Invalid integer";
			}
			
			public boolean isValid(String value)
			{
				try
				{
					// parseInt throws for non-numeric text and for values outside the int range,
					// such as 3000000000, and both cases land in the catch below.
					Integer.parseInt(value);
					// With no list yet there is nothing to clash with, so any parsable integer
					// passes.
					if (getCommunicationSpeedList(currentCommunicationHWPort) == null)
					{
						return true;
					}
					// contains compares boxed Integers by value: with speeds [125, 250], entering
					// 250 is rejected as already present.
					if (getCommunicationSpeedList(currentCommunicationHWPort).getSpeeds().contains(Integer.valueOf(value)))
					{
						message = "Value already exists";
						return false;
					}
					return true;
				}
				catch (NumberFormatException e)
				{
					message = "Invalid Integer";
					return false;
				}
			}
		};
		
		TextField fint = new TextField("speed", "", valueValidator);
		
		openDialog(INSERT_DLG, "Enter an Integer", fint);

		// A null integer value leaves the port as it was.
		if (fint.getIntegerValue() != null)
		{
			// Creating the list replaces any fixed speed or range the port held.
			if (getCommunicationSpeedList(currentCommunicationHWPort) == null)
				currentCommunicationHWPort.setSpeed(Autosar3xFactory.eINSTANCE.createCommunicationSpeedList());
			
			getCommunicationSpeedList(currentCommunicationHWPort).getSpeeds().add(fint.getIntegerValue());
		}
	}

	/**
	 * Works only on a speed list; for any other speed kind, or none, it returns without opening a
	 * dialog.
	 */
	public void getSPEEDCOMMUNICATIONSPEEDLISTSpeedRemoveAction(CommunicationHWPort currentCommunicationHWPort) 
	{		
		if (!(currentCommunicationHWPort.getSpeed() instanceof CommunicationSpeedList))
			return;

		// The user picks entries from the current speeds; a null result leaves the list unchanged.
		List<Integer> sels =  dialogUtil.inputfrommlist(
				((CommunicationSpeedList)currentCommunicationHWPort.getSpeed()).getSpeeds(),
				"Select speeds to be removed");
		
		// removeAll drops every occurrence of each selected value.
		if (sels != null)
		{
			((CommunicationSpeedList)currentCommunicationHWPort.getSpeed()).getSpeeds().removeAll(sels);
		}
	}

	public Double getGetSPEEDCOMMUNICATIONSPEEDLISTTolerance(CommunicationHWPort currentCommunicationHWPort)
	{
		return getCommunicationSpeedList(currentCommunicationHWPort) == null?
				null :
				getCommunicationSpeedList(currentCommunicationHWPort).getTolerance();
	}

	/**
	 * A null tolerance touches only an existing list, and the list object is removed only once its
	 * speeds are also empty.
	 */
	public void setGetSPEEDCOMMUNICATIONSPEEDLISTTolerance(CommunicationHWPort currentCommunicationHWPort, Double currentDouble)
	{
		Boolean isSet = currentDouble != null;

		if (isSet)
		{
			if (getCommunicationSpeedList(currentCommunicationHWPort) == null)
				currentCommunicationHWPort.setSpeed(Autosar3xFactory.eINSTANCE.createCommunicationSpeedList());

			getCommunicationSpeedList(currentCommunicationHWPort).setTolerance(currentDouble);
		}
		else if (getCommunicationSpeedList(currentCommunicationHWPort) != null)
		{
			getCommunicationSpeedList(currentCommunicationHWPort).setTolerance(null);

			Boolean isUnused = getCommunicationSpeedList(currentCommunicationHWPort).getSpeeds().isEmpty();

			if (isUnused)
				currentCommunicationHWPort.setSpeed(null);
		}
	}

	/**
	 * Same condition as the list speed check, so both list fields switch together.
	 */
	public boolean getSPEEDCOMMUNICATIONSPEEDLISTToleranceIsEnabled(CommunicationHWPort currentCommunicationHWPort)
	{
		if ((getCommunicationSpeedFixed(currentCommunicationHWPort) == null || 
			getCommunicationSpeedFixed(currentCommunicationHWPort).getFixSpeed() == null && 
			getCommunicationSpeedFixed(currentCommunicationHWPort).getTolerance() == null) && 
			(getCommunicationSpeedRange(currentCommunicationHWPort) == null || 
			getCommunicationSpeedRange(currentCommunicationHWPort).getMinSpeed() == null && 
			getCommunicationSpeedRange(currentCommunicationHWPort).getMaxSpeed() == null && 
			getCommunicationSpeedRange(currentCommunicationHWPort).getTolerance() == null))
			return true;
		return false;
	}

	public Integer getGetSPEEDCOMMUNICATIONSPEEDRANGEMinSpeed(CommunicationHWPort currentCommunicationHWPort)
	{
		return getCommunicationSpeedRange(currentCommunicationHWPort) == null?
				null :
				getCommunicationSpeedRange(currentCommunicationHWPort).getMinSpeed();
	}

	/**
	 * Min speed is written into a range, which is created on a non-null write in place of any
	 * other speed. Clearing it drops the range only when max speed and tolerance are null too.
	 * Example: a range with min 100 and max 500 that gets a null min keeps max 500 and stays on
	 * the port.
	 */
	public void setGetSPEEDCOMMUNICATIONSPEEDRANGEMinSpeed(CommunicationHWPort currentCommunicationHWPort, Integer currentInteger)
	{
		Boolean isSet = currentInteger != null;

		if (isSet)
		{
			if (getCommunicationSpeedRange(currentCommunicationHWPort) == null)
				currentCommunicationHWPort.setSpeed(Autosar3xFactory.eINSTANCE.createCommunicationSpeedRange());

			getCommunicationSpeedRange(currentCommunicationHWPort).setMinSpeed(currentInteger);
		}
		else
		{
			if (getCommunicationSpeedRange(currentCommunicationHWPort) == null)
				currentCommunicationHWPort.setSpeed(null);
			else
			{
				getCommunicationSpeedRange(currentCommunicationHWPort).setMinSpeed(null);

				Boolean isUnused = 
					getCommunicationSpeedRange(currentCommunicationHWPort).getTolerance() == null && 
					getCommunicationSpeedRange(currentCommunicationHWPort).getMaxSpeed() == null;

				if (isUnused)
					currentCommunicationHWPort.setSpeed(null);
			}
		}
	}

	/**
	 * Looks only at the fixed and list kinds, so a range's own values never disable its fields.
	 */
	public boolean getSPEEDCOMMUNICATIONSPEEDRANGEMinSpeedIsEnabled(CommunicationHWPort currentCommunicationHWPort)
	{
		if ((getCommunicationSpeedFixed(currentCommunicationHWPort) == null || 
			getCommunicationSpeedFixed(currentCommunicationHWPort).getFixSpeed() == null && 
			getCommunicationSpeedFixed(currentCommunicationHWPort).getTolerance() == null) && 
			(getCommunicationSpeedList(currentCommunicationHWPort) == null || 
			getCommunicationSpeedList(currentCommunicationHWPort).getSpeeds().isEmpty() && 
			getCommunicationSpeedList(currentCommunicationHWPort).getTolerance() == null))
			return true;
		return false;
	}

	public Double getGetSPEEDCOMMUNICATIONSPEEDRANGETolerance(CommunicationHWPort currentCommunicationHWPort)
	{
		return getCommunicationSpeedRange(currentCommunicationHWPort) == null?
				null :
				getCommunicationSpeedRange(currentCommunicationHWPort).getTolerance();
	}

	/**
	 * A null tolerance affects only an existing range, which is removed once min and max are both
	 * null as well.
	 */
	public void setGetSPEEDCOMMUNICATIONSPEEDRANGETolerance(CommunicationHWPort currentCommunicationHWPort, Double currentDouble)
	{
		Boolean isSet = currentDouble != null;

		if (isSet)
		{
			if (getCommunicationSpeedRange(currentCommunicationHWPort) == null)
				currentCommunicationHWPort.setSpeed(Autosar3xFactory.eINSTANCE.createCommunicationSpeedRange());

			getCommunicationSpeedRange(currentCommunicationHWPort).setTolerance(currentDouble);
		}
		else if (getCommunicationSpeedRange(currentCommunicationHWPort) != null)
		{
			getCommunicationSpeedRange(currentCommunicationHWPort).setTolerance(null);

			Boolean isUnused = 
				getCommunicationSpeedRange(currentCommunicationHWPort).getMinSpeed() == null && 
				getCommunicationSpeedRange(currentCommunicationHWPort).getMaxSpeed() == null;

			if (isUnused)
				currentCommunicationHWPort.setSpeed(null);
		}
	}

	/**
	 * Same condition as the min-speed check, so all range fields switch together.
	 */
	public boolean getSPEEDCOMMUNICATIONSPEEDRANGEToleranceIsEnabled(CommunicationHWPort currentCommunicationHWPort)
	{
		if ((getCommunicationSpeedFixed(currentCommunicationHWPort) == null || 
			getCommunicationSpeedFixed(currentCommunicationHWPort).getFixSpeed() == null && 
			getCommunicationSpeedFixed(currentCommunicationHWPort).getTolerance() == null) && 
			(getCommunicationSpeedList(currentCommunicationHWPort) == null || 
			getCommunicationSpeedList(currentCommunicationHWPort).getSpeeds().isEmpty() && 
			getCommunicationSpeedList(currentCommunicationHWPort).getTolerance() == null))
			return true;
		return false;
	}

	public Integer getGetSPEEDCOMMUNICATIONSPEEDRANGEMaxSpeed(CommunicationHWPort currentCommunicationHWPort)
	{
		return getCommunicationSpeedRange(currentCommunicationHWPort) == null?
				null :
				getCommunicationSpeedRange(currentCommunicationHWPort).getMaxSpeed();
	}

	/**
	 * Same scheme as min speed, with min speed and tolerance deciding whether the range is
	 * dropped.
	 */
	public void setGetSPEEDCOMMUNICATIONSPEEDRANGEMaxSpeed(CommunicationHWPort currentCommunicationHWPort, Integer currentInteger)
	{
		Boolean isSet = currentInteger != null;

		if (isSet)
		{
			if (getCommunicationSpeedRange(currentCommunicationHWPort) == null)
				currentCommunicationHWPort.setSpeed(Autosar3xFactory.eINSTANCE.createCommunicationSpeedRange());

			getCommunicationSpeedRange(currentCommunicationHWPort).setMaxSpeed(currentInteger);
		}
		else
		{
			if (getCommunicationSpeedRange(currentCommunicationHWPort) == null)
				currentCommunicationHWPort.setSpeed(null);
			else
			{
				getCommunicationSpeedRange(currentCommunicationHWPort).setMaxSpeed(null);

				Boolean isUnused = 
					getCommunicationSpeedRange(currentCommunicationHWPort).getTolerance() == null && 
					getCommunicationSpeedRange(currentCommunicationHWPort).getMinSpeed() == null;

				if (isUnused)
					currentCommunicationHWPort.setSpeed(null);
			}
		}
	}

	public boolean getSPEEDCOMMUNICATIONSPEEDRANGEMaxSpeedIsEnabled(CommunicationHWPort currentCommunicationHWPort)
	{
		if ((getCommunicationSpeedFixed(currentCommunicationHWPort) == null || 
			getCommunicationSpeedFixed(currentCommunicationHWPort).getFixSpeed() == null && 
			getCommunicationSpeedFixed(currentCommunicationHWPort).getTolerance() == null) && 
			(getCommunicationSpeedList(currentCommunicationHWPort) == null || 
			getCommunicationSpeedList(currentCommunicationHWPort).getSpeeds().isEmpty() && 
			getCommunicationSpeedList(currentCommunicationHWPort).getTolerance() == null))
			return true;
		return false;
	}

	/**
	 * Each of the three helpers returns a typed view of the port's speed object, or null when it
	 * is absent or not of that kind. Every speed accessor above goes through them and re-reads the
	 * port on each call.
	 */
	private CommunicationSpeedFixed getCommunicationSpeedFixed(CommunicationHWPort currentCommunicationHWPort)
	{
		if (currentCommunicationHWPort.getSpeed() == null)
			return null;

		if (currentCommunicationHWPort.getSpeed() instanceof CommunicationSpeedFixed)
			return currentCommunicationHWPort.getSpeed();
		
		return null;
	}
	
	/**
	 * Casts to the list view only after the instanceof test, so a fixed speed or range yields null
	 * rather than a ClassCastException.
	 */
	private CommunicationSpeedList getCommunicationSpeedList(CommunicationHWPort currentCommunicationHWPort)
	{
		if (currentCommunicationHWPort.getSpeed() == null)
			return null;

		if (currentCommunicationHWPort.getSpeed() instanceof CommunicationSpeedList)
			return (CommunicationSpeedList) currentCommunicationHWPort.getSpeed();
		
		return null;
	}
	
	/**
	 * Same pattern for the range view; callers treat null as "no range".
	 */
	private CommunicationSpeedRange getCommunicationSpeedRange(CommunicationHWPort currentCommunicationHWPort)
	{
		if (currentCommunicationHWPort.getSpeed() == null)
			return null;

		if (currentCommunicationHWPort.getSpeed() instanceof CommunicationSpeedRange)
			return (CommunicationSpeedRange) currentCommunicationHWPort.getSpeed();
		
		return null;
	}
	
}
