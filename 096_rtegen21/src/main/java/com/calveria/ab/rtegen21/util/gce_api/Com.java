package com.calveria.ab.rtegen21.util.gce_api;

import autosar21.ecucdescription.BooleanValue;
import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.EnumerationValue;
import autosar21.ecucdescription.FloatValue;
import autosar21.ecucdescription.IntegerValue;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucdescription.ParameterValue;
import autosar21.ecucdescription.ReferenceValue;
import autosar21.ecucdescription.StringValue;
import autosar21.ecucparameterdef.ConfigParameter;
import autosar21.ecucparameterdef.ConfigReference;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.gce21.bswconfigapigen.java.GCE;
import com.calveria.ab.gce21.bswconfigapigen.java.GCEClass;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class Com extends GCEClass
{
	static GCE gce = new GCE();

	private ModuleConfiguration 	cCom;
	private ComGeneral 	iComGeneral;
	private List<ComIPdu> 	iComIPdu;
	private List<ComIPduGroup> 	iComIPduGroup;
	private List<ComNetworkSignal> 	iComNetworkSignal;
	private List<ComSignal> 	iComSignal;
	private List<ComSignalGroup> 	iComSignalGroup;
	private CommonPublishedInformation 	iCommonPublishedInformation;


	/**
	 * Order is fixed: ComGeneral first, then the five lists in field order,
	 * CommonPublishedInformation last.
	 */
	public List<? extends GCEClass> getContainers(){
		List<GCEClass> result = new ArrayList<GCEClass>();
		result.add(iComGeneral);
		result.addAll(iComIPdu);
		result.addAll(iComIPduGroup);
		result.addAll(iComNetworkSignal);
		result.addAll(iComSignal);
		result.addAll(iComSignalGroup);
		result.add(iCommonPublishedInformation);
		return result;
	}
	public static Com from(ModuleConfiguration mc)
	{
		// Cache lookup keyed weakly by the module configuration. The value is wrapped in a
		// WeakReference because a strongly held Com keeps cCom, its own key, reachable, and the
		// entry could then never be dropped.
		WeakReference<Com> w = apiMap.get(mc);
		if (w != null){
			Com obj = w.get();
			// The weak value may already be cleared while the key is still present. In that case
			// the code falls through and builds a fresh wrapper.
			if (obj != null){
				return obj;
			}
		}
		Com obj = new Com();
		obj.cCom = mc;
		obj.initialize();
		// The wrapper is cached only after initialize() returns, so a failing initialize leaves
		// nothing in apiMap.
		apiMap.put(mc, new WeakReference<Com>(obj));
		return obj;
	}
	private  static WeakHashMap<ModuleConfiguration, WeakReference<Com>> apiMap =  new WeakHashMap<ModuleConfiguration, WeakReference<Com>>();
	/**
	 * Builds a new wrapper on every call and never touches apiMap. Two calls give distinct objects
	 * that are still equal, since equality follows the module configuration.
	 */
	public static Com from(ARPackage arp)
	{
		Com obj = new Com();
		obj.cCom = gce.findModule(arp, "Com");
		obj.initialize();
		return obj;
	}

	private Com() {
	}

	/**
	 * Creates a new module in arp and wraps it. The result is not registered in apiMap.
	 */
	public Com(ARPackage arp) {
		ModuleConfiguration mc = gce.addModule(arp,getClass());
		cCom = mc;
		initialize();
	}
	
	public ModuleConfiguration getModuleConfiguration()
	{
		return cCom;
	}
	/**
	 * Equality and hash follow the wrapped model object, not wrapper identity.
	 */
	public boolean equals(Object o){
		if (o instanceof Com)
			return cCom.equals(((Com)o).cCom);
		return false;
	}
	public int hashCode(){
		return cCom.hashCode();
	}

	/**
	 * Every child wrapper gets this as parent, so getParent() on any child returns this module
	 * wrapper.
	 */
	private void initialize(){
		iComGeneral = ComGeneral.createFrom(cCom, this);
		iComIPdu = ComIPdu.createFrom(cCom, this);
		iComIPduGroup = ComIPduGroup.createFrom(cCom, this);
		iComNetworkSignal = ComNetworkSignal.createFrom(cCom, this);
		iComSignal = ComSignal.createFrom(cCom, this);
		iComSignalGroup = ComSignalGroup.createFrom(cCom, this);
		iCommonPublishedInformation = CommonPublishedInformation.createFrom(cCom, this);
	}
	public  ComGeneral getComGeneral()
	{
		return iComGeneral;
	}

	public List<ComIPdu> getComIPdu()
	{
		return iComIPdu;
	}
	/**
	 * The model container is created before the wrapper, and the wrapper is listed before
	 * initialize() fills its parameters.
	 */
	public ComIPdu addComIPdu()
	{
		Container cont = gce.addContainer(cCom, "ComIPdu");
		ComIPdu obj = new ComIPdu();
		iComIPdu.add(obj);
		obj.cComIPdu = cont;
		obj.initialize(cont,this);
		return obj;
	}
	/**
	 * The wrapper list is indexed first, so a bad index throws before the model is touched. The
	 * model container is then removed by identity.
	 */
	public void removeComIPdu(int index)
	{
		Container old = iComIPdu.remove(index).getContainer();
		cCom.getContainers().remove(old);
	}

	public List<ComIPduGroup> getComIPduGroup()
	{
		return iComIPduGroup;
	}
	public ComIPduGroup addComIPduGroup()
	{
		Container cont = gce.addContainer(cCom, "ComIPduGroup");
		ComIPduGroup obj = new ComIPduGroup();
		iComIPduGroup.add(obj);
		obj.cComIPduGroup = cont;
		obj.initialize(cont,this);
		return obj;
	}
	public void removeComIPduGroup(int index)
	{
		Container old = iComIPduGroup.remove(index).getContainer();
		cCom.getContainers().remove(old);
	}

	public List<ComNetworkSignal> getComNetworkSignal()
	{
		return iComNetworkSignal;
	}
	public ComNetworkSignal addComNetworkSignal()
	{
		Container cont = gce.addContainer(cCom, "ComNetworkSignal");
		ComNetworkSignal obj = new ComNetworkSignal();
		iComNetworkSignal.add(obj);
		obj.cComNetworkSignal = cont;
		obj.initialize(cont,this);
		return obj;
	}
	public void removeComNetworkSignal(int index)
	{
		Container old = iComNetworkSignal.remove(index).getContainer();
		cCom.getContainers().remove(old);
	}

	public List<ComSignal> getComSignal()
	{
		return iComSignal;
	}
	public ComSignal addComSignal()
	{
		Container cont = gce.addContainer(cCom, "ComSignal");
		ComSignal obj = new ComSignal();
		iComSignal.add(obj);
		obj.cComSignal = cont;
		obj.initialize(cont,this);
		return obj;
	}
	public void removeComSignal(int index)
	{
		Container old = iComSignal.remove(index).getContainer();
		cCom.getContainers().remove(old);
	}

	public List<ComSignalGroup> getComSignalGroup()
	{
		return iComSignalGroup;
	}
	public ComSignalGroup addComSignalGroup()
	{
		Container cont = gce.addContainer(cCom, "ComSignalGroup");
		ComSignalGroup obj = new ComSignalGroup();
		iComSignalGroup.add(obj);
		obj.cComSignalGroup = cont;
		obj.initialize(cont,this);
		return obj;
	}
	public void removeComSignalGroup(int index)
	{
		Container old = iComSignalGroup.remove(index).getContainer();
		cCom.getContainers().remove(old);
	}
	public  CommonPublishedInformation getCommonPublishedInformation()
	{
		return iCommonPublishedInformation;
	}
	public static class ComGeneral extends GCEClass
	{
		private Container 	cComGeneral;
		private Com 	iParent;

		private IntegerValue 	iComConfigurationId;
		private FloatValue 	iComConfigurationTimeBase;
		private BooleanValue 	iComConfigurationUseDet;
		private BooleanValue 	iComVersionInfoApi;

		public boolean equals(Object o){
			if (o instanceof ComGeneral)
				return cComGeneral.equals(((ComGeneral)o).cComGeneral);
			return false;
		}
		public int hashCode(){
			return cComGeneral.hashCode();
		}

		/**
		 * ComGeneral holds no sub-containers, so this is always empty.
		 */
		public List<GCEClass> getContainers(){
			List<GCEClass> result = new ArrayList<GCEClass>();
			return result;
		}
		public Container getContainer(){
			return cComGeneral;
		}

		private static ComGeneral createFrom(ModuleConfiguration md, Com parent)
		{
			ComGeneral obj = new ComGeneral();
			// ComGeneral is looked up as a single container, unlike the list-valued kinds.
			Container c = gce.findContainer(md,"ComGeneral");
			obj.initialize(c,parent);
			return obj;
		}
		private void initialize(Container c, Com parent)
		{
			cComGeneral = c;
			iParent = parent;
			iComConfigurationId = gce.findIntegerParameter(c, "ComConfigurationId");
			iComConfigurationTimeBase = gce.findFloatParameter(c, "ComConfigurationTimeBase");
			iComConfigurationUseDet = gce.findBooleanParameter(c, "ComConfigurationUseDet");
			iComVersionInfoApi = gce.findBooleanParameter(c, "ComVersionInfoApi");
		}

		public Com 	getParent() {return iParent;}

		/**
		 * Returns null when the parameter has no value. intValue() keeps only the low 32 bits, so
		 * 2^32 + 5 reads as 5.
		 */
		public Integer getComConfigurationId()
		{
			if (iComConfigurationId.getValue() == null){
				return null;
			}
			else{
				return iComConfigurationId.getValue().intValue();
			}
		}
		public IntegerValue getComConfigurationIdParameter()
		{
			return iComConfigurationId;
		}
		/**
		 * Setter takes BigInteger while the getter narrows to Integer, so large values round-trip
		 * only through getComConfigurationIdParameter().
		 */
		public void setComConfigurationId(BigInteger v)
		{
			iComConfigurationId.setValue(v);
		}
		public Double getComConfigurationTimeBase()
		{
			if (iComConfigurationTimeBase.getValue() == null){
				return null;
			}
			else{
				return iComConfigurationTimeBase.getValue().doubleValue();
			}
		}
		public FloatValue getComConfigurationTimeBaseParameter()
		{
			return iComConfigurationTimeBase;
		}
		public void setComConfigurationTimeBase(Double v)
		{
			iComConfigurationTimeBase.setValue(v);
		}
		public Boolean getComConfigurationUseDet()
		{
			if (iComConfigurationUseDet.getValue() == null){
				return null;
			}
			else{
				return iComConfigurationUseDet.getValue().booleanValue();
			}
		}
		public BooleanValue getComConfigurationUseDetParameter()
		{
			return iComConfigurationUseDet;
		}
		public void setComConfigurationUseDet(Boolean v)
		{
			iComConfigurationUseDet.setValue(v);
		}
		public Boolean getComVersionInfoApi()
		{
			if (iComVersionInfoApi.getValue() == null){
				return null;
			}
			else{
				return iComVersionInfoApi.getValue().booleanValue();
			}
		}
		public BooleanValue getComVersionInfoApiParameter()
		{
			return iComVersionInfoApi;
		}
		public void setComVersionInfoApi(Boolean v)
		{
			iComVersionInfoApi.setValue(v);
		}
	}
	public static class ComIPdu extends GCEClass
	{
		private Container 	cComIPdu;
		private Com 	iParent;

		private List<ComTransmissionModeFalse> 	iComTransmissionModeFalse;
		private List<ComTransmissionModeTrue> 	iComTransmissionModeTrue;
		private List<StringValue> 	iComIPduCallout;
		private ComIPduDirectionEnum 	iComIPduDirection;
		private IntegerValue 	iComIPduMinimumDelayFactor;
		private IntegerValue 	iComIPduSize;
		private IntegerValue 	iComIPduUnusedAreasDefault;
		private List<IntegerValue> 	iComRxIPduHandleId;
		private List<ReferenceValue> 	iComIPduGroupRef;
		private ReferenceValue 	iPduIdRef;

		public boolean equals(Object o){
			if (o instanceof ComIPdu)
				return cComIPdu.equals(((ComIPdu)o).cComIPdu);
			return false;
		}
		public int hashCode(){
			return cComIPdu.hashCode();
		}

		/**
		 * Only the two transmission-mode lists count as sub-containers; parameters and references
		 * are not included.
		 */
		public List<GCEClass> getContainers(){
			List<GCEClass> result = new ArrayList<GCEClass>();
			result.addAll(iComTransmissionModeFalse);
			result.addAll(iComTransmissionModeTrue);
			return result;
		}
		public Container getContainer(){
			return cComIPdu;
		}

		private static List<ComIPdu> createFrom(ModuleConfiguration md, Com parent)
		{
			List<ComIPdu> ilst = new ArrayList<ComIPdu>();
			List<Container> lst =  gce.findContainers(md, "ComIPdu");
			for (Container c : lst){
				ComIPdu obj = new ComIPdu();
				obj.initialize(c,parent);
				ilst.add(obj);
			}
			return ilst;
		}
		/**
		 * Copies this IPdu and appends a new wrapper to the parent's ComIPdu list. The suffix is
		 * the container count at this level, counting every container kind, not only ComIPdu. For
		 * example, a copy of "Pdu" in a module holding 7 containers is named "Pdu7".
		 */
		public ComIPdu duplicate()
		{
			Container newContainer = gce.copyContainer(getContainer());
			int nb=0;
			// A null owning container means this is a top-level container held directly by the
			// module configuration.
			if (getContainer().getContainer() == null)
				nb = getContainer().getModuleConfiguration().getContainers().size();
			else
				nb = getContainer().getContainer().getSubContainers().size();
			newContainer.setShortName(newContainer.getShortName() + String.valueOf(nb));
			ComIPdu newComIPdu = new ComIPdu();
			newComIPdu.initialize(newContainer,getParent());
			getParent().getComIPdu().add(newComIPdu);

			return newComIPdu;
		}
		/**
		 * Detaches the container from whichever holds it, module or parent container, then drops
		 * this wrapper from the parent's list. That list removal matches by container through
		 * equals().
		 */
		public ComIPdu remove()
		{
			if (getContainer().getContainer() == null)
				getContainer().getModuleConfiguration().getContainers().remove(getContainer());
			else
				getContainer().getContainer().getSubContainers().remove(getContainer());

			iParent.getComIPdu().remove(this);

			return this;
		}
		/**
		 * Sub-containers are wrapped first, then each parameter and reference is looked up by its
		 * definition name.
		 */
		private void initialize(Container c, Com parent)
		{
			cComIPdu = c;
			iParent = parent;
			iComTransmissionModeFalse = ComTransmissionModeFalse.createFrom(c,this);
			iComTransmissionModeTrue = ComTransmissionModeTrue.createFrom(c,this);
			iComIPduCallout = gce.findStringParameters(c, "ComIPduCallout");
			iComIPduDirection = ComIPduDirectionEnum.createFrom(c);
			iComIPduMinimumDelayFactor = gce.findIntegerParameter(c, "ComIPduMinimumDelayFactor");
			iComIPduSize = gce.findIntegerParameter(c, "ComIPduSize");
			iComIPduUnusedAreasDefault = gce.findIntegerParameter(c, "ComIPduUnusedAreasDefault");
			iComRxIPduHandleId = gce.findIntegerParameters(c, "ComRxIPduHandleId");
			iComIPduGroupRef = gce.findReferenceParameters(c, "ComIPduGroupRef");
			iPduIdRef = gce.findReferenceParameter(c, "PduIdRef");
		}

		public Com 	getParent() {return iParent;}

		public List<ComTransmissionModeFalse> getComTransmissionModeFalse()
		{
			return iComTransmissionModeFalse;
		}
		public List<ComTransmissionModeTrue> getComTransmissionModeTrue()
		{
			return iComTransmissionModeTrue;
		}
		public ComTransmissionModeFalse addComTransmissionModeFalse()
		{
			Container cont = gce.addContainer(cComIPdu, "ComTransmissionModeFalse");
			ComTransmissionModeFalse obj = new ComTransmissionModeFalse();
			iComTransmissionModeFalse.add(obj);
			obj.cComTransmissionModeFalse = cont;
			obj.initialize(cont,this);
			return obj;

		}
		public void removeComTransmissionModeFalse(int index)
		{
			Container old = iComTransmissionModeFalse.remove(index).getContainer();
			cComIPdu.getSubContainers().remove(old);
		}
		public ComTransmissionModeTrue addComTransmissionModeTrue()
		{
			Container cont = gce.addContainer(cComIPdu, "ComTransmissionModeTrue");
			ComTransmissionModeTrue obj = new ComTransmissionModeTrue();
			iComTransmissionModeTrue.add(obj);
			obj.cComTransmissionModeTrue = cont;
			obj.initialize(cont,this);
			return obj;

		}
		public void removeComTransmissionModeTrue(int index)
		{
			Container old = iComTransmissionModeTrue.remove(index).getContainer();
			cComIPdu.getSubContainers().remove(old);
		}
		@Deprecated public String getComIPduCallout(int index)
		{
			return iComIPduCallout.get(index).getValue();
		}
		@Deprecated public StringValue getComIPduCalloutParameter(int index)
		{
			return iComIPduCallout.get(index);
		}
		/**
		 * The returned list is live. Use the add and remove methods so that it stays index-aligned
		 * with the model's parameter values.
		 */
		public List<StringValue> getComIPduCallout()
		{
			return iComIPduCallout;
		}
		public void setComIPduCallout(int index, String v)
		{
			iComIPduCallout.get(index).setValue(v);
		}
		/**
		 * Removes from the cached list by index, then from the model by identity. A bad index
		 * throws before the model changes.
		 */
		public void  removeComIPduCallout(int index)
		{
			ParameterValue old = iComIPduCallout.remove(index);
			cComIPdu.getParameterValues().remove(old);
		}

		/**
		 * The definition is resolved from this container's definition by name. The new value goes
		 * to the end of both the model and the cached list, so its index is size() - 1.
		 */
		public  StringValue addComIPduCallout()
		{
			StringValue newConfig = Autosar21Factory.eINSTANCE.createStringValue();
			ConfigParameter cp  = gce.findConfigParameter(cComIPdu.getDefinition().getParameters(), "ComIPduCallout");
			newConfig.setDefinition(cp);
			cComIPdu.getParameterValues().add(newConfig);
			iComIPduCallout.add(newConfig);
			return newConfig;
		}

		public static class ComIPduDirectionEnum extends GCEClass
		{
			static private String Received = "Received";
			static private String Sent = "Sent";

			private String value;
			private EnumerationValue iInstance;

			/**
			 * value stays null when the parameter is unset or holds a string other than "Received"
			 * or "Sent".
			 */
			private static ComIPduDirectionEnum createFrom(Container md)
			{
				ComIPduDirectionEnum obj = new ComIPduDirectionEnum();
				obj.iInstance = gce.findEnumParameter(md, "ComIPduDirection");
				String val = obj.iInstance.getValue();
				if (val == null) return obj;
				if (val.equals(Received)) obj.value = Received;
				if (val.equals(Sent)) obj.value = Sent;
				return obj;
			}
			static public String Received() {return Received;}
			static public String Sent() {return Sent;}

			public boolean equals(Object o){
				if (o instanceof ComIPduDirectionEnum)
					return value.equals(((ComIPduDirectionEnum)o).value);
				return false;
			}
			public int hashCode(){
				return value.hashCode();
			}

			public String getValue(){
				return value;
			}

			/**
			 * Strings other than the two literals are ignored. Only the model is written;
			 * getValue() keeps returning what was read at creation.
			 */
			public void setValue(String val){
				if (val.equals(Received)) iInstance.setValue(val);
				if (val.equals(Sent)) iInstance.setValue(val);
			}
		}

		public ComIPduDirectionEnum getComIPduDirection() {return iComIPduDirection;}
		public void setComIPduDirection(String v) {iComIPduDirection.setValue(v);}
		public Integer getComIPduMinimumDelayFactor()
		{
			if (iComIPduMinimumDelayFactor.getValue() == null){
				return null;
			}
			else{
				return iComIPduMinimumDelayFactor.getValue().intValue();
			}
		}
		public IntegerValue getComIPduMinimumDelayFactorParameter()
		{
			return iComIPduMinimumDelayFactor;
		}
		public void setComIPduMinimumDelayFactor(BigInteger v)
		{
			iComIPduMinimumDelayFactor.setValue(v);
		}
		public Integer getComIPduSize()
		{
			if (iComIPduSize.getValue() == null){
				return null;
			}
			else{
				return iComIPduSize.getValue().intValue();
			}
		}
		public IntegerValue getComIPduSizeParameter()
		{
			return iComIPduSize;
		}
		public void setComIPduSize(BigInteger v)
		{
			iComIPduSize.setValue(v);
		}
		/**
		 * Null when unset; values beyond 32 bits are truncated by intValue().
		 */
		public Integer getComIPduUnusedAreasDefault()
		{
			if (iComIPduUnusedAreasDefault.getValue() == null){
				return null;
			}
			else{
				return iComIPduUnusedAreasDefault.getValue().intValue();
			}
		}
		public IntegerValue getComIPduUnusedAreasDefaultParameter()
		{
			return iComIPduUnusedAreasDefault;
		}
		public void setComIPduUnusedAreasDefault(BigInteger v)
		{
			iComIPduUnusedAreasDefault.setValue(v);
		}
		@Deprecated public Integer getComRxIPduHandleId(int index)
		{
			if (iComRxIPduHandleId.get(index).getValue() == null){
				return null;
			}
			else{
				return iComRxIPduHandleId.get(index).getValue().intValue();
			}
		}
		@Deprecated public IntegerValue getComRxIPduHandleIdParameter(int index)
		{
			return iComRxIPduHandleId.get(index);
		}
		public List<IntegerValue> getComRxIPduHandleId()
		{
			return iComRxIPduHandleId;
		}
		public void setComRxIPduHandleId(int index, BigInteger v)
		{
			iComRxIPduHandleId.get(index).setValue(v);
		}
		public void  removeComRxIPduHandleId(int index)
		{
			ParameterValue old = iComRxIPduHandleId.remove(index);
			cComIPdu.getParameterValues().remove(old);
		}

		/**
		 * Same pattern as addComIPduCallout. The new handle id starts without a value, so its
		 * getter returns null until set.
		 */
		public  IntegerValue addComRxIPduHandleId()
		{
			IntegerValue newConfig = Autosar21Factory.eINSTANCE.createIntegerValue();
			ConfigParameter cp  = gce.findConfigParameter(cComIPdu.getDefinition().getParameters(), "ComRxIPduHandleId");
			newConfig.setDefinition(cp);
			cComIPdu.getParameterValues().add(newConfig);
			iComRxIPduHandleId.add(newConfig);
			return newConfig;
		}

		/**
		 * Returns the referenced element itself. Use getComIPduGroupRefReference() for the
		 * reference value object.
		 */
		public Identifiable getComIPduGroupRef(int index)
		{
			return iComIPduGroupRef.get(index).getValue();

		}
		public ReferenceValue getComIPduGroupRefReference(int index)
		{
			return iComIPduGroupRef.get(index);
		}
		public List<ReferenceValue> getComIPduGroupRefReferences()
		{
			return iComIPduGroupRef;
		}
		public void setComIPduGroupRef(int index, Identifiable v)
		{
			iComIPduGroupRef.get(index).setValue(v);
		}
		public void  removeComIPduGroupRef(int index)
		{
			ReferenceValue old = iComIPduGroupRef.remove(index);
			cComIPdu.getReferenceValues().remove(old);
		}
		/**
		 * Returns the same live list as getComIPduGroupRefReferences().
		 */
		public List<ReferenceValue> getComIPduGroupRef()
		{
			return iComIPduGroupRef;
		}
		/**
		 * The definition comes from the container definition's references, not its parameters.
		 */
		public  ReferenceValue addComIPduGroupRef()
		{
			ReferenceValue newConfig = Autosar21Factory.eINSTANCE.createReferenceValue();
			ConfigReference cr  = gce.findConfigReference(cComIPdu.getDefinition().getReferences(), "ComIPduGroupRef");
			newConfig.setDefinition(cr);
			cComIPdu.getReferenceValues().add(newConfig);
			iComIPduGroupRef.add(newConfig);
			return newConfig;
		}

		/**
		 * Single reference; returns the referenced element, which may be null when unset.
		 */
		public Identifiable getPduIdRef()
		{
			return iPduIdRef.getValue();

		}
		public ReferenceValue getPduIdRefReference()
		{
			return iPduIdRef;
		}
		public void setPduIdRef(Identifiable v)
		{
			iPduIdRef.setValue(v);
		}

	}

}
