/*
 * Binds the properties view of a communication hardware port to its model. It reads and writes the
 * physical-medium fields and a single speed element, which is a fixed speed, a list of speeds or a
 * min/max range, each with a tolerance. The public getters never create model objects and return
 * null when the element is absent or of another kind. The setters go through private get-or-create
 * helpers that put the matching speed kind on the port, replacing any speed of another kind.
 * Clearing a field to null removes the whole speed element once that kind's other fields are also
 * empty, and the IsEnabled methods keep the three kinds exclusive by enabling one kind's fields
 * only while the other kinds read as empty.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.peripherals;

import autosar21.ecuresource.peripherals.CommunicationHWPort;
import autosar21.ecuresource.peripherals.CommunicationPhysicalMediumPhysicalMediumTypeEnum;
import autosar21.ecuresource.peripherals.CommunicationSpeedFixed;
import autosar21.ecuresource.peripherals.CommunicationSpeedList;
import autosar21.ecuresource.peripherals.CommunicationSpeedRange;
import autosar21.util.Autosar21Factory;

import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.List;

/**
 * Peripheral ECU Communication Hardware Port Section
 */
public class CommunicationHWPortController extends PeripheralHWPortController {
	
	/**
    * Get PhysicalMediumType
    */
   public CommunicationPhysicalMediumPhysicalMediumTypeEnum getGetPHYSICALLAYERPhysicalMediumType(CommunicationHWPort currentCommunicationHWPort) {
      // A port that has no physical layer yet reports no medium type instead of failing on the
      // null layer.
      if (currentCommunicationHWPort.getPhysicalLayer() != null) {
         return currentCommunicationHWPort.getPhysicalLayer().getPhysicalMediumType();
      }
      return null;
   }
   
   /**
    * Set PhysicalMediumType
    */
   public void setGetPHYSICALLAYERPhysicalMediumType(CommunicationHWPort currentCommunicationHWPort, CommunicationPhysicalMediumPhysicalMediumTypeEnum physicalMediumType) {
      // The physical layer is created on the first write, so any of the three physical-medium
      // setters can be called first. An existing layer is kept and only this one field changes on
      // it.
      if (currentCommunicationHWPort.getPhysicalLayer() == null) {
         currentCommunicationHWPort.setPhysicalLayer(Autosar21Factory.eINSTANCE.createCommunicationPhysicalMedium());
      }
      currentCommunicationHWPort.getPhysicalLayer().setPhysicalMediumType(physicalMediumType);
   }
   
   /**
    * Get Range PhysicalMediumType of CommunicationHWPort
    */
   public List<CommunicationPhysicalMediumPhysicalMediumTypeEnum> getGetPHYSICALLAYERPhysicalMediumTypeRange(CommunicationHWPort currentCommunicationHWPort) {
	   // The choices are the full literal list of the enum and are the same for every port. The
	   // port argument is not read.
	   return CommunicationPhysicalMediumPhysicalMediumTypeEnum.VALUES;
   }
   
   /**
    * Get PhysicalMediumStandard
    */
   public String getGetPHYSICALLAYERPhysicalMediumStandard(CommunicationHWPort currentCommunicationHWPort) {
      if (currentCommunicationHWPort.getPhysicalLayer() != null) {
         return currentCommunicationHWPort.getPhysicalLayer().getPhysicalMediumStandard();
      }
      return null;
   }
   
   /**
    * Set PhysicalMediumStandard
    */
   public void setGetPHYSICALLAYERPhysicalMediumStandard(CommunicationHWPort currentCommunicationHWPort, String standard) {
      // This uses the same lazy creation as the medium-type setter. Passing null stores null on
      // the layer but never removes the layer itself.
      if (currentCommunicationHWPort.getPhysicalLayer() == null) {
         currentCommunicationHWPort.setPhysicalLayer(Autosar21Factory.eINSTANCE.createCommunicationPhysicalMedium());
      }
      currentCommunicationHWPort.getPhysicalLayer().setPhysicalMediumStandard(standard);
   }
   
   /**
    * Get PhysicalMediumDataLines
    */
   public Integer getGetPHYSICALLAYERPhysicalMediumDataLines(CommunicationHWPort currentCommunicationHWPort) {
      // Null here means only that no physical layer exists. A layer that exists returns whatever
      // data-lines value it holds.
      if (currentCommunicationHWPort.getPhysicalLayer() != null) {
         return currentCommunicationHWPort.getPhysicalLayer().getPhysicalMediumDataLines();
      }
      return null;
   }
   
   /**
    * Set PhysicalMediumDataLines
    */
   public void setGetPHYSICALLAYERPhysicalMediumDataLines(CommunicationHWPort currentCommunicationHWPort, Integer dataLines) {
      if (currentCommunicationHWPort.getPhysicalLayer() == null) {
         currentCommunicationHWPort.setPhysicalLayer(Autosar21Factory.eINSTANCE.createCommunicationPhysicalMedium());
      }
      currentCommunicationHWPort.getPhysicalLayer().setPhysicalMediumDataLines(dataLines);
   }
   
   /**
    * Set/Get FixSpeed of CommunicationHWPort
    */
   public Integer getGetSPEEDCOMMUNICATIONSPEEDFIXEDFixSpeed(CommunicationHWPort currentCommunicationHWPort) {
      // The type test follows the null check because the port's one speed slot may hold a list or
      // a range instead. In that case the fixed value is reported as absent rather than cast.
      if (currentCommunicationHWPort.getSpeed() == null) { return null; }
      if (currentCommunicationHWPort.getSpeed() instanceof CommunicationSpeedFixed) {  
         return ((CommunicationSpeedFixed)currentCommunicationHWPort.getSpeed()).getFixSpeed();
      }
      return null;
   }
   public void setGetSPEEDCOMMUNICATIONSPEEDFIXEDFixSpeed(CommunicationHWPort currentCommunicationHWPort, Integer fixSpeed) {
      // dataToModel
      if (fixSpeed != null) {
         // getCommunicationSpeedFixed creates the fixed element on demand. A port that holds a
         // list or range speed therefore ends up with a fixed speed after this write.
         this.getCommunicationSpeedFixed(currentCommunicationHWPort).setFixSpeed(fixSpeed);
      } else {
         // Clearing also goes through the get-or-create helper, so a fixed element exists at this
         // point even if the port had no speed before.
         this.getCommunicationSpeedFixed(currentCommunicationHWPort).setFixSpeed(null);
         //// Validate CommunicationSpeedFixed
         Boolean canClearSpeed = getCommunicationSpeedFixed(currentCommunicationHWPort).getTolerance() == null;
         // The element is dropped only when its tolerance is also unset. For example, fixSpeed 500
         // with tolerance 0.1 keeps the element with just the tolerance. fixSpeed 500 with no
         // tolerance leaves the port with no speed at all.
         if (canClearSpeed) {
            currentCommunicationHWPort.setSpeed(null);
         }            
      }
   }
   /**
    * The fixed field is enabled only while the list and range kinds read as empty. That means no
    * list entries, no list tolerance, and none of min speed, max speed or range tolerance. Every
    * getter in the test is non-creating, so the check never changes the model.
    */
   public boolean getSPEEDCOMMUNICATIONSPEEDFIXEDFixSpeedIsEnabled(CommunicationHWPort currentCommunicationHWPort) {
      //// exclusive choice
      if(this
               .isListSpeedEmpty(currentCommunicationHWPort)
            && this
               .getGetSPEEDCOMMUNICATIONSPEEDLISTTolerance(currentCommunicationHWPort) == null
            && this
               .getGetSPEEDCOMMUNICATIONSPEEDRANGEMinSpeed(currentCommunicationHWPort) == null
            && this
               .getGetSPEEDCOMMUNICATIONSPEEDRANGEMaxSpeed(currentCommunicationHWPort) == null
            && this
               .getGetSPEEDCOMMUNICATIONSPEEDRANGETolerance(currentCommunicationHWPort) == null) {
         // Example: a port holding a range with minSpeed 10 fails the minSpeed test and takes the
         // else branch. The fixed field stays disabled until all range fields are cleared.
         return true;
      } else {
         return false;
      }
   }
   
   /**
    * Set/Get Tolerance of CommunicationHWPort
    */
   public Double getGetSPEEDCOMMUNICATIONSPEEDFIXEDTolerance(CommunicationHWPort currentCommunicationHWPort) {
      if (currentCommunicationHWPort.getSpeed() == null) { return null; }
      if (currentCommunicationHWPort.getSpeed() instanceof CommunicationSpeedFixed) {  
         return ((CommunicationSpeedFixed)currentCommunicationHWPort.getSpeed()).getTolerance();
      }
      return null;
   }
   public void setGetSPEEDCOMMUNICATIONSPEEDFIXEDTolerance(CommunicationHWPort currentCommunicationHWPort, Double tolerance) {
      // dataToModel
      Boolean isSet = tolerance != null;
      if (isSet) {
         // This uses the same on-demand creation as the fixed-speed setter. Setting a tolerance
         // alone is enough to create a fixed speed element with no fixSpeed.
         this.getCommunicationSpeedFixed(currentCommunicationHWPort).setTolerance(tolerance);
      } else {
         this.getCommunicationSpeedFixed(currentCommunicationHWPort).setTolerance(null);
         //// Validate CommunicationSpeedFixed
         Boolean canClearSpeed = getCommunicationSpeedFixed(currentCommunicationHWPort).getFixSpeed() == null;
         // This mirrors the fixed-speed clear: the element survives while fixSpeed still has a
         // value.
         if (canClearSpeed) {
            currentCommunicationHWPort.setSpeed(null);
         }            
      }
   }
   /**
    * The test is identical to the fixed-speed field's, so both fixed fields are enabled or
    * disabled together.
    */
   public boolean getSPEEDCOMMUNICATIONSPEEDFIXEDToleranceIsEnabled(CommunicationHWPort currentCommunicationHWPort) {
      //// exclusive choice
      if(this
               .isListSpeedEmpty(currentCommunicationHWPort)
            && this
               .getGetSPEEDCOMMUNICATIONSPEEDLISTTolerance(currentCommunicationHWPort) == null
            && this
               .getGetSPEEDCOMMUNICATIONSPEEDRANGEMinSpeed(currentCommunicationHWPort) == null
            && this
               .getGetSPEEDCOMMUNICATIONSPEEDRANGEMaxSpeed(currentCommunicationHWPort) == null
            && this
               .getGetSPEEDCOMMUNICATIONSPEEDRANGETolerance(currentCommunicationHWPort) == null) {
         return true;
      } else {
         return false;
      }
   }
   
   /**
    * Get Speed of CommunicationHWPort
    */
   public List<Integer> getGetSPEEDCOMMUNICATIONSPEEDLISTSpeed(CommunicationHWPort currentCommunicationHWPort) {
      if (currentCommunicationHWPort.getSpeed() == null) { return null; }
      // Null means the port has no list speed. A list element without entries returns its empty
      // list, which isListSpeedEmpty treats the same as null.
      if (currentCommunicationHWPort.getSpeed() instanceof CommunicationSpeedList) {  
         return ((CommunicationSpeedList)currentCommunicationHWPort.getSpeed()).getSpeeds();
      }
      return null;
   }
   public void getSPEEDCOMMUNICATIONSPEEDLISTSpeedInsertAction(final CommunicationHWPort currentCommunicationHWPort) {
      // insert action
		ValueValidator<String> valueValidator = new ValueValidator<String>() {

			protected String getDefaultMessage() {
				return "Invalid integer";
			}

			@Override
			public boolean isValid(String value) {
				
				try {
					// Only the text form is checked here, and the parsed value is discarded. Input
					// such as "12a" or an empty string throws and ends in the invalid-integer
					// branch.
					Integer.parseInt(value);
					// With no list speed yet, any integer is accepted because there is nothing to
					// collide with.
					if (getGetSPEEDCOMMUNICATIONSPEEDLISTSpeed(currentCommunicationHWPort) == null) {
						return true;
					} else if (!getGetSPEEDCOMMUNICATIONSPEEDLISTSpeed(currentCommunicationHWPort).contains(
								Integer.valueOf(value))) {
						return true;
					}
					// This is reached only for a value already in the list. For example, entering
					// "500" when the speeds are [100, 500] sets this message and rejects the
					// input.
					message = "Value already exists";
					return false;
				} catch (NumberFormatException e) {
					message = "Invalid Integer";
					return false;
				}
				
			}
		};
		TextField speedField = new TextField("speed", "", valueValidator);
		
		this.openDialog(INSERT_DLG, "Enter an Integer",  speedField);
		// When the field yields no integer, the model is left untouched. Otherwise the list comes
		// from the get-or-create helper, so the first insert on a port holding a fixed or range
		// speed replaces that speed with a new list.
		if (speedField.getIntegerValue() != null) {
			this.getCommunicationSpeedList(currentCommunicationHWPort).getSpeeds().add(
					speedField.getIntegerValue());
		}	
						
	}
	public void getSPEEDCOMMUNICATIONSPEEDLISTSpeedRemoveAction(final CommunicationHWPort currentCommunicationHWPort) {
	// remove action
		if(!(currentCommunicationHWPort.getSpeed() instanceof CommunicationSpeedList)){
			// Removal works only on an existing list speed. Unlike insertion, it never creates
			// one.
			return;
		}
		List<Integer> selected  = dialogUtil.inputfrommlist(
				((CommunicationSpeedList)currentCommunicationHWPort.getSpeed()).getSpeeds(),
				"Select speeds to be removed");
	
		// A null selection leaves the list as it is. Removing every entry empties the list but
		// keeps the list element and its tolerance on the port.
		if(selected!=null)((CommunicationSpeedList)currentCommunicationHWPort.getSpeed()).getSpeeds().removeAll(selected);
	}
	
	public void setGetSPEEDCOMMUNICATIONSPEEDLISTSpeed(CommunicationHWPort currentCommunicationHWPort, Integer speed) {
      // dataToModel
      Boolean isSet = speed != null;
      if (isSet) {
         // A non-null speed is appended to the list element. The list is created first if the port
         // held another speed kind or none.
         if (!this.getCommunicationSpeedList(currentCommunicationHWPort).getSpeeds().add(speed))
			return;
      } else {
    	  // A null speed clears every entry at once, not a single value. For example, speeds [100,
    	  // 500] with no tolerance leave the port with no speed element at all.
    	  this.getCommunicationSpeedList(currentCommunicationHWPort).getSpeeds().clear();
         //// Validate CommunicationSpeedList
         Boolean canClearSpeed = getCommunicationSpeedList(currentCommunicationHWPort).getTolerance() == null;
         if (canClearSpeed) {
            currentCommunicationHWPort.setSpeed(null);
         }            
      }
   }
   /**
    * The list speed field is enabled only while no fixed field and no range field has a value.
    */
   public boolean getSPEEDCOMMUNICATIONSPEEDLISTSpeedIsEnabled(CommunicationHWPort currentCommunicationHWPort) {
      //// exclusive choice
      if(this
               .getGetSPEEDCOMMUNICATIONSPEEDFIXEDFixSpeed(currentCommunicationHWPort) == null
            && this
               .getGetSPEEDCOMMUNICATIONSPEEDFIXEDTolerance(currentCommunicationHWPort) == null
            && this
               .getGetSPEEDCOMMUNICATIONSPEEDRANGEMinSpeed(currentCommunicationHWPort) == null
            && this
               .getGetSPEEDCOMMUNICATIONSPEEDRANGEMaxSpeed(currentCommunicationHWPort) == null
            && this
               .getGetSPEEDCOMMUNICATIONSPEEDRANGETolerance(currentCommunicationHWPort) == null) {
         return true;
      } else {
         return false;
      }
   }
   
   /**
    * Get Tolerance of CommunicationHWPort
    */
   public Double getGetSPEEDCOMMUNICATIONSPEEDLISTTolerance(CommunicationHWPort currentCommunicationHWPort) {
      if (currentCommunicationHWPort.getSpeed() == null) { return null; }
      if (currentCommunicationHWPort.getSpeed() instanceof CommunicationSpeedList) {  
         return ((CommunicationSpeedList)currentCommunicationHWPort.getSpeed()).getTolerance();
      }
      return null;
   }
   public void setGetSPEEDCOMMUNICATIONSPEEDLISTTolerance(CommunicationHWPort currentCommunicationHWPort, Double tolerance) {
      // dataToModel
      Boolean isSet = tolerance != null;
      if (isSet) {
         this.getCommunicationSpeedList(currentCommunicationHWPort).setTolerance(tolerance);
      } else {
         this.getCommunicationSpeedList(currentCommunicationHWPort).setTolerance(null);
         //// Validate CommunicationSpeedList
         Boolean canClearSpeed = getCommunicationSpeedList(currentCommunicationHWPort).getSpeeds().isEmpty();
         if (canClearSpeed) {
            currentCommunicationHWPort.setSpeed(null);
         }            
      }
   }
   /**
    * The test is the same as the list speed field's, which keeps both list fields in step.
    */
   public boolean getSPEEDCOMMUNICATIONSPEEDLISTToleranceIsEnabled(CommunicationHWPort currentCommunicationHWPort) {
      //// exclusive choice
      if(this
               .getGetSPEEDCOMMUNICATIONSPEEDFIXEDFixSpeed(currentCommunicationHWPort) == null
            && this
               .getGetSPEEDCOMMUNICATIONSPEEDFIXEDTolerance(currentCommunicationHWPort) == null
            && this
               .getGetSPEEDCOMMUNICATIONSPEEDRANGEMinSpeed(currentCommunicationHWPort) == null
            && this
               .getGetSPEEDCOMMUNICATIONSPEEDRANGEMaxSpeed(currentCommunicationHWPort) == null
            && this
               .getGetSPEEDCOMMUNICATIONSPEEDRANGETolerance(currentCommunicationHWPort) == null) {
         return true;
      } else {
         return false;
      }
   }
   
   /**
    * Get MinSpeed of CommunicationHWPort
    */
   public Integer getGetSPEEDCOMMUNICATIONSPEEDRANGEMinSpeed(CommunicationHWPort currentCommunicationHWPort) {
      if (currentCommunicationHWPort.getSpeed() == null) { return null; }
      if (currentCommunicationHWPort.getSpeed() instanceof CommunicationSpeedRange) {  
         // Min speed is read only from a range element. A fixed or list speed yields null.
         return currentCommunicationHWPort.getSpeed().getMinSpeed();
      }
      return null;
   }
   public void setGetSPEEDCOMMUNICATIONSPEEDRANGEMinSpeed(CommunicationHWPort currentCommunicationHWPort, Integer minSpeed) {
      // dataToModel
      Boolean isSet = minSpeed != null;
      if (isSet) {
         // Writing min speed creates a range element when needed, so it can be set before max
         // speed.
         this.getCommunicationSpeedRange(currentCommunicationHWPort).setMinSpeed(minSpeed);
      } else {
         this.getCommunicationSpeedRange(currentCommunicationHWPort).setMinSpeed(null);
         //// Validate CommunicationSpeedRange
         Boolean canClearSpeed = getCommunicationSpeedRange(currentCommunicationHWPort).getTolerance() == null && getCommunicationSpeedRange(currentCommunicationHWPort).getMaxSpeed() == null;
         // A range has three optional fields, and the element goes only when all three are unset.
         // For example, with min 10 and max 100, clearing min keeps the element with max 100, and
         // clearing max afterwards removes the speed.
         if (canClearSpeed) {
            currentCommunicationHWPort.setSpeed(null);
         }            
      }
   }
   /**
    * Range fields depend only on the fixed and list fields, so the three range fields never
    * disable each other.
    */
   public boolean getSPEEDCOMMUNICATIONSPEEDRANGEMinSpeedIsEnabled(CommunicationHWPort currentCommunicationHWPort) {
      //// exclusive choice
      if(this
               .getGetSPEEDCOMMUNICATIONSPEEDFIXEDFixSpeed(currentCommunicationHWPort) == null
            && this
               .getGetSPEEDCOMMUNICATIONSPEEDFIXEDTolerance(currentCommunicationHWPort) == null
            && this
               .isListSpeedEmpty(currentCommunicationHWPort)
            && this
               .getGetSPEEDCOMMUNICATIONSPEEDLISTTolerance(currentCommunicationHWPort) == null) {
         return true;
      } else {
         return false;
      }
   }
   
   /**
    * Get Tolerance of CommunicationHWPort
    */
   public Double getGetSPEEDCOMMUNICATIONSPEEDRANGETolerance(CommunicationHWPort currentCommunicationHWPort) {
      if (currentCommunicationHWPort.getSpeed() == null) { return null; }
      if (currentCommunicationHWPort.getSpeed() instanceof CommunicationSpeedRange) {  
         return currentCommunicationHWPort.getSpeed().getTolerance();
      }
      return null;
   }
   public void setGetSPEEDCOMMUNICATIONSPEEDRANGETolerance(CommunicationHWPort currentCommunicationHWPort, Double tolerance) {
      // dataToModel
      Boolean isSet = tolerance != null;
      if (isSet) {
         this.getCommunicationSpeedRange(currentCommunicationHWPort).setTolerance(tolerance);
      } else {
         this.getCommunicationSpeedRange(currentCommunicationHWPort).setTolerance(null);
         //// Validate CommunicationSpeedRange
         Boolean canClearSpeed = getCommunicationSpeedRange(currentCommunicationHWPort).getMinSpeed() == null && getCommunicationSpeedRange(currentCommunicationHWPort).getMaxSpeed() == null;
         // Clearing the tolerance drops the range only when neither bound is set.
         if (canClearSpeed) {
            currentCommunicationHWPort.setSpeed(null);
         }            
      }
   }
   public boolean getSPEEDCOMMUNICATIONSPEEDRANGEToleranceIsEnabled(CommunicationHWPort currentCommunicationHWPort) {
      //// exclusive choice
      if(this
               .getGetSPEEDCOMMUNICATIONSPEEDFIXEDFixSpeed(currentCommunicationHWPort) == null
            && this
               .getGetSPEEDCOMMUNICATIONSPEEDFIXEDTolerance(currentCommunicationHWPort) == null
            && this
               .isListSpeedEmpty(currentCommunicationHWPort)
            && this
               .getGetSPEEDCOMMUNICATIONSPEEDLISTTolerance(currentCommunicationHWPort) == null) {
         return true;
      } else {
         return false;
      }
   }
   
   /**
    * Get MaxSpeed of CommunicationHWPort
    */
   public Integer getGetSPEEDCOMMUNICATIONSPEEDRANGEMaxSpeed(CommunicationHWPort currentCommunicationHWPort) {
      if (currentCommunicationHWPort.getSpeed() == null) { return null; }
      if (currentCommunicationHWPort.getSpeed() instanceof CommunicationSpeedRange) {  
         return currentCommunicationHWPort.getSpeed().getMaxSpeed();
      }
      return null;
   }
   public void setGetSPEEDCOMMUNICATIONSPEEDRANGEMaxSpeed(CommunicationHWPort currentCommunicationHWPort, Integer maxSpeed) {
      // dataToModel
      Boolean isSet = maxSpeed != null;
      if (isSet) {
         // create a CommunicationSpeedRange if none is present
         if (this
                  .getCommunicationSpeedRange(currentCommunicationHWPort) == null) {
            currentCommunicationHWPort.setSpeed(Autosar21Factory.eINSTANCE.createCommunicationSpeedRange());
         }
         // The get-or-create helper puts a range on the port if it holds none or holds another
         // kind. The max value is written after that.
         this.getCommunicationSpeedRange(currentCommunicationHWPort).setMaxSpeed(maxSpeed);
      } else {
         this.getCommunicationSpeedRange(currentCommunicationHWPort).setMaxSpeed(null);
         //// Validate CommunicationSpeedRange
         Boolean canClearSpeed = getCommunicationSpeedRange(currentCommunicationHWPort).getTolerance() == null && getCommunicationSpeedRange(currentCommunicationHWPort).getMinSpeed() == null;
         // This is symmetric with the min-speed clear: the range stays while min speed or
         // tolerance still has a value.
         if (canClearSpeed) {
            currentCommunicationHWPort.setSpeed(null);
         }            
      }
   }
   /**
    * The test is the same as the min-speed field's, keeping all range fields enabled or disabled
    * together.
    */
   public boolean getSPEEDCOMMUNICATIONSPEEDRANGEMaxSpeedIsEnabled(CommunicationHWPort currentCommunicationHWPort) {
      //// exclusive choice
      if(this
               .getGetSPEEDCOMMUNICATIONSPEEDFIXEDFixSpeed(currentCommunicationHWPort) == null
            && this
               .getGetSPEEDCOMMUNICATIONSPEEDFIXEDTolerance(currentCommunicationHWPort) == null
            && this
               .isListSpeedEmpty(currentCommunicationHWPort)
            && this
               .getGetSPEEDCOMMUNICATIONSPEEDLISTTolerance(currentCommunicationHWPort) == null) {
         return true;
      } else {
         return false;
      }
   }


   /**
    * Get or Create CommunicationSpeedFixed of CommunicationHWPort
    */
   private CommunicationSpeedFixed getCommunicationSpeedFixed(CommunicationHWPort currentCommunicationHWPort) {
      // An existing fixed element is reused, so a write to one of its fields keeps the other
      // field's value.
      if (currentCommunicationHWPort.getSpeed() instanceof CommunicationSpeedFixed) {  
         return (CommunicationSpeedFixed)currentCommunicationHWPort.getSpeed();
      }
      // Any other speed kind on the port is replaced here, and its values go with it. For example,
      // a list [100, 500] is gone once a fixed speed is written. Read-only code uses the public
      // getters, which never reach this path.
      CommunicationSpeedFixed newSpeedFixed = Autosar21Factory.eINSTANCE.createCommunicationSpeedFixed();
      currentCommunicationHWPort.setSpeed(newSpeedFixed);
      return (CommunicationSpeedFixed)currentCommunicationHWPort.getSpeed();
   }
   /**
    * Get or Create CommunicationSpeedList of CommunicationHWPort
    */
   private CommunicationSpeedList getCommunicationSpeedList(CommunicationHWPort currentCommunicationHWPort) {
      // An existing list element is reused, so its entries and tolerance survive writes to either
      // field.
      if (currentCommunicationHWPort.getSpeed() instanceof CommunicationSpeedList) {  
         return (CommunicationSpeedList)currentCommunicationHWPort.getSpeed();
      }
      // A fixed or range speed on the port is replaced by this new, empty list.
      CommunicationSpeedList newSpeedList = Autosar21Factory.eINSTANCE.createCommunicationSpeedList();
      currentCommunicationHWPort.setSpeed(newSpeedList);
      return (CommunicationSpeedList)currentCommunicationHWPort.getSpeed();
   }
   /**
    * Get or Create CommunicationSpeedRange of CommunicationHWPort
    */
   private CommunicationSpeedRange getCommunicationSpeedRange(CommunicationHWPort currentCommunicationHWPort) {
      // An existing range element is reused, keeping the bounds and tolerance that are not being
      // written.
      if (currentCommunicationHWPort.getSpeed() instanceof CommunicationSpeedRange) {  
         return currentCommunicationHWPort.getSpeed();
      }
      // A fixed or list speed on the port is replaced by this new, empty range.
      CommunicationSpeedRange newSpeedRange = Autosar21Factory.eINSTANCE.createCommunicationSpeedRange();
      currentCommunicationHWPort.setSpeed(newSpeedRange);
      return currentCommunicationHWPort.getSpeed();
   }
   /**
    * True when the port holds no list speed or a list without speeds. Never creates a speed element.
    */
   private boolean isListSpeedEmpty(CommunicationHWPort currentCommunicationHWPort) {
      // Returns true for a list that exists but holds only a tolerance. For that reason the
      // IsEnabled methods test the list tolerance separately.
      List<Integer> speeds = getGetSPEEDCOMMUNICATIONSPEEDLISTSpeed(currentCommunicationHWPort);
      return speeds == null || speeds.isEmpty();
   }
}
