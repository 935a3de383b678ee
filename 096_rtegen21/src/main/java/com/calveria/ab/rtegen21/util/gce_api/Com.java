/*
 * Wraps one Com module configuration of the autosar21 ECU configuration model in a tree of typed
 * wrappers, one per container. Each wrapper holds its model container, its parent wrapper and
 * handles to the container's parameter, enumeration and reference values, all found by definition
 * name through the shared static GCE helper. Com.from or the Com constructor builds the whole tree
 * eagerly: initialize calls each child type's private createFrom, which initializes that type's
 * own children in turn. Getters read through to the model objects. The add, remove and duplicate
 * methods change the model and the cached wrapper lists together, and the two must stay in step.
 */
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
	/**
	 * Shared by the outer class and every nested wrapper. Each container, parameter, enumeration
	 * and reference lookup, each new container in the add methods, the module lookup in
	 * from(ARPackage) and every copy in duplicate go through this one helper, so what it returns
	 * for a name decides what each wrapper field holds.
	 */
	static GCE gce = new GCE();

	/**
	 * The module configuration this wrapper was built from. initialize reads every child list from
	 * it, the removeX(int) methods below delete containers from its top-level container list, and
	 * equals and hashCode depend only on it.
	 */
	private ModuleConfiguration 	cCom;
	/**
	 * Built once by initialize from the single ComGeneral container. There is no add or remove for
	 * it, so it keeps pointing at that container for the life of this object.
	 */
	private ComGeneral 	iComGeneral;
	/**
	 * Holds one wrapper per matching top-level container, in the order gce.findContainers returned
	 * them. The getters hand out this live list itself, so a caller's List.add or List.remove
	 * changes the cache without touching the model; addX, removeX(int), duplicate and remove keep
	 * both sides in step.
	 */
	private List<ComIPdu> 	iComIPdu;
	private List<ComIPduGroup> 	iComIPduGroup;
	private List<ComNetworkSignal> 	iComNetworkSignal;
	private List<ComSignal> 	iComSignal;
	private List<ComSignalGroup> 	iComSignalGroup;
	/**
	 * Single-instance child like iComGeneral, also built once in initialize and never replaced.
	 */
	private CommonPublishedInformation 	iCommonPublishedInformation;


	/**
	 * Collects the direct child wrappers in a fixed order: general, I-PDUs, I-PDU groups, network
	 * signals, signals, signal groups, then published information. The two single children count
	 * as one entry each, so 2 I-PDUs, 1 signal and nothing else give 1 + 2 + 0 + 0 + 1 + 0 + 1 = 5
	 * entries. The result is a fresh list, so editing it leaves the cached lists alone.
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
	/**
	 * Returns the cached wrapper for this module configuration while one is still reachable, and
	 * otherwise builds the whole wrapper tree once and caches it. Repeated calls with the same
	 * configuration share one tree, including its cached child lists, as long as some caller keeps
	 * the Com object strongly reachable.
	 */
	public static Com from(ModuleConfiguration mc)
	{
		// A null result means this configuration was never wrapped here, or its weak key has
		// already been cleared by the garbage collector.
		WeakReference<Com> w = apiMap.get(mc);
		if (w != null){
			Com obj = w.get();
			// The map entry can outlive its Com. Once no caller holds the wrapper strongly, the
			// weak reference is cleared and the code falls through to build a new tree.
			if (obj != null){
				return obj;
			}
		}
		// cCom must be set before initialize, because every createFrom call there reads its
		// containers from it.
		Com obj = new Com();
		obj.cCom = mc;
		obj.initialize();
		// The value is wrapped in a WeakReference because the Com holds its configuration strongly
		// through cCom. A strong map value would keep the weak key reachable, and the entry would
		// never be dropped.
		apiMap.put(mc, new WeakReference<Com>(obj));
		return obj;
	}
	/**
	 * Declared after from, but static initializers run when the class is initialized, before any
	 * static method can run, so from never sees this field null.
	 */
	private  static WeakHashMap<ModuleConfiguration, WeakReference<Com>> apiMap =  new WeakHashMap<ModuleConfiguration, WeakReference<Com>>();
	/**
	 * Looks up the module named Com in the package and builds a fresh tree on every call. The
	 * result is not put into apiMap, so a later from(ModuleConfiguration) for the same module
	 * returns a different object, which still equals this one because equals compares
	 * configurations.
	 */
	public static Com from(ARPackage arp)
	{
		Com obj = new Com();
		obj.cCom = gce.findModule(arp, "Com");
		obj.initialize();
		return obj;
	}

	/**
	 * Used only by the two from methods, which assign cCom themselves before calling initialize.
	 */
	private Com() {
	}

	/**
	 * Creates a new module configuration in the package through gce.addModule, passing this class
	 * to the helper, and then wraps it. Like from(ARPackage), the result is not cached in apiMap.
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
	 * Two Com wrappers are equal when they wrap equal module configurations, even if they were
	 * built separately and hold different cached child lists. hashCode uses the same field, so the
	 * two stay consistent.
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
	 * Reads every child of cCom and gives each child this object as parent. The calls do not
	 * depend on one another's results. Calling initialize again would replace every cached list,
	 * so wrappers handed out earlier would no longer be in them.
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
	 * Creates a new ComIPdu container under the module through the helper, appends its wrapper to
	 * the end of iComIPdu and returns it. The new wrapper's index is the old list size, for
	 * example 3 when three I-PDUs existed, which is the index removeComIPdu expects.
	 */
	public ComIPdu addComIPdu()
	{
		Container cont = gce.addContainer(cCom, "ComIPdu");
		ComIPdu obj = new ComIPdu();
		// The wrapper joins the list before its fields are set. The next two lines fill it in, and
		// initialize assigns the same container again while reading its sub-containers and
		// parameters.
		iComIPdu.add(obj);
		obj.cComIPdu = cont;
		obj.initialize(cont,this);
		return obj;
	}
	/**
	 * Removes the wrapper at this position of getComIPdu(), then its container from the module's
	 * top-level containers. An index outside the list makes List.remove throw
	 * IndexOutOfBoundsException before the model is touched.
	 */
	public void removeComIPdu(int index)
	{
		Container old = iComIPdu.remove(index).getContainer();
		// The model side is removed by object, not by index, so positions in the module's
		// container list and in iComIPdu need not match.
		cCom.getContainers().remove(old);
	}

	public List<ComIPduGroup> getComIPduGroup()
	{
		return iComIPduGroup;
	}
	/**
	 * Same pattern as addComIPdu for the I-PDU group list: a new top-level container, its wrapper
	 * appended at the end, the container assigned, then initialize reads its handle id and group
	 * references.
	 */
	public ComIPduGroup addComIPduGroup()
	{
		Container cont = gce.addContainer(cCom, "ComIPduGroup");
		ComIPduGroup obj = new ComIPduGroup();
		iComIPduGroup.add(obj);
		obj.cComIPduGroup = cont;
		obj.initialize(cont,this);
		return obj;
	}
	/**
	 * Mirror of removeComIPdu: the list position comes first, then the container is taken out of
	 * the module's top-level containers. A bad index throws before the model changes.
	 */
	public void removeComIPduGroup(int index)
	{
		Container old = iComIPduGroup.remove(index).getContainer();
		cCom.getContainers().remove(old);
	}

	public List<ComNetworkSignal> getComNetworkSignal()
	{
		return iComNetworkSignal;
	}
	/**
	 * Creates a ComNetworkSignal container and wrapper. initialize then looks up its ComUpdate
	 * sub-containers and caches its parameters from the new container.
	 */
	public ComNetworkSignal addComNetworkSignal()
	{
		Container cont = gce.addContainer(cCom, "ComNetworkSignal");
		ComNetworkSignal obj = new ComNetworkSignal();
		iComNetworkSignal.add(obj);
		obj.cComNetworkSignal = cont;
		obj.initialize(cont,this);
		return obj;
	}
	/**
	 * A bad index throws from List.remove before the module's container list is changed.
	 */
	public void removeComNetworkSignal(int index)
	{
		Container old = iComNetworkSignal.remove(index).getContainer();
		cCom.getContainers().remove(old);
	}

	public List<ComSignal> getComSignal()
	{
		return iComSignal;
	}
	/**
	 * Adds a ComSignal container and wrapper. initialize builds the ComFilter child wrapper even
	 * for a fresh container, because ComFilter.createFrom returns an object unconditionally.
	 */
	public ComSignal addComSignal()
	{
		Container cont = gce.addContainer(cCom, "ComSignal");
		ComSignal obj = new ComSignal();
		iComSignal.add(obj);
		obj.cComSignal = cont;
		obj.initialize(cont,this);
		return obj;
	}
	/**
	 * Removes by list position, then the container by object from the module's top-level
	 * containers.
	 */
	public void removeComSignal(int index)
	{
		Container old = iComSignal.remove(index).getContainer();
		cCom.getContainers().remove(old);
	}

	public List<ComSignalGroup> getComSignalGroup()
	{
		return iComSignalGroup;
	}
	/**
	 * Creates a ComSignalGroup container and wrapper, whose initialize builds the group's own
	 * notification, timeout and destination child lists from the new container.
	 */
	public ComSignalGroup addComSignalGroup()
	{
		Container cont = gce.addContainer(cCom, "ComSignalGroup");
		ComSignalGroup obj = new ComSignalGroup();
		iComSignalGroup.add(obj);
		obj.cComSignalGroup = cont;
		obj.initialize(cont,this);
		return obj;
	}
	/**
	 * Same two-step removal as the other top-level lists: wrapper by index first, then container
	 * by object.
	 */
	public void removeComSignalGroup(int index)
	{
		Container old = iComSignalGroup.remove(index).getContainer();
		cCom.getContainers().remove(old);
	}
	public  CommonPublishedInformation getCommonPublishedInformation()
	{
		return iCommonPublishedInformation;
	}
	/**
	 * Wrapper for the single ComGeneral container: one integer, one float and two boolean
	 * parameters, and no sub-containers. Each getter reads the model value at call time and turns
	 * it into a Java wrapper type or null.
	 */
	public static class ComGeneral extends GCEClass
	{
		private Container 	cComGeneral;
		private Com 	iParent;

		private IntegerValue 	iComConfigurationId;
		private FloatValue 	iComConfigurationTimeBase;
		private BooleanValue 	iComConfigurationUseDet;
		private BooleanValue 	iComVersionInfoApi;

		/**
		 * Compares wrapped containers, so two ComGeneral wrappers built by separate Com objects
		 * for the same module are equal.
		 */
		public boolean equals(Object o){
			if (o instanceof ComGeneral)
				return cComGeneral.equals(((ComGeneral)o).cComGeneral);
			return false;
		}
		public int hashCode(){
			return cComGeneral.hashCode();
		}

		/**
		 * ComGeneral has no sub-containers in this wrapper, so the list is new and empty.
		 */
		public List<GCEClass> getContainers(){
			List<GCEClass> result = new ArrayList<GCEClass>();
			return result;
		}
		public Container getContainer(){
			return cComGeneral;
		}

		/**
		 * Builds the one ComGeneral wrapper for the module. The looked-up container is passed to
		 * initialize without any check, and every later getter works from what initialize stores.
		 */
		private static ComGeneral createFrom(ModuleConfiguration md, Com parent)
		{
			ComGeneral obj = new ComGeneral();
			Container c = gce.findContainer(md,"ComGeneral");
			obj.initialize(c,parent);
			return obj;
		}
		/**
		 * Stores the container and parent, then caches the four parameter value objects by
		 * definition name. The getters and setters below work on these cached objects, not on
		 * fresh lookups.
		 */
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
		 * Null when the parameter has no value. Otherwise BigInteger.intValue keeps only the low
		 * 32 bits, so a stored 4294967301 (2^32 + 5) comes back as 5, and 2147483648 comes back as
		 * -2147483648.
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
		 * Takes a BigInteger, unlike the Integer getter, and hands it straight to the model value
		 * object with no range check here.
		 */
		public void setComConfigurationId(BigInteger v)
		{
			iComConfigurationId.setValue(v);
		}
		/**
		 * Null when unset; otherwise the model number converted with doubleValue().
		 */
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
		/**
		 * Passes the Double straight to the model value object.
		 */
		public void setComConfigurationTimeBase(Double v)
		{
			iComConfigurationTimeBase.setValue(v);
		}
		/**
		 * Null when unset; otherwise the model Boolean unboxed with booleanValue() and boxed again
		 * for the return type.
		 */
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
		/**
		 * Same null handling as getComConfigurationUseDet, applied to the ComVersionInfoApi value.
		 */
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
	/**
	 * Wrapper for one ComIPdu container. It owns two lists of transmission-mode sub-containers and
	 * multi-valued callout names, receive handle ids and group references. It also holds a single
	 * direction, minimum delay factor, size, unused-area default and PDU reference. Every
	 * multi-valued field has add, remove(int) and set(int) methods that edit the cached list and
	 * the container's model list together.
	 */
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

		/**
		 * Equality follows the wrapped container, which remove() relies on when it takes this
		 * wrapper out of the parent's list.
		 */
		public boolean equals(Object o){
			if (o instanceof ComIPdu)
				return cComIPdu.equals(((ComIPdu)o).cComIPdu);
			return false;
		}
		public int hashCode(){
			return cComIPdu.hashCode();
		}

		/**
		 * Only the two transmission-mode lists count as sub-containers: all False entries first,
		 * then all True entries.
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

		/**
		 * Creates one wrapper per ComIPdu container the helper finds under the module, in the
		 * helper's order, each with the same Com as parent.
		 */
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
		 * Copies this I-PDU's container through the helper, renames the copy with a numeric
		 * suffix, wraps it with a full initialize and appends the wrapper to the parent Com's
		 * list. The new wrapper has the same parent as this one.
		 */
		public ComIPdu duplicate()
		{
			Container newContainer = gce.copyContainer(getContainer());
			int nb=0;
			// A container with no enclosing container sits directly in the module, so the suffix
			// counts the module's containers; otherwise it counts the enclosing container's
			// sub-containers.
			if (getContainer().getContainer() == null)
				nb = getContainer().getModuleConfiguration().getContainers().size();
			else
				nb = getContainer().getContainer().getSubContainers().size();
			// Appends the sibling count to the copied short name. Copying IPdu_A while the list
			// holds 5 containers gives IPdu_A5.
			newContainer.setShortName(newContainer.getShortName() + String.valueOf(nb));
			ComIPdu newComIPdu = new ComIPdu();
			newComIPdu.initialize(newContainer,getParent());
			// The copy goes onto the parent's live list, so it becomes the last entry of
			// getComIPdu().
			getParent().getComIPdu().add(newComIPdu);

			return newComIPdu;
		}
		/**
		 * Takes this container out of whichever model list holds it, drops this wrapper from the
		 * parent's list and returns it, so the caller still has the detached wrapper and its data.
		 */
		public ComIPdu remove()
		{
			if (getContainer().getContainer() == null)
				getContainer().getModuleConfiguration().getContainers().remove(getContainer());
			else
				getContainer().getContainer().getSubContainers().remove(getContainer());

			// List.remove(Object) uses equals, which compares containers, so the first wrapper in
			// the list that holds this same container is removed.
			iParent.getComIPdu().remove(this);

			return this;
		}
		/**
		 * Child wrappers are built first, each with this I-PDU as parent. Then every parameter and
		 * reference is cached by definition name: single-valued ones through findXParameter,
		 * multi-valued ones as lists through findXParameters.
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
		/**
		 * Creates a ComTransmissionModeFalse sub-container inside this I-PDU's container, appends
		 * its wrapper and initializes it, which also builds its ComTxMode child wrapper.
		 */
		public ComTransmissionModeFalse addComTransmissionModeFalse()
		{
			Container cont = gce.addContainer(cComIPdu, "ComTransmissionModeFalse");
			ComTransmissionModeFalse obj = new ComTransmissionModeFalse();
			iComTransmissionModeFalse.add(obj);
			obj.cComTransmissionModeFalse = cont;
			obj.initialize(cont,this);
			return obj;

		}
		/**
		 * Removes the wrapper at this index and its container from this I-PDU's sub-containers. A
		 * bad index throws before the model is changed.
		 */
		public void removeComTransmissionModeFalse(int index)
		{
			Container old = iComTransmissionModeFalse.remove(index).getContainer();
			cComIPdu.getSubContainers().remove(old);
		}
		/**
		 * Same as addComTransmissionModeFalse, for the True list and its own ComTxMode child.
		 */
		public ComTransmissionModeTrue addComTransmissionModeTrue()
		{
			Container cont = gce.addContainer(cComIPdu, "ComTransmissionModeTrue");
			ComTransmissionModeTrue obj = new ComTransmissionModeTrue();
			iComTransmissionModeTrue.add(obj);
			obj.cComTransmissionModeTrue = cont;
			obj.initialize(cont,this);
			return obj;

		}
		/**
		 * Same two-step removal for the True list: wrapper by index, then its container from this
		 * I-PDU's sub-containers.
		 */
		public void removeComTransmissionModeTrue(int index)
		{
			Container old = iComTransmissionModeTrue.remove(index).getContainer();
			cComIPdu.getSubContainers().remove(old);
		}
		/**
		 * Returns the raw string of the callout at this index of getComIPduCallout(). An index
		 * outside the list throws IndexOutOfBoundsException.
		 */
		@Deprecated public String getComIPduCallout(int index)
		{
			return iComIPduCallout.get(index).getValue();
		}
		@Deprecated public StringValue getComIPduCalloutParameter(int index)
		{
			return iComIPduCallout.get(index);
		}
		/**
		 * Live list of the callout value objects. Reading or setting values through its entries
		 * works on the model directly.
		 */
		public List<StringValue> getComIPduCallout()
		{
			return iComIPduCallout;
		}
		/**
		 * Sets the text of an existing callout entry. It does not create entries, so call
		 * addComIPduCallout first when the list is empty.
		 */
		public void setComIPduCallout(int index, String v)
		{
			iComIPduCallout.get(index).setValue(v);
		}
		/**
		 * Removes the entry from the cached list and the same object from the container's
		 * parameter values, so the two stay aligned. Later entries each move down one index.
		 */
		public void  removeComIPduCallout(int index)
		{
			ParameterValue old = iComIPduCallout.remove(index);
			cComIPdu.getParameterValues().remove(old);
		}

		/**
		 * Creates an empty StringValue, ties it to the ComIPduCallout definition found in this
		 * container's definition, and appends it to both the container and the cached list. Its
		 * text stays unset until the caller sets it on the returned object or through
		 * setComIPduCallout with index size()-1.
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

		/**
		 * String-backed wrapper for the single ComIPduDirection enumeration parameter. The two
		 * literals are exposed through static methods so callers can pass the exact spelling to
		 * setValue.
		 */
		public static class ComIPduDirectionEnum extends GCEClass
		{
			static private String Received = "Received";
			static private String Sent = "Sent";

			private String value;
			private EnumerationValue iInstance;

			/**
			 * Wraps the enumeration value found under the given container. value is set only when
			 * the stored literal matches Received or Sent exactly, so an unset value, or one
			 * spelled differently such as sent, leaves it null.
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

			/**
			 * Compares literals, not containers, so the direction wrappers of two different I-PDUs
			 * that both say Sent are equal.
			 */
			public boolean equals(Object o){
				if (o instanceof ComIPduDirectionEnum)
					return value.equals(((ComIPduDirectionEnum)o).value);
				return false;
			}
			public int hashCode(){
				return value.hashCode();
			}

			/**
			 * Returns the literal captured in createFrom. setValue writes only to the model value,
			 * so this field keeps its creation-time content.
			 */
			public String getValue(){
				return value;
			}

			/**
			 * Writes the literal to the model value only when it is Received or Sent. Any other
			 * string is ignored without error.
			 */
			public void setValue(String val){
				if (val.equals(Received)) iInstance.setValue(val);
				if (val.equals(Sent)) iInstance.setValue(val);
			}
		}

		public ComIPduDirectionEnum getComIPduDirection() {return iComIPduDirection;}
		/**
		 * Delegates to the direction wrapper, so the same two-literal check applies.
		 */
		public void setComIPduDirection(String v) {iComIPduDirection.setValue(v);}
		/**
		 * Null when unset; otherwise the low 32 bits of the stored BigInteger as an Integer.
		 */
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
		/**
		 * Hands the BigInteger to the cached model value without conversion, so values beyond the
		 * Integer range are stored as given.
		 */
		public void setComIPduMinimumDelayFactor(BigInteger v)
		{
			iComIPduMinimumDelayFactor.setValue(v);
		}
		/**
		 * Same conversion as the delay factor: null when unset, otherwise BigInteger.intValue of
		 * the stored size.
		 */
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
		 * Null when unset; otherwise intValue of the stored default value.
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
		/**
		 * Null for an unset entry; otherwise that entry's low 32 bits. Gives the same value as
		 * reading getComRxIPduHandleId().get(index) directly.
		 */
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
		/**
		 * Sets the value of an existing entry. The index must already exist in the list.
		 */
		public void setComRxIPduHandleId(int index, BigInteger v)
		{
			iComRxIPduHandleId.get(index).setValue(v);
		}
		/**
		 * Drops the entry from the cached list and the same object from the container's parameter
		 * values.
		 */
		public void  removeComRxIPduHandleId(int index)
		{
			ParameterValue old = iComRxIPduHandleId.remove(index);
			cComIPdu.getParameterValues().remove(old);
		}

		/**
		 * Creates a new IntegerValue bound to the ComRxIPduHandleId definition and appends it to
		 * both the container and the list. Its value is unset, so getComRxIPduHandleId(size - 1)
		 * returns null until it is set.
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
		 * Returns the element the reference at this index points to, as the model reference value
		 * holds it.
		 */
		public Identifiable getComIPduGroupRef(int index)
		{
			return iComIPduGroupRef.get(index).getValue();

		}
		public ReferenceValue getComIPduGroupRefReference(int index)
		{
			return iComIPduGroupRef.get(index);
		}
		/**
		 * Returns the same live list as getComIPduGroupRef() below; both return the cached field.
		 */
		public List<ReferenceValue> getComIPduGroupRefReferences()
		{
			return iComIPduGroupRef;
		}
		public void setComIPduGroupRef(int index, Identifiable v)
		{
			iComIPduGroupRef.get(index).setValue(v);
		}
		/**
		 * Reference entries live in the container's reference values, not its parameter values, so
		 * the removal targets that list.
		 */
		public void  removeComIPduGroupRef(int index)
		{
			ReferenceValue old = iComIPduGroupRef.remove(index);
			cComIPdu.getReferenceValues().remove(old);
		}
		public List<ReferenceValue> getComIPduGroupRef()
		{
			return iComIPduGroupRef;
		}
		/**
		 * Creates an empty reference value bound to the ComIPduGroupRef definition and appends it
		 * to both lists. The definition is looked up among the container definition's references
		 * rather than its parameters.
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
		 * Single reference, so there is no index. Reads the target from the cached reference value
		 * on each call.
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


/**
 * Wrapper for a ComTransmissionModeFalse sub-container of an I-PDU. It has no parameters of its
 * own and holds exactly one ComTxMode child, built when the wrapper is initialized.
 */
public static class ComTransmissionModeFalse extends GCEClass{

		private Container cComTransmissionModeFalse;
		private ComIPdu iParent;private ComTxMode iComTxMode;
		public boolean equals(Object o){
			if (o instanceof ComTransmissionModeFalse){
				return this.cComTransmissionModeFalse.equals(((ComTransmissionModeFalse) o).cComTransmissionModeFalse);
			}
			return false;
		}
	
		public int hashCode(){
			return this.cComTransmissionModeFalse.hashCode();
		}
	
		/**
		 * Holds one entry, the ComTxMode wrapper, which initialize assigns unconditionally.
		 */
		public List<GCEClass> getContainers(){
			List<GCEClass> result = new ArrayList<GCEClass>();
			result.add(iComTxMode);
			return result;
		}

		public Container getContainer(){
			return cComTransmissionModeFalse;
		}

		/**
		 * Creates one wrapper per ComTransmissionModeFalse container found in the I-PDU container,
		 * each with that I-PDU as parent.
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
	 * Copies this container, suffixes the copy's short name with the sibling count, wraps it and
	 * appends the wrapper to the parent I-PDU's False list.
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
		// String concatenation appends the count as decimal text, so ModeFalse with 2
		// sub-containers in the I-PDU becomes ModeFalse2.
		newContainer.setShortName(newContainer.getShortName()+nb);

		ComTransmissionModeFalse newComTransmissionModeFalse = new ComTransmissionModeFalse();
		newComTransmissionModeFalse.initialize(newContainer, this.getParent());
		this.getParent().getComTransmissionModeFalse().add(newComTransmissionModeFalse);
		return newComTransmissionModeFalse;
		}

	
	/**
	 * Detaches the container from its model parent and this wrapper from the I-PDU's cached list.
	 * The returned wrapper still holds its container and ComTxMode child.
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
		 * Builds the ComTxMode child with this wrapper as parent, so getParent on the child leads
		 * back here.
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

	/**
	 * ComTxMode wrapper for the False branch: one mode enumeration and four multi-valued integer
	 * parameters. The True branch below has its own class of the same shape, so a change here
	 * usually needs the same change there.
	 */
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
		 * ComTxMode has no sub-containers in this wrapper, so the list is empty.
		 */
		public List<GCEClass> getContainers(){
			List<GCEClass> result = new ArrayList<GCEClass>();
			return result;
		}

		public Container getContainer(){
			return cComTxMode;
		}

		/**
		 * Single child: exactly one wrapper for whatever container findContainer returns for
		 * ComTxMode.
		 */
		private static ComTxMode createFrom(Container md, ComTransmissionModeFalse parent){
			ComTxMode obj = new ComTxMode();
			Container c = gce.findContainer(md, "ComTxMode");
			obj.initialize(c, parent);
			return obj;
		}
	
	
		/**
		 * Caches the mode enumeration wrapper and the four integer lists. Each list's entries are
		 * the model's value objects, so setting through them changes the model.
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

		/**
		 * Enumeration wrapper for ComTxModeMode with the literals Direct, Mixed, None and
		 * Periodic.
		 */
		public static class ComTxModeModeEnum extends GCEClass{
		
			private EnumerationValue iInstance;

			private static String Direct = "Direct";
			private static String Mixed = "Mixed";
			private static String None = "None";
			private static String Periodic = "Periodic";
			private String value;
			
			/**
			 * value stays null for an unset parameter or any text other than the four literals.
			 * The checks are exact and case-sensitive.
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
			 * Each check writes the same string, and since the literals differ, at most one check
			 * matches. Any other string changes nothing.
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
		 * Delegates to the enumeration wrapper, which ignores unknown literals.
		 */
		public void setComTxModeMode(String v){
			iComTxModeMode.setValue(v);
		}

		/**
		 * Null for an unset entry; otherwise the low 32 bits of the value at this index.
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
		 * Sets an existing entry; it does not grow the list.
		 */
		public void setComTxModeNumberOfRepetitions(int index, BigInteger v){
			iComTxModeNumberOfRepetitions.get(index).setValue(v);
		}		

		/**
		 * Keeps the cached list and the container's parameter values aligned by removing the same
		 * object from both.
		 */
		public void removeComTxModeNumberOfRepetitions(int index){
			ParameterValue old = iComTxModeNumberOfRepetitions.remove(index);
			cComTxMode.getParameterValues().remove(old);
		}
		/**
		 * Creates a new value bound to the ComTxModeNumberOfRepetitions definition of this
		 * container and appends it to the container and the cached list. It has no value yet.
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

		/**
		 * Removes the entry at this index from the list, then that same object from the
		 * container's parameter values.
		 */
		public void removeComTxModeRepetitionPeriodFactor(int index){
			ParameterValue old = iComTxModeRepetitionPeriodFactor.remove(index);
			cComTxMode.getParameterValues().remove(old);
		}
		/**
		 * Creates an empty value bound to the repetition period factor definition and appends it
		 * to both the container and the list.
		 */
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

		/**
		 * Same aligned two-list removal for the time offset factor.
		 */
		public void removeComTxModeTimeOffsetFactor(int index){
			ParameterValue old = iComTxModeTimeOffsetFactor.remove(index);
			cComTxMode.getParameterValues().remove(old);
		}
		/**
		 * Appends an empty time offset factor value to the container and the list. Its index is
		 * the old list size.
		 */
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

		/**
		 * Same aligned removal for the time period factor.
		 */
		public void removeComTxModeTimePeriodFactor(int index){
			ParameterValue old = iComTxModeTimePeriodFactor.remove(index);
			cComTxMode.getParameterValues().remove(old);
		}
		/**
		 * Appends an empty time period factor value; getComTxModeTimePeriodFactor(size - 1)
		 * returns null until it is set.
		 */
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

/**
 * Wrapper for a ComTransmissionModeTrue sub-container. It matches ComTransmissionModeFalse member
 * for member, with its own nested ComTxMode class whose parent type is this one.
 */
public static class ComTransmissionModeTrue extends GCEClass{

			private Container cComTransmissionModeTrue;
			private ComIPdu iParent;

			private ComTxMode iComTxMode;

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
			 * Holds one entry, the ComTxMode child.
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
			 * Creates one wrapper per ComTransmissionModeTrue container found in the I-PDU
			 * container, all with that I-PDU as parent.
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
			 * Copies, renames, wraps and appends to the parent I-PDU's True list, in the same
			 * steps as the False variant.
			 */
			public ComTransmissionModeTrue duplicate(){
				Container newContainer = gce.copyContainer(getContainer());
				int nb = 0;
				if (getContainer().getContainer() == null){
					nb = getContainer().getModuleConfiguration().getContainers().size();
				} else {
					nb = getContainer().getContainer().getSubContainers().size();

				}
				// For example, ModeTrue with 4 sibling containers becomes ModeTrue4.
				newContainer.setShortName(newContainer.getShortName()+nb);

				ComTransmissionModeTrue newComTransmissionModeTrue = new ComTransmissionModeTrue();
				newComTransmissionModeTrue.initialize(newContainer, this.getParent());

				this.getParent().getComTransmissionModeTrue().add(newComTransmissionModeTrue);

				return newComTransmissionModeTrue;
			}

			/**
			 * Detaches the container from its model parent, then this wrapper from the I-PDU's
			 * True list by container equality.
			 */
			public ComTransmissionModeTrue remove(){
				if (getContainer().getContainer() == null){
					getContainer().getModuleConfiguration().getContainers().remove(getContainer());
				} else {
					getContainer().getContainer().getSubContainers().remove(getContainer());

				}
				iParent.getComTransmissionModeTrue().remove(this);
				return this;
			}
			/**
			 * Builds this branch's own ComTxMode with this wrapper as parent.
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
			
			/**
			 * Same fields and methods as the False branch's ComTxMode, but typed to a
			 * ComTransmissionModeTrue parent. Only the NumberOfRepetitions indexed getters are
			 * marked deprecated here.
			 */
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

				public List<GCEClass> getContainers(){

					List<GCEClass> result = new ArrayList<GCEClass>();
					return result;
				}
				@Override
				public Container getContainer(){
					return cComTxMode;
				}

				/**
				 * Exactly one wrapper for the ComTxMode container looked up in the True container.
				 */
				private static ComTxMode  createFrom(Container md, ComTransmissionModeTrue parent)
				{
					ComTxMode obj = new ComTxMode();

					Container c = gce.findContainer(md,"ComTxMode");

					obj.initialize(c, parent);
					return obj;
				}	
				/**
				 * Caches the mode wrapper and the four integer lists from the given container.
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


				/**
				 * Enumeration wrapper for this branch's ComTxModeMode, with the same four literals
				 * as the False branch's copy.
				 */
				public static class ComTxModeModeEnum extends GCEClass{

					private static String Direct = "Direct";
					private static String Mixed = "Mixed";
					private static String None = "None";
					private static String Periodic = "Periodic";
					private String value;
					private EnumerationValue iInstance;
					/**
					 * value is set only for an exact match of one of the four literals; otherwise
					 * it stays null.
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
					 * Writes the literal only when it matches one of the four; other strings are
					 * ignored.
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
				 * Delegates to the mode wrapper's literal check.
				 */
				public void setComTxModeMode(String v){
					iComTxModeMode.setValue(v);	
				}
				@Deprecated
				public Integer getComTxModeNumberOfRepetitions(int index){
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

				public void setComTxModeNumberOfRepetitions(int index, BigInteger v){
					iComTxModeNumberOfRepetitions.get(index).setValue(v);
				}
				/**
				 * Removes from both the cached list and the container's parameter values, by the
				 * same object.
				 */
				public void removeComTxModeNumberOfRepetitions(int index){
					ParameterValue old = iComTxModeNumberOfRepetitions.remove(index);
					cComTxMode.getParameterValues().remove(old);

				}
				/**
				 * Creates an empty repetitions value bound to its definition and appends it to the
				 * container and the list.
				 */
				public IntegerValue addComTxModeNumberOfRepetitions(){
					IntegerValue newConfig = Autosar21Factory.eINSTANCE.createIntegerValue(); 
					ConfigParameter cp = gce.findConfigParameter(cComTxMode.getDefinition().getParameters(), "ComTxModeNumberOfRepetitions");
					newConfig.setDefinition(cp);
					cComTxMode.getParameterValues().add(newConfig);

					iComTxModeNumberOfRepetitions.add(newConfig);

					return newConfig;
				}

				/**
				 * Null for an unset entry; otherwise the low 32 bits of the stored value.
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
				/**
				 * Same aligned removal for the repetition period factor.
				 */
				public void removeComTxModeRepetitionPeriodFactor(int index){
					ParameterValue old = iComTxModeRepetitionPeriodFactor.remove(index);
					cComTxMode.getParameterValues().remove(old);

				}
				/**
				 * Appends an empty repetition period factor value to both lists.
				 */
				public IntegerValue addComTxModeRepetitionPeriodFactor(){
					IntegerValue newConfig = Autosar21Factory.eINSTANCE.createIntegerValue(); 
					ConfigParameter cp = gce.findConfigParameter(cComTxMode.getDefinition().getParameters(), "ComTxModeRepetitionPeriodFactor");
					newConfig.setDefinition(cp);
					cComTxMode.getParameterValues().add(newConfig);

					iComTxModeRepetitionPeriodFactor.add(newConfig);

					return newConfig;
				}

				/**
				 * Null when unset; otherwise intValue of the time offset factor at this index.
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
				/**
				 * Same aligned removal for the time offset factor.
				 */
				public void removeComTxModeTimeOffsetFactor(int index){
					ParameterValue old = iComTxModeTimeOffsetFactor.remove(index);
					cComTxMode.getParameterValues().remove(old);

				}
				/**
				 * Appends an empty time offset factor value to both lists.
				 */
				public IntegerValue addComTxModeTimeOffsetFactor(){
					IntegerValue newConfig = Autosar21Factory.eINSTANCE.createIntegerValue(); 
					ConfigParameter cp = gce.findConfigParameter(cComTxMode.getDefinition().getParameters(), "ComTxModeTimeOffsetFactor");
					newConfig.setDefinition(cp);
					cComTxMode.getParameterValues().add(newConfig);

					iComTxModeTimeOffsetFactor.add(newConfig);

					return newConfig;
				}

				/**
				 * Null when unset; otherwise intValue of the time period factor at this index.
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
				/**
				 * Same aligned removal for the time period factor.
				 */
				public void removeComTxModeTimePeriodFactor(int index){
					ParameterValue old = iComTxModeTimePeriodFactor.remove(index);
					cComTxMode.getParameterValues().remove(old);

				}
				/**
				 * Appends an empty time period factor value; its index is the old list size.
				 */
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


/**
 * Wrapper for a top-level ComIPduGroup container: one integer handle id and a list of references
 * found under ComIPduGroupGroupRef, with no sub-containers.
 */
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

		/**
		 * No sub-containers, so the list is empty.
		 */
		public List<GCEClass> getContainers(){

			List<GCEClass> result = new ArrayList<GCEClass>();
			return result;
		}
		@Override
		public Container getContainer(){
			return cComIPduGroup;
		}

		/**
		 * Creates one wrapper per ComIPduGroup container found under the module, each with the Com
		 * as parent.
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
		 * Copies this group's container, renames the copy, wraps it and appends it to the Com's
		 * group list.
		 */
		public ComIPduGroup duplicate(){
			Container newContainer = gce.copyContainer(getContainer());
			int nb = 0;
			if (getContainer().getContainer() == null){
				nb = getContainer().getModuleConfiguration().getContainers().size();
			} else {
				nb = getContainer().getContainer().getSubContainers().size();

			}
			// For example, Grp with 7 containers in the module becomes Grp7.
			newContainer.setShortName(newContainer.getShortName()+nb);

			ComIPduGroup newComIPduGroup = new ComIPduGroup();
			newComIPduGroup.initialize(newContainer, this.getParent());

			this.getParent().getComIPduGroup().add(newComIPduGroup);

			return newComIPduGroup;
		}

		/**
		 * Detaches the container from the module or its enclosing container, then this wrapper
		 * from the Com's list.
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
		 * Caches the handle id and the list of group references by definition name.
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
		 * Null when unset; otherwise the low 32 bits of the stored handle id.
		 */
		public Integer getComIPduGroupHandleId(){
			if (iComIPduGroupHandleId.getValue() == null) return null;
			return iComIPduGroupHandleId.getValue().intValue();
		}
		
		public IntegerValue getComIPduGroupHandleIdParameter(){
			return iComIPduGroupHandleId;
		}

		/**
		 * Passes the BigInteger straight to the cached model value.
		 */
		public void setComIPduGroupHandleId(BigInteger v){
			iComIPduGroupHandleId.setValue(v);
		}

		/**
		 * Returns the target of the reference at this index; a bad index throws
		 * IndexOutOfBoundsException.
		 */
		public Identifiable getComIPduGroupGroupRef(int index){
			return iComIPduGroupGroupRef.get(index).getValue();
		}
		
		public ReferenceValue getComIPduGroupGroupRefReference(int index){
			return iComIPduGroupGroupRef.get(index);
		}

		/**
		 * Returns the same live list as getComIPduGroupGroupRef() below.
		 */
		public List<ReferenceValue> getComIPduGroupGroupRefReferences(){
			return iComIPduGroupGroupRef;
		}

		public void setComIPduGroupGroupRef(int index, Identifiable v){
			iComIPduGroupGroupRef.get(index).setValue(v);
		}
		
		/**
		 * Removes the reference from the cached list and the container's reference values by the
		 * same object.
		 */
		public void removeComIPduGroupGroupRef(int index){
			ReferenceValue old = iComIPduGroupGroupRef.remove(index);
			cComIPduGroup.getReferenceValues().remove(old);

		}
		

		public List<ReferenceValue> getComIPduGroupGroupRef(){
			return iComIPduGroupGroupRef;
		}
		
		
		/**
		 * Creates an empty reference value bound to the ComIPduGroupGroupRef reference definition
		 * and appends it to both lists.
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

/**
 * Wrapper for one top-level ComNetworkSignal container: a list of ComUpdate sub-containers,
 * integer bit position, size and timeout factors, direction and endianness enumerations, and one
 * I-PDU reference.
 */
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
		 * Only the ComUpdate wrappers count as sub-containers here.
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
		 * Creates one wrapper per ComNetworkSignal container found under the module, in the
		 * helper's order.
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
			// For example, Nsig with 12 containers at module level becomes Nsig12.
			newContainer.setShortName(newContainer.getShortName() + nb);
			ComNetworkSignal newComNetworkSignal = new ComNetworkSignal();
			newComNetworkSignal.initialize(newContainer,getParent());
			getParent().getComNetworkSignal().add(newComNetworkSignal);
			return newComNetworkSignal;
		}
		
		/**
		 * Detaches the container from the model, then this wrapper from the Com's network signal
		 * list by container equality.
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
		 * Builds the ComUpdate list first, with this wrapper as parent, then caches the
		 * parameters, the two enumeration wrappers and the I-PDU reference.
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
		 * Creates a ComUpdate sub-container inside this signal's container, appends its wrapper
		 * and lets initialize cache its bit position.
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
		 * Removes by list position, then the container from this signal's sub-containers. A bad
		 * index throws before the model changes.
		 */
		public void removeComUpdate(int index) {
			 Container old = iComUpdate.remove(index).getContainer();
			cComNetworkSignal.getSubContainers().remove(old);
		}
	
		/**
		 * Null when unset; otherwise the low 32 bits of the stored bit position.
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
	
		/**
		 * Enumeration wrapper for ComNetworkSignalDirection with the literals Received and Sent.
		 */
		public static class ComNetworkSignalDirectionEnum extends GCEClass {
			private static String Received = "Received";
			private static String Sent = "Sent";
			private String value;
			private EnumerationValue iInstance;
			
			/**
			 * value stays null unless the stored text is exactly Received or Sent.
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
			 * Writes Received or Sent to the model; other strings are ignored.
			 */
			public void setValue(String val) {
				if (val.equals(Received)) iInstance.setValue(val);
				if (val.equals(Sent)) iInstance.setValue(val);
			}
		}
		
		public ComNetworkSignalDirectionEnum getComNetworkSignalDirection() {
			return iComNetworkSignalDirection;
		}
		
		/**
		 * Delegates to the direction wrapper's literal check.
		 */
		public void setComNetworkSignalDirection(String v) {
			iComNetworkSignalDirection.setValue(v);
		}
	
		/**
		 * Enumeration wrapper for ComNetworkSignalEndianess with the literals BigEndian,
		 * LittleEndian and Opaque.
		 */
		public static class ComNetworkSignalEndianessEnum extends GCEClass {
			private static String BigEndian = "BigEndian";
			private static String LittleEndian = "LittleEndian";
			private static String Opaque = "Opaque";
			private String value;
			private EnumerationValue iInstance;
			
			/**
			 * value is null for an unset parameter or any other spelling, such as bigEndian.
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
			 * Writes one of the three literals to the model; other strings are ignored.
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
	
		/**
		 * Null when unset; otherwise intValue of the first timeout factor.
		 */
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
	
		/**
		 * Null when unset; otherwise intValue of the stored size.
		 */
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
	
		/**
		 * Null when unset; otherwise intValue of the timeout factor.
		 */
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
	
		/**
		 * Returns the target of the single I-PDU reference, read from the cached reference value.
		 */
		public Identifiable getComNetworkSignalIPduRef() {
			return iComNetworkSignalIPduRef.getValue();
		}
		
		public ReferenceValue getComNetworkSignalIPduRefReference() {
			return iComNetworkSignalIPduRef;
		}
		
		/**
		 * Replaces the target of the cached reference value.
		 */
		public void setComNetworkSignalIPduRef(Identifiable v) {
			iComNetworkSignalIPduRef.setValue(v);
		}
	
	
		/**
		 * Wrapper for a ComUpdate sub-container of a network signal, holding only a bit position
		 * parameter.
		 */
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

			public List<GCEClass> getContainers() {
				List<GCEClass> result = new ArrayList<GCEClass>();
				return result;
			}

			@Override
			public Container getContainer() {
				return cComUpdate;
			}
			
			/**
			 * Creates one wrapper per ComUpdate container found in the network signal container.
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
			
			public ComUpdate duplicate() {
				Container newContainer = gce.copyContainer(getContainer());
				// suffix the copy's short name with the number of sibling containers
				int nb = 0;
				if (getContainer().getContainer() == null) {
					nb = getContainer().getModuleConfiguration().getContainers().size();
				} else {
					nb = getContainer().getContainer().getSubContainers().size();
				}
				// For example, Upd with 1 sub-container in its network signal becomes Upd1.
				newContainer.setShortName(newContainer.getShortName() + nb);
				ComUpdate newComUpdate = new ComUpdate();
				newComUpdate.initialize(newContainer,getParent());
				getParent().getComUpdate().add(newComUpdate);
				return newComUpdate;
			}
			
			/**
			 * Detaches the container from the model, then this wrapper from the network signal's
			 * ComUpdate list.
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
			
			/**
			 * Stores the container and parent and caches the single bit position value.
			 */
			private void initialize(Container c, ComNetworkSignal parent) {
				cComUpdate = c;
				iParent = parent;
				iComUpdateBitPosition = gce.findIntegerParameter(c, "ComUpdateBitPosition");
			}
			
			public ComNetworkSignal getParent() {
				return iParent;
			}
		
			/**
			 * Null when unset; otherwise the low 32 bits of the stored bit position.
			 */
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
/**
 * Wrapper for one top-level ComSignal container. It holds one ComFilter child, seven lists of
 * sub-container wrappers, integer and enumeration parameters, and two reference lists. Processing
 * and transfer property are lists of enumeration wrappers; property and type are single wrappers.
 */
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
		 * The filter comes first and is always present, since ComFilter.createFrom returns an
		 * object. The seven lists follow in a fixed order, each contributing as many entries as it
		 * holds.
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
		 * Creates one wrapper per ComSignal container found under the module, each with the Com as
		 * parent.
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
		
		public ComSignal duplicate() {
			Container newContainer = gce.copyContainer(getContainer());
			// suffix the copy's short name with the number of sibling containers
			int nb = 0;
			if (getContainer().getContainer() == null) {
				nb = getContainer().getModuleConfiguration().getContainers().size();
			} else {
				nb = getContainer().getContainer().getSubContainers().size();
			}
			// For example, Sig with 20 module-level containers becomes Sig20.
			newContainer.setShortName(newContainer.getShortName() + nb);
			ComSignal newComSignal = new ComSignal();
			newComSignal.initialize(newContainer,getParent());
			getParent().getComSignal().add(newComSignal);
			return newComSignal;
		}
		
		/**
		 * Detaches the container from the model, then this wrapper from the Com's signal list.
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
		 * Builds every child wrapper first with this signal as parent, then caches the parameters
		 * and references by definition name. Multi-valued enumerations become wrapper lists with
		 * one wrapper per model value.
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
	
		/**
		 * Single child with no add or remove method; it stays bound to the container found in
		 * initialize.
		 */
		public ComFilter getComFilter() {
			return iComFilter;
		}
	
		/**
		 * Live list; the add and remove methods below keep it aligned with this container's
		 * sub-containers.
		 */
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
		 * Creates a ComNotificationError sub-container in this signal, appends its wrapper and
		 * initializes it, which also builds its ComNotification child.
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
		 * Removes by list position, then the container from this signal's sub-containers.
		 */
		public void removeComNotificationError(int index) {
			 Container old = iComNotificationError.remove(index).getContainer();
			cComSignal.getSubContainers().remove(old);
		}
		
		/**
		 * Creates a ComNotificationSignal sub-container and wrapper, including its ComNotification
		 * child.
		 */
		public ComNotificationSignal addComNotificationSignal() {
			Container cont = gce.addContainer(cComSignal, "ComNotificationSignal");
			ComNotificationSignal obj = new ComNotificationSignal();
			iComNotificationSignal.add(obj);
			obj.cComNotificationSignal = cont;
			obj.initialize(cont,this);
			return obj;
		}
		
		/**
		 * Same two-step removal for the notification signal list.
		 */
		public void removeComNotificationSignal(int index) {
			 Container old = iComNotificationSignal.remove(index).getContainer();
			cComSignal.getSubContainers().remove(old);
		}
		
		/**
		 * Creates a ComRxDataInvalid sub-container; initialize caches its action, indication
		 * functions and value.
		 */
		public ComRxDataInvalid addComRxDataInvalid() {
			Container cont = gce.addContainer(cComSignal, "ComRxDataInvalid");
			ComRxDataInvalid obj = new ComRxDataInvalid();
			iComRxDataInvalid.add(obj);
			obj.cComRxDataInvalid = cont;
			obj.initialize(cont,this);
			return obj;
		}
		
		/**
		 * Same two-step removal for the Rx data invalid list.
		 */
		public void removeComRxDataInvalid(int index) {
			 Container old = iComRxDataInvalid.remove(index).getContainer();
			cComSignal.getSubContainers().remove(old);
		}
		
		/**
		 * Creates a ComRxDataTimeoutSub sub-container; initialize caches its action and
		 * substitution value.
		 */
		public ComRxDataTimeoutSub addComRxDataTimeoutSub() {
			Container cont = gce.addContainer(cComSignal, "ComRxDataTimeoutSub");
			ComRxDataTimeoutSub obj = new ComRxDataTimeoutSub();
			iComRxDataTimeoutSub.add(obj);
			obj.cComRxDataTimeoutSub = cont;
			obj.initialize(cont,this);
			return obj;
		}
		
		/**
		 * Same two-step removal for the timeout substitution list.
		 */
		public void removeComRxDataTimeoutSub(int index) {
			 Container old = iComRxDataTimeoutSub.remove(index).getContainer();
			cComSignal.getSubContainers().remove(old);
		}
		

/**
		 * Manages the ComSignalInternalDest class.
		 * */
		
		//#BEGIN 3251
		public ComSignalInternalDest addComSignalInternalDest() {
			/* Create the container contents */
			Container cont = gce.addContainer(this.cComSignal, "ComSignalInternalDest");
			// Created with the private no-argument constructor. Its container is set on the next
			// lines before initialize reads from it.
			ComSignalInternalDest obj = new ComSignalInternalDest();
			/* Add object to the list */
			iComSignalInternalDest.add(obj);
			// Assigned before initialize, which assigns the same container again and caches its
			// destination reference.
			obj.cComSignalInternalDest = cont;
			/* Call initialization for new created object. */
			//#JAVA_BEGIN 3142
			obj.initialize(cont, this);
			//#JAVA_END
			/* Return the new created object */
			return obj;
		}
//#END 3251
		
		//#BEGIN 3140
		/**
		 * Remove the ComSignalInternalDest class at the specified position.
		 * @param index index of the object to remove
		 */
		public void removeComSignalInternalDest(int index) {
			/* Remove object from the list */
			Container old = iComSignalInternalDest.remove(index).getContainer();
			/* Remove object from the container contents */
			this.cComSignal.getSubContainers().remove(old);
		}
//#END 3140
		
		/**
		 * Manages the ComSignalRouteDest class.
		 * */
		
		//#BEGIN 3251
		public ComSignalRouteDest addComSignalRouteDest() {
			/* Create the container contents */
			Container cont = gce.addContainer(this.cComSignal, "ComSignalRouteDest");
			// Wrapper for the new route destination container, appended to the list before it is
			// filled in.
			ComSignalRouteDest obj = new ComSignalRouteDest();
			/* Add object to the list */
			iComSignalRouteDest.add(obj);
			// Assigned ahead of initialize, which sets it again and reads the route destination
			// reference.
			obj.cComSignalRouteDest = cont;
			/* Call initialization for new created object. */
			//#JAVA_BEGIN 3142
			obj.initialize(cont, this);
			//#JAVA_END
			/* Return the new created object */
			return obj;
		}
//#END 3251
		
		//#BEGIN 3140
		/**
		 * Remove the ComSignalRouteDest class at the specified position.
		 * @param index index of the object to remove
		 */
		public void removeComSignalRouteDest(int index) {
			/* Remove object from the list */
			Container old = iComSignalRouteDest.remove(index).getContainer();
			/* Remove object from the container contents */
			this.cComSignal.getSubContainers().remove(old);
		}
//#END 3140
		
		/**
		 * Manages the ComTxDataInvalid class.
		 * */
		
		//#BEGIN 3251
		public ComTxDataInvalid addComTxDataInvalid() {
			/* Create the container contents */
			Container cont = gce.addContainer(this.cComSignal, "ComTxDataInvalid");
			// Wrapper for the new Tx data invalid container; initialize caches its single integer
			// value.
			ComTxDataInvalid obj = new ComTxDataInvalid();
			/* Add object to the list */
			iComTxDataInvalid.add(obj);
			// Set before initialize, which assigns the same container again.
			obj.cComTxDataInvalid = cont;
			/* Call initialization for new created object. */
			//#JAVA_BEGIN 3142
			obj.initialize(cont, this);
			//#JAVA_END
			/* Return the new created object */
			return obj;
		}
//#END 3251
		
		//#BEGIN 3140
		/**
		 * Remove the ComTxDataInvalid class at the specified position.
		 * @param index index of the object to remove
		 */
		public void removeComTxDataInvalid(int index) {
			/* Remove object from the list */
			Container old = iComTxDataInvalid.remove(index).getContainer();
			/* Remove object from the container contents */
			this.cComSignal.getSubContainers().remove(old);
		}
//#END 3140
		/**
		 * Manages the ComSignalHandleId parameter.
		 * */
		
		//#BEGIN 3260
		public Integer getComSignalHandleId() {
			// Null when the handle id has no value; otherwise its low 32 bits, so 2^32 + 1 reads
			// back as 1.
			if (iComSignalHandleId.getValue() == null)
				return null;
			return iComSignalHandleId.getValue().intValue();
		}
public IntegerValue getComSignalHandleIdParameter() {
			return iComSignalHandleId;
		}
public void setComSignalHandleId(BigInteger v) {
			iComSignalHandleId.setValue(v);
		}
//#END 3260

		/**
		 * Manages the ComSignalInitValue parameter.
		 * */
		
		//#BEGIN 3263
		public Integer getComSignalInitValue(int index) {
			// Null for an unset entry at this index; otherwise that entry's low 32 bits.
			if (iComSignalInitValue.get(index).getValue() == null)
				return null;
			return iComSignalInitValue.get(index).getValue().intValue();
		}
public IntegerValue getComSignalInitValueParameter(int index) {
			return iComSignalInitValue.get(index);
		}
public List<IntegerValue> getComSignalInitValue() {
			return iComSignalInitValue;
		}
/**
 * Sets an existing entry; the list is not grown.
 */
public void setComSignalInitValue(int index, BigInteger v) {
			iComSignalInitValue.get(index).setValue(v);
		}
//#END 3263

		//#BEGIN 3265
		public void removeComSignalInitValue(int index) {
			// Removes the entry from the cached list and that same object from the container's
			// parameter values.
			ParameterValue old = iComSignalInitValue.remove(index);
			cComSignal.getParameterValues().remove(old);
		}
//#END 3265

		//#BEGIN 3267
		public IntegerValue addComSignalInitValue() {		
			/* Create a new configuration parameter instance */
			IntegerValue newConfig = Autosar21Factory.eINSTANCE.createIntegerValue();
			/* Search the child configuration parameter definition */
			ConfigParameter cp = gce.findConfigParameter(cComSignal.getDefinition().getParameters(), "ComSignalInitValue");
			/* Assign the configuration parameter definition to the new created child */
			newConfig.setDefinition(cp);
			/* Add the new created object to the parents list */
			cComSignal.getParameterValues().add(newConfig);
			/* Add the child object to the list */
			iComSignalInitValue.add(newConfig);
			// The returned value has its definition but no number, so getComSignalInitValue(size -
			// 1) is null until it is set.
			return newConfig;
		}
//#END 3267
		/**
		 * Manages the ComSignalLength parameter.
		 * */
		
		//#BEGIN 3260
		public Integer getComSignalLength() {
			// Null when unset; otherwise intValue of the stored length.
			if (iComSignalLength.getValue() == null)
				return null;
			return iComSignalLength.getValue().intValue();
		}
public IntegerValue getComSignalLengthParameter() {
			return iComSignalLength;
		}
public void setComSignalLength(BigInteger v) {
			iComSignalLength.setValue(v);
		}
//#END 3260

		/**
		 * Manages the ComSignalProcessing parameter.
		 * */
		
		//#BEGIN 3022
		public static class ComSignalProcessingEnum extends GCEClass {
			
			/** Enumeration literal. */
			private static String Deferred = "Deferred";
			private static String Immediate = "Immediate";

			/** Private enumeration value. */
			private String value;
			
			/** Enumeration instance. */
			private EnumerationValue iInstance;

			//#JAVA_BEGIN 3055
			private static List<ComSignalProcessingEnum> createFrom(Container md) {
				// Multi-valued parameter: one wrapper per EnumerationValue the helper finds under
				// ComSignalProcessing, in the helper's order.
				List<ComSignalProcessingEnum> result = new ArrayList<ComSignalProcessingEnum>();
			    List<EnumerationValue> evs = gce.findEnumParameters(md, "ComSignalProcessing");
			    for (EnumerationValue ev : evs) {
			        ComSignalProcessingEnum obj = new ComSignalProcessingEnum();
			        obj.iInstance = ev;
					// The null test is inline because this loop cannot return early. A value that
					// is unset or not Deferred or Immediate still gets a wrapper, with value null,
					// so the list size matches the model.
					String val = obj.iInstance.getValue();
			     	if (val != null && val.equals(Deferred))
			     		obj.value = Deferred;
			     	if (val != null && val.equals(Immediate))
			     		obj.value = Immediate;
			        result.add(obj);
			    }
			    return result;
			}
			//#JAVA_END

			//#BEGIN 3027
			public static String Deferred(){
				return Deferred;
			}
			//#END 3027
			
			//#BEGIN 3027
			public static String Immediate(){
				return Immediate;
			}
			//#END 3027
			
			//#BEGIN 3031
			/**
			 * Tests whether this object equals to another one. Two objects can be considered equal,
			 * if their values are equal.
			 * @param o The other object to test with.
			 * @return True if the other object has the same value. False otherwise.
			 */
			@Override
			public boolean equals(Object o){
				if ( o instanceof ComSignalProcessingEnum) {
					return this.value.equals(((ComSignalProcessingEnum)o).value);
				}
				return false;
			}
			//#END 3031

			//#BEGIN 3033
			/**
			 * Returns the hashcode of this object. 
			 * @return The hashcode of the value field.
			 */
			@Override
			public int hashCode() {
				return this.value.hashCode();
			}
			//#END 3033

			//#BEGIN 3035
			/**
			 * @return Returns the value.
			 */
			public String getValue() {
				return value;
			}

			/**
			 * @param val The value to set.
			 */
			public void setValue(String val) {
				// Only Deferred or Immediate reach the model; other strings are ignored.
				if(val.equals(Deferred))
					iInstance.setValue(val);
				if(val.equals(Immediate))
					iInstance.setValue(val);
			}
			//#END 3035
		}
//#END 3022

		//#BEGIN 3270
		public ComSignalProcessingEnum getComSignalProcessing(int index) {
			// Returns the wrapper at this index; a bad index throws IndexOutOfBoundsException.
			return iComSignalProcessing.get(index);
		}
public List<ComSignalProcessingEnum> getComSignalProcessing() {
			return iComSignalProcessing;
		}
		/**
		 * Delegates to that entry's literal check.
		 */
		public void setComSignalProcessing(int index, String v) {
			iComSignalProcessing.get(index).setValue(v);
		}
//#END 3270

		//#BEGIN 3273
		public void removeComSignalProcessing(int index) {
			// The list holds wrappers, so the model object to remove is the wrapper's iInstance,
			// not the wrapper itself.
			ComSignalProcessingEnum old = iComSignalProcessing.remove(index);
			cComSignal.getParameterValues().remove(old.iInstance);
		}
//#END 3273

		//#BEGIN 3275
		public ComSignalProcessingEnum addComSignalProcessing() {
			/* Create a new configuration parameter instance */
			EnumerationValue newConfig = Autosar21Factory.eINSTANCE.createEnumerationValue();
			/* Search the child configuration parameter definition */
			ConfigParameter cp = gce.findConfigParameter(cComSignal.getDefinition().getParameters(), "ComSignalProcessing");
			/* Assign the configuration parameter definition to the new created child */
			newConfig.setDefinition(cp);
			/* Add the new created object to the parents list */
			cComSignal.getParameterValues().add(newConfig);
			/* Create the wrapper for the enumeration parameter */
			ComSignalProcessingEnum obj = new ComSignalProcessingEnum();
			// Only iInstance is set here. The value field stays null, since it is assigned only in
			// createFrom.
			obj.iInstance = newConfig;
			/* Add the child object to the list */
			iComSignalProcessing.add(obj);
			return obj;
		}
//#END 3275
		/**
		 * Manages the ComSignalProperty parameter.
		 * */
		
		//#BEGIN 3022
		public static class ComSignalPropertyEnum extends GCEClass {
			
			/** Enumeration literal. */
			private static String ReceiveUnqueuedExternal = "ReceiveUnqueuedExternal";
			private static String ReceiveUnqueuedInternal = "ReceiveUnqueuedInternal";
			private static String SendStaticExternal = "SendStaticExternal";
			private static String SendStaticInternal = "SendStaticInternal";

			/** Private enumeration value. */
			private String value;
			
			/** Enumeration instance. */
			private EnumerationValue iInstance;

			//#JAVA_BEGIN 3032
			private static ComSignalPropertyEnum createFrom(Container md) {
				// Single-valued property: one wrapper for the enumeration value found under
				// ComSignalProperty.
				ComSignalPropertyEnum obj = new ComSignalPropertyEnum();
			    obj.iInstance = gce.findEnumParameter(md, "ComSignalProperty");
				String val = obj.iInstance.getValue();
				// An unset value returns the wrapper with value null. An unmatched literal also
				// leaves value null after the four exact checks.
				if(val == null) return obj;
			 	if(val.equals(ReceiveUnqueuedExternal))
			 		obj.value = ReceiveUnqueuedExternal;
			 	if(val.equals(ReceiveUnqueuedInternal))
			 		obj.value = ReceiveUnqueuedInternal;
			 	if(val.equals(SendStaticExternal))
			 		obj.value = SendStaticExternal;
			 	if(val.equals(SendStaticInternal))
			 		obj.value = SendStaticInternal;
			    
			    return obj; 
			}
			//#JAVA_END

			//#BEGIN 3027
			public static String ReceiveUnqueuedExternal(){
				return ReceiveUnqueuedExternal;
			}
			//#END 3027
			
			//#BEGIN 3027
			public static String ReceiveUnqueuedInternal(){
				return ReceiveUnqueuedInternal;
			}
			//#END 3027
			
			//#BEGIN 3027
			public static String SendStaticExternal(){
				return SendStaticExternal;
			}
			//#END 3027
			
			//#BEGIN 3027
			public static String SendStaticInternal(){
				return SendStaticInternal;
			}
			//#END 3027
			
			//#BEGIN 3031
			/**
			 * Tests whether this object equals to another one. Two objects can be considered equal,
			 * if their values are equal.
			 * @param o The other object to test with.
			 * @return True if the other object has the same value. False otherwise.
			 */
			@Override
			public boolean equals(Object o){
				if ( o instanceof ComSignalPropertyEnum) {
					return this.value.equals(((ComSignalPropertyEnum)o).value);
				}
				return false;
			}
			//#END 3031

			//#BEGIN 3033
			/**
			 * Returns the hashcode of this object. 
			 * @return The hashcode of the value field.
			 */
			@Override
			public int hashCode() {
				return this.value.hashCode();
			}
			//#END 3033

			//#BEGIN 3035
			/**
			 * @return Returns the value.
			 */
			public String getValue() {
				return value;
			}

			/**
			 * @param val The value to set.
			 */
			public void setValue(String val) {
				// Writes one of the four literals to the model; other strings are ignored.
				if(val.equals(ReceiveUnqueuedExternal))
					iInstance.setValue(val);
				if(val.equals(ReceiveUnqueuedInternal))
					iInstance.setValue(val);
				if(val.equals(SendStaticExternal))
					iInstance.setValue(val);
				if(val.equals(SendStaticInternal))
					iInstance.setValue(val);
			}
			//#END 3035
		}
//#END 3022

		//#BEGIN 3282
		public ComSignalPropertyEnum getComSignalProperty() {
			return iComSignalProperty;
		}
/**
 * Delegates to the property wrapper's literal check.
 */
public void setComSignalProperty(String v) {
			iComSignalProperty.setValue(v);
		}
//#END 3282

		/**
		 * Manages the ComSignalTransferProperty parameter.
		 * */
		
		//#BEGIN 3022
		public static class ComSignalTransferPropertyEnum extends GCEClass {
			
			/** Enumeration literal. */
			private static String Pending = "Pending";
			private static String Triggered = "Triggered";

			/** Private enumeration value. */
			private String value;
			
			/** Enumeration instance. */
			private EnumerationValue iInstance;

			//#JAVA_BEGIN 3055
			private static List<ComSignalTransferPropertyEnum> createFrom(Container md) {
				// Multi-valued: one wrapper per ComSignalTransferProperty value, in the helper's
				// order.
				List<ComSignalTransferPropertyEnum> result = new ArrayList<ComSignalTransferPropertyEnum>();
			    List<EnumerationValue> evs = gce.findEnumParameters(md, "ComSignalTransferProperty");
			    for (EnumerationValue ev : evs) {
			        ComSignalTransferPropertyEnum obj = new ComSignalTransferPropertyEnum();
			        obj.iInstance = ev;
					// Wrappers are kept even when the text is unset or neither Pending nor
					// Triggered, with value null, so indices match the model list.
					String val = obj.iInstance.getValue();
			     	if (val != null && val.equals(Pending))
			     		obj.value = Pending;
			     	if (val != null && val.equals(Triggered))
			     		obj.value = Triggered;
			        result.add(obj);
			    }
			    return result;
			}
			//#JAVA_END

			//#BEGIN 3027
			public static String Pending(){
				return Pending;
			}
			//#END 3027
			
			//#BEGIN 3027
			public static String Triggered(){
				return Triggered;
			}
			//#END 3027
			
			//#BEGIN 3031
			/**
			 * Tests whether this object equals to another one. Two objects can be considered equal,
			 * if their values are equal.
			 * @param o The other object to test with.
			 * @return True if the other object has the same value. False otherwise.
			 */
			@Override
			public boolean equals(Object o){
				if ( o instanceof ComSignalTransferPropertyEnum) {
					return this.value.equals(((ComSignalTransferPropertyEnum)o).value);
				}
				return false;
			}
			//#END 3031

			//#BEGIN 3033
			/**
			 * Returns the hashcode of this object. 
			 * @return The hashcode of the value field.
			 */
			@Override
			public int hashCode() {
				return this.value.hashCode();
			}
			//#END 3033

			//#BEGIN 3035
			/**
			 * @return Returns the value.
			 */
			public String getValue() {
				return value;
			}

			/**
			 * @param val The value to set.
			 */
			public void setValue(String val) {
				if(val.equals(Pending))
					iInstance.setValue(val);
				if(val.equals(Triggered))
					iInstance.setValue(val);
			}
			//#END 3035
		}
//#END 3022

		//#BEGIN 3270
		public ComSignalTransferPropertyEnum getComSignalTransferProperty(int index) {
			return iComSignalTransferProperty.get(index);
		}
public List<ComSignalTransferPropertyEnum> getComSignalTransferProperty() {
			return iComSignalTransferProperty;
		}
/**
 * Sets the literal of an existing entry through its wrapper; unknown literals are ignored.
 */
public void setComSignalTransferProperty(int index, String v) {
			iComSignalTransferProperty.get(index).setValue(v);
		}
//#END 3270

		//#BEGIN 3273
		public void removeComSignalTransferProperty(int index) {
			// Removes the wrapper, then its iInstance from the container's parameter values.
			ComSignalTransferPropertyEnum old = iComSignalTransferProperty.remove(index);
			cComSignal.getParameterValues().remove(old.iInstance);
		}
//#END 3273

		//#BEGIN 3275
		public ComSignalTransferPropertyEnum addComSignalTransferProperty() {
			/* Create a new configuration parameter instance */
			EnumerationValue newConfig = Autosar21Factory.eINSTANCE.createEnumerationValue();
			/* Search the child configuration parameter definition */
			ConfigParameter cp = gce.findConfigParameter(cComSignal.getDefinition().getParameters(), "ComSignalTransferProperty");
			/* Assign the configuration parameter definition to the new created child */
			newConfig.setDefinition(cp);
			/* Add the new created object to the parents list */
			cComSignal.getParameterValues().add(newConfig);
			/* Create the wrapper for the enumeration parameter */
			ComSignalTransferPropertyEnum obj = new ComSignalTransferPropertyEnum();
			// The value field stays null for this new wrapper; only createFrom assigns it.
			obj.iInstance = newConfig;
			/* Add the child object to the list */
			iComSignalTransferProperty.add(obj);
			return obj;
		}
//#END 3275
		/**
		 * Manages the ComSignalType parameter.
		 * */
		
		//#BEGIN 3022
		public static class ComSignalTypeEnum extends GCEClass {
			
			/** Enumeration literal. */
			private static String Boolean = "Boolean";
			private static String SInt16 = "SInt16";
			private static String SInt32 = "SInt32";
			private static String SInt8 = "SInt8";
			private static String UInt16 = "UInt16";
			private static String UInt32 = "UInt32";
			private static String UInt8 = "UInt8";
			private static String UInt8_n = "UInt8_n";

			/** Private enumeration value. */
			private String value;
			
			/** Enumeration instance. */
			private EnumerationValue iInstance;

			//#JAVA_BEGIN 3032
			private static ComSignalTypeEnum createFrom(Container md) {
				// Single-valued type: one wrapper for the value found under ComSignalType.
				ComSignalTypeEnum obj = new ComSignalTypeEnum();
			    obj.iInstance = gce.findEnumParameter(md, "ComSignalType");
				// The stored text must match one of eight literals exactly. For example, UInt8_n
				// sets value to UInt8_n, while uint8 leaves it null.
				String val = obj.iInstance.getValue();
				if(val == null) return obj;
			 	if(val.equals(Boolean))
			 		obj.value = Boolean;
			 	if(val.equals(SInt16))
			 		obj.value = SInt16;
			 	if(val.equals(SInt32))
			 		obj.value = SInt32;
			 	if(val.equals(SInt8))
			 		obj.value = SInt8;
			 	if(val.equals(UInt16))
			 		obj.value = UInt16;
			 	if(val.equals(UInt32))
			 		obj.value = UInt32;
			 	if(val.equals(UInt8))
			 		obj.value = UInt8;
			 	if(val.equals(UInt8_n))
			 		obj.value = UInt8_n;
			    
			    return obj; 
			}
			//#JAVA_END

			//#BEGIN 3027
			public static String Boolean(){
				return Boolean;
			}
			//#END 3027
			
			//#BEGIN 3027
			public static String SInt16(){
				return SInt16;
			}
			//#END 3027
			
			//#BEGIN 3027
			public static String SInt32(){
				return SInt32;
			}
			//#END 3027
			
			//#BEGIN 3027
			public static String SInt8(){
				return SInt8;
			}
			//#END 3027
			
			//#BEGIN 3027
			public static String UInt16(){
				return UInt16;
			}
			//#END 3027
			
			//#BEGIN 3027
			public static String UInt32(){
				return UInt32;
			}
			//#END 3027
			
			//#BEGIN 3027
			public static String UInt8(){
				return UInt8;
			}
			//#END 3027
			
			//#BEGIN 3027
			public static String UInt8_n(){
				return UInt8_n;
			}
			//#END 3027
			
			//#BEGIN 3031
			/**
			 * Tests whether this object equals to another one. Two objects can be considered equal,
			 * if their values are equal.
			 * @param o The other object to test with.
			 * @return True if the other object has the same value. False otherwise.
			 */
			@Override
			public boolean equals(Object o){
				if ( o instanceof ComSignalTypeEnum) {
					return this.value.equals(((ComSignalTypeEnum)o).value);
				}
				return false;
			}
			//#END 3031

			//#BEGIN 3033
			/**
			 * Returns the hashcode of this object. 
			 * @return The hashcode of the value field.
			 */
			@Override
			public int hashCode() {
				return this.value.hashCode();
			}
			//#END 3033

			//#BEGIN 3035
			/**
			 * @return Returns the value.
			 */
			public String getValue() {
				return value;
			}

			/**
			 * @param val The value to set.
			 */
			public void setValue(String val) {
				// Writes one of the eight literals to the model; other strings are ignored.
				if(val.equals(Boolean))
					iInstance.setValue(val);
				if(val.equals(SInt16))
					iInstance.setValue(val);
				if(val.equals(SInt32))
					iInstance.setValue(val);
				if(val.equals(SInt8))
					iInstance.setValue(val);
				if(val.equals(UInt16))
					iInstance.setValue(val);
				if(val.equals(UInt32))
					iInstance.setValue(val);
				if(val.equals(UInt8))
					iInstance.setValue(val);
				if(val.equals(UInt8_n))
					iInstance.setValue(val);
			}
			//#END 3035
		}
//#END 3022

		//#BEGIN 3282
		public ComSignalTypeEnum getComSignalType() {
			return iComSignalType;
		}
/**
 * Delegates to the type wrapper's literal check.
 */
public void setComSignalType(String v) {
			iComSignalType.setValue(v);
		}
//#END 3282

		/**
		 * Manages the ComSignalGroupRef reference.
		 * */
		
		//#BEGIN 3390
		public Identifiable getComSignalGroupRef(int index) {
			// Returns the target of the group reference at this index.
			return iComSignalGroupRef.get(index).getValue();
		}
public ReferenceValue getComSignalGroupRefReference(int index) {
			return iComSignalGroupRef.get(index);
		}
public List<ReferenceValue> getComSignalGroupRefReferences() {
	        return iComSignalGroupRef;
	    }
/**
 * Replaces the target of an existing reference entry.
 */
public void setComSignalGroupRef(int index, Identifiable v) {
			iComSignalGroupRef.get(index).setValue(v);
		}
//#END 3390

		//#BEGIN 3399
		public void removeComSignalGroupRef(int index) {
			// Removes from the cached list and from the container's reference values by the same
			// object.
			ReferenceValue old = iComSignalGroupRef.remove(index);
			cComSignal.getReferenceValues().remove(old);
		}
//#END 3399

		//#BEGIN 3379
		public List<ReferenceValue> getComSignalGroupRef() {
	        return iComSignalGroupRef;
	    }
//#END 3379

		//#BEGIN 3401
		public ReferenceValue addComSignalGroupRef() {		
			/* Create a new configuration reference instance */
			ReferenceValue newConfig = Autosar21Factory.eINSTANCE.createReferenceValue();
			/* Search the child configuration reference definition */
			ConfigReference cr = gce.findConfigReference(cComSignal.getDefinition().getReferences(), "ComSignalGroupRef");
			/* Assign the configuration reference definition to the new created child */
			newConfig.setDefinition(cr);
			/* Add the new created object to the parents list */
			cComSignal.getReferenceValues().add(newConfig);
			/* Add the child object to the list */
			iComSignalGroupRef.add(newConfig);
			// The new reference is bound to the ComSignalGroupRef reference definition and has no
			// target yet.
			return newConfig;
		}
//#END 3401
		/**
		 * Manages the ComSignalNetworkSignalRef reference.
		 * */
		
		//#BEGIN 3390
		public Identifiable getComSignalNetworkSignalRef(int index) {
			// Returns the target of the network signal reference at this index.
			return iComSignalNetworkSignalRef.get(index).getValue();
		}
public ReferenceValue getComSignalNetworkSignalRefReference(int index) {
			return iComSignalNetworkSignalRef.get(index);
		}
public List<ReferenceValue> getComSignalNetworkSignalRefReferences() {
	        return iComSignalNetworkSignalRef;
	    }
public void setComSignalNetworkSignalRef(int index, Identifiable v) {
			iComSignalNetworkSignalRef.get(index).setValue(v);
		}
//#END 3390

		//#BEGIN 3399
		public void removeComSignalNetworkSignalRef(int index) {
			// Same aligned removal for network signal references, on the container's reference
			// values.
			ReferenceValue old = iComSignalNetworkSignalRef.remove(index);
			cComSignal.getReferenceValues().remove(old);
		}
//#END 3399

		//#BEGIN 3379
		public List<ReferenceValue> getComSignalNetworkSignalRef() {
	        return iComSignalNetworkSignalRef;
	    }
//#END 3379

		//#BEGIN 3401
		public ReferenceValue addComSignalNetworkSignalRef() {		
			/* Create a new configuration reference instance */
			ReferenceValue newConfig = Autosar21Factory.eINSTANCE.createReferenceValue();
			/* Search the child configuration reference definition */
			ConfigReference cr = gce.findConfigReference(cComSignal.getDefinition().getReferences(), "ComSignalNetworkSignalRef");
			/* Assign the configuration reference definition to the new created child */
			newConfig.setDefinition(cr);
			/* Add the new created object to the parents list */
			cComSignal.getReferenceValues().add(newConfig);
			/* Add the child object to the list */
			iComSignalNetworkSignalRef.add(newConfig);
			// The new entry is appended at the end of both lists and has no target yet.
			return newConfig;
		}

		/**
		 * Wrapper for the single ComFilter sub-container of a signal. The algorithm is a single
		 * enumeration, while mask, max, min, offset, period factor and X are each kept as
		 * multi-valued integer lists.
		 */
		public static class ComFilter extends GCEClass
		{
			private Container cComFilter;
			private ComSignal iParent;
			private ComFilterAlgorithmEnum iComFilterAlgorithm;
			private List<IntegerValue> iComFilterMask;
			private List<IntegerValue> iComFilterMax;
			private List<IntegerValue> iComFilterMin;
			private List<IntegerValue> iComFilterOffset;
			private List<IntegerValue> iComFilterPeriodFactor;
			private List<IntegerValue> iComFilterX;
			/**
			 * Two filters are equal when they wrap the same container
			 */
			public boolean equals(Object o)
			{
				if (o instanceof ComFilter)
				{
					return cComFilter.equals(((ComFilter) o).cComFilter);
				}
				return false;
			}
			/**
			 * Hash of the wrapped container
			 */
			public int hashCode()
			{
				return cComFilter.hashCode();
			}
			/**
			 * The filter has no sub-containers in this wrapper, so the list is empty.
			 */
			public List<GCEClass> getContainers()
			{
				List<GCEClass> result = new ArrayList<GCEClass>();
				return result;
			}
			@Override
			public Container getContainer()
			{
				return cComFilter;
			}
			/**
			 * Builds the wrapper for the ComFilter container found under the given container
			 */
			@SuppressWarnings("unused")
			private static ComFilter createFrom(Container md, ComSignal parent)
			{
				// Looks up the ComFilter container in the signal container and wraps it without
				// checking the result.
				ComFilter obj = new ComFilter();
				Container c =  gce.findContainer(md, "ComFilter");
				obj.initialize(c, parent);
				return obj;
			}
			/**
			 * Caches the algorithm wrapper and the six integer lists from the given container.
			 */
			private void initialize(Container c, ComSignal parent)
			{
				this.cComFilter = c;
				this.iParent = parent;
				iComFilterAlgorithm = ComFilterAlgorithmEnum.createFrom(c);
				iComFilterMask = gce.findIntegerParameters(c, "ComFilterMask");
				iComFilterMax = gce.findIntegerParameters(c, "ComFilterMax");
				iComFilterMin = gce.findIntegerParameters(c, "ComFilterMin");
				iComFilterOffset = gce.findIntegerParameters(c, "ComFilterOffset");
				iComFilterPeriodFactor = gce.findIntegerParameters(c, "ComFilterPeriodFactor");
				iComFilterX = gce.findIntegerParameters(c, "ComFilterX");
			}
			
			public ComSignal getParent()
			{
				return iParent;
			}
			
			/**
			 * Enumeration wrapper with fifteen literals, from Always to OneEveryN.
			 */
			public static class ComFilterAlgorithmEnum extends GCEClass
			{
				private static String Always ="Always";
				private static String MaskedNewDiffersMaskedOld ="MaskedNewDiffersMaskedOld";
				private static String MaskedNewDiffersX ="MaskedNewDiffersX";
				private static String MaskedNewEqualsMaskedOld ="MaskedNewEqualsMaskedOld";
				private static String MaskedNewEqualsX ="MaskedNewEqualsX";
				private static String Never ="Never";
				private static String NewIsDifferent ="NewIsDifferent";
				private static String NewIsEqual ="NewIsEqual";
				private static String NewIsGreater ="NewIsGreater";
				private static String NewIsGreaterOrEqual ="NewIsGreaterOrEqual";
				private static String NewIsLess ="NewIsLess";
				private static String NewIsLessOrEqual ="NewIsLessOrEqual";
				private static String NewIsOutside ="NewIsOutside";
				private static String NewIsWithin ="NewIsWithin";
				private static String OneEveryN ="OneEveryN";
				private String value;
				private EnumerationValue iInstance;
				/**
				 * Reads the ComFilterAlgorithm parameter of the given container;
				 * the value stays null when it is unset or not a known literal
				 */
				@SuppressWarnings("unused")
				private static ComFilterAlgorithmEnum createFrom(Container md)
				{
					ComFilterAlgorithmEnum obj = new ComFilterAlgorithmEnum();
					obj.iInstance = gce.findEnumParameter(md, "ComFilterAlgorithm");
					// The fifteen checks are exact and mutually exclusive, so at most one assigns
					// value. MaskedNewEqualsX matches only that spelling.
					String val = obj.iInstance.getValue();
					if(val == null) return obj;
					if(val.equals(Always)) obj.value = Always;
					if(val.equals(MaskedNewDiffersMaskedOld)) obj.value = MaskedNewDiffersMaskedOld;
					if(val.equals(MaskedNewDiffersX)) obj.value = MaskedNewDiffersX;
					if(val.equals(MaskedNewEqualsMaskedOld)) obj.value = MaskedNewEqualsMaskedOld;
					if(val.equals(MaskedNewEqualsX)) obj.value = MaskedNewEqualsX;
					if(val.equals(Never)) obj.value = Never;
					if(val.equals(NewIsDifferent)) obj.value = NewIsDifferent;
					if(val.equals(NewIsEqual)) obj.value = NewIsEqual;
					if(val.equals(NewIsGreater)) obj.value = NewIsGreater;
					if(val.equals(NewIsGreaterOrEqual)) obj.value = NewIsGreaterOrEqual;
					if(val.equals(NewIsLess)) obj.value = NewIsLess;
					if(val.equals(NewIsLessOrEqual)) obj.value = NewIsLessOrEqual;
					if(val.equals(NewIsOutside)) obj.value = NewIsOutside;
					if(val.equals(NewIsWithin)) obj.value = NewIsWithin;
					if(val.equals(OneEveryN)) obj.value = OneEveryN;
					return obj;
				}
				public  static String Always()
				{
					return Always;
				}
				public  static String MaskedNewDiffersMaskedOld()
				{
					return MaskedNewDiffersMaskedOld;
				}
				public  static String MaskedNewDiffersX()
				{
					return MaskedNewDiffersX;
				}
				public  static String MaskedNewEqualsMaskedOld()
				{
					return MaskedNewEqualsMaskedOld;
				}
				public  static String MaskedNewEqualsX()
				{
					return MaskedNewEqualsX;
				}
				public  static String Never()
				{
					return Never;
				}
				public  static String NewIsDifferent()
				{
					return NewIsDifferent;
				}
				public  static String NewIsEqual()
				{
					return NewIsEqual;
				}
				public  static String NewIsGreater()
				{
					return NewIsGreater;
				}
				public  static String NewIsGreaterOrEqual()
				{
					return NewIsGreaterOrEqual;
				}
				public  static String NewIsLess()
				{
					return NewIsLess;
				}
				public  static String NewIsLessOrEqual()
				{
					return NewIsLessOrEqual;
				}
				public  static String NewIsOutside()
				{
					return NewIsOutside;
				}
				public  static String NewIsWithin()
				{
					return NewIsWithin;
				}
				public  static String OneEveryN()
				{
					return OneEveryN;
				}

				/**
				 * Two enumerations are equal when they hold the same value
				 */
				public boolean equals(Object o)
				{
					if (o instanceof ComFilterAlgorithmEnum)
					{
						return value.equals(((ComFilterAlgorithmEnum) o).value);
					}
					return false;
				}

				/**
				 * Hash of the enumeration value
				 */
				public int hashCode()
				{
					return value.hashCode();
				}
				/**
				 * Get the value of the enumeration
				 */
				public String getValue()
				{
					return value;
				}

				/**
				 * Set the value of the underlying parameter; unknown literals are ignored
				 */
				public void setValue(String val)
				{
					// Each line compares against one literal; only a matching string is written to
					// the model.
					if(val.equals(Always)) iInstance.setValue(val);
					if(val.equals(MaskedNewDiffersMaskedOld)) iInstance.setValue(val);
					if(val.equals(MaskedNewDiffersX)) iInstance.setValue(val);
					if(val.equals(MaskedNewEqualsMaskedOld)) iInstance.setValue(val);
					if(val.equals(MaskedNewEqualsX)) iInstance.setValue(val);
					if(val.equals(Never)) iInstance.setValue(val);
					if(val.equals(NewIsDifferent)) iInstance.setValue(val);
					if(val.equals(NewIsEqual)) iInstance.setValue(val);
					if(val.equals(NewIsGreater)) iInstance.setValue(val);
					if(val.equals(NewIsGreaterOrEqual)) iInstance.setValue(val);
					if(val.equals(NewIsLess)) iInstance.setValue(val);
					if(val.equals(NewIsLessOrEqual)) iInstance.setValue(val);
					if(val.equals(NewIsOutside)) iInstance.setValue(val);
					if(val.equals(NewIsWithin)) iInstance.setValue(val);
					if(val.equals(OneEveryN)) iInstance.setValue(val);
				}
			}
			/**
			 * Select the algorithm used for the filtering of signal I-PDU group.
			 */
			public ComFilterAlgorithmEnum getComFilterAlgorithm(){
				return iComFilterAlgorithm;
			}
			
			/**
			 * Select the algorithm used for the filtering of signal I-PDU group.
			 */
			public void setComFilterAlgorithm(String v){
				// Delegates to the algorithm wrapper, which ignores unknown literals.
				iComFilterAlgorithm.setValue(v);
			}
			
			/**
			 * Mask value applied to ComFilterX and the received value when
			 * performing the {MASKED} filtering
			 */
			public Integer getComFilterMask(int index){
				if (iComFilterMask.get(index).getValue() == null) return null;
				// Returns the low 32 bits of the stored mask, so a mask of 0xFFFFFFFF (4294967295)
				// reads back as -1.
				return iComFilterMask.get(index).getValue().intValue();
			}
			/**
			 * Mask value applied to ComFilterX and the received value when
			 * performing the {MASKED} filtering
			 */
			public IntegerValue getComFilterMaskParameter(int index){
				return iComFilterMask.get(index);
			}
			
			/**
			 * Mask value applied to ComFilterX and the received value when
			 * performing the {MASKED} filtering
			 */
			public List<IntegerValue> getComFilterMask(){
				return iComFilterMask;
			}
			/**
			 * Mask value applied to ComFilterX and the received value when
			 * performing the {MASKED} filtering
			 */
			public void setComFilterMask(int index, BigInteger v){
				iComFilterMask.get(index).setValue(v);
			}
            /**
			 * Deletes the parameter ComFilterMask
			 */
			public void removeComFilterMask(int index){
				ParameterValue old = iComFilterMask.remove(index);
				// Removes the same object from the container's parameter values, keeping both
				// lists aligned.
				cComFilter.getParameterValues().remove(old);
			}
			/**
			 * Adds a new parameter ComFilterMask created with the current tool
			 *
			 */
			public IntegerValue addComFilterMask(){
				IntegerValue newConfig = Autosar21Factory.eINSTANCE.createIntegerValue();
				ConfigParameter cp = gce.findConfigParameter(cComFilter.getDefinition().getParameters(), "ComFilterMask");
				newConfig.setDefinition(cp);
				cComFilter.getParameterValues().add(newConfig);
				// The new mask entry has its definition but no value until it is set.
				iComFilterMask.add(newConfig);
				return newConfig;
			}
			
			
			/**
			 * Maximum range value used for 'inside' and 'outside' interval
			 * filtering
			 */
			public Integer getComFilterMax(int index){
				if (iComFilterMax.get(index).getValue() == null) return null;
				// Returns intValue of the stored maximum; null was handled on the line above.
				return iComFilterMax.get(index).getValue().intValue();
			}
			/**
			 * Maximum range value used for 'inside' and 'outside' interval
			 * filtering
			 */
			public IntegerValue getComFilterMaxParameter(int index){
				return iComFilterMax.get(index);
			}
			
			/**
			 * Maximum range value used for 'inside' and 'outside' interval
			 * filtering
			 */
			public List<IntegerValue> getComFilterMax(){
				return iComFilterMax;
			}
			/**
			 * Maximum range value used for 'inside' and 'outside' interval
			 * filtering
			 */
			public void setComFilterMax(int index, BigInteger v){
				iComFilterMax.get(index).setValue(v);
			}
            /**
			 * Deletes the parameter ComFilterMax
			 */
			public void removeComFilterMax(int index){
				ParameterValue old = iComFilterMax.remove(index);
				// Same aligned removal for the maximum list.
				cComFilter.getParameterValues().remove(old);
			}
			/**
			 * Adds a new parameter ComFilterMax created with the current tool
			 *
			 */
			public IntegerValue addComFilterMax(){
				IntegerValue newConfig = Autosar21Factory.eINSTANCE.createIntegerValue();
				ConfigParameter cp = gce.findConfigParameter(cComFilter.getDefinition().getParameters(), "ComFilterMax");
				newConfig.setDefinition(cp);
				cComFilter.getParameterValues().add(newConfig);
				iComFilterMax.add(newConfig);
				return newConfig;
			}
			
			
			/**
			 * Minimal range value used for 'inside' and 'outside' interval
			 * filtering
			 */
			public Integer getComFilterMin(int index){
				if (iComFilterMin.get(index).getValue() == null) return null;
				// Returns intValue of the stored minimum at this index.
				return iComFilterMin.get(index).getValue().intValue();
			}
			/**
			 * Minimal range value used for 'inside' and 'outside' interval
			 * filtering
			 */
			public IntegerValue getComFilterMinParameter(int index){
				return iComFilterMin.get(index);
			}
			
			/**
			 * Minimal range value used for 'inside' and 'outside' interval
			 * filtering
			 */
			public List<IntegerValue> getComFilterMin(){
				return iComFilterMin;
			}
			/**
			 * Minimal range value used for 'inside' and 'outside' interval
			 * filtering
			 */
			public void setComFilterMin(int index, BigInteger v){
				iComFilterMin.get(index).setValue(v);
			}
            /**
			 * Deletes the parameter ComFilterMin
			 */
			public void removeComFilterMin(int index){
				ParameterValue old = iComFilterMin.remove(index);
				// Same aligned removal for the minimum list.
				cComFilter.getParameterValues().remove(old);
			}
			/**
			 * Adds a new parameter ComFilterMin created with the current tool
			 *
			 */
			public IntegerValue addComFilterMin(){
				IntegerValue newConfig = Autosar21Factory.eINSTANCE.createIntegerValue();
				ConfigParameter cp = gce.findConfigParameter(cComFilter.getDefinition().getParameters(), "ComFilterMin");
				newConfig.setDefinition(cp);
				cComFilter.getParameterValues().add(newConfig);
				iComFilterMin.add(newConfig);
				return newConfig;
			}
			
			
			/**
			 * Offset value used by ONE_EVERY_N'
			 */
			public Integer getComFilterOffset(int index){
				if (iComFilterOffset.get(index).getValue() == null) return null;
				// Returns intValue of the stored offset at this index.
				return iComFilterOffset.get(index).getValue().intValue();
			}
			/**
			 * Offset value used by ONE_EVERY_N'
			 */
			public IntegerValue getComFilterOffsetParameter(int index){
				return iComFilterOffset.get(index);
			}
			
			/**
			 * Offset value used by ONE_EVERY_N'
			 */
			public List<IntegerValue> getComFilterOffset(){
				return iComFilterOffset;
			}
			/**
			 * Offset value used by ONE_EVERY_N'
			 */
			public void setComFilterOffset(int index, BigInteger v){
				iComFilterOffset.get(index).setValue(v);
			}
            /**
			 * Deletes the parameter ComFilterOffset
			 */
			public void removeComFilterOffset(int index){
				ParameterValue old = iComFilterOffset.remove(index);
				// Same aligned removal for the offset list.
				cComFilter.getParameterValues().remove(old);
			}
			/**
			 * Adds a new parameter ComFilterOffset created with the current tool
			 *
			 */
			public IntegerValue addComFilterOffset(){
				IntegerValue newConfig = Autosar21Factory.eINSTANCE.createIntegerValue();
				ConfigParameter cp = gce.findConfigParameter(cComFilter.getDefinition().getParameters(), "ComFilterOffset");
				newConfig.setDefinition(cp);
				cComFilter.getParameterValues().add(newConfig);
				iComFilterOffset.add(newConfig);
				return newConfig;
			}
			
			
			/**
			 * Determines how many times the ECU should receive the signal value
			 * before the value is forwarded to the receiving upper layer
			 * (application or IF).                    Example:
			 * ComFilterAlgorithm = ALWAYS:            Filter passes always, N
			 * has no influence.
			 * ComFilterAlgorithmn = Never:            Filter always blocks, N
			 * has no influence
			 * ComFilterAlgorithm = ONE_EVERY_N and N = 1: Signal value is
			 * forwarded the ECU software on each receipt.
			 * ComFilterAlgorithm = ONE_EVERY_N and N = 2 : Signal value is
			 * forwarded to the ECU software on every second receipt (e.g. 2nd,
			 * 4th, 6th, 8th, ...).
			 * ComFilterAlgorithm = ONE_EVERY_N and N = 3 : Signal value is
			 * forwarded to the ECU software on every third receipt  (e.g. 3rd,
			 * 6th, 9th, ...).
			 */
			public Integer getComFilterPeriodFactor(int index){
				if (iComFilterPeriodFactor.get(index).getValue() == null) return null;
				// Returns intValue of the stored period factor at this index.
				return iComFilterPeriodFactor.get(index).getValue().intValue();
			}
			/**
			 * Determines how many times the ECU should receive the signal value
			 * before the value is forwarded to the receiving upper layer
			 * (application or IF).                    Example:
			 * ComFilterAlgorithm = ALWAYS:            Filter passes always, N
			 * has no influence.
			 * ComFilterAlgorithmn = Never:            Filter always blocks, N
			 * has no influence
			 * ComFilterAlgorithm = ONE_EVERY_N and N = 1: Signal value is
			 * forwarded the ECU software on each receipt.
			 * ComFilterAlgorithm = ONE_EVERY_N and N = 2 : Signal value is
			 * forwarded to the ECU software on every second receipt (e.g. 2nd,
			 * 4th, 6th, 8th, ...).
			 * ComFilterAlgorithm = ONE_EVERY_N and N = 3 : Signal value is
			 * forwarded to the ECU software on every third receipt  (e.g. 3rd,
			 * 6th, 9th, ...).
			 */
			public IntegerValue getComFilterPeriodFactorParameter(int index){
				return iComFilterPeriodFactor.get(index);
			}
			
			/**
			 * Determines how many times the ECU should receive the signal value
			 * before the value is forwarded to the receiving upper layer
			 * (application or IF).                    Example:
			 * ComFilterAlgorithm = ALWAYS:            Filter passes always, N
			 * has no influence.
			 * ComFilterAlgorithmn = Never:            Filter always blocks, N
			 * has no influence
			 * ComFilterAlgorithm = ONE_EVERY_N and N = 1: Signal value is
			 * forwarded the ECU software on each receipt.
			 * ComFilterAlgorithm = ONE_EVERY_N and N = 2 : Signal value is
			 * forwarded to the ECU software on every second receipt (e.g. 2nd,
			 * 4th, 6th, 8th, ...).
			 * ComFilterAlgorithm = ONE_EVERY_N and N = 3 : Signal value is
			 * forwarded to the ECU software on every third receipt  (e.g. 3rd,
			 * 6th, 9th, ...).
			 */
			public List<IntegerValue> getComFilterPeriodFactor(){
				return iComFilterPeriodFactor;
			}
			/**
			 * Determines how many times the ECU should receive the signal value
			 * before the value is forwarded to the receiving upper layer
			 * (application or IF).                    Example:
			 * ComFilterAlgorithm = ALWAYS:            Filter passes always, N
			 * has no influence.
			 * ComFilterAlgorithmn = Never:            Filter always blocks, N
			 * has no influence
			 * ComFilterAlgorithm = ONE_EVERY_N and N = 1: Signal value is
			 * forwarded the ECU software on each receipt.
			 * ComFilterAlgorithm = ONE_EVERY_N and N = 2 : Signal value is
			 * forwarded to the ECU software on every second receipt (e.g. 2nd,
			 * 4th, 6th, 8th, ...).
			 * ComFilterAlgorithm = ONE_EVERY_N and N = 3 : Signal value is
			 * forwarded to the ECU software on every third receipt  (e.g. 3rd,
			 * 6th, 9th, ...).
			 */
			public void setComFilterPeriodFactor(int index, BigInteger v){
				iComFilterPeriodFactor.get(index).setValue(v);
			}
            /**
			 * Deletes the parameter ComFilterPeriodFactor
			 */
			public void removeComFilterPeriodFactor(int index){
				ParameterValue old = iComFilterPeriodFactor.remove(index);
				// Same aligned removal for the period factor list.
				cComFilter.getParameterValues().remove(old);
			}
			/**
			 * Adds a new parameter ComFilterPeriodFactor created with the
			 * current tool
			 *
			 */
			public IntegerValue addComFilterPeriodFactor(){
				IntegerValue newConfig = Autosar21Factory.eINSTANCE.createIntegerValue();
				ConfigParameter cp = gce.findConfigParameter(cComFilter.getDefinition().getParameters(), "ComFilterPeriodFactor");
				newConfig.setDefinition(cp);
				cComFilter.getParameterValues().add(newConfig);
				iComFilterPeriodFactor.add(newConfig);
				return newConfig;
			}
			
			
			/**
			 * X-value used for filter algorithms specified in ComFilterAlgorithm
			 * if applicable'
			 */
			public Integer getComFilterX(int index){
				if (iComFilterX.get(index).getValue() == null) return null;
				// Returns intValue of the stored X value at this index.
				return iComFilterX.get(index).getValue().intValue();
			}
			/**
			 * X-value used for filter algorithms specified in ComFilterAlgorithm
			 * if applicable'
			 */
			public IntegerValue getComFilterXParameter(int index){
				return iComFilterX.get(index);
			}
			
			/**
			 * X-value used for filter algorithms specified in ComFilterAlgorithm
			 * if applicable'
			 */
			public List<IntegerValue> getComFilterX(){
				return iComFilterX;
			}
			/**
			 * X-value used for filter algorithms specified in ComFilterAlgorithm
			 * if applicable'
			 */
			public void setComFilterX(int index, BigInteger v){
				iComFilterX.get(index).setValue(v);
			}
            /**
			 * Deletes the parameter ComFilterX
			 */
			public void removeComFilterX(int index){
				ParameterValue old = iComFilterX.remove(index);
				// Same aligned removal for the X list.
				cComFilter.getParameterValues().remove(old);
			}
			/**
			 * Adds a new parameter ComFilterX created with the current tool
			 *
			 */
			public IntegerValue addComFilterX(){
				IntegerValue newConfig = Autosar21Factory.eINSTANCE.createIntegerValue();
				ConfigParameter cp = gce.findConfigParameter(cComFilter.getDefinition().getParameters(), "ComFilterX");
				newConfig.setDefinition(cp);
				cComFilter.getParameterValues().add(newConfig);
				iComFilterX.add(newConfig);
				return newConfig;
			}
			
		}

////////////////////////////////////////////////////////////	
		// CONTAINER MANAGEMENT
		////////////////////////////////////////////////////////////	
		
		//--- ComNotificationError ---------------------------------
		public static class ComNotificationError extends GCEClass
		{
			/**
			 * Wrapper for a ComNotificationError sub-container of a ComSignal, holding exactly one
			 * ComNotification child.
			 */
			private Container     cComNotificationError;
			private ComSignal     iParent;
			private ComNotification iComNotification;
	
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
    		 * Holds one entry, the ComNotification child built in initialize.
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
			 * Creates one wrapper per ComNotificationError container found in the signal
			 * container.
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
	
			public ComNotificationError duplicate()
			{
				Container newContainer = gce.copyContainer(getContainer());
				int nb = 0;
				// Counts the module's containers when there is no enclosing container, otherwise
				// the enclosing container's sub-containers.
				if (getContainer().getContainer()==null) nb = getContainer().getModuleConfiguration().getContainers().size();
				else                                     nb = getContainer().getContainer().getSubContainers().size();
				// For example, ErrNotif with 3 sub-containers in the signal becomes ErrNotif3.
				newContainer.setShortName(newContainer.getShortName()+nb);		
				ComNotificationError newComNotificationError = new ComNotificationError();
				newComNotificationError.initialize(newContainer,getParent());		
				getParent().getComNotificationError().add(newComNotificationError);
				return(newComNotificationError);
			}
	
			public ComNotificationError remove()
			{
				// Detaches the container from the same list the count in duplicate came from.
				if (getContainer().getContainer()==null) getContainer().getModuleConfiguration().getContainers().remove(getContainer());
				else                                     getContainer().getContainer().getSubContainers().remove(getContainer());
				// Drops this wrapper from the signal's list by container equality.
				iParent.getComNotificationError().remove(this);
				return(this);
			}
	
			private void initialize(Container c,ComSignal parent)
			{
				this.cComNotificationError = c;
				this.iParent                 = parent;
				// The ComNotification child is looked up inside this container and gets this
				// wrapper as parent.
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
				 * Container and parent of the notification child; the parent is this ComSignal
				 * variant's ComNotificationError.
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
		    	 * No sub-containers, so the list is empty.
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
				 * Exactly one wrapper for the ComNotification container found in the notification
				 * error container.
				 */
				private static ComNotification createFrom(Container md,ComNotificationError parent)
				{
					ComNotification obj = new ComNotification(); 
					Container c = gce.findContainer(md,"ComNotification");
					obj.initialize(c,parent);
		            return(obj);
		        }
		
				/**
				 * Caches the multi-valued name list and the type enumeration wrapper.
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
					// Returns the raw name text at this index; a bad index throws
					// IndexOutOfBoundsException.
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
					// Sets an existing name entry; add one first when the list is empty.
					iComNotificationName.get(index).setValue(v);
				}
	
				public void removeComNotificationName(int index)
				{
					// Removes the same object from the container's parameter values.
					ParameterValue old = iComNotificationName.remove(index);
					cComNotification.getParameterValues().remove(old);
				}
	
				/**
				 * Creates an empty string value bound to the ComNotificationName definition and
				 * appends it to both lists.
				 */
				public StringValue addComNotificationName()
				{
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
		    		 * The type takes one of two literals, ComCallback or None.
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
					 * value is set only for an exact ComCallback or None; otherwise it stays null.
					 */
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
		    		 * Writes ComCallback or None to the model; any other string is ignored.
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
					// Delegates to the type wrapper's literal check.
					iComNotificationType.setValue(v);
				}
			}
		}
//--- ComNotificationSignal ---------------------------------
		public static class ComNotificationSignal extends GCEClass
		{
			/**
			 * Wrapper for a ComNotificationSignal sub-container of a ComSignal. Its shape matches
			 * ComNotificationError, with its own nested ComNotification class.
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
			
    		/**
    		 * Holds one entry, the ComNotification child.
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
				return (this.cComNotificationSignal);
			}
			
			/**
			 * Creates one wrapper per ComNotificationSignal container found in the signal
			 * container.
			 */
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
	
			public ComNotificationSignal duplicate()
			{
				Container newContainer = gce.copyContainer(getContainer());
				int nb = 0;
				if (getContainer().getContainer()==null) nb = getContainer().getModuleConfiguration().getContainers().size();
				else                                     nb = getContainer().getContainer().getSubContainers().size();
				// For example, SigNotif with 2 sub-containers becomes SigNotif2.
				newContainer.setShortName(newContainer.getShortName()+nb);		
				ComNotificationSignal newComNotificationSignal = new ComNotificationSignal();
				newComNotificationSignal.initialize(newContainer,getParent());		
				getParent().getComNotificationSignal().add(newComNotificationSignal);
				return(newComNotificationSignal);
			}
	
			public ComNotificationSignal remove()
			{
				// Detaches the container from its model parent before the wrapper leaves the
				// signal's list.
				if (getContainer().getContainer()==null) getContainer().getModuleConfiguration().getContainers().remove(getContainer());
				else                                     getContainer().getContainer().getSubContainers().remove(getContainer());
				iParent.getComNotificationSignal().remove(this);
				return(this);
			}
	
			private void initialize(Container c,ComSignal parent)
			{
				this.cComNotificationSignal = c;
				this.iParent                 = parent;
				// Builds this wrapper's own ComNotification child with this as parent.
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
				
				/**
				 * Exactly one wrapper for the ComNotification container inside this notification
				 * signal.
				 */
				private static ComNotification createFrom(Container md,ComNotificationSignal parent)
				{
					ComNotification obj = new ComNotification(); 
					Container c = gce.findContainer(md,"ComNotification");
					obj.initialize(c,parent);
		            return(obj);
		        }
		
				/**
				 * Caches the names and the type wrapper from the given container.
				 */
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
					// Removes the same object from the container's parameter values.
					ParameterValue old = iComNotificationName.remove(index);
					cComNotification.getParameterValues().remove(old);
				}
	
				/**
				 * Appends an empty name value, bound to its definition, to both lists.
				 */
				public StringValue addComNotificationName()
				{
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

					/**
					 * value stays null unless the stored text is exactly ComCallback or None.
					 */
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
		    		 * Only the two literals reach the model.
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
			 * Wrapper for a ComRxDataInvalid sub-container of a signal: an action enumeration, a
			 * list of indication function names and one integer value.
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
			
    		/**
    		 * No sub-containers, so the list is empty.
    		 */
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
			
			/**
			 * Creates one wrapper per ComRxDataInvalid container found in the signal container.
			 */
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
	
			public ComRxDataInvalid duplicate()
			{
				Container newContainer = gce.copyContainer(getContainer());
				int nb = 0;
				if (getContainer().getContainer()==null) nb = getContainer().getModuleConfiguration().getContainers().size();
				else                                     nb = getContainer().getContainer().getSubContainers().size();
				// For example, RxInv with 5 sub-containers in its signal becomes RxInv5.
				newContainer.setShortName(newContainer.getShortName()+nb);		
				ComRxDataInvalid newComRxDataInvalid = new ComRxDataInvalid();
				newComRxDataInvalid.initialize(newContainer,getParent());		
				getParent().getComRxDataInvalid().add(newComRxDataInvalid);
				return(newComRxDataInvalid);
			}
	
			public ComRxDataInvalid remove()
			{
				// Detaches the container from its model parent before removing the wrapper from
				// the signal's list.
				if (getContainer().getContainer()==null) getContainer().getModuleConfiguration().getContainers().remove(getContainer());
				else                                     getContainer().getContainer().getSubContainers().remove(getContainer());
				iParent.getComRxDataInvalid().remove(this);
				return(this);
			}
	
			private void initialize(Container c,ComSignal parent)
			{
				this.cComRxDataInvalid = c;
				this.iParent                 = parent;
				// Caches the action wrapper, the indication function list and the single value by
				// definition name.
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
	    		 * The action takes one of two literals, Notify or Replace.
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

				/**
				 * value is set only for an exact Notify or Replace; otherwise it stays null.
				 */
				private static ComRxDataInvalidActionEnum createFrom(Container md)
				{
					ComRxDataInvalidActionEnum obj = new ComRxDataInvalidActionEnum();
		            obj.iInstance = gce.findEnumParameter(md,"ComRxDataInvalidAction");
		            String val = obj.iInstance.getValue();
		            if (val==null) return(obj);
			    	if (val.equals(Notify))        obj.value = Notify;
			    	if (val.equals(Replace))        	obj.value = Replace;
		            return (obj);
		        }

	    		public String getValue() {return(value);}
	    		/**
	    		 * Only Notify or Replace reach the model; other strings are ignored.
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

			public void setComRxDataInvalidAction(String v)
			{
				// Delegates to the action wrapper's literal check.
				iComRxDataInvalidAction.setValue(v);
			}
			
			//-----------------------------------------------------------------------------
			// parameter ComRxDataInvalidIndicationFunc
			//-----------------------------------------------------------------------------
			
			public String      getComRxDataInvalidIndicationFunc(int index)
			{
				// Returns the raw function name text at this index.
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
				// Sets an existing function name entry; the index must already exist.
				iComRxDataInvalidIndicationFunc.get(index).setValue(v);
			}

			public void removeComRxDataInvalidIndicationFunc(int index)
			{
				// Removes the same object from the container's parameter values.
				ParameterValue old = iComRxDataInvalidIndicationFunc.remove(index);
				cComRxDataInvalid.getParameterValues().remove(old);
			}

			public StringValue addComRxDataInvalidIndicationFunc()
			{
				// Creates an empty string value bound to the ComRxDataInvalidIndicationFunc
				// definition; it is appended to both lists below.
				StringValue newConfig = Autosar21Factory.eINSTANCE.createStringValue();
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
				// Null when unset; otherwise the low 32 bits of the stored value.
				if (iComRxDataInvalidValue.getValue()==null) return (null);
				return(iComRxDataInvalidValue.getValue().intValue());
			}

			public IntegerValue getComRxDataInvalidValueParameter()
			{
				return(iComRxDataInvalidValue);
			}

			public void setComRxDataInvalidValue(java.math.BigInteger v)
			{
				// Hands the BigInteger straight to the cached model value.
				iComRxDataInvalidValue.setValue(v);
			}
		}

/** Wrapper for a ComRxDataTimeoutSub container of a ComSignal.
		*/
		public static class ComRxDataTimeoutSub extends GCEClass {
			/**
			 * Container and parent of a ComSignal's timeout substitution entry; the ComSignalGroup
			 * variant below is a separate class of the same name.
			 */
			private Container cComRxDataTimeoutSub;
			private ComSignal iParent;
			private ComRxDataTimeoutSubActionEnum iComRxDataTimeoutSubAction;
			private IntegerValue iComRxDataTimeoutSubValue;
			
			/** Redefine the equals method
			*/
			public boolean equals(Object o) {
				if (o instanceof ComRxDataTimeoutSub) {
					return this.cComRxDataTimeoutSub.equals(((ComRxDataTimeoutSub) o).cComRxDataTimeoutSub);
				}
				return false;
			}
			
			/** Redefine the hashCode method
			*/
			public int hashCode() {
				return this.cComRxDataTimeoutSub.hashCode();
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
				return cComRxDataTimeoutSub;
			}
			
			/** Creates a list of ComRxDataTimeoutSub
			*/
			private static List<ComRxDataTimeoutSub> createFrom(Container md, ComSignal parent) {
				// Creates one wrapper per ComRxDataTimeoutSub container found in the signal
				// container.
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
				if (getContainer().getContainer() == null) {
					nb = getContainer().getModuleConfiguration().getContainers().size();
				}
				else {
					nb = getContainer().getContainer().getSubContainers().size();				
				}
				// For example, ToSub with 6 sub-containers becomes ToSub6.
				newContainer.setShortName(newContainer.getShortName() + nb);
				
				ComRxDataTimeoutSub newComRxDataTimeoutSub = new ComRxDataTimeoutSub();
				newComRxDataTimeoutSub.initialize(newContainer, this.getParent());
				this.getParent().getComRxDataTimeoutSub().add(newComRxDataTimeoutSub);
				
				return newComRxDataTimeoutSub;
			}
			
			/** Deletes this ComRxDataTimeoutSub
			*/
			public ComRxDataTimeoutSub remove() {
				// A null enclosing container means the container sits directly in the module, so
				// it is removed from the module's list.
				if (this.getContainer().getContainer() == null) {
					this.getContainer().getModuleConfiguration().getContainers().remove(this.getContainer());
				}
				else {
					this.getContainer().getContainer().getSubContainers().remove(this.getContainer());				
				}
				iParent.getComRxDataTimeoutSub().remove(this);
				return this;
			}
			
			private void initialize(Container c, ComSignal parent) {
				cComRxDataTimeoutSub = c;
				iParent = parent;
				// Caches the action wrapper and the single substitution value.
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
				/**
				 * The action takes one of two literals, None or Replace.
				 */
				private static String None = "None";
				private static String Replace = "Replace";
				private String value;
				private EnumerationValue iInstance;
				
				private static ComRxDataTimeoutSubActionEnum createFrom(Container md) {
					ComRxDataTimeoutSubActionEnum obj = new ComRxDataTimeoutSubActionEnum();
					obj.iInstance = gce.findEnumParameter(md, "ComRxDataTimeoutSubAction");
					String val = obj.iInstance.getValue();
					if (val == null) {
						return obj;
					}
					
					// The literals are qualified with the class name but are the same static
					// fields as the unqualified ones.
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
				// Returns the low 32 bits of the stored substitution value.
				if (iComRxDataTimeoutSubValue.getValue() == null) return null;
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
			/**
			 * Container, parent and single destination reference of a signal's internal
			 * destination.
			 */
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
				// Looks up every ComSignalInternalDest container in the signal container, in the
				// helper's order.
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
				// For example, IntDest with 2 sub-containers becomes IntDest2.
				newContainer.setShortName(newContainer.getShortName() + nb);
				
				ComSignalInternalDest newComSignalInternalDest = new ComSignalInternalDest();
				newComSignalInternalDest.initialize(newContainer, this.getParent());
				this.getParent().getComSignalInternalDest().add(newComSignalInternalDest);
				
				return newComSignalInternalDest;
			}
			
			/** Deletes this ComSignalInternalDest
			*/
			public ComSignalInternalDest remove() {
				// Detaches the container from the model, then this wrapper from the signal's
				// internal destination list.
				if (this.getContainer().getContainer() == null) {
					this.getContainer().getModuleConfiguration().getContainers().remove(this.getContainer());
				}
				else {
					this.getContainer().getContainer().getSubContainers().remove(this.getContainer());				
				}
				iParent.getComSignalInternalDest().remove(this);
				return this;
			}
			
			private void initialize(Container c, ComSignal parent) {
				cComSignalInternalDest = c;
				iParent = parent;
				// Caches the single reference value; the getter and setter below read and write
				// its target.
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
			/**
			 * Container, parent and single destination reference of a signal's route destination.
			 */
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
				// Looks up every ComSignalRouteDest container in the signal container.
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
				// For example, RouteDest with 3 sub-containers becomes RouteDest3.
				newContainer.setShortName(newContainer.getShortName() + nb);
				
				ComSignalRouteDest newComSignalRouteDest = new ComSignalRouteDest();
				newComSignalRouteDest.initialize(newContainer, this.getParent());
				this.getParent().getComSignalRouteDest().add(newComSignalRouteDest);
				
				return newComSignalRouteDest;
			}
			
			/** Deletes this ComSignalRouteDest
			*/
			public ComSignalRouteDest remove() {
				// Detaches the container from its model parent before removing this wrapper from
				// the signal's list.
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
				// Caches the single route destination reference.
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
			/**
			 * Container, parent and single invalid value of a signal's Tx data invalid entry.
			 */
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
				// Looks up every ComTxDataInvalid container in the signal container.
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
				// For example, TxInv with 4 sub-containers becomes TxInv4.
				newContainer.setShortName(newContainer.getShortName() + nb);
				
				ComTxDataInvalid newComTxDataInvalid = new ComTxDataInvalid();
				newComTxDataInvalid.initialize(newContainer, this.getParent());
				this.getParent().getComTxDataInvalid().add(newComTxDataInvalid);
				
				return newComTxDataInvalid;
			}
			
			/** Deletes this ComTxDataInvalid
			*/
			public ComTxDataInvalid remove() {
				// Detaches the container from the model, then this wrapper from the signal's list.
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
				// Caches the single integer value by definition name.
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
				if (iComTxDataInvalidValue.getValue() == null) return null;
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
		/**
		 * Container, parent and five child lists of a signal group, followed by its handle id,
		 * property, transfer properties and network signal references.
		 */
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
			// Five lists in fixed order: notification errors, notification signals, timeout
			// substitutions, internal destinations, then route destinations. This group has no
			// filter or data-invalid children.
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
			// Creates one wrapper per ComSignalGroup container found under the module, each with
			// the Com as parent.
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
			Container newContainer = gce.copyContainer(getContainer());
			int nb = 0;
			if (getContainer().getContainer() == null) {
				nb = getContainer().getModuleConfiguration().getContainers().size();
			}
			else {
				nb = getContainer().getContainer().getSubContainers().size();				
			}
			// For example, SigGrp with 9 module-level containers becomes SigGrp9.
			newContainer.setShortName(newContainer.getShortName() + nb);
			
			ComSignalGroup newComSignalGroup = new ComSignalGroup();
			newComSignalGroup.initialize(newContainer, this.getParent());
			this.getParent().getComSignalGroup().add(newComSignalGroup);
			
			return newComSignalGroup;
		}
		
		/** Deletes this ComSignalGroup
		*/
		public ComSignalGroup remove() {
			// Detaches the container from the module or its enclosing container, then this wrapper
			// from the Com's group list.
			if (this.getContainer().getContainer() == null) {
				this.getContainer().getModuleConfiguration().getContainers().remove(this.getContainer());
			}
			else {
				this.getContainer().getContainer().getSubContainers().remove(this.getContainer());				
			}
			iParent.getComSignalGroup().remove(this);
			return this;
		}
		
		private void initialize(Container c, Com parent) {
			cComSignalGroup = c;
			iParent = parent;
			// These child types are the classes nested in ComSignalGroup below, distinct from the
			// same-named classes inside ComSignal, and each gets this group as parent.
			iComNotificationError = ComNotificationError.createFrom(c, this);
			iComNotificationSignal = ComNotificationSignal.createFrom(c, this);
			iComRxDataTimeoutSub = ComRxDataTimeoutSub.createFrom(c, this);
			iComSignalInternalDest = ComSignalInternalDest.createFrom(c, this);
			iComSignalRouteDest = ComSignalRouteDest.createFrom(c, this);
			iComSignalGroupHandleId = gce.findIntegerParameter(c, "ComSignalGroupHandleId");
			iComSignalGroupProperty = ComSignalGroupPropertyEnum.createFrom(c);
			iComSignalGroupTransferProperty = ComSignalGroupTransferPropertyEnum.createFrom(c);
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
			// Creates a ComNotificationError sub-container in this group and builds the group
			// variant's wrapper, including its ComNotification child.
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
			// Removes by list position, then the container from this group's sub-containers.
			Container old = iComNotificationError.remove(index).getContainer();
			cComSignalGroup.getSubContainers().remove(old);
		}
		
		/** Adds a new ComNotificationSignal to the list.
		*/
		public ComNotificationSignal addComNotificationSignal() {
			// Creates a ComNotificationSignal sub-container and the group variant's wrapper.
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
			// Same two-step removal for the group's notification signal list.
			Container old = iComNotificationSignal.remove(index).getContainer();
			cComSignalGroup.getSubContainers().remove(old);
		}
		
		/** Adds a new ComRxDataTimeoutSub to the list.
		*/
		public ComRxDataTimeoutSub addComRxDataTimeoutSub() {
			// Creates the group variant's ComRxDataTimeoutSub wrapper and container.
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
			// Same two-step removal for the group's timeout substitution list.
			Container old = iComRxDataTimeoutSub.remove(index).getContainer();
			cComSignalGroup.getSubContainers().remove(old);
		}
		
		/** Adds a new ComSignalInternalDest to the list.
		*/
		public ComSignalInternalDest addComSignalInternalDest() {
			// Creates the group variant's internal destination wrapper and container.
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
			// Same two-step removal for the group's internal destination list.
			Container old = iComSignalInternalDest.remove(index).getContainer();
			cComSignalGroup.getSubContainers().remove(old);
		}
		
		/** Adds a new ComSignalRouteDest to the list.
		*/
		public ComSignalRouteDest addComSignalRouteDest() {
			// Creates the group variant's route destination wrapper and container.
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
			// Same two-step removal for the group's route destination list.
			Container old = iComSignalRouteDest.remove(index).getContainer();
			cComSignalGroup.getSubContainers().remove(old);
		}
		

		/**
		 * Null when unset; otherwise the low 32 bits of the stored handle id.
		 */
		public Integer getComSignalGroupHandleId() {
			if (iComSignalGroupHandleId.getValue() == null) {
				return null;
			}
			return iComSignalGroupHandleId.getValue().intValue();
		}
public IntegerValue getComSignalGroupHandleIdParameter() {
			return iComSignalGroupHandleId;
		}
public void setComSignalGroupHandleId(BigInteger v) {
			iComSignalGroupHandleId.setValue(v);
		}
/**
 * Enumeration wrapper for the single ComSignalGroupProperty parameter, with the same four literals
 * as ComSignalPropertyEnum.
 */
public static class ComSignalGroupPropertyEnum extends GCEClass {
			private static String ReceiveUnqueuedExternal = "ReceiveUnqueuedExternal";
			private static String ReceiveUnqueuedInternal = "ReceiveUnqueuedInternal";
			private static String SendStaticExternal = "SendStaticExternal";
			private static String SendStaticInternal = "SendStaticInternal";
			private String value;
			private EnumerationValue iInstance;

			/**
			 * value is set only for an exact match of one of the four literals; otherwise it stays
			 * null.
			 */
			private static ComSignalGroupPropertyEnum createFrom(Container md) {
				ComSignalGroupPropertyEnum obj = new ComSignalGroupPropertyEnum();
				obj.iInstance = gce.findEnumParameter(md, "ComSignalGroupProperty");
				String val = obj.iInstance.getValue();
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
			 * Writes one of the four literals to the model; other strings are ignored.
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
/**
 * Delegates to the property wrapper's literal check.
 */
public void setComSignalGroupProperty(String v) {
			iComSignalGroupProperty.setValue(v);
		}
/**
 * Enumeration wrapper for the multi-valued ComSignalGroupTransferProperty parameter.
 */
public static class ComSignalGroupTransferPropertyEnum extends GCEClass {
			private static String Pending = "Pending";
			private static String Triggered = "Triggered";
			private String value;
			private EnumerationValue iInstance;

			/**
			 * Creates one wrapper per enumeration value found, in the helper's order. Unset or
			 * unknown values keep value null, so indices match the model list.
			 */
			private static List<ComSignalGroupTransferPropertyEnum> createFrom(Container md) {
				List<ComSignalGroupTransferPropertyEnum> result = new ArrayList<>();
				List<EnumerationValue> evs = gce.findEnumParameters(md, "ComSignalGroupTransferProperty");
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

			public void setValue(String val) {
				if (val.equals(Pending))
					iInstance.setValue(val);
				if (val.equals(Triggered))
					iInstance.setValue(val);
			}
		}
/**
 * Returns the wrapper at this index; a bad index throws IndexOutOfBoundsException.
 */
public ComSignalGroupTransferPropertyEnum getComSignalGroupTransferProperty(int index) {
			return iComSignalGroupTransferProperty.get(index);
		}
		public List<ComSignalGroupTransferPropertyEnum> getComSignalGroupTransferProperty() {
			return iComSignalGroupTransferProperty;
		}
public void setComSignalGroupTransferProperty(int index, String v) {
			iComSignalGroupTransferProperty.get(index).setValue(v);
		}
/**
 * The list holds wrappers, so its iInstance is what gets removed from the container's parameter
 * values.
 */
public void removeComSignalGroupTransferProperty(int index) {
			ComSignalGroupTransferPropertyEnum old = iComSignalGroupTransferProperty.remove(index);
			cComSignalGroup.getParameterValues().remove(old.iInstance);
		}
		/**
		 * Creates a new enumeration value bound to its definition, adds it to the container, and
		 * wraps it.
		 */
		public ComSignalGroupTransferPropertyEnum addComSignalGroupTransferProperty() {
			EnumerationValue newConfig = Autosar21Factory.eINSTANCE.createEnumerationValue();
			ConfigParameter cp = gce.findConfigParameter(cComSignalGroup.getDefinition().getParameters(), "ComSignalGroupTransferProperty");
			newConfig.setDefinition(cp);
			cComSignalGroup.getParameterValues().add(newConfig);
			ComSignalGroupTransferPropertyEnum obj = new ComSignalGroupTransferPropertyEnum();
			// Only iInstance is set here; the value field stays null.
			obj.iInstance = newConfig;
			iComSignalGroupTransferProperty.add(obj);
			return obj;
		}
		/**
		 * Returns the target of the network signal reference at this index.
		 */
		public Identifiable getComSignalGroupNetworkSignalRef(int index) {
			return iComSignalGroupNetworkSignalRef.get(index).getValue();
		}
public ReferenceValue getComSignalGroupNetworkSignalRefReference(int index) {
			return iComSignalGroupNetworkSignalRef.get(index);
		}
		public List<ReferenceValue> getComSignalGroupNetworkSignalRefReferences() {
			return iComSignalGroupNetworkSignalRef;
		}
public void setComSignalGroupNetworkSignalRef(int index, Identifiable v) {
			iComSignalGroupNetworkSignalRef.get(index).setValue(v);
		}
/**
 * Removes from both the cached list and the container's reference values by the same object.
 */
public void removeComSignalGroupNetworkSignalRef(int index) {
			ReferenceValue old = iComSignalGroupNetworkSignalRef.remove(index);
			cComSignalGroup.getReferenceValues().remove(old);
		}
public List<ReferenceValue> getComSignalGroupNetworkSignalRef() {
			return iComSignalGroupNetworkSignalRef;
		}
		/**
		 * Appends an empty reference bound to the ComSignalGroupNetworkSignalRef reference
		 * definition to both lists.
		 */
		public ReferenceValue addComSignalGroupNetworkSignalRef() {
			ReferenceValue newConfig = Autosar21Factory.eINSTANCE.createReferenceValue();
			ConfigReference cr = gce.findConfigReference(cComSignalGroup.getDefinition().getReferences(), "ComSignalGroupNetworkSignalRef");
			newConfig.setDefinition(cr);
			cComSignalGroup.getReferenceValues().add(newConfig);
			iComSignalGroupNetworkSignalRef.add(newConfig);
			return newConfig;
		}
/**
 * Group variant of ComNotificationError, typed to a ComSignalGroup parent, holding one
 * ComNotification child.
 */
public static class ComNotificationError extends GCEClass {
			private Container cComNotificationError;
			private ComSignalGroup iParent;
			private ComNotification iComNotification;

			@Override
			public boolean equals(Object o) {
				if (o instanceof ComNotificationError) {
					return cComNotificationError.equals(((ComNotificationError) o).cComNotificationError);
				}
				return false;
			}

			@Override
			public int hashCode() {
				return cComNotificationError.hashCode();
			}

			/**
			 * Holds one entry, the ComNotification child.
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
			 * Creates one wrapper per ComNotificationError container found in the group container.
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
				// For example, GrpErr with 2 sub-containers becomes GrpErr2.
				newContainer.setShortName(newContainer.getShortName() + nb);
				ComNotificationError newComNotificationError = new ComNotificationError();
				newComNotificationError.initialize(newContainer, this.getParent());
				this.getParent().getComNotificationError().add(newComNotificationError);
				return newComNotificationError;
			}					

			/**
			 * Detaches the container from its model parent, then this wrapper from the group's
			 * list.
			 */
			public ComNotificationError remove() {
				if (this.getContainer().getContainer() == null) {
					this.getContainer().getModuleConfiguration().getContainers().remove(this.getContainer());
				} else {
					this.getContainer().getContainer().getSubContainers().remove(this.getContainer());
				}
				this.iParent.getComNotificationError().remove(this);
				return this;
			}					

			/**
			 * Builds the nested ComNotification with this wrapper as parent.
			 */
			private void initialize(Container c, ComSignalGroup parent) {
				cComNotificationError = c;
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
			 * Notification child of the group variant's notification error: a list of names and a
			 * type enumeration.
			 */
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
					List<GCEClass> result = new ArrayList<>();
					return result;
				}

				@Override
				public Container getContainer() {
					return cComNotification;
				}

				/**
				 * Exactly one wrapper for the ComNotification container inside the notification
				 * error container.
				 */
				private static ComNotification createFrom(Container md, ComNotificationError parent) {
					ComNotification obj = new ComNotification();
					Container c = gce.findContainer(md, "ComNotification");
					obj.initialize(c, parent);
					return obj;
				}

				/**
				 * Caches the names and the type wrapper from the given container.
				 */
				private void initialize(Container c, ComNotificationError parent) {
					cComNotification = c;
					iParent = parent;
					iComNotificationName = gce.findStringParameters(c, "ComNotificationName");
					iComNotificationType = ComNotificationTypeEnum.createFrom(c);
				}

				public ComNotificationError getParent() {
					return iParent;
				}

				/**
				 * Returns the raw name text at this index.
				 */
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

				/**
				 * Removes the same object from the container's parameter values.
				 */
				public void removeComNotificationName(int index) {
					ParameterValue old = iComNotificationName.remove(index);
					cComNotification.getParameterValues().remove(old);
				}

				/**
				 * Appends an empty name value bound to its definition to both lists.
				 */
				public StringValue addComNotificationName() {
					StringValue newConfig = Autosar21Factory.eINSTANCE.createStringValue();
					ConfigParameter cp = gce.findConfigParameter(cComNotification.getDefinition().getParameters(), "ComNotificationName");
					newConfig.setDefinition(cp);
					cComNotification.getParameterValues().add(newConfig);
					iComNotificationName.add(newConfig);
					return newConfig;
				}

				/**
				 * Type enumeration with the literals ComCallback and None.
				 */
				public static class ComNotificationTypeEnum extends GCEClass {
					private static String ComCallback = "ComCallback";
					private static String None = "None";
					private String value;
					private EnumerationValue iInstance;

					/**
					 * value stays null unless the stored text is exactly ComCallback or None.
					 */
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
					 * Only the two literals reach the model.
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

				/**
				 * Delegates to the type wrapper's literal check.
				 */
				public void setComNotificationType(String v) {
					iComNotificationType.setValue(v);
				}
			}
		}
		/**
		 * Group variant of ComNotificationSignal, typed to a ComSignalGroup parent, with its own
		 * ComNotification child class.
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

			/**
			 * Holds one entry, the ComNotification child.
			 */
			public List<GCEClass> getContainers() {
				List<GCEClass> result = new ArrayList<>();
				result.add(iComNotification);
				return result;
			}

			@Override
			public Container getContainer() {
				return cComNotificationSignal;
			}

			/**
			 * Creates one wrapper per ComNotificationSignal container found in the group
			 * container.
			 */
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
				// For example, GrpSig with 1 sub-container becomes GrpSig1.
				newContainer.setShortName(newContainer.getShortName() + nb);
				ComNotificationSignal newComNotificationSignal = new ComNotificationSignal();
				newComNotificationSignal.initialize(newContainer, this.getParent());
				this.getParent().getComNotificationSignal().add(newComNotificationSignal);
				return newComNotificationSignal;
			}					

			/**
			 * Detaches the container from its model parent, then this wrapper from the group's
			 * list.
			 */
			public ComNotificationSignal remove() {
				if (this.getContainer().getContainer() == null) {
					this.getContainer().getModuleConfiguration().getContainers().remove(this.getContainer());
				} else {
					this.getContainer().getContainer().getSubContainers().remove(this.getContainer());
				}
				this.iParent.getComNotificationSignal().remove(this);
				return this;
			}					

			/**
			 * Builds the nested ComNotification with this wrapper as parent.
			 */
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

				/**
				 * Exactly one wrapper for the ComNotification container inside this notification
				 * signal.
				 */
				private static ComNotification createFrom(Container md, ComNotificationSignal parent) {
					ComNotification obj = new ComNotification();
					Container c = gce.findContainer(md, "ComNotification");
					obj.initialize(c, parent);
					return obj;
				}

				/**
				 * Caches the names and the type wrapper.
				 */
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

				/**
				 * Removes the same object from the container's parameter values.
				 */
				public void removeComNotificationName(int index) {
					ParameterValue old = iComNotificationName.remove(index);
					cComNotification.getParameterValues().remove(old);
				}

				/**
				 * Appends an empty name value bound to its definition to both lists.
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

					/**
					 * value stays null unless the stored text is exactly ComCallback or None.
					 */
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
					 * Only the two literals reach the model.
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
     * Group variant of the timeout substitution wrapper. Fully qualified names keep it apart from
     * ComSignal's class of the same simple name.
     */
    public static class ComRxDataTimeoutSub extends GCEClass {
      @Override
      public boolean equals(final Object o) {
        // The qualified type check means a ComSignal timeout wrapper is never equal to this group
        // variant, even for the same container.
        if (o instanceof Com.ComSignalGroup.ComRxDataTimeoutSub) {
          return cComRxDataTimeoutSub.equals(((Com.ComSignalGroup.ComRxDataTimeoutSub)o).cComRxDataTimeoutSub);
        }
        return false;
      }
      
      @Override
      public int hashCode() {
        return cComRxDataTimeoutSub.hashCode();
      }
      
      /**
       * Fields are declared among the methods here, but they are ordinary instance fields set in
       * initialize.
       */
      private Container cComRxDataTimeoutSub;
      
      private Com.ComSignalGroup iParent;
      
      public List<GCEClass> getContainers() {
        List<GCEClass> result = new ArrayList<GCEClass>();
        return result;
      }
      
      @Override
      public Container getContainer() {
        return cComRxDataTimeoutSub;
      }
      
      /**
       * Creates one wrapper per ComRxDataTimeoutSub container found in the group container.
       */
      private static List<Com.ComSignalGroup.ComRxDataTimeoutSub> createFrom(final Container md, final Com.ComSignalGroup parent) {
        List<Com.ComSignalGroup.ComRxDataTimeoutSub> ilst = new ArrayList<Com.ComSignalGroup.ComRxDataTimeoutSub>();
        List<Container> lst = gce.findContainers(md, "ComRxDataTimeoutSub");
        for (Container c: lst) {
          Com.ComSignalGroup.ComRxDataTimeoutSub obj = new Com.ComSignalGroup.ComRxDataTimeoutSub();
          obj.initialize(c, parent);
          ilst.add(obj);
        }
        return ilst;
      }
      
      /**
       * Copies, renames, wraps and appends to the parent group's timeout list.
       */
      public Com.ComSignalGroup.ComRxDataTimeoutSub duplicate() {
        Container newContainer = gce.copyContainer(this.getContainer());
        int nb = 0;
        if ((this.getContainer().getContainer()==null)) {
          nb = this.getContainer().getModuleConfiguration().getContainers().size();
        } else {
          nb = this.getContainer().getContainer().getSubContainers().size();
        }
        // Integer.valueOf(nb) concatenates to the same decimal text as nb, so Sub with 3 siblings
        // becomes Sub3.
        newContainer.setShortName((newContainer.getShortName() + Integer.valueOf(nb)));
        Com.ComSignalGroup.ComRxDataTimeoutSub newComRxDataTimeoutSub = new Com.ComSignalGroup.ComRxDataTimeoutSub();
        newComRxDataTimeoutSub.initialize(newContainer, this.getParent());
        this.getParent().getComRxDataTimeoutSub().add(newComRxDataTimeoutSub);
        return newComRxDataTimeoutSub;
      }
      
      /**
       * Detaches the container from its model parent, then this wrapper from the group's list.
       */
      public Com.ComSignalGroup.ComRxDataTimeoutSub remove() {
        if ((this.getContainer().getContainer()==null)) {
          this.getContainer().getModuleConfiguration().getContainers().remove(this.getContainer());
        } else {
          this.getContainer().getContainer().getSubContainers().remove(this.getContainer());
        }
        this.iParent.getComRxDataTimeoutSub().remove(this);
        return this;
      }
      
      private void initialize(final Container c, final Com.ComSignalGroup parent) {
        cComRxDataTimeoutSub = c;
        iParent = parent;
        // Resolves to the action enumeration nested in this class, and caches the substitution
        // value alongside it.
        iComRxDataTimeoutSubAction = ComRxDataTimeoutSubActionEnum.createFrom(c);
        iComRxDataTimeoutSubValue = gce.findIntegerParameter(c, "ComRxDataTimeoutSubValue");
      }
      
      public Com.ComSignalGroup getParent() {
        return iParent;
      }
      
      /**
       * Action enumeration with the literals None and Replace.
       */
      public static class ComRxDataTimeoutSubActionEnum extends GCEClass {
        private static String None = "None";
        
        private static String Replace = "Replace";
        
        private String value;
        
        private EnumerationValue iInstance;
        
        /**
         * value stays null unless the stored text is exactly None or Replace.
         */
        private static Com.ComSignalGroup.ComRxDataTimeoutSub.ComRxDataTimeoutSubActionEnum createFrom(final Container md) {
          Com.ComSignalGroup.ComRxDataTimeoutSub.ComRxDataTimeoutSubActionEnum obj = new Com.ComSignalGroup.ComRxDataTimeoutSub.ComRxDataTimeoutSubActionEnum();
          obj.iInstance = gce.findEnumParameter(md, "ComRxDataTimeoutSubAction");
          String val = obj.iInstance.getValue();
          if ((val==null)) {
            return obj;
          }
          if (val.equals(Com.ComSignalGroup.ComRxDataTimeoutSub.ComRxDataTimeoutSubActionEnum.None)) {
            obj.value = Com.ComSignalGroup.ComRxDataTimeoutSub.ComRxDataTimeoutSubActionEnum.None;
          }
          if (val.equals(Com.ComSignalGroup.ComRxDataTimeoutSub.ComRxDataTimeoutSubActionEnum.Replace)) {
            obj.value = Com.ComSignalGroup.ComRxDataTimeoutSub.ComRxDataTimeoutSubActionEnum.Replace;
          }
          return obj;
        }
        
        public static String None() {
          return Com.ComSignalGroup.ComRxDataTimeoutSub.ComRxDataTimeoutSubActionEnum.None;
        }
        
        public static String Replace() {
          return Com.ComSignalGroup.ComRxDataTimeoutSub.ComRxDataTimeoutSubActionEnum.Replace;
        }
        
        @Override
        public boolean equals(final Object o) {
          if (o instanceof Com.ComSignalGroup.ComRxDataTimeoutSub.ComRxDataTimeoutSubActionEnum) {
            return value.equals(((Com.ComSignalGroup.ComRxDataTimeoutSub.ComRxDataTimeoutSubActionEnum)o).value);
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
         * Only None or Replace reach the model; other strings are ignored.
         */
        public void setValue(final String val) {
          if (val.equals(Com.ComSignalGroup.ComRxDataTimeoutSub.ComRxDataTimeoutSubActionEnum.None)) {
            iInstance.setValue(val);
          }
          if (val.equals(Com.ComSignalGroup.ComRxDataTimeoutSub.ComRxDataTimeoutSubActionEnum.Replace)) {
            iInstance.setValue(val);
          }
        }
      }
      
      /**
       * Set in initialize; declared here next to its accessors.
       */
      private Com.ComSignalGroup.ComRxDataTimeoutSub.ComRxDataTimeoutSubActionEnum iComRxDataTimeoutSubAction;
      
      public Com.ComSignalGroup.ComRxDataTimeoutSub.ComRxDataTimeoutSubActionEnum getComRxDataTimeoutSubAction() {
        return iComRxDataTimeoutSubAction;
      }
      
      /**
       * Delegates to the action wrapper's literal check.
       */
      public void setComRxDataTimeoutSubAction(final String v) {
        iComRxDataTimeoutSubAction.setValue(v);
      }
      
      private IntegerValue iComRxDataTimeoutSubValue;
      
      /**
       * Null when unset; otherwise the low 32 bits of the stored substitution value.
       */
      public Integer getComRxDataTimeoutSubValue() {
        if (iComRxDataTimeoutSubValue.getValue()==null) return null;
        return iComRxDataTimeoutSubValue.getValue().intValue();
      }
      
      public IntegerValue getComRxDataTimeoutSubValueParameter() {
        return iComRxDataTimeoutSubValue;
      }
      
      public void setComRxDataTimeoutSubValue(final BigInteger v) {
        iComRxDataTimeoutSubValue.setValue(v);
      }
    }
    /**
     * Group variant of the internal destination wrapper, qualified so it is distinct from
     * ComSignal's class.
     */
    public static class ComSignalInternalDest extends GCEClass {
      @Override
      public boolean equals(final Object o) {
        if (o instanceof Com.ComSignalGroup.ComSignalInternalDest) {
          return cComSignalInternalDest.equals(((Com.ComSignalGroup.ComSignalInternalDest)o).cComSignalInternalDest);
        }
        return false;
      }
      
      @Override
      public int hashCode() {
        return cComSignalInternalDest.hashCode();
      }
      
      /**
       * Container and parent, declared among the methods and set in initialize.
       */
      private Container cComSignalInternalDest;
      
      private Com.ComSignalGroup iParent;
      
      public List<GCEClass> getContainers() {
        List<GCEClass> result = new ArrayList<GCEClass>();
        return result;
      }
      
      @Override
      public Container getContainer() {
        return cComSignalInternalDest;
      }
      
      /**
       * Creates one wrapper per ComSignalInternalDest container found in the group container.
       */
      private static List<Com.ComSignalGroup.ComSignalInternalDest> createFrom(final Container md, final Com.ComSignalGroup parent) {
        List<Com.ComSignalGroup.ComSignalInternalDest> ilst = new ArrayList<Com.ComSignalGroup.ComSignalInternalDest>();
        List<Container> lst = gce.findContainers(md, "ComSignalInternalDest");
        for (Container c: lst) {
          Com.ComSignalGroup.ComSignalInternalDest obj = new Com.ComSignalGroup.ComSignalInternalDest();
          obj.initialize(c, parent);
          ilst.add(obj);
        }
        return ilst;
      }
      
      public Com.ComSignalGroup.ComSignalInternalDest duplicate() {
        Container newContainer = gce.copyContainer(this.getContainer());
        int nb = 0;
        if ((this.getContainer().getContainer()==null)) {
          nb = this.getContainer().getModuleConfiguration().getContainers().size();
        } else {
          nb = this.getContainer().getContainer().getSubContainers().size();
        }
        // For example, Dest with 4 sibling containers becomes Dest4.
        newContainer.setShortName((newContainer.getShortName() + Integer.valueOf(nb)));
        Com.ComSignalGroup.ComSignalInternalDest newComSignalInternalDest = new Com.ComSignalGroup.ComSignalInternalDest();
        newComSignalInternalDest.initialize(newContainer, this.getParent());
        this.getParent().getComSignalInternalDest().add(newComSignalInternalDest);
        return newComSignalInternalDest;
      }
      
      /**
       * Detaches the container from its model parent, then this wrapper from the group's list.
       */
      public Com.ComSignalGroup.ComSignalInternalDest remove() {
        if ((this.getContainer().getContainer()==null)) {
          this.getContainer().getModuleConfiguration().getContainers().remove(this.getContainer());
        } else {
          this.getContainer().getContainer().getSubContainers().remove(this.getContainer());
        }
        this.iParent.getComSignalInternalDest().remove(this);
        return this;
      }
      
      private void initialize(final Container c, final Com.ComSignalGroup parent) {
        cComSignalInternalDest = c;
        iParent = parent;
        // Caches the single destination reference, declared further down.
        iComSignalInternalDestRef = gce.findReferenceParameter(c, "ComSignalInternalDestRef");
      }
      
      public Com.ComSignalGroup getParent() {
        return iParent;
      }
      
      private ReferenceValue iComSignalInternalDestRef;
      
      /**
       * Returns the target held by the cached reference value.
       */
      public Identifiable getComSignalInternalDestRef() {
        return iComSignalInternalDestRef.getValue();
      }
      
      public ReferenceValue getComSignalInternalDestRefReference() {
        return iComSignalInternalDestRef;
      }
      
      public void setComSignalInternalDestRef(final Identifiable v) {
        iComSignalInternalDestRef.setValue(v);
      }
    }
    /**
     * Group variant of the route destination wrapper, qualified so it is distinct from ComSignal's
     * class.
     */
    public static class ComSignalRouteDest extends GCEClass {
      @Override
      public boolean equals(final Object o) {
        if (o instanceof Com.ComSignalGroup.ComSignalRouteDest) {
          return cComSignalRouteDest.equals(((Com.ComSignalGroup.ComSignalRouteDest)o).cComSignalRouteDest);
        }
        return false;
      }
      
      @Override
      public int hashCode() {
        return cComSignalRouteDest.hashCode();
      }
      
      private Container cComSignalRouteDest;
      
      private Com.ComSignalGroup iParent;
      
      public List<GCEClass> getContainers() {
        List<GCEClass> result = new ArrayList<GCEClass>();
        return result;
      }
      
      @Override
      public Container getContainer() {
        return cComSignalRouteDest;
      }
      
      /**
       * Creates one wrapper per ComSignalRouteDest container found in the group container.
       */
      private static List<Com.ComSignalGroup.ComSignalRouteDest> createFrom(final Container md, final Com.ComSignalGroup parent) {
        List<Com.ComSignalGroup.ComSignalRouteDest> ilst = new ArrayList<Com.ComSignalGroup.ComSignalRouteDest>();
        List<Container> lst = gce.findContainers(md, "ComSignalRouteDest");
        for (Container c: lst) {
          Com.ComSignalGroup.ComSignalRouteDest obj = new Com.ComSignalGroup.ComSignalRouteDest();
          obj.initialize(c, parent);
          ilst.add(obj);
        }
        return ilst;
      }
      
      public Com.ComSignalGroup.ComSignalRouteDest duplicate() {
        Container newContainer = gce.copyContainer(this.getContainer());
        int nb = 0;
        if ((this.getContainer().getContainer()==null)) {
          nb = this.getContainer().getModuleConfiguration().getContainers().size();
        } else {
          nb = this.getContainer().getContainer().getSubContainers().size();
        }
        // For example, Route with 2 sibling containers becomes Route2.
        newContainer.setShortName((newContainer.getShortName() + Integer.valueOf(nb)));
        Com.ComSignalGroup.ComSignalRouteDest newComSignalRouteDest = new Com.ComSignalGroup.ComSignalRouteDest();
        newComSignalRouteDest.initialize(newContainer, this.getParent());
        this.getParent().getComSignalRouteDest().add(newComSignalRouteDest);
        return newComSignalRouteDest;
      }
      
      /**
       * Detaches the container from its model parent, then this wrapper from the group's list.
       */
      public Com.ComSignalGroup.ComSignalRouteDest remove() {
        if ((this.getContainer().getContainer()==null)) {
          this.getContainer().getModuleConfiguration().getContainers().remove(this.getContainer());
        } else {
          this.getContainer().getContainer().getSubContainers().remove(this.getContainer());
        }
        this.iParent.getComSignalRouteDest().remove(this);
        return this;
      }
      
      private void initialize(final Container c, final Com.ComSignalGroup parent) {
        cComSignalRouteDest = c;
        iParent = parent;
        // Caches the single route destination reference, declared further down.
        iComSignalRouteDestRef = gce.findReferenceParameter(c, "ComSignalRouteDestRef");
      }
      
      public Com.ComSignalGroup getParent() {
        return iParent;
      }
      
      private ReferenceValue iComSignalRouteDestRef;
      
      public Identifiable getComSignalRouteDestRef() {
        return iComSignalRouteDestRef.getValue();
      }
      
      public ReferenceValue getComSignalRouteDestRefReference() {
        return iComSignalRouteDestRef;
      }
      
      public void setComSignalRouteDestRef(final Identifiable v) {
        iComSignalRouteDestRef.setValue(v);
      }
    }
	}

  /**
   * Wrapper for the single CommonPublishedInformation container: seven single integer parameters,
   * the vendor id and a multi-valued VendorApiInfix string list.
   */
  public static class CommonPublishedInformation extends GCEClass {
    @Override
    public boolean equals(final Object o) {
      if (o instanceof Com.CommonPublishedInformation) {
        return cCommonPublishedInformation.equals(((Com.CommonPublishedInformation)o).cCommonPublishedInformation);
      }
      return false;
    }
    
    @Override
    public int hashCode() {
      return cCommonPublishedInformation.hashCode();
    }
    
    /**
     * Container and parent, set once in initialize; equals and hashCode above use the container.
     */
    private Container cCommonPublishedInformation;
    
    private Com iParent;
    
    /**
     * No sub-containers, so the list is empty.
     */
    public List<GCEClass> getContainers() {
      List<GCEClass> result = new ArrayList<GCEClass>();
      return result;
    }
    
    @Override
    public Container getContainer() {
      return cCommonPublishedInformation;
    }
    
    /**
     * Exactly one wrapper for the CommonPublishedInformation container found under the module.
     */
    private static Com.CommonPublishedInformation createFrom(final ModuleConfiguration md, final Com parent) {
      Com.CommonPublishedInformation obj = new Com.CommonPublishedInformation();
      Container c = gce.findContainer(md, "CommonPublishedInformation");
      obj.initialize(c, parent);
      return obj;
    }
    
    /**
     * Caches each parameter by definition name. Only VendorApiInfix is read as a list; the rest
     * are single values.
     */
    private void initialize(final Container c, final Com parent) {
      cCommonPublishedInformation = c;
      iParent = parent;
      iArMajorVersion = gce.findIntegerParameter(c, "ArMajorVersion");
      iArMinorVersion = gce.findIntegerParameter(c, "ArMinorVersion");
      iArPatchVersion = gce.findIntegerParameter(c, "ArPatchVersion");
      iModuleId = gce.findIntegerParameter(c, "ModuleId");
      iSwMajorVersion = gce.findIntegerParameter(c, "SwMajorVersion");
      iSwMinorVersion = gce.findIntegerParameter(c, "SwMinorVersion");
      iSwPatchVersion = gce.findIntegerParameter(c, "SwPatchVersion");
      iVendorApiInfix = gce.findStringParameters(c, "VendorApiInfix");
      iVendorId = gce.findIntegerParameter(c, "VendorId");
    }
    
    public Com getParent() {
      return iParent;
    }
    
    private IntegerValue iArMajorVersion;
    
    /**
     * Null when unset; otherwise the low 32 bits of the stored number, as in every integer getter
     * here.
     */
    public Integer getArMajorVersion() {
      if (iArMajorVersion.getValue()==null) return null;
      return iArMajorVersion.getValue().intValue();
    }
    
    public IntegerValue getArMajorVersionParameter() {
      return iArMajorVersion;
    }
    
    /**
     * Hands the BigInteger straight to the cached model value.
     */
    public void setArMajorVersion(final BigInteger v) {
      iArMajorVersion.setValue(v);
    }
    
    private IntegerValue iArMinorVersion;
    
    public Integer getArMinorVersion() {
      if (iArMinorVersion.getValue()==null) return null;
      return iArMinorVersion.getValue().intValue();
    }
    
    public IntegerValue getArMinorVersionParameter() {
      return iArMinorVersion;
    }
    
    public void setArMinorVersion(final BigInteger v) {
      iArMinorVersion.setValue(v);
    }
    
    private IntegerValue iArPatchVersion;
    
    public Integer getArPatchVersion() {
      if (iArPatchVersion.getValue()==null) return null;
      return iArPatchVersion.getValue().intValue();
    }
    
    public IntegerValue getArPatchVersionParameter() {
      return iArPatchVersion;
    }
    
    public void setArPatchVersion(final BigInteger v) {
      iArPatchVersion.setValue(v);
    }
    
    private IntegerValue iModuleId;
    
    /**
     * Null when unset; otherwise intValue of the stored module id.
     */
    public Integer getModuleId() {
      if (iModuleId.getValue()==null) return null;
      return iModuleId.getValue().intValue();
    }
    
    public IntegerValue getModuleIdParameter() {
      return iModuleId;
    }
    
    public void setModuleId(final BigInteger v) {
      iModuleId.setValue(v);
    }
    
    private IntegerValue iSwMajorVersion;
    
    public Integer getSwMajorVersion() {
      if (iSwMajorVersion.getValue()==null) return null;
      return iSwMajorVersion.getValue().intValue();
    }
    
    public IntegerValue getSwMajorVersionParameter() {
      return iSwMajorVersion;
    }
    
    public void setSwMajorVersion(final BigInteger v) {
      iSwMajorVersion.setValue(v);
    }
    
    private IntegerValue iSwMinorVersion;
    
    public Integer getSwMinorVersion() {
      if (iSwMinorVersion.getValue()==null) return null;
      return iSwMinorVersion.getValue().intValue();
    }
    
    public IntegerValue getSwMinorVersionParameter() {
      return iSwMinorVersion;
    }
    
    public void setSwMinorVersion(final BigInteger v) {
      iSwMinorVersion.setValue(v);
    }
    
    private IntegerValue iSwPatchVersion;
    
    public Integer getSwPatchVersion() {
      if (iSwPatchVersion.getValue()==null) return null;
      return iSwPatchVersion.getValue().intValue();
    }
    
    public IntegerValue getSwPatchVersionParameter() {
      return iSwPatchVersion;
    }
    
    public void setSwPatchVersion(final BigInteger v) {
      iSwPatchVersion.setValue(v);
    }
    
    // Multiple parameter.
    private List<StringValue> iVendorApiInfix;
    
    /**
     * Returns the raw infix text at this index; a bad index throws IndexOutOfBoundsException.
     */
    public String getVendorApiInfix(final int index) {
      return iVendorApiInfix.get(index).getValue();
    }
    
    public StringValue getVendorApiInfixParameter(final int index) {
      return iVendorApiInfix.get(index);
    }
    
    public List<StringValue> getVendorApiInfix() {
      return iVendorApiInfix;
    }
    
    /**
     * Sets an existing infix entry; add one first when the list is empty.
     */
    public void setVendorApiInfix(final int index, final String v) {
      iVendorApiInfix.get(index).setValue(v);
    }
    
    public void removeVendorApiInfix(final int index) {
      // Removes from the cached list first; the next line removes the same object from the
      // container's parameter values.
      ParameterValue old = iVendorApiInfix.remove(index);
      cCommonPublishedInformation.getParameterValues().remove(old);
    }
    
    /**
     * Creates an empty string value bound to the VendorApiInfix definition and appends it to both
     * the container and the cached list.
     */
    public StringValue addVendorApiInfix() {
      StringValue newConfig = Autosar21Factory.eINSTANCE.createStringValue();
      ConfigParameter cp = gce.findConfigParameter(cCommonPublishedInformation.getDefinition().getParameters(), "VendorApiInfix");
      newConfig.setDefinition(cp);
      cCommonPublishedInformation.getParameterValues().add(newConfig);
      iVendorApiInfix.add(newConfig);
      return newConfig;
    }
    
    private IntegerValue iVendorId;
    
    /**
     * Null when unset; otherwise intValue of the stored vendor id.
     */
    public Integer getVendorId() {
      if (iVendorId.getValue()==null) return null;
      return iVendorId.getValue().intValue();
    }
    
    public IntegerValue getVendorIdParameter() {
      return iVendorId;
    }
    
    public void setVendorId(final BigInteger v) {
      iVendorId.setValue(v);
    }
  }
}
