/*
 * Generates the C body of each unqueued implicit sender's internal write-copy function. print(Rte)
 * walks every buffer's senders, prints a section banner before the first matching one, and hands
 * each new internal function name back through printUsing, which arrives at print(RteSender). The
 * generated function copies the component's local CDS value into the shared S/R buffer, optionally
 * copies its status, forwards the buffer value to Com for each external receiver point, and wraps
 * everything in start/return hooks in simulation mode. senderFunctionList lives as long as this
 * object, so names seen in an earlier print(Rte) call stay suppressed.
 */
package com.calveria.ab.rtegen21.generator.printer.rteC;

import com.calveria.ab.rtegen21.generator.printer.RtePrinter;
import com.calveria.ab.rtegen21.util.RtegConfiguration;
import com.calveria.ab.rtegen21.util.rteModel.Rte;
import com.calveria.ab.rtegen21.util.rteModel.RteBuffer;
import com.calveria.ab.rtegen21.util.rteModel.RteReceiverPoint;
import com.calveria.ab.rtegen21.util.rteModel.RteSender;

import java.util.ArrayList;
import java.util.List;

/**
 * define Rte Unqueued Implicit Sender API function
 */
public class UnqueuedImpSenderFuncDef extends RtePrinter {

	/**
	 * Every generated line is written through this printer.
	 */
	RteCPrinter rtePrinter;

	/**
	 * the function list generated for Unqueued Implicit Sender
	 */
	List<String> senderFunctionList = new ArrayList<String>();

	/**
	 * constructor
	 * 
	 * @param rtePrinter
	 */
	public UnqueuedImpSenderFuncDef(RteCPrinter rtePrinter) {
		this.rtePrinter = rtePrinter;
	}

	@Override
	public void print(Rte rte) {
		// If no sender is both unqueued and implicit, the banner is never printed and the section
		// stays empty.
		boolean first = true;
		for (RteBuffer rteBuffer : rte.getRteBufferList()) {
			for (RteSender rteSender : rteBuffer.getRteSenderList()) {
				if (rteSender.isUnqueued() && rteSender.isImplicit()) {
					if (first) {
						first = false;
						rtePrinter
								.println("\n",
										"/* Unqueued Implicit Sender API function definitions -------------------------*/");
					}
					// In case different Senders use same S/R API, only the
					// first sender will generate S/R API definition code.
					String internalFunction = rteSender.getInternalFunction();
					// The lookup is a linear scan by exact name; e.g. two senders sharing internal
					// function "F" produce one definition, from whichever sender is met first in
					// buffer order.
					if (!senderFunctionList.contains(internalFunction)) {
						senderFunctionList.add(internalFunction);
						// Double dispatch: the sender calls back into print(RteSender) on this
						// object.
						rteSender.printUsing(this);
					}
				}
			}
		}
	}

	@Override
	public void print(RteSender rteSender) {
		generateIWriteCopyFunction(rteSender);
	}

	/**
	 * internal function is generated only for implicit
	 * 
	 * @param rteSender
	 */
	private void generateIWriteCopyFunction(RteSender rteSender) {
		rtePrinter.println("/*");
		rtePrinter.println(" * Rte_IWrite_to_buffer function");
		rtePrinter
				.println(" * This function is a local Rte function used to copy the local buffer in the general S/R buffer");
		rtePrinter.println(" */");

		rtePrinter.println("FUNC(void, RTE_CODE) ", rteSender
				.getInternalFunctionIWriteCopy(), "(CONST(Rte_CDS_", rteSender
				.getComponentTypeName(), ", RTE_CONST) instance)");
		rtePrinter.println("{");
		// Record data is passed to the hook by address ("&"), other data by value, matching the
		// argument form used for the buffer copy below.
		if (RtegConfiguration.isSimulationMode()) {
			rtePrinter.println("\t", rteSender.getHookPrefix() + "_Start(",
					rteSender.getRteBuffer().isRecordData() ? "&" : "",
					"instance." + rteSender.getCDSDataNameForLocalCopy()
							+ "->value" + ");" + "\n");
		}
		rtePrinter
				.println("\t// Store data in S/R buffer for local and external receivers");
		// The buffer copy must come before the Com send, because the send below reads the sender
		// macro's value field, not the local CDS copy.
		rtePrinter.println(rteSender.getDataCopyToSRBuffer((
		// record data is passed by reference
		rteSender.getRteBuffer().isRecordData() ? "&" : "")
				// Data stored in S/R buffer is always taken from data field in
				// local CDS instance
				+ "instance." + rteSender.getCDSDataNameForLocalCopy()
				+ "->value"));
		rtePrinter.println("");

		// Need to update the S/R API status member based on the Internal owned
		// value status.
		if (rteSender.canInvalidate()) {
			// The status is copied before the Com block because the generated condition there
			// tests the sender macro's status.
			rtePrinter.println("\t", rteSender.getSenderMacro(),
					".status = instance." + rteSender
							.getCDSDataNameForLocalCopy(), "->status;");
			rtePrinter.println("");
		}

		// send data out via Com
		List<RteReceiverPoint> rteReceiverPointList = rteSender.getRteBuffer()
				.getRteReceiverPointList();
		if (!rteReceiverPointList.isEmpty()) {
			// With invalidation, sending happens only when the status is RTE_E_OK and the else
			// branch invalidates instead; without it, data is always sent.
			if (rteSender.canInvalidate()) {
				rtePrinter.println("\tif (", rteSender.getSenderMacro(),
						".status == RTE_E_OK)");
				rtePrinter.println("\t{");
			}
			rtePrinter
					.println("\t// Send data to Com for external receivers");
			rtePrinter.println("\t{");
			// comRetVal is declared inside its own braces, so the invalidation branch can declare
			// its own comRetVal without a clash.
			rtePrinter.println("\t\tuint8 comRetVal = E_OK;");
			for (RteReceiverPoint rteReceiverPoint : rteReceiverPointList) {
				rtePrinter.println(rteReceiverPoint
						.getDataSendToCom(rteSender.getSenderMacro() + ".value"));
			}
			rtePrinter.println("\t}");
			if (rteSender.canInvalidate()) {
				rtePrinter.println("\t}");
				rtePrinter.println("\telse");
				rtePrinter.println("\t{");
				rtePrinter
						.println("\t\t// Invalid data for external receivers");
				rtePrinter.println("\t\tuint8 comRetVal = E_OK;");
				// One invalidation snippet is emitted per external receiver point, mirroring the
				// send loop.
				for (RteReceiverPoint rteReceiverPoint : rteReceiverPointList) {
					rtePrinter.println(rteReceiverPoint
							.getDataInvalidateToCom());
				}
				rtePrinter.println("\t}");
			}
			rtePrinter.println("");
		}

		if (RtegConfiguration.isSimulationMode()) {
			// The return hook takes the same argument form as the start hook.
			rtePrinter.println("\t", rteSender.getHookPrefix() + "_Return(",	rteSender.getRteBuffer().isRecordData() ? "&" : "",	"instance." + rteSender.getCDSDataNameForLocalCopy()	+ "->value" + ");");
		}
		rtePrinter.println("}");
	}

}
