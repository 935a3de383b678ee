/*
 * Collects the runnable entities mapped to one OS task and holds lists of other RTE objects
 * grouped by that task for the printer. setOsTask must be called before generate(), because
 * generate() asks the transformer for the runnable entity mappings of that OsTask. This class adds
 * only to the runnable list. The getters return the live lists, not copies, and RteSyncClientCall
 * reads the runnable list to find its client tasks.
 */
package com.calveria.ab.rtegen21.util.rteModel;

import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.internalbehavior.rteevents.RTEEvent;

import com.calveria.ab.rtegen21.generator.printer.RtePrinter;
import com.calveria.ab.rtegen21.util.gce_api.Os;

import java.util.ArrayList;
import java.util.List;

/**
 * RteTask holds the RunnableEntity elements mapped to an OsTask
 */
public class RteTask extends RteAbstractObject {

	private Rte rte;

	private Os.OsTask osTask;

	private List<RteAsyncClientCall> rteAsyncClientCallList = new ArrayList<RteAsyncClientCall>();

	private List<RteAsyncClientCall> asyncClientConnectedToServerCallReturnList = new ArrayList<RteAsyncClientCall>();

	private List<RteReceiver> receiverConnectedToDataReceivedList = new ArrayList<RteReceiver>();

	private List<RteReceiver> receiverConnectedToDataReceivedErrorList = new ArrayList<RteReceiver>();

	private List<RteSender> senderConnectedToDataSendCompletedList = new ArrayList<RteSender>();
	
	private List<RteServerResponse> rteServerResponseList = new ArrayList<RteServerResponse>();
	
	private List<RunnableEntity> runnableEntityList = new ArrayList<RunnableEntity>();

	/**
	 * The transformer comes from the owning Rte, so rte must be non-null.
	 */
	public RteTask(Rte rte) {
		this.rte = rte;
		this.transformer = this.getRte().getTransformer();
	}

	public void generate() {

		// each mapped RunnableEntity
		for (com.calveria.ab.rtegen21.util.gce_api.Rte.SwComponentInstance.RunnableEntityMapping rem : this.getTransformer().getRunnableEntityMappingList(
				this.getOsTask())) {
		
			// Entries keep the order of the mappings. A mapping whose event reference is not an
			// RTEEvent adds a null entry, and calling generate() again appends the runnables once
			// more.
			this.getRunnableEntityList().add(this.getRunnable(rem));
		}
	}

	private RunnableEntity getRunnable(com.calveria.ab.rtegen21.util.gce_api.Rte.SwComponentInstance.RunnableEntityMapping runnableEntityMapping) {
		// The runnable is the one the referenced event starts; any other kind of reference yields
		// null.
		Identifiable ident = runnableEntityMapping.getRTEEventRef();
		
		if ( ident instanceof RTEEvent ) {
			RTEEvent rteEvent = (RTEEvent) ident;
			return rteEvent.getStartOnEvent();
		}
		
		return null;
	}

	/**
	 * @return the osTask
	 */
	public Os.OsTask getOsTask() {
		return osTask;
	}

	/**
	 * @param osTask
	 *            the osTask to set
	 */
	public void setOsTask(Os.OsTask osTask) {
		this.osTask = osTask;
	}
	
	public List<RteAsyncClientCall> getRteAsyncClientCallList() {
		return this.rteAsyncClientCallList;
	}
	
	public List<RteServerResponse> getRteServerResponseList() {
		return this.rteServerResponseList;
	}
	/**
	 * @return the rte
	 */
	public Rte getRte() {
		return rte;
	}

	public List<RunnableEntity> getRunnableEntityList() {
		return this.runnableEntityList;
	}

	public List<RteReceiver> getReceiverConnectedToDataReceivedList() {
		return this.receiverConnectedToDataReceivedList;
	}

	public List<RteReceiver> getReceiverConnectedToDataReceivedErrorList() {
		return this.receiverConnectedToDataReceivedErrorList;
	}

	public List<RteSender> getSenderConnectedToDataSendCompletedList() {
		return this.senderConnectedToDataSendCompletedList;
	}

	public List<RteAsyncClientCall> getAsyncClientConnectedToServerCallReturnList() {
		return this.asyncClientConnectedToServerCallReturnList;
	}

	public void printUsing(final RtePrinter visitor) {
		visitor.print(this);
	}
}
