/*
 * Emits the static storage for the receiver queues of queued buffers and for the server response
 * queue of each operation. Each queue gets a length macro, an element size macro, a byte array of
 * length times size, and a Rteg_QueueType descriptor. The descriptor holds the array, its byte
 * size, the element size, three zeros and FALSE. These descriptors are what the generated
 * Rteg_WriteToQueue and Rteg_ReadFromQueue operate on, and the Com callbacks refer to the receiver
 * descriptors by name.
 */
package com.calveria.ab.rtegen21.generator.printer.rteC;

import com.calveria.ab.rtegen21.generator.printer.RtePrinter;
import com.calveria.ab.rtegen21.util.rteModel.Rte;
import com.calveria.ab.rtegen21.util.rteModel.RteBuffer;
import com.calveria.ab.rtegen21.util.rteModel.RteOperation;
import com.calveria.ab.rtegen21.util.rteModel.RteReceiver;
import com.calveria.ab.rtegen21.util.rteModel.RteServerResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * This class provides data definitions for:
 * - the S/R queues
 * - the Server queues
 */

public class QueueDataDef extends RtePrinter {
	/**
	 * Queue data names already defined. It is never cleared, so it also suppresses repeats across
	 * later print(Rte) calls on the same instance.
	 */
	List<String> receiverDefinitionList = new ArrayList<String>();
	
	RteCPrinter rtePrinter;
	
	public QueueDataDef(RteCPrinter rtePrinter) {
		this.rtePrinter = rtePrinter;
	}
	
	@Override
	public void print(Rte rte) {
		Boolean isFirst = true;
		for(RteBuffer rteBuffer:rte.getRteBufferList())
			if (rteBuffer.isQueued()) {
				// The banner is written before the first receiver of any queued buffer, even if
				// that receiver is then skipped as a duplicate or as not queued.
				for(RteReceiver rteReceiver:rteBuffer.getRteReceiverList()) {
					if (isFirst) {
						rtePrinter.println("\n",
								"/* Receiver queue definition =============================================*/");
						isFirst = false;
					}
					rteReceiver.printUsing(this);
				}
			}
		
		isFirst = true;
		// One server queue is written per operation, with the banner written only if at least one
		// operation exists.
		for(RteOperation rteOperation:rte.getRteOperationList()) {
			if (isFirst) {
				rtePrinter.println("\n",
						"/* Server queue definition ===================================================*/");
					isFirst = false;
			}
			rteOperation.getRteServerResponse().printUsing(this);
		}		
	}
	
	@Override
	public void print(RteReceiver rteReceiver) {
		String queueData = rteReceiver.getReceiverQueueData();
		// Receivers that share a queue data name produce one definition. For example, two
		// receivers both naming their queue Q yield a single set of Q macros and arrays.
		if (rteReceiver.isQueued() && !receiverDefinitionList.contains(queueData)) {
			receiverDefinitionList.add(queueData);
			String lengthMacro = rteReceiver.getReceiverQueueLengthMacro();
			String lengthValue = rteReceiver.getReceiverQueueLengthValue();
			
			rtePrinter.println("#define ", lengthMacro, 
					" ", lengthValue);
			
			String sizeMacro = rteReceiver.getReceiverQueueSizeMacro();
			
			String dataTypeName = rteReceiver.getRteBuffer().getDataElemenTypeName();
			
			rtePrinter.println("#define ", sizeMacro, 
					" (sizeof(", dataTypeName, "))");
			
			// The byte array holds length times element size bytes. A length of 4 with a uint16
			// element gives 4*sizeof(uint16) = 8 bytes.
			rtePrinter.println("_STATIC_ VAR(uint8, RTE_VAR) ", queueData, "[", 
					lengthMacro, "*", sizeMacro, "];");
			
			String queueDescription = rteReceiver.getReceiverQueueDescription();
			rtePrinter.println("_STATIC_ VAR(Rteg_QueueType, RTE_VAR) ", queueDescription, " = {");
			rtePrinter.println("\t", queueData, ",");
			rtePrinter.println("\tsizeof(", queueData, "),");
			rtePrinter.println("\t", sizeMacro, ",");
			// The descriptor is positional, so these values depend on the member order of
			// Rteg_QueueType. The three zeros and FALSE make the queue start empty with no
			// overflow flagged.
			rtePrinter.println("\t0,");
			rtePrinter.println("\t0,");
			rtePrinter.println("\t0,");
			rtePrinter.println("\tFALSE");
			rtePrinter.println("};");
		}
	}
	
	@Override
	public void print(RteServerResponse rteServerResponse) {
		// Server queues have no duplicate check. Each response writes its macros, array and
		// descriptor every time it is visited.
		String lengthMacro = rteServerResponse.getServerQueueLengthMacro();
		String lengthValue = rteServerResponse.getServerQueueLengthValue();
		
		rtePrinter.println("#define ", lengthMacro, 
				" ", lengthValue);
		
		String sizeMacro = rteServerResponse.getServerQueueSizeMacro();
				
		String operationDesc = rteServerResponse.getRteOperation().getOperationDescType(); 
		// The element is a pointer to the operation description type, so each slot stores a
		// pointer rather than the description, and its size is the pointer size.
		rtePrinter.println("#define ", sizeMacro, 
				" (sizeof(P2VAR(", operationDesc, ", RTE_VAR, AUTOMATIC)))");
			
		String queueData = rteServerResponse.getServerQueueData();
		rtePrinter.println("_STATIC_ VAR(uint8, RTE_VAR) ", queueData, "[", 
				lengthMacro, "*", sizeMacro, "];");
		
		String queueDescription = rteServerResponse.getServerQueueDescription();
		rtePrinter.println("_STATIC_ VAR(Rteg_QueueType, RTE_VAR) ", queueDescription, " = {");
		rtePrinter.println("\t", queueData, ",");
		rtePrinter.println("\tsizeof(", queueData, "),");
		rtePrinter.println("\t", sizeMacro, ",");
		rtePrinter.println("\t0,");
		rtePrinter.println("\t0,");
		rtePrinter.println("\t0,");
		rtePrinter.println("\tFALSE");
		rtePrinter.println("};");
	}
}
