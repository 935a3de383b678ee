package com.calveria.ab.rtegen21.util.gce_api;

import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.IntegerValue;
import autosar21.ecucdescription.ReferenceValue;
import autosar21.ecucdescription.StringValue;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.gce21.bswconfigapigen.java.GCE;
import com.calveria.ab.gce21.bswconfigapigen.java.GCEClass;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/** 
 * The rtegen 2.1 GCE api for the Os module configuration (AutoSAR 2.1).<br/>
 */
public class Os extends GCEClass 
{
	/** A reference to the GCE api */
	static GCE gce = new GCE();

	/**
	 * Wraps one OsMessage container. It exposes its seven kinds of sub-containers as lists that
	 * are kept in step with the model by the add and remove methods.
	 */
	public static class OsMessage extends GCEClass {
		/** 
		 * Index of the selected choice in the ChoiceContainer 'OsMessageProperty'.<br/>
		 * When initializing, the objects of the non-selected choices are removed.<br/>
		 * When the value of this flag is -1, no choice is selected and nothing is removed.
		 */
		static int choiceOsMessageProperty = -1;
		/** 
		 * Index of the selected choice in the ChoiceContainer 'OsMsgNotification'.<br/>
		 * When initializing, the objects of the non-selected choices are removed.<br/>
		 * When the value of this flag is -1, no choice is selected and nothing is removed.
		 */
		static int choiceOsMsgNotification = -1;
		/**
		 * This resets only the notification choice. choiceOsMessageProperty keeps whatever value
		 * was last set and still applies to later initializations.
		 */
		public static void resetOsMsgNotification(){choiceOsMsgNotification = -1;}

		// All the attributes of this object
		private Container cOsMessage;
		/**
		 * This is the Os object this message was initialized with. It is kept as given and never
		 * reassigned after initialize.
		 */
		private Os iParent;
		/**
		 * Each list holds one wrapper per matching sub-container of cOsMessage, filled by
		 * createFrom during initialize. Lists of non-selected choices are emptied there.
		 */
		private List<OsMsgReceiveQueuedInternal> iOsMsgReceiveQueuedInternal;
		private List<OsMsgReceiveUnqueuedInternal> iOsMsgReceiveUnqueuedInternal;
		private List<OsMsgSendStaticInternal> iOsMsgSendStaticInternal;
		private List<OsMsgActivateTask> iOsMsgActivateTask;
		private List<OsMsgComCallback> iOsMsgComCallback;
		private List<OsMsgFlag> iOsMsgFlag;
		private List<OsMsgSetEvent> iOsMsgSetEvent;
		
		// The initialization method
		/**
		 * @param c the container defining this object
		 * @param parent the parent object of this object
		 */
		private void initialize(Container c, Os parent) {
			cOsMessage = c;
			iParent = parent;
			iOsMsgReceiveQueuedInternal = OsMsgReceiveQueuedInternal.createFrom(c, this);
			// The choice flags are static, so one value applies to every OsMessage initialized
			// while it is set; it has to be set before initialization. With -1 all three property
			// lists are kept. Any other value removes every list whose index does not match, so an
			// out-of-range value such as 5 removes all three.
			if ((this.choiceOsMessageProperty != 0) && (this.choiceOsMessageProperty != -1))
				while (iOsMsgReceiveQueuedInternal.size() > 0) this.removeOsMsgReceiveQueuedInternal(0);
			iOsMsgReceiveUnqueuedInternal = OsMsgReceiveUnqueuedInternal.createFrom(c, this);
			if ((this.choiceOsMessageProperty != 1) && (this.choiceOsMessageProperty != -1))
				while (iOsMsgReceiveUnqueuedInternal.size() > 0) this.removeOsMsgReceiveUnqueuedInternal(0);
			iOsMsgSendStaticInternal = OsMsgSendStaticInternal.createFrom(c, this);
			if ((this.choiceOsMessageProperty != 2) && (this.choiceOsMessageProperty != -1))
				while (iOsMsgSendStaticInternal.size() > 0) this.removeOsMsgSendStaticInternal(0);
			iOsMsgActivateTask = OsMsgActivateTask.createFrom(c, this);
			// The notification choice uses the same rule with indices 0 to 3. The order is
			// ActivateTask, ComCallback, Flag, then SetEvent, matching the order in which the
			// lists are built below.
			if ((this.choiceOsMsgNotification != 0) && (this.choiceOsMsgNotification != -1))
				while (iOsMsgActivateTask.size() > 0) this.removeOsMsgActivateTask(0);
			iOsMsgComCallback = OsMsgComCallback.createFrom(c, this);
			if ((this.choiceOsMsgNotification != 1) && (this.choiceOsMsgNotification != -1))
				while (iOsMsgComCallback.size() > 0) this.removeOsMsgComCallback(0);
			iOsMsgFlag = OsMsgFlag.createFrom(c, this);
			if ((this.choiceOsMsgNotification != 2) && (this.choiceOsMsgNotification != -1))
				while (iOsMsgFlag.size() > 0) this.removeOsMsgFlag(0);
			iOsMsgSetEvent = OsMsgSetEvent.createFrom(c, this);
			if ((this.choiceOsMsgNotification != 3) && (this.choiceOsMsgNotification != -1))
				while (iOsMsgSetEvent.size() > 0) this.removeOsMsgSetEvent(0);
		}
		// Accessors on the properties of this object
		/**
		 * @return the parent object of this object
		 */
		public Os getParent() {
			return iParent;
		}
		/**
		 * @return all instances of owned object
		 */
		public List<OsMsgReceiveQueuedInternal> getOsMsgReceiveQueuedInternal() {
			// This returns the live list, not a copy. Adding to or removing from it directly
			// changes only the wrappers, not the containers in the model.
			return iOsMsgReceiveQueuedInternal;
		}
		/**
		 * @return all instances of owned object
		 */
		public List<OsMsgReceiveUnqueuedInternal> getOsMsgReceiveUnqueuedInternal() {
			return iOsMsgReceiveUnqueuedInternal;
		}
		/**
		 * @return all instances of owned object
		 */
		public List<OsMsgSendStaticInternal> getOsMsgSendStaticInternal() {
			return iOsMsgSendStaticInternal;
		}
		/**
		 * @return all instances of owned object
		 */
		public List<OsMsgActivateTask> getOsMsgActivateTask() {
			return iOsMsgActivateTask;
		}
		/**
		 * @return all instances of owned object
		 */
		public List<OsMsgComCallback> getOsMsgComCallback() {
			return iOsMsgComCallback;
		}
		/**
		 * @return all instances of owned object
		 */
		public List<OsMsgFlag> getOsMsgFlag() {
			return iOsMsgFlag;
		}
		/**
		 * @return all instances of owned object
		 */
		public List<OsMsgSetEvent> getOsMsgSetEvent() {
			return iOsMsgSetEvent;
		}
		// Additional accessors for each owned object kind
		/**
		 * @return the added object
		 */
		public OsMsgReceiveQueuedInternal addOsMsgReceiveQueuedInternal() {
			// The sub-container is created in the model under cOsMessage before the wrapper
			// exists. The wrapper is listed before it is initialized, with this object as its
			// parent.
			Container cont = gce.addContainer(cOsMessage,"OsMsgReceiveQueuedInternal");
			OsMsgReceiveQueuedInternal obj = new OsMsgReceiveQueuedInternal();
			iOsMsgReceiveQueuedInternal.add(obj);
			obj.cOsMsgReceiveQueuedInternal = cont;
			obj.initialize(cont,this);
			return obj;
		}
		/**
		 * Remove the object at the specified position
		 * @param index
		 */
		public void removeOsMsgReceiveQueuedInternal(int index) {
			// List.remove throws IndexOutOfBoundsException for a bad index before the model is
			// touched. A valid index removes the wrapper first and then its container from
			// cOsMessage.
			Container old = iOsMsgReceiveQueuedInternal.remove(index).getContainer();
			this.cOsMessage.getSubContainers().remove(old);
		}
		/**
		 * @return the added object
		 */
		public OsMsgReceiveUnqueuedInternal addOsMsgReceiveUnqueuedInternal() {
			Container cont = gce.addContainer(cOsMessage,"OsMsgReceiveUnqueuedInternal");
			OsMsgReceiveUnqueuedInternal obj = new OsMsgReceiveUnqueuedInternal();
			iOsMsgReceiveUnqueuedInternal.add(obj);
			obj.cOsMsgReceiveUnqueuedInternal = cont;
			obj.initialize(cont,this);
			return obj;
		}
		/**
		 * Remove the object at the specified position
		 * @param index
		 */
		public void removeOsMsgReceiveUnqueuedInternal(int index) {
			Container old = iOsMsgReceiveUnqueuedInternal.remove(index).getContainer();
			this.cOsMessage.getSubContainers().remove(old);
		}
		/**
		 * @return the added object
		 */
		public OsMsgSendStaticInternal addOsMsgSendStaticInternal() {
			Container cont = gce.addContainer(cOsMessage,"OsMsgSendStaticInternal");
			OsMsgSendStaticInternal obj = new OsMsgSendStaticInternal();
			iOsMsgSendStaticInternal.add(obj);
			obj.cOsMsgSendStaticInternal = cont;
			obj.initialize(cont,this);
			return obj;
		}
		/**
		 * Remove the object at the specified position
		 * @param index
		 */
		public void removeOsMsgSendStaticInternal(int index) {
			Container old = iOsMsgSendStaticInternal.remove(index).getContainer();
			this.cOsMessage.getSubContainers().remove(old);
		}
		/**
		 * @return the added object
		 */
		public OsMsgActivateTask addOsMsgActivateTask() {
			Container cont = gce.addContainer(cOsMessage,"OsMsgActivateTask");
			OsMsgActivateTask obj = new OsMsgActivateTask();
			iOsMsgActivateTask.add(obj);
			obj.cOsMsgActivateTask = cont;
			obj.initialize(cont,this);
			return obj;
		}
		/**
		 * Remove the object at the specified position
		 * @param index
		 */
		public void removeOsMsgActivateTask(int index) {
			Container old = iOsMsgActivateTask.remove(index).getContainer();
			this.cOsMessage.getSubContainers().remove(old);
		}
		/**
		 * @return the added object
		 */
		public OsMsgComCallback addOsMsgComCallback() {
			Container cont = gce.addContainer(cOsMessage,"OsMsgComCallback");
			OsMsgComCallback obj = new OsMsgComCallback();
			iOsMsgComCallback.add(obj);
			obj.cOsMsgComCallback = cont;
			obj.initialize(cont,this);
			return obj;
		}
		/**
		 * Remove the object at the specified position
		 * @param index
		 */
		public void removeOsMsgComCallback(int index) {
			Container old = iOsMsgComCallback.remove(index).getContainer();
			this.cOsMessage.getSubContainers().remove(old);
		}
		/**
		 * @return the added object
		 */
		public OsMsgFlag addOsMsgFlag() {
			Container cont = gce.addContainer(cOsMessage,"OsMsgFlag");
			OsMsgFlag obj = new OsMsgFlag();
			iOsMsgFlag.add(obj);
			obj.cOsMsgFlag = cont;
			obj.initialize(cont,this);
			return obj;
		}
		/**
		 * Remove the object at the specified position
		 * @param index
		 */
		public void removeOsMsgFlag(int index) {
			Container old = iOsMsgFlag.remove(index).getContainer();
			this.cOsMessage.getSubContainers().remove(old);
		}
		/**
		 * @return the added object
		 */
		public OsMsgSetEvent addOsMsgSetEvent() {
			Container cont = gce.addContainer(cOsMessage,"OsMsgSetEvent");
			OsMsgSetEvent obj = new OsMsgSetEvent();
			iOsMsgSetEvent.add(obj);
			obj.cOsMsgSetEvent = cont;
			obj.initialize(cont,this);
			return obj;
		}
		/**
		 * Remove the object at the specified position
		 * @param index
		 */
		public void removeOsMsgSetEvent(int index) {
			Container old = iOsMsgSetEvent.remove(index).getContainer();
			this.cOsMessage.getSubContainers().remove(old);
		}

		/**
		 * Wraps one OsMsgReceiveQueuedInternal container with its QueueSize and SendingMessage
		 * parameters. Its identity is the wrapped container.
		 */
		public static class OsMsgReceiveQueuedInternal extends GCEClass {

			// All the attributes of this object
			private Container cOsMsgReceiveQueuedInternal;
			private OsMessage iParent;
			private IntegerValue iQueueSize;
			private ReferenceValue iSendingMessage;
			
			// The initialization method
			/**
			 * @param c the container defining this object
			 * @param parent the parent object of this object
			 */
			private void initialize(Container c, OsMessage parent) {
				cOsMsgReceiveQueuedInternal = c;
				iParent = parent;
				// The parameter objects are looked up once here. Later reads and writes go through
				// these same objects, not a fresh lookup.
				iQueueSize = gce.findIntegerParameter(c,"QueueSize");
				iSendingMessage = gce.findReferenceParameter(c,"SendingMessage");
			}
			@Override
			public boolean equals(Object o) {
				// Two wrappers are equal exactly when they wrap the same container, regardless of
				// parent. remove() and List.remove(Object) rely on this rule.
				if (o instanceof OsMsgReceiveQueuedInternal) return this.cOsMsgReceiveQueuedInternal.equals(((OsMsgReceiveQueuedInternal)o).cOsMsgReceiveQueuedInternal);
				return false;
			}
			@Override
			public int hashCode() {
				// The hash follows the container so that it stays consistent with equals.
				return this.cOsMsgReceiveQueuedInternal.hashCode();
			}

			/**
			 * @return no owned containers
			 */
			public List<GCEClass> getContainers() {
				// A new empty list is returned on every call because this container owns no
				// sub-containers.
				List<GCEClass> result = new ArrayList<GCEClass>();
				return result;
			}

			/**
			 * @return the underlying container
			 */
			@Override
			public Container getContainer() {
				return cOsMsgReceiveQueuedInternal;
			}
			// Creates one object for each matching sub-container
			private static List<OsMsgReceiveQueuedInternal> createFrom(Container md, OsMessage parent) {
				List<OsMsgReceiveQueuedInternal> ilst = new ArrayList<OsMsgReceiveQueuedInternal>();
				List<Container> lst = gce.findContainers(md, "OsMsgReceiveQueuedInternal");
				for (Container c : lst) {
					OsMsgReceiveQueuedInternal obj = new OsMsgReceiveQueuedInternal();
					obj.initialize(c,parent);
					ilst.add(obj);
				}
				return ilst;
			}
			/**
			 * @return this duplicated object.
			 */
			public OsMsgReceiveQueuedInternal duplicate() {
				Container newContainer = Os.gce.copyContainer(this.getContainer());
				int nb = 0;
				if (this.getContainer().getContainer() == null) nb = this.getContainer().getModuleConfiguration().getContainers().size();
				else nb = this.getContainer().getContainer().getSubContainers().size();
				// The copy's name gets the sibling count as a suffix. For example, short name "Q"
				// under a container with 3 sub-containers becomes "Q3". A top-level container with
				// no parent container counts the module configuration's containers instead.
				newContainer.setShortName(newContainer.getShortName()+nb);
				OsMsgReceiveQueuedInternal newOsMsgReceiveQueuedInternal = new OsMsgReceiveQueuedInternal();
				newOsMsgReceiveQueuedInternal.initialize(newContainer, this.getParent());
				// The new wrapper is appended directly to the parent's list, so the list and the
				// model stay paired without going through addOsMsgReceiveQueuedInternal.
				this.getParent().getOsMsgReceiveQueuedInternal().add(newOsMsgReceiveQueuedInternal);
				return newOsMsgReceiveQueuedInternal;
			}
			/**
			 * @return this removed object.
			 */
			public OsMsgReceiveQueuedInternal remove() {
				// The container is detached from its owning container. If it has none, it is
				// detached from the module configuration's top-level containers.
				if (this.getContainer().getContainer() == null) this.getContainer().getModuleConfiguration().getContainers().remove(this.getContainer());
				else this.getContainer().getContainer().getSubContainers().remove(this.getContainer());
				// This removes the first list element equal to this wrapper. Equality is by
				// container, so a separate wrapper built over the same container is matched too.
				this.iParent.getOsMsgReceiveQueuedInternal().remove(this);
				return this;
			}
			// Accessors on the parameters of this object
			/**
			 * @return the parent object of this object
			 */
			public OsMessage getParent() {
				return iParent;
			}
			/**
			 * @alias QueueSize
			 * @return the value of the parameter or null when not defined
			 */
			public Integer getQueueSize() {
				// A parameter with no value yields null here instead of 0.
				if (iQueueSize.getValue() == null) return null;
				// BigInteger.intValue keeps only the low 32 bits, so values outside the int range
				// wrap silently. For example, 2^32 + 5 reads back as 5.
				return iQueueSize.getValue().intValue();
			}
			/**
			 * @return the parameter
			 */
			public IntegerValue getQueueSizeParameter() {
				return iQueueSize;
			}
			/**
			 * @param v the value to set for the parameter
			 */
			public void setQueueSize(BigInteger v) {
				// The BigInteger is stored as given. Reading it back through getQueueSize narrows
				// it to int.
				this.iQueueSize.setValue(v);
			}
			/**
			 * @alias SendingMessage
			 * @return the value of the parameter
			 */
			public Identifiable getSendingMessage() {
				return iSendingMessage.getValue();
			}
			/**
			 * @return the reference parameter
			 */
			public ReferenceValue getSendingMessageReference() {
				return iSendingMessage;
			}
			/**
			 * @param v the value to set for the parameter
			 */
			public void setSendingMessage(Identifiable v) {
				this.iSendingMessage.setValue(v);
			}
		}

		/**
		 * Wraps one OsMsgReceiveUnqueuedInternal container with its InitialValue and
		 * SendingMessage parameters. Its identity is the wrapped container.
		 */
		public static class OsMsgReceiveUnqueuedInternal extends GCEClass {

			// All the attributes of this object
			private Container cOsMsgReceiveUnqueuedInternal;
			private OsMessage iParent;
			private IntegerValue iInitialValue;
			private ReferenceValue iSendingMessage;
			
			// The initialization method
			/**
			 * @param c the container defining this object
			 * @param parent the parent object of this object
			 */
			private void initialize(Container c, OsMessage parent) {
				cOsMsgReceiveUnqueuedInternal = c;
				iParent = parent;
				iInitialValue = gce.findIntegerParameter(c,"InitialValue");
				iSendingMessage = gce.findReferenceParameter(c,"SendingMessage");
			}
			@Override
			public boolean equals(Object o) {
				if (o instanceof OsMsgReceiveUnqueuedInternal) return this.cOsMsgReceiveUnqueuedInternal.equals(((OsMsgReceiveUnqueuedInternal)o).cOsMsgReceiveUnqueuedInternal);
				return false;
			}
			@Override
			public int hashCode() {
				return this.cOsMsgReceiveUnqueuedInternal.hashCode();
			}

			/**
			 * @return no owned containers
			 */
			public List<GCEClass> getContainers() {
				List<GCEClass> result = new ArrayList<GCEClass>();
				return result;
			}

			/**
			 * @return the underlying container
			 */
			@Override
			public Container getContainer() {
				return cOsMsgReceiveUnqueuedInternal;
			}
			// Creates one object for each matching sub-container
			private static List<OsMsgReceiveUnqueuedInternal> createFrom(Container md, OsMessage parent) {
				List<OsMsgReceiveUnqueuedInternal> ilst = new ArrayList<OsMsgReceiveUnqueuedInternal>();
				List<Container> lst = gce.findContainers(md, "OsMsgReceiveUnqueuedInternal");
				for (Container c : lst) {
					OsMsgReceiveUnqueuedInternal obj = new OsMsgReceiveUnqueuedInternal();
					obj.initialize(c,parent);
					ilst.add(obj);
				}
				return ilst;
			}
			/**
			 * @return this duplicated object.
			 */
			public OsMsgReceiveUnqueuedInternal duplicate() {
				// The same naming rule applies here: the copy's short name gets the sibling count
				// appended.
				Container newContainer = Os.gce.copyContainer(this.getContainer());
				int nb = 0;
				if (this.getContainer().getContainer() == null) nb = this.getContainer().getModuleConfiguration().getContainers().size();
				else nb = this.getContainer().getContainer().getSubContainers().size();
				newContainer.setShortName(newContainer.getShortName()+nb);
				OsMsgReceiveUnqueuedInternal newOsMsgReceiveUnqueuedInternal = new OsMsgReceiveUnqueuedInternal();
				newOsMsgReceiveUnqueuedInternal.initialize(newContainer, this.getParent());
				this.getParent().getOsMsgReceiveUnqueuedInternal().add(newOsMsgReceiveUnqueuedInternal);
				return newOsMsgReceiveUnqueuedInternal;
			}
			/**
			 * @return this removed object.
			 */
			public OsMsgReceiveUnqueuedInternal remove() {
				if (this.getContainer().getContainer() == null) this.getContainer().getModuleConfiguration().getContainers().remove(this.getContainer());
				else this.getContainer().getContainer().getSubContainers().remove(this.getContainer());
				this.iParent.getOsMsgReceiveUnqueuedInternal().remove(this);
				return this;
			}
			// Accessors on the parameters of this object
			/**
			 * @return the parent object of this object
			 */
			public OsMessage getParent() {
				return iParent;
			}
			/**
			 * @alias InitialValue
			 * @return the value of the parameter or null when not defined
			 */
			public Integer getInitialValue() {
				if (iInitialValue.getValue() == null) return null;
				// As with QueueSize, values outside the int range keep only their low 32 bits.
				return iInitialValue.getValue().intValue();
			}
			/**
			 * @return the parameter
			 */
			public IntegerValue getInitialValueParameter() {
				return iInitialValue;
			}
			/**
			 * @param v the value to set for the parameter
			 */
			public void setInitialValue(BigInteger v) {
				this.iInitialValue.setValue(v);
			}
			/**
			 * @alias SendingMessage
			 * @return the value of the parameter
			 */
			public Identifiable getSendingMessage() {
				return iSendingMessage.getValue();
			}
			/**
			 * @return the reference parameter
			 */
			public ReferenceValue getSendingMessageReference() {
				return iSendingMessage;
			}
			/**
			 * @param v the value to set for the parameter
			 */
			public void setSendingMessage(Identifiable v) {
				this.iSendingMessage.setValue(v);
			}
		}

		/**
		 * Wraps one OsMsgSendStaticInternal container holding the single CDataType string
		 * parameter. Its identity is the wrapped container.
		 */
		public static class OsMsgSendStaticInternal extends GCEClass {

			// All the attributes of this object
			private Container cOsMsgSendStaticInternal;
			private OsMessage iParent;
			private StringValue iCDataType;
			
			// The initialization method
			/**
			 * @param c the container defining this object
			 * @param parent the parent object of this object
			 */
			private void initialize(Container c, OsMessage parent) {
				cOsMsgSendStaticInternal = c;
				iParent = parent;
				iCDataType = gce.findStringParameter(c,"CDataType");
			}
			@Override
			public boolean equals(Object o) {
				if (o instanceof OsMsgSendStaticInternal) return this.cOsMsgSendStaticInternal.equals(((OsMsgSendStaticInternal)o).cOsMsgSendStaticInternal);
				return false;
			}
			@Override
			public int hashCode() {
				return this.cOsMsgSendStaticInternal.hashCode();
			}

			/**
			 * @return no owned containers
			 */
			public List<GCEClass> getContainers() {
				List<GCEClass> result = new ArrayList<GCEClass>();
				return result;
			}

			/**
			 * @return the underlying container
			 */
			@Override
			public Container getContainer() {
				return cOsMsgSendStaticInternal;
			}
			// Creates one object for each matching sub-container
			private static List<OsMsgSendStaticInternal> createFrom(Container md, OsMessage parent) {
				List<OsMsgSendStaticInternal> ilst = new ArrayList<OsMsgSendStaticInternal>();
				List<Container> lst = gce.findContainers(md, "OsMsgSendStaticInternal");
				for (Container c : lst) {
					OsMsgSendStaticInternal obj = new OsMsgSendStaticInternal();
					obj.initialize(c,parent);
					ilst.add(obj);
				}
				return ilst;
			}
			/**
			 * @return this duplicated object.
			 */
			public OsMsgSendStaticInternal duplicate() {
				Container newContainer = Os.gce.copyContainer(this.getContainer());
				int nb = 0;
				if (this.getContainer().getContainer() == null) nb = this.getContainer().getModuleConfiguration().getContainers().size();
				else nb = this.getContainer().getContainer().getSubContainers().size();
				newContainer.setShortName(newContainer.getShortName()+nb);
				OsMsgSendStaticInternal newOsMsgSendStaticInternal = new OsMsgSendStaticInternal();
				newOsMsgSendStaticInternal.initialize(newContainer, this.getParent());
				this.getParent().getOsMsgSendStaticInternal().add(newOsMsgSendStaticInternal);
				return newOsMsgSendStaticInternal;
			}
			/**
			 * @return this removed object.
			 */
			public OsMsgSendStaticInternal remove() {
				if (this.getContainer().getContainer() == null) this.getContainer().getModuleConfiguration().getContainers().remove(this.getContainer());
				else this.getContainer().getContainer().getSubContainers().remove(this.getContainer());
				this.iParent.getOsMsgSendStaticInternal().remove(this);
				return this;
			}
			// Accessors on the parameters of this object
			/**
			 * @return the parent object of this object
			 */
			public OsMessage getParent() {
				return iParent;
			}
			/**
			 * @alias CDataType
			 * @return the value of the parameter
			 */
			public String getCDataType() {
				return iCDataType.getValue();
			}
			/**
			 * @return the parameter
			 */
			public StringValue getCDataTypeParameter() {
				return iCDataType;
			}
			/**
			 * @param v the value to set for the parameter
			 */
			public void setCDataType(String v) {
				this.iCDataType.setValue(v);
			}
		}

		/**
		 * Wraps one OsMsgActivateTask container holding the TaskRef reference. Its identity is the
		 * wrapped container.
		 */
		public static class OsMsgActivateTask extends GCEClass {

			// All the attributes of this object
			private Container cOsMsgActivateTask;
			private OsMessage iParent;
			private ReferenceValue iTaskRef;
			
			// The initialization method
			/**
			 * @param c the container defining this object
			 * @param parent the parent object of this object
			 */
			private void initialize(Container c, OsMessage parent) {
				cOsMsgActivateTask = c;
				iParent = parent;
				iTaskRef = gce.findReferenceParameter(c,"TaskRef");
			}
			@Override
			public boolean equals(Object o) {
				if (o instanceof OsMsgActivateTask) return this.cOsMsgActivateTask.equals(((OsMsgActivateTask)o).cOsMsgActivateTask);
				return false;
			}
			@Override
			public int hashCode() {
				return this.cOsMsgActivateTask.hashCode();
			}

			/**
			 * @return no owned containers
			 */
			public List<GCEClass> getContainers() {
				List<GCEClass> result = new ArrayList<GCEClass>();
				return result;
			}

			/**
			 * @return the underlying container
			 */
			@Override
			public Container getContainer() {
				return cOsMsgActivateTask;
			}
			// Creates one object for each matching sub-container
			private static List<OsMsgActivateTask> createFrom(Container md, OsMessage parent) {
				List<OsMsgActivateTask> ilst = new ArrayList<OsMsgActivateTask>();
				List<Container> lst = gce.findContainers(md, "OsMsgActivateTask");
				for (Container c : lst) {
					OsMsgActivateTask obj = new OsMsgActivateTask();
					obj.initialize(c,parent);
					ilst.add(obj);
				}
				return ilst;
			}
			/**
			 * @return this duplicated object.
			 */
			public OsMsgActivateTask duplicate() {
				Container newContainer = Os.gce.copyContainer(this.getContainer());
				int nb = 0;
				if (this.getContainer().getContainer() == null) nb = this.getContainer().getModuleConfiguration().getContainers().size();
				else nb = this.getContainer().getContainer().getSubContainers().size();
				newContainer.setShortName(newContainer.getShortName()+nb);
				OsMsgActivateTask newOsMsgActivateTask = new OsMsgActivateTask();
				newOsMsgActivateTask.initialize(newContainer, this.getParent());
				this.getParent().getOsMsgActivateTask().add(newOsMsgActivateTask);
				return newOsMsgActivateTask;
			}
			/**
			 * @return this removed object.
			 */
			public OsMsgActivateTask remove() {
				if (this.getContainer().getContainer() == null) this.getContainer().getModuleConfiguration().getContainers().remove(this.getContainer());
				else this.getContainer().getContainer().getSubContainers().remove(this.getContainer());
				this.iParent.getOsMsgActivateTask().remove(this);
				return this;
			}
			// Accessors on the parameters of this object
			/**
			 * @return the parent object of this object
			 */
			public OsMessage getParent() {
				return iParent;
			}
			/**
			 * @alias TaskRef
			 * @return the value of the parameter
			 */
			public Identifiable getTaskRef() {
				// This returns whatever the reference currently points to. No type check is made
				// here that it is a task.
				return iTaskRef.getValue();
			}
			/**
			 * @return the reference parameter
			 */
			public ReferenceValue getTaskRefReference() {
				return iTaskRef;
			}
			/**
			 * @param v the value to set for the parameter
			 */
			public void setTaskRef(Identifiable v) {
				// Any Identifiable is accepted and stored as given.
				this.iTaskRef.setValue(v);
			}
		}

	}

}
