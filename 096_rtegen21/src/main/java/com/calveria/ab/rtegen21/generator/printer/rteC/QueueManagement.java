/*
 * Emits the C ring-buffer helpers Rteg_WriteToQueue and Rteg_ReadFromQueue, but only when the
 * model has at least one server operation or one queued buffer. The code is wrapped in an
 * RTE_START_SEC_CODE and RTE_STOP_SEC_CODE pair of MemMap includes. Both helpers copy dataSz bytes
 * one at a time. Before each byte they advance their index, wrapping it at queueSz, and they
 * adjust usedSz once per byte.
 */
package com.calveria.ab.rtegen21.generator.printer.rteC;

import com.calveria.ab.rtegen21.generator.printer.RtePrinter;
import com.calveria.ab.rtegen21.util.rteModel.Rte;
import com.calveria.ab.rtegen21.util.rteModel.RteBuffer;

/**
 * This class provides static functions for queued management
 * in S/R and Server queued cases.
 */

public class QueueManagement extends RtePrinter {
	RteCPrinter rtePrinter;
	
	public QueueManagement(RteCPrinter rtePrinter) {
		this.rtePrinter = rtePrinter;
	}
	
	@Override
	public void print(Rte rte) {
		// Set as soon as any buffer is queued. The loop keeps going, but the result cannot change
		// after that.
		Boolean queuedSenderReceiver = false;
		for(RteBuffer rteBuffer:rte.getRteBufferList())
			if (rteBuffer.isQueued())
				queuedSenderReceiver = true;
		
		// With no operations and no queued buffers, nothing is emitted at all, including the
		// banner.
		if (rte.getRteOperationList().size() >= 1 || 
				queuedSenderReceiver) {
			rtePrinter.println("\n",
					"/* Queue management ==========================================================*/");
			// This start section must stay paired with the stop section written after the last
			// helper.
			rtePrinter.println("#define RTE_START_SEC_CODE");
			rtePrinter.println("#include \"MemMap.h\"");
			rtePrinter.println("");
			rtePrinter.println("_STATIC_ FUNC(Std_ReturnType, RTE_CODE)", 
					"Rteg_WriteToQueue(P2VAR(Rteg_QueueType, RTE_VAR, AUTOMATIC) queue, ",
					"P2VAR(uint8, RTE_VAR, AUTOMATIC) data)");
			rtePrinter.println("{");
			rtePrinter.println("\tStd_ReturnType retval;");
			rtePrinter.println("\tuint32 i;");
			// The full test compares usedSz with queueSz. When the queue is full, no byte is
			// copied, RTE_E_LIMIT is returned and the overflow flag is set.
			rtePrinter.println("\tif (queue->usedSz >= queue->queueSz)");
			rtePrinter.println("\t{");
			rtePrinter.println("\t\tretval = RTE_E_LIMIT;");
			rtePrinter.println("\t\tqueue->ovflow = TRUE;");
			rtePrinter.println("\t}");
			rtePrinter.println("\telse");
			rtePrinter.println("\t{");
			rtePrinter.println("\t\tfor (i=0; i<queue->dataSz; i++)");
			rtePrinter.println("\t\t{");
			// The index is incremented before each store and wrapped to zero. For example, with
			// queueSz 8 and writeIdx 7, the index becomes 8, wraps to 0, and the byte is stored at
			// 0.
			rtePrinter.println("\t\t\tif(++(queue->writeIdx) >= queue->queueSz)");
			rtePrinter.println("\t\t\t{");
			rtePrinter.println("\t\t\t\tqueue->writeIdx = 0;");
			rtePrinter.println("\t\t\t}");
			rtePrinter.println("\t\t\tqueue->queue[queue->writeIdx] = data[i];");
			rtePrinter.println("\t\t\t(queue->usedSz)++;");
			// A successful write clears the overflow flag.
			rtePrinter.println("\t\t\tqueue->ovflow = FALSE;");
			rtePrinter.println("\t\t}");
			rtePrinter.println("\t\tretval = RTE_E_OK;");
			rtePrinter.println("\t}");
			rtePrinter.println("\treturn retval;");
			rtePrinter.println("}");
			rtePrinter.println("");
			rtePrinter.println("_STATIC_ FUNC(Std_ReturnType, RTE_CODE)", 
					"Rteg_ReadFromQueue(P2VAR(Rteg_QueueType, RTE_VAR, AUTOMATIC) queue, ",
					"P2VAR(uint8, RTE_VAR, AUTOMATIC) data)");
			rtePrinter.println("{");
			rtePrinter.println("\tStd_ReturnType retval = RTE_E_OK;");
			rtePrinter.println("\tuint32 i;");
			// An empty queue copies nothing and returns RTE_E_NO_DATA. Otherwise dataSz bytes are
			// read with the same increment-then-wrap rule as the write.
			rtePrinter.println("\tif (0 < queue->usedSz)");
			rtePrinter.println("\t{");
			rtePrinter.println("\t\tfor (i=0; i<queue->dataSz; i++)");
			rtePrinter.println("\t\t{");
			rtePrinter.println("\t\t\tif(++(queue->readIdx) >= queue->queueSz)");
			rtePrinter.println("\t\t\t{");
			rtePrinter.println("\t\t\t\tqueue->readIdx = 0;");
			rtePrinter.println("\t\t\t}");
			rtePrinter.println("\t\t\tdata[i] = queue->queue[queue->readIdx];");
			rtePrinter.println("\t\t\t(queue->usedSz)--;");
			rtePrinter.println("\t\t\tretval = RTE_E_OK;");
			rtePrinter.println("\t\t}");
			rtePrinter.println("\t}");
			rtePrinter.println("\telse");
			rtePrinter.println("\t{");
			rtePrinter.println("\t\tretval = RTE_E_NO_DATA;");
			rtePrinter.println("\t}");
			// A set overflow flag is OR-ed into the result as RTE_E_LOST_DATA, on success and on
			// empty alike. The read does not clear the flag.
			rtePrinter.println("\tif (TRUE == queue->ovflow)");
			rtePrinter.println("\t{");
			rtePrinter.println("\t\tretval |= RTE_E_LOST_DATA;");
			rtePrinter.println("\t}");
			rtePrinter.println("\treturn retval;");
			rtePrinter.println("}");
			rtePrinter.println("#define RTE_STOP_SEC_CODE");
			rtePrinter.println("#include \"MemMap.h\"");
		}
	}
}
