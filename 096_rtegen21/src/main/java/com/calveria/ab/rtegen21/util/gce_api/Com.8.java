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
	 * One GCE helper is shared by every wrapper in this file for lookups, copies and new
	 * containers.
	 */
	static GCE gce = new GCE();
	
	/** Wrapper for a ComSignal container.
	*/
	public static class ComSignal extends GCEClass {
		
		/** Wrapper for a ComRxDataTimeoutSub container of a ComSignal.
		*/
		public static class ComRxDataTimeoutSub extends GCEClass {
			private Container cComRxDataTimeoutSub;
			private ComSignal iParent;
			private ComRxDataTimeoutSubActionEnum iComRxDataTimeoutSubAction;
			private IntegerValue iComRxDataTimeoutSubValue;
			
			/** Redefine the equals method
			*/
			public boolean equals(Object o) {
				// Two wrappers are equal exactly when they wrap equal Containers. This lets list
				// removal find a wrapper that was built separately.
				if (o instanceof ComRxDataTimeoutSub) {
					return this.cComRxDataTimeoutSub.equals(((ComRxDataTimeoutSub) o).cComRxDataTimeoutSub);
				}
				return false;
			}
			
			/** Redefine the hashCode method
			*/
			public int hashCode() {
				// Hashes only the wrapped Container so it stays consistent with equals.
				return this.cComRxDataTimeoutSub.hashCode();
			}
			
			
			/** Returns the list of contained SubContainers.
			*/
			public List<GCEClass> getContainers() {
				// This container has no subcontainers of its own, so the list is always empty. A
				// new list is built on each call.
				List<GCEClass> result = new ArrayList<GCEClass>();
				return result;
			}
			
			/** Returns the associated Container.
			*/
			public Container getContainer() {
				return cComRxDataTimeoutSub;
			}
			
			/** Creates a list of ComRxDataTimeoutSub
			*/
			private static List<ComRxDataTimeoutSub> createFrom(Container md, ComSignal parent) {
				// One wrapper is made per ComRxDataTimeoutSub container under md, in the order
				// findContainers returns them. The list is empty when there are none.
				List<ComRxDataTimeoutSub> ilst = new ArrayList<ComRxDataTimeoutSub>();
				List<Container> lst = gce.findContainers(md, "ComRxDataTimeoutSub");
				for(Container c : lst) {
					ComRxDataTimeoutSub obj = new ComRxDataTimeoutSub();
					obj.initialize(c, parent);
					ilst.add(obj);
				}
				return ilst;
			}
			
			/** Duplicates this ComRxDataTimeoutSub
			*/
			public ComRxDataTimeoutSub duplicate() {
				Container newContainer = gce.copyContainer(getContainer());
				int nb = 0;
				// A container with no parent container sits directly in the module configuration,
				// so its siblings are counted there instead.
				if (getContainer().getContainer() == null) {
					nb = getContainer().getModuleConfiguration().getContainers().size();
				}
				else {
					nb = getContainer().getContainer().getSubContainers().size();				
				}
				// The copy keeps the original short name with the sibling count appended, so
				// "Timeout" under a container holding 3 subcontainers becomes "Timeout3". The
				// count is read after copyContainer returns.
				newContainer.setShortName(newContainer.getShortName() + nb);
				
				ComRxDataTimeoutSub newComRxDataTimeoutSub = new ComRxDataTimeoutSub();
				newComRxDataTimeoutSub.initialize(newContainer, this.getParent());
				// The copy joins the parent's live list, so the parent's getters and getContainers
				// see it at once.
				this.getParent().getComRxDataTimeoutSub().add(newComRxDataTimeoutSub);
				
				return newComRxDataTimeoutSub;
			}
			
			/** Deletes this ComRxDataTimeoutSub
			*/
			public ComRxDataTimeoutSub remove() {
				// The model container is first detached from whichever owner holds it, either the
				// top-level list or its parent container. Only then does the wrapper leave the
				// parent's list.
				if (this.getContainer().getContainer() == null) {
					this.getContainer().getModuleConfiguration().getContainers().remove(this.getContainer());
				}
				else {
					this.getContainer().getContainer().getSubContainers().remove(this.getContainer());				
				}
				// List removal matches through equals, so any wrapper around the same Container is
				// removed, not only this instance.
				iParent.getComRxDataTimeoutSub().remove(this);
				// Returned so the caller can still read the detached container and its values.
				return this;
			}
			
			/**
			 * Parameter handles are looked up once here, and the getters and setters below all
			 * work on these same handles.
			 */
			private void initialize(Container c, ComSignal parent) {
				cComRxDataTimeoutSub = c;
				iParent = parent;
				iComRxDataTimeoutSubAction = ComRxDataTimeoutSubActionEnum.createFrom(c);
				iComRxDataTimeoutSubValue = gce.findIntegerParameter(c, "ComRxDataTimeoutSubValue");
			}
			
			/** Returns the parent container.
			*/
			public ComSignal getParent() {
				return iParent;
			}
			
			/** Enumeration values of the ComRxDataTimeoutSubAction Parameter.
			*/
			public static class ComRxDataTimeoutSubActionEnum extends GCEClass {
				private static String None = "None";
				private static String Replace = "Replace";
				private String value;
				private EnumerationValue iInstance;
				
				/**
				 * value stays null when the parameter is unset or holds a string other than None
				 * or Replace. equals and hashCode expect value to be set.
				 */
				private static ComRxDataTimeoutSubActionEnum createFrom(Container md) {
					ComRxDataTimeoutSubActionEnum obj = new ComRxDataTimeoutSubActionEnum();
					obj.iInstance = gce.findEnumParameter(md, "ComRxDataTimeoutSubAction");
					String val = obj.iInstance.getValue();
					if (val == null) {
						return obj;
					}
					
					// Matching is exact and case-sensitive. The stored constant is assigned, not
					// the string read from the model.
					if (val.equals(ComRxDataTimeoutSubActionEnum.None)) obj.value = ComRxDataTimeoutSubActionEnum.None;
					if (val.equals(ComRxDataTimeoutSubActionEnum.Replace)) obj.value = ComRxDataTimeoutSubActionEnum.Replace;
					return obj;
				}
				
				/** Returns the None value for this ComRxDataTimeoutSubActionEnum
				*/
				public static String None() { return None; }
				
				/** Returns the Replace value for this ComRxDataTimeoutSubActionEnum
				*/
				public static String Replace() { return Replace; }
				
				
				/** Redefine the equals method
				*/
				public boolean equals(Object o) {
					if (o instanceof ComRxDataTimeoutSubActionEnum) {
						return this.value.equals(((ComRxDataTimeoutSubActionEnum) o).value);
					}
					return false;
				}
				
				/** Redefine the hashCode method
				*/
				public int hashCode() {
					return this.value.hashCode();
				}
				
				/** Returns the value of this ComRxDataTimeoutSubActionEnum parameter
				*/
				public String getValue() {
					return value;
				}
				
				/** Sets the value of this ComRxDataTimeoutSubActionEnum parameter; unknown values are ignored.
				*/
				public void setValue(String val) {
					// Only None and Replace are written to the model, and any other string is
					// dropped without error. A null argument throws NullPointerException. The
					// cached value field is not changed here, so getValue still reports the value
					// read in createFrom.
					if (val.equals(ComRxDataTimeoutSubActionEnum.None)) iInstance.setValue(val);
					if (val.equals(ComRxDataTimeoutSubActionEnum.Replace)) iInstance.setValue(val);
				}
			}
			
			/** Returns the GCE object for this ComRxDataTimeoutSubAction Parameter.
			*/
			public ComRxDataTimeoutSubActionEnum getComRxDataTimeoutSubAction() {
				return iComRxDataTimeoutSubAction;
			}
			
			/** Sets the value of this ComRxDataTimeoutSubAction Parameter.
			*/
			public void setComRxDataTimeoutSubAction(String v) {
				iComRxDataTimeoutSubAction.setValue(v);
			}
			
			/** Returns the value of this ComRxDataTimeoutSubValue Parameter, or null if unset.
			*/
			public Integer getComRxDataTimeoutSubValue() {
				// Null when the parameter holds no value.
				if (iComRxDataTimeoutSubValue.getValue() == null) return null;
				// BigInteger.intValue keeps only the low 32 bits, so 4294967301 (2^32 + 5) comes
				// back as 5.
				return iComRxDataTimeoutSubValue.getValue().intValue();
			}
			
			/** Returns the GCE object for this ComRxDataTimeoutSubValue Parameter.
			*/
			public IntegerValue getComRxDataTimeoutSubValueParameter() {
				return iComRxDataTimeoutSubValue;
			}
			
			/** Sets the value of this ComRxDataTimeoutSubValue Parameter.
			*/
			public void setComRxDataTimeoutSubValue(BigInteger v) {
				iComRxDataTimeoutSubValue.setValue(v);
			}
			
		}
		
		/** Wrapper for a ComSignalInternalDest container of a ComSignal.
		*/
		public static class ComSignalInternalDest extends GCEClass {
			private Container cComSignalInternalDest;
			private ComSignal iParent;
			private ReferenceValue iComSignalInternalDestRef;
			
			/** Redefine the equals method
			*/
			public boolean equals(Object o) {
				if (o instanceof ComSignalInternalDest) {
					return this.cComSignalInternalDest.equals(((ComSignalInternalDest) o).cComSignalInternalDest);
				}
				return false;
			}
			
			/** Redefine the hashCode method
			*/
			public int hashCode() {
				return this.cComSignalInternalDest.hashCode();
			}
			
			
			/** Returns the list of contained SubContainers.
			*/
			public List<GCEClass> getContainers() {
				List<GCEClass> result = new ArrayList<GCEClass>();
				return result;
			}
			
			/** Returns the associated Container.
			*/
			public Container getContainer() {
				return cComSignalInternalDest;
			}
			
			/** Creates a list of ComSignalInternalDest
			*/
			private static List<ComSignalInternalDest> createFrom(Container md, ComSignal parent) {
				List<ComSignalInternalDest> ilst = new ArrayList<ComSignalInternalDest>();
				List<Container> lst = gce.findContainers(md, "ComSignalInternalDest");
				for(Container c : lst) {
					ComSignalInternalDest obj = new ComSignalInternalDest();
					obj.initialize(c, parent);
					ilst.add(obj);
				}
				return ilst;
			}
			
			/** Duplicates this ComSignalInternalDest
			*/
			public ComSignalInternalDest duplicate() {
				Container newContainer = gce.copyContainer(getContainer());
				int nb = 0;
				if (getContainer().getContainer() == null) {
					nb = getContainer().getModuleConfiguration().getContainers().size();
				}
				else {
					nb = getContainer().getContainer().getSubContainers().size();				
				}
				// Same naming as the other duplicates: short name plus sibling count, e.g. "Dest"
				// with 2 siblings becomes "Dest2".
				newContainer.setShortName(newContainer.getShortName() + nb);
				
				ComSignalInternalDest newComSignalInternalDest = new ComSignalInternalDest();
				newComSignalInternalDest.initialize(newContainer, this.getParent());
				this.getParent().getComSignalInternalDest().add(newComSignalInternalDest);
				
				return newComSignalInternalDest;
			}
			
			/** Deletes this ComSignalInternalDest
			*/
			public ComSignalInternalDest remove() {
				if (this.getContainer().getContainer() == null) {
					this.getContainer().getModuleConfiguration().getContainers().remove(this.getContainer());
				}
				else {
					this.getContainer().getContainer().getSubContainers().remove(this.getContainer());				
				}
				// Matches by the wrapped Container, as with the other remove methods.
				iParent.getComSignalInternalDest().remove(this);
				return this;
			}
			
			private void initialize(Container c, ComSignal parent) {
				cComSignalInternalDest = c;
				iParent = parent;
				iComSignalInternalDestRef = gce.findReferenceParameter(c, "ComSignalInternalDestRef");
			}
			
			/** Returns the parent container.
			*/
			public ComSignal getParent() {
				return iParent;
			}
			
			/** Returns the element referenced by this ComSignalInternalDestRef Parameter.
			*/
			public Identifiable getComSignalInternalDestRef() {
				return iComSignalInternalDestRef.getValue();
			}
			
			/** Returns the GCE object for this ComSignalInternalDestRef Parameter.
			*/
			public ReferenceValue getComSignalInternalDestRefReference() {
				return iComSignalInternalDestRef;
			}
			
			/** Sets the value of this ComSignalInternalDestRef Parameter.
			*/
			public void setComSignalInternalDestRef(Identifiable v) {
				iComSignalInternalDestRef.setValue(v);
			}
			
		}
		
		/** Wrapper for a ComSignalRouteDest container of a ComSignal.
		*/
		public static class ComSignalRouteDest extends GCEClass {
			private Container cComSignalRouteDest;
			private ComSignal iParent;
			private ReferenceValue iComSignalRouteDestRef;
			
			/** Redefine the equals method
			*/
			public boolean equals(Object o) {
				if (o instanceof ComSignalRouteDest) {
					return this.cComSignalRouteDest.equals(((ComSignalRouteDest) o).cComSignalRouteDest);
				}
				return false;
			}
			
			/** Redefine the hashCode method
			*/
			public int hashCode() {
				return this.cComSignalRouteDest.hashCode();
			}
			
			
			/** Returns the list of contained SubContainers.
			*/
			public List<GCEClass> getContainers() {
				List<GCEClass> result = new ArrayList<GCEClass>();
				return result;
			}
			
			/** Returns the associated Container.
			*/
			public Container getContainer() {
				return cComSignalRouteDest;
			}
			
			/** Creates a list of ComSignalRouteDest
			*/
			private static List<ComSignalRouteDest> createFrom(Container md, ComSignal parent) {
				List<ComSignalRouteDest> ilst = new ArrayList<ComSignalRouteDest>();
				List<Container> lst = gce.findContainers(md, "ComSignalRouteDest");
				for(Container c : lst) {
					ComSignalRouteDest obj = new ComSignalRouteDest();
					obj.initialize(c, parent);
					ilst.add(obj);
				}
				return ilst;
			}
			
			/** Duplicates this ComSignalRouteDest
			*/
			public ComSignalRouteDest duplicate() {
				Container newContainer = gce.copyContainer(getContainer());
				int nb = 0;
				if (getContainer().getContainer() == null) {
					nb = getContainer().getModuleConfiguration().getContainers().size();
				}
				else {
					nb = getContainer().getContainer().getSubContainers().size();				
				}
				// Short name plus sibling count, read from the module configuration for a
				// top-level container.
				newContainer.setShortName(newContainer.getShortName() + nb);
				
				ComSignalRouteDest newComSignalRouteDest = new ComSignalRouteDest();
				newComSignalRouteDest.initialize(newContainer, this.getParent());
				this.getParent().getComSignalRouteDest().add(newComSignalRouteDest);
				
				return newComSignalRouteDest;
			}
			
			/** Deletes this ComSignalRouteDest
			*/
			public ComSignalRouteDest remove() {
				if (this.getContainer().getContainer() == null) {
					this.getContainer().getModuleConfiguration().getContainers().remove(this.getContainer());
				}
				else {
					this.getContainer().getContainer().getSubContainers().remove(this.getContainer());				
				}
				iParent.getComSignalRouteDest().remove(this);
				return this;
			}
			
			private void initialize(Container c, ComSignal parent) {
				cComSignalRouteDest = c;
				iParent = parent;
				iComSignalRouteDestRef = gce.findReferenceParameter(c, "ComSignalRouteDestRef");
			}
			
			/** Returns the parent container.
			*/
			public ComSignal getParent() {
				return iParent;
			}
			
			/** Returns the element referenced by this ComSignalRouteDestRef Parameter.
			*/
			public Identifiable getComSignalRouteDestRef() {
				return iComSignalRouteDestRef.getValue();
			}
			
			/** Returns the GCE object for this ComSignalRouteDestRef Parameter.
			*/
			public ReferenceValue getComSignalRouteDestRefReference() {
				return iComSignalRouteDestRef;
			}
			
			/** Sets the value of this ComSignalRouteDestRef Parameter.
			*/
			public void setComSignalRouteDestRef(Identifiable v) {
				iComSignalRouteDestRef.setValue(v);
			}
			
		}
		
		/** Wrapper for a ComTxDataInvalid container of a ComSignal.
		*/
		public static class ComTxDataInvalid extends GCEClass {
			private Container cComTxDataInvalid;
			private ComSignal iParent;
			private IntegerValue iComTxDataInvalidValue;
			
			/** Redefine the equals method
			*/
			public boolean equals(Object o) {
				if (o instanceof ComTxDataInvalid) {
					return this.cComTxDataInvalid.equals(((ComTxDataInvalid) o).cComTxDataInvalid);
				}
				return false;
			}
			
			/** Redefine the hashCode method
			*/
			public int hashCode() {
				return this.cComTxDataInvalid.hashCode();
			}
			
			
			/** Returns the list of contained SubContainers.
			*/
			public List<GCEClass> getContainers() {
				List<GCEClass> result = new ArrayList<GCEClass>();
				return result;
			}
			
			/** Returns the associated Container.
			*/
			public Container getContainer() {
				return cComTxDataInvalid;
			}
			
			/** Creates a list of ComTxDataInvalid
			*/
			private static List<ComTxDataInvalid> createFrom(Container md, ComSignal parent) {
				List<ComTxDataInvalid> ilst = new ArrayList<ComTxDataInvalid>();
				List<Container> lst = gce.findContainers(md, "ComTxDataInvalid");
				for(Container c : lst) {
					ComTxDataInvalid obj = new ComTxDataInvalid();
					obj.initialize(c, parent);
					ilst.add(obj);
				}
				return ilst;
			}
			
			/** Duplicates this ComTxDataInvalid
			*/
			public ComTxDataInvalid duplicate() {
				Container newContainer = gce.copyContainer(getContainer());
				int nb = 0;
				if (getContainer().getContainer() == null) {
					nb = getContainer().getModuleConfiguration().getContainers().size();
				}
				else {
					nb = getContainer().getContainer().getSubContainers().size();				
				}
				// Short name plus sibling count, read from the module configuration for a
				// top-level container.
				newContainer.setShortName(newContainer.getShortName() + nb);
				
				ComTxDataInvalid newComTxDataInvalid = new ComTxDataInvalid();
				newComTxDataInvalid.initialize(newContainer, this.getParent());
				this.getParent().getComTxDataInvalid().add(newComTxDataInvalid);
				
				return newComTxDataInvalid;
			}
			
			/** Deletes this ComTxDataInvalid
			*/
			public ComTxDataInvalid remove() {
				if (this.getContainer().getContainer() == null) {
					this.getContainer().getModuleConfiguration().getContainers().remove(this.getContainer());
				}
				else {
					this.getContainer().getContainer().getSubContainers().remove(this.getContainer());				
				}
				iParent.getComTxDataInvalid().remove(this);
				return this;
			}
			
			private void initialize(Container c, ComSignal parent) {
				cComTxDataInvalid = c;
				iParent = parent;
				iComTxDataInvalidValue = gce.findIntegerParameter(c, "ComTxDataInvalidValue");
			}
			
			/** Returns the parent container.
			*/
			public ComSignal getParent() {
				return iParent;
			}
			
			/** Returns the value of this ComTxDataInvalidValue Parameter, or null if unset.
			*/
			public Integer getComTxDataInvalidValue() {
				// Null when the parameter holds no value.
				if (iComTxDataInvalidValue.getValue() == null) return null;
				// Values outside the int range wrap, so 2147483648 comes back as -2147483648.
				return iComTxDataInvalidValue.getValue().intValue();
			}
			
			/** Returns the GCE object for this ComTxDataInvalidValue Parameter.
			*/
			public IntegerValue getComTxDataInvalidValueParameter() {
				return iComTxDataInvalidValue;
			}
			
			/** Sets the value of this ComTxDataInvalidValue Parameter.
			*/
			public void setComTxDataInvalidValue(BigInteger v) {
				iComTxDataInvalidValue.setValue(v);
			}
			
		}
		
	}
	
	/** Wrapper for a ComSignalGroup container.
	*/
	public static class ComSignalGroup extends GCEClass {
		private Container cComSignalGroup;
		private Com iParent;
		private List<ComNotificationError> iComNotificationError;
		private List<ComNotificationSignal> iComNotificationSignal;
		private List<ComRxDataTimeoutSub> iComRxDataTimeoutSub;
		private List<ComSignalInternalDest> iComSignalInternalDest;
		private List<ComSignalRouteDest> iComSignalRouteDest;
		private IntegerValue iComSignalGroupHandleId;
		private ComSignalGroupPropertyEnum iComSignalGroupProperty;
		private List<ComSignalGroupTransferPropertyEnum> iComSignalGroupTransferProperty;
		private List<ReferenceValue> iComSignalGroupNetworkSignalRef;
		
		/** Redefine the equals method
		*/
		public boolean equals(Object o) {
			if (o instanceof ComSignalGroup) {
				return this.cComSignalGroup.equals(((ComSignalGroup) o).cComSignalGroup);
			}
			return false;
		}
		
		/** Redefine the hashCode method
		*/
		public int hashCode() {
			return this.cComSignalGroup.hashCode();
		}
		
		
		/** Returns the list of contained SubContainers.
		*/
		public List<GCEClass> getContainers() {
			// Wrappers are concatenated in a fixed order: ComNotificationError,
			// ComNotificationSignal, ComRxDataTimeoutSub, ComSignalInternalDest, then
			// ComSignalRouteDest. A new list is built on each call.
			List<GCEClass> result = new ArrayList<GCEClass>();
			result.addAll(iComNotificationError);
			result.addAll(iComNotificationSignal);
			result.addAll(iComRxDataTimeoutSub);
			result.addAll(iComSignalInternalDest);
			result.addAll(iComSignalRouteDest);
			return result;
		}
		
		/** Returns the associated Container.
		*/
		public Container getContainer() {
			return cComSignalGroup;
		}
		
		/** Creates a list of ComSignalGroup
		*/
		private static List<ComSignalGroup> createFrom(ModuleConfiguration md, Com parent) {
			List<ComSignalGroup> ilst = new ArrayList<ComSignalGroup>();
			List<Container> lst = gce.findContainers(md, "ComSignalGroup");
			for(Container c : lst) {
				ComSignalGroup obj = new ComSignalGroup();
				obj.initialize(c, parent);
				ilst.add(obj);
			}
			return ilst;
		}
		
		/** Duplicates this ComSignalGroup
		*/
		public ComSignalGroup duplicate() {
			// The copy gets the original short name plus the sibling count.
			Container newContainer = gce.copyContainer(getContainer());
			int nb = 0;
			// A top-level group counts the module configuration's containers as siblings.
			if (getContainer().getContainer() == null) {
				nb = getContainer().getModuleConfiguration().getContainers().size();
			}
			else {
				nb = getContainer().getContainer().getSubContainers().size();				
			}
			// Short name plus sibling count, read from the module configuration for a top-level
			// container.
			newContainer.setShortName(newContainer.getShortName() + nb);
			
			ComSignalGroup newComSignalGroup = new ComSignalGroup();
			newComSignalGroup.initialize(newContainer, this.getParent());
			this.getParent().getComSignalGroup().add(newComSignalGroup);
			
			return newComSignalGroup;
		}
		
		/** Deletes this ComSignalGroup
		*/
		public ComSignalGroup remove() {
			if (this.getContainer().getContainer() == null) {
				this.getContainer().getModuleConfiguration().getContainers().remove(this.getContainer());
			}
			else {
				this.getContainer().getContainer().getSubContainers().remove(this.getContainer());				
			}
			// Matches by the wrapped Container, so any wrapper of this group is removed from Com's
			// list.
			iParent.getComSignalGroup().remove(this);
			return this;
		}
		
		private void initialize(Container c, Com parent) {
			cComSignalGroup = c;
			iParent = parent;
			// Child lists are filled from the subcontainers present now. Containers added to the
			// model later by other means are not picked up.
			iComNotificationError = ComNotificationError.createFrom(c, this);
			iComNotificationSignal = ComNotificationSignal.createFrom(c, this);
			iComRxDataTimeoutSub = ComRxDataTimeoutSub.createFrom(c, this);
			iComSignalInternalDest = ComSignalInternalDest.createFrom(c, this);
			iComSignalRouteDest = ComSignalRouteDest.createFrom(c, this);
			iComSignalGroupHandleId = gce.findIntegerParameter(c, "ComSignalGroupHandleId");
			iComSignalGroupProperty = ComSignalGroupPropertyEnum.createFrom(c);
			// This parameter may occur several times, so each occurrence becomes its own enum
			// wrapper.
			iComSignalGroupTransferProperty = ComSignalGroupTransferPropertyEnum.createFrom(c);
			// Every ComSignalGroupNetworkSignalRef reference is kept, one list entry per reference
			// value.
			iComSignalGroupNetworkSignalRef = gce.findReferenceParameters(c, "ComSignalGroupNetworkSignalRef");
		}
		
		/** Returns the parent container.
		*/
		public Com getParent() {
			return iParent;
		}
		
		/** Returns the ComNotificationError list.
		*/
		public List<ComNotificationError> getComNotificationError() {
			// The live list is returned, so a caller's changes also change what getContainers and
			// the remove methods see. Such changes do not touch the model.
			return iComNotificationError;
		}
		
		/** Returns the ComNotificationSignal list.
		*/
		public List<ComNotificationSignal> getComNotificationSignal() {
			return iComNotificationSignal;
		}
		
		/** Returns the ComRxDataTimeoutSub list.
		*/
		public List<ComRxDataTimeoutSub> getComRxDataTimeoutSub() {
			return iComRxDataTimeoutSub;
		}
		
		/** Returns the ComSignalInternalDest list.
		*/
		public List<ComSignalInternalDest> getComSignalInternalDest() {
			return iComSignalInternalDest;
		}
		
		/** Returns the ComSignalRouteDest list.
		*/
		public List<ComSignalRouteDest> getComSignalRouteDest() {
			return iComSignalRouteDest;
		}
		
		/** Adds a new ComNotificationError to the list.
		*/
		public ComNotificationError addComNotificationError() {
			// The model container is created first, and the wrapper is appended before initialize
			// runs.
			Container cont = gce.addContainer(cComSignalGroup, "ComNotificationError");
			ComNotificationError obj = new ComNotificationError();
			iComNotificationError.add(obj);
			obj.cComNotificationError = cont;
			obj.initialize(cont, this);
			return obj;
		}
		
		/** Removes a ComNotificationError from the list.
		*/
		public void removeComNotificationError(int index) {
			// The wrapper leaves the list first, so an out-of-range index throws
			// IndexOutOfBoundsException before the model is touched. Only the group's direct
			// subcontainers are searched for the old container.
			Container old = iComNotificationError.remove(index).getContainer();
			cComSignalGroup.getSubContainers().remove(old);
		}
		
		/** Adds a new ComNotificationSignal to the list.
		*/
		public ComNotificationSignal addComNotificationSignal() {
			Container cont = gce.addContainer(cComSignalGroup, "ComNotificationSignal");
			ComNotificationSignal obj = new ComNotificationSignal();
			iComNotificationSignal.add(obj);
			obj.cComNotificationSignal = cont;
			obj.initialize(cont, this);
			return obj;
		}
		
		/** Removes a ComNotificationSignal from the list.
		*/
		public void removeComNotificationSignal(int index) {
			// An out-of-range index throws before the model changes. Only direct subcontainers of
			// this group are searched.
			Container old = iComNotificationSignal.remove(index).getContainer();
			cComSignalGroup.getSubContainers().remove(old);
		}
		
		/** Adds a new ComRxDataTimeoutSub to the list.
		*/
		public ComRxDataTimeoutSub addComRxDataTimeoutSub() {
			Container cont = gce.addContainer(cComSignalGroup, "ComRxDataTimeoutSub");
			ComRxDataTimeoutSub obj = new ComRxDataTimeoutSub();
			iComRxDataTimeoutSub.add(obj);
			obj.cComRxDataTimeoutSub = cont;
			obj.initialize(cont, this);
			return obj;
		}
		
		/** Removes a ComRxDataTimeoutSub from the list.
		*/
		public void removeComRxDataTimeoutSub(int index) {
			// An out-of-range index throws before the model changes. Only direct subcontainers of
			// this group are searched.
			Container old = iComRxDataTimeoutSub.remove(index).getContainer();
			cComSignalGroup.getSubContainers().remove(old);
		}
		
		/** Adds a new ComSignalInternalDest to the list.
		*/
		public ComSignalInternalDest addComSignalInternalDest() {
			Container cont = gce.addContainer(cComSignalGroup, "ComSignalInternalDest");
			ComSignalInternalDest obj = new ComSignalInternalDest();
			iComSignalInternalDest.add(obj);
			obj.cComSignalInternalDest = cont;
			obj.initialize(cont, this);
			return obj;
		}
		
		/** Removes a ComSignalInternalDest from the list.
		*/
		public void removeComSignalInternalDest(int index) {
			// An out-of-range index throws before the model changes. Only direct subcontainers of
			// this group are searched.
			Container old = iComSignalInternalDest.remove(index).getContainer();
			cComSignalGroup.getSubContainers().remove(old);
		}
		
		/** Adds a new ComSignalRouteDest to the list.
		*/
		public ComSignalRouteDest addComSignalRouteDest() {
			Container cont = gce.addContainer(cComSignalGroup, "ComSignalRouteDest");
			ComSignalRouteDest obj = new ComSignalRouteDest();
			iComSignalRouteDest.add(obj);
			obj.cComSignalRouteDest = cont;
			obj.initialize(cont, this);
			return obj;
		}
		
		/** Removes a ComSignalRouteDest from the list.
		*/
		public void removeComSignalRouteDest(int index) {
			// An out-of-range index throws before the model changes. Only direct subcontainers of
			// this group are searched.
			Container old = iComSignalRouteDest.remove(index).getContainer();
			cComSignalGroup.getSubContainers().remove(old);
		}
		
	}
	
}
