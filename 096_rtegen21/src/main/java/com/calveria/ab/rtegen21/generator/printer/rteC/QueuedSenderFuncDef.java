/*
 * Emits the C definition of each queued, explicit send API and, where a sender needs feedback, its
 * feedback API, one pair per distinct internal function name. print(Rte) scans every buffer's
 * senders, prints a banner before the first match, skips names already in senderFunctionList and
 * calls the sender's printUsing with this printer. print(RteSender) then writes the send function
 * followed by the feedback function. The send body writes the value to every local receiver queue,
 * passes it to COM for external receiver points, wakes receivers that have DataReceivedEvents and
 * returns the combined status.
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

/**
 * Rte_Send API function definition printer <br>
 * Dedicated to Queued data sender
 */
public class QueuedSenderFuncDef extends RtePrinter {

	RteCPrinter rtePrinter;
	List<String> senderFunctionList = new ArrayList<String>();

	public QueuedSenderFuncDef(RteCPrinter rtePrinter) {
		this.rtePrinter = rtePrinter;
	}

	public void print(Rte rte) {
		boolean first = true;
		for (RteBuffer rteBuffer : rte.getRteBufferList()) {
			for (RteSender rteSender : rteBuffer.getRteSenderList()) {
				if (rteSender.isQueued() && rteSender.isExplicit()) {
					if (first) {
						first = false;
						rtePrinter.println("\n", "/* Queued Sender API function definitions -------------------------*/");
					}
					String internalFunction = rteSender.getInternalFunction();
					if (!senderFunctionList.contains(internalFunction)) {
						senderFunctionList.add(internalFunction);
						rteSender.printUsing(this);
					}
				}
			}
		}
	}

	public void print(RteSender rteSender) {
		generateSendFunction(rteSender);
		// The feedback function is emitted right after its send function and only when
		// needFeedback() is true. A sender skipped by print(Rte) as a duplicate name gets neither
		// function.
		if (rteSender.needFeedback()) {
			generateFeedbackFunction(rteSender);
		}
	}

	private void generateSendFunction(RteSender rteSender) {
		rtePrinter.println("/*");
		rtePrinter.println(" * Rte_Send function");
		rtePrinter.println(" */");
		rtePrinter.println("FUNC(Std_ReturnType, RTE_CODE) ", rteSender.getInternalFunction(), "(", rteSender.getRteBuffer().getSenderCallApiArguments(), ")");
		rtePrinter.println("{");
		rtePrinter.println("\tStd_ReturnType retval = RTE_E_OK;\n");

		rtePrinter.println("\t", rteSender.getHookPrefix(), "_Start(value);\n");

		/*
		 * Queued Communication using S/R
		 */
		if (!rteSender.getRteBuffer().getRteReceiverList().isEmpty()) {
			rtePrinter.println("\t// Store data in S/R queue for local receivers");
			for (RteReceiver rteReceiver : rteSender.getRteBuffer().getRteReceiverList()) {
				// Composite and string buffers pass value itself as the queue source, while other
				// data passes &value; a scalar buffer, for example, yields "(uint8*)&value);".
				// Each write's status is ORed into retval, so a nonzero status from any queue
				// write survives later successful writes.
				boolean compositeOrString = rteReceiver.getRteBuffer().isCompositeData() || rteReceiver.getRteBuffer().isStringData();
				rtePrinter.println("\tretval |= Rteg_WriteToQueue(&", rteReceiver.getReceiverQueueDescription(), ", (uint8*)",
						compositeOrString ? "value);" : "&value);");
			}
			rtePrinter.println("");
		}

		/*
		 * Queued Communication using COM
		 */
		List<RteReceiverPoint> rteReceiverPointList = rteSender.getRteBuffer().getRteReceiverPointList();
		// The COM part is a nested C block that declares comRetVal and prints each receiver
		// point's text from getDataSendToCom("value") verbatim inside it. Afterwards, an E_OK
		// comRetVal only ORs RTE_E_OK into retval. Any other value replaces retval, including
		// earlier queue errors, with RTE_E_COM_STOPPED.
		if (!rteReceiverPointList.isEmpty()) {
			rtePrinter.println("\t// Send data to Com for external receivers");
			rtePrinter.println("\t{");
			rtePrinter.println("\t\tuint8 comRetVal = E_OK;");
			for (RteReceiverPoint rteReceiverPoint : rteReceiverPointList) {
				rtePrinter.println(rteReceiverPoint.getDataSendToCom("value"));
			}
			rtePrinter.println("\t\tif (comRetVal == E_OK)");
			rtePrinter.println("\t\t{");
			rtePrinter.println("\t\t\tretval |= RTE_E_OK;");
			rtePrinter.println("\t\t}");
			rtePrinter.println("\t\telse");
			rtePrinter.println("\t\t{");
			rtePrinter.println("\t\t\tretval = RTE_E_COM_STOPPED;");
			rtePrinter.println("\t\t}");
			rtePrinter.println("\t}");
		}

		/*
		 * DataReceivedEvent Management
		 */
		boolean first = true;
		// The two conditions below differ only in whether the receiver has a wait point, so each
		// receiver with a DataReceivedEvent gets exactly one line. Without a wait point it is
		// ActivateTask of its task; with one it is SetEvent on the wait-point event. Receivers
		// without the event get nothing.
		for (RteReceiver rteReceiver : rteSender.getRteBuffer().getRteReceiverList()) {
			if ((rteReceiver.getDataReceivedEvent() != null) && (rteReceiver.getWaitPointForDataReceived() == null)) {
				if (first) {
					first = false;
					rtePrinter.println("\n\t// Intra-ecu DataReceivedEvents Management");
				}
				String osTaskName = rteReceiver.getDataReceivedTask().getOsTask().getContainer().getShortName();
				rtePrinter.println("\tActivateTask(", osTaskName, ");");
			}
			if ((rteReceiver.getDataReceivedEvent() != null) && (rteReceiver.getWaitPointForDataReceived() != null)) {
				if (first) {
					first = false;
					rtePrinter.println("\n\t// Intra-ecu DataReceivedEvents Management");
				}
				String osTaskName = rteReceiver.getDataReceivedTask().getOsTask().getContainer().getShortName();
				String osEventName = rteReceiver.getOsEventForWaitPoint().getContainer().getShortName();
				rtePrinter.println("\tSetEvent(", osTaskName, ", ", osEventName, ");");
			}
		}
		rtePrinter.println("");

		rtePrinter.println("\t", rteSender.getHookPrefix(), "_Return(value);\n");

		// Simulation mode replaces the accumulated retval with getReturnCode(identifier), whose
		// extern declaration RteCPrinter prints before any function definition.
		if (RtegConfiguration.isSimulationMode()) {
			rtePrinter.println("\t// ASim override the return code");
			rtePrinter.println("\tretval = getReturnCode(", rteSender.getReturnCodeIdentifier(), ");");
		}
		rtePrinter.println("\treturn retval;");
		rtePrinter.println("}");
	}

	/**
	 * The generated feedback function takes no arguments and starts at RTE_E_NO_DATA. If the
	 * sender has a wait point for DataSendCompleted, the function first blocks on that OS event
	 * and then clears it.
	 */
	private void generateFeedbackFunction(RteSender rteSender) {
		rtePrinter.println("/*");
		rtePrinter.println(" * Rte_Feedback function");
		rtePrinter.println(" */");
		rtePrinter.println("FUNC(Std_ReturnType, RTE_CODE) " + rteSender.getInternalFeedbackFunction() + "(void)");
		rtePrinter.println("{");
		rtePrinter.println("\tStd_ReturnType retval = RTE_E_NO_DATA;");
		rtePrinter.println("\t" + rteSender.getFeedbackHookPrefix() + "_Start();");

		//WaitPoint
		if (rteSender.getWaitPointForDataSendCompleted() != null) {
			String osEventName = rteSender.getOsEventForWaitPoint().getContainer().getShortName();
			rtePrinter.println("");
			rtePrinter.println("\t/* WaitPoint */");
			rtePrinter.println("\tWaitEvent(", osEventName, ");");
			rtePrinter.println("\tClearEvent(", osEventName, ");");
		}

		rtePrinter.println("");
		// The acknowledgment variable selects the result: RTE_TRANSMIT_ACK gives
		// RTE_E_TRANSMIT_ACK, RTE_TRANSMIT_TIMEOUT is handled below, and any other value leaves
		// RTE_E_NO_DATA.
		rtePrinter.println("\tif(", rteSender.getAcknowledgmentDataName(), " == RTE_TRANSMIT_ACK)");
		rtePrinter.println("\t{");
		rtePrinter.println("\t\tretval = RTE_E_TRANSMIT_ACK;");
		rtePrinter.println("\t}");
		rtePrinter.println("\telse if(", rteSender.getAcknowledgmentDataName(), " == RTE_TRANSMIT_TIMEOUT)");
		rtePrinter.println("\t{");
		// A transmit timeout is reported as RTE_E_TIMEOUT.
		rtePrinter.println("\t\tretval = RTE_E_TIMEOUT;");
		rtePrinter.println("\t}");

		rtePrinter.println("\t" + rteSender.getFeedbackHookPrefix() + "_Return();");
		rtePrinter.println("\treturn retval;");
		rtePrinter.println("}");
	}

}
