/*
 * Generates the C source for the asynchronous client/server RTE API. For every asynchronous client
 * call of every operation, it writes two functions. An Rte_Call function puts the request in the
 * server's queue and starts the server. An Rte_Result function hands the results back. When the
 * server is not mapped to an OS task, it also writes a VirtualTask_ function named after the
 * operation, which drains the queue by calling the server runnable directly, plus an extern
 * prototype ahead of the Rte_Call that uses it. The generated functions share one descriptor per
 * client call, whose state moves from RTE_OPERATION_IDLE to BUSY in Rte_Call, to DONE when the
 * virtual task has run the operation, and back to IDLE in Rte_Result.
 */
package com.calveria.ab.rtegen21.generator.printer.rteC;

import autosar21.swcomponent.internalbehavior.rteevents.AsynchronousServerCallReturnsEvent;
import autosar21.swcomponent.vfberrors.ApplicationError;

import com.calveria.ab.rtegen21.generator.printer.RtePrinter;
import com.calveria.ab.rtegen21.util.RtegConfiguration;
import com.calveria.ab.rtegen21.util.gce_api.Os;
import com.calveria.ab.rtegen21.util.rteModel.Rte;
import com.calveria.ab.rtegen21.util.rteModel.RteAsyncClientCall;
import com.calveria.ab.rtegen21.util.rteModel.RteOperation;
import com.calveria.ab.rtegen21.util.rteModel.RteServerResponse;

import org.eclipse.emf.common.util.EList;

import java.util.HashSet;
import java.util.Set;

public class AsyncCSFuncDef
    extends RtePrinter
{
    /**
     * Output sink for all generated text; every method here writes through this field, not through
     * the inherited RtePrinter.
     */
    RteCPrinter rtePrinter;
    /**
     * Operation names whose VirtualTask_ body has already been written in the current print(Rte)
     * pass; it keeps a body from being emitted twice when several client calls target the same
     * operation.
     */
    private final Set<String> virtualTaskOperations = new HashSet<String>();

    public AsyncCSFuncDef(RteCPrinter rtePrinter)
    {
        this.rtePrinter = rtePrinter;
    }

    public void print(Rte rte)
    {
        boolean first = true;
        // Clearing the set here lets the same instance generate again and still emit every virtual
        // task body that an earlier pass already wrote.
        virtualTaskOperations.clear();
        // Print all operation
        for (RteOperation rteOperation : rte.getRteOperationList())
        {
            for (RteAsyncClientCall rteAsyncClientCall : rteOperation.getRteAsyncClientCallList())
            {
                // The section banner is written just before the first client call, so an RTE
                // without asynchronous client calls gets no banner at all.
                if (first)
                {
                    rtePrinter.println("\n", "/* Asynchronous Client/Server API function definitions -----------------------*/");
                    first = false;
                }
                // Hands this printer to the call's printUsing for the per-call output.
                rteAsyncClientCall.printUsing(this);
            }
        }
    }

    /**
     * Emits the definitions for one client call in a fixed order: virtual task prototype (only for
     * servers without an OS task), Rte_Call, virtual task body (once per operation name), then
     * Rte_Result. The prototype must come before Rte_Call, which calls VirtualTask_ by name. It is
     * printed again for each client call of that operation, which C accepts for repeated extern
     * declarations.
     */
    public void print(RteAsyncClientCall rteAsyncClientCall)
    {
        RteServerResponse server = rteAsyncClientCall.getRteOperation().getRteServerResponse();
        if (!server.isServerMappedToOsTask())
        {
            this.generateVirtualTaskPrototype(rteAsyncClientCall, server);
        }

        Double timeout = this.generateCallFunction(rteAsyncClientCall);
        // add returns false for an operation name already in the set. So with two client calls on
        // one unmapped operation, the body is printed only once, after the first call's Rte_Call,
        // and its runnable name is built from that first call's port.
        if (!server.isServerMappedToOsTask() && virtualTaskOperations.add(server.getOperationName()))
        {
            this.generateVirtualTaskMethod(rteAsyncClientCall, server);
        }
        this.generateResultMethod(rteAsyncClientCall);
        // A positive timeout on a call without a wait point only logs a warning; the generated C
        // is the same as without a timeout.
        if (timeout > 0 && rteAsyncClientCall.getWaitPoint() == null)
        {
            // Timeout without WaitPoint is not yet supported
            rteAsyncClientCall.getTransformer().log.warningln("Timeout with WaitPoint for operation " + rteAsyncClientCall.getRteApiFunction() +
                            " is not yet supported, Timeout is ignored");
        }
        
    }

    /**
     * Writes the Rte_Call function and returns the timeout of the call's asynchronous server call
     * point so that print can check it.
     */
    private Double generateCallFunction(RteAsyncClientCall rteAsyncClientCall)
    {
        rtePrinter.println("/*");
        rtePrinter.println(" * Rte_Call method");
        rtePrinter.println(" */");
        rtePrinter.println("FUNC(Std_ReturnType, RTE_CODE) ", rteAsyncClientCall.getInternalFunction(), "(", rteAsyncClientCall.getRteOperation().getAsyncCallApiArguments(), ")");
        rtePrinter.println("{");
        // params points at the static descriptor of this client call, the same one that Rte_Result
        // and the virtual task work on.
        rtePrinter.println("\tP2VAR(", rteAsyncClientCall.getRteOperation().getOperationDescType(), ", RTE_VAR, AUTOMATIC) params = &",
                rteAsyncClientCall.getOperationDescInst(), ";");
        rtePrinter.println("");
        rtePrinter.println("\t", rteAsyncClientCall.getHookPrefix(), "_Start(", rteAsyncClientCall.getRteOperation().getAsyncCallArguments(), ");");
        rtePrinter.println("");
        rtePrinter.println("\t/* Prevent multiple calls from the same client */");
        // The generated guard admits a new request only while the descriptor is idle. A second
        // call made before Rte_Result has reset the state falls through to the else branch and
        // returns RTE_E_LIMIT.
        rtePrinter.println("\tif (RTE_OPERATION_IDLE == params->state)");
        rtePrinter.println("\t{");
        rtePrinter.println("\t\tparams->state = RTE_OPERATION_BUSY;");

        // Set all arguments in the description operation structure
        for (String argument : rteAsyncClientCall.getRteOperation().getArgumentsCopy())
        {
            // Each argument line is printed exactly as given, with no added indentation or
            // semicolon, unlike the port lines below.
            rtePrinter.println(argument);
        }

        // Set all assembly ports connectors
        for (String argument : rteAsyncClientCall.getRteOperation().getPortsDefinedCopy())
        {
            rtePrinter.println("\t\t", argument, ";");
        }

        rtePrinter.println("");
        // TODO L Timeout does not yet work
        AsynchronousServerCallReturnsEvent ascrEvent = rteAsyncClientCall.getAsynchronousServerCallReturnsEvent();
        // The wakeup mode decides what the virtual task does after the operation. SETEVENT sets
        // the wait point's event on the calling task, ACTIVATETASK starts the task of the
        // call-returns event, and NONE does neither.
        if (ascrEvent != null)
        {
            Os.OsEvent crEvent = rteAsyncClientCall.getOsEventForWaitPoint();
            if (rteAsyncClientCall.getWaitPoint() != null)
            {
                rtePrinter.println("\t\t/* wakeupMode is set to RTE_WAKEUP_SETEVENT if an asynchronousCallReturnEvent is configured and if there is a WaitPoint */");
                rtePrinter.println("\t\tparams->wakeupMode = RTE_WAKEUP_SETEVENT;");
                rtePrinter.println("");
                rtePrinter.println("\t\t/* Set the OS event the ClientCall will wait for the configured WaitPoint */");
                // The event name is the short name of the container of the wait point's OS event.
                rtePrinter.println("\t\tparams->osEvent = ", crEvent.getContainer().getShortName(), ";");
                // The server sets the event on taskId, the task that calls and then waits.
                rtePrinter.println("\t\tGetTaskID(&params->taskId);");
            }
            else
            {
                rtePrinter.println("\t\t/* wakeupMode is set to RTE_WAKEUP_ACTIVATETASK if an asynchronousCallReturnEvent is configured  and if there is no WaitPoint */");
                rtePrinter.println("\t\tparams->wakeupMode = RTE_WAKEUP_ACTIVATETASK;");

                rtePrinter.println("");
                // Without a wait point, taskId is set to the OS task of the call-returns task, by
                // the short name of its container.
                String osTask = rteAsyncClientCall.getServerCallReturnTask().getOsTask().getContainer().getShortName();
                rtePrinter.println("\t\tparams->taskId = ", osTask, ";");
            }
        }
        else
        {
            rtePrinter.println("\t\t/* wakeupMode is set to RTE_WAKEUP_NONE if no asynchronousCallReturnEvent is configured */");
            rtePrinter.println("\t\tparams->wakeupMode = RTE_WAKEUP_NONE;");
        }
        rtePrinter.println("");
        rtePrinter.println("\t\t/* Send to server queue */");

        RteServerResponse server = rteAsyncClientCall.getRteOperation().getRteServerResponse();
        // The address of the params pointer is passed here, and the virtual task reads into the
        // address of its own params pointer. So the queue carries descriptor pointers, while the
        // arguments stay in the descriptor.
        rtePrinter.println("\t\tparams->rteParameter_Status = Rteg_WriteToQueue(&",
                server.getServerQueueDescription(), ", (P2VAR(uint8, AUTOMATIC, AUTOMATIC))(&params));");
        rtePrinter.println("");
        rtePrinter.println("\t\tif (RTE_E_OK == params->rteParameter_Status) /* if no fifo overflow occurred*/");
        rtePrinter.println("\t\t{");


        // The timeout is unboxed for the comparison, so the call point must supply a non-null
        // value.
        Double timeout = rteAsyncClientCall.getAsynchronousServerCallPoint().getTimeout();
        if (timeout > 0.0)
        {
            rteAsyncClientCall.getOsAlarmForTimeout();
            // TODO L Timeout is not yet supported
            rteAsyncClientCall.getTransformer().log.warningln("Timeout for operation " + rteAsyncClientCall.getRteApiFunction() +
                            " is not yet supported, Timeout is ignored");
        }

        // Once queued, the status becomes RTE_E_NO_DATA, meaning no result yet; the virtual task
        // overwrites it with RTE_E_OK after running the operation.
        rtePrinter.println("\t\t\tparams->rteParameter_Status = RTE_E_NO_DATA;");

        rtePrinter.println("");

        // A server mapped to an OS task is started with ActivateTask. Otherwise the virtual task
        // is called in place, so it runs this request and any others queued before Rte_Call
        // returns, and Rte_Call then returns the RTE_E_OK the virtual task wrote.
        if (server.isServerMappedToOsTask())
        {
            rtePrinter.println("\t\t\t/* Activate the server task */");
            rtePrinter.println("\t\t\tActivateTask(", server.getServerOsTaskName(), ");");
        }
        else
        {
            rtePrinter.println("\t\t\t/* Activate the server operation - we create a virtual OsTask */");
            rtePrinter.println("\t\t\tVirtualTask_", server.getOperationName(), "(", rteAsyncClientCall.getRteOperation().getAsyncCallArguments(), ");");
        }

        // On a full queue the request is dropped, RTE_E_LIMIT is returned and the state goes back
        // to idle, so the client can call again.
        rtePrinter.println("\t\t}else{");
        rtePrinter.println("\t\t\t/* we deviate from Autosar spec and return an error in case of overflow of the server queue */");
        rtePrinter.println("\t\t\tparams->rteParameter_Status = RTE_E_LIMIT;");
        rtePrinter.println("");
        rtePrinter.println("\t\t   /* reset the busy state */");
        rtePrinter.println("\t\t\tparams->state = RTE_OPERATION_IDLE;");
        rtePrinter.println("\t\t}");
        rtePrinter.println("\t}");
        rtePrinter.println("\telse");
        rtePrinter.println("\t{");
        rtePrinter.println("\t\t/* This runnable has already a queued request pending */");
        rtePrinter.println("\t\tparams->rteParameter_Status = RTE_E_LIMIT;");
        rtePrinter.println("\t}");
        rtePrinter.println("");
        // The _Return hook runs on every generated path, after the status has been settled.
        rtePrinter.println("\t", rteAsyncClientCall.getHookPrefix(), "_Return(", rteAsyncClientCall.getRteOperation().getAsyncCallArguments(), ");");
        rtePrinter.println("\treturn params->rteParameter_Status;");
        rtePrinter.println("}");
        rtePrinter.println();
        return timeout;
    }

    /**
     * Writes the Rte_Result function, which copies results out of the descriptor once it is DONE
     * and then frees it for the next Rte_Call.
     */
    private void generateResultMethod(RteAsyncClientCall rteAsyncClientCall)
    {
        rtePrinter.println("/*");
        rtePrinter.println(" * Rte_Result method");
        rtePrinter.println(" */");
        rtePrinter.println("FUNC(Std_ReturnType, RTE_CODE) ", rteAsyncClientCall.getInternalResultFunction(), "(", rteAsyncClientCall.getRteOperation().getResultApiArguments(), ")");
        rtePrinter.println("{");
        rtePrinter.println("\tP2VAR(", rteAsyncClientCall.getRteOperation().getOperationDescType(), ", RTE_VAR, AUTOMATIC) params = &",
                rteAsyncClientCall.getOperationDescInst(), ";");
        rtePrinter.println("");
        rtePrinter.println("\t", rteAsyncClientCall.getResultHookPrefix(), "_Start(", rteAsyncClientCall.getRteOperation().getResultArguments(), ");");

        // Only a call with a wait point blocks in Rte_Result. It waits on params->osEvent, which
        // Rte_Call sets, with the calling task as taskId, only in its wait point branch.
        if (rteAsyncClientCall.getWaitPoint() != null)
        {
            rtePrinter.println("\tif(RTE_OPERATION_BUSY == params->state )");
            rtePrinter.println("\t{");
            rtePrinter.println("\t\tWaitEvent(params->osEvent);");
            rtePrinter.println("\t\tClearEvent(params->osEvent);");
            rtePrinter.println("\t}");
        }

        // If the state is not DONE, for example still BUSY after a call without a wait point,
        // nothing is copied. The state is left as it is, and the current status, such as
        // RTE_E_NO_DATA, is returned.
        rtePrinter.println("\tif(params->state == RTE_OPERATION_DONE)");
        rtePrinter.println("\t{");

        rtePrinter.println("\t\t/* The operation finished its execution, copy the results */");
        rtePrinter.println("\t\tif (params->rteParameter_Status != RTE_E_TIMEOUT)");
        rtePrinter.println("\t\t{");
        for (String argument : rteAsyncClientCall.getRteOperation().getArgumentsResultCopy())
        {
            rtePrinter.println(argument);
        }
        // The descriptor returns to idle only after a copy; a DONE descriptor whose status is
        // RTE_E_TIMEOUT keeps its state.
        rtePrinter.println("\t\t\tparams->state = RTE_OPERATION_IDLE;");
        rtePrinter.println("\t\t}");
        rtePrinter.println("\t}");
        rtePrinter.println("");
        rtePrinter.println("\t", rteAsyncClientCall.getResultHookPrefix(), "_Return(", rteAsyncClientCall.getRteOperation().getResultArguments(), ");");
        // In simulation mode the generated function returns getReturnCode for this call's
        // identifier instead of the descriptor status.
        if (RtegConfiguration.isSimulationMode())
        {
            rtePrinter.println("\t// ASim override the return code");
            rtePrinter.println("\treturn getReturnCode(" + rteAsyncClientCall.getReturnCodeIdentifier() + ");" + " ");
        }
        else
        {
            rtePrinter.println("\treturn params->rteParameter_Status;");
        }

        rtePrinter.println("}");
        rtePrinter.println();
    }

    @SuppressWarnings("unused")
    private void generateAlarmCallBackMethod(RteAsyncClientCall rteAsyncClientCall)
    {
        // TODO L Timeout does not yet work
        rtePrinter.println("/*");
        rtePrinter.println(" * Alarm callback for timeout management");
        rtePrinter.println(" */");
        rtePrinter.println("{");
        rtePrinter.println("  \t", rteAsyncClientCall.getOperationDescInst(), ".status = RTE_E_TIMEOUT;");
        rtePrinter.println("  \t$operationDescription.status = RTE_E_TIMEOUT;");
        rtePrinter.println("}");
    }

    /**
     * Writes an extern declaration of VirtualTask_ plus the operation name, so the Rte_Call
     * printed next can call it before its body appears.
     */
    private void generateVirtualTaskPrototype(RteAsyncClientCall rteAsyncClientCall, RteServerResponse server)
    {
        rtePrinter.println("/*");
        rtePrinter.println(" * Virtual Task prototype for asynchronous server call without sever");
        rtePrinter.println(" */");
        rtePrinter.println("extern FUNC(void, RTE_CODE) VirtualTask_", server.getOperationName(), "();");
        rtePrinter.println("");
    }

    /**
     * Writes the VirtualTask_ body. It reads descriptor pointers from the server queue until
     * Rteg_ReadFromQueue returns anything other than RTE_E_OK. For each one, it runs the server
     * runnable with the descriptor's fields, marks the descriptor DONE with RTE_E_OK, and wakes
     * the client according to its wakeup mode.
     */
    private void generateVirtualTaskMethod(RteAsyncClientCall rteAsyncClientCall, RteServerResponse server)
    {
        // The operation's possible application errors decide only the declared return type of the
        // server runnable.
        EList<ApplicationError> possibleErrors = rteAsyncClientCall.getRteOperation().getOperationPrototype().getPossibleErrors();
        rtePrinter.println("/*");
        rtePrinter.println(" * Virtual Task body for asynchronous server call without sever");
        rtePrinter.println(" * This virtual task should be moved to the list of tasks");
        rtePrinter.println(" */");
        rtePrinter.println("FUNC(void, RTE_CODE) VirtualTask_", server.getOperationName(), "()");
        rtePrinter.println("{");
        rtePrinter.println("\tP2VAR(", rteAsyncClientCall.getRteOperation().getOperationDescType(), ", AUTOMATIC, AUTOMATIC) params;");
        rtePrinter.println("\tStd_ReturnType retval;");
        rtePrinter.println("\tretval = Rteg_ReadFromQueue(&", server.getServerQueueDescription(), ", (P2VAR(uint8, AUTOMATIC, AUTOMATIC))(&params));");
        rtePrinter.println("\twhile(RTE_E_OK == retval)");
        rtePrinter.println("\t{");
        // The runnable is named port short name, underscore, operation name, with the port taken
        // from this client call's port context.
        String portName = rteAsyncClientCall.getRtePortContext().getPortPrototype().getShortName();
        // With no possible errors the runnable is declared void, otherwise Std_ReturnType; the
        // call written below is the same in both cases.
        if (possibleErrors.isEmpty())
        {
            rtePrinter.println("\t\textern FUNC(void, RTE_CODE) ", portName, "_", server.getOperationName(), "(", rteAsyncClientCall.getRteOperation().getPortDefinedAndArgumentsPrototype(),
                            ");");
        }
        else
        {
            rtePrinter.println("\t\textern FUNC(Std_ReturnType, RTE_CODE) ", portName, "_", server.getOperationName(), "(",
                            rteAsyncClientCall.getRteOperation().getPortDefinedAndArgumentsPrototype(), ");");
        }
        // Arguments get the params-> prefix so they are read from the queued descriptor.
        rtePrinter.println("\t\t", portName, "_", server.getOperationName(), "(", rteAsyncClientCall.getRteOperation().getPortDefinedAndArgumentsWithPrefix("params->", false), ");");
        rtePrinter.println("\t\tparams->rteParameter_Status = RTE_E_OK;");
        // DONE is what lets Rte_Result copy the results; it is set before the wakeup, so the woken
        // client already sees it.
        rtePrinter.println("\t\tparams->state = RTE_OPERATION_DONE;");
        rtePrinter.println("\t\tif (RTE_WAKEUP_SETEVENT == params->wakeupMode)");
        rtePrinter.println("\t\t{");
        rtePrinter.println("\t\t\tSetEvent(params->taskId, params->osEvent);");
        rtePrinter.println("\t\t}");
        rtePrinter.println("\t\telse if(RTE_WAKEUP_ACTIVATETASK == params->wakeupMode)");
        rtePrinter.println("\t\t{");
        rtePrinter.println("\t\t\tActivateTask(params->taskId);");
        rtePrinter.println("\t\t}");
        // Reading again at the end of the loop drains every queued request in one invocation.
        rtePrinter.println("\t\tretval = Rteg_ReadFromQueue(&", server.getServerQueueDescription(), ", (P2VAR(uint8, AUTOMATIC, AUTOMATIC))(&params));");
        rtePrinter.println("\t} /* end while */");
        rtePrinter.println("}");
        rtePrinter.println();
    }

}
