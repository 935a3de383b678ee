/*
 * Generates C bodies for unqueued explicit senders. Each gets an Rte_Write function, plus an
 * Rte_Invalidate function when the sender can invalidate and an Rte_Feedback function when it
 * needs feedback. print(Rte) scans every buffer's senders, prints a banner before the first match
 * and keeps senderFunctionList across calls, so each internal function name is generated once. The
 * write body stores the value in the S/R buffer, resets status, activates tasks of intra-ECU
 * receivers with DataReceivedEvents and forwards the value to Com for external receiver points.
 * The invalidate and feedback bodies use the sender macro and the acknowledgment variable names
 * that TypeDef also prints.
 */
package com.calveria.ab.rtegen21.generator.printer.rteC;

import com.calveria.ab.rtegen21.generator.printer.RtePrinter;
import com.calveria.ab.rtegen21.util.RtegConfiguration;
import com.calveria.ab.rtegen21.util.rteModel.Rte;
import com.calveria.ab.rtegen21.util.rteModel.RteBuffer;
import com.calveria.ab.rtegen21.util.rteModel.RteReceiver;
import com.calveria.ab.rtegen21.util.rteModel.RteReceiverPoint;
import com.calveria.ab.rtegen21.util.rteModel.RteSender;

import java.util.ArrayList;
import java.util.List;

public class UnqueuedExpSenderFuncDef extends RtePrinter {

    RteCPrinter rtePrinter;
    
    // List to store generated functions
    List<String> senderFunctionList = new ArrayList<>();

    public UnqueuedExpSenderFuncDef(RteCPrinter rtePrinter) {
        this.rtePrinter = rtePrinter;
    }

    @Override
    public void print(Rte rte) {
        boolean first = true;
        for (RteBuffer rteBuffer : rte.getRteBufferList()) {
            for (RteSender rteSender : rteBuffer.getRteSenderList()) {
                if (rteSender.isUnqueued() && rteSender.isExplicit()) {
                    if (first) {
                        first = false;
                        rtePrinter.println("\n", "/* Unqueued Explicit Sender API function definitions -------------------------*/");
                    }
                    
                    String internalFunction = rteSender.getInternalFunction();
                    // Senders that share an internal function name yield one set of functions; the
                    // first one met in buffer order decides the bodies.
                    if (!senderFunctionList.contains(internalFunction)) {
                        senderFunctionList.add(internalFunction);
                        rteSender.printUsing(this);
                    }
                }
            }
        }
    }
    
    /**
     * The functions are appended in a fixed order: write, then invalidate, then feedback.
     */
    @Override
    public void print(RteSender rteSender) {
        // Generate Write function
        generateWriteFunction(rteSender);
        
        // Generate Invalidate function
        if (rteSender.canInvalidate()) {
            generateInvalidateFunction(rteSender);
        }
        
        // Generate Feedback function
        if (rteSender.needFeedback()) {
            generateFeedbackFunction(rteSender);
        }
    }
    
    private void generateWriteFunction(RteSender rteSender) {
        // Generate Write function
        rtePrinter.println("/*");
        rtePrinter.println(" * Rte_Write function");
        rtePrinter.println(" */");
        // Arguments come from the buffer, not the sender, so all senders of one buffer share a
        // signature; the body refers to a parameter named value.
        rtePrinter.println("FUNC(Std_ReturnType, RTE_CODE) ",rteSender.getInternalFunction(),"(",rteSender.getRteBuffer().getSenderCallApiArguments(),")");
        rtePrinter.println("{");
        rtePrinter.println("\tStd_ReturnType retval = RTE_E_OK;\n");
        rtePrinter.println("\t",rteSender.getHookPrefix(),"_Start(value);\n");
        
        // Goto to the Buffer space and write data
        {
            rtePrinter.println("\t// Store data in S/R buffer for local and external receivers");
            // getDataCopyToSRBuffer receives the parameter name and returns the copy statement
            // text, which is printed unchanged.
            rtePrinter.println(rteSender.getDataCopyToSRBuffer("value"));
            rtePrinter.println("");
        }
        
        // A write clears an earlier invalidation by setting the status back to RTE_E_OK; this is
        // only emitted for senders that can invalidate.
        if (rteSender.canInvalidate()) {
            rtePrinter.println("\t"+rteSender.getSenderMacro()+".status = RTE_E_OK;");
            rtePrinter.println("");
        }
        
        // Intra-ECU DataReceivedEvents management
        {
            boolean first = true;
            // One ActivateTask per local receiver that has a DataReceivedEvent; two such receivers
            // mapped to the same task produce two ActivateTask calls for it.
            for (RteReceiver rteReceiver : rteSender.getRteBuffer().getRteReceiverList()) {
                if (rteReceiver.getDataReceivedEvent() != null) {
                    if (first) {
                        first = false;
                        rtePrinter.println("\t// Intra-ecu DataReceivedEvents Management");
                    }
                    
                    String osTaskName = rteReceiver.getDataReceivedTask().getOsTask().getContainer().getShortName();
                    rtePrinter.println("\tActivateTask(",osTaskName,");");
                }
            }
            // A blank line follows only if at least one activation was printed.
            if (!first) {
                rtePrinter.println("");
            }
        }
        
        // Generate code to send data to Com layer if any
        {
            // External receivers get the buffer's .value member sent through each receiver point.
            // The generated retval becomes RTE_E_COMMS_ERROR if comRetVal differs from E_OK
            // afterwards.
            List<RteReceiverPoint> rteReceiverPointList = rteSender.getRteBuffer().getRteReceiverPointList();
            if (!rteReceiverPointList.isEmpty()) {
            rtePrinter.println("\t// Send data to Com for external receivers");
            rtePrinter.println("\t{");
            rtePrinter.println("\t\tuint8 comRetVal = E_OK;");
            for (RteReceiverPoint rteReceiverPoint : rteReceiverPointList) {
                rtePrinter.println(rteReceiverPoint.getDataSendToCom(rteSender.getSenderMacro()+".value"));
            }

            rtePrinter.println("\t\tif (comRetVal == E_OK)");
            rtePrinter.println("\t\t{");
            rtePrinter.println("\t\t\tretval = RTE_E_OK;");
            rtePrinter.println("\t\t}");
            rtePrinter.println("\t\telse\n");
            rtePrinter.println("\t\t{");
            rtePrinter.println("\t\t\tretval = RTE_E_COMMS_ERROR;");
            rtePrinter.println("\t\t}");
            rtePrinter.println("\t}");
            rtePrinter.println("");
            }
        }

        // The return hook runs before the simulation override, so in simulation mode getReturnCode
        // decides the returned value.
        rtePrinter.println("\t",rteSender.getHookPrefix(),"_Return(value);\n");
        if (RtegConfiguration.isSimulationMode()) {
            rtePrinter.println("\t// ASim override the return code");
            rtePrinter.println("\tretval = getReturnCode(",rteSender.getReturnCodeIdentifier(),");");
        }
        
        rtePrinter.println("\treturn retval;");
        rtePrinter.println("}");
    }
    
    /**
     * The generated function writes the invalid value and RTE_E_INVALID status into the buffer and
     * invalidates the Com data for external receivers. It then activates the tasks of local
     * receivers that have a DataReceiveErrorEvent.
     */
    private void generateInvalidateFunction(RteSender rteSender) {
        // Generate Invalidate function
        rtePrinter.println("/*");
        rtePrinter.println(" * Rte_Invalidate function");
        rtePrinter.println(" */");
        rtePrinter.println("FUNC(Std_ReturnType, RTE_CODE) "+rteSender.getInternalInvalidateFunction()+"(void)");
        rtePrinter.println("{");
        rtePrinter.println("\tStd_ReturnType retval = RTE_E_OK;\n");
        rtePrinter.println("\t"+rteSender.getInvalidateHookPrefix()+"_Start();\n");
        
        {
            // Goto to the Buffer space and write data
            String invalidValue = rteSender.getInvalidValue();
            if (invalidValue.isEmpty()) {
                // An empty invalid value is not handled
            }
            
            rtePrinter.println("\t// Set invalid value to S/R buffer");
            rtePrinter.println("\t",rteSender.getSenderMacro(),".value = ",invalidValue,";\n");
            rtePrinter.println("\t// Set invalid status to S/R buffer");
            rtePrinter.println("\t"+rteSender.getSenderMacro()+".status = RTE_E_INVALID;\n");
        }
        
        // Generate data to send data to Com layer if any
        {
            List<RteReceiverPoint> rteReceiverPointList = rteSender.getRteBuffer().getRteReceiverPointList();
            if (!rteReceiverPointList.isEmpty()) {
                rtePrinter.println("\t{");
                // In the generated code, retval becomes RTE_E_COMMS_ERROR whenever comRetVal
                // differs from COM_E_OK after the invalidate statements.
                rtePrinter.println("\t\tuint8 comRetVal = COM_E_OK;");
                rtePrinter.println("\t// Invalid data for external receivers");
                for (RteReceiverPoint rteReceiverPoint : rteReceiverPointList) {
                    rtePrinter.println(rteReceiverPoint.getDataInvalidateToCom());
                }
                
                rtePrinter.println("\t\tif (comRetVal == COM_E_OK)");
                rtePrinter.println("\t\t{");
                rtePrinter.println("\t\t\tretval = RTE_E_OK;");
                rtePrinter.println("\t\t}");
                rtePrinter.println("\t\telse");
                rtePrinter.println("\t\t{");
                rtePrinter.println("\t\t\tretval = RTE_E_COMMS_ERROR;");
                rtePrinter.println("\t\t}");
                rtePrinter.println("\t}\n");
            }
        }
        
        // Intra-ECU DataReceivedErrorEvent management
        boolean first = true;
        // One ActivateTask, followed by a blank line, for each local receiver that has a
        // DataReceiveErrorEvent; receivers without one are skipped.
        for (RteReceiver rteReceiver : rteSender.getRteBuffer().getRteReceiverList()) {
            if (rteReceiver.getDataReceiveErrorEvent() != null) {
                if (first) {
                    first = false;
                    rtePrinter.println("\t// Intra-ecu DataReceivedErrorEvents Management");
                }
                
                String osTaskName = rteReceiver.getDataReceiveErrorTask().getOsTask().getContainer().getShortName();
                rtePrinter.println("\tActivateTask(",osTaskName,");");
                rtePrinter.println("");
            }
        }
        
        // No simulation-mode override is emitted in this function, so it returns the Com-derived
        // retval.
        rtePrinter.println("\t"+rteSender.getInvalidateHookPrefix()+"_Return();");
        rtePrinter.println("\treturn retval;");
        rtePrinter.println("}");
    }
    
    private void generateFeedbackFunction(RteSender rteSender) {
        // Generate Feedback function
        rtePrinter.println("/*");
        rtePrinter.println(" * Rte_Feedback function");
        rtePrinter.println(" */");
        // Takes no arguments and reports the state of the acknowledgment variable, which TypeDef
        // declares for senders that need feedback.
        rtePrinter.println("FUNC(Std_ReturnType, RTE_CODE) "+rteSender.getInternalFeedbackFunction()+"(void)");
        rtePrinter.println("{");
        // retval starts at RTE_E_NO_DATA, so any acknowledgment other than ACK or TIMEOUT,
        // including the initial RTE_TRANSMIT_NO_DATA, returns RTE_E_NO_DATA.
        rtePrinter.println("\tStd_ReturnType retval = RTE_E_NO_DATA;");
        rtePrinter.println("\t"+rteSender.getFeedbackHookPrefix()+"_Start();");
        
        // WaitPoint management
        if (rteSender.getWaitPointForDataSendCompleted() != null) {
            // With a wait point, the generated function blocks on the OS event and clears it
            // before reading the acknowledgment. The receiver's read function sets this same event
            // with SetEvent.
            String osEventName = rteSender.getOsEventForWaitPoint().getContainer().getShortName();
            rtePrinter.println("");
            rtePrinter.println("\t/* WaitPoint */");
            rtePrinter.println("\tWaitEvent(",osEventName,");");
            rtePrinter.println("\tClearEvent(",osEventName,");");
        }
         
        // Read acknowledge data
        rtePrinter.println("");
        rtePrinter.println("\tif(",rteSender.getAcknowledgmentDataName()," == RTE_TRANSMIT_ACK)");
        rtePrinter.println("\t{");
        rtePrinter.println("\t\tretval = RTE_E_TRANSMIT_ACK;");
        rtePrinter.println("\t}");
        rtePrinter.println("\telse if(",rteSender.getAcknowledgmentDataName()," == RTE_TRANSMIT_TIMEOUT)");
        rtePrinter.println("\t{");
        // A transmission timeout is reported as RTE_E_TIMEOUT.
        rtePrinter.println("\t\tretval = RTE_E_TIMEOUT;");
        rtePrinter.println("\t}");
        
        // The return hook runs just before returning; the feedback function has no simulation-mode
        // override.
        rtePrinter.println("\t"+rteSender.getFeedbackHookPrefix()+"_Return();");
        rtePrinter.println("\treturn retval;");
        rtePrinter.println("}");
    }
}
