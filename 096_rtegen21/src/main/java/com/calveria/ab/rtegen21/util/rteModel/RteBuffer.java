/*
 * Models the buffer of one sender-receiver data element inside the RTE model and derives from it
 * the C names and types the RTE printer writes out. The owner must set the data flow path and the
 * data element before generate runs; generate then fills four lists and records each sender and
 * receiver against its component type in the shared transformer. The query methods read those
 * lists afterwards: invalidation and status flags pick the handle type, the first init value found
 * names the init macro, and the data type decides whether API arguments pass by value or by
 * pointer. printUsing hands the buffer to the printer visitor.
 */
package com.calveria.ab.rtegen21.util.rteModel;

import autosar21.genericstructure.infrastructure.identifiable.ARElement;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.datatype.constants.ValueSpecification;
import autosar21.swcomponent.datatype.datatypes.ArrayType;
import autosar21.swcomponent.datatype.datatypes.CompositeType;
import autosar21.swcomponent.datatype.datatypes.Datatype;
import autosar21.swcomponent.datatype.datatypes.PrimitiveType;
import autosar21.swcomponent.datatype.datatypes.RecordType;
import autosar21.swcomponent.datatype.datatypes.StringType;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.internalbehavior.dataelements.DataReadAccess;
import autosar21.swcomponent.internalbehavior.dataelements.DataReceivePoint;
import autosar21.swcomponent.internalbehavior.dataelements.DataSendPoint;
import autosar21.swcomponent.internalbehavior.dataelements.DataWriteAccess;
import autosar21.swcomponent.portinterface.DataElementPrototype;

import com.calveria.ab.rtegen21.generator.printer.RtePrinter;
import com.calveria.ab.rtegen21.util.RtegConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * The sender-receiver buffer of one data element of a data flow path. generate() builds one
 * RteSender per send access point (DataSendPoint or DataWriteAccess) of the path's provider ports,
 * one RteReceiver per receive access point (DataReceivePoint or DataReadAccess) of its requester
 * ports and, outside the contract phase, one RteSenderPoint per signal received from Com for a
 * requester port and one RteReceiverPoint per signal sent to Com for a provider port.
 */
public class RteBuffer extends RteAbstractObject {

	private Rte rte;
	private DataElementPrototype dataElementPrototype;
	private RteDataFlowPath rteDataFlowPath;
	private List<RteSender> rteSenderList = new ArrayList<RteSender>();
	private List<RteReceiver> rteReceiverList = new ArrayList<RteReceiver>();
	private List<RteSenderPoint> rteSenderPointList = new ArrayList<RteSenderPoint>();
	private List<RteReceiverPoint> rteReceiverPointList = new ArrayList<RteReceiverPoint>();
	/**
	 * Computed once; the empty string means not computed yet.
	 */
	private String bufferDescInst = "";

	public RteBuffer(Rte rte) {
		this.rte = rte;
		// transformer is inherited from RteAbstractObject; every buffer built for one Rte uses the
		// transformer that Rte returns.
		this.transformer = rte.getTransformer();
	}

	/**
	 * setRteDataFlowPath and setDataElementPrototype must be called first. The lists are never
	 * cleared, so a second call appends a second set of senders, receivers and points.
	 */
	public void generate() {
		for (RtePortContext rtePortContext : rteDataFlowPath.getRtePPortContextList()) {
			for (Identifiable sendAccessPoint : getAccessPoints(rtePortContext, true)) {
				RteSender rteSender = new RteSender(this, rtePortContext, sendAccessPoint);
				// Each sender generates its own content before it is stored, so the list holds
				// only generated senders.
				rteSender.generate();
				rteSenderList.add(rteSender);
				// Records the sender against the component type of its port in the transformer,
				// keeping every generated sender linked to its component.
				transformer.putRteObject2ComponentType(rteSender, rtePortContext.getPortPrototype().getComponentType());
			}
			if (!RtegConfiguration.isContractPhase()) {
				// Data leaving the ECU: the RTE hands it to Com.
				for (ARElement signal : rtePortContext.getSignals(dataElementPrototype)) {
					// Each signal is paired with the Com signal containers the transformer finds
					// for it.
					rteReceiverPointList.add(new RteReceiverPoint(this, signal, transformer.getComSignalContainers(signal)));
				}
			}
		}
		for (RtePortContext rtePortContext : rteDataFlowPath.getRteRPortContextList()) {
			for (Identifiable receiveAccessPoint : getAccessPoints(rtePortContext, false)) {
				RteReceiver rteReceiver = new RteReceiver(this, rtePortContext, receiveAccessPoint);
				rteReceiver.generate();
				rteReceiverList.add(rteReceiver);
				transformer.putRteObject2ComponentType(rteReceiver, rtePortContext.getPortPrototype().getComponentType());
			}
			if (!RtegConfiguration.isContractPhase()) {
				// Data entering the ECU: Com hands it to the RTE.
				for (ARElement signal : rtePortContext.getSignals(dataElementPrototype)) {
					rteSenderPointList.add(new RteSenderPoint(this, signal, transformer.getComSignalContainers(signal)));
				}
			}
		}
	}

	/**
	 * The send (or receive) access points of the runnables of the port's component that name this
	 * port and this buffer's data element, explicit ones first.
	 */
	private List<Identifiable> getAccessPoints(RtePortContext rtePortContext, boolean send) {
		// Stays empty when the component has no internal behavior, so ports of such components
		// contribute no senders or receivers.
		List<Identifiable> result = new ArrayList<Identifiable>();
		ComponentType componentType = rtePortContext.getPortPrototype().getComponentType();
		InternalBehavior ib = transformer.getInternalBehaviorAssociatedToComponent(componentType);
		if (ib == null) {
			return result;
		}
		// Result order is runnable by runnable; within one runnable, explicit points come before
		// the implicit accesses.
		for (RunnableEntity re : ib.getRunnables()) {
			if (send) {
				for (DataSendPoint p : re.getDataSendPoints()) {
					// A send point matches when it has a data element reference whose P-port
					// equals this port and whose element equals this buffer's element; the receive
					// branch below uses the R-port instead. Points without a reference are
					// skipped.
					if (p.getDataElement() != null && rtePortContext.getPortPrototype().equals(p.getDataElement().getPPortPrototype())
							&& dataElementPrototype.equals(p.getDataElement().getDataElementPrototype())) {
						result.add(p);
					}
				}
				for (DataWriteAccess a : re.getDataWriteAccess()) {
					if (a.getDataElement() != null && rtePortContext.getPortPrototype().equals(a.getDataElement().getPPortPrototype())
							&& dataElementPrototype.equals(a.getDataElement().getDataElementPrototype())) {
						result.add(a);
					}
				}
			} else {
				for (DataReceivePoint p : re.getDataReceivePoints()) {
					if (p.getDataElement() != null && rtePortContext.getPortPrototype().equals(p.getDataElement().getRPortPrototype())
							&& dataElementPrototype.equals(p.getDataElement().getDataElementPrototype())) {
						result.add(p);
					}
				}
				for (DataReadAccess a : re.getDataReadAccess()) {
					if (a.getDataElement() != null && rtePortContext.getPortPrototype().equals(a.getDataElement().getRPortPrototype())
							&& dataElementPrototype.equals(a.getDataElement().getDataElementPrototype())) {
						result.add(a);
					}
				}
			}
		}
		return result;
	}

	@Override
	public void printUsing(RtePrinter visitor) {
		visitor.print(this);
	}

	public Rte getRte() {
		return rte;
	}

	public DataElementPrototype getDataElementPrototype() {
		return dataElementPrototype;
	}

	public void setDataElementPrototype(DataElementPrototype dataElementPrototype) {
		this.dataElementPrototype = dataElementPrototype;
	}

	public RteDataFlowPath getRteDataFlowPath() {
		return rteDataFlowPath;
	}

	public void setRteDataFlowPath(RteDataFlowPath rteDataFlowPath) {
		this.rteDataFlowPath = rteDataFlowPath;
	}

	public List<RteSender> getRteSenderList() {
		return rteSenderList;
	}

	public List<RteReceiver> getRteReceiverList() {
		return rteReceiverList;
	}

	public List<RteSenderPoint> getRteSenderPointList() {
		return rteSenderPointList;
	}

	public List<RteReceiverPoint> getRteReceiverPointList() {
		return rteReceiverPointList;
	}

	/**
	 * Only Boolean.TRUE counts as queued, so a null isQueued flag on the element means unqueued.
	 */
	public boolean isQueued() {
		return Boolean.TRUE.equals(dataElementPrototype.getIsQueued());
	}

	public boolean isUnqueued() {
		return !isQueued();
	}

	/**
	 * True when one of the senders may invalidate the data.
	 */
	public boolean canInvalidate() {
		// Reads rteSenderList, so this is false until generate has run.
		for (RteSender rteSender : rteSenderList) {
			if (rteSender.canInvalidate()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when one of the receivers reads a status with the data.
	 */
	public boolean hasStatus() {
		// Reads rteReceiverList, so this is false until generate has run.
		for (RteReceiver rteReceiver : rteReceiverList) {
			if (rteReceiver.hasStatus()) {
				return true;
			}
		}
		return false;
	}

	private Datatype getType() {
		return dataElementPrototype.getType();
	}

	public String getDataElemenTypeName() {
		return getType().getShortName();
	}

	public boolean isPrimitiveData() {
		// StringType is excluded here, so strings count as non-primitive and take the pointer form
		// in getSenderCallApiArguments.
		return getType() instanceof PrimitiveType && !(getType() instanceof StringType);
	}

	public boolean isArrayData() {
		return getType() instanceof ArrayType;
	}

	public boolean isStringData() {
		return getType() instanceof StringType;
	}

	public boolean isRecordData() {
		return getType() instanceof RecordType;
	}

	public boolean isCompositeData() {
		return getType() instanceof CompositeType;
	}

	/**
	 * The data-handle type of Rte_Type.h: Rte_DES_&lt;type&gt; (value and status) when the data can
	 * be invalidated or is read with a status, else Rte_DE_&lt;type&gt;.
	 */
	public String getBufferDescType() {
		// Example: element type UInt8 with a sender that may invalidate gives Rte_DES_UInt8; with
		// neither invalidation nor status it gives Rte_DE_UInt8. Both flags read the lists filled
		// by generate.
		return ((canInvalidate() || hasStatus()) ? "Rte_DES_" : "Rte_DE_") + getDataElemenTypeName();
	}

	/**
	 * Example: interface "If", element "E" give "Rteg_Buffer_If_E_" followed by the instance number
	 * the data flow returns for that prefix.
	 */
	public String getBufferDescInst() {
		// A computed name always begins with Rteg_Buffer_, so it is never empty and the lookup
		// runs only on the first call; later calls return the same name.
		if (bufferDescInst.isEmpty()) {
			String prefix = "Rteg_Buffer_" + dataElementPrototype.getSenderReceiverInterface().getShortName() + "_"
					+ dataElementPrototype.getShortName();
			// The data element must belong to a sender-receiver interface. The instance number is
			// requested from the data flow, passing the prefix, once per buffer.
			bufferDescInst = prefix + "_" + transformer.getDataFlow().getStringInstanceNumber(prefix);
		}
		return bufferDescInst;
	}

	/**
	 * The init value of the first sender, else of the first receiver, that has one; null if none.
	 */
	private ValueSpecification getInitValue() {
		// Senders are searched before receivers, so a sender's init value wins over a receiver's
		// even when the two differ.
		for (RteSender rteSender : rteSenderList) {
			if (rteSender.getInitValue() != null) {
				return rteSender.getInitValue();
			}
		}
		for (RteReceiver rteReceiver : rteReceiverList) {
			if (rteReceiver.getInitValue() != null) {
				return rteReceiver.getInitValue();
			}
		}
		return null;
	}

	/**
	 * The name of the init value macro, or the empty string when no ComSpec gives an init value.
	 */
	public String getInitValueName() {
		// Example: for interface If and element E the macro name is Rteg_Buffer_If_E_, then the
		// instance number, then _Init.
		return getInitValue() == null ? "" : getBufferDescInst() + "_Init";
	}

	public String getInitValueContent() {
		ValueSpecification initValue = getInitValue();
		// The transformer renders the value specification as the macro content; empty exactly when
		// getInitValueName is empty.
		return initValue == null ? "" : transformer.getConstantValueContent(initValue);
	}

	public String getInitTypeName() {
		return getDataElemenTypeName();
	}

	/**
	 * The data argument of the Write and Send APIs: primitives by value, other types by pointer.
	 */
	public String getSenderCallApiArguments() {
		if (isPrimitiveData()) {
			// Example: type UInt8 gives VAR(UInt8, AUTOMATIC) value, while an array type T gives
			// P2CONST(T, RTE_APPL_DATA, AUTOMATIC) value.
			return "VAR(" + getDataElemenTypeName() + ", AUTOMATIC) value";
		}
		return "P2CONST(" + getDataElemenTypeName() + ", RTE_APPL_DATA, AUTOMATIC) value";
	}
}
