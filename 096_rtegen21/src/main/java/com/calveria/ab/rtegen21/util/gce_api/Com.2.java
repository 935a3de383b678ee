package com.calveria.ab.rtegen21.util.gce_api;
import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.EnumerationValue;
import autosar21.ecucdescription.IntegerValue;
import autosar21.ecucdescription.ParameterValue;
import autosar21.ecucparameterdef.ConfigParameter;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.gce21.bswconfigapigen.java.GCE;
import com.calveria.ab.gce21.bswconfigapigen.java.GCEClass;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class Com extends GCEClass {
	/**
	 * A single shared GCE instance serves every wrapper class in this file.
	 */
	static GCE gce = new GCE();

public static class ComIPdu extends GCEClass{

	public static class ComTransmissionModeFalse extends GCEClass{

		private Container cComTransmissionModeFalse;
		private ComIPdu iParent;private ComTxMode iComTxMode;
		/**
		 * Equality and hash depend only on the wrapped container, so two wrappers built over the
		 * same container are interchangeable in lists and sets.
		 */
		public boolean equals(Object o){
			if (o instanceof ComTransmissionModeFalse){
				return this.cComTransmissionModeFalse.equals(((ComTransmissionModeFalse) o).cComTransmissionModeFalse);
			}
			return false;
		}
	
		public int hashCode(){
			return this.cComTransmissionModeFalse.hashCode();
		}
	
		public List<GCEClass> getContainers(){
			List<GCEClass> result = new ArrayList<GCEClass>();
			result.add(iComTxMode);
			return result;
		}

		public Container getContainer(){
			return cComTransmissionModeFalse;
		}

		/**
		 * Builds one wrapper per matching container under md, in the order found. The result is
		 * empty when there are none.
		 */
		private static List<ComTransmissionModeFalse> createFrom(Container md, ComIPdu parent){
			List<ComTransmissionModeFalse> ilst = new ArrayList<ComTransmissionModeFalse>();
			List<Container> lst = gce.findContainers(md, "ComTransmissionModeFalse");
			for (Container c : lst){
				ComTransmissionModeFalse obj = new ComTransmissionModeFalse();
				obj.initialize(c, parent);
				ilst.add(obj);
			}
			return ilst;
		}
	
	
	/**
	 * Copies the wrapped container and appends the sibling count to the copy's short name. The
	 * count comes from the module's top-level containers when there is no parent container,
	 * otherwise from the parent's sub-containers. For example, "TxFalse" with 3 siblings becomes
	 * "TxFalse3". The new wrapper is also added to the parent's ComTransmissionModeFalse list.
	 */
	public  ComTransmissionModeFalse duplicate(){
		Container newContainer = gce.copyContainer(this.getContainer());
		int nb = 0;
		if (this.getContainer().getContainer() == null){
			nb = this.getContainer().getModuleConfiguration().getContainers().size();
		}
		else{
			nb = this.getContainer().getContainer().getSubContainers().size();
		}
		newContainer.setShortName(newContainer.getShortName()+nb);

		ComTransmissionModeFalse newComTransmissionModeFalse = new ComTransmissionModeFalse();
		newComTransmissionModeFalse.initialize(newContainer, this.getParent());
		this.getParent().getComTransmissionModeFalse().add(newComTransmissionModeFalse);
		return newComTransmissionModeFalse;
		}

	
	/**
	 * Detaches the container from whichever list holds it (module top level or parent
	 * sub-containers), then drops this wrapper from the parent's list. The list removal matches by
	 * equals, so it finds any wrapper of the same container.
	 */
	public  ComTransmissionModeFalse remove(){
		if (this.getContainer().getContainer() == null){
			this.getContainer().getModuleConfiguration().getContainers().remove(this.getContainer());
		}
		else{
			this.getContainer().getContainer().getSubContainers().remove(this.getContainer());
		}
		iParent.getComTransmissionModeFalse().remove(this);
		return this;
		}

		/**
		 * The ComTxMode child is built eagerly here, so getComTxMode and getContainers need no
		 * lookup later.
		 */
		private void initialize(Container c, ComIPdu parent){
			cComTransmissionModeFalse = c;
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
		private ComTransmissionModeFalse iParent;private ComTxModeModeEnum iComTxModeMode;
		private List<IntegerValue> iComTxModeNumberOfRepetitions;
		private List<IntegerValue> iComTxModeRepetitionPeriodFactor;
		private List<IntegerValue> iComTxModeTimeOffsetFactor;
		private List<IntegerValue> iComTxModeTimePeriodFactor;
		public boolean equals(Object o){
			if (o instanceof ComTxMode){
				return this.cComTxMode.equals(((ComTxMode) o).cComTxMode);
			}
			return false;
		}
	
		public int hashCode(){
			return this.cComTxMode.hashCode();
		}
	
		/**
		 * Always empty because ComTxMode has no wrapped sub-containers.
		 */
		public List<GCEClass> getContainers(){
			List<GCEClass> result = new ArrayList<GCEClass>();
			return result;
		}

		public Container getContainer(){
			return cComTxMode;
		}

		/**
		 * Exactly one ComTxMode is looked up under the given container, unlike
		 * ComTransmissionModeFalse, which may occur many times.
		 */
		private static ComTxMode createFrom(Container md, ComTransmissionModeFalse parent){
			ComTxMode obj = new ComTxMode();
			Container c = gce.findContainer(md, "ComTxMode");
			obj.initialize(c, parent);
			return obj;
		}
	
	
		/**
		 * Parameter lists are captured once at initialization. Later changes must go through the
		 * add and remove methods to stay visible here.
		 */
		private void initialize(Container c, ComTransmissionModeFalse parent){
			cComTxMode = c;
			iParent = parent;
			iComTxModeMode = ComTxModeModeEnum.createFrom(c);
			iComTxModeNumberOfRepetitions = gce.findIntegerParameters(c, "ComTxModeNumberOfRepetitions");
			iComTxModeRepetitionPeriodFactor = gce.findIntegerParameters(c, "ComTxModeRepetitionPeriodFactor");
			iComTxModeTimeOffsetFactor = gce.findIntegerParameters(c, "ComTxModeTimeOffsetFactor");
			iComTxModeTimePeriodFactor = gce.findIntegerParameters(c, "ComTxModeTimePeriodFactor");
		}
		
		public ComTransmissionModeFalse getParent(){
			return iParent;
		}

		public static class ComTxModeModeEnum extends GCEClass{
		
			private EnumerationValue iInstance;

			private static String Direct = "Direct";
			private static String Mixed = "Mixed";
			private static String None = "None";
			private static String Periodic = "Periodic";
			private String value;
			
			/**
			 * value stays null when the model holds no value or a string outside the four
			 * literals. iInstance is kept either way so that setValue can still write.
			 */
			private static ComTxModeModeEnum createFrom(Container md){
				ComTxModeModeEnum obj = new ComTxModeModeEnum();
				obj.iInstance = gce.findEnumParameter(md, "ComTxModeMode");
			
				String val = obj.iInstance.getValue();
				if (val == null){
					return obj;
				}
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
		public static String Direct(){
			return Direct;
		}
		public static String Mixed(){
			return Mixed;
		}
		public static String None(){
			return None;
		}
		public static String Periodic(){
			return Periodic;
		}
		public boolean equals(Object o){
			if (o instanceof ComTxModeModeEnum){
				return this.value.equals(((ComTxModeModeEnum) o).value);
			}
			return false;
		}
	
		public int hashCode(){
			return this.value.hashCode();
		}
			public String getValue(){
			return value;
			}
			/**
			 * Only the four literals reach the model; any other string is ignored without error.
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

		public void setComTxModeMode(String v){
			iComTxModeMode.setValue(v);
		}

		/**
		 * Returns null when the parameter holds no value. BigInteger.intValue keeps only the low
		 * 32 bits, so larger values wrap.
		 */
		@Deprecated
		public Integer getComTxModeNumberOfRepetitions(int index){
			if (iComTxModeNumberOfRepetitions.get(index).getValue() == null){
			return null;}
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
		 * Index refers to the wrapper list, which was filled in model order at initialize and
		 * changed only by the add and remove methods.
		 */
		public void setComTxModeNumberOfRepetitions(int index, BigInteger v){
			iComTxModeNumberOfRepetitions.get(index).setValue(v);
		}		

		/**
		 * Removes the entry from the wrapper list and the same object from the container's
		 * parameter values, so both stay in step. Editing only one of them would desynchronize
		 * them.
		 */
		public void removeComTxModeNumberOfRepetitions(int index){
			ParameterValue old = iComTxModeNumberOfRepetitions.remove(index);
			cComTxMode.getParameterValues().remove(old);
		}
		/**
		 * The new value gets its definition by looking up the parameter name in the container's
		 * definition. It is appended to both the model and the wrapper list, so its index is the
		 * old list size.
		 */
		public IntegerValue addComTxModeNumberOfRepetitions(){
			IntegerValue newConfig = Autosar21Factory.eINSTANCE.createIntegerValue();
			ConfigParameter cp = gce.findConfigParameter(cComTxMode.getDefinition().getParameters(), "ComTxModeNumberOfRepetitions");
			newConfig.setDefinition(cp);
			
			cComTxMode.getParameterValues().add(newConfig);
			iComTxModeNumberOfRepetitions.add(newConfig);
			return newConfig;
		}
		@Deprecated
		public Integer getComTxModeRepetitionPeriodFactor(int index){
			if (iComTxModeRepetitionPeriodFactor.get(index).getValue() == null){
			return null;}
			return iComTxModeRepetitionPeriodFactor.get(index).getValue().intValue();
		}

		@Deprecated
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
		@Deprecated
		public Integer getComTxModeTimeOffsetFactor(int index){
			if (iComTxModeTimeOffsetFactor.get(index).getValue() == null){
			return null;}
			return iComTxModeTimeOffsetFactor.get(index).getValue().intValue();
		}

		@Deprecated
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
		@Deprecated
		public Integer getComTxModeTimePeriodFactor(int index){
			if (iComTxModeTimePeriodFactor.get(index).getValue() == null){
			return null;}
			return iComTxModeTimePeriodFactor.get(index).getValue().intValue();
		}

		@Deprecated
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
}
