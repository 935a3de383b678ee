/*
 * Holds one parsed data element of an RTE port as text fields plus three flags, filled through
 * setters after default construction. Equality and hashing use only the queued flag and six of the
 * names: runnable, component, port, data, interface instance number and port prototype name. The
 * data element type, init value, status flag and multiple-instantiation flag therefore never
 * affect whether two elements count as the same.
 */
package com.calveria.ab.common.modelinterface;

import java.util.Objects;

/**
 * Data structure storing a parsed data element of an RTE port.
 */
public class RteDataElementType {

	private String dataElementType; // Type of data
	private String componentName; // Name of Component
	private String runnableName; // Name of Runnable
	private String portName; // Name of Port
	private String portPrototypeName; // Name of Port Prototype
	private String dataName; // Name of the Data Element
	private String initValue; // Init Value
	/**
	 * Kept as text and compared textually, so "1" and "01" count as different instance numbers.
	 */
	private String interfaceInstanceNumber; // Interface Instance Number
	/**
	 * Both this flag and the next start false and, like the data type and init value, are ignored
	 * by equals and hashCode.
	 */
	private boolean hasStatus;
	private boolean multInstantiation;
	private boolean isqueued; // queued

	public void setDataElementType(String name) {
		dataElementType = name;
	}

	public String getDataElementType() {
		return dataElementType;
	}

	public void setRunnableName(String name) {
		runnableName = name;
	}

	public String getRunnableName() {
		return runnableName;
	}

	public void setComponentName(String name) {
		componentName = name;
	}

	public String getComponentName() {
		return componentName;
	}

	public void setPortPrototypeName(String name) {
		portPrototypeName = name;
	}

	public String getPortPrototypeName() {
		return portPrototypeName;
	}

	public void setPortName(String name) {
		portName = name;
	}

	public String getPortName() {
		return portName;
	}

	public void setInterfaceInstanceNumber(String number) {
		interfaceInstanceNumber = number;
	}

	public String getInterfaceInstanceNumber() {
		return interfaceInstanceNumber;
	}

	public void setDataName(String name) {
		dataName = name;
	}

	public String getDataName() {
		return dataName;
	}

	public void setInitValue(String val) {
		initValue = val;
	}

	public String getInitValue() {
		return initValue;
	}

	public void setHasStatus(boolean value) {
		hasStatus = value;
	}

	public boolean hasStatus() {
		return hasStatus;
	}

	public void setMultipleInstantiation(boolean value) {
		multInstantiation = value;
	}

	public boolean mutipleInstantiation() {
		return multInstantiation;
	}

	public void setQueued(boolean value) {
		isqueued = value;
	}

	public boolean getIsQueued() {
		return isqueued;
	}

	/**
	 * For example, two elements with the same six names and the same queued flag but init values
	 * "0" and "5" are equal. Each of the six names must be set on this instance before comparing,
	 * because equals is called on each of them.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof RteDataElementType) {
			RteDataElementType dat = (RteDataElementType)obj;
			if (!(this.getIsQueued() == dat.getIsQueued()))
				return false;
			if (!this.getRunnableName().equals(dat.getRunnableName()))
				return false;
			if (!this.getComponentName().equals(dat.getComponentName()))
				return false;
			if (!this.getPortName().equals(dat.getPortName()))
				return false;
			if (!this.getDataName().equals(dat.getDataName()))
				return false;
			if (!this.getInterfaceInstanceNumber().equals(dat.getInterfaceInstanceNumber()))
				return false;
			if (!this.getPortPrototypeName().equals(dat.getPortPrototypeName()))
				return false;
			return true;
		}
		return false;
	}

	/**
	 * Hashes exactly the seven values equals compares, and Objects.hash accepts nulls, so equal
	 * instances always hash alike.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(isqueued, runnableName, componentName, portName, dataName,
				interfaceInstanceNumber, portPrototypeName);
	}
}
