/*
 * Writes the #define macros that map each RTE API name used by the given component type onto what
 * implements it: either a call to an internal function or, for implicit access, an expression on
 * the component data structure. print(Rte) walks the model in the same order as the declaration
 * printer: calibration parameters, client calls per operation, all senders, then all receivers.
 * Each element calls back into its overload. Client calls, requesters, senders and receivers are
 * kept only when their transformer reports they reference componentType, and apiList lets each API
 * name be defined once.
 */
package com.calveria.ab.rtegen21.generator.printer.rteAtomicComponentH;

import autosar21.swcomponent.components.ComponentType;

import com.calveria.ab.rtegen21.generator.printer.RtePrinter;
import com.calveria.ab.rtegen21.util.RtegConfiguration;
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

public class ApiMapping extends RtePrinter
{
	private RteAtomicComponentHPrinter rtePrinter;
	private ComponentType componentType;
	/**
	 * Names already defined by this instance; never cleared. It is separate from the declaration
	 * printer's list, so each printer dedupes on its own.
	 */
	List<String> apiList = new ArrayList<String>();

	public ApiMapping(RteAtomicComponentHPrinter rtePrinter, ComponentType componentType) 
	{
		this.rtePrinter = rtePrinter;
		this.componentType = componentType;
	}

	@Override
	public void print(Rte rte)
	{
		for( RteCalibrationParameter rteCalibrationParameter : rte.getRteCalibrationParameterList() )
		{
			rteCalibrationParameter.printUsing(this);
		}	
		
		for( RteOperation rteOperation : rte.getRteOperationList() )
		{	
			for( RteAsyncClientCall rteAsyncClientCall : rteOperation.getRteAsyncClientCallList() )
			{
				rteAsyncClientCall.printUsing(this);
			}
			for( RteSyncClientCall rteSyncClientCall : rteOperation.getRteSyncClientCallList() )
			{
				rteSyncClientCall.printUsing(this);
			}
		}

		for( RteBuffer rteBuffer : rte.getRteBufferList() )
		{
			for( RteSender rteSender : rteBuffer.getRteSenderList() )
			{
				rteSender.printUsing(this);
			}
		}
		for( RteBuffer rteBuffer : rte.getRteBufferList() )
		{
			for( RteReceiver rteReceiver : rteBuffer.getRteReceiverList() )
			{
				rteReceiver.printUsing(this);
			}
		}

	}

	@Override
	public void print(RteAsyncClientCall rteAsyncClientCall)
	{	
		if(rteAsyncClientCall.getTransformer().isReferencingComponentType(rteAsyncClientCall, componentType))
		{
			if (apiList.contains(rteAsyncClientCall.getRteApiFunction()))
				return;
			apiList.add(rteAsyncClientCall.getRteApiFunction());

			RteOperation rteOperation = rteAsyncClientCall.getRteOperation();

			// Forwards the same argument list unchanged. With async arguments "a, b" this gives
			// #define <api>(a, b) (<internal>(a, b)). The second macro does the same for the
			// result function, using the result arguments.
			rtePrinter.println("#define ", rteAsyncClientCall.getRteApiFunction(), "(", rteOperation.getAsyncCallArguments(), ") (", rteAsyncClientCall.getInternalFunction(), "(", rteOperation.getAsyncCallArguments(), "))");
			rtePrinter.println("#define ", rteAsyncClientCall.getRteApiResultFunction(), "(", rteOperation.getResultArguments(), ") (", rteAsyncClientCall.getInternalResultFunction(), "(", rteOperation.getResultArguments(), "))");
		}
	}

	@Override
	public void print(RteSyncClientCall rteSyncClientCall)
	{
		if(rteSyncClientCall.getTransformer().isReferencingComponentType(rteSyncClientCall, componentType))
		{
			if (apiList.contains(rteSyncClientCall.getRteApiFunction()))
				return;
			apiList.add(rteSyncClientCall.getRteApiFunction());

			RteOperation rteOperation = rteSyncClientCall.getRteOperation();

			// Uses the same forwarding form with the synchronous argument list, and emits only one
			// macro because there is no result function.
			rtePrinter.println("#define ", rteSyncClientCall.getRteApiFunction(), "(", rteOperation.getSyncCallArguments(), ") (", rteSyncClientCall.getInternalFunction(), "(", rteOperation.getSyncCallArguments(), "))");
		}	
	}

	@Override
	public void print(RteCalibrationParameter rteCalibrationParameter)
	{
		// Unreferenced parameters are reached through their requesters, which get macros only if
		// the requester references this component.
		if(!rteCalibrationParameter.getTransformer().isReferencingComponentType(rteCalibrationParameter, componentType))
			for( RteParameterRequester rteParameterRequester : rteCalibrationParameter.getRteParameterRequesterList() )
		{
			rteParameterRequester.printUsing(this);
		}
		else
		{
			if (apiList.contains(rteCalibrationParameter.getRteApiFunction()))
				return;
			apiList.add(rteCalibrationParameter.getRteApiFunction());
				
			if(KindEnum.LocalShared==rteCalibrationParameter.getKind())
			{
				// The instance argument is accepted but dropped, so every instance reads the one
				// shared calprm definition.
				rtePrinter.println("#define ", rteCalibrationParameter.getRteApiFunction(), "(instance) ", rteCalibrationParameter.getCalprmDefinition());
			}
			else if(KindEnum.LocalPerInstance==rteCalibrationParameter.getKind()){
				rteCalibrationParameter.getTransformer().log.warningln("Rte Generator does not yet support PerInstanceCalibration for the CalprmElementPrototype \"" + rteCalibrationParameter.getCalprmElementPrototype().getShortName() + "\"");
			}
			else{
				rteCalibrationParameter.getTransformer().log.errorln("Internal Error - RteCalibrationParameter does not have the good \"kind\" property");
			}
		}
	}

	@Override
	public void print(RteParameterRequester rteParameterRequester)
	{
		if(rteParameterRequester.getTransformer().isReferencingComponentType(rteParameterRequester, componentType))
		{
			if (apiList.contains(rteParameterRequester.getRteApiFunction()))
				return;
			apiList.add(rteParameterRequester.getRteApiFunction());

			// Unlike the shared case, the instance argument is passed through to the internal
			// function.
			rtePrinter.println("#define ", rteParameterRequester.getRteApiFunction(), "(instance) ", rteParameterRequester.getInternalFunction(), "(instance)");

		} 
	}

	@Override
	public void print( RteSender rteSender )
	{	
		if(rteSender.getTransformer().isReferencingComponentType(rteSender, componentType))
		{
			if (apiList.contains(rteSender.getRteApiFunction()))
				return;
			apiList.add(rteSender.getRteApiFunction());
	
			// Implicit is tested first, so a sender reporting both implicit and explicit gets only
			// the implicit macro. If it reports neither, an error is logged, but invalidate and
			// feedback handling still follow.
			if ( rteSender.isImplicit()) {
				// The trailing backslash continues the macro onto the next printed line, so the
				// write macro's body is the sender's macro content.
				rtePrinter.println("#define ", rteSender.getRteApiFunction(), "(data) \\");
				rtePrinter.println(rteSender.getIWriteMacroContent());
				// Also defines a no-argument macro giving the address of the value field of the
				// sender's local copy inside the instance's component data structure, in the form
				// (&<cds>-><copy>->value).
				rtePrinter.println("#define ", rteSender.getRteIWriteRefApiFunction(),"() (&",
						rteSender.getInstanceCDS(),"->",
						rteSender.getCDSDataNameForLocalCopy(),"->value)");
			}
			else if ( rteSender.isExplicit() )
			{
				rtePrinter.println("#define " +rteSender.getRteApiFunction() , "(data) (" , rteSender.getInternalFunction(), "(data))");
				
				// In simulation mode a second macro name forwards to the same internal function,
				// so scenario code can write the port through it.
				if(RtegConfiguration.isSimulationMode()){
					rtePrinter.println("// ASim: Macro used to write a data from \"C\" scenarios to an output port");
					rtePrinter.println("#define ", rteSender.getASimWriteMacro(), "(data) (", rteSender.getInternalFunction(), "(data))");
				}
			} else {
				rteSender.getTransformer().log.errorln("Internal error: API function name can not be idenitifed.");
			}
	
			if (rteSender.canInvalidate() ) {
				if( rteSender.isExplicit()) {
					rtePrinter.println("#define ", rteSender.getRteInvalidateApiFunction(), "() ", rteSender.getInternalInvalidateFunction(), "()");
				}
				
				else if (rteSender.isImplicit() ) {
					String invalidValue = rteSender.getInvalidValue();
					// The implicit invalidate macro spans three printed lines joined by
					// backslashes. It stores the invalid value into the local copy, and its last
					// statement sets that copy's status to RTE_E_INVALID.
					rtePrinter.println("#define ", rteSender.getRteInvalidateApiFunction(), "() \\");
					
					if(invalidValue.isEmpty()){
			
					}
	
					rtePrinter.println("\t", rteSender.getInstanceCDS(),"->",rteSender.getCDSDataNameForLocalCopy(), "->value = ", invalidValue, ";\\");
					rtePrinter.println("\t(", rteSender.getInstanceCDS(),"->",rteSender.getCDSDataNameForLocalCopy(), "->status = RTE_E_INVALID)");
				} else {
					rteSender.getTransformer().log.errorln("Internal error: API function name can not be idenitifed.");
				}
			}
			// Feedback macros are emitted for any sender that needs one, explicit or implicit.
			if (rteSender.needFeedback()) {
				rtePrinter.println("#define ", rteSender.getRteFeedbackApiFunction(), "() ",rteSender.getInternalFeedbackFunction(), "()");
			}
		}

	}

	@Override
	public void print(RteReceiver rteReceiver) 
	{
		if(rteReceiver.getTransformer().isReferencingComponentType(rteReceiver, componentType))
		{
			if (apiList.contains(rteReceiver.getRteApiFunction()))
				return;
			apiList.add(rteReceiver.getRteApiFunction());
	
			// Implicit receivers take no argument and expand to the receiver's read macro content;
			// explicit ones forward the caller's address to the internal function.
			if (rteReceiver.isImplicit()) {
				rtePrinter.println("#define ", rteReceiver.getRteApiFunction(), "() ",rteReceiver.getIReadMacroContent());
			}
			else if (rteReceiver.isExplicit()) {
				rtePrinter.println("#define "+rteReceiver.getRteApiFunction(), "(address) (", rteReceiver.getInternalFunction(), "(address))");
			} else {
				rteReceiver.getTransformer().log.errorln("Internal error: API function name can not be idenitifed.");
			}
			// A status macro exists only for implicit receivers that have a status. It reads the
			// status field of the local copy, through the same cds-to-copy path the sender's
			// write-ref macro uses.
			if ( rteReceiver.isImplicit() && rteReceiver.hasStatus()) {
				rtePrinter.println("#define ", rteReceiver.getRteIStatusApiFunction(), "() (",
						rteReceiver.getInstanceCDS(),"->",
						rteReceiver.getCDSDataNameForLocalCopy(),"->status)");
			}
		}
	}


}
