/*
 * Exposes three DcmIPdu properties to the property view: the instance name, stored as the
 * element's long name through Methods, and the length and unused bit pattern, passed through as
 * nullable Integer values. Each setter writes straight into the model with no range check.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.system.fibex.fibexcore.corecommunication.DcmIPdu;

import com.calveria.ab.common30.ui.properties.Methods;

public class DcmIPduController extends ARElementController {


  //--- DcmIPdu::instanceName
  
    public String getInstanceName(DcmIPdu currentDcmIPdu) {
        return Methods.getLONGNAME(currentDcmIPdu);
    }

    public void setInstanceName(DcmIPdu currentDcmIPdu, String currentString) {
        Methods.setLONGNAME(currentDcmIPdu,currentString);
    }
    
  //--- DcmIPdu::length
  
    public Integer getLength(DcmIPdu currentDcmIPdu) {
        return currentDcmIPdu.getLength();
    }

    public void setLength(DcmIPdu currentDcmIPdu, Integer integ) {
        currentDcmIPdu.setLength(integ);
    }
    
  //--- DcmIPdu::unusedBitPattern
  
    public Integer getUnusedBitPattern(DcmIPdu currentDcmIPdu) {
        return currentDcmIPdu.getUnusedBitPattern();
    }

    public void setUnusedBitPattern(DcmIPdu currentDcmIPdu, Integer integ) {
        currentDcmIPdu.setUnusedBitPattern(integ);
    }
    

  
}
