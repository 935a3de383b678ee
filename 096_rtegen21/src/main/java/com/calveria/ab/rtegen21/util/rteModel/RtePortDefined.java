/*
 * Holds the port-defined argument values of a port API option for one RTE operation and renders
 * them as C text. It produces the argument list for a call, the parameter prototype list, and one
 * assignment per value into a params structure. The transformer is taken from the operation at
 * construction, and setPortAPIOption must be called before any of the three text builders, which
 * all read getPortArgValues from it.
 */
package com.calveria.ab.rtegen21.util.rteModel;

import autosar21.swcomponent.datatype.constants.BooleanLiteral;
import autosar21.swcomponent.datatype.constants.CharLiteral;
import autosar21.swcomponent.datatype.constants.IntegerLiteral;
import autosar21.swcomponent.datatype.constants.OpaqueLiteral;
import autosar21.swcomponent.datatype.constants.PrimitiveSpecification;
import autosar21.swcomponent.datatype.constants.RealLiteral;
import autosar21.swcomponent.datatype.constants.StringLiteral;
import autosar21.swcomponent.internalbehavior.portapioptions.PortAPIOption;

import com.calveria.ab.rtegen21.generator.printer.RtePrinter;

import java.util.ArrayList;
import java.util.List;

public class RtePortDefined extends RteAbstractObject
{
    private RteOperation rteOperation;
    private PortAPIOption portAPIOption;

    /**
     * @param rteOperation The operation whose port defined arguments are handled
     */
    public RtePortDefined(final RteOperation rteOperation)
    {
        // The operation must not be null, since its transformer is fetched right after.
        setRteOperation(rteOperation);
        this.transformer = this.getRteOperation().getTransformer();
    }

    public void setPortAPIOption(final PortAPIOption portApiOption) {
        this.portAPIOption=portApiOption;
    }

    /**
     * @return the operation
     */
    public RteOperation getRteOperation() {
        return this.rteOperation;
    }

    /**
     * @param operation the operation to set
     */
    private void setRteOperation(final RteOperation operation) {
        this.rteOperation = operation;
    }

    public PortAPIOption getPortAPIOption()
    {
        return this.portAPIOption;
    }

    @Override
    public void printUsing(RtePrinter visitor)
    {
        visitor.print(this);
    }

    /**
     * Joins the literal values with ", " in the order of the port argument values, e.g. an
     * IntegerLiteral 3 followed by a BooleanLiteral true gives "3, TRUE".
     */
    public String getApiFunctionArguments()
    {
        String parameters = "";
        boolean first = true;

        for(PrimitiveSpecification portArgValue : getPortAPIOption().getPortArgValues()) {
            // The separator is written before every value but the first, which avoids a trailing
            // comma.
            if (first)
            {
                first = false;
            }
            else
            {
                parameters += ", ";
            }
            if (portArgValue instanceof BooleanLiteral) {
                // Boolean values are upper-cased, so true becomes TRUE in the generated C code.
                parameters += ((BooleanLiteral) portArgValue).getValue().toString().toUpperCase();
            }
            else if (portArgValue instanceof CharLiteral) {
                parameters += ((CharLiteral) portArgValue).getValue();
            }
            else if (portArgValue instanceof IntegerLiteral) {
                parameters += ((IntegerLiteral) portArgValue).getValue();
            }
            else if (portArgValue instanceof RealLiteral) {
                parameters += ((RealLiteral) portArgValue).getValue();
            }
            else if (portArgValue instanceof StringLiteral) {
                parameters += ((StringLiteral) portArgValue).getValue();
            }
            else if (portArgValue instanceof OpaqueLiteral) {
                // Opaque literals contribute no value and only log a warning.
                getTransformer().log.warningln("Rte Generator does not support OpaqueLiteral for argument \"" + portArgValue.getShortName() + "\"");
            }

        }
        return parameters;
    }

    /**
     * Builds "type name" pairs from the short names of each value's type and of the value itself,
     * e.g. type uint8 and argument Channel give "uint8 Channel".
     */
    public String getApiFunctionArgumentPrototypes()
    {
        String parameters = "";
        boolean first = true;

        for(PrimitiveSpecification portArgValue : getPortAPIOption().getPortArgValues()) {
            if (first)
            {
                first = false;
            }
            else
            {
                parameters += ", ";
            }
            parameters += portArgValue.getType().getShortName()+" "+portArgValue.getShortName();
        }
        return parameters;
    }

    /**
     * Produces one C assignment per value into the params structure, without a terminating
     * semicolon, e.g. "params->Channel = 3"; an empty option yields an empty list.
     */
    public List<String> getPortDefinedCopy()
    {
        List<String> arguments = new ArrayList<String>();

        for(PrimitiveSpecification portArgValue : getPortAPIOption().getPortArgValues()) {

            if (portArgValue instanceof BooleanLiteral) {
                // Booleans are upper-cased here in the same way as in getApiFunctionArguments.
                arguments.add("params->"+portArgValue.getShortName()+" = "+((BooleanLiteral) portArgValue).getValue().toString().toUpperCase());
            }
            else if (portArgValue instanceof CharLiteral) {
                arguments.add("params->"+portArgValue.getShortName()+" = "+((CharLiteral) portArgValue).getValue());
            }
            else if (portArgValue instanceof IntegerLiteral) {
                arguments.add("params->"+portArgValue.getShortName()+" = "+((IntegerLiteral) portArgValue).getValue());
            }
            else if (portArgValue instanceof RealLiteral) {
                arguments.add("params->"+portArgValue.getShortName()+" = "+((RealLiteral) portArgValue).getValue());
            }
            else if (portArgValue instanceof StringLiteral) {
                arguments.add("params->"+portArgValue.getShortName()+" = "+((StringLiteral) portArgValue).getValue());
            }
            else if (portArgValue instanceof OpaqueLiteral) {
                getTransformer().log.warningln("Rte Generator does not support OpaqueLiteral for argument \"" + portArgValue.getShortName() + "\"");
            }

        }
        return arguments;
    }

}
