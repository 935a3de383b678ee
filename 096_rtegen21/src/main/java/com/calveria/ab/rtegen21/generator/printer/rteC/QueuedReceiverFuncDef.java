/*
 * Emits the C definition of each queued, explicit receive API, one function per distinct internal
 * function name. print(Rte) scans every buffer's receivers, prints a banner before the first match
 * and records emitted names in receiverFunctionList. For a new name it calls the receiver's
 * printUsing with this printer, and print(RteReceiver) writes the body. That body reads the
 * receiver's queue, may wait on an OS event and read again, notifies the buffer's senders, and is
 * bracketed by the receiver's hook calls.
 */
package com.calveria.ab.rtegen21.generator.printer.rteC;

import com.calveria.ab.rtegen21.generator.printer.RtePrinter;
import com.calveria.ab.rtegen21.util.RtegConfiguration;
import com.calveria.ab.rtegen21.util.rteModel.Rte;
import com.calveria.ab.rtegen21.util.rteModel.RteBuffer;
import com.calveria.ab.rtegen21.util.rteModel.RteReceiver;
import com.calveria.ab.rtegen21.util.rteModel.RteSender;

import java.util.ArrayList;
import java.util.List;

/**
 * Rte_Receive API function definition printer <br>
 * Dedicated to Queued data receiver
 */
public class QueuedReceiverFuncDef extends RtePrinter {

	RteCPrinter rtePrinter;
	/**
	 * Names already defined by this instance; the list is never cleared, so a second print(Rte) on
	 * the same instance prints only the banner and no functions.
	 */
	List<String> receiverFunctionList = new ArrayList<String>();

	public QueuedReceiverFuncDef(RteCPrinter rtePrinter) {
		this.rtePrinter = rtePrinter;
	}

	public void print(Rte rte) {
		boolean first = true;
		for (RteBuffer rteBuffer : rte.getRteBufferList()) {
			for (RteReceiver rteReceiver : rteBuffer.getRteReceiverList()) {
				// Only receivers that are both queued and explicit qualify; if there are none,
				// neither the banner nor any function is printed.
				if (rteReceiver.isQueued() && rteReceiver.isExplicit()) {
					if (first) {
						first = false;
						rtePrinter.println("\n", "/* Queued receiver API function definitions -------------------------*/");
					}
					String internalFunction = rteReceiver.getInternalFunction();
					// Linear lookup keyed by internal function name: when several receivers return
					// the same name, only the first one met in buffer order gets a definition.
					if (!receiverFunctionList.contains(internalFunction)) {
						receiverFunctionList.add(internalFunction);
						rteReceiver.printUsing(this);
					}
				}
			}
		}
	}

	public void print(RteReceiver rteReceiver) {
		generateReceiveFunction(rteReceiver);
	}

	private void generateReceiveFunction(RteReceiver rteReceiver) {
		rtePrinter.println("/*");
		rtePrinter.println(" * Rte_Receive function");
		rtePrinter.println(" */");
		rtePrinter.println("FUNC(Std_ReturnType, RTE_CODE) ", rteReceiver.getInternalFunction(), "(", rteReceiver.getReceiverCallApiArguments(), ")");
		rtePrinter.println("{");
		rtePrinter.println("\tStd_ReturnType retval = RTE_E_OK;\n");

		rtePrinter.println("\t", rteReceiver.getHookPrefix(), "_Start(address);\n");

		/*
		 * Runnable Trigger RTE Nominal Management
		 */
		rtePrinter.println("\t// Read data from S/R queue");
		rtePrinter.println("\tretval = Rteg_ReadFromQueue(&", rteReceiver.getReceiverQueueDescription(), ", (uint8*)address);\n");

		/*
		 * DataReceivedEvent Management
		 */
		if ((rteReceiver.getDataReceivedEvent() != null) && (rteReceiver.getWaitPointForDataReceived() != null)) {
			// The blocking retry is generated only when the receiver has both a DataReceivedEvent
			// and a wait point: on RTE_E_NO_DATA the task waits for and clears the OS event, then
			// reads once more, and that second result becomes retval.
			rtePrinter.println("\tif (retval == RTE_E_NO_DATA)");
			rtePrinter.println("\t{");
			rtePrinter.println("\t\tWaitEvent(", rteReceiver.getOsEventForWaitPoint().getContainer().getShortName(), ");");
			rtePrinter.println("\t\tClearEvent(", rteReceiver.getOsEventForWaitPoint().getContainer().getShortName(), ");");
			rtePrinter.println("\t\tretval = Rteg_ReadFromQueue(&", rteReceiver.getReceiverQueueDescription(), ", (uint8*)address);");
			rtePrinter.println("\t}");
		}

		rtePrinter.println("");

		/*
		 * DataSendCompletedEvent Management
		 */
		boolean first = true;
		// Each sender on the same buffer is checked in turn. A sender with a
		// DataSendCompletedEvent but no wait point gets its completion task activated, and one
		// with both gets SetEvent on that task. A sender without the event emits nothing. The
		// heading comment is printed once, before the first such line.
		for (RteSender rteSender : rteReceiver.getRteBuffer().getRteSenderList()) {
			if ((rteSender.getDataSendCompletedEvent() != null) && (rteSender.getWaitPointForDataSendCompleted() == null)) {
				if (first) {
					first = false;
					rtePrinter.println("\t// DataSendCompletedEvent Management");
				}
				String osTaskName = rteSender.getDataSendCompletedTask().getOsTask().getContainer().getShortName();
				rtePrinter.println("\tActivateTask(", osTaskName, ");");
				rtePrinter.println("");
			} else if ((rteSender.getDataSendCompletedEvent() != null) && (rteSender.getWaitPointForDataSendCompleted() != null)) {
				if (first) {
					first = false;
					rtePrinter.println("\t// DataSendCompletedEvent Management");
				}
				String osTaskName = rteSender.getDataSendCompletedTask().getOsTask().getContainer().getShortName();
				String osEventName = rteSender.getOsEventForWaitPoint().getContainer().getShortName();
				rtePrinter.println("\tSetEvent(", osTaskName, ", ", osEventName, ");");
			}
		}
		rtePrinter.println("\t", rteReceiver.getHookPrefix(), "_Return(address);\n");

		// In simulation mode the generated code replaces retval with getReturnCode(identifier)
		// just before returning, discarding the queue result. RteCPrinter declares that extern
		// before any function definition.
		if (RtegConfiguration.isSimulationMode()) {
			rtePrinter.println("\t// ASim override the return code");
			rtePrinter.println("\tretval = getReturnCode(" + rteReceiver.getReturnCodeIdentifier() + "); ");
		}
		rtePrinter.println("\treturn retval;");
		rtePrinter.println("}");
	}

}
