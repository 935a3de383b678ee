/*
 * Writes one Rte_Calprm reader function per distinct internal function name among the requesters
 * of all calibration parameters. Each function runs the requester's _Start and _Return hooks and
 * returns the value behind the requester macro, by pointer for composite data and by value
 * otherwise. In simulation mode, for a parameter without a provider, the function first calls a
 * simulation function that receives the macro's address.
 */
package com.calveria.ab.rtegen21.generator.printer.rteC;

import autosar21.swcomponent.datatype.datatypes.Datatype;

import com.calveria.ab.rtegen21.generator.printer.RtePrinter;
import com.calveria.ab.rtegen21.util.RtegConfiguration;
import com.calveria.ab.rtegen21.util.rteModel.Rte;
import com.calveria.ab.rtegen21.util.rteModel.RteCalibrationParameter;
import com.calveria.ab.rtegen21.util.rteModel.RteParameterRequester;

import java.util.ArrayList;
import java.util.List;

public class CalprmReaderFuncDef
    extends RtePrinter
{
    RteCPrinter rtePrinter;
    /**
     * Internal function names already written. The list is never cleared, so it keeps names across
     * calls to print(Rte) on the same instance, and a later pass skips every function written
     * before.
     */
    List<String> functionList = new ArrayList<String>();

    public CalprmReaderFuncDef(RteCPrinter rtePrinter)
    {
        this.rtePrinter = rtePrinter;
    }

    public void print(Rte rte)
    {
        boolean first = true;
        // Print all Calprm Reader requesters
        for (RteCalibrationParameter rteCalibrationParameter : rte.getRteCalibrationParameterList())
        {
            for (RteParameterRequester rteParameterRequester : rteCalibrationParameter.getRteParameterRequesterList())
            {
                // if No functions for Calprm Reader are required, skip generation
                if (first)
                {
                    // The banner goes out at the first requester, even if that requester's
                    // function is then skipped as already written.
                    first = false;
                    rtePrinter.println("\n", "/* Calprm Reader API function definitions -------------------------*/");
                }
                String internalFunction = rteParameterRequester.getInternalFunction();
                // Two requesters sharing an internal function name yield one definition, taken
                // from the first requester met; contains is a linear scan of the list.
                if (!this.functionList.contains(internalFunction))
                {
                    this.functionList.add(internalFunction);
                    rteParameterRequester.printUsing(this);
                }
            }
        }
    }

    public void print(RteParameterRequester rteParameterRequester)
    {
        generateReadFunction(rteParameterRequester);
    }

    private void generateReadFunction(RteParameterRequester rteParameterRequester)
    {
        Datatype type = rteParameterRequester.getRteCalibrationParameter().getCalprmElementPrototype().getType();
        rtePrinter.println("/*");
        rtePrinter.println(" * Rte_Calprm function");
        rtePrinter.println(" */");
        // Composite data is returned as a const pointer to the object named by the requester
        // macro, so callers get its address rather than a copy; scalar data is returned by value.
        if (rteParameterRequester.getRteCalibrationParameter().isCompositeData())
        {
            rtePrinter.println("P2CONST(", type.getShortName(), ", RTE_CODE, RTE_CODE) ",
                            rteParameterRequester.getInternalFunction(), "()");
        }
        else
        {
            rtePrinter.println("FUNC(", type.getShortName(), ", RTE_CODE) ",
                            rteParameterRequester.getInternalFunction(), "()");
        }

        rtePrinter.println("{");
        rtePrinter.println("\t", rteParameterRequester.getHookPrefix(), "_Start();\n");

        // Add a hook to use the calibration (for the time being...)
        if ((RtegConfiguration.isSimulationMode()) && (rteParameterRequester.getRteCalibrationParameter().getRteParameterProvider() == null))
        {
            // The simulation function is declared inside the generated body and receives the
            // address of the macro's object. It runs between the two hooks, before the value is
            // returned.
            rtePrinter.println("\textern Std_ReturnType " + rteParameterRequester.getSimulationFunction() + "("
                            + rteParameterRequester.getRteCalibrationParameter().getCalprmElementPrototype().getType().getShortName() + "*);");
            rtePrinter.println("\t" + rteParameterRequester.getSimulationFunction() + "(&"
                            + rteParameterRequester.getRequesterMacro() + ");");
        }
        rtePrinter.println("\n\t", rteParameterRequester.getHookPrefix(), "_Return();\n");
        if (rteParameterRequester.getRteCalibrationParameter().isCompositeData())
        {
            rtePrinter.println("\treturn (P2CONST(", type.getShortName(), ", RTE_CODE, RTE_CODE))&",
                            rteParameterRequester.getRequesterMacro(), ";");
        }
        else
        {
            rtePrinter.println("\treturn ", rteParameterRequester.getRequesterMacro(), ";");
        }

        rtePrinter.println("}");
    }
}
