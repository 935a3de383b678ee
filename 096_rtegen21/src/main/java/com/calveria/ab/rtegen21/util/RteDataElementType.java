/*
 * Holds the names and flags that describe one data element access: the data element type,
 * component, runnable, port, port prototype, data, init value and interface instance number as
 * strings, plus status, multiple-instantiation and queued flags. Plain setters and getters fill
 * and read them, and equals decides when two descriptions are the same.
 */
package com.calveria.ab.rtegen21.util;

public class RteDataElementType {
	
	private String dataElementType;
	private String componentName;
	private String runnableName;
	private String portName;
	private String portPrototypeName;
	private String dataName;
	private String initValue;
	private String interfaceInstanceNumber;
	private boolean hasStatus;
	private boolean multInstantiation;
	private boolean isqueued;


	public void setDataElementType(String name){
		 this.dataElementType = name;
	}
	public String getDataElementType(){
		 return this.dataElementType;
	}
	public void setRunnableName(String name){
		 this.runnableName = name;
	}
	public String getRunnableName(){
		 return this.runnableName;
	}
	public void setComponentName(String name){
		 this.componentName = name;
	}
	public String getComponentName(){
		 return this.componentName;
	}
	public void setPortPrototypeName(String name){
		 this.portPrototypeName = name;
	}
	public String getPortPrototypeName(){
		 return this.portPrototypeName;
	}
    public void setPortName(String name){
		 this.portName = name;
	}
	public String getPortName(){
		 return this.portName;
	}
	
	public void setInterfaceInstanceNumber(String number){
		 this.interfaceInstanceNumber = number;
	}
	public String getInterfaceInstanceNumber(){
		 return this.interfaceInstanceNumber;
	}
	public void setDataName(String name){
		 this.dataName = name;
	}
	public String getDataName(){
		 return this.dataName;
	}
	public void setInitValue(String val){
		 this.initValue = val;
	}
	public String getInitValue(){
		 return this.initValue;
	}
	public void setHasStatus(boolean b){
		 this.hasStatus = b;
	}
	public boolean hasStatus(){
		 return this.hasStatus;
	}
	
	public void setMultipleInstantiation(boolean b){
		 this.multInstantiation = b;
	}
	
	public boolean mutipleInstantiation(){
		return this.multInstantiation;
	}
	
	public void setQueued(boolean b){
		this.isqueued = b;
	}
	
	public boolean getIsQueued(){
		return this.isqueued;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof RteDataElementType) {
			RteDataElementType dat = (RteDataElementType) obj;
			// Equal when the queued flag and the runnable, component, port, data, interface
			// instance number and port prototype names all match; the data element type, init
			// value, status and multiple-instantiation flags are ignored. Each name is compared by
			// calling equals on this object's value, so all six must be set on the receiver or a
			// NullPointerException is thrown, while a null name on the argument only makes the
			// result false.
			if (getIsQueued() == dat.getIsQueued() &&
					getRunnableName().equals(
					dat.getRunnableName()) &&

					getComponentName().equals(dat.getComponentName())
					&& getPortName().equals(dat.getPortName())
					&& getDataName().equals(dat.getDataName())
					&& getInterfaceInstanceNumber().equals(dat.getInterfaceInstanceNumber())
					&& getPortPrototypeName().equals(dat.getPortPrototypeName())) {
				return true;
			}
			return false;
		}
		return false;
	}
}
