/*
 * Holds a parent RteOperation and a PortAPIOption, and renders the option's port argument values
 * as C source text: a comma-separated value list, a comma-separated "type name" prototype list,
 * and one "params->name = value" assignment per argument. The three rendering methods dereference
 * portAPIOption, so setPortAPIOption must be called before any of them. The transformer used for
 * warnings comes from the parent operation.
 */
package com.calveria.ab.rtegen30.util.rteModel;

import autosar3x.swcomponent.datatype.constants.BooleanLiteral;
import autosar3x.swcomponent.datatype.constants.CharLiteral;
import autosar3x.swcomponent.datatype.constants.IntegerLiteral;
import autosar3x.swcomponent.datatype.constants.OpaqueLiteral;
import autosar3x.swcomponent.datatype.constants.PrimitiveSpecification;
import autosar3x.swcomponent.datatype.constants.RealLiteral;
import autosar3x.swcomponent.datatype.constants.StringLiteral;
import autosar3x.swcomponent.swcinternalbehavior.portapioptions.PortAPIOption;

import com.calveria.ab.rtegen30.generator.printer.RtePrinter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class containing the Com configuration Port API Option of an RteOperation.
 */
public class RtePortDefined extends RteAbstractObject {

    /**
     * Parent Rte Operation
     */
    private RteOperation rteOperation;

    /**
     * Com configuration Port API Option of the rte operation
     */
    private PortAPIOption portAPIOption;

    /**
     * The operation is stored first so that getRteOperation() returns it when the transformer is
     * copied; a null operation therefore fails here.
     */
    public RtePortDefined(RteOperation rteOperation) {
        setRteOperation(rteOperation);
        this.transformer = getRteOperation().getTransformer();
    }

    /**
     * Must be called before getApiFunctionArguments, getApiFunctionArgumentPrototypes or
     * getPortDefinedCopy, which all read the argument values from this option.
     */
    public void setPortAPIOption(PortAPIOption portApiOption) {
        this.portAPIOption = portApiOption;
    }

    public RteOperation getRteOperation() {
        return rteOperation;
    }

    private void setRteOperation(RteOperation rteOperation) {
        this.rteOperation = rteOperation;
    }

    public PortAPIOption getPortAPIOption() {
        return portAPIOption;
    }

    @Override
    public void printUsing(RtePrinter visitor) {
        visitor.print(this);
    }

    /**
     * @return operation argument values converted to string
     */
    public String getApiFunctionArguments() {

        String parameters   = "";
        // The first flag puts ", " before every value except the first, so a boolean true followed
        // by the integer 5 gives "TRUE, 5".
        boolean first = true;

        Iterator<PrimitiveSpecification> iter = getPortAPIOption().getPortArgValues().iterator();
        while (iter.hasNext()) {
            if (first) {
                first = false;
            } else {
                parameters += ", ";
            }
            PrimitiveSpecification portArgValue = iter.next();
            if (portArgValue instanceof BooleanLiteral) {
                // Boolean values are upper-cased, so true becomes "TRUE".
                parameters += ((BooleanLiteral) portArgValue).getValue().toString().toUpperCase();
            } else if (portArgValue instanceof CharLiteral) {
                parameters += ((CharLiteral) portArgValue).getValue();
            } else if (portArgValue instanceof IntegerLiteral) {
                parameters += ((IntegerLiteral) portArgValue).getValue();
            } else if (portArgValue instanceof RealLiteral) {
                parameters += ((RealLiteral) portArgValue).getValue();
            } else if (portArgValue instanceof StringLiteral) {
                parameters += ((StringLiteral) portArgValue).getValue();
            } else if (portArgValue instanceof OpaqueLiteral) {
                // OpaqueLiteral values are only reported with a warning and add no text; types not
                // listed here also add nothing.
                this.getTransformer().log.warningln("Rte Generator does not support OpaqueLiteral for argument \"" + portArgValue.getShortName() + "\"");
            }
        }
        return parameters;
    }

    /**
     * @return operation argument values prototypes
     */
    public String getApiFunctionArgumentPrototypes() {
        String parameters = "";
        // Uses the same first-argument flag as getApiFunctionArguments, so the prototype list
        // lines up with the value list position by position.
        boolean firstARG = true;

        Iterator<PrimitiveSpecification> iter = getPortAPIOption().getPortArgValues().iterator();
        while (iter.hasNext()) {
            if(firstARG){
                firstARG = false;
            } else {
                parameters += ", ";
            }
            PrimitiveSpecification portArgValue = iter.next();
            // Each entry is the type's short name, a space, then the argument's short name, for
            // example "uint8 mode".
            parameters += portArgValue.getType().getShortName() + " " + portArgValue.getShortName();
        }

        return parameters;
    }

    /**
     * @return operation argument structure copy
     */
    public List<String> getPortDefinedCopy() {
        // One assignment string per supported argument, without trailing semicolons; OpaqueLiteral
        // and other unlisted types add no entry, so the list can be shorter than the argument
        // list.
        List<String> arguments = new ArrayList<>();
        String param;

        Iterator<PrimitiveSpecification> iter = getPortAPIOption().getPortArgValues().iterator();

        // Make copy of arguments to Com
        while (iter.hasNext()) {
            PrimitiveSpecification portArgValue = iter.next();
            if (portArgValue instanceof BooleanLiteral) {
                param = "params->" + portArgValue.getShortName() + " = " + ((BooleanLiteral) portArgValue).getValue().toString().toUpperCase();
                arguments.add(param);
            } else if (portArgValue instanceof CharLiteral) {
                param = "params->" + portArgValue.getShortName() + " = " + ((CharLiteral) portArgValue).getValue();
                arguments.add(param);
            } else if (portArgValue instanceof IntegerLiteral) {
                param = "params->" + portArgValue.getShortName() + " = " + ((IntegerLiteral) portArgValue).getValue();
                arguments.add(param);
            } else if (portArgValue instanceof RealLiteral) {
                param = "params->" + portArgValue.getShortName() + " = " + ((RealLiteral) portArgValue).getValue();
                arguments.add(param);
            } else if (portArgValue instanceof StringLiteral) {
                param = "params->" + portArgValue.getShortName() + " = " + ((StringLiteral) portArgValue).getValue();
                arguments.add(param);
            } else if (portArgValue instanceof OpaqueLiteral) {
                this.getTransformer().log.warningln("Rte Generator does not support OpaqueLiteral for argument \"" + portArgValue.getShortName() + "\"");
            }
        }
        return arguments;
    }
}
