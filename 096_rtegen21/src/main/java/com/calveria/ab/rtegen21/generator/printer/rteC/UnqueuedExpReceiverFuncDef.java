/*
 * Generates the C bodies of the Rte_Read functions for receivers that are both unqueued and
 * explicit. print(Rte) walks every buffer's receivers and prints the section banner before the
 * first match. It emits each internal function name at most once, tracked in receiverFunctionList
 * across calls. Each generated body runs the start hook and pulls data from Com for any external
 * sender points. It then copies the buffer into the caller's address argument, returns the buffer
 * status when the receiver has one and signals intra-ECU DataSendCompleted tasks. Finally it runs
 * the return hook and, in simulation mode, overrides the return code.
 */
package com.calveria.ab.rtegen21.generator.printer.rteC;

import com.calveria.ab.rtegen21.generator.printer.RtePrinter;
import com.calveria.ab.rtegen21.util.RtegConfiguration;
import com.calveria.ab.rtegen21.util.rteModel.Rte;
import com.calveria.ab.rtegen21.util.rteModel.RteBuffer;
import com.calveria.ab.rtegen21.util.rteModel.RteReceiver;
import com.calveria.ab.rtegen21.util.rteModel.RteSender;
import com.calveria.ab.rtegen21.util.rteModel.RteSenderPoint;

import java.util.ArrayList;
import java.util.List;

public class UnqueuedExpReceiverFuncDef extends RtePrinter {

    RteCPrinter rtePrinter;
    
    // List to store generated functions
    List<String> receiverFunctionList = new ArrayList<>();

    public UnqueuedExpReceiverFuncDef(RteCPrinter rtePrinter) {
        this.rtePrinter = rtePrinter;
    }

    @Override
    public void print(Rte rte) {
        boolean first = true;
        for (RteBuffer rteBuffer : rte.getRteBufferList()) {
            for (RteReceiver rteReceiver : rteBuffer.getRteReceiverList()) {
                if (rteReceiver.isUnqueued() && rteReceiver.isExplicit()) {
                    if (first) {
                        first = false;
                        rtePrinter.println("\n", "/* Unqueued Explicit Receiver API function definitions -------------------------*/");
                    }
                    
                    String internalFunction = rteReceiver.getInternalFunction();
                    // Receivers that share an internal function name yield one definition; the
                    // first one met in buffer order decides the body.
                    if (!receiverFunctionList.contains(internalFunction)) {
                        receiverFunctionList.add(internalFunction);
                        rteReceiver.printUsing(this);
                    }
                }
            }
        }
    }

    @Override
    public void print(RteReceiver rteReceiver) {
        generateReadFunction(rteReceiver);
    }
    
    private void generateReadFunction(RteReceiver rteReceiver) {
        // Generate Read function

        rtePrinter.println("/*");
        rtePrinter.println(" * Rte_Read function");
        rtePrinter.println(" */");
        // The signature uses the receiver's call API arguments, while the body refers to a
        // parameter named address, so those arguments have to provide that name.
        rtePrinter.println("FUNC(Std_ReturnType, RTE_CODE) ",rteReceiver.getInternalFunction(),"(",rteReceiver.getReceiverCallApiArguments(),")");
        rtePrinter.println("{");
        rtePrinter.println("\tStd_ReturnType retval = RTE_E_OK;\n");
        rtePrinter.println("\t",rteReceiver.getHookPrefix(),"_Start(address);\n");

        // Generate code to get data from Com if any
        if (!rteReceiver.getRteBuffer().getRteSenderPointList().isEmpty()) {
            rtePrinter.println("\t// Receive data from Com for external senders");
            rtePrinter.println("\t{");
            // comRetVal is local to the generated block; the status check below tests it after the
            // receive statements from each sender point.
            rtePrinter.println("\t\tuint8 comRetVal = E_OK;");
            for (RteSenderPoint rteSenderPoint : rteReceiver.getRteBuffer().getRteSenderPointList()) {
                rtePrinter.println(rteSenderPoint.getDataReceiveFromCom(rteReceiver.getReceiverMacro()));
            }
            
            // For receivers with status, the buffer's status member is set to RTE_E_OK or
            // RTE_E_COMMS_ERROR from comRetVal, and retval later copies it.
            if (rteReceiver.hasStatus()) {
                rtePrinter.println("\t\tif(comRetVal == E_OK)");
                rtePrinter.println("\t\t{");
                rtePrinter.println("\t\t      ",rteReceiver.getReceiverMacro(),".status = RTE_E_OK;");
                rtePrinter.println("\t\t}");
                rtePrinter.println("\t\telse");
                rtePrinter.println("\t\t{");
                rtePrinter.println("\t\t      ",rteReceiver.getReceiverMacro(),".status = RTE_E_COMMS_ERROR;");
                rtePrinter.println("\t\t}");
            }
            
            rtePrinter.println("\t}");
        }

        // Goto to the Buffer space and read data from S/R buffer
        {
            rtePrinter.println("\t// Read data from S/R buffer");
            // For scalar data the copy target is "*address"; for composite or string data it is
            // "address" without a dereference.
            boolean complexOrString = rteReceiver.getRteBuffer().isCompositeData() || rteReceiver.getRteBuffer().isStringData();
            rtePrinter.println(rteReceiver.getDataCopyFromSRBuffer(((complexOrString)?"":"*")+"address"));
        }

        // Without status, retval stays RTE_E_OK unless the simulation override replaces it.
        if (rteReceiver.hasStatus()) {
            rtePrinter.println("\n\t// Copy to local status");
            rtePrinter.println("\tretval = ",rteReceiver.getReceiverMacro(),".status;");
        }
        
        rtePrinter.println("");

        // Intra-ECU DataSendCompletedEvent management
        {
            boolean first = true;
            for (RteSender rteSender : rteReceiver.getRteBuffer().getRteSenderList()) {
                // For each sender on this buffer that has a DataSendCompletedEvent: with no wait
                // point the completion task is activated. With a wait point, the wait point's OS
                // event is set on that task instead. Senders without the event are skipped.
                if (rteSender.getDataSendCompletedEvent() != null && rteSender.getWaitPointForDataSendCompleted() == null) {
                    if (first) {
                        first = false;
                        rtePrinter.println("\t// DataSendCompletedEvent Management");
                    }
                    
                    String osTaskName = rteSender.getDataSendCompletedTask().getOsTask().getContainer().getShortName();
                    rtePrinter.println("\tActivateTask(",osTaskName,");");
                    rtePrinter.println("");
                } else if (rteSender.getDataSendCompletedEvent() != null && rteSender.getWaitPointForDataSendCompleted() != null) {
                    if (first) {
                        first = false;
                        rtePrinter.println("\t// DataSendCompletedEvent Management");
                    }
                    
                    String osTaskName = rteSender.getDataSendCompletedTask().getOsTask().getContainer().getShortName();
                    String osEventName = rteSender.getOsEventForWaitPoint().getContainer().getShortName();
                    rtePrinter.println("\tSetEvent(",osTaskName,", ",osEventName,");");
                }
            }
        }
        
        rtePrinter.println("\t",rteReceiver.getHookPrefix(),"_Return(address);\n");
        
        // The override is placed after the return hook and after any status copy, so in simulation
        // mode getReturnCode decides the returned value.
        if (RtegConfiguration.isSimulationMode()) {
            rtePrinter.println("\t// ASim override the return code");
            rtePrinter.println("\tretval = getReturnCode("+rteReceiver.getReturnCodeIdentifier()+"); ");
        }
		
		rtePrinter.println("\treturn retval;");
		rtePrinter.println("}");
    }
}
