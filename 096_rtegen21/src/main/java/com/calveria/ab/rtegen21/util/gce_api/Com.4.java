package com.calveria.ab.rtegen21.util.gce_api;
import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.EnumerationValue;
import autosar21.ecucdescription.IntegerValue;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucdescription.ReferenceValue;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.gce21.bswconfigapigen.java.GCE;
import com.calveria.ab.gce21.bswconfigapigen.java.GCEClass;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class Com extends GCEClass {
	/**
	 * One helper shared by every nested wrapper for finding, copying and creating containers and
	 * parameters.
	 */
	static GCE gce = new GCE();
	
	public static class ComNetworkSignal  extends GCEClass {
		private Container cComNetworkSignal;
		private Com iParent;
		private List<ComUpdate> iComUpdate;
		private IntegerValue iComNetworkSignalBitPosition;
		private ComNetworkSignalDirectionEnum iComNetworkSignalDirection;
		private ComNetworkSignalEndianessEnum iComNetworkSignalEndianess;
		private IntegerValue iComNetworkSignalFirstTimeoutFact;
		private IntegerValue iComNetworkSignalSize;
		private IntegerValue iComNetworkSignalTimeoutFact;
		private ReferenceValue iComNetworkSignalIPduRef;
		
		
		@Override
		public boolean equals(Object o) {
			if (o instanceof ComNetworkSignal) {
				return cComNetworkSignal.equals(((ComNetworkSignal)o).cComNetworkSignal);
			}
			return false;
		}
		
		@Override
		public int hashCode() {
			return cComNetworkSignal.hashCode();
		}

		/**
		 * Returns a new list of child wrappers, so adding to it does not change this signal.
		 */
		public List<GCEClass> getContainers() {
			List<GCEClass> result = new ArrayList<GCEClass>();
			result.addAll(iComUpdate);
			return result;
		}

		@Override
		public Container getContainer() {
			return cComNetworkSignal;
		}
		
		/**
		 * One wrapper per container found under the definition name "ComNetworkSignal". The list
		 * is empty when the module holds none.
		 */
		private static List<ComNetworkSignal> createFrom(ModuleConfiguration md, Com parent) {
			List<ComNetworkSignal> ilst = new ArrayList<ComNetworkSignal>();
			List<Container> lst = gce.findContainers(md, "ComNetworkSignal");
			for (Container c : lst) {
				ComNetworkSignal obj = new ComNetworkSignal();
				obj.initialize(c,parent);
				ilst.add(obj);
			}
			return ilst;
		}
		
		public ComNetworkSignal duplicate() {
			Container newContainer = gce.copyContainer(getContainer());
			// suffix the copy's short name with the number of sibling containers
			int nb = 0;
			if (getContainer().getContainer() == null) {
				nb = getContainer().getModuleConfiguration().getContainers().size();
			} else {
				nb = getContainer().getContainer().getSubContainers().size();
			}
			// With, say, three containers in the sibling list at this point, a copy named "Sig"
			// becomes "Sig3". The count is read after copyContainer has run.
			newContainer.setShortName(newContainer.getShortName() + nb);
			ComNetworkSignal newComNetworkSignal = new ComNetworkSignal();
			newComNetworkSignal.initialize(newContainer,getParent());
			// Registers the copy with the same parent Com, so it is listed next to the original
			// without rebuilding the wrappers.
			getParent().getComNetworkSignal().add(newComNetworkSignal);
			return newComNetworkSignal;
		}
		
		/**
		 * Detaches the container from whichever owner holds it. That is the module configuration
		 * for a top-level container, otherwise the enclosing container. The wrapper is then
		 * dropped from the parent's list, found through equals, which compares containers.
		 */
		public ComNetworkSignal remove() {
			if (getContainer().getContainer() == null) {
				getContainer().getModuleConfiguration().getContainers().remove(getContainer());
			} else {
				getContainer().getContainer().getSubContainers().remove(getContainer());
			}
			iParent.getComNetworkSignal().remove(this);
			return this;
		}
		
		/**
		 * Container and parent are set before the children are built, since each child is handed
		 * this wrapper as its parent.
		 */
		private void initialize(Container c, Com parent) {
			cComNetworkSignal = c;
			iParent = parent;
			iComUpdate = ComUpdate.createFrom(c,this);
			iComNetworkSignalBitPosition = gce.findIntegerParameter(c, "ComNetworkSignalBitPosition");
			iComNetworkSignalDirection = ComNetworkSignalDirectionEnum.createFrom(c);
			iComNetworkSignalEndianess = ComNetworkSignalEndianessEnum.createFrom(c);
			iComNetworkSignalFirstTimeoutFact = gce.findIntegerParameter(c, "ComNetworkSignalFirstTimeoutFact");
			iComNetworkSignalSize = gce.findIntegerParameter(c, "ComNetworkSignalSize");
			iComNetworkSignalTimeoutFact = gce.findIntegerParameter(c, "ComNetworkSignalTimeoutFact");
			iComNetworkSignalIPduRef = gce.findReferenceParameter(c, "ComNetworkSignalIPduRef");
		}
		
		public Com getParent() {
			return iParent;
		}
	
		public List<ComUpdate> getComUpdate() {
			return iComUpdate;
		}
		
		/**
		 * The new container is created inside this signal's container first. initialize then reads
		 * its parameters and sets the container field again.
		 */
		public ComUpdate addComUpdate() {
			Container cont = gce.addContainer(cComNetworkSignal, "ComUpdate");
			ComUpdate obj = new ComUpdate();
			iComUpdate.add(obj);
			obj.cComUpdate = cont;
			obj.initialize(cont,this);
			return obj;
		}
		
		/**
		 * index follows the order of getComUpdate, and a bad index throws before the model is
		 * touched. The same container is then taken out of this signal's sub-containers.
		 */
		public void removeComUpdate(int index) {
			 Container old = iComUpdate.remove(index).getContainer();
			cComNetworkSignal.getSubContainers().remove(old);
		}
	
		/**
		 * Null when the parameter has no value. BigInteger.intValue keeps only the low 32 bits, so
		 * a stored 2^32 + 5 would read as 5.
		 */
		public Integer getComNetworkSignalBitPosition() {
			if (iComNetworkSignalBitPosition.getValue() == null) return null;
			return iComNetworkSignalBitPosition.getValue().intValue();
		}
		
		public IntegerValue getComNetworkSignalBitPositionParameter() {
			return iComNetworkSignalBitPosition;
		}
		
		public void setComNetworkSignalBitPosition(BigInteger v) {
			iComNetworkSignalBitPosition.setValue(v);
		}
	
		public static class ComNetworkSignalDirectionEnum extends GCEClass {
			private static String Received = "Received";
			private static String Sent = "Sent";
			private String value;
			private EnumerationValue iInstance;
			
			/**
			 * value stays null when the parameter is unset or holds a literal other than Received
			 * or Sent.
			 */
			private static ComNetworkSignalDirectionEnum createFrom(Container md) {
				ComNetworkSignalDirectionEnum obj = new ComNetworkSignalDirectionEnum();
				obj.iInstance = gce.findEnumParameter(md, "ComNetworkSignalDirection");
				String val = obj.iInstance.getValue();
				if (val == null) return obj;
				if (val.equals(Received)) obj.value = Received;
				if (val.equals(Sent)) obj.value = Sent;
				return obj;
			}
			
			public static String Received() {
				return Received;
			}
			
			public static String Sent() {
				return Sent;
			}
			
			@Override
			public boolean equals(Object o) {
				if (o instanceof ComNetworkSignalDirectionEnum) {
					return value.equals(((ComNetworkSignalDirectionEnum)o).value);
				}
				return false;
			}
			
			@Override
			public int hashCode() {
				return value.hashCode();
			}
			
			public String getValue() {
				return value;
			}
			
			/**
			 * Only the listed literals reach the parameter, and any other string is ignored. The
			 * cached value is not updated, so getValue keeps the literal read when this wrapper
			 * was built.
			 */
			public void setValue(String val) {
				if (val.equals(Received)) iInstance.setValue(val);
				if (val.equals(Sent)) iInstance.setValue(val);
			}
		}
		
		public ComNetworkSignalDirectionEnum getComNetworkSignalDirection() {
			return iComNetworkSignalDirection;
		}
		
		public void setComNetworkSignalDirection(String v) {
			iComNetworkSignalDirection.setValue(v);
		}
	
		public static class ComNetworkSignalEndianessEnum extends GCEClass {
			private static String BigEndian = "BigEndian";
			private static String LittleEndian = "LittleEndian";
			private static String Opaque = "Opaque";
			private String value;
			private EnumerationValue iInstance;
			
			/**
			 * value stays null when the parameter is unset or holds a literal other than
			 * BigEndian, LittleEndian or Opaque.
			 */
			private static ComNetworkSignalEndianessEnum createFrom(Container md) {
				ComNetworkSignalEndianessEnum obj = new ComNetworkSignalEndianessEnum();
				obj.iInstance = gce.findEnumParameter(md, "ComNetworkSignalEndianess");
				String val = obj.iInstance.getValue();
				if (val == null) return obj;
				if (val.equals(BigEndian)) obj.value = BigEndian;
				if (val.equals(LittleEndian)) obj.value = LittleEndian;
				if (val.equals(Opaque)) obj.value = Opaque;
				return obj;
			}
			
			public static String BigEndian() {
				return BigEndian;
			}
			
			public static String LittleEndian() {
				return LittleEndian;
			}
			
			public static String Opaque() {
				return Opaque;
			}
			
			@Override
			public boolean equals(Object o) {
				if (o instanceof ComNetworkSignalEndianessEnum) {
					return value.equals(((ComNetworkSignalEndianessEnum)o).value);
				}
				return false;
			}
			
			@Override
			public int hashCode() {
				return value.hashCode();
			}
			
			public String getValue() {
				return value;
			}
			
			/**
			 * Only the three listed literals reach the parameter, and others are ignored. getValue
			 * still returns the literal read at creation.
			 */
			public void setValue(String val) {
				if (val.equals(BigEndian)) iInstance.setValue(val);
				if (val.equals(LittleEndian)) iInstance.setValue(val);
				if (val.equals(Opaque)) iInstance.setValue(val);
			}
		}
		
		public ComNetworkSignalEndianessEnum getComNetworkSignalEndianess() {
			return iComNetworkSignalEndianess;
		}
		
		public void setComNetworkSignalEndianess(String v) {
			iComNetworkSignalEndianess.setValue(v);
		}
	
		public Integer getComNetworkSignalFirstTimeoutFact() {
			if (iComNetworkSignalFirstTimeoutFact.getValue() == null) return null;
			return iComNetworkSignalFirstTimeoutFact.getValue().intValue();
		}
		
		public IntegerValue getComNetworkSignalFirstTimeoutFactParameter() {
			return iComNetworkSignalFirstTimeoutFact;
		}
		
		public void setComNetworkSignalFirstTimeoutFact(BigInteger v) {
			iComNetworkSignalFirstTimeoutFact.setValue(v);
		}
	
		public Integer getComNetworkSignalSize() {
			if (iComNetworkSignalSize.getValue() == null) return null;
			return iComNetworkSignalSize.getValue().intValue();
		}
		
		public IntegerValue getComNetworkSignalSizeParameter() {
			return iComNetworkSignalSize;
		}
		
		public void setComNetworkSignalSize(BigInteger v) {
			iComNetworkSignalSize.setValue(v);
		}
	
		public Integer getComNetworkSignalTimeoutFact() {
			if (iComNetworkSignalTimeoutFact.getValue() == null) return null;
			return iComNetworkSignalTimeoutFact.getValue().intValue();
		}
		
		public IntegerValue getComNetworkSignalTimeoutFactParameter() {
			return iComNetworkSignalTimeoutFact;
		}
		
		public void setComNetworkSignalTimeoutFact(BigInteger v) {
			iComNetworkSignalTimeoutFact.setValue(v);
		}
	
		public Identifiable getComNetworkSignalIPduRef() {
			return iComNetworkSignalIPduRef.getValue();
		}
		
		public ReferenceValue getComNetworkSignalIPduRefReference() {
			return iComNetworkSignalIPduRef;
		}
		
		public void setComNetworkSignalIPduRef(Identifiable v) {
			iComNetworkSignalIPduRef.setValue(v);
		}
	
	
		public static class ComUpdate extends GCEClass {
			private Container cComUpdate;
			private ComNetworkSignal iParent;
			private IntegerValue iComUpdateBitPosition;
			
			
			@Override
			public boolean equals(Object o) {
				if (o instanceof ComUpdate) {
					return cComUpdate.equals(((ComUpdate)o).cComUpdate);
				}
				return false;
			}
			
			@Override
			public int hashCode() {
				return cComUpdate.hashCode();
			}

			/**
			 * ComUpdate has no sub-containers, so this is always a new empty list.
			 */
			public List<GCEClass> getContainers() {
				List<GCEClass> result = new ArrayList<GCEClass>();
				return result;
			}

			@Override
			public Container getContainer() {
				return cComUpdate;
			}
			
			/**
			 * One wrapper per ComUpdate container inside the given signal container, all sharing
			 * the same parent wrapper.
			 */
			private static List<ComUpdate> createFrom(Container md, ComNetworkSignal parent) {
				List<ComUpdate> ilst = new ArrayList<ComUpdate>();
				List<Container> lst = gce.findContainers(md, "ComUpdate");
				for (Container c : lst) {
					ComUpdate obj = new ComUpdate();
					obj.initialize(c,parent);
					ilst.add(obj);
				}
				return ilst;
			}
			
			/**
			 * The copy is named like the ComNetworkSignal copy and joins the same signal's update
			 * list.
			 */
			public ComUpdate duplicate() {
				Container newContainer = gce.copyContainer(getContainer());
				// suffix the copy's short name with the number of sibling containers
				int nb = 0;
				if (getContainer().getContainer() == null) {
					nb = getContainer().getModuleConfiguration().getContainers().size();
				} else {
					nb = getContainer().getContainer().getSubContainers().size();
				}
				newContainer.setShortName(newContainer.getShortName() + nb);
				ComUpdate newComUpdate = new ComUpdate();
				newComUpdate.initialize(newContainer,getParent());
				getParent().getComUpdate().add(newComUpdate);
				return newComUpdate;
			}
			
			/**
			 * Detaches the container from its owner, then drops this wrapper from the parent
			 * signal's update list.
			 */
			public ComUpdate remove() {
				if (getContainer().getContainer() == null) {
					getContainer().getModuleConfiguration().getContainers().remove(getContainer());
				} else {
					getContainer().getContainer().getSubContainers().remove(getContainer());
				}
				iParent.getComUpdate().remove(this);
				return this;
			}
			
			private void initialize(Container c, ComNetworkSignal parent) {
				cComUpdate = c;
				iParent = parent;
				iComUpdateBitPosition = gce.findIntegerParameter(c, "ComUpdateBitPosition");
			}
			
			public ComNetworkSignal getParent() {
				return iParent;
			}
		
			public Integer getComUpdateBitPosition() {
				if (iComUpdateBitPosition.getValue() == null) return null;
				return iComUpdateBitPosition.getValue().intValue();
			}
			
			public IntegerValue getComUpdateBitPositionParameter() {
				return iComUpdateBitPosition;
			}
			
			public void setComUpdateBitPosition(BigInteger v) {
				iComUpdateBitPosition.setValue(v);
			}
		}
	}	

	public static class ComSignal  extends GCEClass {
		private Container cComSignal;
		private Com iParent;
		private ComFilter iComFilter;
		private List<ComNotificationError> iComNotificationError;
		private List<ComNotificationSignal> iComNotificationSignal;
		private List<ComRxDataInvalid> iComRxDataInvalid;
		private List<ComRxDataTimeoutSub> iComRxDataTimeoutSub;
		private List<ComSignalInternalDest> iComSignalInternalDest;
		private List<ComSignalRouteDest> iComSignalRouteDest;
		private List<ComTxDataInvalid> iComTxDataInvalid;
		private IntegerValue iComSignalHandleId;
		private List<IntegerValue> iComSignalInitValue;
		private IntegerValue iComSignalLength;
		private List<ComSignalProcessingEnum> iComSignalProcessing;
		private ComSignalPropertyEnum iComSignalProperty;
		private List<ComSignalTransferPropertyEnum> iComSignalTransferProperty;
		private ComSignalTypeEnum iComSignalType;
		private List<ReferenceValue> iComSignalGroupRef;
		private List<ReferenceValue> iComSignalNetworkSignalRef;
		
		
		@Override
		public boolean equals(Object o) {
			if (o instanceof ComSignal) {
				return cComSignal.equals(((ComSignal)o).cComSignal);
			}
			return false;
		}
		
		@Override
		public int hashCode() {
			return cComSignal.hashCode();
		}

		/**
		 * Children in a fixed order: the filter first, then each sub-container list in declaration
		 * order.
		 */
		public List<GCEClass> getContainers() {
			List<GCEClass> result = new ArrayList<GCEClass>();
			result.add(iComFilter);
			result.addAll(iComNotificationError);
			result.addAll(iComNotificationSignal);
			result.addAll(iComRxDataInvalid);
			result.addAll(iComRxDataTimeoutSub);
			result.addAll(iComSignalInternalDest);
			result.addAll(iComSignalRouteDest);
			result.addAll(iComTxDataInvalid);
			return result;
		}

		@Override
		public Container getContainer() {
			return cComSignal;
		}
		
		/**
		 * One wrapper per container found under the definition name "ComSignal". The list is empty
		 * when there is none.
		 */
		private static List<ComSignal> createFrom(ModuleConfiguration md, Com parent) {
			List<ComSignal> ilst = new ArrayList<ComSignal>();
			List<Container> lst = gce.findContainers(md, "ComSignal");
			for (Container c : lst) {
				ComSignal obj = new ComSignal();
				obj.initialize(c,parent);
				ilst.add(obj);
			}
			return ilst;
		}
		
		/**
		 * Copies this signal's container and names the copy as in ComNetworkSignal.duplicate, then
		 * adds it to the parent's signal list.
		 */
		public ComSignal duplicate() {
			Container newContainer = gce.copyContainer(getContainer());
			// suffix the copy's short name with the number of sibling containers
			int nb = 0;
			if (getContainer().getContainer() == null) {
				nb = getContainer().getModuleConfiguration().getContainers().size();
			} else {
				nb = getContainer().getContainer().getSubContainers().size();
			}
			newContainer.setShortName(newContainer.getShortName() + nb);
			ComSignal newComSignal = new ComSignal();
			newComSignal.initialize(newContainer,getParent());
			getParent().getComSignal().add(newComSignal);
			return newComSignal;
		}
		
		/**
		 * Removes the container from its owner first, then this wrapper from the parent's list by
		 * container equality.
		 */
		public ComSignal remove() {
			if (getContainer().getContainer() == null) {
				getContainer().getModuleConfiguration().getContainers().remove(getContainer());
			} else {
				getContainer().getContainer().getSubContainers().remove(getContainer());
			}
			iParent.getComSignal().remove(this);
			return this;
		}
		
		/**
		 * Multi-valued parameters are kept as lists: init values, processing, transfer property
		 * and both reference kinds. Every other parameter is held as a single value.
		 */
		private void initialize(Container c, Com parent) {
			cComSignal = c;
			iParent = parent;
			iComFilter = ComFilter.createFrom(c,this);
			iComNotificationError = ComNotificationError.createFrom(c,this);
			iComNotificationSignal = ComNotificationSignal.createFrom(c,this);
			iComRxDataInvalid = ComRxDataInvalid.createFrom(c,this);
			iComRxDataTimeoutSub = ComRxDataTimeoutSub.createFrom(c,this);
			iComSignalInternalDest = ComSignalInternalDest.createFrom(c,this);
			iComSignalRouteDest = ComSignalRouteDest.createFrom(c,this);
			iComTxDataInvalid = ComTxDataInvalid.createFrom(c,this);
			iComSignalHandleId = gce.findIntegerParameter(c, "ComSignalHandleId");
			iComSignalInitValue = gce.findIntegerParameters(c, "ComSignalInitValue");
			iComSignalLength = gce.findIntegerParameter(c, "ComSignalLength");
			iComSignalProcessing = ComSignalProcessingEnum.createFrom(c);
			iComSignalProperty = ComSignalPropertyEnum.createFrom(c);
			iComSignalTransferProperty = ComSignalTransferPropertyEnum.createFrom(c);
			iComSignalType = ComSignalTypeEnum.createFrom(c);
			iComSignalGroupRef = gce.findReferenceParameters(c, "ComSignalGroupRef");
			iComSignalNetworkSignalRef = gce.findReferenceParameters(c, "ComSignalNetworkSignalRef");
		}
		
		public Com getParent() {
			return iParent;
		}
	
		public ComFilter getComFilter() {
			return iComFilter;
		}
	
		public List<ComNotificationError> getComNotificationError() {
			return iComNotificationError;
		}
		
		public List<ComNotificationSignal> getComNotificationSignal() {
			return iComNotificationSignal;
		}
		
		public List<ComRxDataInvalid> getComRxDataInvalid() {
			return iComRxDataInvalid;
		}
		
		public List<ComRxDataTimeoutSub> getComRxDataTimeoutSub() {
			return iComRxDataTimeoutSub;
		}
		
		public List<ComSignalInternalDest> getComSignalInternalDest() {
			return iComSignalInternalDest;
		}
		
		public List<ComSignalRouteDest> getComSignalRouteDest() {
			return iComSignalRouteDest;
		}
		
		public List<ComTxDataInvalid> getComTxDataInvalid() {
			return iComTxDataInvalid;
		}
		
		/**
		 * The same order as addComUpdate: create the container under this signal, then wrap and
		 * initialize it.
		 */
		public ComNotificationError addComNotificationError() {
			Container cont = gce.addContainer(cComSignal, "ComNotificationError");
			ComNotificationError obj = new ComNotificationError();
			iComNotificationError.add(obj);
			obj.cComNotificationError = cont;
			obj.initialize(cont,this);
			return obj;
		}
		
		/**
		 * index follows getComNotificationError order. The matching container is then removed from
		 * this signal's sub-containers.
		 */
		public void removeComNotificationError(int index) {
			 Container old = iComNotificationError.remove(index).getContainer();
			cComSignal.getSubContainers().remove(old);
		}
		
		public ComNotificationSignal addComNotificationSignal() {
			Container cont = gce.addContainer(cComSignal, "ComNotificationSignal");
			ComNotificationSignal obj = new ComNotificationSignal();
			iComNotificationSignal.add(obj);
			obj.cComNotificationSignal = cont;
			obj.initialize(cont,this);
			return obj;
		}
		
		/**
		 * index follows getComNotificationSignal order. The matching container is then removed
		 * from this signal's sub-containers.
		 */
		public void removeComNotificationSignal(int index) {
			 Container old = iComNotificationSignal.remove(index).getContainer();
			cComSignal.getSubContainers().remove(old);
		}
		
		public ComRxDataInvalid addComRxDataInvalid() {
			Container cont = gce.addContainer(cComSignal, "ComRxDataInvalid");
			ComRxDataInvalid obj = new ComRxDataInvalid();
			iComRxDataInvalid.add(obj);
			obj.cComRxDataInvalid = cont;
			obj.initialize(cont,this);
			return obj;
		}
		
		/**
		 * index follows getComRxDataInvalid order. The matching container is then removed from
		 * this signal's sub-containers.
		 */
		public void removeComRxDataInvalid(int index) {
			 Container old = iComRxDataInvalid.remove(index).getContainer();
			cComSignal.getSubContainers().remove(old);
		}
		
		public ComRxDataTimeoutSub addComRxDataTimeoutSub() {
			Container cont = gce.addContainer(cComSignal, "ComRxDataTimeoutSub");
			ComRxDataTimeoutSub obj = new ComRxDataTimeoutSub();
			iComRxDataTimeoutSub.add(obj);
			obj.cComRxDataTimeoutSub = cont;
			obj.initialize(cont,this);
			return obj;
		}
		
		/**
		 * index follows getComRxDataTimeoutSub order. The matching container is then removed from
		 * this signal's sub-containers.
		 */
		public void removeComRxDataTimeoutSub(int index) {
			 Container old = iComRxDataTimeoutSub.remove(index).getContainer();
			cComSignal.getSubContainers().remove(old);
		}
		
	}	
}
