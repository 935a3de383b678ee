/*
 * Serves as the base for printers that turn an Rte model into generated text. It has one print
 * overload per model element type, and every one of them is empty. A subclass overrides only the
 * overloads for the elements it emits. Model elements hand themselves to a printer through
 * printUsing(this), as the subclasses below do. Any overload a subclass leaves alone makes its
 * element produce no output.
 */
package com.calveria.ab.rtegen21.generator.printer;

import com.calveria.ab.rtegen21.util.rteModel.MemoryMapping;
import com.calveria.ab.rtegen21.util.rteModel.Rte;
import com.calveria.ab.rtegen21.util.rteModel.RteAsyncClientCall;
import com.calveria.ab.rtegen21.util.rteModel.RteBuffer;
import com.calveria.ab.rtegen21.util.rteModel.RteCalibrationParameter;
import com.calveria.ab.rtegen21.util.rteModel.RteDataFlowContext;
import com.calveria.ab.rtegen21.util.rteModel.RteDataFlowPath;
import com.calveria.ab.rtegen21.util.rteModel.RteIrv;
import com.calveria.ab.rtegen21.util.rteModel.RteOperation;
import com.calveria.ab.rtegen21.util.rteModel.RteParameterProvider;
import com.calveria.ab.rtegen21.util.rteModel.RteParameterRequester;
import com.calveria.ab.rtegen21.util.rteModel.RtePortContext;
import com.calveria.ab.rtegen21.util.rteModel.RtePortDefined;
import com.calveria.ab.rtegen21.util.rteModel.RteReceiver;
import com.calveria.ab.rtegen21.util.rteModel.RteReceiverPoint;
import com.calveria.ab.rtegen21.util.rteModel.RteSender;
import com.calveria.ab.rtegen21.util.rteModel.RteSenderPoint;
import com.calveria.ab.rtegen21.util.rteModel.RteServerResponse;
import com.calveria.ab.rtegen21.util.rteModel.RteSyncClientCall;
import com.calveria.ab.rtegen21.util.rteModel.RteTask;

public class RtePrinter {

	/**
	 * Holds no state, so subclasses keep their own output target, filter and bookkeeping in their
	 * own fields.
	 */
	public RtePrinter() {
	}

	/**
	 * Empty by default. A subclass that walks the whole model, looping over its calibration
	 * parameters, operations and buffers, overrides this as its entry point.
	 */
	public void print( Rte rte )
	{
	}

	public void print( RteOperation rteOperation )
	{
	}
	
	public void print( RteAsyncClientCall rteAsyncClientCall )
	{	
	}
	
	public void print( RteSyncClientCall rteSyncClientCall )
	{	
	}

	public void print( RteServerResponse rteServerResponse )
	{	
	}

	public void print( RteSender rteSender )
	{
	}
	
	public void print( RteSenderPoint rteSenderPoint )
	{
	}

	public void print( RteReceiver rteReceiver )
	{
	}
	
	public void print( RteReceiverPoint rteReceiverPoint )
	{
	}
	
	public void print( RteDataFlowPath rteDataFlowPath )
	{
	}
	
	public void print( RteDataFlowContext rteDataFlowContext )
	{
	}
	
	public void print( RtePortDefined rtePortDefined )
	{
	}

	public void print( MemoryMapping memoryMapping )
	{
	}
	
	public void print( RteBuffer rteBuffer )
	{
	}

	public void print( RteIrv rteIrv )
	{
	}
	
	public void print( RtePortContext rtePortContext )
	{
	}
	
	public void print( RteTask rteTask )
	{
	}
	
	public void print( RteCalibrationParameter rteCalibrationParameter )
	{
	}
	
	public void print( RteParameterProvider rteParameterProvider )
	{
	}

	public void print( RteParameterRequester rteParameterRequester )
	{
	}

}
