/*
 * Emits the C definitions of the Com receive callbacks through the shared RteCPrinter. print(Rte)
 * walks the sender points of every buffer and writes the section banner once, before the first
 * sender point that has a callback on a signal or a signal group. It then hands each sender point
 * to print(RteSenderPoint), which writes one callback per signal and then one per signal group
 * that has a callback. The body of each callback depends on the buffer. A queued buffer reads the
 * Com data, writes it into every local receiver queue with Rteg_WriteToQueue and activates tasks.
 * An unqueued buffer only activates tasks.
 */
package com.calveria.ab.rtegen21.generator.printer.rteC;

import com.calveria.ab.rtegen21.generator.printer.RtePrinter;
import com.calveria.ab.rtegen21.util.gce_api.Com;
import com.calveria.ab.rtegen21.util.rteModel.Rte;
import com.calveria.ab.rtegen21.util.rteModel.RteBuffer;
import com.calveria.ab.rtegen21.util.rteModel.RteReceiver;
import com.calveria.ab.rtegen21.util.rteModel.RteSenderPoint;

/**
 * This class provides callback function definitions for Com.ComSignal and ComSignalGroup
 * mapped to RteDataElement or RteDataElementGroup respectively.
 */

public class ComCallbackFuncDef extends RtePrinter {
	/**
	 * Output sink set by the constructor; every line this class generates goes through its
	 * println.
	 */
	RteCPrinter rtePrinter;
	
	public ComCallbackFuncDef(RteCPrinter rtePrinter) {
		this.rtePrinter = rtePrinter;
	}
	
	@Override
	public void print(Rte rte) {
		// Stays true until a sender point with a callback is found, and after that the scan is
		// skipped, so the banner appears at most once. For example, with buffer A having no
		// callbacks and buffer B having one signal callback, the banner is printed just before B's
		// callback.
		Boolean isFirst = true;
		for(RteBuffer rteBuffer:rte.getRteBufferList()) {
			for(RteSenderPoint rteSenderPoint:rteBuffer.getRteSenderPointList()) {
				if (isFirst) {
					// Signals are checked first, and the break ends the scan at the first one with
					// a callback. Signal groups are scanned only when no signal matched.
					for(Com.ComSignal comSginal:rteSenderPoint.getComSignalList()) {
						if (rteSenderPoint.hasCallback(comSginal)) {
							isFirst = false;
							rtePrinter.println("\n",
									"/* Receiver Com Callback API function definitions ------------------*/");
							break;
						}						
					}
					if (isFirst) {
						for(Com.ComSignalGroup group:rteSenderPoint.getComSignalGroupList()) {
							if (rteSenderPoint.hasCallback(group)) {
								isFirst = false;
								rtePrinter.println("\n",
										"/* Receiver Com Callback API function definitions ------------------*/");
								break;
							}						
						}						
					}
				}
				// Every sender point is handed on, but print(RteSenderPoint) emits text only for
				// the signals and groups whose hasCallback is true.
				rteSenderPoint.printUsing(this);
			}
		}
	}
	
	@Override
	public void print(RteSenderPoint rteSenderPoint) {
		// All signal callbacks of the sender point come before its group callbacks, each in list
		// order.
		for(Com.ComSignal comSignal:rteSenderPoint.getComSignalList())
			if (rteSenderPoint.hasCallback(comSignal))
				generateReceiveSignalCallbackFunction(rteSenderPoint, comSignal);

		for(Com.ComSignalGroup comSignalGroup:rteSenderPoint.getComSignalGroupList())
			if (rteSenderPoint.hasCallback(comSignalGroup))
				generateReceiveSignalGroupCallbackFunction(rteSenderPoint, comSignalGroup);
	}
	
	/**
	 * This method generates callback functions definitions mapped to ComSignal communication.
	 * @param rteSenderPoint
	 * @param comSignal
	 */
	private void generateReceiveSignalCallbackFunction(RteSenderPoint rteSenderPoint, Com.ComSignal comSignal) {
		rtePrinter.println("/*");
		rtePrinter.println(" * Com Callback function");
		rtePrinter.println(" */");
		// The generated function takes no arguments and returns void, so its outcome is visible
		// only through the queue writes and task activations inside it.
		rtePrinter.println("FUNC(void, RTE_CODE) ", 
				rteSenderPoint.getCallbackFunctionName(comSignal), "(void)");
		rtePrinter.println("{");
		// The body is filled only when the buffer has at least one receiver. A buffer with no
		// receivers, or one that is neither queued nor unqueued, gets an empty pair of braces.
		if (!rteSenderPoint.getRteBuffer().getRteReceiverList().isEmpty() && rteSenderPoint.getRteBuffer().isQueued()) {
			rtePrinter.println("\tuint8 comRetVal = E_OK;");
			rtePrinter.println("\t", 
					rteSenderPoint.getRteBuffer().getDataElemenTypeName(), " data;");
			rtePrinter.println("");

			// RESTORE OF COM DATA
			rtePrinter.println("\t// Receive data from Com for external senders");
			// Com_ReceiveSignal copies the signal into the local data, which is declared with the
			// buffer's data element type. Its return code gates everything that follows in the
			// generated code.
			rtePrinter.println("\tcomRetVal = Com_ReceiveSignal(",
					rteSenderPoint.getComSignalIdName(comSignal), ", &data);");

			rtePrinter.println("\tif (comRetVal == E_OK)");
			rtePrinter.println("\t{");
			
			// S/R queued Buffer push
			rtePrinter.println("\t\t// Store data in S/R queue for local receivers");
			rtePrinter.println("\t\tStd_ReturnType retval = RTE_E_OK;");
			// Each receiver queue gets one write. The return codes of all the writes are OR-ed
			// into retval, and the blocks below test retval against RTE_E_OK before acting.
			for(RteReceiver rteReceiver:rteSenderPoint.getRteBuffer().getRteReceiverList()) {
				rtePrinter.println("\t\tretval |= Rteg_WriteToQueue(&", rteReceiver.getReceiverQueueDescription(), 
						", (uint8*)(&data));");
			}
			
			// Intra-ecu DataReceivedEvents activations
			boolean first = true;
			// A task is activated only for a receiver that has a DataReceivedEvent and no wait
			// point. The guarding if block is opened at the first such receiver and closed below
			// only when first became false. For example, receivers R1 (event, no wait point) and
			// R2 (no event) produce one block holding one ActivateTask.
			for(RteReceiver rteReceiver: rteSenderPoint.getRteBuffer().getRteReceiverList()) {
				if (rteReceiver.getDataReceivedEvent() != null && rteReceiver.getWaitPointForDataReceived() == null) {
					if (first) {
						first = false;
						rtePrinter.println("\n\t\tif (retval == RTE_E_OK)");
						rtePrinter.println("\t\t{");
						rtePrinter.println("\t\t\t// Intra-ecu DataReceivedEvents Management");
					}
					// The OS task name is the short name of the container of the receiver's
					// OsTask. A null task or OsTask anywhere in this chain throws a
					// NullPointerException during generation.
					String osTaskName = rteReceiver.getDataReceivedTask().getOsTask().
							getContainer().getShortName();
					rtePrinter.println("\t\t\tActivateTask(", osTaskName, ");");
				}
			}
			if (!first) { rtePrinter.println("\t\t}"); }
			
			// Intra-ecu DataReceivedEvents WaitPoint
			first = true;
			// A receiver that has both an event and a wait point gets no activation. It only
			// causes a placeholder comment block, opened once and closed below when it was opened.
			for(RteReceiver rteReceiver: rteSenderPoint.getRteBuffer().getRteReceiverList()) {
				if (rteReceiver.getDataReceivedEvent() != null && rteReceiver.getWaitPointForDataReceived() != null) {
					if (first) {
						first = false;
						rtePrinter.println("\n\t\tif (retval == RTE_E_OK)");
						rtePrinter.println("\t\t{");
						rtePrinter.println("\t\t\t// WaitPoint are not yet supported");
					}
				}
			}
			if (!first) { rtePrinter.println("\t\t}"); }
			
			rtePrinter.println("\t}");
			
			
			// Intra-ecu DataReceivedEvents activations
		} else if (!rteSenderPoint.getRteBuffer().getRteReceiverList().isEmpty() &&  rteSenderPoint.getRteBuffer().isUnqueued()) {
			// For an unqueued buffer, no Com read, no queue write and no retval check is
			// generated. Only the task activations are emitted, with the heading written before
			// the first one.
			Boolean first = true;
			for(RteReceiver rteReceiver: rteSenderPoint.getRteBuffer().getRteReceiverList()) {
				if (rteReceiver.getDataReceivedEvent() != null && rteReceiver.getWaitPointForDataReceived() == null) {
					if (first) {
						first = false;
						rtePrinter.println("\n\t// Intra-ecu DataReceivedEvents Management");
					}
					String osTaskName = rteReceiver.getDataReceivedTask().getOsTask().
							getContainer().getShortName();
					rtePrinter.println("\tActivateTask(", osTaskName, ");");
				}
				
			}			
		}
		rtePrinter.println("}");
	}	

	/**
	 * This method generates callback functions definitions mapped to ComSignalGroup.
	 * @param rteSenderPoint
	 * @param comSignalGroup
	 */
	private void generateReceiveSignalGroupCallbackFunction(RteSenderPoint rteSenderPoint,
			Com.ComSignalGroup comSignalGroup) {
		rtePrinter.println("/*");
		rtePrinter.println(" * Com Callback function");
		rtePrinter.println(" */");
		rtePrinter.println("FUNC(void, RTE_CODE) ", 
				rteSenderPoint.getCallbackFunctionName(comSignalGroup), "(void)");
		rtePrinter.println("{");
		// Same structure as the single-signal callback, except that the group is read as a whole
		// and its member signals are then read one by one.
		if (!rteSenderPoint.getRteBuffer().getRteReceiverList().isEmpty() && rteSenderPoint.getRteBuffer().isQueued()) {
			rtePrinter.println("\tuint8 comRetVal = E_OK;");
			rtePrinter.println("\t", 
					rteSenderPoint.getRteBuffer().getDataElemenTypeName(), " data;");
			rtePrinter.println("");

			// RESTORE OF COM DATA
			rtePrinter.println("\t// Receive data from Com for external senders");
			// Com_ReceiveSignalGroup is passed only the group id, and only its return code is
			// tested. The shadow-signal reads below are not checked.
			rtePrinter.println("\tcomRetVal = Com_ReceiveSignalGroup(",
					rteSenderPoint.getComSignalIdName(comSignalGroup), ");");
			
			// The index counts the member signals from 0 in the order the transformer returns
			// them. A group of three signals produces data[0], data[1] and data[2], so the data
			// element type must be indexable.
			int index = 0;
			for(Com.ComSignal comSignal:rteSenderPoint.getTransformer().
					findSignalForSignalGroup(comSignalGroup)) {
				rtePrinter.println("\tCom_ReceiveShadowSignal(",
						rteSenderPoint.getComSignalIdName(comSignal), ", &(data[",
						index++, "]));");
			}
			
			rtePrinter.println("");
			rtePrinter.println("\tif (comRetVal == E_OK)");
			rtePrinter.println("\t{");
			
			// S/R queued Buffer push
			rtePrinter.println("\t\t// Store data in S/R queue for local receivers");
			rtePrinter.println("\t\tStd_ReturnType retval = RTE_E_OK;");
			for(RteReceiver rteReceiver:rteSenderPoint.getRteBuffer().getRteReceiverList()) {
				rtePrinter.println("\t\tretval |= Rteg_WriteToQueue(&", rteReceiver.getReceiverQueueDescription(), 
						", (uint8*)(&data));");
			}
			
			// Intra-ecu DataReceivedEvents activations
			rtePrinter.println("\n\t\tif (retval == RTE_E_OK)");
			// Unlike the single-signal version, this if block is always emitted and always closed
			// at the end, so it is empty when no receiver activates a task.
			rtePrinter.println("\t\t{");
			Boolean first = true;
			
			// Intra-ecu DataReceivedEvents activations
			for(RteReceiver rteReceiver: rteSenderPoint.getRteBuffer().getRteReceiverList()) {
				if (rteReceiver.getDataReceivedEvent() != null && rteReceiver.getWaitPointForDataReceived() == null) {
					if (first) {
						first = false;
						rtePrinter.println("\t\t\t// Intra-ecu DataReceivedEvents Management");
					}
					String osTaskName = rteReceiver.getDataReceivedTask().getOsTask().
							getContainer().getShortName();
					rtePrinter.println("\t\t\tActivateTask(", osTaskName, ");");
				}
			}
			
			// Intra-ecu DataReceivedEvents WaitPoint
			first = true;
			// The wait-point placeholder goes inside the same if block as the activations, rather
			// than in a block of its own.
			for(RteReceiver rteReceiver: rteSenderPoint.getRteBuffer().getRteReceiverList()) {
				if (rteReceiver.getDataReceivedEvent() != null && rteReceiver.getWaitPointForDataReceived() != null) {
					if (first) {
						first = false;
						rtePrinter.println("\n\t\t\t// WaitPoint are not yet supported");
					}
				}
			}

			rtePrinter.println("\t\t}");
			rtePrinter.println("\t}");
		} else if (!rteSenderPoint.getRteBuffer().getRteReceiverList().isEmpty() &&  rteSenderPoint.getRteBuffer().isUnqueued()) {
			// Same as the unqueued single-signal case, but without a leading blank line before the
			// heading.
			Boolean first = true;
			for(RteReceiver rteReceiver: rteSenderPoint.getRteBuffer().getRteReceiverList()) {
				if (rteReceiver.getDataReceivedEvent() != null && rteReceiver.getWaitPointForDataReceived() == null) {
					if (first) {
						first = false;
						rtePrinter.println("\t// Intra-ecu DataReceivedEvents Management");
					}
					String osTaskName = rteReceiver.getDataReceivedTask().getOsTask().
							getContainer().getShortName();
					rtePrinter.println("\tActivateTask(", osTaskName, ");");
				}
			}
		}
			
		rtePrinter.println("}");
	}
}
