/*
 * Writes the type and variable definition section of the generated RTE C file through an
 * RteCPrinter. print(Rte) walks the model in a fixed order. It emits a generic queue struct when
 * any operation or queued buffer exists, then one struct per client/server operation, then
 * unqueued buffers, senders and receivers. Each group sits under a banner that is printed only
 * before its first element. The print overloads for single elements emit struct members, static
 * buffer instances, #define aliases to those instances and implicit-copy variables. The two macro
 * lists persist across calls, so one instance never emits the same macro name twice.
 */
package com.calveria.ab.rtegen21.generator.printer.rteC;

import autosar21.swcomponent.datatype.constants.PrimitiveSpecification;
import autosar21.swcomponent.datatype.datatypes.Datatype;
import autosar21.swcomponent.portinterface.ArgumentPrototype;

import com.calveria.ab.rtegen21.generator.printer.RtePrinter;
import com.calveria.ab.rtegen21.util.rteModel.Rte;
import com.calveria.ab.rtegen21.util.rteModel.RteBuffer;
import com.calveria.ab.rtegen21.util.rteModel.RteOperation;
import com.calveria.ab.rtegen21.util.rteModel.RtePortDefined;
import com.calveria.ab.rtegen21.util.rteModel.RteReceiver;
import com.calveria.ab.rtegen21.util.rteModel.RteSender;

import java.util.ArrayList;
import java.util.List;

public class TypeDef extends RtePrinter {
	
	// List to store sender and receiver MACROS defined
	List<String> senderMacroList = new ArrayList<>();
	/**
	 * Both lists are instance state that is never cleared here, so reusing one TypeDef for a
	 * second Rte suppresses any define it already printed.
	 */
	List<String> receiverMacroList = new ArrayList<>();
    
    /**
     * Output sink for all generated C text; this class only writes through it.
     */
    RteCPrinter rtePrinter;
	
	public TypeDef(RteCPrinter rtePrinter) {
        this.rtePrinter = rtePrinter;
    }
	
	@Override
	public void print(Rte rte){
		// Set if at least one buffer is queued; together with the operation count it decides
		// whether Rteg_QueueType is emitted.
		boolean queuedSenderReceiver = false;

        // 0. Check for Queued Sender/Receiver first.
        for (RteBuffer rteBuffer : rte.getRteBufferList()) {
            if (rteBuffer.isQueued()) {
				queuedSenderReceiver = true;
			}
        }
		
        // 1. Queue type description
        if( rte.getRteOperationList().size()>=1 || queuedSenderReceiver)
        {
			// Printed once when there is at least one operation or one queued buffer; for example,
			// one operation and no queued buffer still prints the struct. The fields name a byte
			// queue with total size, element size, read and write indices, used size and an
			// overflow flag.
			rtePrinter.println("\n", "/* Queue type definitions ====================================================*/");
			rtePrinter.println("typedef struct {");
			rtePrinter.println("\tuint8 * queue;");
			rtePrinter.println("\tuint32 queueSz;");
			rtePrinter.println("\tuint32 dataSz;");
			rtePrinter.println("\tuint32 readIdx;");
			rtePrinter.println("\tuint32 writeIdx;");
			rtePrinter.println("\tuint32 usedSz;");
			rtePrinter.println("\tboolean ovflow;");
			rtePrinter.println("} Rteg_QueueType;");
	}
		
        // 2. OPERATION description
		boolean first = true;
        // Each operation gets its own struct: port-defined argument members first, then the
        // operation's own arguments, then fixed members, closed with the name from
        // getOperationDescType.
        for (RteOperation rteOperation : rte.getRteOperationList()) {
		// The banner goes out only before the first struct, so an empty operation list prints
		// nothing in this section.
		if(first){
				first = false;
				rtePrinter.println("\n", "/* Operation type definitions ================================================*/");
			}
			
			rtePrinter.println("typedef struct {");
			
			// Client/Server : Define 'Operation' arguments

            for (RtePortDefined rtePortDefined : rteOperation.getRtePortDefinedList()) {
                // Port-defined argument values become members ahead of the operation arguments, so
                // member order in the struct follows this loop order.
                rtePortDefined.printUsing(this);
            }
            rteOperation.printUsing(this);
			
			// These five members follow the argument members in every operation struct.
			rtePrinter.println("\tStd_ReturnType rteParameter_Status;");
			rtePrinter.println("\tRtegOperationStateType state;");
			rtePrinter.println("\tRtegWakeupModeType wakeupMode;");
			rtePrinter.println("\tEventMaskType osEvent;");
			rtePrinter.println("\tTaskType taskId;");
    	    
			rtePrinter.println("}",rteOperation.getOperationDescType(),";");
        }
		
        // 3. BUFFER description (for unqueued buffers only)
        {
            // first is reset for each section, so each banner is printed independently of the
            // others.
            first = true;
            for (RteBuffer rteBuffer : rte.getRteBufferList()) {
				if(first){
					first = false;
					// The banner prints whenever the buffer list is non-empty, even if every
					// buffer is queued and print(RteBuffer) emits nothing under it.
					rtePrinter.println("\n", "/* Unqueued Buffer type definitions ==========================================*/");
				}
			
                rteBuffer.printUsing(this);
			}
		}

        // 4. SENDER description (for unqueued senders only)
        {
            first = true;
            // Senders are visited buffer by buffer, and several senders on one buffer can share a
            // macro name; senderMacroList keeps the define to one per name.
            for (RteBuffer rteBuffer : rte.getRteBufferList()) {
                for (RteSender rteSender : rteBuffer.getRteSenderList()) {
                    if(first){
                        first = false;
                        rtePrinter.println("\n", "/* Unqueued Sender type definitions ==========================================*/");
                    }
                    
                    rteSender.printUsing(this);
                }
            }
        }

        // 5. RECEIVER description (for unqueued receivers only)
        {
            // Same traversal as the sender section, with receiverMacroList keeping receiver
            // defines to one per name.
            first = true;
            for (RteBuffer rteBuffer : rte.getRteBufferList()) {
                for (RteReceiver rteReceiver : rteBuffer.getRteReceiverList()) {
                    if(first){
                        first = false;
                        rtePrinter.println("\n", "/* Unqueued Receiver type definitions ========================================*/");
                    }
                    
                    rteReceiver.printUsing(this);
                }
            }
        }
	
	}

    /**
     * Emits one tab-indented member per operation argument, typed by the short name of the
     * argument's datatype; for example, argument speed of type uint16 gives "uint16 speed;".
     */
    @Override
    public void print(RteOperation rteOperation) {
        // Client/Server : Define 'Operation' arguments
        for (ArgumentPrototype arg : rteOperation.getOperationPrototype().getArguments()) {
            Datatype argType = arg.getType();
            rtePrinter.println("\t",argType.getShortName()," ",arg.getShortName(),";");
        }
    }
    
    /**
     * Same member form for each port argument value of the port's API option.
     */
    @Override
    public void print(RtePortDefined rtePortDefined) {
        for (PrimitiveSpecification portArgValue : rtePortDefined.getPortAPIOption().getPortArgValues()) {
            rtePrinter.println("\t",portArgValue.getType().getShortName()," ",portArgValue.getShortName(),";");
        }
    }

    /**
     * Only unqueued buffers get a static instance; queued ones print nothing here. The initializer
     * is the init-value name, with a status value appended when the buffer can be invalidated or
     * carries status.
     */
    @Override
    public void print(RteBuffer rteBuffer) {
        if (rteBuffer.isUnqueued()) {
            String initValue = rteBuffer.getInitValueName();

            // Manage status
            if (rteBuffer.canInvalidate() || rteBuffer.hasStatus()) {
                // Example: init value Init_Speed becomes {Init_Speed, RTE_E_OK}; with no init
                // value and status needed it becomes {NULL, RTE_E_OK}.
                if (!initValue.isEmpty()) {
                    initValue += ", RTE_E_OK";
                } else {
                    initValue += "NULL, RTE_E_OK";
                }
            }

            // An empty initValue drops the initializer entirely, so a buffer with no init value
            // and no status is declared without "= {...}".
            rtePrinter.println("_STATIC_ VAR(",rteBuffer.getBufferDescType(),", RTE_VAR) ",rteBuffer.getBufferDescInst(),((!initValue.isEmpty())?" = {"+initValue+"}":""),";");
        }
    }

    /**
     * Defines the sender macro as an alias for the buffer instance, at most once per macro name
     * for this object. Implicit senders also get a local copy variable of the buffer type.
     */
    @Override
    public void print(RteSender rteSender) {
        if (rteSender.isUnqueued()) {
            // Define MACRO for the sender
            String senderMacro = rteSender.getSenderMacro();
            if (!senderMacroList.contains(senderMacro)) {
                senderMacroList.add(senderMacro);
                rtePrinter.println("#define ",senderMacro," ",rteSender.getRteBuffer().getBufferDescInst());
            }
            
            if (rteSender.isImplicit()) {
                String initValue = rteSender.getRteBuffer().getInitValueName();
                // Manage invalidation
                if (rteSender.getRteBuffer().canInvalidate()) {
                    if (!initValue.isEmpty()) {
                        initValue += ", RTE_E_OK";
                    } else {
                        // With no init value the initializer becomes {status:RTE_E_OK}, which
                        // names the status member instead of using the NULL placeholder that
                        // print(RteBuffer) uses.
                        initValue += "status:RTE_E_OK";
                    }
                }
                rtePrinter.println("VAR(",rteSender.getRteBuffer().getBufferDescType(),", RTE_VAR) ",rteSender.getDataNameForLocalCopy(),((!initValue.isEmpty())?" = {"+initValue+"}":""),"; // Implicit copy Variable");
            }
        }

        // Manage acknowledgment for feedback
        if (rteSender.needFeedback()) {
            // The acknowledgment variable is emitted for queued and unqueued senders alike,
            // starting at RTE_TRANSMIT_NO_DATA.
            rtePrinter.println("VAR(Rteg_TransAckType, RTE_VAR) ",rteSender.getAcknowledgmentDataName()," = RTE_TRANSMIT_NO_DATA;");
        }
    }

    /**
     * Mirrors print(RteSender) for receivers: the macro alias once per name, plus an implicit copy
     * variable, but no feedback variable.
     */
    @Override
    public void print(RteReceiver rteReceiver) {
        if (rteReceiver.isUnqueued()) {
            // Define MACRO for the receiver
            String receiverMacro = rteReceiver.getReceiverMacro();
            if (!receiverMacroList.contains(receiverMacro)) {
                receiverMacroList.add(receiverMacro);
                rtePrinter.println("#define ",rteReceiver.getReceiverMacro()," ",rteReceiver.getRteBuffer().getBufferDescInst());
            }
            
            if (rteReceiver.isImplicit()) {
                String initValue = rteReceiver.getRteBuffer().getInitValueName();
                // Manage invalidation
                if (rteReceiver.getRteBuffer().canInvalidate()) {
                    if (!initValue.isEmpty()) {
                        initValue += ", RTE_E_OK";
                    } else {
                        initValue += "status:RTE_E_OK";
                    }
                }
                rtePrinter.println("VAR(",rteReceiver.getRteBuffer().getBufferDescType(),", RTE_VAR) ",rteReceiver.getDataNameForLocalCopy(),((!initValue.isEmpty())?" = {"+initValue+"}":""),"; // Implicit copy Variable");
			}
		}
	}

}
