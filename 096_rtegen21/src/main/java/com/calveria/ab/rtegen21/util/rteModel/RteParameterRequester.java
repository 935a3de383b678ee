/*
 * Produces the C identifier names for one calibration parameter as seen through a port, built from
 * the component type name, the port name and the calibration element name. Each name is computed
 * on first request and kept in a field that starts as the empty string. The port context therefore
 * has to be set before any getter runs, and later changes to it no longer affect names already
 * computed.
 */
package com.calveria.ab.rtegen21.util.rteModel;

import com.calveria.ab.rtegen21.generator.printer.RtePrinter;

public class RteParameterRequester extends RteAbstractObject {
    private String componentTypeName = "";
    private String portName = "";
    private String calprmElemProtoName = "";
    private String rteApiFunction = "";
    private String internalFunction = "";
    private String hookPrefix = "";
    private String requesterMacro = "";
    
    private RteCalibrationParameter  rteCalibrationParameter;
    private RtePortContext rtePortContext;
    
    public RteParameterRequester(RteCalibrationParameter rteCalibrationParameter) {
        this.rteCalibrationParameter = rteCalibrationParameter;
        
        transformer = getRteCalibrationParameter().getTransformer();
    }

    public void generate() {
        
    }
    
    @Override
    public void printUsing(RtePrinter visitor) {
        visitor.print(this);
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
    
    
    /**
     * The three base names are read from the model once. Because emptiness marks "not yet
     * computed", an empty short name would be looked up again on every call.
     */
    protected String getComponentTypeName() {
        if (componentTypeName.isEmpty()) {
            componentTypeName = getRtePortContext().getPortPrototype().getComponentType().getShortName();
        }
        return componentTypeName;
    }
    protected String getPortName() {
        if (portName.isEmpty()) {
            portName = getRtePortContext().getPortPrototype().getShortName();
        }
        return portName;
    }
    
    protected String getCalprmElemProtoName() {
        if (calprmElemProtoName.isEmpty()) {
            calprmElemProtoName = getRteCalibrationParameter().getCalprmElementPrototype().getShortName();
        }
        return calprmElemProtoName;
    }
    
    /**
     * Only External parameters get an API name: with port P1 and element Gain it becomes
     * Rte_Calprm_P1_Gain. For any other kind an internal error is logged on each call and the
     * empty string is returned.
     */
    public String getRteApiFunction() {
        if (rteApiFunction.isEmpty()) {
            if (KindEnum.External == getRteCalibrationParameter().getKind()) {
                rteApiFunction = "Rte_Calprm_" + getPortName() + "_" +  getCalprmElemProtoName();
            } else {
                getTransformer().log.errorln("Internal error: getRteApiFunction must not be called for this kind of calibration parameter");
            }
        }
        
        return rteApiFunction;
    }

    /**
     * Adds the component type to the API pattern, so component Ctrl gives
     * Rteg_Calprm_Ctrl_P1_Gain. The same External-only rule applies.
     */
    public String getInternalFunction() {
        if (internalFunction.isEmpty()) {
            if (KindEnum.External == getRteCalibrationParameter().getKind()) {
                internalFunction = "Rteg_Calprm_" + getComponentTypeName() + "_" + getPortName() + "_" +  getCalprmElemProtoName();
            } else {
                getTransformer().log.errorln("Internal error: getInternalFunction must not be called for this kind of calibration parameter");
            }
        }
        
        return internalFunction;
    }

    /**
     * Follows the same External-only rule, giving Rte_CalprmHook_Ctrl_P1_Gain for the example
     * above.
     */
    public String getHookPrefix() {
        if (hookPrefix.isEmpty()) {
            if (KindEnum.External == getRteCalibrationParameter().getKind()) {
                hookPrefix = "Rte_CalprmHook_" + getComponentTypeName() + "_" + getPortName() + "_" +  getCalprmElemProtoName();
            } else {
                getTransformer().log.errorln("Internal error: getHookPrefix must not be called for this kind of calibration parameter");
            }
        }
        
        return hookPrefix;
    }

    /**
     * Unlike the three names above, this one is built for every kind of calibration parameter.
     */
    public String getRequesterMacro() {
        if (requesterMacro.isEmpty()) {
            requesterMacro = "Rteg_CalprmData_" + getComponentTypeName() + "_" + getPortName() + "_" +  getCalprmElemProtoName();
        }
        
        return requesterMacro;
    }

    /**
     * This name is not cached and is rebuilt on each call, although the parts it joins are cached.
     */
    public String getSimulationFunction() {
        return "RW_" + getComponentTypeName() + "_" + getPortName() + "_" +  getCalprmElemProtoName();
    }
}
