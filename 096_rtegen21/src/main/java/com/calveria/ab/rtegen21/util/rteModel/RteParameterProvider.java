/*
 * Holds the calibration parameter and the P-side port context for the providing end of a
 * calibration parameter. Generation only checks that the providing component is a calibration
 * component, and printing is passed to the visitor.
 */
package com.calveria.ab.rtegen21.util.rteModel;

import autosar21.swcomponent.components.CalprmComponentType;
import autosar21.swcomponent.components.ComponentType;

import com.calveria.ab.rtegen21.generator.printer.RtePrinter;

public class RteParameterProvider extends RteAbstractObject {
    private RteCalibrationParameter  rteCalibrationParameter;
    private RtePortContext rtePortContext;
    
    public RteParameterProvider(RteCalibrationParameter rteCalibrationParameter) {
        setRteCalibrationParameter(rteCalibrationParameter);
        
        // The parameter must be stored before this line, because the transformer is read from it.
        transformer = getRteCalibrationParameter().getTransformer();
    }

    /**
     * Requires setRtePortContext to have been called with a context that has a P port. If that
     * port's component type is not a CalprmComponentType, an error naming it is logged and nothing
     * else happens.
     */
    public void generate() {
        ComponentType componentType = rtePortContext.getPPortPrototype().getComponentType();
        
        if (! (componentType instanceof CalprmComponentType)) {
            getTransformer().log.errorln("Component type \"" + componentType.getShortName() +
                                         "\" is not a CalprmComponentType");
            return;
        }
    }
    
    @Override
    public void printUsing(RtePrinter visitor) {
        visitor.print(this);
    }

    public void setRteCalibrationParameter(RteCalibrationParameter rteCalibrationParameter) {
        this.rteCalibrationParameter = rteCalibrationParameter;
    }

    public RteCalibrationParameter getRteCalibrationParameter() {
        return rteCalibrationParameter;
    }

    public void setRtePortContext(RtePortContext rtePortContext) {
        this.rtePortContext = rtePortContext;
    }

    public RtePortContext getRtePortContext() {
        return rtePortContext;
    }
}
