/*
 * Emits the data definitions for synchronous client/server calls: one static descriptor variable
 * per synchronous client call, printed after a section banner. The descriptor's type comes from
 * the operation and its name from the call, the same name the queued Rte_Call functions point
 * params at.
 */
package com.calveria.ab.rtegen21.generator.printer.rteC;

import com.calveria.ab.rtegen21.generator.printer.RtePrinter;
import com.calveria.ab.rtegen21.util.rteModel.Rte;
import com.calveria.ab.rtegen21.util.rteModel.RteOperation;
import com.calveria.ab.rtegen21.util.rteModel.RteSyncClientCall;

public class SyncSCPDataDef extends RtePrinter {

	RteCPrinter rtePrinter;

	public SyncSCPDataDef(RteCPrinter rtePrinter) {
		this.rtePrinter = rtePrinter;
	}


	@Override
	public void print(Rte rte) {

		// Prints the banner only before the first call found, so a model without synchronous calls
		// gets no section.
		boolean first = true;
		for (RteOperation rteOperation : rte.getRteOperationList()) {
			for (RteSyncClientCall rteSyncClientCall : rteOperation
					.getRteSyncClientCallList()) {
				if (first) {
					first = false;
					rtePrinter
							.println(
									"\n",
									"/* Synchronous server call point data definition =============================*/");
				}
				rteSyncClientCall.printUsing(this);

			}
		}
	}

	@Override
	public void print(RteSyncClientCall rteSyncClientCall) {

		// The type is shared by all calls of one operation, while each call supplies its own
		// instance name.
		rtePrinter.println("_STATIC_ VAR(", 
				rteSyncClientCall.getRteOperation().getOperationDescType(),
				", RTE_VAR) ",
				rteSyncClientCall.getOperationDescInst(),
				";");
	}
}
