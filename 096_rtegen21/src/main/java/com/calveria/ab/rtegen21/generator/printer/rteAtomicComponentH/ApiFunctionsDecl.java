/*
 * Writes, into a component header printer, the extern declarations of the internal RTE functions
 * that the given component type uses. print(Rte) walks the model in a fixed order: calibration
 * parameters, then each operation's asynchronous and synchronous client calls, then the senders of
 * every buffer, then the receivers of every buffer. Each element calls back into its matching
 * overload. The client call, requester, sender and receiver overloads keep only elements whose
 * transformer reports they reference componentType, and they skip any element whose API function
 * name is already in apiList, so each name is declared at most once.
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

public class ApiFunctionsDecl extends RtePrinter
{
	/**
	 * Output target for every declaration line; this class only calls its println.
	 */
	private RteAtomicComponentHPrinter rtePrinter;
	private ComponentType componentType;
	/**
	 * API function names already declared by this instance. It is never cleared, so a second
	 * print(Rte) on the same object emits nothing for names seen in the first.
	 */
	List<String> apiList = new ArrayList<String>();

	public ApiFunctionsDecl(RteAtomicComponentHPrinter rtePrinter, ComponentType componentType) 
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

		// Senders of all buffers are handled before any receiver, so every sender declaration
		// precedes the receiver declarations in the output.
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
			// The check runs before anything is printed, so two client calls sharing one API name
			// yield a single pair of declarations.
			if (apiList.contains(rteAsyncClientCall.getRteApiFunction()))
				return;
			apiList.add(rteAsyncClientCall.getRteApiFunction());

			RteOperation rteOperation = rteAsyncClientCall.getRteOperation();

			// Declares both halves of the asynchronous call: the call itself with the operation's
			// async argument list, then the result-fetch function with its result argument list,
			// each in the form extern FUNC(Std_ReturnType, RTE_CODE) <internal>(<args>);.
			rtePrinter.println("extern FUNC(Std_ReturnType, RTE_CODE) ", rteAsyncClientCall.getInternalFunction(), "(", rteOperation.getAsyncCallApiArguments(), ");");
			rtePrinter.println("extern FUNC(Std_ReturnType, RTE_CODE) ", rteAsyncClientCall.getInternalResultFunction(), "(", rteOperation.getResultApiArguments(), ");");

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

			rtePrinter.println("extern FUNC(Std_ReturnType, RTE_CODE) ", rteSyncClientCall.getInternalFunction(), "(", rteOperation.getSyncCallApiArguments(), ");");
	
		}	
	}

	@Override
	public void print(RteCalibrationParameter rteCalibrationParameter) 
	{
		// Parameters this component does not reference are not declared themselves. Instead each
		// of their requesters is dispatched, and the requester overload applies its own component
		// filter.
		if(!rteCalibrationParameter.getTransformer().isReferencingComponentType(rteCalibrationParameter, componentType))
			for( RteParameterRequester rteParameterRequester : rteCalibrationParameter.getRteParameterRequesterList() )
		{
			rteParameterRequester.printUsing(this);
		}
		else
		{		
			// The name is recorded before the kind is checked, so a per-instance or wrongly kinded
			// parameter is logged only once and never retried.
			if (apiList.contains(rteCalibrationParameter.getRteApiFunction()))
				return;
			apiList.add(rteCalibrationParameter.getRteApiFunction());
				
			// Only shared local parameters get a declaration: a constant of the element
			// prototype's datatype, named by the calprm definition.
			if(KindEnum.LocalShared==rteCalibrationParameter.getKind())
			{
				Datatype datatype = rteCalibrationParameter.getCalprmElementPrototype().getType();
				rtePrinter.println("extern CONST(", datatype.getShortName(), ", RTE_CONST) ", rteCalibrationParameter.getCalprmDefinition(), ";");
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

			Datatype datatype = rteParameterRequester.getRteCalibrationParameter().getCalprmElementPrototype().getType();

			// Composite data is returned as a pointer to constant and anything else by value; both
			// getters take no arguments.
			if(rteParameterRequester.getRteCalibrationParameter().isCompositeData())
				rtePrinter.println("extern P2CONST(", datatype.getShortName(), ", RTE_CODE, RTE_CODE) ", rteParameterRequester.getInternalFunction(), "(void);");
			else
				rtePrinter.println("extern FUNC(", datatype.getShortName(), ", RTE_CODE) ", rteParameterRequester.getInternalFunction(), "(void);");	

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

				// Implicit senders get no call declaration here.
				if (rteSender.isExplicit()) {
					rtePrinter.println("extern FUNC(Std_ReturnType, RTE_CODE) " + rteSender.getInternalFunction(), 
							"(", rteSender.getRteBuffer().getSenderCallApiArguments(), ");");
				}

				if (rteSender.canInvalidate() && rteSender.isExplicit()) {
					rtePrinter.println("extern FUNC(Std_ReturnType, RTE_CODE) ", rteSender.getInternalInvalidateFunction(),
							"(void);");
				}

				// Feedback is declared whenever it is needed, whether or not the sender is
				// explicit.
				if (rteSender.needFeedback()) {
					rtePrinter.println("extern FUNC(Std_ReturnType, RTE_CODE) ", rteSender.getInternalFeedbackFunction(),
							"(void);");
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

				// Only explicit receivers call an internal function, so implicit receivers add
				// their name to apiList but declare nothing.
				if (rteReceiver.isExplicit()) {
					rtePrinter.println("extern FUNC(Std_ReturnType, RTE_CODE) " + rteReceiver.getInternalFunction(), 
							"(", rteReceiver.getReceiverCallApiArguments(), ");");
				}

		}
	}

}
