/*
 * Writes the C definitions for calibration parameters in two passes over the RTE's parameter list.
 * The first pass emits a static variable for each External or LocalShared parameter, with its
 * initial value when one is set; any other kind only logs a warning. The second pass, for External
 * parameters alone, emits a #define per requester that maps its requester macro onto the
 * parameter's variable. Each banner is printed at most once, just before the first item of its
 * pass.
 */
package com.calveria.ab.rtegen21.generator.printer.rteC;

import autosar21.swcomponent.datatype.datatypes.Datatype;

import com.calveria.ab.rtegen21.generator.printer.RtePrinter;
import com.calveria.ab.rtegen21.util.rteModel.KindEnum;
import com.calveria.ab.rtegen21.util.rteModel.Rte;
import com.calveria.ab.rtegen21.util.rteModel.RteCalibrationParameter;
import com.calveria.ab.rtegen21.util.rteModel.RteParameterRequester;

public class CalprmDef
    extends RtePrinter
{
    RteCPrinter rtePrinter;

    public CalprmDef(RteCPrinter rtePrinter)
    {
        this.rtePrinter = rtePrinter;
    }

    public void print(Rte rte)
    {
        boolean first = true;
        // Print all calibration parameters
        for (RteCalibrationParameter rteCalibrationParameter : rte.getRteCalibrationParameterList())
        {
            if (first)
            {
                first = false;
                // The banner comes before the first parameter, even when that parameter is of an
                // unsupported kind and prints nothing.
                rtePrinter.println("\n",
                                "/* Calibration parameter definitions =========================================*/");
            }
            rteCalibrationParameter.printUsing(this);
        }
        // For external calparms, declare the requesters
        first = true;
        // The flag was reset above, so the requester banner appears only when some External
        // parameter has at least one requester. Requesters of other kinds get no macro here.
        for (RteCalibrationParameter cp : rte.getRteCalibrationParameterList())
        {
            if (KindEnum.External == cp.getKind())
            {
                for (RteParameterRequester pr : cp.getRteParameterRequesterList())
                {
                    if (first)
                    {
                        first = false;
                        rtePrinter.println(
                                        "\n",
                                        "/* Calibration parameter Requester definitions =========================================*/");
                    }
                    pr.printUsing(this);
                }
            }

        }

    }

    public void print(RteCalibrationParameter rteCalibrationParameter)
    {
        // A null init value gives a definition without an initializer. For example, init value 0
        // ends the line with " = 0;", while null ends it right after the definition name.
        String calprmInitValue = rteCalibrationParameter.getCalprmInitValue();
        // External and LocalShared produce identical definitions; they differ only in whether the
        // second pass adds requester macros.
        if (KindEnum.External == rteCalibrationParameter.getKind())
        {
            Datatype type = rteCalibrationParameter.getCalprmElementPrototype().getType();
            if (calprmInitValue != null)
            {
                rtePrinter.println("_STATIC_ VAR(", type.getShortName(), ", RTE_VAR) ",
                                rteCalibrationParameter.getCalprmDefinition(), " = ", calprmInitValue, ";");
            }
            else
            {
                rtePrinter.println("_STATIC_ VAR(", type.getShortName(), ", RTE_VAR) ",
                                rteCalibrationParameter.getCalprmDefinition(), ";");
            }
        }
        else if (KindEnum.LocalShared == rteCalibrationParameter.getKind())
        {
            Datatype type = rteCalibrationParameter.getCalprmElementPrototype().getType();
            if (calprmInitValue != null)
            {
                rtePrinter.println("_STATIC_ VAR(", type.getShortName(), ", RTE_VAR) ",
                                rteCalibrationParameter.getCalprmDefinition(), " = ", calprmInitValue, ";");
            }
            else
            {
                rtePrinter.println("_STATIC_ VAR(", type.getShortName(), ", RTE_VAR) ",
                                rteCalibrationParameter.getCalprmDefinition(), ";");
            }
        }
        else
        {
            // it is PerInstance, not yet supported
            rteCalibrationParameter.getTransformer().log.warningln(
                            "Rte Generator does not yet support PerInstanceCalprm for CalprmElementPrototype \""
                                            + rteCalibrationParameter.getCalprmElementPrototype().getShortName() + "\"");
        }

    }

    public void print(RteParameterRequester rteParameterRequester)
    {
        // For external Calprm a requester macro is generated
        rtePrinter.println("#define ", rteParameterRequester.getRequesterMacro(), " ",
                        rteParameterRequester.getRteCalibrationParameter().getCalprmDefinition());

    }
}
