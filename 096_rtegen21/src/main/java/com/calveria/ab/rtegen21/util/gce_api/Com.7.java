package com.calveria.ab.rtegen21.util.gce_api;

import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.EnumerationValue;
import autosar21.ecucdescription.IntegerValue;
import autosar21.ecucdescription.ParameterValue;
import autosar21.ecucdescription.StringValue;
import autosar21.ecucparameterdef.ConfigParameter;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.gce21.bswconfigapigen.java.GCE;
import com.calveria.ab.gce21.bswconfigapigen.java.GCEClass;
import java.util.ArrayList;
import java.util.List;

/**
 * Models the Com module configuration: the ComSignal containers with their
 * notification and invalid-data children, their creation, duplication, removal
 * and parameter access.
 */
public class Com extends GCEClass
{
	/**
	 * A single GCE helper is shared by every wrapper for container and parameter lookup.
	 */
	static GCE gce = new GCE();

	/**
	 * Wraps a ComSignal container; its nested types wrap the child containers.
	 */
	public static class ComSignal extends GCEClass
	{
		////////////////////////////////////////////////////////////	
		// CONTAINER MANAGEMENT
		////////////////////////////////////////////////////////////	
		
		//--- ComNotificationError ---------------------------------
		public static class ComNotificationError extends GCEClass
		{
			/**
			 * Wraps one ComNotificationError container under a ComSignal, with its single
			 * ComNotification child.
			 */
			private Container     cComNotificationError;
			private ComSignal     iParent;
			private ComNotification iComNotification;
	
			/**
			 * Equality and hash follow the wrapped model container, so two wrappers built over the
			 * same container are equal and removal by wrapper from a list works.
			 */
			@Override public boolean equals(Object o)
			{
				if (o instanceof ComNotificationError)
					return cComNotificationError.equals(((ComNotificationError)o).cComNotificationError);
				return false;
			}
			@Override public int hashCode()
			{
				return cComNotificationError.hashCode();
			}
			
    		/**
    		 * Lists the child wrappers; here that is only the ComNotification.
    		 */
    		public List<GCEClass> getContainers()
    		{
    			List<GCEClass> result = new ArrayList<GCEClass>();
    			result.add(iComNotification);
    			return result;
    		}
			
			@Override
			public Container     getContainer()
			{
				return (this.cComNotificationError);
			}
			
			/**
			 * Makes one wrapper per ComNotificationError subcontainer found under md, in the order
			 * found, each tied to parent.
			 */
			private static List<ComNotificationError> createFrom(Container md,ComSignal parent)
			{
				List<ComNotificationError> ilst = new ArrayList<ComNotificationError>();
				List<Container> lst = gce.findContainers(md,"ComNotificationError");
	            for (Container c : lst)
	            {
	            	ComNotificationError obj = new ComNotificationError();
					obj.initialize(c,parent);
	                ilst.add(obj);
	            }
	            return(ilst);
			}
	
			/**
			 * Copies the model container, renames the copy and wraps it under the same ComSignal.
			 * It then adds the wrapper to that signal's list. The new wrapper builds its own
			 * ComNotification child from the copy.
			 */
			public ComNotificationError duplicate()
			{
				Container newContainer = gce.copyContainer(getContainer());
				int nb = 0;
				// The suffix is the size of the list the original sits in: the module
				// configuration's top-level containers when there is no parent container,
				// otherwise the parent's subcontainers. For example, a short name "Err" with 3
				// siblings becomes "Err3".
				if (getContainer().getContainer()==null) nb = getContainer().getModuleConfiguration().getContainers().size();
				else                                     nb = getContainer().getContainer().getSubContainers().size();
				newContainer.setShortName(newContainer.getShortName()+nb);		
				ComNotificationError newComNotificationError = new ComNotificationError();
				newComNotificationError.initialize(newContainer,getParent());		
				getParent().getComNotificationError().add(newComNotificationError);
				return(newComNotificationError);
			}
	
			/**
			 * Returns this wrapper, which still holds its detached container.
			 */
			public ComNotificationError remove()
			{
				// The model container is detached first from whichever list holds it, then the
				// wrapper is dropped from the parent's list. That second removal finds this
				// wrapper because equality follows the wrapped container.
				if (getContainer().getContainer()==null) getContainer().getModuleConfiguration().getContainers().remove(getContainer());
				else                                     getContainer().getContainer().getSubContainers().remove(getContainer());
				iParent.getComNotificationError().remove(this);
				return(this);
			}
	
			private void initialize(Container c,ComSignal parent)
			{
				this.cComNotificationError = c;
				this.iParent                 = parent;
				// The child wrapper is built once here, when this wrapper is created.
				this.iComNotification = ComNotification.createFrom(c,this);

			}
			public ComSignal getParent()
			{
				return(iParent);
			}

			public ComNotification getComNotification()
			{
				return(iComNotification);
			}
	
			//--- ComNotification --------------------------------------
			public static class ComNotification extends GCEClass
			{
				/**
				 * Wraps the ComNotification child. The same structure is repeated under
				 * ComNotificationSignal as a separate type with that parent.
				 */
				private Container     cComNotification;
				private ComNotificationError iParent;
				private List<StringValue>  	    iComNotificationName;
				private ComNotificationTypeEnum iComNotificationType;
		
				@Override public boolean equals(Object o)
				{
					if (o instanceof ComNotification)
						return cComNotification.equals(((ComNotification)o).cComNotification);
					return false;
				}
				@Override public int hashCode()
				{
					return cComNotification.hashCode();
				}
				
		    	/**
		    	 * ComNotification has no child containers, so this list is always empty.
		    	 */
		    	public List<GCEClass> getContainers()
		    	{
		    		List<GCEClass> result = new ArrayList<GCEClass>();
		    		return result;
		    	}
				
				@Override
				public Container     getContainer()
				{
					return (this.cComNotification);
				}
				
				/**
				 * Wraps the single ComNotification subcontainer of md.
				 */
				private static ComNotification createFrom(Container md,ComNotificationError parent)
				{
					ComNotification obj = new ComNotification(); 
					Container c = gce.findContainer(md,"ComNotification");
					obj.initialize(c,parent);
		            return(obj);
		        }
		
				/**
				 * The parameter list and the enum wrapper are looked up once here; getters and
				 * setters act on these looked-up objects.
				 */
				private void initialize(Container c,ComNotificationError parent)
				{
					this.cComNotification = c;
					this.iParent            = parent;
					this.iComNotificationName    = gce.findStringParameters (c,"ComNotificationName");
					this.iComNotificationType    = ComNotificationTypeEnum.createFrom(c);
				}
				public ComNotificationError        getParent()
				{
					return(iParent);
				}
				
				//-----------------------------------------------------------------------------
				// parameter ComNotificationName
				//-----------------------------------------------------------------------------
				
				public String      getComNotificationName(int index)
				{
					return(iComNotificationName.get(index).getValue());
				}
				public StringValue getComNotificationNameParameter(int index)
				{
					return(iComNotificationName.get(index));
				}
					
				/**
				 * Returns the cached list itself; use the add and remove methods so the
				 * container's parameter values change with it.
				 */
				public java.util.List<StringValue> getComNotificationName()
				{
					return(iComNotificationName);
				}
				
				public void setComNotificationName(int index,String v)
				{
					iComNotificationName.get(index).setValue(v);
				}
	
				public void removeComNotificationName(int index)
				{
					// Removes from the cached list and from the container's parameter values
					// together so the two stay aligned. index must lie within the cached list, or
					// List.remove throws IndexOutOfBoundsException.
					ParameterValue old = iComNotificationName.remove(index);
					cComNotification.getParameterValues().remove(old);
				}
	
				public StringValue addComNotificationName()
				{
					// The new value takes the ComNotificationName definition from the container's
					// own definition. It is appended to the model and then to the cached list, so
					// it gets the last index.
					StringValue newConfig = Autosar21Factory.eINSTANCE.createStringValue();
					ConfigParameter cp = gce.findConfigParameter(cComNotification.getDefinition().getParameters(),"ComNotificationName"); 
					newConfig.setDefinition(cp);
					cComNotification.getParameterValues().add(newConfig);
					iComNotificationName.add(newConfig);
					return(newConfig);
				}
				
				//-----------------------------------------------------------------------------
				// parameter ComNotificationType
				//-----------------------------------------------------------------------------
				
				public static class ComNotificationTypeEnum extends GCEClass
				{
					//--- enumeration values ---------------	
					private static String ComCallback = "ComCallback";
		    		/**
		    		 * Accepted ComNotificationType literals; only these are ever read into value
		    		 * or written to the model.
		    		 */
		    		private static String None = "None";
		    		
		    		public static String ComCallback() {return(ComCallback);}
		    		public static String None() {return(None);}

		    		//--- enumeration ---------------
		    		private 	String 				value;
		    		private     EnumerationValue 	iInstance;

		    		//--- enumeration implementation  ---------------
		    		@Override public boolean equals(Object o)
		    		{
	    				if (o instanceof ComNotificationTypeEnum)
	    					return(this.value.equals(((ComNotificationTypeEnum)o).value));
	    				return(false);
		    		}
		    		@Override public int hashCode()
		    		{
						return(value.hashCode());
		    		}

					/**
					 * Keeps the ComNotificationType enum parameter of the container so that later
					 * writes go to it directly.
					 */
					private static ComNotificationTypeEnum createFrom(Container md)
					{
						ComNotificationTypeEnum obj = new ComNotificationTypeEnum();
			            obj.iInstance = gce.findEnumParameter(md,"ComNotificationType");
			            // value stays null when the model value is null or matches neither
			            // literal, and getValue then returns null.
			            String val = obj.iInstance.getValue();
			            if (val==null) return(obj);
				    	if (val.equals(ComCallback))        obj.value = ComCallback;
				    	if (val.equals(None))        	obj.value = None;
			            return (obj);
			        }

		    		public String getValue() {return(value);}
		    		/**
		    		 * Only the two accepted literals reach the model; any other string is ignored.
		    		 * The cached value is not updated, so getValue keeps returning the value read
		    		 * at creation. A null val throws NullPointerException.
		    		 */
		    		public void setValue(String val)
		    		{
				    	if (val.equals(ComCallback))    iInstance.setValue(val);
				    	if (val.equals(None))    	iInstance.setValue(val);
		    		}
				}
				public ComNotificationTypeEnum getComNotificationType()
				{
					return(iComNotificationType);
				}
	
				public void setComNotificationType(String v)
				{
					iComNotificationType.setValue(v);
				}
			}
		}
		//--- ComNotificationSignal ---------------------------------
		public static class ComNotificationSignal extends GCEClass
		{
			/**
			 * Same layout as ComNotificationError, for the ComNotificationSignal container.
			 */
			private Container     cComNotificationSignal;
			private ComSignal     iParent;
			private ComNotification iComNotification;
	
			@Override public boolean equals(Object o)
			{
				if (o instanceof ComNotificationSignal)
					return cComNotificationSignal.equals(((ComNotificationSignal)o).cComNotificationSignal);
				return false;
			}
			@Override public int hashCode()
			{
				return cComNotificationSignal.hashCode();
			}
			
    		public List<GCEClass> getContainers()
    		{
    			List<GCEClass> result = new ArrayList<GCEClass>();
    			result.add(iComNotification);
    			return result;
    		}
			
			@Override
			public Container     getContainer()
			{
				return (this.cComNotificationSignal);
			}
			
			private static List<ComNotificationSignal> createFrom(Container md,ComSignal parent)
			{
				List<ComNotificationSignal> ilst = new ArrayList<ComNotificationSignal>();
				List<Container> lst = gce.findContainers(md,"ComNotificationSignal");
	            for (Container c : lst)
	            {
	            	ComNotificationSignal obj = new ComNotificationSignal();
					obj.initialize(c,parent);
	                ilst.add(obj);
	            }
	            return(ilst);
			}
	
			/**
			 * Same steps as ComNotificationError.duplicate; the suffix is the sibling count, so
			 * "Sig" with 2 siblings becomes "Sig2".
			 */
			public ComNotificationSignal duplicate()
			{
				Container newContainer = gce.copyContainer(getContainer());
				int nb = 0;
				if (getContainer().getContainer()==null) nb = getContainer().getModuleConfiguration().getContainers().size();
				else                                     nb = getContainer().getContainer().getSubContainers().size();
				newContainer.setShortName(newContainer.getShortName()+nb);		
				ComNotificationSignal newComNotificationSignal = new ComNotificationSignal();
				newComNotificationSignal.initialize(newContainer,getParent());		
				getParent().getComNotificationSignal().add(newComNotificationSignal);
				return(newComNotificationSignal);
			}
	
			/**
			 * The model container is detached before the wrapper leaves the parent's list; this
			 * returns the detached wrapper.
			 */
			public ComNotificationSignal remove()
			{
				if (getContainer().getContainer()==null) getContainer().getModuleConfiguration().getContainers().remove(getContainer());
				else                                     getContainer().getContainer().getSubContainers().remove(getContainer());
				iParent.getComNotificationSignal().remove(this);
				return(this);
			}
	
			private void initialize(Container c,ComSignal parent)
			{
				this.cComNotificationSignal = c;
				this.iParent                 = parent;
				this.iComNotification = ComNotification.createFrom(c,this);

			}
			public ComSignal getParent()
			{
				return(iParent);
			}

			public ComNotification getComNotification()
			{
				return(iComNotification);
			}
	
			//--- ComNotification --------------------------------------
			public static class ComNotification extends GCEClass
			{
				private Container     cComNotification;
				private ComNotificationSignal iParent;
				private List<StringValue>  	    iComNotificationName;
				private ComNotificationTypeEnum iComNotificationType;
		
				@Override public boolean equals(Object o)
				{
					if (o instanceof ComNotification)
						return cComNotification.equals(((ComNotification)o).cComNotification);
					return false;
				}
				@Override public int hashCode()
				{
					return cComNotification.hashCode();
				}
				
		    	public List<GCEClass> getContainers()
		    	{
		    		List<GCEClass> result = new ArrayList<GCEClass>();
		    		return result;
		    	}
				
				@Override
				public Container     getContainer()
				{
					return (this.cComNotification);
				}
				
				private static ComNotification createFrom(Container md,ComNotificationSignal parent)
				{
					ComNotification obj = new ComNotification(); 
					Container c = gce.findContainer(md,"ComNotification");
					obj.initialize(c,parent);
		            return(obj);
		        }
		
				private void initialize(Container c,ComNotificationSignal parent)
				{
					this.cComNotification = c;
					this.iParent            = parent;
					this.iComNotificationName    = gce.findStringParameters (c,"ComNotificationName");
					this.iComNotificationType    = ComNotificationTypeEnum.createFrom(c);
				}
				public ComNotificationSignal        getParent()
				{
					return(iParent);
				}
				
				//-----------------------------------------------------------------------------
				// parameter ComNotificationName
				//-----------------------------------------------------------------------------
				
				public String      getComNotificationName(int index)
				{
					return(iComNotificationName.get(index).getValue());
				}
				public StringValue getComNotificationNameParameter(int index)
				{
					return(iComNotificationName.get(index));
				}
					
				public java.util.List<StringValue> getComNotificationName()
				{
					return(iComNotificationName);
				}
				
				public void setComNotificationName(int index,String v)
				{
					iComNotificationName.get(index).setValue(v);
				}
	
				public void removeComNotificationName(int index)
				{
					// Keeps the cached list and the container's parameter values aligned; index
					// must be in range.
					ParameterValue old = iComNotificationName.remove(index);
					cComNotification.getParameterValues().remove(old);
				}
	
				public StringValue addComNotificationName()
				{
					// Appends to the model and then to the cached list, so the new value gets the
					// last index.
					StringValue newConfig = Autosar21Factory.eINSTANCE.createStringValue();
					ConfigParameter cp = gce.findConfigParameter(cComNotification.getDefinition().getParameters(),"ComNotificationName"); 
					newConfig.setDefinition(cp);
					cComNotification.getParameterValues().add(newConfig);
					iComNotificationName.add(newConfig);
					return(newConfig);
				}
				
				//-----------------------------------------------------------------------------
				// parameter ComNotificationType
				//-----------------------------------------------------------------------------
				
				public static class ComNotificationTypeEnum extends GCEClass
				{
					//--- enumeration values ---------------	
					private static String ComCallback = "ComCallback";
		    		private static String None = "None";
		    		
		    		public static String ComCallback() {return(ComCallback);}
		    		public static String None() {return(None);}

		    		//--- enumeration ---------------
		    		private 	String 				value;
		    		private     EnumerationValue 	iInstance;

		    		//--- enumeration implementation  ---------------
		    		@Override public boolean equals(Object o)
		    		{
	    				if (o instanceof ComNotificationTypeEnum)
	    					return(this.value.equals(((ComNotificationTypeEnum)o).value));
	    				return(false);
		    		}
		    		@Override public int hashCode()
		    		{
						return(value.hashCode());
		    		}

					private static ComNotificationTypeEnum createFrom(Container md)
					{
						ComNotificationTypeEnum obj = new ComNotificationTypeEnum();
			            obj.iInstance = gce.findEnumParameter(md,"ComNotificationType");
			            String val = obj.iInstance.getValue();
			            if (val==null) return(obj);
				    	if (val.equals(ComCallback))        obj.value = ComCallback;
				    	if (val.equals(None))        	obj.value = None;
			            return (obj);
			        }

		    		public String getValue() {return(value);}
		    		/**
		    		 * Ignores strings other than the two literals, and leaves the cached value
		    		 * unchanged.
		    		 */
		    		public void setValue(String val)
		    		{
				    	if (val.equals(ComCallback))    iInstance.setValue(val);
				    	if (val.equals(None))    	iInstance.setValue(val);
		    		}
				}
				public ComNotificationTypeEnum getComNotificationType()
				{
					return(iComNotificationType);
				}
	
				public void setComNotificationType(String v)
				{
					iComNotificationType.setValue(v);
				}
			}
		}
		//--- ComRxDataInvalid ---------------------------------
		public static class ComRxDataInvalid extends GCEClass
		{
			/**
			 * Wraps one ComRxDataInvalid container: its action enum, indication-function names and
			 * integer value. It has no child containers.
			 */
			private Container     cComRxDataInvalid;
			private ComSignal     iParent;
			private ComRxDataInvalidActionEnum iComRxDataInvalidAction;
			private List<StringValue>  	    iComRxDataInvalidIndicationFunc;
			private IntegerValue         iComRxDataInvalidValue;
	
			@Override public boolean equals(Object o)
			{
				if (o instanceof ComRxDataInvalid)
					return cComRxDataInvalid.equals(((ComRxDataInvalid)o).cComRxDataInvalid);
				return false;
			}
			@Override public int hashCode()
			{
				return cComRxDataInvalid.hashCode();
			}
			
    		public List<GCEClass> getContainers()
    		{
    			List<GCEClass> result = new ArrayList<GCEClass>();
    			return result;
    		}
			
			@Override
			public Container     getContainer()
			{
				return (this.cComRxDataInvalid);
			}
			
			private static List<ComRxDataInvalid> createFrom(Container md,ComSignal parent)
			{
				List<ComRxDataInvalid> ilst = new ArrayList<ComRxDataInvalid>();
				List<Container> lst = gce.findContainers(md,"ComRxDataInvalid");
	            for (Container c : lst)
	            {
	            	ComRxDataInvalid obj = new ComRxDataInvalid();
					obj.initialize(c,parent);
	                ilst.add(obj);
	            }
	            return(ilst);
			}
	
			/**
			 * Same steps as the other duplicate methods; the copy is suffixed with the sibling
			 * count.
			 */
			public ComRxDataInvalid duplicate()
			{
				Container newContainer = gce.copyContainer(getContainer());
				int nb = 0;
				if (getContainer().getContainer()==null) nb = getContainer().getModuleConfiguration().getContainers().size();
				else                                     nb = getContainer().getContainer().getSubContainers().size();
				newContainer.setShortName(newContainer.getShortName()+nb);		
				ComRxDataInvalid newComRxDataInvalid = new ComRxDataInvalid();
				newComRxDataInvalid.initialize(newContainer,getParent());		
				getParent().getComRxDataInvalid().add(newComRxDataInvalid);
				return(newComRxDataInvalid);
			}
	
			/**
			 * The container is removed from the model first, then this wrapper from the parent's
			 * list.
			 */
			public ComRxDataInvalid remove()
			{
				if (getContainer().getContainer()==null) getContainer().getModuleConfiguration().getContainers().remove(getContainer());
				else                                     getContainer().getContainer().getSubContainers().remove(getContainer());
				iParent.getComRxDataInvalid().remove(this);
				return(this);
			}
	
			/**
			 * Parameters are looked up once here; the setters act on these looked-up objects.
			 */
			private void initialize(Container c,ComSignal parent)
			{
				this.cComRxDataInvalid = c;
				this.iParent                 = parent;
				this.iComRxDataInvalidAction    = ComRxDataInvalidActionEnum.createFrom(c);
				this.iComRxDataInvalidIndicationFunc    = gce.findStringParameters (c,"ComRxDataInvalidIndicationFunc");
				this.iComRxDataInvalidValue    = gce.findIntegerParameter (c,"ComRxDataInvalidValue");
			}
			public ComSignal getParent()
			{
				return(iParent);
			}
			
			//-----------------------------------------------------------------------------
			// parameter ComRxDataInvalidAction
			//-----------------------------------------------------------------------------
			
			public static class ComRxDataInvalidActionEnum extends GCEClass
			{
				//--- enumeration values ---------------	
				private static String Notify = "Notify";
	    		/**
	    		 * Accepted ComRxDataInvalidAction literals.
	    		 */
	    		private static String Replace = "Replace";
	    		
	    		public static String Notify() {return(Notify);}
	    		public static String Replace() {return(Replace);}

	    		//--- enumeration ---------------
	    		private 	String 				value;
	    		private     EnumerationValue 	iInstance;

	    		//--- enumeration implementation  ---------------
	    		@Override public boolean equals(Object o)
	    		{
    				if (o instanceof ComRxDataInvalidActionEnum)
    					return(this.value.equals(((ComRxDataInvalidActionEnum)o).value));
    				return(false);
	    		}
	    		@Override public int hashCode()
	    		{
					return(value.hashCode());
	    		}

				private static ComRxDataInvalidActionEnum createFrom(Container md)
				{
					ComRxDataInvalidActionEnum obj = new ComRxDataInvalidActionEnum();
		            obj.iInstance = gce.findEnumParameter(md,"ComRxDataInvalidAction");
		            String val = obj.iInstance.getValue();
		            // A null model value, or one matching neither literal, leaves value null.
		            if (val==null) return(obj);
			    	if (val.equals(Notify))        obj.value = Notify;
			    	if (val.equals(Replace))        	obj.value = Replace;
		            return (obj);
		        }

	    		public String getValue() {return(value);}
	    		/**
	    		 * Only Notify or Replace reach the model. The cached value stays as read at
	    		 * creation, and a null val throws NullPointerException.
	    		 */
	    		public void setValue(String val)
	    		{
			    	if (val.equals(Notify))    iInstance.setValue(val);
			    	if (val.equals(Replace))    	iInstance.setValue(val);
	    		}
			}
			public ComRxDataInvalidActionEnum getComRxDataInvalidAction()
			{
				return(iComRxDataInvalidAction);
			}

			/**
			 * Delegates to the enum wrapper, which ignores unrecognised strings.
			 */
			public void setComRxDataInvalidAction(String v)
			{
				iComRxDataInvalidAction.setValue(v);
			}
			
			//-----------------------------------------------------------------------------
			// parameter ComRxDataInvalidIndicationFunc
			//-----------------------------------------------------------------------------
			
			public String      getComRxDataInvalidIndicationFunc(int index)
			{
				return(iComRxDataInvalidIndicationFunc.get(index).getValue());
			}
			public StringValue getComRxDataInvalidIndicationFuncParameter(int index)
			{
				return(iComRxDataInvalidIndicationFunc.get(index));
			}
				
			public java.util.List<StringValue> getComRxDataInvalidIndicationFunc()
			{
				return(iComRxDataInvalidIndicationFunc);
			}
			
			public void setComRxDataInvalidIndicationFunc(int index,String v)
			{
				iComRxDataInvalidIndicationFunc.get(index).setValue(v);
			}

			public void removeComRxDataInvalidIndicationFunc(int index)
			{
				// Removes from both lists together so indexes stay aligned; index must be in
				// range.
				ParameterValue old = iComRxDataInvalidIndicationFunc.remove(index);
				cComRxDataInvalid.getParameterValues().remove(old);
			}

			public StringValue addComRxDataInvalidIndicationFunc()
			{
				StringValue newConfig = Autosar21Factory.eINSTANCE.createStringValue();
				// The definition comes from this container's own definition, and the value is
				// appended last to both lists.
				ConfigParameter cp = gce.findConfigParameter(cComRxDataInvalid.getDefinition().getParameters(),"ComRxDataInvalidIndicationFunc"); 
				newConfig.setDefinition(cp);
				cComRxDataInvalid.getParameterValues().add(newConfig);
				iComRxDataInvalidIndicationFunc.add(newConfig);
				return(newConfig);
			}
			
			//-----------------------------------------------------------------------------
			// parameter ComRxDataInvalidValue
			//-----------------------------------------------------------------------------
			
			public Integer getComRxDataInvalidValue()
			{
				// An unset parameter gives null rather than 0.
				if (iComRxDataInvalidValue.getValue()==null) return (null);
				// intValue keeps only the low 32 bits, so 4294967301 (2^32 + 5) is returned as 5.
				return(iComRxDataInvalidValue.getValue().intValue());
			}

			public IntegerValue getComRxDataInvalidValueParameter()
			{
				return(iComRxDataInvalidValue);
			}

			/**
			 * Stores the BigInteger as given; reading it back through getComRxDataInvalidValue
			 * narrows it to int.
			 */
			public void setComRxDataInvalidValue(java.math.BigInteger v)
			{
				iComRxDataInvalidValue.setValue(v);
			}
		}
	}

}
