/*
 * Emits the contract-phase extern declarations of the RTE API for one component type into the
 * header being built by the root printer. print(Rte) walks calibration parameters, client calls of
 * each operation, and buffer senders and receivers in fixed groups. Each element's
 * printUsing(this) dispatches back to the matching print overload here. Each overload checks that
 * the element references componentType, skips API names already in apiList, and writes
 * declarations through rtePrinter. Because apiList lives as long as the instance, a name declared
 * once is never declared again by the same instance.
 */
package com.calveria.ab.rtegen21.generator.printer.rteAtomicComponentH;

import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.datatype.datatypes.Datatype;

import com.calveria.ab.rtegen21.generator.printer.RtePrinter;
import com.calveria.ab.rtegen21.util.rteModel.KindEnum;
import com.calveria.ab.rtegen21.util.rteModel.Rte;
import com.calveria.ab.rtegen21.util.rteModel.RteAsyncClientCall;
import com.calveria.ab.rtegen21.util.rteModel.RteBuffer;
import com.calveria.ab.rtegen21.util.rteModel.RteCalibrationParameter;
import com.calveria.ab.rtegen21.util.rteModel.RteOperation;
import com.calveria.ab.rtegen21.util.rteModel.RteParameterRequester;
import com.calveria.ab.rtegen21.util.rteModel.RteReceiver;
import com.calveria.ab.rtegen21.util.rteModel.RteSender;
import com.calveria.ab.rtegen21.util.rteModel.RteSyncClientCall;

import java.util.ArrayList;
import java.util.List;

/**
 * Printer used by RteAtomicComponentHPrinter.generate, which creates a fresh instance per call, so
 * duplicate suppression is scoped to one generated header.
 */
public class ContractPhaseAPI extends RtePrinter {
	// the root printer which handle the print
	private RteAtomicComponentHPrinter rtePrinter;
	private ComponentType componentType;
	/**
	 * API function names already declared; contains is a linear scan, and entries are never
	 * removed.
	 */
	List<String> apiList = new ArrayList<String>();

	public ContractPhaseAPI(RteAtomicComponentHPrinter rtePrinter, ComponentType componentType) {
		this.rtePrinter = rtePrinter;
		this.componentType = componentType;
	}

	@Override
	public void print(Rte rte) {
		// Each group prints its heading once, before the first element that passes the group's
		// filter; the component-reference check happens later inside the element's print, so a
		// heading can precede a group with no declarations.
		boolean first = true;
		for (RteCalibrationParameter rteCalibrationParameter : rte.getRteCalibrationParameterList()) {
			if (first) {
				rtePrinter.println("\n", "/* Calprm Reader API function definitions -----------------------*/");
				first = false;
			}
			// Dispatches to print(RteCalibrationParameter), which may in turn print that
			// parameter's requesters.
			rteCalibrationParameter.printUsing(this);
		}
		first = true;
		for (RteOperation rteOperation : rte.getRteOperationList()) {
			for (RteAsyncClientCall rteAsyncClientCall : rteOperation.getRteAsyncClientCallList()) {
				if (first) {
					rtePrinter.println("\n", "/* Asynchronous Client/Server API function definitions -----------------------*/");
					first = false;
				}
				rteAsyncClientCall.printUsing(this);
			}
		}
		first = true;
		for (RteOperation rteOperation : rte.getRteOperationList()) {
			for (RteSyncClientCall rteSyncClientCall : rteOperation.getRteSyncClientCallList()) {
				if (first) {
					rtePrinter.println("\n", "/* Synchronous Client/Server API function definitions ------------------------*/");
					first = false;
				}
				rteSyncClientCall.printUsing(this);
			}
		}
		first = true;
		for (RteBuffer rteBuffer : rte.getRteBufferList()) {
			for (RteSender rteSender : rteBuffer.getRteSenderList()) {
				// Sender groups are filtered by the queued and explicit/implicit flags, and the
				// same buffer list is walked once per group so that each group's declarations stay
				// contiguous under its heading.
				if (rteSender.isUnqueued() && rteSender.isExplicit()) {
					if (first) {
						first = false;
						rtePrinter.println("\n", "/* Unqueued Explicit Sender API function definitions -------------------------*/");
					}
					rteSender.printUsing(this);
				}
			}
		}
		first = true;
		for (RteBuffer rteBuffer : rte.getRteBufferList()) {
			for (RteSender rteSender : rteBuffer.getRteSenderList()) {
				if (rteSender.isUnqueued() && rteSender.isImplicit()) {
					if (first) {
						first = false;
						rtePrinter.println("\n", "/* Unqueued Implicit Sender API function definitions -------------------------*/");
					}
					rteSender.printUsing(this);
				}
			}
		}
		first = true;
		for (RteBuffer rteBuffer : rte.getRteBufferList()) {
			for (RteSender rteSender : rteBuffer.getRteSenderList()) {
				if (rteSender.isQueued() && rteSender.isExplicit()) {
					if (first) {
						first = false;
						rtePrinter.println("\n", "/* Queued Sender API function definitions ------------------------------------*/");
					}
					rteSender.printUsing(this);
				}
			}
		}
		first = true;
		for (RteBuffer rteBuffer : rte.getRteBufferList()) {
			for (RteReceiver rteReceiver : rteBuffer.getRteReceiverList()) {
				if (rteReceiver.isUnqueued() && rteReceiver.isExplicit()) {
					if (first) {
						first = false;
						rtePrinter.println("\n", "/* Unqueued Explicit Receiver API function definitions -----------------------*/");
					}
					rteReceiver.printUsing(this);
				}
			}
		}
		first = true;
		for (RteBuffer rteBuffer : rte.getRteBufferList()) {
			for (RteReceiver rteReceiver : rteBuffer.getRteReceiverList()) {
				if (rteReceiver.isUnqueued() && rteReceiver.isImplicit()) {
					if (first) {
						first = false;
						rtePrinter.println("\n", "/* Unqueued Implicit Receiver API function definitions -----------------------*/");
					}
					rteReceiver.printUsing(this);
				}
			}
		}
		first = true;
		for (RteBuffer rteBuffer : rte.getRteBufferList()) {
			for (RteReceiver rteReceiver : rteBuffer.getRteReceiverList()) {
				if (rteReceiver.isQueued() && rteReceiver.isExplicit()) {
					if (first) {
						first = false;
						rtePrinter.println("\n", "/* Queued Receiver API function definitions ----------------------------------*/");
					}
					rteReceiver.printUsing(this);
				}
			}
		}
	}

	@Override
	public void print(RteAsyncClientCall rteAsyncClientCall) {
		// Only the API function name is recorded in apiList, so the paired result function is
		// suppressed together with it on a repeat.
		if (rteAsyncClientCall.getTransformer().isReferencingComponentType(
				rteAsyncClientCall, componentType)) {
			if (apiList.contains(rteAsyncClientCall.getRteApiFunction())){
				return;
			}
			apiList.add(rteAsyncClientCall.getRteApiFunction());
			// The instance handle is prepended with a trailing comma because further arguments
			// follow; for example, a single-instance call yields "extern FUNC(Std_ReturnType,
			// RTE_CODE) <api>(<args>);".
			String inst = rteAsyncClientCall.getSupportMultipleInstance() ? "VAR(Rte_Instance, AUTOMATIC) instance, "
					: "";
			RteOperation rteOperation = rteAsyncClientCall.getRteOperation();
			rtePrinter.println("extern FUNC(Std_ReturnType, RTE_CODE) ",
					rteAsyncClientCall.getRteApiFunction(), "(", inst,
					rteOperation.getAsyncCallApiArguments(), ");");
			rtePrinter.println("extern FUNC(Std_ReturnType, RTE_CODE) ",
			rteAsyncClientCall.getRteApiResultFunction(), "(", inst,
			rteOperation.getResultApiArguments(), ");");
		}
	}

	@Override
	public void print(RteSyncClientCall rteSyncClientCall) {
		if (rteSyncClientCall.getTransformer().isReferencingComponentType(
				rteSyncClientCall, componentType)) {
			if (apiList.contains(rteSyncClientCall.getRteApiFunction())){
				return;
			}
			apiList.add(rteSyncClientCall.getRteApiFunction());
			String inst = rteSyncClientCall.getSupportMultipleInstance() ? "VAR(Rte_Instance, AUTOMATIC) instance, "
					: "";
			RteOperation rteOperation = rteSyncClientCall.getRteOperation();
			rtePrinter.println("extern FUNC(Std_ReturnType, RTE_CODE) ",
					rteSyncClientCall.getRteApiFunction(), "(", inst,
					rteOperation.getSyncCallApiArguments(), ");");
		}
	}

	@Override
	public void print(RteCalibrationParameter rteCalibrationParameter) {
		// A parameter that does not reference this component still lets each of its requesters
		// declare its own accessor, if the requester does.
		if (!rteCalibrationParameter.getTransformer()
				.isReferencingComponentType(rteCalibrationParameter,
						componentType)) {
			for (RteParameterRequester rteParameterRequester : rteCalibrationParameter
					.getRteParameterRequesterList()) {
				rteParameterRequester.printUsing(this);
			}
			return;
		}
		if (apiList.contains(rteCalibrationParameter.getRteApiFunction())){
			return;
		}
		// The name is recorded before the kind is checked, so a per-instance or unknown kind is
		// logged only once, and its name then blocks later declarations.
		apiList.add(rteCalibrationParameter.getRteApiFunction());
		if (KindEnum.LocalShared == rteCalibrationParameter.getKind()) {
			// The accessor takes no data arguments, so the fallback is "void" rather than an empty
			// string, giving "<api>(void)" for a single instance.
			String inst = rteCalibrationParameter.getSupportMultipleInstance() ? "VAR(Rte_Instance, AUTOMATIC) instance"
					: "void";
			Datatype datatype = rteCalibrationParameter
					.getCalprmElementPrototype().getType();
			rtePrinter.println("extern CONST(", datatype.getShortName(),
					", RTE_CONST) ",
					rteCalibrationParameter.getRteApiFunction(), "(", inst,
					");");
		} else if (KindEnum.LocalPerInstance == rteCalibrationParameter
				.getKind()) {
			rteCalibrationParameter
					.getTransformer()
					.log
					.warningln(
							"Rte Generator does not yet support PerInstanceCalibration for the CalprmElementPrototype \""
									+ rteCalibrationParameter
											.getCalprmElementPrototype()
											.getShortName() + "\"");
		} else {
			rteCalibrationParameter
					.getTransformer()
					.log
					.errorln(
							"Internal Error - RteCalibrationParameter does not have the good \"kind\" property");
		}

	}

	@Override
	public void print(RteParameterRequester rteParameterRequester) {
		if (rteParameterRequester.getTransformer()
				.isReferencingComponentType(rteParameterRequester,
						componentType)) {
			if (apiList.contains(rteParameterRequester.getRteApiFunction())){
				return;
			}
			apiList.add(rteParameterRequester.getRteApiFunction());
			Datatype datatype = rteParameterRequester
					.getRteCalibrationParameter().getCalprmElementPrototype()
					.getType();
			// Composite data is returned as a pointer to constant data, and other data is returned
			// by value; both take no arguments.
			if (rteParameterRequester.getRteCalibrationParameter()
					.isCompositeData()) {
				rtePrinter.println("extern P2CONST(", datatype.getShortName(),
						", RTE_CODE, RTE_CODE) ",
						rteParameterRequester.getRteApiFunction(), "(void);");
			} else {
				rtePrinter.println("extern FUNC(", datatype.getShortName(),
						", RTE_CODE) ",
						rteParameterRequester.getRteApiFunction(), "(void);");
			}
		}
	}

	@Override
	public void print(RteSender rteSender) {
		if (rteSender.getTransformer().isReferencingComponentType(rteSender,
				componentType)) {
			if (apiList.contains(rteSender.getRteApiFunction())){
				return;
			}
			apiList.add(rteSender.getRteApiFunction());
			// The write API takes the handle followed by the buffer's sender arguments, so the
			// comma-terminated form is used here.
			String inst = rteSender.getSupportMultipleInstance() ? "VAR(Rte_Instance, AUTOMATIC) instance, "
					: "";

			rtePrinter.println("extern FUNC(Std_ReturnType, RTE_CODE) "
					+ rteSender.getRteApiFunction(), "(", inst, rteSender
					.getRteBuffer().getSenderCallApiArguments(), ");");

			// The remaining sender APIs (write reference, invalidate, feedback) take no data
			// arguments, so inst is rebuilt without the comma, or as "void".
			inst = rteSender.getSupportMultipleInstance() ? "VAR(Rte_Instance, AUTOMATIC) instance"
					: "void";

			// Only implicit senders get a reference accessor that returns a pointer to the
			// buffer's data element type.
			if (rteSender.isImplicit()) {
				rtePrinter.println("extern FUNC(P2VAR(", rteSender
						.getRteBuffer().getDataElemenTypeName(),
						", RTE_APPL_DATA, AUTOMATIC), RTE_CODE) ", rteSender
						.getRteIWriteRefApiFunction(), "(", inst, ");");
			}
			if (rteSender.canInvalidate()) {
				// Invalidation returns Std_ReturnType for explicit senders and void for implicit
				// ones; a sender that is neither only logs an error.
				if (rteSender.isExplicit()) {
					rtePrinter
							.println("extern FUNC(Std_ReturnType, RTE_CODE) ",
									rteSender.getRteInvalidateApiFunction(),
									"(", inst, ");");
				} else if (rteSender.isImplicit()) {
					rtePrinter
							.println(
									"extern FUNC(void, RTE_CODE) ",
									rteSender.getRteInvalidateApiFunction(),
									"(", inst, ");");
				} else {
					rteSender
							.getTransformer()
							.log
							.errorln(
									"Internal error: Hook function name can not be idenitifed.");
				}
			}
			// The feedback declaration is independent of the implicit/explicit split and reuses
			// the argument-free inst.
			if (rteSender.needFeedback()) {
				rtePrinter.println("extern FUNC(Std_ReturnType, RTE_CODE) ",
						rteSender.getRteFeedbackApiFunction(), "(", inst, ");");
			}
		}
	}

	@Override
	public void print(RteReceiver rteReceiver) {
		if (rteReceiver.getTransformer().isReferencingComponentType(
				rteReceiver, componentType)) {
			if (apiList.contains(rteReceiver.getRteApiFunction())){
				return;
			}
			apiList.add(rteReceiver.getRteApiFunction());
			String inst = rteReceiver.getSupportMultipleInstance() ? "VAR(Rte_Instance, AUTOMATIC) instance, "
					: "";
			// The receiver supplies both the return type and the argument list, so queued and
			// unqueued reads differ here without branching in this method.
			rtePrinter.println("extern FUNC(", rteReceiver
					.getReceiverCallApiReturnType(), ", RTE_CODE) "
					+ rteReceiver.getRteApiFunction(), "(", inst, rteReceiver
					.getReceiverCallApiArguments(), ");");
			// The status API has no data arguments, so the handle is used alone, or "void" if the
			// component has a single instance.
			inst = rteReceiver.getSupportMultipleInstance() ? "VAR(Rte_Instance, AUTOMATIC) instance"
					: "void";

			// The status query is declared only for implicit receivers that report status.
			if (rteReceiver.isImplicit() && rteReceiver.hasStatus()) {
				rtePrinter.println("extern FUNC(Std_ReturnType, RTE_CODE) ",
						rteReceiver.getRteIStatusApiFunction(), "(", inst,
						");");
			}
		}
	}
}
