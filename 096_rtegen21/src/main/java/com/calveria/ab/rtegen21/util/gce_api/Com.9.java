package com.calveria.ab.rtegen21.util.gce_api;
import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.EnumerationValue;
import autosar21.ecucdescription.IntegerValue;
import autosar21.ecucdescription.ParameterValue;
import autosar21.ecucdescription.ReferenceValue;
import autosar21.ecucdescription.StringValue;
import autosar21.ecucparameterdef.ConfigParameter;
import autosar21.ecucparameterdef.ConfigReference;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.gce21.bswconfigapigen.java.GCE;
import com.calveria.ab.gce21.bswconfigapigen.java.GCEClass;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Parent wrapper of the Com configuration classes. The shared gce instance does every lookup and
 * container copy for the nested classes.
 */
public class Com extends GCEClass {
	static GCE gce = new GCE();

	/* Container */
	public static class ComSignalGroup extends GCEClass {
		/**
		 * Keeps each parameter and reference of the wrapped container in a field. Each list stays
		 * index-aligned with the model through the add and remove methods.
		 */
		private Container cComSignalGroup;
		private IntegerValue iComSignalGroupHandleId;
		private ComSignalGroupPropertyEnum iComSignalGroupProperty;
		private List<ComSignalGroupTransferPropertyEnum> iComSignalGroupTransferProperty;
		private List<ReferenceValue> iComSignalGroupNetworkSignalRef;

		/**
		 * Returns null when the parameter holds no value.
		 */
		public Integer getComSignalGroupHandleId() {
			if (iComSignalGroupHandleId.getValue() == null) {
				return null;
			}
			// intValue keeps only the low 32 bits, so a stored value of 2^32 + 5 reads as 5.
			return iComSignalGroupHandleId.getValue().intValue();
		}

		public IntegerValue getComSignalGroupHandleIdParameter() {
			return iComSignalGroupHandleId;
		}

		public void setComSignalGroupHandleId(BigInteger v) {
			iComSignalGroupHandleId.setValue(v);
		}

		public static class ComSignalGroupPropertyEnum extends GCEClass {
			private static String ReceiveUnqueuedExternal = "ReceiveUnqueuedExternal";
			private static String ReceiveUnqueuedInternal = "ReceiveUnqueuedInternal";
			private static String SendStaticExternal = "SendStaticExternal";
			private static String SendStaticInternal = "SendStaticInternal";
			private String value;
			private EnumerationValue iInstance;

			private static ComSignalGroupPropertyEnum createFrom(Container md) {
				ComSignalGroupPropertyEnum obj = new ComSignalGroupPropertyEnum();
				obj.iInstance = gce.findEnumParameter(md, "ComSignalGroupProperty");
				String val = obj.iInstance.getValue();
				// An unset parameter leaves value null, and so does a string outside the four
				// literals. In both cases getValue returns null.
				if (val == null) {
					return obj;
				}
				if (val.equals(ReceiveUnqueuedExternal)) {
					obj.value = ReceiveUnqueuedExternal;
				}
				if (val.equals(ReceiveUnqueuedInternal)) {
					obj.value = ReceiveUnqueuedInternal;
				}
				if (val.equals(SendStaticExternal)) {
					obj.value = SendStaticExternal;
				}
				if (val.equals(SendStaticInternal)) {
					obj.value = SendStaticInternal;
				}
				return obj;
			}

			public static String ReceiveUnqueuedExternal() {
				return ReceiveUnqueuedExternal;
			}

			public static String ReceiveUnqueuedInternal() {
				return ReceiveUnqueuedInternal;
			}

			public static String SendStaticExternal() {
				return SendStaticExternal;
			}

			public static String SendStaticInternal() {
				return SendStaticInternal;
			}

			@Override
			public boolean equals(Object o) {
				// Equality and hash follow the literal, not the model parameter. Wrappers over two
				// different parameters that hold the same literal are equal.
				if (o instanceof ComSignalGroupPropertyEnum) {
					return value.equals(((ComSignalGroupPropertyEnum) o).value);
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
			 * Strings outside the four literals are ignored without error, and a null argument
			 * throws NullPointerException. Only the model parameter changes. The value field keeps
			 * what createFrom read, so getValue does not reflect this call.
			 */
			public void setValue(String val) {
				if (val.equals(ReceiveUnqueuedExternal))
					iInstance.setValue(val);
				if (val.equals(ReceiveUnqueuedInternal))
					iInstance.setValue(val);
				if (val.equals(SendStaticExternal))
					iInstance.setValue(val);
				if (val.equals(SendStaticInternal))
					iInstance.setValue(val);
			}
		}

		public ComSignalGroupPropertyEnum getComSignalGroupProperty() {
			return iComSignalGroupProperty;
		}

		public void setComSignalGroupProperty(String v) {
			iComSignalGroupProperty.setValue(v);
		}

		public static class ComSignalGroupTransferPropertyEnum extends GCEClass {
			private static String Pending = "Pending";
			private static String Triggered = "Triggered";
			private String value;
			private EnumerationValue iInstance;

			private static List<ComSignalGroupTransferPropertyEnum> createFrom(Container md) {
				List<ComSignalGroupTransferPropertyEnum> result = new ArrayList<>();
				List<EnumerationValue> evs = gce.findEnumParameters(md, "ComSignalGroupTransferProperty");
				// Builds one wrapper per enumeration value, in the order findEnumParameters
				// returns them. A value that is unset or not a known literal still gets a wrapper,
				// with value null.
				for (EnumerationValue ev : evs) {
					ComSignalGroupTransferPropertyEnum obj = new ComSignalGroupTransferPropertyEnum();
					obj.iInstance = ev;
					String val = obj.iInstance.getValue();		
					if (val != null && val.equals(Pending)) {
						obj.value = Pending;
					}
					if (val != null && val.equals(Triggered)) {
						obj.value = Triggered;
					}
					result.add(obj);
				}
				return result;
			}

			public static String Pending() {
				return Pending;
			}

			public static String Triggered() {
				return Triggered;
			}

			@Override
			public boolean equals(Object o) {
				if (o instanceof ComSignalGroupTransferPropertyEnum) {
					return value.equals(((ComSignalGroupTransferPropertyEnum) o).value);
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
			 * Only "Pending" and "Triggered" reach the model; any other string is ignored. As with
			 * the other enums, the value field is left as read at creation.
			 */
			public void setValue(String val) {
				if (val.equals(Pending))
					iInstance.setValue(val);
				if (val.equals(Triggered))
					iInstance.setValue(val);
			}
		}

		public ComSignalGroupTransferPropertyEnum getComSignalGroupTransferProperty(int index) {
			return iComSignalGroupTransferProperty.get(index);
		}

		/**
		 * Returns the live list. Adding to it or removing from it directly leaves the container's
		 * parameter values unchanged.
		 */
		public List<ComSignalGroupTransferPropertyEnum> getComSignalGroupTransferProperty() {
			return iComSignalGroupTransferProperty;
		}

		public void setComSignalGroupTransferProperty(int index, String v) {
			iComSignalGroupTransferProperty.get(index).setValue(v);
		}

		public void removeComSignalGroupTransferProperty(int index) {
			// The wrapper leaves the list first, so an out-of-range index throws before the model
			// is touched. After that, its enumeration value is detached from the container.
			ComSignalGroupTransferPropertyEnum old = iComSignalGroupTransferProperty.remove(index);
			cComSignalGroup.getParameterValues().remove(old.iInstance);
		}

		/**
		 * The new value is bound to the definition found by name and appended to both the
		 * container and this list. This keeps list order the same as creation order. Its value
		 * field stays null until the list is built again.
		 */
		public ComSignalGroupTransferPropertyEnum addComSignalGroupTransferProperty() {
			EnumerationValue newConfig = Autosar21Factory.eINSTANCE.createEnumerationValue();
			ConfigParameter cp = gce.findConfigParameter(cComSignalGroup.getDefinition().getParameters(), "ComSignalGroupTransferProperty");
			newConfig.setDefinition(cp);
			cComSignalGroup.getParameterValues().add(newConfig);
			ComSignalGroupTransferPropertyEnum obj = new ComSignalGroupTransferPropertyEnum();
			obj.iInstance = newConfig;
			iComSignalGroupTransferProperty.add(obj);
			return obj;
		}

		/**
		 * Returns the referenced element itself, not the ReferenceValue that holds it.
		 */
		public Identifiable getComSignalGroupNetworkSignalRef(int index) {
			return iComSignalGroupNetworkSignalRef.get(index).getValue();
		}

		public ReferenceValue getComSignalGroupNetworkSignalRefReference(int index) {
			return iComSignalGroupNetworkSignalRef.get(index);
		}

		/**
		 * Returns the same live list as getComSignalGroupNetworkSignalRef(). Changing it directly
		 * does not change the container's reference values.
		 */
		public List<ReferenceValue> getComSignalGroupNetworkSignalRefReferences() {
			return iComSignalGroupNetworkSignalRef;
		}

		public void setComSignalGroupNetworkSignalRef(int index, Identifiable v) {
			iComSignalGroupNetworkSignalRef.get(index).setValue(v);
		}

		public void removeComSignalGroupNetworkSignalRef(int index) {
			// An out-of-range index throws before the container is changed. The same
			// ReferenceValue object is then removed from the container's reference values.
			ReferenceValue old = iComSignalGroupNetworkSignalRef.remove(index);
			cComSignalGroup.getReferenceValues().remove(old);
		}

		public List<ReferenceValue> getComSignalGroupNetworkSignalRef() {
			return iComSignalGroupNetworkSignalRef;
		}

		/**
		 * The new reference has a definition but no target until setComSignalGroupNetworkSignalRef
		 * is called. It is appended to both the container and this list.
		 */
		public ReferenceValue addComSignalGroupNetworkSignalRef() {
			ReferenceValue newConfig = Autosar21Factory.eINSTANCE.createReferenceValue();
			ConfigReference cr = gce.findConfigReference(cComSignalGroup.getDefinition().getReferences(), "ComSignalGroupNetworkSignalRef");
			newConfig.setDefinition(cr);
			cComSignalGroup.getReferenceValues().add(newConfig);
			iComSignalGroupNetworkSignalRef.add(newConfig);
			return newConfig;
		}

		public static class ComNotificationError extends GCEClass {
			private Container cComNotificationError;
			private ComSignalGroup iParent;
			private ComNotification iComNotification;

			@Override
			public boolean equals(Object o) {
				if (o instanceof ComNotificationError) {
					// Two wrappers are equal when they wrap equal containers. This lets remove
					// find this wrapper in the parent's list by its container.
					return cComNotificationError.equals(((ComNotificationError) o).cComNotificationError);
				}
				return false;
			}

			@Override
			public int hashCode() {
				return cComNotificationError.hashCode();
			}

			/**
			 * The only child is the ComNotification wrapper, so the list always has exactly one
			 * entry.
			 */
			public List<GCEClass> getContainers() {
				List<GCEClass> result = new ArrayList<>();
				result.add(iComNotification);
				return result;
			}

			@Override
			public Container getContainer() {
				return cComNotificationError;
			}

			/**
			 * Builds one wrapper for each ComNotificationError subcontainer, in the order
			 * findContainers returns them. Each wrapper is attached to the given parent.
			 */
			private static List<ComNotificationError> createFrom(Container md, ComSignalGroup parent) {
				List<ComNotificationError> ilst = new ArrayList<>();
				List<Container> lst = gce.findContainers(md, "ComNotificationError");
				for (Container c : lst) {
					ComNotificationError obj = new ComNotificationError();
					obj.initialize(c, parent);
					ilst.add(obj);
				}
				return ilst;
			}

			public ComNotificationError duplicate() {
				Container newContainer = gce.copyContainer(this.getContainer());
				int nb = 0;
				if (this.getContainer().getContainer() == null) {
					nb = this.getContainer().getModuleConfiguration().getContainers().size();
				} else {
					nb = this.getContainer().getContainer().getSubContainers().size();
				}
				// The copy's short name gets the sibling count appended, counted after
				// copyContainer returns. A copy of "Err" in a parent with 3 subcontainers becomes
				// "Err3". A container with no parent container counts the module configuration's
				// top-level containers instead.
				newContainer.setShortName(newContainer.getShortName() + nb);
				ComNotificationError newComNotificationError = new ComNotificationError();
				// The copy gets the same parent wrapper and is appended to that parent's list, so
				// it is visible through getComNotificationError at once.
				newComNotificationError.initialize(newContainer, this.getParent());
				this.getParent().getComNotificationError().add(newComNotificationError);
				return newComNotificationError;
			}					

			/**
			 * The container is detached from whichever list holds it: its parent container's
			 * subcontainers, or the module configuration's containers at top level.
			 */
			public ComNotificationError remove() {
				if (this.getContainer().getContainer() == null) {
					this.getContainer().getModuleConfiguration().getContainers().remove(this.getContainer());
				} else {
					this.getContainer().getContainer().getSubContainers().remove(this.getContainer());
				}
				// List.remove matches through equals, that is by container, so the call works for
				// any wrapper built over the same container.
				this.iParent.getComNotificationError().remove(this);
				return this;
			}					

			private void initialize(Container c, ComSignalGroup parent) {
				cComNotificationError = c;
				iParent = parent;
				// Reads the one ComNotification child from this container. Creating the wrapper
				// therefore also reads the child's name and type parameters.
				iComNotification = ComNotification.createFrom(c, this);
			}

			public ComSignalGroup getParent() {
				return iParent;
			}

			public ComNotification getComNotification() {
				return iComNotification;
			}

			public static class ComNotification extends GCEClass {
				private Container cComNotification;
				private ComNotificationError iParent;
				private List<StringValue> iComNotificationName;
				private ComNotificationTypeEnum iComNotificationType;

				@Override
				public boolean equals(Object o) {
					if (o instanceof ComNotification) {
						return cComNotification.equals(((ComNotification) o).cComNotification);
					}
					return false;
				}

				@Override
				public int hashCode() {
					return cComNotification.hashCode();
				}

				public List<GCEClass> getContainers() {
					// This container has no modelled children, so the list is always empty.
					List<GCEClass> result = new ArrayList<>();
					return result;
				}

				@Override
				public Container getContainer() {
					return cComNotification;
				}

				private static ComNotification createFrom(Container md, ComNotificationError parent) {
					ComNotification obj = new ComNotification();
					// Wraps the container that findContainer returns for "ComNotification" and
					// reads that container's name and type parameters.
					Container c = gce.findContainer(md, "ComNotification");
					obj.initialize(c, parent);
					return obj;
				}

				private void initialize(Container c, ComNotificationError parent) {
					cComNotification = c;
					iParent = parent;
					iComNotificationName = gce.findStringParameters(c, "ComNotificationName");
					iComNotificationType = ComNotificationTypeEnum.createFrom(c);
				}

				public ComNotificationError getParent() {
					return iParent;
				}

				public String getComNotificationName(int index) {
					return iComNotificationName.get(index).getValue();
				}

				public StringValue getComNotificationNameParameter(int index) {
					return iComNotificationName.get(index);
				}

				public List<StringValue> getComNotificationName() {
					return iComNotificationName;
				}

				public void setComNotificationName(int index, String v) {
					iComNotificationName.get(index).setValue(v);
				}

				public void removeComNotificationName(int index) {
					// An out-of-range index throws before the container changes. The same
					// StringValue is then removed from the container's parameters.
					ParameterValue old = iComNotificationName.remove(index);
					cComNotification.getParameterValues().remove(old);
				}

				/**
				 * The new string parameter is appended to both the container and this list, so
				 * indices keep matching creation order.
				 */
				public StringValue addComNotificationName() {
					StringValue newConfig = Autosar21Factory.eINSTANCE.createStringValue();
					ConfigParameter cp = gce.findConfigParameter(cComNotification.getDefinition().getParameters(), "ComNotificationName");
					newConfig.setDefinition(cp);
					cComNotification.getParameterValues().add(newConfig);
					iComNotificationName.add(newConfig);
					return newConfig;
				}

				public static class ComNotificationTypeEnum extends GCEClass {
					private static String ComCallback = "ComCallback";
					private static String None = "None";
					private String value;
					private EnumerationValue iInstance;

					private static ComNotificationTypeEnum createFrom(Container md) {
						ComNotificationTypeEnum obj = new ComNotificationTypeEnum();
						obj.iInstance = gce.findEnumParameter(md, "ComNotificationType");
						String val = obj.iInstance.getValue();
						if (val == null) {
							return obj;
						}
						if (val.equals(ComCallback)) {
							obj.value = ComCallback;
						}
						if (val.equals(None)) {
							obj.value = None;
						}
						return obj;
					}

					public static String ComCallback() {
						return ComCallback;
					}

					public static String None() {
						return None;
					}

					@Override
					public boolean equals(Object o) {
						if (o instanceof ComNotificationTypeEnum) {
							return value.equals(((ComNotificationTypeEnum) o).value);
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
					 * Only "ComCallback" and "None" are written; other strings are ignored and the
					 * value field is not updated.
					 */
					public void setValue(String val) {
						if (val.equals(ComCallback))
							iInstance.setValue(val);
						if (val.equals(None))
							iInstance.setValue(val);
					}
				}

				public ComNotificationTypeEnum getComNotificationType() {
					return iComNotificationType;
				}

				public void setComNotificationType(String v) {
					iComNotificationType.setValue(v);
				}
			}
		}

		/**
		 * Has the same structure as ComNotificationError: the same ComNotification child and the
		 * same duplicate and remove rules. It is kept in the parent's getComNotificationSignal
		 * list.
		 */
		public static class ComNotificationSignal extends GCEClass {
			private Container cComNotificationSignal;
			private ComSignalGroup iParent;
			private ComNotification iComNotification;

			@Override
			public boolean equals(Object o) {
				if (o instanceof ComNotificationSignal) {
					return cComNotificationSignal.equals(((ComNotificationSignal) o).cComNotificationSignal);
				}
				return false;
			}

			@Override
			public int hashCode() {
				return cComNotificationSignal.hashCode();
			}

			public List<GCEClass> getContainers() {
				List<GCEClass> result = new ArrayList<>();
				result.add(iComNotification);
				return result;
			}

			@Override
			public Container getContainer() {
				return cComNotificationSignal;
			}

			private static List<ComNotificationSignal> createFrom(Container md, ComSignalGroup parent) {
				List<ComNotificationSignal> ilst = new ArrayList<>();
				List<Container> lst = gce.findContainers(md, "ComNotificationSignal");
				for (Container c : lst) {
					ComNotificationSignal obj = new ComNotificationSignal();
					obj.initialize(c, parent);
					ilst.add(obj);
				}
				return ilst;
			}

			public ComNotificationSignal duplicate() {
				Container newContainer = gce.copyContainer(this.getContainer());
				int nb = 0;
				if (this.getContainer().getContainer() == null) {
					nb = this.getContainer().getModuleConfiguration().getContainers().size();
				} else {
					nb = this.getContainer().getContainer().getSubContainers().size();
				}
				// Same naming rule as ComNotificationError.duplicate: the short name plus the
				// current sibling count, so "Sig" among 2 siblings becomes "Sig2".
				newContainer.setShortName(newContainer.getShortName() + nb);
				ComNotificationSignal newComNotificationSignal = new ComNotificationSignal();
				newComNotificationSignal.initialize(newContainer, this.getParent());
				this.getParent().getComNotificationSignal().add(newComNotificationSignal);
				return newComNotificationSignal;
			}					

			public ComNotificationSignal remove() {
				if (this.getContainer().getContainer() == null) {
					this.getContainer().getModuleConfiguration().getContainers().remove(this.getContainer());
				} else {
					this.getContainer().getContainer().getSubContainers().remove(this.getContainer());
				}
				this.iParent.getComNotificationSignal().remove(this);
				return this;
			}					

			private void initialize(Container c, ComSignalGroup parent) {
				cComNotificationSignal = c;
				iParent = parent;
				iComNotification = ComNotification.createFrom(c, this);
			}

			public ComSignalGroup getParent() {
				return iParent;
			}

			public ComNotification getComNotification() {
				return iComNotification;
			}

			/**
			 * Same shape as the ComNotification under ComNotificationError; only the parent type
			 * differs.
			 */
			public static class ComNotification extends GCEClass {
				private Container cComNotification;
				private ComNotificationSignal iParent;
				private List<StringValue> iComNotificationName;
				private ComNotificationTypeEnum iComNotificationType;

				@Override
				public boolean equals(Object o) {
					if (o instanceof ComNotification) {
						return cComNotification.equals(((ComNotification) o).cComNotification);
					}
					return false;
				}

				@Override
				public int hashCode() {
					return cComNotification.hashCode();
				}

				public List<GCEClass> getContainers() {
					List<GCEClass> result = new ArrayList<>();
					return result;
				}

				@Override
				public Container getContainer() {
					return cComNotification;
				}

				private static ComNotification createFrom(Container md, ComNotificationSignal parent) {
					ComNotification obj = new ComNotification();
					Container c = gce.findContainer(md, "ComNotification");
					obj.initialize(c, parent);
					return obj;
				}

				private void initialize(Container c, ComNotificationSignal parent) {
					cComNotification = c;
					iParent = parent;
					iComNotificationName = gce.findStringParameters(c, "ComNotificationName");
					iComNotificationType = ComNotificationTypeEnum.createFrom(c);
				}

				public ComNotificationSignal getParent() {
					return iParent;
				}

				public String getComNotificationName(int index) {
					return iComNotificationName.get(index).getValue();
				}

				public StringValue getComNotificationNameParameter(int index) {
					return iComNotificationName.get(index);
				}

				public List<StringValue> getComNotificationName() {
					return iComNotificationName;
				}

				public void setComNotificationName(int index, String v) {
					iComNotificationName.get(index).setValue(v);
				}

				public void removeComNotificationName(int index) {
					ParameterValue old = iComNotificationName.remove(index);
					cComNotification.getParameterValues().remove(old);
				}

				public StringValue addComNotificationName() {
					StringValue newConfig = Autosar21Factory.eINSTANCE.createStringValue();
					ConfigParameter cp = gce.findConfigParameter(cComNotification.getDefinition().getParameters(), "ComNotificationName");
					newConfig.setDefinition(cp);
					cComNotification.getParameterValues().add(newConfig);
					iComNotificationName.add(newConfig);
					return newConfig;
				}

				public static class ComNotificationTypeEnum extends GCEClass {
					private static String ComCallback = "ComCallback";
					private static String None = "None";
					private String value;
					private EnumerationValue iInstance;

					private static ComNotificationTypeEnum createFrom(Container md) {
						ComNotificationTypeEnum obj = new ComNotificationTypeEnum();
						obj.iInstance = gce.findEnumParameter(md, "ComNotificationType");
						String val = obj.iInstance.getValue();
						if (val == null) {
							return obj;
						}
						if (val.equals(ComCallback)) {
							obj.value = ComCallback;
						}
						if (val.equals(None)) {
							obj.value = None;
						}
						return obj;
					}

					public static String ComCallback() {
						return ComCallback;
					}

					public static String None() {
						return None;
					}

					@Override
					public boolean equals(Object o) {
						if (o instanceof ComNotificationTypeEnum) {
							return value.equals(((ComNotificationTypeEnum) o).value);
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
					 * Only "ComCallback" and "None" are written; other strings are ignored and the
					 * value field is not updated.
					 */
					public void setValue(String val) {
						if (val.equals(ComCallback))
							iInstance.setValue(val);
						if (val.equals(None))
							iInstance.setValue(val);
					}
				}

				public ComNotificationTypeEnum getComNotificationType() {
					return iComNotificationType;
				}

				public void setComNotificationType(String v) {
					iComNotificationType.setValue(v);
				}
			}
		}
	}
}
