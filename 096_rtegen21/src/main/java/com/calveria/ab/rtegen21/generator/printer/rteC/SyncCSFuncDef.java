/*
 * Generates the C definitions of the synchronous client/server Rte_Call functions and writes them
 * through the shared RteCPrinter given to the constructor. print(Rte) walks the synchronous client
 * calls of every operation and hands each one, through printUsing, to this printer.
 * print(RteSyncClientCall) first works out whether the server can be called directly or must be
 * reached through a request queue and an OS event, downgrading inconsistent timeout or server
 * settings. generateCallMethod then emits a function body to match that choice. The queued body
 * uses the static descriptor that SyncSCPDataDef declares under the same getOperationDescInst
 * name.
 */
package com.calveria.ab.rtegen21.generator.printer.rteC;

import autosar21.swcomponent.vfberrors.ApplicationError;

import com.calveria.ab.rtegen21.generator.printer.RtePrinter;
import com.calveria.ab.rtegen21.util.RtegConfiguration;
import com.calveria.ab.rtegen21.util.gce_api.Os;
import com.calveria.ab.rtegen21.util.rteModel.CategoryEnum;
import com.calveria.ab.rtegen21.util.rteModel.Rte;
import com.calveria.ab.rtegen21.util.rteModel.RteOperation;
import com.calveria.ab.rtegen21.util.rteModel.RteServerResponse;
import com.calveria.ab.rtegen21.util.rteModel.RteSyncClientCall;

import org.eclipse.emf.common.util.EList;

public class SyncCSFuncDef extends RtePrinter {

	/**
	 * Receives all generated text, so output from every printer sharing it lands in one C file in
	 * call order.
	 */
	RteCPrinter rtePrinter;

	public SyncCSFuncDef(RteCPrinter rtePrinter) {
		this.rtePrinter = rtePrinter;
	}

	@Override
	public void print(Rte rte) {

		// Prints the section banner once, before the first synchronous call, and not at all when
		// no operation has any.
		boolean first = true;
		for (RteOperation rteOperation : rte.getRteOperationList()) {
			for (RteSyncClientCall rteSyncClientCall : rteOperation
					.getRteSyncClientCallList()) {
				if (first) {
					rtePrinter
							.println("\n",
									"/* Synchronous Client/Server API function definitions ------------------------*/");
					first = false;
				}
				rteSyncClientCall.printUsing(this);
			}
		}
	}

	@Override
	public void print(RteSyncClientCall rteSyncClientCall) {
		boolean directCall=false;

		// Server properties are taken from three places: simulation defaults when the server side
		// has no port context, defaults plus the call point timeout when no runnable is mapped, or
		// the runnable and response otherwise.
		RteServerResponse rteServerResponse=rteSyncClientCall.getRteOperation().getRteServerResponse();

		// Compute the server properties that decide whether a direct call is possible
		
		Boolean canBeInvokedConcurrently;
		CategoryEnum serverCategory;
		Double timeout;
		if(RtegConfiguration.isSimulationMode() && rteServerResponse.getRtePortContext()==null){
			canBeInvokedConcurrently=true;
			serverCategory=CategoryEnum.Category1a;
			timeout=0d;					
		}else{			
			if(rteServerResponse.getRunnableEntity()==null){
				canBeInvokedConcurrently=true;
				serverCategory=CategoryEnum.Category1a;
				timeout=rteSyncClientCall.getSynchronousServerCallPoint().getTimeout();				
			}else{
				// Boolean.TRUE.equals treats an unset (null) attribute as false, which rules out a
				// direct call.
				canBeInvokedConcurrently=Boolean.TRUE.equals(rteServerResponse.getRunnableEntity().getCanBeInvokedConcurrently());
				serverCategory=rteServerResponse.getCategory();
				timeout=rteSyncClientCall.getSynchronousServerCallPoint().getTimeout();
			}
		}

		// If all these information are compatible with a direct call, we prepare the direct call
		if(canBeInvokedConcurrently && (CategoryEnum.Category1a==serverCategory || CategoryEnum.Category1b==serverCategory) && timeout==0){
			directCall=true;
		}else{
			directCall=false;
		}
		
		Os.OsAlarm osAlarmForTimeout=rteSyncClientCall.getOsAlarmForTimeout();

		Os.OsEvent osEvent=rteSyncClientCall.getOsEvent();
		
		// executes the tests for possible wrong configuration data
		// only if we are not in direct call
		if(!directCall){
			// if invalid information for timeout, we ignore its definition
			if(timeout> 0){
				// A positive timeout needs both an alarm to measure it and an event to wait on.
				// Without either, the timeout becomes 0, and a concurrent Category1a or 1b server
				// then qualifies for a direct call.
				if(osAlarmForTimeout==null || osEvent==null){
					rteSyncClientCall.getTransformer().log.warningln("Timeout for SynchronousServerCallPoint \""+rteSyncClientCall.getSynchronousServerCallPoint().getShortName()+"\" is set to 0.0 due to inconsistent configuration."); 
					timeout=0d;
					
					// If the direct call is still possible we do it
					if(canBeInvokedConcurrently && ( CategoryEnum.Category1a==serverCategory || CategoryEnum.Category1b==serverCategory)){ 			
						directCall=true;
					}			
				}
			}

			// if invalid information for CanBeInvokedConcurrently or category,  we ignore its definition
			// we set the server at category1
			if(!(canBeInvokedConcurrently && ( CategoryEnum.Category1a==serverCategory || CategoryEnum.Category1b==serverCategory))){ 
					// A server that is not concurrent and category 1 still needs the event for
					// queuing. With no event, the call is generated as direct and two warnings
					// record the assumption.
					if(osEvent==null){
    				rteSyncClientCall.getTransformer().log.warningln("Rte is generated with CanBeInvokedConcurrently set to true due to inconsistent configuration for SynchronousServerCallPoint \"" + rteSyncClientCall.getSynchronousServerCallPoint().getShortName() + "\"");
						rteSyncClientCall.getTransformer().log.warningln("Rte is generated for a server of category 1 due to inconsistent configuration for SynchronousServerCallPoint \"" + rteSyncClientCall.getSynchronousServerCallPoint().getShortName() + "\"");
						directCall=true;
					}
			}
			
			// if runnable is not defined, we remove timeout configuration and call the server directly
			if(rteServerResponse.getRunnableEntity()==null){
				// With no runnable, the defaults above already make the server concurrent and
				// category 1a, so a nonzero timeout is the only reason to be here. Zeroing it
				// guarantees that such calls always end up direct.
				if(timeout!=0){
    				rteSyncClientCall.getTransformer().log.warningln("Timeout of \""+rteSyncClientCall.getSynchronousServerCallPoint().getShortName()+"\" is set to 0.0 because no runnable is defined for the server \""+rteServerResponse.getRtePortContext().getPortContext().getShortName()+"\"");
					timeout=0d;
					directCall=true;
				}
			}
			
		}
		
		// Whether the operation declares application errors decides if the direct path keeps the
		// server's return value in retval.
		EList<ApplicationError> possibleErrors=rteSyncClientCall.getRteOperation().getOperationPrototype().getPossibleErrors();
		generateCallMethod(rteSyncClientCall, directCall, possibleErrors, rteServerResponse, osEvent,timeout, osAlarmForTimeout);
	}

	/**
	 * Emits one complete function in a fixed order: header, locals, start hook, the queued or
	 * direct body, return hook, return statement. It relies on the adjustments in print having
	 * been applied to directCall and timeout.
	 */
	private void generateCallMethod(
			RteSyncClientCall rteSyncClientCall,
			boolean directCall, 
			EList<ApplicationError> possibleErrors,
			RteServerResponse rteServerResponse,
			Os.OsEvent osEvent,
			Double timeout, 
			Os.OsAlarm osAlarmForTimeout) {

		rtePrinter
		.println("/*");
		rtePrinter
		.println(" * Rte_Call function");
		rtePrinter
		.println(" */");

		rtePrinter
		.println(
				"FUNC(Std_ReturnType, RTE_CODE) ",
				rteSyncClientCall.getInternalFunction() ,
				"(",
				rteSyncClientCall.getRteOperation()
				.getSyncCallApiArguments(),
				")");

		rtePrinter
		.println(		
				"{");

		// On the queued path, params points at the static per-call descriptor that carries the
		// arguments, state and status between client and server.
		if(!directCall){
			rtePrinter
			.println(		
					"\tP2VAR(",
					rteSyncClientCall.getRteOperation()
					.getOperationDescType(),
					", RTE_VAR, AUTOMATIC) params = &",
					rteSyncClientCall.getOperationDescInst(),
					";");
			rtePrinter.println("");
		}

		if(!possibleErrors.isEmpty()){
			rtePrinter
			.println("\tStd_ReturnType retval = RTE_E_OK;");
			rtePrinter.println("");
		}
		
		// The _Start hook and the _Return hook near the end frame both the queued and the direct
		// body with the same arguments.
		rtePrinter
		.println(
				"\t",
				rteSyncClientCall.getHookPrefix(),
				"_Start(",
				rteSyncClientCall
				.getRteOperation()
				.getSyncCallArguments()
				, ");");

		rtePrinter.println("");
		
		if(!directCall){
			rtePrinter
			.println(
					"\t/* Prevent multiple calls from the same client */");
			// The descriptor state goes from IDLE to BUSY and back to IDLE. A timed-out request
			// stays TIMEOUT until its server marks it DONE. A call that finds it neither IDLE nor
			// DONE returns RTE_E_LIMIT without queuing anything.
			rtePrinter
			.println(
					"\tif ((RTE_OPERATION_IDLE == params->state) || (RTE_OPERATION_DONE == params->state))");
			rtePrinter
			.println(
					"\t{");
			rtePrinter
			.println(
					"\t\tparams->state = RTE_OPERATION_BUSY;");

			// Each argument line is printed verbatim, so these strings must already carry their
			// own indentation and statement syntax.
			for (String argument: rteSyncClientCall
					.getRteOperation().getArgumentsCopy()) {
				rtePrinter
				.println(argument);
			}

			for (String portAndArgument: rteSyncClientCall
					.getRteOperation().getPortsDefinedCopy()) {
				rtePrinter
				.println("\t\t",portAndArgument, ";");
			}

			rtePrinter.println("");

			rtePrinter
			.println(
					"\t\t/*",
					" wakeupMode is set to RTE_WAKEUP_SETEVENT",
					" */");
			rtePrinter
			.println(
					"\t\tparams->wakeupMode = RTE_WAKEUP_SETEVENT;");

			rtePrinter.println("");

			rtePrinter
			.println(
					"\t\t/* Set the OS event the ServerCall will wait for */");

			rtePrinter
			.println(
					"\t\tparams->osEvent = ",
					osEvent.getContainer().getShortName(),
					";");
			// The server sets the event on taskId, the task that calls and waits here.
			rtePrinter
			.println(
					"\t\tGetTaskID(&params->taskId);");
			rtePrinter.println("");

			rtePrinter
			.println(
					"\t\t/* Send to server queue */");
			RteServerResponse server=rteSyncClientCall
					.getRteOperation()
					.getRteServerResponse();
			// The queue entry is the address of the params pointer, so the server reaches the same
			// descriptor. A status other than RTE_E_OK means the queue rejected the request.
			rtePrinter
			.println(
					"\t\tparams->rteParameter_Status = Rteg_WriteToQueue(&",
					server
					.getServerQueueDescription(), 
					", (P2VAR(uint8, AUTOMATIC, AUTOMATIC))(&params));");
			rtePrinter.println("");

			rtePrinter.println("\t\tif (RTE_E_OK == params->rteParameter_Status) /* if no fifo overflow occurred*/");
			rtePrinter.println("\t\t{");
			// the alarm is only used when a timeout is configured
			String alarmName=osAlarmForTimeout!=null?osAlarmForTimeout.getContainer().getShortName():null;
			// Reaching here with a positive timeout means the checks in print kept it, which only
			// happens when both the alarm and the event exist. The timeout is converted to ticks
			// for that alarm.
			if(timeout>0){
				long alarmValue=rteSyncClientCall.getTransformer().convertTimeoutToNbTicks(timeout, osAlarmForTimeout);
				rtePrinter.println("\t\t\tSetRelAlarm(",alarmName, ", ", alarmValue, ", 0);");
			}
			// The status is preset before the server runs. After the wait, it is overwritten only
			// for the TIMEOUT state and for states other than DONE.
			rtePrinter
			.println(
					"\t\t\tparams->rteParameter_Status = RTE_E_NO_DATA;");
			rtePrinter.println("");

			rtePrinter
			.println(
					"\t\t\t/* Activate the server task */");

			rtePrinter
			.println(
					"\t\t\tActivateTask(",
					rteServerResponse.getServerOsTaskName(),
					");");

			rtePrinter.println("");

			rtePrinter
			.println(
					"\t\t\t/* Waiting for the wakeup event */");
			if(timeout>0){
				rtePrinter.println("\t\t\tTickType alarmValue;");
			}
			// The loop waits again if the event arrives while the request is still BUSY. With a
			// timeout, it also stops once GetAlarm reports no ticks left; a failing GetAlarm
			// counts as expiry.
			rtePrinter.println("\t\t\tdo {");
			
			rtePrinter.println("\t\t\t\tWaitEvent(params->osEvent);");

			if(timeout>0){
				rtePrinter.println("\t\t\t\tif (E_OK != GetAlarm(",alarmName,", &alarmValue))");
				rtePrinter.println("\t\t\t\t{");
				rtePrinter.println("\t\t\t\t\talarmValue = 0;");
				rtePrinter.println("\t\t\t\t}");
			}
			rtePrinter.println("\t\t\t} while (params->state == RTE_OPERATION_BUSY ",timeout>0?"&& alarmValue>0":"",");"); 

			rtePrinter.println("");
			
			if(timeout>0){
				rtePrinter.println("\t\t\t/* Timeout management */");
				// Ticks remaining means the server answered in time and the alarm is cancelled;
				// zero means it expired, and a request the server has not finished becomes TIMEOUT.
				rtePrinter.println("\t\t\tif(alarmValue>0)");
				rtePrinter.println("\t\t\t{");
				rtePrinter.println("\t\t\t\t/* Timeout alarm is canceled */");
				rtePrinter.println("\t\t\t\tCancelAlarm(",alarmName,");");
				rtePrinter.println("\t\t\t}else if(params->state == RTE_OPERATION_BUSY){");
				rtePrinter.println("\t\t\t\t/* Timeout state is raised */");
				rtePrinter.println("\t\t\t\tparams->state = RTE_OPERATION_TIMEOUT;");
				rtePrinter.println("\t\t\t}");
			}
			
			rtePrinter.println("");
			rtePrinter.println("\t\t\t/* Once operation is finished, event is erased */");
			// Clearing the event keeps a later WaitEvent on the same event from returning at once
			// on this stale setting.
			rtePrinter.println("\t\t\tClearEvent(params->osEvent);");
			
			rtePrinter.println("");
			rtePrinter.println("\t\t\t/* The operation finished its execution, copy the results */");

			// Output arguments are copied back only for a completed request. A timed-out or
			// otherwise unfinished request leaves the caller's outputs untouched.
			rtePrinter
			.println(
					"\t\t\tif(params->state == RTE_OPERATION_DONE)");
			rtePrinter.println("\t\t\t{");

			for (String argument: rteSyncClientCall
					.getRteOperation().getArgumentsResultCopy()) {
				rtePrinter
				.println(argument);
			}

			// The TIMEOUT branch exists only in functions generated with a timeout, because only
			// they can reach that state.
			if(timeout>0){
				rtePrinter
				.println(
						"\t\t\t}else if(params->state == RTE_OPERATION_TIMEOUT){");
				rtePrinter
				.println(
						"\t\t\t\tparams->rteParameter_Status = RTE_E_TIMEOUT;");
			}

			rtePrinter
			.println(
					"\t\t\t}else{");
			rtePrinter
			.println(
					"\t\t\t\tparams->rteParameter_Status = RTE_E_INVALID;");

			rtePrinter
			.println(
					"\t\t\t}");
			
			rtePrinter
			.println(
					"\t\t   \t/* reset the internal state */");
			// The state returns to IDLE after a completed attempt, so the next call is accepted. A
			// timed-out request keeps its descriptor, which the server still reads and writes.
			if(timeout>0){
				// The extra tab printed next indents the IDLE assignment under this condition, so
				// a TIMEOUT state survives the reset.
				rtePrinter.println("\t\t\tif(params->state != RTE_OPERATION_TIMEOUT)");
				rtePrinter.print("\t");
			}
			rtePrinter
			.println(
					"\t\t\tparams->state = RTE_OPERATION_IDLE;");
			// This branch handles a full server queue. The state goes back to IDLE so that the
			// next call can try again.
			rtePrinter
			.println(
					"\t\t}else{");
			
			rtePrinter
			.println(
					"\t\t\t/* we deviate from Autosar spec and return an error in case of overflow of the server queue */");
			rtePrinter
			.println(
					"\t\t\tparams->rteParameter_Status = RTE_E_LIMIT;");	
			rtePrinter.println("");
			
			rtePrinter
			.println(
					"\t\t   /* reset the busy state */");
			rtePrinter
			.println(
					"\t\t\tparams->state = RTE_OPERATION_IDLE;");
			rtePrinter
			.println(
					"\t\t}");			
			
			// Any state other than IDLE or DONE means an earlier request from this client is still
			// pending or timed out.
			rtePrinter
			.println(
					"\t}else{");

			rtePrinter
			.println(
					"\t\t/* This runnable has already a queued request pending */");
			
			rtePrinter
			.println(
					"\t\tparams->rteParameter_Status = RTE_E_LIMIT;");

			rtePrinter
			.println(
					"\t}");
	}else{
		// in case of directCall

	    String portName = rteSyncClientCall.getRtePortContext().getPortPrototype().getShortName();
	
	    // In simulation, a server without a port context is reached through an extern function
	    // named port_operation. It returns Std_ReturnType when errors are declared and void
	    // otherwise, matching the retval capture below.
	    if(RtegConfiguration.isSimulationMode() && rteServerResponse.getRtePortContext()==null){
		    if(!possibleErrors.isEmpty()){
		    	rtePrinter
				.println("\textern FUNC(Std_ReturnType, RTE_CODE) ",portName,"_",rteServerResponse.getOperationName(), "(",
				rteSyncClientCall.getRteOperation().getPortDefinedAndArgumentsPrototype(),
				");");		    	
		    }else{
		    	rtePrinter
				.println("\textern FUNC(void, RTE_CODE) ",portName,"_",rteServerResponse.getOperationName(), "(",
				rteSyncClientCall.getRteOperation().getPortDefinedAndArgumentsPrototype(),
				");");
		    }
        }
        
	    // The result is assigned to retval only when it can carry an application error; otherwise
	    // the call is a plain statement.
	    if(!possibleErrors.isEmpty()){
			rtePrinter
			.print(
					"\tretval = ");
	    }else{
			rtePrinter
			.print(
					"\t");	    	
	    }

	    if(RtegConfiguration.isSimulationMode() && rteServerResponse.getRtePortContext()==null){
	    	// Simulation Mode
	    	
			rtePrinter.println(portName,"_",
					rteServerResponse.getOperationName(),
					"(",
					rteSyncClientCall
					.getRteOperation()
					.getPortDefinedAndArgumentsWithPrefix("",true),
					");");
	    }else{
	    	// Normal Mode
	    	if(rteServerResponse.getRunnableEntity()==null){
	            // Without a mapped runnable, the operation name stands in for the runnable symbol
	            // in the generated call.
	            rteSyncClientCall.getTransformer().log.warningln("The server component \""+ rteServerResponse.getRtePortContext().getPortContext().getType().getShortName()+"\" has no RunnableEntity mapped to the OperationPrototype \""+rteServerResponse.getOperationName()+"\", Rte will use OperationPrototype name instead of RunnableEntity symbol.");
	        
	    		rtePrinter.println(rteServerResponse.getOperationName(),
					"(",
					rteSyncClientCall
					.getRteOperation()
					.getPortDefinedAndArgumentsWithPrefix("",true),
					");");	    		
	    	}else{
				rtePrinter.println(rteServerResponse.getRunnableEntity().getSymbol(),
						"(",
						rteSyncClientCall
						.getRteOperation()
						.getPortDefinedAndArgumentsWithPrefix("",true),
						");");	    		
	    	}
	    }
	}

	rtePrinter.println("");
	
	rtePrinter
	.println(
			"\t",
			rteSyncClientCall.getHookPrefix(),
			"_Return(",
			rteSyncClientCall.getRteOperation().getSyncCallArguments(),
			");");

	
	// In simulation mode, getReturnCode with the call's identifier decides the returned code. On
	// the direct path with errors, retval is assigned from it first and then returned.
	if(RtegConfiguration.isSimulationMode()) {
	    rtePrinter.println("\t// ASim override the return code");
	    if (directCall) {
		if (!possibleErrors.isEmpty()) {
		    rtePrinter
			    .println("\tretval = getReturnCode("
				    + rteSyncClientCall.getReturnCodeIdentifier() + "); ");
		    rtePrinter.println("\treturn retval;");
		} else {
		    rtePrinter
			    .println("\treturn getReturnCode("
				    + rteSyncClientCall.getReturnCodeIdentifier() + "); ");
		}
	    } else {
		rtePrinter
			.println("\treturn getReturnCode("
				+ rteSyncClientCall.getReturnCodeIdentifier() + "); ");
	    }
	} else {
	    // Outside simulation, a direct call returns the server's result or RTE_E_OK, and a queued
	    // call returns the status stored in the descriptor.
	    if (directCall) {
		if (!possibleErrors.isEmpty()) {
		    rtePrinter
			    .println("\treturn retval;");
		} else {
		    rtePrinter
			    .println("\treturn RTE_E_OK;");
		}
	    } else {
		rtePrinter
			.println("\treturn params->rteParameter_Status;");
	    }
	}
	rtePrinter
	.println(
			"}");

	// The trailing empty line separates consecutive generated functions.
	rtePrinter.println();
	}
	
}
