/*
 * Reads an AUTOSAR real datatype's name, storage size and optional limits, and records for each
 * limit whether a usable value was found. Callers should check getLowLimDef and getUpLimDef before
 * trusting getLowLim and getUpLim, because an undefined limit reads as 0.
 */
package com.calveria.ab.rtegen21.modelinterface;

import autosar21.swcomponent.datatype.datatypes.RealType;
import autosar21.swcomponent.datatype.datatypes.RealTypeEncodingEnum;
import autosar21.swcomponent.datatype.localconstraints.IntervalTypeEnum;

import com.calveria.ab.rtegen21.Activator;
import com.calveria.ab.rtegen21.log.Log;
import com.calveria.ab.rtegen21.log.LogManager;
import com.calveria.ab.rtegen21.messages.RtegMessages;

import org.eclipse.osgi.util.NLS;

/**
 * Class that return properties of real type.
 * 
 *
 */
public class RteRealType {
	
	private String name;
	private int size;
	private double lowLim;
	private double upLim;
	private boolean lowLimDef = false;
	private boolean upLimDef = false;
	private Log log = null;
	
	public RteRealType(){
		log = LogManager.getLogInstance(Activator.getDefault());
	}
	
	public int getSize() {
		return size;
	}

	public String getName() {
		return name;
	}
	
	public double getLowLim(){
		return lowLim;
	}
	
	public double getUpLim(){
		return upLim;
	}
	
	public boolean getLowLimDef(){
		return lowLimDef;
	}
	
	public boolean getUpLimDef(){
		return upLimDef;
	}

	/**
	 * Initialize different properties of Real type. It collects the name of the type, size, and its
	 * limits. 
	 * 
	 * @param realType Real type to be evaluated
	 */
	public boolean initRealTypeProperties(RealType realType) {
		// Only a missing encoding makes the result false; limit warnings are logged without
		// changing it.
		boolean result = true;
			
			name = realType.getShortName();
			
			
				if(realType.getEncoding() == null){
					log.printWarningln(NLS.bind(RtegMessages.warning_notDefinedEncoding_RealType, name));
					result = false;
				}
				else{
					// DOUBLE encoding gives 64 bits; any other encoding gives 32.
					if(RealTypeEncodingEnum.DOUBLE == realType.getEncoding()){
						 size = 64;
					 }
					else
						 size = 32;
					
					// A missing limit object is skipped with no warning, so the limit keeps its
					// current value (0 on a new object) and its flag stays false.
					if(realType.getLowerLimit() != null){
						IntervalTypeEnum lowerIntervalType = realType.getLowerLimit().getIntervalType();
						// An infinite bound or a null or empty value counts as undefined: a
						// warning is logged and the limit is set to 0.
						if((IntervalTypeEnum.INFINITE == lowerIntervalType) ||
								(realType.getLowerLimit().getValue() == null) ||
								(realType.getLowerLimit().getValue().isEmpty())){
							log.printWarningln(NLS.bind(RtegMessages.warning_notDefinedLowerLimit_RealType, name));
							lowLim = 0;
						}else{
							lowLim = Double.parseDouble(realType.getLowerLimit().getValue());
						}
						// The flag is set only for an open or closed bound with a non-empty value,
						// and the parsed value is kept as is for both. A null interval type with a
						// value is parsed but stays flagged as undefined.
						if((IntervalTypeEnum.OPEN == lowerIntervalType)||
								(IntervalTypeEnum.CLOSED == lowerIntervalType)){
							if((realType.getLowerLimit().getValue() != null) &&
									(!realType.getLowerLimit().getValue().isEmpty())){
								lowLimDef = true;
							}
						}
					}
					
					// The upper limit follows the same rules as the lower limit.
					if(realType.getUpperLimit() != null){
						IntervalTypeEnum upperIntervalType = realType.getUpperLimit().getIntervalType();
						if((IntervalTypeEnum.INFINITE == upperIntervalType)||
								(realType.getUpperLimit().getValue() == null) ||
								(realType.getUpperLimit().getValue().isEmpty())){
							log.printWarningln(NLS.bind(RtegMessages.warning_notDefinedUpperLimit_RealType, name));
							upLim = 0;
						}else{
							upLim = Double.parseDouble(realType.getUpperLimit().getValue());
						}
						
						if((IntervalTypeEnum.OPEN == upperIntervalType)||
								(IntervalTypeEnum.CLOSED == upperIntervalType)){
							if((realType.getUpperLimit().getValue() != null) &&
									(!realType.getUpperLimit().getValue().isEmpty())){
								upLimDef = true;
							}
						}
					}
									
				}
				
		
		return result;
	}

}
