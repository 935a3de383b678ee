package com.calveria.ab.rtegen21.util.gce_api;

import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.EnumerationValue;
import autosar21.ecucdescription.IntegerValue;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucdescription.ParameterValue;
import autosar21.ecucdescription.ReferenceValue;
import autosar21.ecucparameterdef.ConfigParameter;
import autosar21.ecucparameterdef.ConfigReference;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.gce21.bswconfigapigen.java.GCE;
import com.calveria.ab.gce21.bswconfigapigen.java.GCEClass;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class Com extends GCEClass
{
	/**
	 * One shared helper instance serves every wrapper in this file.
	 */
	static GCE gce = new GCE(); 

	public static class ComIPdu extends GCEClass{

		public static class ComTransmissionModeTrue extends GCEClass{

			private Container cComTransmissionModeTrue;
			private ComIPdu iParent;

			private ComTxMode iComTxMode;

			/**
			 * Two wrappers are equal when they wrap the same container. hashCode follows the same
			 * rule.
			 */
			@Override
			public boolean equals(Object o) {
				if (o instanceof ComTransmissionModeTrue){
					return cComTransmissionModeTrue.equals(((ComTransmissionModeTrue)o).cComTransmissionModeTrue);
				}
				else return false;
			}

			@Override
			public int hashCode() {
				return cComTransmissionModeTrue.hashCode();
			}

			/**
			 * The only child wrapper is the single ComTxMode.
			 */
			public List<GCEClass> getContainers(){

				List<GCEClass> result = new ArrayList<GCEClass>();
				result.add(iComTxMode);
				return result;
			}
			@Override
			public Container getContainer(){
				return cComTransmissionModeTrue;
			}

			/**
			 * Wraps every sub-container named "ComTransmissionModeTrue" under md. An empty list
			 * means none were found.
			 */
			private static List<ComTransmissionModeTrue>  createFrom(Container md, ComIPdu parent)
			{
				List<ComTransmissionModeTrue> ilst = new ArrayList<ComTransmissionModeTrue>();
				List<Container> lst = gce.findContainers(md,"ComTransmissionModeTrue");
				for (Container c : lst){
					ComTransmissionModeTrue obj = new ComTransmissionModeTrue();
					obj.initialize(c, parent);
					ilst.add(obj);
				}
				return ilst;
			}	
			/**
			 * Copies this container and registers the copy with the same parent. The copy's short
			 * name gets a numeric suffix, as described below.
			 */
			public ComTransmissionModeTrue duplicate(){
				Container newContainer = gce.copyContainer(getContainer());
				// The suffix is the number of sibling containers, read after copyContainer has
				// run. For example, "TxTrue" with 2 siblings becomes "TxTrue2".
				int nb = 0;
				// A container with no parent container sits directly in the module configuration,
				// so its siblings are counted there.
				if (getContainer().getContainer() == null){
					nb = getContainer().getModuleConfiguration().getContainers().size();
				} else {
					nb = getContainer().getContainer().getSubContainers().size();

				}
				newContainer.setShortName(newContainer.getShortName()+nb);

				ComTransmissionModeTrue newComTransmissionModeTrue = new ComTransmissionModeTrue();
				newComTransmissionModeTrue.initialize(newContainer, this.getParent());

				// Keeps the parent's wrapper list in step with the model. Without it, the copy
				// exists in the model but not in getComTransmissionModeTrue().
				this.getParent().getComTransmissionModeTrue().add(newComTransmissionModeTrue);

				return newComTransmissionModeTrue;
			}

			/**
			 * Detaches the container from whichever list holds it, module level or sub-container
			 * level, then drops this wrapper from the parent's list.
			 */
			public ComTransmissionModeTrue remove(){
				if (getContainer().getContainer() == null){
					getContainer().getModuleConfiguration().getContainers().remove(getContainer());
				} else {
					getContainer().getContainer().getSubContainers().remove(getContainer());

				}
				// List.remove uses equals, which compares wrapped containers, so any wrapper of
				// the same container is removed.
				iParent.getComTransmissionModeTrue().remove(this);
				return this;
			}
			/**
			 * Fields are set before the child is built, because the child keeps this object as its
			 * parent.
			 */
			private void initialize(Container c, ComIPdu parent){
				cComTransmissionModeTrue = c;
				iParent = parent;

				iComTxMode = ComTxMode.createFrom(c, this);

			}

			public ComIPdu getParent(){
				return iParent;
			}

			public ComTxMode getComTxMode(){
				return iComTxMode;
			}
			
			public static class ComTxMode extends GCEClass{

				private Container cComTxMode;
				private ComTransmissionModeTrue iParent;


				private ComTxModeModeEnum iComTxModeMode;
				private List<IntegerValue> iComTxModeNumberOfRepetitions;
				private List<IntegerValue> iComTxModeRepetitionPeriodFactor;
				private List<IntegerValue> iComTxModeTimeOffsetFactor;
				private List<IntegerValue> iComTxModeTimePeriodFactor;

				@Override
				public boolean equals(Object o) {
					if (o instanceof ComTxMode){
						return cComTxMode.equals(((ComTxMode)o).cComTxMode);
					}
					else return false;
				}

				@Override
				public int hashCode() {
					return cComTxMode.hashCode();
				}

				/**
				 * ComTxMode wraps no sub-containers, so this list is always empty.
				 */
				public List<GCEClass> getContainers(){

					List<GCEClass> result = new ArrayList<GCEClass>();
					return result;
				}
				@Override
				public Container getContainer(){
					return cComTxMode;
				}

				private static ComTxMode  createFrom(Container md, ComTransmissionModeTrue parent)
				{
					ComTxMode obj = new ComTxMode();

					Container c = gce.findContainer(md,"ComTxMode");

					obj.initialize(c, parent);
					return obj;
				}	
				/**
				 * Each list is the live cache of matching parameter values. Changing a list
				 * directly does not change the container.
				 */
				private  void initialize(Container c, ComTransmissionModeTrue parent){
					cComTxMode = c;
					iParent = parent;

					iComTxModeMode = ComTxModeModeEnum.createFrom(c);
					iComTxModeNumberOfRepetitions = gce.findIntegerParameters(c,"ComTxModeNumberOfRepetitions");
					iComTxModeRepetitionPeriodFactor = gce.findIntegerParameters(c,"ComTxModeRepetitionPeriodFactor");
					iComTxModeTimeOffsetFactor = gce.findIntegerParameters(c,"ComTxModeTimeOffsetFactor");
					iComTxModeTimePeriodFactor = gce.findIntegerParameters(c,"ComTxModeTimePeriodFactor");
				}

				public ComTransmissionModeTrue getParent(){
					return iParent;
				}


				public static class ComTxModeModeEnum extends GCEClass{

					private static String Direct = "Direct";
					private static String Mixed = "Mixed";
					private static String None = "None";
					private static String Periodic = "Periodic";
					private String value;
					private EnumerationValue iInstance;
					/**
					 * value stays null when the stored enumeration is unset or matches none of the
					 * four literals. getValue then returns null.
					 */
					private static ComTxModeModeEnum createFrom(Container md){
						ComTxModeModeEnum obj = new ComTxModeModeEnum();
						obj.iInstance = gce.findEnumParameter(md, "ComTxModeMode");
						String val = obj.iInstance.getValue();
						if (val == null) return obj;
						if (val.equals(Direct)){
							obj.value = Direct;
						}
						if (val.equals(Mixed)){
							obj.value = Mixed;
						}
						if (val.equals(None)){
							obj.value = None;
						}
						if (val.equals(Periodic)){
							obj.value = Periodic;
						}
						return obj;
					}
					public static String Direct(){return Direct;}
					public static String Mixed(){return Mixed;}
					public static String None(){return None;}
					public static String Periodic(){return Periodic;}
					
					public boolean equals(Object o) {
						if (o instanceof ComTxModeModeEnum){
							return value.equals(((ComTxModeModeEnum)o).value);
						}
						else return false;
					}

					public int hashCode() {
						return value.hashCode();
					}
					public String getValue(){
						return value;
					}
					/**
					 * Only the four literals are written; any other string is ignored. val must
					 * not be null, because val.equals is called on it.
					 */
					public void setValue(String val){
						if (val.equals(Direct)){
							iInstance.setValue(val);
						}
						if (val.equals(Mixed)){
							iInstance.setValue(val);
						}
						if (val.equals(None)){
							iInstance.setValue(val);
						}
						if (val.equals(Periodic)){
							iInstance.setValue(val);
						}
					}
				}

				public ComTxModeModeEnum getComTxModeMode(){
					return iComTxModeMode;	
				}
				
				/**
				 * Uses the same rules as ComTxModeModeEnum.setValue: unknown strings are ignored.
				 */
				public void setComTxModeMode(String v){
					iComTxModeMode.setValue(v);	
				}
				@Deprecated
				public Integer getComTxModeNumberOfRepetitions(int index){
					// Returns null when the parameter has no value. intValue keeps only the low 32
					// bits, so 4294967301 (2^32+5) comes back as 5.
					if (iComTxModeNumberOfRepetitions.get(index).getValue() == null) return null;
					return iComTxModeNumberOfRepetitions.get(index).getValue().intValue();
				}
				@Deprecated
				public IntegerValue getComTxModeNumberOfRepetitionsParameter(int index){
					return iComTxModeNumberOfRepetitions.get(index);
				}

				public List<IntegerValue> getComTxModeNumberOfRepetitions(){
					return iComTxModeNumberOfRepetitions;
				}

				/**
				 * index must be a valid position in the cached list; otherwise List.get throws
				 * IndexOutOfBoundsException.
				 */
				public void setComTxModeNumberOfRepetitions(int index, BigInteger v){
					iComTxModeNumberOfRepetitions.get(index).setValue(v);
				}
				/**
				 * Removes the value from both the cache and the container, so the two stay in
				 * sync.
				 */
				public void removeComTxModeNumberOfRepetitions(int index){
					ParameterValue old = iComTxModeNumberOfRepetitions.remove(index);
					cComTxMode.getParameterValues().remove(old);

				}
				/**
				 * Creates an unset value whose definition is looked up by name in this container's
				 * definition. The getter returns null for it until a value is set.
				 */
				public IntegerValue addComTxModeNumberOfRepetitions(){
					IntegerValue newConfig = Autosar21Factory.eINSTANCE.createIntegerValue(); 
					ConfigParameter cp = gce.findConfigParameter(cComTxMode.getDefinition().getParameters(), "ComTxModeNumberOfRepetitions");
					newConfig.setDefinition(cp);
					// The value is attached to the container first, then cached, so both lists end
					// up with the same elements.
					cComTxMode.getParameterValues().add(newConfig);

					iComTxModeNumberOfRepetitions.add(newConfig);

					return newConfig;
				}

				/**
				 * Returns null when unset; values wider than 32 bits are truncated by intValue.
				 */
				public Integer getComTxModeRepetitionPeriodFactor(int index){
					if (iComTxModeRepetitionPeriodFactor.get(index).getValue() == null) return null;
					return iComTxModeRepetitionPeriodFactor.get(index).getValue().intValue();
				}
				
				public IntegerValue getComTxModeRepetitionPeriodFactorParameter(int index){
					return iComTxModeRepetitionPeriodFactor.get(index);
				}

				public List<IntegerValue> getComTxModeRepetitionPeriodFactor(){
					return iComTxModeRepetitionPeriodFactor;
				}

				public void setComTxModeRepetitionPeriodFactor(int index, BigInteger v){
					iComTxModeRepetitionPeriodFactor.get(index).setValue(v);
				}
				public void removeComTxModeRepetitionPeriodFactor(int index){
					ParameterValue old = iComTxModeRepetitionPeriodFactor.remove(index);
					cComTxMode.getParameterValues().remove(old);

				}
				public IntegerValue addComTxModeRepetitionPeriodFactor(){
					IntegerValue newConfig = Autosar21Factory.eINSTANCE.createIntegerValue(); 
					ConfigParameter cp = gce.findConfigParameter(cComTxMode.getDefinition().getParameters(), "ComTxModeRepetitionPeriodFactor");
					newConfig.setDefinition(cp);
					cComTxMode.getParameterValues().add(newConfig);

					iComTxModeRepetitionPeriodFactor.add(newConfig);

					return newConfig;
				}

				/**
				 * Returns null when unset; values wider than 32 bits are truncated by intValue.
				 */
				public Integer getComTxModeTimeOffsetFactor(int index){
					if (iComTxModeTimeOffsetFactor.get(index).getValue() == null) return null;
					return iComTxModeTimeOffsetFactor.get(index).getValue().intValue();
				}
				
				public IntegerValue getComTxModeTimeOffsetFactorParameter(int index){
					return iComTxModeTimeOffsetFactor.get(index);
				}

				public List<IntegerValue> getComTxModeTimeOffsetFactor(){
					return iComTxModeTimeOffsetFactor;
				}

				public void setComTxModeTimeOffsetFactor(int index, BigInteger v){
					iComTxModeTimeOffsetFactor.get(index).setValue(v);
				}
				public void removeComTxModeTimeOffsetFactor(int index){
					ParameterValue old = iComTxModeTimeOffsetFactor.remove(index);
					cComTxMode.getParameterValues().remove(old);

				}
				public IntegerValue addComTxModeTimeOffsetFactor(){
					IntegerValue newConfig = Autosar21Factory.eINSTANCE.createIntegerValue(); 
					ConfigParameter cp = gce.findConfigParameter(cComTxMode.getDefinition().getParameters(), "ComTxModeTimeOffsetFactor");
					newConfig.setDefinition(cp);
					cComTxMode.getParameterValues().add(newConfig);

					iComTxModeTimeOffsetFactor.add(newConfig);

					return newConfig;
				}

				/**
				 * Returns null when unset; values wider than 32 bits are truncated by intValue.
				 */
				public Integer getComTxModeTimePeriodFactor(int index){
					if (iComTxModeTimePeriodFactor.get(index).getValue() == null) return null;
					return iComTxModeTimePeriodFactor.get(index).getValue().intValue();
				}
				
				public IntegerValue getComTxModeTimePeriodFactorParameter(int index){
					return iComTxModeTimePeriodFactor.get(index);
				}

				public List<IntegerValue> getComTxModeTimePeriodFactor(){
					return iComTxModeTimePeriodFactor;
				}

				public void setComTxModeTimePeriodFactor(int index, BigInteger v){
					iComTxModeTimePeriodFactor.get(index).setValue(v);
				}
				public void removeComTxModeTimePeriodFactor(int index){
					ParameterValue old = iComTxModeTimePeriodFactor.remove(index);
					cComTxMode.getParameterValues().remove(old);

				}
				public IntegerValue addComTxModeTimePeriodFactor(){
					IntegerValue newConfig = Autosar21Factory.eINSTANCE.createIntegerValue(); 
					ConfigParameter cp = gce.findConfigParameter(cComTxMode.getDefinition().getParameters(), "ComTxModeTimePeriodFactor");
					newConfig.setDefinition(cp);
					cComTxMode.getParameterValues().add(newConfig);

					iComTxModeTimePeriodFactor.add(newConfig);

					return newConfig;
				}	

			}
		}
		
	}
	
	public static class ComIPduGroup extends GCEClass{

		private Container cComIPduGroup;
		private Com iParent;

		private IntegerValue iComIPduGroupHandleId;
		private List<ReferenceValue> iComIPduGroupGroupRef;

		@Override
		public boolean equals(Object o) {
			if (o instanceof ComIPduGroup){
				return cComIPduGroup.equals(((ComIPduGroup)o).cComIPduGroup);
			}
			else return false;
		}

		@Override
		public int hashCode() {
			return cComIPduGroup.hashCode();
		}

		public List<GCEClass> getContainers(){

			List<GCEClass> result = new ArrayList<GCEClass>();
			return result;
		}
		@Override
		public Container getContainer(){
			return cComIPduGroup;
		}

		/**
		 * Wraps every container named "ComIPduGroup" in the module configuration, in the order
		 * findContainers returns them.
		 */
		private static List<ComIPduGroup>  createFrom(ModuleConfiguration md, Com parent)
		{
			List<ComIPduGroup> ilst = new ArrayList<ComIPduGroup>();
			List<Container> lst = gce.findContainers(md,"ComIPduGroup");
			for (Container c : lst){
				ComIPduGroup obj = new ComIPduGroup();
				obj.initialize(c, parent);
				ilst.add(obj);
			}
			return ilst;
		}	
		/**
		 * Follows the same suffix rule as ComTransmissionModeTrue.duplicate: short name plus the
		 * sibling count read after copying.
		 */
		public ComIPduGroup duplicate(){
			Container newContainer = gce.copyContainer(getContainer());
			int nb = 0;
			if (getContainer().getContainer() == null){
				nb = getContainer().getModuleConfiguration().getContainers().size();
			} else {
				nb = getContainer().getContainer().getSubContainers().size();

			}
			newContainer.setShortName(newContainer.getShortName()+nb);

			ComIPduGroup newComIPduGroup = new ComIPduGroup();
			newComIPduGroup.initialize(newContainer, this.getParent());

			this.getParent().getComIPduGroup().add(newComIPduGroup);

			return newComIPduGroup;
		}

		/**
		 * Detaches the container from the module or parent container, then drops the wrapper from
		 * the parent's list. Removal matches by wrapped container.
		 */
		public ComIPduGroup remove(){
			if (getContainer().getContainer() == null){
				getContainer().getModuleConfiguration().getContainers().remove(getContainer());
			} else {
				getContainer().getContainer().getSubContainers().remove(getContainer());

			}
			iParent.getComIPduGroup().remove(this);
			return this;
		}
		/**
		 * The handle id is a single value, while group references form a list that can be empty.
		 */
		private  void initialize(Container c, Com parent){
			cComIPduGroup = c;
			iParent = parent;

			iComIPduGroupHandleId = gce.findIntegerParameter(c,"ComIPduGroupHandleId");
			iComIPduGroupGroupRef = gce.findReferenceParameters(c,"ComIPduGroupGroupRef");
		}
		public Com getParent(){
			return iParent;
		}

		/**
		 * Returns null when unset; intValue keeps only the low 32 bits of the stored BigInteger.
		 */
		public Integer getComIPduGroupHandleId(){
			if (iComIPduGroupHandleId.getValue() == null) return null;
			return iComIPduGroupHandleId.getValue().intValue();
		}
		
		public IntegerValue getComIPduGroupHandleIdParameter(){
			return iComIPduGroupHandleId;
		}

		public void setComIPduGroupHandleId(BigInteger v){
			iComIPduGroupHandleId.setValue(v);
		}

		/**
		 * Casts the reference target to Identifiable. The index must be within the cached list.
		 */
		public Identifiable getComIPduGroupGroupRef(int index){
			return (Identifiable)iComIPduGroupGroupRef.get(index).getValue();
		}
		
		public ReferenceValue getComIPduGroupGroupRefReference(int index){
			return iComIPduGroupGroupRef.get(index);
		}

		public List<ReferenceValue> getComIPduGroupGroupRefReferences(){
			return iComIPduGroupGroupRef;
		}

		public void setComIPduGroupGroupRef(int index, Identifiable v){
			iComIPduGroupGroupRef.get(index).setValue(v);
		}
		
		/**
		 * Keeps the cached reference list and the container's reference values in sync.
		 */
		public void removeComIPduGroupGroupRef(int index){
			ReferenceValue old = iComIPduGroupGroupRef.remove(index);
			cComIPduGroup.getReferenceValues().remove(old);

		}
		

		public List<ReferenceValue> getComIPduGroupGroupRef(){
			return iComIPduGroupGroupRef;
		}
		
		
		/**
		 * The new reference gets its definition by name from this container's definition and has
		 * no target until setComIPduGroupGroupRef is called.
		 */
		public ReferenceValue addComIPduGroupGroupRef(){
			ReferenceValue newConfig = Autosar21Factory.eINSTANCE.createReferenceValue();
			ConfigReference cr = gce.findConfigReference(cComIPduGroup.getDefinition().getReferences(), "ComIPduGroupGroupRef");
			newConfig.setDefinition(cr);
			cComIPduGroup.getReferenceValues().add(newConfig);

			iComIPduGroupGroupRef.add(newConfig);

			return newConfig;
		}

	}
	
}
