/*
 * Reads an AUTOSAR integer datatype's name and limits, turns open and infinite bounds into
 * inclusive long limits, and picks the sign and the smallest of 8, 16 or 32 bits that holds the
 * range. Callers call initIntegerTypeProperties and read the getters only when it returned true.
 */
package com.calveria.ab.rtegen21.modelinterface;

import autosar21.swcomponent.datatype.datatypes.Datatype;
import autosar21.swcomponent.datatype.datatypes.IntegerType;
import autosar21.swcomponent.datatype.localconstraints.IntervalTypeEnum;

import com.calveria.ab.rtegen21.Activator;
import com.calveria.ab.rtegen21.log.Log;
import com.calveria.ab.rtegen21.log.LogManager;
import com.calveria.ab.rtegen21.messages.RtegMessages;

import org.eclipse.osgi.util.NLS;

/**
 * Class that return properties of integer type.
 * 
 *
 */
public class RteIntegerType {
	
	private String name;
	private int size;
	/**
	 * Holds "u" when the lower limit is zero or more, otherwise "s".
	 */
	private String sign;
	private long lowLim;
	private long upLim;
	private Log log = null;
	
	public RteIntegerType(){
		log = LogManager.getLogInstance(Activator.getDefault());
	}
	
	public String getName(){
		return name;
	}
	
	public int getSize(){
		return size;
	}
	
	public String getSign(){
		return sign;
	}
	
	public long getLowLim(){
		return lowLim;
	}
	
	public long getUpLim(){
		return upLim;
	}
	
	/**
	 * Initialize different properties of Integer type. It collects the name of the type, the
	 * Integer interval and compute the needed size (8,16 or 32 bits) to store it.
	 * 
	 * @param eObject Integer type to be evaluated
	 */
	public boolean initIntegerTypeProperties(Datatype eObject){
		// Stays false for a datatype that is not an IntegerType; that input is skipped without a
		// warning and no field changes.
		boolean result = false;
		
		if (eObject instanceof IntegerType){
			IntegerType it = (IntegerType) eObject;
			result = true;
			name = it.getShortName();
			// The four checks stop at the first missing limit, interval type or value, so at most
			// one warning is logged before returning false.
			if(it.getLowerLimit() == null){
				// error for lower border not defined
				this.log.printWarningln(NLS.bind(RtegMessages.warning_notDefinedLowerLimit_IntegerType, name));
				result = false;
			}
			else if(it.getUpperLimit() == null){
				// error for upper border not defined
				this.log.printWarningln(NLS.bind(RtegMessages.warning_notDefinedUpperLimit_IntegerType, name));
				result = false;
			}
			else if(it.getLowerLimit().getIntervalType() == null || it.getLowerLimit().getValue() == null){
				// error for lower border not defined
				this.log.printWarningln(NLS.bind(RtegMessages.warning_notDefinedLowerLimit_IntegerType, name));
				result = false;
			}
			else if(it.getUpperLimit().getIntervalType() == null || it.getUpperLimit().getValue() == null){
				// error for upper border not defined
				this.log.printWarningln(NLS.bind(RtegMessages.warning_notDefinedUpperLimit_IntegerType, name));
				result = false;
			}
			else{
				
				 // An open bound excludes its value, so it moves one step inward: an open lower
				 // "0" gives lowLim 1, and an open upper "256" gives upLim 255. Long.parseLong
				 // throws NumberFormatException on a non-integer value, and it is not caught here.
				 if(IntervalTypeEnum.OPEN == it.getLowerLimit().getIntervalType()){
				 	this.lowLim = Long.parseLong(it.getLowerLimit().getValue())+1;
				 }
				 else if(IntervalTypeEnum.CLOSED == it.getLowerLimit().getIntervalType()){
					 this.lowLim = Long.parseLong(it.getLowerLimit().getValue());
				 }
				 else if(IntervalTypeEnum.INFINITE == it.getLowerLimit().getIntervalType()){
					 // An infinite bound maps to the int range, so a type with both bounds
					 // infinite ends up signed with 32 bits.
					 this.lowLim = Integer.MIN_VALUE;
				 }
				 
				 if(IntervalTypeEnum.OPEN == it.getUpperLimit().getIntervalType()){
					 this.upLim = Long.parseLong(it.getUpperLimit().getValue()) - 1;
				 }
				 else if(IntervalTypeEnum.CLOSED == it.getUpperLimit().getIntervalType()){
					 this.upLim = Long.parseLong(it.getUpperLimit().getValue());
				 }
				 else if(IntervalTypeEnum.INFINITE == it.getUpperLimit().getIntervalType()){
					 this.upLim = Integer.MAX_VALUE;
				 }
				
				// Example: closed limits 0 and 300 give "u" and 16 bits, because 300 is above 255
				// but within 65535.
				if(lowLim >= 0){
					this.sign = "u"; //$NON-NLS-1$
					
					if(this.upLim <= 255){
						size = 8;
					}else if(this.upLim <= 65535){
						size = 16;
					}else if(this.upLim <= 4294967295L){
						size = 32;
					}else{
						log.printWarningln(NLS.bind(RtegMessages.warning_invalidUpperLimit_IntegerType, name));
						result = false;
					}
				}else{
					this.sign = "s"; //$NON-NLS-1$
					// Both ends are checked: closed limits -200 and 100 fail the 8-bit test on
					// -200 and give 16 bits.
					if(this.lowLim >= -128 && this.upLim <= 127){
						size = 8;
					}else if(this.lowLim >= -32768 && this.upLim <= 32767){
						size = 16;
					}else if(this.lowLim >= -2147483648 && this.upLim <= 2147483647){
						size = 32;
					}else{
						log.printWarningln(NLS.bind(RtegMessages.warning_invalidLimits_IntegerType, name));
						result = false;						
					}
				}
			}
		
		}
		
		return result;
	}
}
