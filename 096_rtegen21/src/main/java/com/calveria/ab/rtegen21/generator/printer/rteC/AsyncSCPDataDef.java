/*
 * Writes one static descriptor variable per asynchronous client call, typed with the operation's
 * descriptor type, under a banner printed only when at least one such call exists. These are the
 * variables whose address the generated Rte_Call and Rte_Result functions take as params.
 */
package com.calveria.ab.rtegen21.generator.printer.rteC;

import com.calveria.ab.rtegen21.generator.printer.RtePrinter;
import com.calveria.ab.rtegen21.util.rteModel.Rte;
import com.calveria.ab.rtegen21.util.rteModel.RteAsyncClientCall;
import com.calveria.ab.rtegen21.util.rteModel.RteOperation;

public class AsyncSCPDataDef
    extends RtePrinter
{
    RteCPrinter rtePrinter;

    public AsyncSCPDataDef(RteCPrinter rtePrinter)
    {
        this.rtePrinter = rtePrinter;
    }

    public void print(Rte rte)
    {
        boolean first = true;
        // print all RteOperation definitions
        for (RteOperation rteOperation : rte.getRteOperationList())
        {
            for (RteAsyncClientCall rteAsyncClientCall : rteOperation.getRteAsyncClientCallList())
            {
                if (first)
                {
                    rtePrinter.println("\n",
                                    "/* Asynchronous server call point data definition ============================*/");
                    first = false;
                }
                rteAsyncClientCall.printUsing(this);
            }
        }
    }

    /**
     * One definition per client call, so two calls on the same operation get separate descriptors
     * and separate busy states.
     */
    public void print(RteAsyncClientCall rteAsyncClientCall)
    {
        rtePrinter.println("_STATIC_ VAR(", rteAsyncClientCall.getRteOperation().getOperationDescType(),
                        ", RTE_VAR) ", rteAsyncClientCall.getOperationDescInst(), ";");
    }

}
