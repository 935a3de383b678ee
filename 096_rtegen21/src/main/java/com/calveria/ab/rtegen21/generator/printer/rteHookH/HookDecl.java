/*
 * Emits one header declaration, or empty macro, for each distinct Rte API trace hook in the model.
 * print(Rte) visits calibration parameter requesters, asynchronous and synchronous client calls
 * and senders first, then receivers; each element calls back the matching print overload. apiList
 * is shared by all overloads and records every hook prefix already emitted, so a prefix reached
 * from several APIs yields its _Start/_Return pair once, with the argument list of the first
 * element visited. Each declaration is written by the owning header printer's
 * rteHookDefinitionTemplate.
 */
package com.calveria.ab.rtegen21.generator.printer.rteHookH;

import com.calveria.ab.rtegen21.generator.printer.RtePrinter;
import com.calveria.ab.rtegen21.generator.transformer.Transformer;
import com.calveria.ab.rtegen21.util.RtegConfiguration;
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
 * Prints the hook declarations of the Rte API calls.
 */
public class HookDecl extends RtePrinter {
	
	/**
	 * Receives every hook declaration; its template turns each name into an extern or a no-op
	 * macro.
	 */
	private RteHookHPrinter rtePrinter;

	/**
	 * this list is introduced for correct and efficient hooks definition 
	 * since a hook can appear in many api in both senders and receivers
	 */
	List<String> apiList = new ArrayList<String>();
	
	public HookDecl(RteHookHPrinter rtePrinter) {
		this.rtePrinter = rtePrinter;
	}
	
	/**
	 * Visiting order fixes both the order of declarations in the header and which element's
	 * arguments are used when a prefix repeats.
	 */
	@Override
	public void print(Rte rte) {
		/** first print all calling api hooks */
		// for cp
		for (RteCalibrationParameter cp : rte.getRteCalibrationParameterList()) {
			for (RteParameterRequester pr : cp
					.getRteParameterRequesterList()) {
				// Double dispatch into print(RteParameterRequester).
				pr.printUsing(this);
			}
		}
		// for operation
		for (RteOperation rteOperation : rte.getRteOperationList()) {
			// for asynchronous operation
			for (RteAsyncClientCall rteAsyncClientCall : rteOperation.getRteAsyncClientCallList()) {
				rteAsyncClientCall.printUsing(this);
			}
			// for synchronous operation
			for (RteSyncClientCall rteSyncClientCall : rteOperation.getRteSyncClientCallList()) {
				rteSyncClientCall.printUsing(this);
			}
		}
		// for sender
		for (RteBuffer rteBuffer : rte.getRteBufferList()) {
			for (RteSender rteSender : rteBuffer.getRteSenderList()) {
				rteSender.printUsing(this);
			}
		}
		/** then print all receiving api hooks */
		// for receiver
		for (RteBuffer rteBuffer : rte.getRteBufferList()) {
			for (RteReceiver rteReceiver : rteBuffer.getRteReceiverList()) {
				rteReceiver.printUsing(this);
			}
		}		
	}

	@Override
	public void print(RteAsyncClientCall rteAsyncClientCall) {
		// Only the call prefix is recorded in apiList; the two result hooks are printed whenever
		// the call prefix is new, using the operation's result arguments instead of the call
		// arguments.
		if (!apiList.contains(rteAsyncClientCall.getHookPrefix())) {
			apiList.add(rteAsyncClientCall.getHookPrefix());		
			rtePrinter.rteHookDefinitionTemplate(rteAsyncClientCall.getHookPrefix()
					+ "_Start", rteAsyncClientCall.getRteOperation().getAsyncCallApiArguments(),rteAsyncClientCall.getRteOperation().getAsyncCallArguments());
			rtePrinter.rteHookDefinitionTemplate(rteAsyncClientCall.getHookPrefix()
					+ "_Return", rteAsyncClientCall.getRteOperation().getAsyncCallApiArguments(),rteAsyncClientCall.getRteOperation().getAsyncCallArguments());
			rtePrinter.rteHookDefinitionTemplate(rteAsyncClientCall.getResultHookPrefix()
					+ "_Start", rteAsyncClientCall.getRteOperation().getResultApiArguments(),rteAsyncClientCall.getRteOperation().getResultArguments());
			rtePrinter.rteHookDefinitionTemplate(rteAsyncClientCall.getResultHookPrefix()
					+ "_Return", rteAsyncClientCall.getRteOperation().getResultApiArguments(),rteAsyncClientCall.getRteOperation().getResultArguments());
		}
	}

	@Override
	public void print(RteSyncClientCall rteSyncClientCall) {
		// Synchronous calls get just a _Start/_Return pair with the operation's call arguments.
		if (!apiList.contains(rteSyncClientCall.getHookPrefix())) {
			apiList.add(rteSyncClientCall.getHookPrefix());
			rtePrinter.rteHookDefinitionTemplate(rteSyncClientCall.getHookPrefix()
					+ "_Start", rteSyncClientCall.getRteOperation().getSyncCallApiArguments(),rteSyncClientCall.getRteOperation().getSyncCallArguments());
			rtePrinter.rteHookDefinitionTemplate(rteSyncClientCall.getHookPrefix()
					+ "_Return", rteSyncClientCall.getRteOperation().getSyncCallApiArguments(),rteSyncClientCall.getRteOperation().getSyncCallArguments());
		}
	}

	@Override
	public void print(RteParameterRequester rteParameterRequester) {
		if (!apiList.contains(rteParameterRequester.getHookPrefix())) {
			apiList.add(rteParameterRequester.getHookPrefix());
			// These hooks take no arguments: the typed list is "void" and the macro parameter list
			// is empty, so e.g. P_Start() expands to ((void) (0)).
			rtePrinter.rteHookDefinitionTemplate(rteParameterRequester.getHookPrefix()
					+ "_Start", "void","");
			rtePrinter.rteHookDefinitionTemplate(rteParameterRequester.getHookPrefix()
					+ "_Return", "void","");
		}
	}
	
	@Override
	public void print(RteSender rteSender) {
		// Outside simulation mode implicit senders get no hooks, since their generated write-copy
		// functions call hooks only in simulation mode.
		if ((!RtegConfiguration.isSimulationMode()) && (rteSender.isImplicit())) {
			return;
		}
		// "value" is the macro parameter name; the typed argument list comes from the buffer.
		if(!apiList.contains(rteSender.getHookPrefix())){
			apiList.add(rteSender.getHookPrefix());
			rtePrinter.rteHookDefinitionTemplate(rteSender.getHookPrefix()
					+ "_Start", rteSender.getRteBuffer().getSenderCallApiArguments(),"value");
			rtePrinter.rteHookDefinitionTemplate(rteSender.getHookPrefix()
					+ "_Return", rteSender.getRteBuffer().getSenderCallApiArguments(),"value");
		}
		// The invalidate hook has its own prefix and its own entry in apiList, so it is
		// deduplicated separately from the value hooks.
		if (rteSender.canInvalidate() && !apiList.contains(rteSender.getInvalidateHookPrefix())) {
			apiList.add(rteSender.getInvalidateHookPrefix());
			rtePrinter.rteHookDefinitionTemplate(rteSender
					.getInvalidateHookPrefix()
					+ "_Start", "void","");
			rtePrinter.rteHookDefinitionTemplate(rteSender
					.getInvalidateHookPrefix()
					+ "_Return", "void","");
		}
		// Feedback hooks are argument-free like invalidate hooks.
		if (rteSender.needFeedback() && !apiList.contains(rteSender.getFeedbackHookPrefix())) {
			apiList.add(rteSender.getFeedbackHookPrefix());
			rtePrinter.rteHookDefinitionTemplate(rteSender.getFeedbackHookPrefix()
					+ "_Start", "void","");
			rtePrinter.rteHookDefinitionTemplate(rteSender.getFeedbackHookPrefix()
					+ "_Return", "void","");
		}		
	}

	@Override
	public void print(RteReceiver rteReceiver) {
		// Same rule as for senders: implicit receivers are skipped unless in simulation mode.
		if((!RtegConfiguration.isSimulationMode()) && (rteReceiver.isImplicit())){
			return;
		}
		if(!apiList.contains(rteReceiver.getHookPrefix())){
			apiList.add(rteReceiver.getHookPrefix());
			// Implicit hooks receive the local copy, so the parameter is built from the element
			// type: array or string data with direct access is passed as a plain variable,
			// everything else as a pointer, e.g. type T gives "P2VAR(T, RTE_APPL_DATA, AUTOMATIC)
			// value".
			if(rteReceiver.isImplicit()){
				String typedParams;
				if (rteReceiver.getRteBuffer().isArrayData()
						|| rteReceiver.getRteBuffer().isStringData()) {
					if(Transformer.ArrayAccessEnum.directAcess == rteReceiver.getTransformer().getArrayAccessKind()){
						typedParams = "VAR(" + rteReceiver.getRteBuffer().getDataElemenTypeName()+", AUTOMATIC)" + " value";
					}
					else {
						typedParams = "P2VAR("+ rteReceiver.getRteBuffer().getDataElemenTypeName() + ", RTE_APPL_DATA, AUTOMATIC)" + " value";
					}
				}
				else {
					typedParams = "P2VAR("+ rteReceiver.getRteBuffer().getDataElemenTypeName() + ", RTE_APPL_DATA, AUTOMATIC)" + " value";
				}
				rtePrinter.rteHookDefinitionTemplate(rteReceiver.getHookPrefix() + "_Start", 
						typedParams, "value");
				rtePrinter.rteHookDefinitionTemplate(rteReceiver.getHookPrefix() + "_Return", 
						typedParams, "value");				
			}
			else {
				// Explicit receivers reuse the argument list of their receive API.
				rtePrinter.rteHookDefinitionTemplate(rteReceiver.getHookPrefix() + "_Start", 
						rteReceiver.getReceiverCallApiArguments(), "value");
				rtePrinter.rteHookDefinitionTemplate(rteReceiver.getHookPrefix() + "_Return", 
						rteReceiver.getReceiverCallApiArguments(), "value");
			}
		}
	}

}
