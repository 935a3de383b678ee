package com.calveria.ab.rtegen21.generator.printer.rteC;

import com.calveria.ab.rtegen21.generator.printer.RtePrinter;
import com.calveria.ab.rtegen21.util.RtegConfiguration;
import com.calveria.ab.rtegen21.util.rteModel.Rte;
import com.calveria.ab.rtegen21.util.rteModel.RteBuffer;
import com.calveria.ab.rtegen21.util.rteModel.RteReceiver;
import com.calveria.ab.rtegen21.util.rteModel.RteSenderPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * define Rte Unqueued Implicit Receiver API function
 */
public class UnqueuedImpReceiverFuncDef extends RtePrinter {

	RteCPrinter rtePrinter;

	/**
	 * Names of internal functions already printed. The list lives as long as this printer, so a
	 * second print(Rte) call on the same instance prints no definitions for names it has already
	 * seen.
	 */
	List<String> receivererFunctionList = new ArrayList<String>();

	/**
	 * constructor
	 * 
	 * @param rtePrinter
	 */
	public UnqueuedImpReceiverFuncDef(RteCPrinter rtePrinter) {
		this.rtePrinter = rtePrinter;
	}

	@Override
	public void print(Rte rte) {
		// The section header is printed once, before the first unqueued implicit receiver, and not
		// at all when the model has none.
		boolean first = true;
		for (RteBuffer rteBuffer : rte.getRteBufferList()) {
			for (RteReceiver rteReceiver : rteBuffer.getRteReceiverList()) {
				if (rteReceiver.isUnqueued() && rteReceiver.isImplicit()) {
					if (first) {
						first = false;
						rtePrinter
								.println("\n",
										"/* Unqueued Implicit Receiver API function definitions -------------------------*/");
					}
					// In case different receivers use same S/R API, only the
					// first receiver will generate S/R API definition code.
					String internalFunction = rteReceiver.getInternalFunction();
					if (!receivererFunctionList.contains(internalFunction)) {
						receivererFunctionList.add(internalFunction);
						rteReceiver.printUsing(this);
					}
				}
			}
		}
	}

	@Override
	public void print(RteReceiver rteReceiver) {
		generateIReadCopyFunction(rteReceiver);
	}

	private void generateIReadCopyFunction(RteReceiver rteReceiver) {
		rtePrinter.println("/*");
		rtePrinter.println(" * Rte_IRead_from_buffer function");
		rtePrinter
				.println(" * This function is a local Rte function used to copy the general S/R buffer to local buffer");
		rtePrinter.println(" */");

		rtePrinter.println("FUNC(void, RTE_CODE) ", rteReceiver
				.getInternalFunctionIReadCopy(), "(CONST(Rte_CDS_", rteReceiver
				.getComponentTypeName(), ", RTE_CONST) instance)");
		rtePrinter.println("{");
		// The start hook runs before any Com reception or buffer copy, and it always gets the
		// address of the local copy's value field.
		if (RtegConfiguration.isSimulationMode()) {
			/*
			 * here it won't be called for explicit receiver, that why we don't
			 * consider communication error
			 */
			rtePrinter.println("\t", rteReceiver.getHookPrefix() + "_Start(",
					"&", "instance." + rteReceiver.getCDSDataNameForLocalCopy()
							+ "->value" + ");" + "\n");
		}

		List<RteSenderPoint> rteSenderPointList = rteReceiver.getRteBuffer()
				.getRteSenderPointList();
		// Emitted only when the buffer has sender points. comRetVal starts at E_OK and is scoped
		// to this block. The status below is set once, after every sender point has been printed.
		if (!rteSenderPointList.isEmpty()) {
			rtePrinter
					.println("\t// Receive data from Com for external senders");
			rtePrinter.println("\t{");
			rtePrinter.println("\t\tuint8 comRetVal = E_OK;");
			for (RteSenderPoint rteSenderPoint : rteSenderPointList) {
				rtePrinter.println(rteSenderPoint
						.getDataReceiveFromCom(rteReceiver.getReceiverMacro()));
			}
			// Handles external sender communication status to status datatype
			// in general S/R buffer variable if has status.
			if (rteReceiver.hasStatus()) {
				rtePrinter.println("\t\tif(comRetVal == E_OK)");
				rtePrinter.println("\t\t{");
				rtePrinter.println("\t\t\t", rteReceiver.getReceiverMacro(),
						".status = RTE_E_OK;");
				rtePrinter.println("\t\t}");
				rtePrinter.println("\t\telse");
				rtePrinter.println("\t\t{");
				rtePrinter.println("\t\t\t", rteReceiver.getReceiverMacro(),
						".status = RTE_E_COMMS_ERROR;");
				rtePrinter.println("\t\t}");
			}
			rtePrinter.println("\t}");
			rtePrinter.println("");
		}
		
		// With status, the buffer copy is skipped while the buffer status is RTE_E_COMMS_ERROR, so
		// the local value keeps its previous content. The brace opened here is closed in the
		// hasStatus branch below, so both guards must stay the same.
		if(rteReceiver.hasStatus()){
			rtePrinter.println("\tif(", rteReceiver.getReceiverMacro(), ".status != RTE_E_COMMS_ERROR)");
			rtePrinter.println("\t{");			
		}
		
		rtePrinter.println("\t// Read data from S/R buffer");
		rtePrinter.println(rteReceiver.getDataCopyFromSRBuffer(
		// record data can be read directly from S/R buffer to avoid
		// copy
		(rteReceiver.getRteBuffer().isRecordData() ? "&" : "")
		// Data read from S/R buffer is always copied to data field in
		// local CDS instance
				+ "instance." + rteReceiver.getCDSDataNameForLocalCopy()
				+ "->value"));
		// Handles external sender communication status to status datatype in
		// local CDS variable if has status.
		if (rteReceiver.hasStatus()) {
			// The status is copied outside the guarded block, so the local copy reports the error
			// even when its value was not refreshed.
			rtePrinter.println("\t}");
			rtePrinter.println("\tinstance.", rteReceiver
					.getCDSDataNameForLocalCopy(), "->status = ", rteReceiver
					.getReceiverMacro(), ".status;");
		}
		if (RtegConfiguration.isSimulationMode()) {
			/*
			 * here it won't be called for explicit receiver, that why we don't
			 * consider communication error
			 */
			rtePrinter.println("\n\t", rteReceiver.getHookPrefix() + "_Return(",
					"&", "instance." + rteReceiver.getCDSDataNameForLocalCopy()
							+ "->value" + ");");
		}
		rtePrinter.println("}");
	}
}
