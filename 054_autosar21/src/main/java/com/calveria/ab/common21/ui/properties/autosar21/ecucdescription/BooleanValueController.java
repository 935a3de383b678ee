package com.calveria.ab.common21.ui.properties.autosar21.ecucdescription;

import autosar21.ecucdescription.BooleanValue;
import autosar21.genericstructure.infrastructure.ARObject;

import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.gce21.ui.util.GceEpcDesignUtil;
import com.calveria.ab.gce21.ui.util.GceUtil21;

import java.util.ArrayList;
import java.util.List;

/**
 * A controller for class BooleanValue
 * 
 */
public class BooleanValueController extends ParameterValueController {

	/**
	 * Return the value of the BooleanValueController
	 * @param currentBooleanValue
	 * @return
	 */
	public String getParameter2(BooleanValue currentBooleanValue) {
		return Methods.printFormDynLabel(currentBooleanValue);
	}

	/**
	 * Return the current booleanValueState of the value
	 * @param currentBooleanValue
	 * @return
	 */
	public BooleanValueState getBooleanState(BooleanValue currentBooleanValue) {
		// A preconfigured value takes its state from the extension's preconfigured value and
		// ignores getValue(). Without an entry at this instance's range, the model value is read.
		if (GceUtil21.isPreconfiguredNotNull(currentBooleanValue)) {
			// The preconfigured value is looked up by this instance's range and cast to Boolean.
			if ((Boolean) GceUtil21.getExtension(currentBooleanValue).preconfiguredValue.get(
					GceEpcDesignUtil.getRangeOfInstanceValue(currentBooleanValue))) {
				return BooleanValueState.TRUE_VALUE;
			}
			return BooleanValueState.FALSE_VALUE;
		}
		// A value that is not preconfigured, or has no preconfigured entry at its range, reaches
		// here; a null value reads as UNDEFINED_VALUE.
		if (currentBooleanValue.getValue() == null) {
			return BooleanValueState.UNDEFINED_VALUE;
		} else if (currentBooleanValue.getValue()) {
			return BooleanValueState.TRUE_VALUE;
		} else {
			return BooleanValueState.FALSE_VALUE;
		}
	}

	/**
	 * Set the value of the BoolanControler
	 * @param currentBooleanValue
	 * @param bool
	 */
	public void setBooleanState(BooleanValue currentBooleanValue,BooleanValueState bool) {
		// UNDEFINED_VALUE clears the value to null, which getBooleanState reads back as
		// UNDEFINED_VALUE, so the two methods round-trip.
		switch (bool) {
			case TRUE_VALUE:
				currentBooleanValue.setValue(true);
				break;
			case FALSE_VALUE:
				currentBooleanValue.setValue(false);
				break;
			default: currentBooleanValue.setValue(null);
		}
	}

	/**
	 * Return the list of BoolenStateValue 
	 * @param currentBooleanValue
	 * @return
	 */
	public List<BooleanValueState> getBooleanStateRange(BooleanValue currentBooleanValue) {
		// The states are offered in the order true, false, undefined, and a new list is built on
		// each call.
		ArrayList<BooleanValueState> boolStates = new ArrayList<BooleanValueState>();
		boolStates.add(BooleanValueState.TRUE_VALUE);
		boolStates.add(BooleanValueState.FALSE_VALUE);
		boolStates.add(BooleanValueState.UNDEFINED_VALUE);
		return boolStates;
	}

	/**
	 * Get the visibility of the BoolenStateValue 
	 * @param currentBooleanValue
	 * @return
	 */
	public int getBooleanStateVisibility(BooleanValue currentBooleanValue) {
		// Returns 1 when editable and 3 when preconfigured or not editable.
		return booleanStateIsEnabled(currentBooleanValue) ? 1 : 3;
	}

	/**
	 * Get the enable parameters of the BoolenStateValue 
	 * @param currentBooleanValue
	 * @return
	 */
	public boolean booleanStateIsEnabled(BooleanValue currentBooleanValue) {
		if (GceUtil21.getExtension(currentBooleanValue).isPreconfigured ||
			GceUtil21.getExtension(currentBooleanValue).notEditable) {
			return false;
		}
		return true;
	}

	/**
	 * Get the BoolenValue of the BoolenValueController 
	 * @param currentBooleanValue
	 * @return
	 */
	public BooleanValue getI2(BooleanValue currentBooleanValue) {
		return currentBooleanValue;
	}

	/**
	 * Get the image associated to the value
	 * @param currentBooleanValue
	 * @return
	 */
	public String getComesFromImage(BooleanValue currentBooleanValue) {
		return GceUtil21.getComesFromImage(currentBooleanValue);
	}

	
	public List<BooleanValueState> getDesignValueRange(BooleanValue currentBooleanValue) {
		return getBooleanStateRange(currentBooleanValue);
	}

	@Override
	protected Object getAdaptedDesignValue(ARObject instValue, Object designValue) {
		// Converts in both directions: a state becomes a Boolean, with UNDEFINED_VALUE becoming
		// null, and a Boolean or null becomes a state. Any other type gives null.
		if (designValue instanceof BooleanValueState) {
			BooleanValueState boolstate = (BooleanValueState)designValue;
			if (boolstate==BooleanValueState.TRUE_VALUE) {
				return true;
			} else if (boolstate==BooleanValueState.FALSE_VALUE) {
				return false;
			} else {
				return null;
			}
		} else if (designValue == null) {
			return BooleanValueState.UNDEFINED_VALUE;
		} else if (designValue instanceof Boolean) {
			Boolean bool = (Boolean)designValue;
			if (bool==true) {
				return BooleanValueState.TRUE_VALUE;
			} else {
				return BooleanValueState.FALSE_VALUE;
			}
		}
		return null;
	}
	
	/**
	 * the enum for boolean possible values
	 */
	public enum BooleanValueState {
		TRUE_VALUE,
		FALSE_VALUE,
		UNDEFINED_VALUE;

		/**
		 * These lowercase labels are the text shown for each state.
		 */
		public String toString() {
			switch (this) {
				case TRUE_VALUE: return "true";
				case FALSE_VALUE: return "false";
				default: return "undefined";
			}
		}
	}

}
