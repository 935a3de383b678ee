/*
 * Computes AUTOSAR 2.1 multiplicity rules and builds module configurations from module definitions
 * or BSW module descriptions. Multiplicity text is parsed by getInt into ints where -1 stands for
 * '*' and compared by cmpCard; the removal checks, the instantiation checks and InstanciateSwitch
 * all rely on that pair, and InstanciateSwitch walks a definition tree creating containers and
 * values up to each lower bound. State that is not part of the model lives in EntityUtil's
 * per-object dictionary: clone links between definitions, a cached reference module per BSW
 * description, a marks-computed flag per module configuration and an InstanceValueExtension per
 * value. Marks must be reset before they are recomputed, and the passes run in a fixed order:
 * preconfigured, then recommended, then defaults, because later passes skip values already marked
 * preconfigured. instanciateModuleFromBSWD and instanciateModuleFromSECPD chain instantiation,
 * merging, default filling and marking for a new configuration.
 */
package com.calveria.ab.gce21.ui.util;

import autosar21.bswmodule.BswModuleDescription;
import autosar21.ecucdescription.BooleanValue;
import autosar21.ecucdescription.ConfigReferenceValue;
import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.EcuConfiguration;
import autosar21.ecucdescription.EcucdescriptionFactory;
import autosar21.ecucdescription.EnumerationValue;
import autosar21.ecucdescription.FloatValue;
import autosar21.ecucdescription.FunctionNameValue;
import autosar21.ecucdescription.InstanceReferenceValue;
import autosar21.ecucdescription.IntegerValue;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucdescription.ParameterValue;
import autosar21.ecucdescription.ReferenceValue;
import autosar21.ecucdescription.StringValue;
import autosar21.ecucparameterdef.BooleanParamDef;
import autosar21.ecucparameterdef.ChoiceContainerDef;
import autosar21.ecucparameterdef.ChoiceReferenceDef;
import autosar21.ecucparameterdef.CommonConfigurationAttributes;
import autosar21.ecucparameterdef.ConfigParameter;
import autosar21.ecucparameterdef.ConfigReference;
import autosar21.ecucparameterdef.ContainerDef;
import autosar21.ecucparameterdef.EcucparameterdefFactory;
import autosar21.ecucparameterdef.EnumerationParamDef;
import autosar21.ecucparameterdef.FloatParamDef;
import autosar21.ecucparameterdef.ForeignReferenceDef;
import autosar21.ecucparameterdef.InstanceReferenceDef;
import autosar21.ecucparameterdef.IntegerParamDef;
import autosar21.ecucparameterdef.ModuleDef;
import autosar21.ecucparameterdef.ParamConfContainerDef;
import autosar21.ecucparameterdef.ParamConfMultiplicity;
import autosar21.ecucparameterdef.ReferenceDef;
import autosar21.ecucparameterdef.StringParamDef;
import autosar21.ecucparameterdef.SymbolicNameReferenceDef;
import autosar21.ecucparameterdef.util.EcucparameterdefSwitch;
import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.ui.treeitems.UiCallback;
import com.calveria.ab.common21.print.PrintService;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.EntityUtil;
import com.calveria.ab.common21.utils.EpcUtil;
import com.calveria.ab.common21.utils.GceUtilConfig;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce21.ui.internal.Activator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.artop.aal.common.resource.AutosarURIFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * GCE rules for AUTOSAR 2.1 ECU configurations: multiplicities of definitions, instantiation of
 * module configurations from module definitions and BSW module descriptions, and the
 * preconfigured / recommended / default marks of the values (twin of GceUtil30 for 3.x).
 */
public class GceUtil21 {

	/**
	 * Upper multiplicity text for unbounded, held internally as -1.
	 */
	private static final String INF_CARD_SYMBOL = "*";
	/**
	 * Used as the short name of an unnamed module configuration and as the text of an unset value
	 * in getStringValue; integrateConfig treats that empty text as "no value".
	 */
	private static final String EMPTY_STRING = "";

	/**
	 * printMinMax prints these in place of a missing bound of a numeric definition's range.
	 */
	private static final String PLUS_INF_SYMBOL = "+\u221E";
	private static final String MINUS_INF_SYMBOL = "-\u221E";
	/**
	 * Keys into EntityUtil's per-object dictionary.
	 */
	private static final String SPECIFIC_VALUES_ARE_SET = "specificValuesAreSet";
	/**
	 * Under CLONES a definition keeps the list of definitions that linkIfClone paired with it, and
	 * CLONED_FROM is the reverse link that getClonedFrom reads.
	 */
	private static final String CLONES = "clones";
	private static final String CLONED_FROM = "clonedFrom";
	/**
	 * Key under which getReferenceModule caches its result on the BSW module description.
	 */
	private static final String REFERENCE_MODULE = "referenceModule";

	/**
	 * Ui adapter for Silent environment: the first list element, the whole list for
	 * multi-selection and true for every confirmation, each logged as a warning.
	 */
	public static class SilentUI implements UiCallback {

		@Override
		public void ERROR(String message) {
			// Errors go to the platform log instead of a dialog, so nothing blocks in a silent
			// run.
			PlatformLogUtil.logAsError(Activator.getDefault(), message);
		}

		@Override
		public void INFO(String message) {
			PlatformLogUtil.logAsInfo(Activator.getDefault(), message);
		}

		@Override
		public <E> E INPUTFROMLIST(List<E> list, String title) {
			// An empty list gives null; caseChoiceContainerDef treats a null choice as a cancel
			// and creates nothing.
			E result = (list.size() > 0) ? list.get(0) : null;
			PlatformLogUtil.logAsWarning(Activator.getDefault(), "INPUTFROMLIST is called in SilentUI. First element returned: " + result);
			return result;
		}

		@Override
		public <E> List<E> INPUTFROMMULTLISTP(List<E> list, String title) {
			// Nothing is dropped here; caseChoiceContainerDef then trims the list to the choice's
			// upper multiplicity.
			PlatformLogUtil.logAsWarning(Activator.getDefault(), "INPUTFROMLISTP is called in SilentUI. All elements returned: " + list);
			return list;
		}

		@Override
		public boolean OK(String message) {
			// Because every confirmation is answered yes, instanciateModuleFromBSWD falls back to
			// the vendor definition when no preconfigured configuration exists.
			PlatformLogUtil.logAsWarning(Activator.getDefault(), "OK is called in SilentUI. True returned.");
			return true;
		}

		public void WARN(String message) {
			PlatformLogUtil.logAsWarning(Activator.getDefault(), message);
		}
	}

	/**
	 * Per-value marks kept outside the model in EntityUtil's dictionary.
	 */
	public static class InstanceValueExtension {
		/**
		 * true iff value set in PRECONFIGURED.
		 */
		public Boolean isPreconfigured = false;
		public Boolean notEditable = false;
		/**
		 * values from PRECONFIGURED, if any
		 */
		public List<Object> preconfiguredValue = new ArrayList<Object>();
		/**
		 * values from RECOMMENDED, if any
		 */
		public List<Object> recommendedValue = new ArrayList<Object>();
		/**
		 * default values from the definitions, if any
		 */
		public List<Object> defaultValue = new ArrayList<Object>();
	}

	/**
	 * Parses a multiplicity string: null or unparsable text gives 1, '*' gives -1 (unbounded).
	 */
	private static int getInt(String v) {
		// Examples: " 3 " gives 3, "*" gives -1, "abc" gives 1 and null gives 1, so a multiplicity
		// string that is present but unparsable counts as exactly one.
		if (v == null) return 1;
		// Trimming comes first so that " * " still matches the unbounded symbol.
		v = v.trim();
		if (INF_CARD_SYMBOL.equals(v)) return -1;
		try { return Integer.valueOf(v); } catch (NumberFormatException e) {}
		return 1;
	}

	static String getCard(int i) {
		// Inverse of getInt for writing back: any negative value gives "*", so -1 round-trips, and
		// 0 gives "0".
		if (i < 0) return INF_CARD_SYMBOL; else return Integer.toString(i);
	}

	/**
	 * Compares cardinalities where any negative value stands for unbounded ('*'); only the sign
	 * of the result is meaningful.
	 */
	public static int cmpCard(int i, int j) {
		// Traces: cmpCard(3, -1) is -1 (a count below unbounded), cmpCard(-1, -1) is 0,
		// cmpCard(-1, 5) is 1, cmpCard(2, 5) is -3. Callers test the sign only, with <, <=, > or
		// >= 0.
		if (j < 0) {
			if (i < 0) return 0;
			return -1;
		}
		if (i < 0) return 1;
		return i - j;
	}

	static int getLowerCard(ParamConfMultiplicity pcm) {
		// With no multiplicity holder the lower bound is 0. A holder whose lower string is null
		// still gives 1 through getInt.
		if (pcm == null) return 0;
		return getInt(pcm.getLowerMultiplicity());
	}

	public static int getUpperCard(ParamConfMultiplicity pcm) {
		// With no multiplicity holder the upper bound is unbounded, so a missing definition never
		// limits counts.
		if (pcm == null) return -1;
		return getInt(pcm.getUpperMultiplicity());
	}

	/**
	 * an array filled from 1 to lower prescribed card, [1] when it is 0 or 1.
	 */
	static int[] getLowerCardInterval(ParamConfMultiplicity pcm) {
		// Example: lower "3" gives {1, 2, 3}, while lower "0" or "1" gives {1}. InstanciateSwitch
		// loops over this, so even an optional definition gets one instance when a configuration
		// is first built.
		int low = getLowerCard(pcm);
		int max = low <= 1 ? 1 : low;
		int[] res = new int[max];
		for (int i = 0; i < max; i++) res[i] = i + 1;
		return res;
	}

	public static boolean isUpperMore(ParameterValue pv) {
		// True when upper is "*" or at least 2; "1" gives false, and a null definition counts as
		// unbounded and gives true.
		return cmpCard(getUpperCard(pv.getDefinition()), 1) > 0;
	}

	public static boolean isUpperMore(ConfigReferenceValue rv) {
		return cmpCard(getUpperCard(rv.getDefinition()), 1) > 0;
	}

	public static boolean isUpperMore(Container cont) {
		return cmpCard(getUpperCard(cont.getDefinition()), 1) > 0;
	}

	/**
	 * true iff removing the container keeps its definition (or its choice) within the lower
	 * multiplicity among its siblings; a container without a resolved definition can go.
	 */
	public static boolean canBeRemoved(Container o) {
		// The container being tested is itself among its siblings, so it can go only when the
		// count of matching siblings exceeds the lower bound.
		ParamConfContainerDef definition = o.getDefinition();
		// Without a usable definition there is no multiplicity to keep.
		if (definition == null || definition.eIsProxy()) return true;
		// Siblings come from the parent container, else from the owning module configuration; a
		// detached container with a definition finds no siblings and so is reported as not
		// removable.
		List<Container> siblings = o.getContainer() != null ? o.getContainer().getSubContainers()
				: o.getModuleConfiguration() != null ? o.getModuleConfiguration().getContainers() : Collections.<Container>emptyList();
		ChoiceContainerDef ccd = definition.getChoiceContainerDef();
		// for an alternative of a choice, the choice's lower bound applies to all alternatives together
		Set<ParamConfContainerDef> defs = ccd != null ? new HashSet<ParamConfContainerDef>(ccd.getChoices()) : Collections.singleton(definition);
		// Example: with lower "1", two siblings of that definition let the count reach 2 > 1 and
		// return true; with a single sibling the loop ends and gives false.
		int min = getLowerCard(ccd != null ? ccd : definition);
		int cnt = 0;
		for (Container cont : siblings) {
			if (defs.contains(cont.getDefinition())) {
				cnt++;
				// Returns as soon as the count passes the bound, without counting the rest.
				if (cmpCard(cnt, min) > 0) return true;
			}
		}
		return false;
	}

	/**
	 * true iff removing the value keeps its definition within the lower multiplicity
	 */
	public static boolean canBeRemoved(ParameterValue o) {
		// A value not held in a resolved container has no siblings to protect.
		if (o.getContainer() == null || o.getContainer().eIsProxy()) return true;
		ConfigParameter definition = o.getDefinition();
		if (definition == null || definition.eIsProxy()) return true;
		int count = 0;
		for (ParameterValue pv : o.getContainer().getParameterValues()) {
			// Definitions are compared by identity. Example: with lower "2", three values of one
			// definition give 3 > 2 and allow removal, while two do not.
			if (pv.getDefinition() == definition) count++;
		}
		return cmpCard(count, getLowerCard(definition)) > 0;
	}

	/**
	 * true iff removing the value keeps its definition within the lower multiplicity
	 */
	public static boolean canBeRemoved(ConfigReferenceValue o) {
		// Same rule as for parameter values, applied to the reference values of the container.
		if (o.getContainer() == null || o.getContainer().eIsProxy()) return true;
		ConfigReference definition = o.getDefinition();
		if (definition == null || definition.eIsProxy()) return true;
		int count = 0;
		for (ConfigReferenceValue crv : o.getContainer().getReferenceValues()) {
			if (crv.getDefinition() == definition) count++;
		}
		return cmpCard(count, getLowerCard(definition)) > 0;
	}

	/**
	 * A definition not cloned from another may always be removed; a clone only when its source
	 * allows zero occurrences; an alternative of a choice only when the choice keeps another entry.
	 */
	public static boolean canBeRemoved(ParamConfMultiplicity o) {
		// Counts the alternatives and adds one when the choice sits inside a parent container
		// definition. Two alternatives give 2 and allow removal; a single alternative of a choice
		// without a parent container gives 1 and does not.
		if (o instanceof ParamConfContainerDef && ((ParamConfContainerDef)o).getChoiceContainerDef() != null) {
			ChoiceContainerDef choice = ((ParamConfContainerDef)o).getChoiceContainerDef();
			int cnt = choice.getChoices().size();
			if (choice.getParamConfContainerDef() != null) cnt++;
			return cnt > 1;
		}
		// A clone is removable only if the definition it was cloned from has lower 0; a source
		// with lower "1" keeps the clone in place.
		ParamConfMultiplicity from = getClonedFrom(o);
		if (from == null) return true;
		return getLowerCard(from) == 0;
	}

	static boolean isOneOneCard(ParamConfMultiplicity pcm) {
		// changeLowerCard and changeUpperCard use this to lock a clone whose source is exactly
		// 1..1.
		return getLowerCard(pcm) == 1 && getUpperCard(pcm) == 1;
	}

	/**
	 * build a list of container definitions that can be instantiated within the
	 * current module configuration (a choice gives its alternatives)
	 */
	public static List<ParamConfContainerDef> getInstanceDefinition(ModuleConfiguration currentModuleConfiguration) {
		List<ParamConfContainerDef> validContdefs = new ArrayList<ParamConfContainerDef>();
		// No module definition means nothing can be instantiated, so an empty list comes back.
		if (currentModuleConfiguration.getDefinition() == null) return validContdefs;
		// Only top-level definitions are listed. A choice contributes its alternatives but not
		// itself, and container definitions of other kinds are skipped.
		for (ContainerDef cd : currentModuleConfiguration.getDefinition().getContainers()) {
			if (cd instanceof ParamConfContainerDef) validContdefs.add((ParamConfContainerDef)cd);
			if (cd instanceof ChoiceContainerDef) validContdefs.addAll(((ChoiceContainerDef)cd).getChoices());
		}
		return validContdefs;
	}

	/**
	 * true iff one more container of definition contDef fits in the module configuration
	 */
	public static boolean checkCardToInstanciateIn(ModuleConfiguration THIS, ParamConfContainerDef contDef) {
		int nb = 0;
		for (Container cont : THIS.getContainers()) {
			// Definitions are matched with equals here, unlike the identity checks elsewhere.
			if (contDef.equals(cont.getDefinition())) nb = nb + 1;
		}
		// Example: upper "2" with one existing container gives cmpCard(1, 2) < 0, so true; with
		// two it gives 0, so false. An unbounded upper always gives true.
		return cmpCard(nb, getUpperCard(contDef)) < 0;
	}

	/**
	 * cardinality check to add a sub container of definition contDef inside a container;
	 * alternatives of a choice share the choice's upper bound
	 */
	public static boolean checkCardToInstanciateIn(Container THIS, ParamConfContainerDef contDef, UiCallback UI) {
		// A null definition is reported to the user instead of being counted.
		if (contDef == null) {
			UI.INFO("The definition should be a PARAM-CONF-CONTAINER-DEF");
			return false;
		}
		ChoiceContainerDef choice = contDef.getChoiceContainerDef();
		// An alternative is bounded by its choice, so all alternatives of that choice draw on one
		// shared budget.
		int maxCard = getUpperCard(choice != null ? (ParamConfMultiplicity)choice : contDef);
		// An unbounded upper needs no counting.
		if (maxCard < 0) return true;
		List<ParamConfContainerDef> possibleDefs = choice != null ? choice.getChoices() : Collections.singletonList(contDef);
		int nb = 0;
		for (Container subcon : THIS.getSubContainers()) {
			if (possibleDefs.contains(subcon.getDefinition())) {
				nb = nb + 1;
				// Stops once the count reaches the bound: with upper "2", the second matching sub
				// container already returns false.
				if (cmpCard(nb, maxCard) >= 0) return false;
			}
		}
		return true;
	}

	public static ModuleConfiguration getModuleConfiguration(Container aContainer) {
		// Walks up through parent containers until one is owned directly by a module
		// configuration; a detached tree gives null.
		if (aContainer.getModuleConfiguration() != null) return aContainer.getModuleConfiguration();
		if (aContainer.getContainer() == null) return null;
		return getModuleConfiguration(aContainer.getContainer());
	}

	/**
	 * deep clone algorithm for module configuration copy
	 */
	public static ModuleConfiguration clone(ModuleConfiguration aModule) {
		// A fresh object is built instead of a copy so identifiers can be recomputed; the
		// definition and module description are shared with the source, not copied.
		ModuleConfiguration newModuleConf = EcucdescriptionFactory.eINSTANCE.createModuleConfiguration();
		newModuleConf.setCategory(aModule.getCategory());
		if (aModule.getModuleDescription() != null) newModuleConf.setModuleDescription(aModule.getModuleDescription());
		newModuleConf.setShortName(aModule.getShortName());
		newModuleConf.setDefinition(aModule.getDefinition());
		// Identifiers are computed for the module before any of its containers are attached.
		IdentifiableUtil21.computeIdentifiers(newModuleConf);
		for (Container cd : aModule.getContainers()) {
			newModuleConf.getContainers().add(clone(cd));
		}
		return newModuleConf;
	}

	/**
	 * deep clone algorithm for container copy; the definition is shared, the copy has no parent
	 */
	public static Container clone(Container aContainer) {
		// Mirrors the module clone: shared definition, recomputed identifiers, then values and sub
		// containers cloned recursively into the new container.
		Container newContainer = EcucdescriptionFactory.eINSTANCE.createContainer();
		newContainer.setCategory(aContainer.getCategory());
		newContainer.setDefinition(aContainer.getDefinition());
		newContainer.setShortName(aContainer.getShortName());
		IdentifiableUtil21.computeIdentifiers(newContainer);
		for (ParameterValue pv : aContainer.getParameterValues()) newContainer.getParameterValues().add(clone(pv));
		for (ConfigReferenceValue crv : aContainer.getReferenceValues()) newContainer.getReferenceValues().add(clone(crv));
		for (Container c : aContainer.getSubContainers()) newContainer.getSubContainers().add(clone(c));
		return newContainer;
	}

	/**
	 * deep clone algorithm for parameter value copy
	 */
	public static ParameterValue clone(ParameterValue parameterValue) {
		// EcoreUtil.copy copies the contained objects; references to objects outside the value,
		// such as its definition or a reference target, keep pointing at the originals.
		return EcoreUtil.copy(parameterValue);
	}

	/**
	 * deep clone algorithm for reference value copy
	 */
	public static ConfigReferenceValue clone(ConfigReferenceValue configReferenceValue) {
		return EcoreUtil.copy(configReferenceValue);
	}

	@SuppressWarnings("unchecked")
	public static <E extends EObject> E getClonedFrom(E obj) {
		// Gives null for any object that linkIfClone never paired.
		return (E) EntityUtil.dictGet(obj, CLONED_FROM);
	}

	/**
	 * Pairs thiz with each element of cloned (a ModuleDef with every element, other objects with
	 * those of the same short name), recording element.clonedFrom = thiz, then recurses over the
	 * children.
	 */
	private static void linkIfClone(Identifiable thiz, Collection<? extends Identifiable> cloned) {
		// Example: refined module R holds container "Gen" and vendor module V holds "Gen" and
		// "Vend". V is linked to R because R is a ModuleDef, whatever the names; V's "Gen" is
		// linked to R's "Gen"; "Vend" has no counterpart and stays unlinked.
		for (Identifiable element : cloned) {
			if (thiz instanceof ModuleDef || thiz.getShortName().equals(element.getShortName())) {
				EntityUtil.dictPut(element, CLONED_FROM, thiz);
				@SuppressWarnings("unchecked")
				List<Identifiable> clones = (List<Identifiable>) EntityUtil.dictGet(thiz, CLONES, List.class);
				// The clones list is created on first use and stored on thiz; later pairings
				// append to the same list.
				if (clones == null) EntityUtil.dictPut(thiz, CLONES, (clones = new ArrayList<Identifiable>(1)));
				clones.add(element);
				// Recursion happens only inside a matched pair, so each child of thiz is compared
				// by name against the children of its counterpart alone.
				for (Identifiable t : EntityUtil.filter(thiz.eContents(), Identifiable.class)) linkIfClone(t, EntityUtil.filter(element.eContents(), Identifiable.class));
			}
		}
	}

	/**
	 * Returns the module definition refined by the vendor specific module definition of the BSW
	 * module description, linked as the clonedFrom of the vendor specific one (and of its contents
	 * with the same names). The result is cached; without a refined module definition an empty one
	 * is created.
	 */
	public static ModuleDef getReferenceModule(BswModuleDescription bswModuleDesc, UiCallback UI) {
		// The cache is checked by key presence. The early returns for a missing or proxy vendor
		// definition store nothing, so those cases are re-examined and reported on every call.
		if (!EntityUtil.dictHasKey(bswModuleDesc, REFERENCE_MODULE)) {
			ModuleDef vendor = bswModuleDesc.getVendorSpecificModuleDef();
			if (vendor == null) {
				return null;
			}
			if (vendor.eIsProxy()) {
				// The unresolved proxy URI is shown so the user can locate the missing vendor
				// definition.
				UI.INFO("The vendor module definition of " + IdentifiableUtil21.getFullyQualifiedName(bswModuleDesc) + " is a proxy: " + ((InternalEObject)vendor).eProxyURI());
				return null;
			}
			ModuleDef refinedModuleDef = vendor.getRefinedModuleDef();
			if (refinedModuleDef != null) {
				// Passing the vendor definition as a one-element collection lets the ModuleDef
				// rule pair the two roots regardless of their short names.
				linkIfClone(refinedModuleDef, Collections.singleton(vendor));
			} else {
				UI.INFO("No module definition matches the vendor module definition '" + IdentifiableUtil21.getFullyQualifiedName(vendor) + "' : invalid BSW Module description.");
				// The empty module definition is cached too, so later calls return it silently and
				// default marking finds no containers in it.
				refinedModuleDef = EcucparameterdefFactory.eINSTANCE.createModuleDef();
			}
			EntityUtil.dictPut(bswModuleDesc, REFERENCE_MODULE, refinedModuleDef);
			return refinedModuleDef;
		}
		return EntityUtil.dictGet(bswModuleDesc, REFERENCE_MODULE, ModuleDef.class);
	}

	// Editing methods: check changed multiplicities are within the range of the cloned definition.

	public static void changeLowerCard(ParamConfMultiplicity pcm, String card, UiCallback UI) {
		// Checks run in order: a 1..1 source locks the value, '*' (parsed as -1) is refused, then
		// the value must lie within the source's range and not above the definition's own upper
		// bound.
		ParamConfMultiplicity from = getClonedFrom(pcm);
		int v = getInt(card);
		if (from != null && isOneOneCard(from)) {
			UI.INFO("1..1 multiplicity : cannot be modified");
		} else if (v < 0) {
			UI.ERROR("Lower multiplicity cannot be infinite");
		} else if (from != null) {
			int lower = getLowerCard(from);
			int upper = getUpperCard(from);
			// Example: with a source of 0..4 and an own upper of 3, "2" is accepted, "4" is
			// refused because it exceeds the own upper, and "5" is refused for exceeding the
			// source.
			if (!(cmpCard(lower, v) <= 0 && cmpCard(v, upper) <= 0 && cmpCard(v, getUpperCard(pcm)) <= 0)) {
				UI.ERROR("New multiplicity must be >= lower reference multiplicity (" + getCard(lower) + ") and <= upper reference multiplicity (" + getCard(upper) + ")");
			} else {
				pcm.setLowerMultiplicity(getCard(v));
			}
		} else {
			// Without a source only the definition's own upper bound applies; an upper of "*"
			// accepts any finite lower.
			int upper = getUpperCard(pcm);
			if (!(cmpCard(v, upper) <= 0)) {
				UI.ERROR("New multiplicity must be  <= upper reference multiplicity (" + getCard(upper) + ")");
			} else {
				pcm.setLowerMultiplicity(getCard(v));
			}
		}
	}

	public static void changeUpperCard(ParamConfMultiplicity pcm, String card, UiCallback UI) {
		ParamConfMultiplicity from = getClonedFrom(pcm);
		if (from != null && isOneOneCard(from)) {
			UI.INFO("1..1 multiplicity : cannot be modified");
			return;
		}
		// "*" is stored as given, with no range check.
		if (INF_CARD_SYMBOL.equals(card)) {
			pcm.setUpperMultiplicity(card);
			return;
		}
		// Unparsable text becomes 1 here, which is then checked like any number.
		int v = getInt(card);
		if (v < 1) {
			UI.ERROR("Upper multiplicity must be >= 1");
			return;
		}
		if (from != null) {
			int lower = getLowerCard(from);
			int upper = getUpperCard(from);
			// Example: with a source of 1..* and an own lower of 2, "3" is accepted, while "1" is
			// refused because it falls below the own lower bound.
			if (cmpCard(lower, v) <= 0 && cmpCard(v, upper) <= 0 && cmpCard(getLowerCard(pcm), v) <= 0) {
				pcm.setUpperMultiplicity(getCard(v));
			} else {
				UI.ERROR("New multiplicity must be >= lower reference multiplicity (" + getCard(lower) + ") and <= upper reference multiplicity (" + getCard(upper) + ")");
			}
		} else {
			int lower = getLowerCard(pcm);
			// Without a source only the definition's own lower bound must not exceed the new
			// upper.
			if (cmpCard(lower, v) <= 0) {
				pcm.setUpperMultiplicity(getCard(v));
			} else {
				UI.ERROR("New multiplicity must be >= lower reference multiplicity (" + getCard(lower) + ")");
			}
		}
	}

	/**
	 * builds the initial configuration of a module definition with respect to the lower
	 * multiplicities
	 */
	public static ModuleConfiguration instanciateModuleConfigurationInit(ModuleDef moduleDef, ModuleConfiguration newModuleConfiguration, BswModuleDescription bsw, UiCallback UI) {
		// A missing short name is replaced by empty text; definition and description are set
		// before the containers are built.
		if (newModuleConfiguration.getShortName() == null) newModuleConfiguration.setShortName(EMPTY_STRING);
		newModuleConfiguration.setDefinition(moduleDef);
		if (bsw != null) newModuleConfiguration.setModuleDescription(bsw);
		for (ContainerDef cd : moduleDef.getContainers()) {
			// Each top-level definition goes through InstanciateSwitch, which counts existing
			// containers of the module against upper bounds before adding new ones.
			instanciateModuleConfiguration(cd, newModuleConfiguration, UI);
		}
		return newModuleConfiguration;
	}

	/**
	 * Creates the description elements of the definition thiz under parentInst (a module
	 * configuration or a container) and returns the created containers or values.
	 */
	public static List<ARObject> instanciateModuleConfiguration(ARObject thiz, final ARObject parentInst, final UiCallback UI) {
		// A new switch is built per call because the parent is held in a field; recursive calls
		// for children build their own switches.
		return new InstanciateSwitch(parentInst, UI).doSwitch(thiz);
	}

	/**
	 * Creates the description elements for the given definitions under the parent instance.
	 */
	private static class InstanciateSwitch extends EcucparameterdefSwitch<List<ARObject>> {

		private final ARObject parentInst;
		private final UiCallback UI;

		InstanciateSwitch(ARObject parentInst, UiCallback UI) {
			this.parentInst = parentInst;
			this.UI = UI;
		}

		@Override
		public List<ARObject> defaultCase(EObject object) {
			// Any definition kind without its own case returns the parent itself, so callers
			// collecting results get the parent rather than new elements.
			return Collections.singletonList(parentInst);
		}

		@Override
		public List<ARObject> caseChoiceContainerDef(ChoiceContainerDef object) {
			List<ARObject> ret = new ArrayList<ARObject>();
			// A choice without alternatives creates nothing.
			if (object.getChoices().size() < 1) return ret;
			// With several choices, the user picks one, or several when the upper cardinality allows it.
			List<ParamConfContainerDef> paramConts = Collections.singletonList(object.getChoices().get(0));
			if (object.getChoices().size() > 1) {
				int upper = getUpperCard(object);
				// A bound of 1 leads to a single pick from the list.
				if (upper < 2) {
					paramConts = Collections.singletonList(UI.INPUTFROMLIST(object.getChoices(), "Choose a parameter container"));
				} else {
					paramConts = UI.INPUTFROMMULTLISTP(object.getChoices(), "Choose parameter containers: " + getCard(upper) + " maximum");
					// Example: with upper 2 and three alternatives picked, the first two in list
					// order are kept and the user is told which ones.
					if (cmpCard(paramConts.size(), upper) > 0) {
						paramConts = paramConts.subList(0, upper);
						UI.INFO("You have selected more containers than allowed for this choice.\n"
								+ "Based on their order, only the allowed number of containers will be kept and the rest will be ignored.\n"
								+ "Kept containers: " + PrintService.instance.print(paramConts) + ".");
					}
				}
			}
			// An empty selection, or a null from a cancelled single pick, ends with nothing
			// created.
			if (paramConts.size() == 0 || paramConts.get(0) == null) return ret;
			for (ParamConfContainerDef paramConfContainerDef : paramConts)
				ret.addAll(instanciateModuleConfiguration(paramConfContainerDef, parentInst, UI));
			return ret;
		}

		@Override
		public List<ARObject> caseParamConfContainerDef(ParamConfContainerDef object) {
			List<ARObject> ret = new ArrayList<ARObject>();
			// The parent must be either a module configuration or a container; any other kind
			// fails on the cast.
			List<Container> existings = parentInst instanceof ModuleConfiguration ? ((ModuleConfiguration)parentInst).getContainers()
					: ((Container)parentInst).getSubContainers();
			// Example: lower 2 and upper 3 with no existing containers create "Name" and "Name_2";
			// if one container of this definition already exists and upper is 1, nothing is
			// created.
			for (int i : getLowerCardInterval(object)) {
				if (atUpper(object, existings)) return ret;
				// The first instance keeps the definition's short name, later ones get a suffix "_2", "_3"...
				Container newInst = EcucdescriptionFactory.eINSTANCE.createContainer();
				IdentifiableUtil21.setShortName(newInst, object.getShortName() + (i == 1 ? "" : "_" + i));
				IdentifiableUtil21.computeIdentifiers(newInst);
				newInst.setDefinition(object);
				// The new container joins the parent list before the next loop turn, so atUpper
				// counts it; its children are then built under it.
				existings.add(newInst);
				// Contents that are not definitions fall to defaultCase and create nothing.
				for (ARObject subDef : EntityUtil.filter(object.eContents(), ARObject.class))
					instanciateModuleConfiguration(subDef, newInst, UI);
				ret.add(newInst);
			}
			return ret;
		}

		@Override
		public List<ARObject> caseConfigParameter(ConfigParameter object) {
			List<ARObject> ret = new ArrayList<ARObject>();
			// Parameter values are only ever created inside a container, so the parent is cast to
			// one.
			Container parent = (Container)parentInst;
			for (int i : getLowerCardInterval(object)) {
				if (atUpper(object, parent.getParameterValues())) return ret;
				ParameterValue newInst = createValue(object);
				// Parameter kinds not covered by createValue yield no value and end the loop.
				if (newInst == null) return ret;
				newInst.setDefinition(object);
				parent.getParameterValues().add(newInst);
				ret.add(newInst);
			}
			return ret;
		}

		@Override
		public List<ARObject> caseConfigReference(ConfigReference object) {
			List<ARObject> ret = new ArrayList<ARObject>();
			Container parent = (Container)parentInst;
			for (int i : getLowerCardInterval(object)) {
				if (atUpper(object, parent.getReferenceValues())) return ret;
				// Instance reference definitions get an instance reference value and every other
				// reference definition a plain reference value; no target is set here.
				ConfigReferenceValue newInst = object instanceof InstanceReferenceDef ? EcucdescriptionFactory.eINSTANCE.createInstanceReferenceValue()
						: EcucdescriptionFactory.eINSTANCE.createReferenceValue();
				newInst.setDefinition(object);
				parent.getReferenceValues().add(newInst);
				ret.add(newInst);
			}
			return ret;
		}

		/**
		 * true iff the elements of definition def among existings reach its (bounded) upper multiplicity
		 */
		private boolean atUpper(ParamConfMultiplicity def, List<? extends EObject> existings) {
			int upperCard = getUpperCard(def);
			// An unbounded definition never reaches its upper bound.
			if (upperCard == -1) return false;
			int count = 0;
			// Definitions are compared by identity. Example: upper 1 with one existing element of
			// that definition gives 1 >= 1, so true.
			for (EObject e : existings) if (getDefinition(e) == def) count++;
			return count >= upperCard;
		}

		private Object getDefinition(EObject e) {
			if (e instanceof Container) return ((Container)e).getDefinition();
			if (e instanceof ParameterValue) return ((ParameterValue)e).getDefinition();
			// Anything that is neither a container nor a parameter value is treated as a reference
			// value.
			return ((ConfigReferenceValue)e).getDefinition();
		}

		/**
		 * the typed value of a parameter definition, preset to its default value
		 */
		private ParameterValue createValue(ConfigParameter def) {
			EcucdescriptionFactory f = EcucdescriptionFactory.eINSTANCE;
			// Each value is preset with its definition's default; a null default leaves the value
			// unset.
			if (def instanceof BooleanParamDef) { BooleanValue v = f.createBooleanValue(); v.setValue(((BooleanParamDef)def).getDefaultValue()); return v; }
			if (def instanceof EnumerationParamDef) { EnumerationValue v = f.createEnumerationValue(); v.setValue(((EnumerationParamDef)def).getDefaultValue()); return v; }
			if (def instanceof FloatParamDef) { FloatValue v = f.createFloatValue(); v.setValue(((FloatParamDef)def).getDefaultValue()); return v; }
			if (def instanceof IntegerParamDef) { IntegerValue v = f.createIntegerValue(); v.setValue(((IntegerParamDef)def).getDefaultValue()); return v; }
			if (def instanceof StringParamDef) { StringValue v = f.createStringValue(); v.setValue(((StringParamDef)def).getDefaultValue()); return v; }
			return null;
		}
	}

	public static void resetDefaultValue(ModuleConfiguration conf) {
		// Sets every parameter and reference value in the tree to null; the value objects
		// themselves stay in place.
		for (Container c : conf.getContainers()) resetDefaultValue(c);
	}

	private static void resetDefaultValue(Container con) {
		for (ParameterValue p : con.getParameterValues()) {
			if (p instanceof BooleanValue) ((BooleanValue)p).setValue(null);
			if (p instanceof EnumerationValue) ((EnumerationValue)p).setValue(null);
			if (p instanceof FloatValue) ((FloatValue)p).setValue(null);
			if (p instanceof IntegerValue) ((IntegerValue)p).setValue(null);
			if (p instanceof StringValue) ((StringValue)p).setValue(null);
		}
		for (ConfigReferenceValue crv : con.getReferenceValues()) {
			if (crv instanceof InstanceReferenceValue) ((InstanceReferenceValue)crv).setValue(null);
			if (crv instanceof ReferenceValue) ((ReferenceValue)crv).setValue(null);
		}
		for (Container c : con.getSubContainers()) resetDefaultValue(c);
	}

	/**
	 * the flag that the comes-from marks of this configuration were computed
	 */
	static boolean getSpecificValuesAreSet(ModuleConfiguration conf) {
		// A configuration that was never flagged counts as not yet marked.
		if (EntityUtil.dictHasKey(conf, SPECIFIC_VALUES_ARE_SET)) return EntityUtil.dictGet(conf, SPECIFIC_VALUES_ARE_SET, Boolean.class);
		return false;
	}

	public static void setSpecificValuesAreSet(ModuleConfiguration conf, boolean value) {
		// Setting false makes the next mark-computing getter recompute the marks, as
		// updatePreconfiguredMarksInRecommendedModule does.
		EntityUtil.dictPut(conf, SPECIFIC_VALUES_ARE_SET, value);
	}

	/**
	 * the marks of a parameter or reference value, created on first access; null for other objects
	 */
	public static InstanceValueExtension getExtension(ARObject o) {
		// The extension is keyed by its class and created on first access, so every parameter or
		// reference value always has one; callers such as getComesFromImage rely on this.
		if (o instanceof ParameterValue || o instanceof ConfigReferenceValue) {
			InstanceValueExtension ive = EntityUtil.dictGet(o, InstanceValueExtension.class, InstanceValueExtension.class);
			if (ive == null) EntityUtil.dictPut(o, InstanceValueExtension.class, ive = new InstanceValueExtension());
			return ive;
		}
		return null;
	}

	static List<ARObject> getInstances(Container cont) {
		List<ARObject> res = new ArrayList<ARObject>();
		// Parameter values come first, then reference values; sub containers are not included.
		res.addAll(cont.getParameterValues());
		res.addAll(cont.getReferenceValues());
		return res;
	}

	public static CommonConfigurationAttributes getInstanceDefinition(ARObject o) {
		if (o instanceof ParameterValue) return ((ParameterValue)o).getDefinition();
		if (o instanceof ConfigReferenceValue) return ((ConfigReferenceValue)o).getDefinition();
		return null;
	}

	static boolean isTRUE(Boolean v) {
		// Treats null like false, so a mark that was never set counts as unset.
		return v != null && v;
	}

	private static void resetMarks(ModuleConfiguration o) {
		for (Container cont : o.getContainers()) resetMarks(cont);
	}

	/**
	 * Marks accumulate through add calls, so they must be cleared before any recomputation to
	 * avoid duplicates. The notEditable flag is left as it is.
	 */
	private static void resetMarks(Container cont) {
		for (Container c : cont.getSubContainers()) resetMarks(c);
		for (ARObject v : getInstances(cont)) {
			InstanceValueExtension extension = getExtension(v);
			extension.isPreconfigured = false;
			extension.preconfiguredValue.clear();
			extension.recommendedValue.clear();
			extension.defaultValue.clear();
		}
	}

	/**
	 * the module configurations of the package, with their marks updated once (the preconfigured
	 * and recommended configurations of the BSW module descriptions and design configurations
	 * are not marked)
	 */
	public static List<ModuleConfiguration> getMODULESandSetMarks(ARPackage pkg, UiCallback UI) {
		// Preconfigured and recommended configurations of every BSW description in the package are
		// collected so that they are skipped; their own marks come from the dedicated getters
		// below.
		Set<ModuleConfiguration> preconfAndRecomm = new HashSet<ModuleConfiguration>();
		for (BswModuleDescription bsw : ARPackageUtil.getAllElements(pkg, BswModuleDescription.class)) {
			if (bsw.getPreconfiguredConfiguration() != null) preconfAndRecomm.add(bsw.getPreconfiguredConfiguration());
			if (bsw.getRecommendedConfiguration() != null) preconfAndRecomm.add(bsw.getRecommendedConfiguration());
		}
		List<ModuleConfiguration> moduleConfigurations = ARPackageUtil.getAllElements(pkg, ModuleConfiguration.class);
		for (ModuleConfiguration conf : moduleConfigurations) {
			// Marks are computed once per configuration through the flag; later edits to the
			// source configurations need setSpecificValuesAreSet(false) to be seen.
			if (!preconfAndRecomm.contains(conf) && !EpcUtil.isDesignModuleConfiguration(conf) && !getSpecificValuesAreSet(conf)) {
				resetMarks(conf);
				markComesFromValues(conf, UI);
				setSpecificValuesAreSet(conf, true);
			}
		}
		return moduleConfigurations;
	}

	enum ComesFromKind {
		/**
		 * preconfiguredForRecommended differs from preconfigured only by skipping values already
		 * marked preconfigured; default_ acts only in the walks over definitions.
		 */
		preconfigured,
		preconfiguredForRecommended,
		recommended,
		default_
	}

	/**
	 * marks the default values in the preconfigured configuration, once.
	 */
	public static ModuleConfiguration getPRECONFIGUREDCONFIGURATIONandUpdateDefault(BswModuleDescription bsw, UiCallback UI) {
		ModuleConfiguration mod = bsw.getPreconfiguredConfiguration();
		// A preconfigured configuration is marked only against its own definition's defaults.
		if (mod != null && !getSpecificValuesAreSet(mod)) {
			resetMarks(mod);
			markComesFromValuesIn(mod.getDefinition(), mod, ComesFromKind.default_);
			setSpecificValuesAreSet(mod, true);
		}
		return mod;
	}

	/**
	 * marks the values shared with the preconfigured configuration and the default values
	 * in the recommended configuration, once.
	 */
	public static ModuleConfiguration getRECOMMENDEDCONFIGURATIONandUpdateMarks(BswModuleDescription bsw, UiCallback UI) {
		ModuleConfiguration preconf = bsw.getPreconfiguredConfiguration();
		ModuleConfiguration recom = bsw.getRecommendedConfiguration();
		// Without both configurations nothing is marked and the flag stays unset.
		if (preconf != null && recom != null && !getSpecificValuesAreSet(recom)) {
			resetMarks(recom);
			// Recommended values that also appear in the preconfigured configuration are marked
			// preconfigured first, so the default pass that follows skips them.
			markComesFromValuesIn(preconf, recom, ComesFromKind.preconfiguredForRecommended);
			markComesFromValuesIn(recom.getDefinition(), recom, ComesFromKind.default_);
			setSpecificValuesAreSet(recom, true);
		}
		return recom;
	}

	/**
	 * recomputes the marks of the recommended configuration
	 */
	public static void updatePreconfiguredMarksInRecommendedModule(BswModuleDescription bsw) {
		setSpecificValuesAreSet(bsw.getRecommendedConfiguration(), false);
		// A null UI is passed since that getter never prompts.
		getRECOMMENDEDCONFIGURATIONandUpdateMarks(bsw, null);
	}

	/**
	 * update the marks of the values of conf from its BSW module description's configurations
	 * (preconfigured first, then recommended) and from the definitions' defaults.
	 */
	private static void markComesFromValues(ModuleConfiguration conf, UiCallback UI) {
		// Order matters: preconfigured first, then recommended, which skips values already
		// preconfigured, then defaults, which skip preconfigured values and defaults already
		// listed as recommended.
		if (conf == null) return;
		BswModuleDescription bsw = conf.getModuleDescription();
		if (bsw != null) {
			if (bsw.getPreconfiguredConfiguration() != null) markComesFromValuesIn(bsw.getPreconfiguredConfiguration(), conf, ComesFromKind.preconfigured);
			if (bsw.getRecommendedConfiguration() != null) markComesFromValuesIn(bsw.getRecommendedConfiguration(), conf, ComesFromKind.recommended);
			// Defaults come from the refined reference module, reaching vendor clones through
			// getClonedFrom, and then from the vendor definition's own defaults; a null reference
			// module marks nothing.
			markComesFromValuesIn(getReferenceModule(bsw, UI), conf, ComesFromKind.default_);
			markComesFromValuesIn(bsw.getVendorSpecificModuleDef(), conf, ComesFromKind.default_);
		} else {
			// Without a BSW description only the configuration's own definition supplies default
			// marks.
			markComesFromValuesIn(conf.getDefinition(), conf, ComesFromKind.default_);
		}
	}

	private static void markComesFromValuesIn(ModuleConfiguration conf, ModuleConfiguration clientModule, ComesFromKind cf) {
		if (conf != null) {
			// Top-level containers are paired with the client's containers by short name in the
			// called method.
			for (Container cont : conf.getContainers()) markComesFromValuesIn(cont, clientModule.getContainers(), cf);
		}
	}

	/**
	 * For each value of thiz, marks the instances of the same definition in the client container
	 * of the same short name with the given kind.
	 */
	private static void markComesFromValuesIn(Container thiz, List<Container> cont, ComesFromKind cf) {
		Container clientCont = null;
		// The first client container with the same short name is the counterpart; a source
		// container without one is skipped together with its whole subtree.
		for (Container c : cont) if (c.getShortName().equals(thiz.getShortName())) { clientCont = c; break; }
		if (clientCont == null) return;
		// Sub containers are handled before this container's own values.
		for (Container c : thiz.getSubContainers()) markComesFromValuesIn(c, clientCont.getSubContainers(), cf);
		for (ARObject currInst : getInstances(thiz)) {
			Object currValue = GceUtilConfig.getValue(currInst);
			// A null or empty source value carries no mark.
			if (currValue == null || "".equals(currValue)) continue;
			List<ARObject> instVal = new ArrayList<ARObject>();
			CommonConfigurationAttributes currInstDef = getInstanceDefinition(currInst);
			// Client values are matched on the very same definition object.
			for (ARObject o : getInstances(clientCont)) if (getInstanceDefinition(o) == currInstDef) instVal.add(o);
			switch (cf) {
			case preconfiguredForRecommended:
				for (Iterator<ARObject> i = instVal.iterator(); i.hasNext(); ) {
					if (isTRUE(getExtension(i.next()).isPreconfigured)) i.remove();
				}
				// fall through: the remaining instances are marked preconfigured
			case preconfigured:
				// Each matching client value gets the flag and has the source value appended.
				// Example: source values 5 and 7 for a definition give each client value [5, 7],
				// and isPreconfiguredNotNull later picks the entry at the value's own position.
				for (ARObject o : instVal) {
					InstanceValueExtension ext = getExtension(o);
					ext.isPreconfigured = true;
					ext.preconfiguredValue.add(currValue);
				}
				break;
			case recommended:
				for (ARObject o : instVal) {
					InstanceValueExtension ext = getExtension(o);
					// Values already marked preconfigured do not take recommended marks.
					if (!isTRUE(ext.isPreconfigured)) ext.recommendedValue.add(currValue);
				}
				break;
			// A configuration carries no default values, so default_ marks nothing on this walk.
			default:
				break;
			}
		}
	}

	private static void markComesFromValuesIn(ModuleDef thiz, ModuleConfiguration clientModule, ComesFromKind cf) {
		if (thiz != null) {
			// Each top-level definition is matched by short name against the client's containers.
			for (ContainerDef cd : thiz.getContainers()) markComesFromValuesIn(cd, clientModule.getContainers(), cf);
		}
	}

	private static void markComesFromValuesIn(ContainerDef thiz, List<Container> cont, ComesFromKind cf) {
		// A choice's alternatives are each tried against the client containers; container
		// definitions of other kinds are ignored.
		if (thiz instanceof ParamConfContainerDef) markComesFromValuesIn((ParamConfContainerDef)thiz, cont, cf);
		if (thiz instanceof ChoiceContainerDef) {
			for (ParamConfContainerDef pccd : ((ChoiceContainerDef)thiz).getChoices()) markComesFromValuesIn(pccd, cont, cf);
		}
	}

	static Object getDEFAULTVALUE(ConfigParameter p) {
		// Gives the default of the five parameter kinds handled below; callers treat null as
		// having no default.
		return new GceUtilConfig.ConfigParameterSwitch<Object>() {
			public Object caseBooleanParamDef(BooleanParamDef o) {
				return o.getDefaultValue();
			}
			public Object caseEnumerationParamDef(EnumerationParamDef o) {
				return o.getDefaultValue();
			}
			public Object caseFloatParamDef(FloatParamDef o) {
				return o.getDefaultValue();
			}
			public Object caseIntegerParamDef(IntegerParamDef o) {
				return o.getDefaultValue();
			}
			public Object caseStringParamDef(StringParamDef o) {
				return o.getDefaultValue();
			}
		}.doSwitch(p);
	}

	/**
	 * marks (default_ only) the values of the client container of the same short name whose
	 * definition is, or is cloned from, a parameter of thiz with a default value
	 */
	private static void markComesFromValuesIn(ParamConfContainerDef thiz, List<Container> cont, ComesFromKind cf) {
		Container clientCont = null;
		// Matching is by short name, not by definition, so a client container built from a vendor
		// definition pairs with the refined definition of the same name.
		for (Container c : cont) if (c.getShortName().equals(thiz.getShortName())) { clientCont = c; break; }
		if (clientCont == null) return;
		// Recursion into sub definitions happens for every kind, but values are marked only for
		// default_.
		for (ContainerDef cd : thiz.getSubContainers()) markComesFromValuesIn(cd, clientCont.getSubContainers(), cf);
		if (cf != ComesFromKind.default_) return;
		for (ConfigParameter p : thiz.getParameters()) {
			Object pDEFAULTVALUE = getDEFAULTVALUE(p);
			if (pDEFAULTVALUE == null) continue;
			for (ARObject o : getInstances(clientCont)) {
				CommonConfigurationAttributes instanceDefinition = getInstanceDefinition(o);
				// A value counts when its definition is this parameter or a clone of it, so vendor
				// clones take the refined parameter's default.
				if (instanceDefinition == p || getClonedFrom(instanceDefinition) == p) {
					InstanceValueExtension instValExt = getExtension(o);
					// Example: a default of 10 is not recorded when the value is preconfigured or
					// when 10 is already among its recommended values, so the icon shows the
					// stronger origin.
					if (!isTRUE(instValExt.isPreconfigured) && !instValExt.recommendedValue.contains(pDEFAULTVALUE)) instValExt.defaultValue.add(pDEFAULTVALUE);
				}
			}
		}
	}

	/**
	 * true iff one more module configuration of definition thiz fits in ecucfg.
	 */
	public static boolean canBeInstanciatedIn(ModuleDef thiz, EcuConfiguration ecucfg) {
		// Without an ECU configuration no limit applies.
		if (ecucfg == null) return true;
		int upperCard = getUpperCard(thiz);
		if (upperCard < 0) return true;
		int nb = 0;
		for (ModuleConfiguration m : ecucfg.getModules()) {
			// Example: upper 1 with one module of this definition already present gives cmpCard(1,
			// 1) >= 0, so false.
			if (m.getDefinition() == thiz) {
				nb++;
				if (cmpCard(nb, upperCard) >= 0) return false;
			}
		}
		return true;
	}

	/**
	 * Return a ModuleConfiguration by instantiation of a BSW module description: a clone of its
	 * preconfigured configuration, or an instance of its vendor specific module definition,
	 * completed with the recommended configuration and the reference module's defaults, marked,
	 * and added to ecucfg when given.
	 */
	public static ModuleConfiguration instanciateModuleFromBSWD(ARPackage arPackage, boolean fromPreconfigured,
			BswModuleDescription bswmd, EcuConfiguration ecucfg, String sn, UiCallback UI) {
		ModuleConfiguration newModuleConfiguration = null;
		// Cloning the preconfigured configuration keeps its values; updateClone then names it
		// relative to the package.
		if (fromPreconfigured && bswmd.getPreconfiguredConfiguration() != null) {
			newModuleConfiguration = clone(bswmd.getPreconfiguredConfiguration());
			updateClone(newModuleConfiguration, arPackage);
		} else if (!fromPreconfigured || UI.OK("No preconfigured configuration has been found in this BSW Module Description: instanciate from the vendor definition ?")) {
			newModuleConfiguration = EcucdescriptionFactory.eINSTANCE.createModuleConfiguration();
			instanciateModuleConfigurationInit(bswmd.getVendorSpecificModuleDef(), newModuleConfiguration, bswmd, UI);
			updateClone(newModuleConfiguration, arPackage);
		} else {
			UI.INFO("Action canceled");
			return null;
		}
		newModuleConfiguration.setARPackage(arPackage);
		// Whatever name IdentifiableUtil21 derives here, the plain setter below leaves the short
		// name exactly sn.
		IdentifiableUtil21.setShortName(newModuleConfiguration, sn, arPackage);
		IdentifiableUtil21.computeIdentifiers(newModuleConfiguration);
		newModuleConfiguration.setShortName(sn);
		// The definition is always the vendor definition, even for a clone of the preconfigured
		// configuration.
		newModuleConfiguration.setDefinition(bswmd.getVendorSpecificModuleDef());
		newModuleConfiguration.setModuleDescription(bswmd);
		// The recommended configuration is merged before defaults are filled, so empty values take
		// the recommended value first and defaults only fill what is still null.
		if (bswmd.getRecommendedConfiguration() != null) integrateConfig(newModuleConfiguration, bswmd.getRecommendedConfiguration());
		ModuleDef referenceModule = getReferenceModule(bswmd, UI);
		if (referenceModule != null) integrateSECPDdefaultValues(newModuleConfiguration, referenceModule);
		// Marks are computed before the configuration joins the ECU configuration, and the flag
		// stops getMODULESandSetMarks from computing them again.
		markComesFromValues(newModuleConfiguration, UI);
		setSpecificValuesAreSet(newModuleConfiguration, true);
		if (ecucfg != null) ecucfg.getModules().add(newModuleConfiguration);
		// Runs after marking, so the overwritten values match the recorded recommended values and
		// show as recommended unless preconfigured.
		if (bswmd.getRecommendedConfiguration() != null) fillWithRecommend(newModuleConfiguration, bswmd.getRecommendedConfiguration());
		// The category is taken from the vendor definition, which must be present by this point.
		newModuleConfiguration.setCategory(bswmd.getVendorSpecificModuleDef().getCategory());
		return newModuleConfiguration;
	}

	/**
	 * Pairs the values of mc and of recommend with the same definition by position, and copies
	 * each non-null recommended value over.
	 */
	private static void fillWithRecommend(ModuleConfiguration mc, ModuleConfiguration recommend) {
		// Each definition maps to two lists, the values of mc at index 0 and those of the
		// recommended configuration at index 1, each in document order.
		Map<CommonConfigurationAttributes, List<ARObject>[]> map = new HashMap<CommonConfigurationAttributes, List<ARObject>[]>();
		addValues(map, mc, 0);
		addValues(map, recommend, 1);
		for (List<ARObject>[] value : map.values()) {
			// Example: mc values a, b, c and recommended values x, y for one definition give a set
			// to x and b set to y, while c is left as it is.
			for (int i = 0; i < Math.min(value[0].size(), value[1].size()); i++) {
				Object val = GceUtilConfig.getValue(value[1].get(i));
				// A null recommended value keeps the current one; a non-null one overwrites it,
				// preconfigured values included.
				if (val != null) GceUtilConfig.setValue(value[0].get(i), val);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static void addValues(Map<CommonConfigurationAttributes, List<ARObject>[]> map, ModuleConfiguration mc, int side) {
		// Every parameter value in the tree comes first, then every reference value, each in
		// document order.
		List<ARObject> values = new ArrayList<ARObject>(EntityUtil.filter(mc.eAllContents(), ParameterValue.class));
		values.addAll(EntityUtil.filter(mc.eAllContents(), ConfigReferenceValue.class));
		for (ARObject v : values) {
			List<ARObject>[] lists = map.get(getInstanceDefinition(v));
			// Both sides' lists are created at once so the pairing loop can index either side.
			if (lists == null) map.put(getInstanceDefinition(v), lists = new List[] { new ArrayList<ARObject>(), new ArrayList<ARObject>() });
			lists[side].add(v);
		}
	}

	static void updateClone(Identifiable thiz, EObject container) {
		// The name is placed relative to the new container before identifiers are recomputed.
		IdentifiableUtil21.setShortName(thiz, thiz.getShortName(), container);
		IdentifiableUtil21.computeIdentifiers(thiz);
	}

	/**
	 * merges the containers of injected into thiz: same-named ones recursively, the others as
	 * clones while the upper multiplicity allows
	 */
	private static void integrateConfig(ModuleConfiguration thiz, ModuleConfiguration injected) {
		// Injected containers that matched by name are remembered so that only the unmatched ones
		// are added as copies.
		Set<Container> matching = new HashSet<Container>();
		for (Container c : thiz.getContainers())
			for (Container c2 : injected.getContainers())
				if (c2.getShortName().equals(c.getShortName())) {
					matching.add(c2);
					integrateConfig(c, c2);
				}
		for (Container c : injected.getContainers()) {
			if (!matching.contains(c)) {
				int nb = 0;
				for (Container c2 : thiz.getContainers())
					if (c2.getDefinition() == c.getDefinition()) nb++;
				// The count is redone for each candidate and includes copies added earlier.
				// Example: upper 1 with one container of that definition already present, under
				// another name, adds nothing.
				if (cmpCard(nb, getUpperCard(c.getDefinition())) < 0) {
					Container newCont = clone(c);
					updateClone(newCont, thiz);
					thiz.getContainers().add(newCont);
				}
			}
		}
	}

	/**
	 * The text form serves as the "is set" test: any null value gives empty text and references
	 * are printed through PrintService.
	 */
	private static String getStringValue(final ARObject o) {
		return new GceUtilConfig.InstanceValueSwitch<String>() {
			@Override
			public String caseBooleanValue(BooleanValue o) {
				return o.getValue() != null ? o.getValue().toString() : EMPTY_STRING;
			}
			@Override
			public String caseEnumerationValue(EnumerationValue o) {
				return o.getValue() != null ? o.getValue() : EMPTY_STRING;
			}
			@Override
			public String caseFloatValue(FloatValue o) {
				return o.getValue() != null ? o.getValue().toString() : EMPTY_STRING;
			}
			@Override
			public String caseFunctionNameValue(FunctionNameValue o) {
				return o.getValue() != null ? o.getValue() : EMPTY_STRING;
			}
			@Override
			public String caseIntegerValue(IntegerValue o) {
				return o.getValue() != null ? o.getValue().toString() : EMPTY_STRING;
			}
			@Override
			public String caseStringValue(StringValue o) {
				return o.getValue() != null ? o.getValue() : EMPTY_STRING;
			}
			@Override
			public String caseReferenceValue(ReferenceValue o) {
				return o.getValue() != null ? PrintService.instance.print(o.getValue()) : EMPTY_STRING;
			}
			@Override
			public String caseInstanceReferenceValue(InstanceReferenceValue o) {
				return o.getValue() != null ? PrintService.instance.print(o.getValue()) : EMPTY_STRING;
			}
		}.doSwitch(o);
	}

	/**
	 * merges the values and sub containers of injected into thiz: a value of thiz is only set
	 * when it has none, other injected values and containers are added within the cardinalities.
	 */
	private static void integrateConfig(Container thiz, Container injected) {
		// Same-named sub containers are merged first, depth first.
		for (Container c : new ArrayList<Container>(thiz.getSubContainers()))
			for (Container c2 : new ArrayList<Container>(injected.getSubContainers()))
				if (c2.getShortName().equals(c.getShortName())) integrateConfig(c, c2);
		List<ARObject> injectedKeptInst = new ArrayList<ARObject>();
		// Only injected values with non-empty text can fill or extend thiz.
		for (ARObject o : getInstances(injected)) if (getStringValue(o).length() > 0) injectedKeptInst.add(o);
		// Each empty value of thiz takes the first unused candidate of the same definition, and
		// that candidate is consumed. Example: two empty values of one definition and injected
		// values 3 and 5 give 3 and then 5.
		for (ARObject o : getInstances(thiz))
			if (getStringValue(o).length() == 0) {
				ARObject matching = null;
				for (ARObject o2 : injectedKeptInst) {
					if (getInstanceDefinition(o2) == getInstanceDefinition(o)) { matching = o2; break; }
				}
				if (matching != null) {
					GceUtilConfig.setValue(o, GceUtilConfig.getValue(matching));
					injectedKeptInst.remove(matching);
				}
			}
		// Leftover candidates are copied in while the count of that definition in thiz stays below
		// its upper bound. Example: upper 2, one existing value and two leftovers add only one
		// copy.
		for (ARObject o : injectedKeptInst) {
			int nb = 0;
			for (ARObject o2 : getInstances(thiz))
				if (getInstanceDefinition(o2) == getInstanceDefinition(o)) nb++;
			if (cmpCard(nb, getUpperCard(getInstanceDefinition(o))) < 0) {
				if (o instanceof ParameterValue) thiz.getParameterValues().add(clone((ParameterValue)o));
				if (o instanceof ConfigReferenceValue) thiz.getReferenceValues().add(clone((ConfigReferenceValue)o));
			}
		}
		// Names are collected before any copies are added, so only injected containers with new
		// names are copied in.
		Set<String> known = new HashSet<String>();
		for (Container c : thiz.getSubContainers()) known.add(c.getShortName());
		for (Container c : new ArrayList<Container>(injected.getSubContainers()))
			if (!known.contains(c.getShortName())) {
				int nb = 0;
				for (Container c2 : thiz.getSubContainers())
					if (c2.getDefinition() == c.getDefinition()) nb++;
				if (cmpCard(nb, getUpperCard(c.getDefinition())) < 0) {
					Container newCont = clone(c);
					thiz.getSubContainers().add(newCont);
					// Here the copy is named only after it has been added to thiz.
					updateClone(newCont, thiz);
				}
			}
	}

	/**
	 * A value left null takes the default of the parameter of refModule its definition was
	 * cloned from (or is).
	 */
	private static void integrateSECPDdefaultValues(ModuleConfiguration thiz, ModuleDef refModule) {
		List<ConfigParameter> paramDefs = new ArrayList<ConfigParameter>();
		// Collects every parameter with a default across the whole reference module.
		for (ParamConfContainerDef pccd : EntityUtil.filter(refModule.eAllContents(), ParamConfContainerDef.class)) {
			for (ConfigParameter p : pccd.getParameters()) {
				if (getDEFAULTVALUE(p) != null) paramDefs.add(p);
			}
		}
		for (ParameterValue pv : EntityUtil.filter(thiz.eAllContents(), ParameterValue.class)) {
			// Only values still null are filled, so values merged from the recommended
			// configuration or preset by createValue stay.
			if (GceUtilConfig.getValue(pv) == null) {
				CommonConfigurationAttributes def = getInstanceDefinition(pv);
				CommonConfigurationAttributes clonedFrom = getClonedFrom(def);
				for (ConfigParameter p : paramDefs) {
					// A value takes the default of the parameter its definition is, or was cloned
					// from.
					if (p == clonedFrom || p == def) GceUtilConfig.setValue(pv, getDEFAULTVALUE(p));
				}
			}
		}
	}

	/**
	 * Return a ModuleConfiguration instance of a module definition, with the default values
	 * set and marked, added to ecucfg.
	 */
	public static ModuleConfiguration instanciateModuleFromSECPD(ARPackage arPackage, ModuleDef modul,
			EcuConfiguration ecucfg, String sn, UiCallback UI) {
		ModuleConfiguration newModuleConfiguration = EcucdescriptionFactory.eINSTANCE.createModuleConfiguration();
		// Builds the lower-bounded tree with defaults preset by createValue; there is no BSW
		// description, so marking uses the definition alone.
		instanciateModuleConfigurationInit(modul, newModuleConfiguration, null, UI);
		updateClone(newModuleConfiguration, arPackage);
		IdentifiableUtil21.setShortName(newModuleConfiguration, sn, arPackage);
		IdentifiableUtil21.computeIdentifiers(newModuleConfiguration);
		newModuleConfiguration.setDefinition(modul);
		// Fills any value still null from the module definition's defaults before marking.
		integrateSECPDdefaultValues(newModuleConfiguration, modul);
		markComesFromValues(newModuleConfiguration, UI);
		setSpecificValuesAreSet(newModuleConfiguration, true);
		if (ecucfg != null) ecucfg.getModules().add(newModuleConfiguration);
		// The package is assigned only after the configuration has joined the ECU configuration.
		newModuleConfiguration.setARPackage(arPackage);
		newModuleConfiguration.setCategory(modul.getCategory());
		return newModuleConfiguration;
	}

	/**
	 * the system extract of an ECU configuration holding thiz (the first of several, reported)
	 */
	public static autosar21.system.System getAssociatedSystem(ModuleConfiguration thiz, UiCallback UI) {
		List<autosar21.system.System> t = new ArrayList<autosar21.system.System>();
		// Keeps the extract of each ECU configuration that lists thiz among its modules and has an
		// extract set.
		for (EcuConfiguration o : ARPackageUtil.getAllElements(thiz, EcuConfiguration.class)) {
			if (o.getModules().contains(thiz) && o.getEcuExtract() != null) t.add(o.getEcuExtract());
		}
		// None gives an information message and null; several give the first one, reported to the
		// user.
		switch (t.size()) {
		case 0:
			UI.INFO("The Module Configuration should be linked to an ECU Configuration associated with a valid system:\naction cannot continue");
			return null;
		case 1:
			return t.get(0);
		default:
			UI.INFO("The Module Configuration is linked to several ECU Configuration.\nThe following system has been chosen:\n" + IdentifiableUtil21.getFullyQualifiedName(t.get(0)));
			return t.get(0);
		}
	}

	private static String printInstanceValueName(final ARObject instanceValue) {
		CommonConfigurationAttributes def = getInstanceDefinition(instanceValue);
		// A proxy definition shows only the last segment of its qualified name, e.g.
		// "/Pkg/Mod/Param" gives "Param (unresolved definition)"; the greedy pattern removes
		// everything up to the last slash.
		return (def == null) ? "???"
				: (def.eIsProxy()) ? (AutosarURIFactory.getAbsoluteQualifiedName(def).replaceFirst(".*/", "") + " (unresolved definition)")
						: def.getShortName();
	}

	private static String printMinMax(Object min, Object max) {
		// Example: min 0 and no max print the range from 0 up to PLUS_INF_SYMBOL; when both bounds
		// are null nothing is printed.
		if (min == null && max == null) return "";
		return "  [" + (min == null ? MINUS_INF_SYMBOL : "" + min) + " , " + (max == null ? PLUS_INF_SYMBOL : "" + max) + "]";
	}

	/**
	 * the label of a value in the forms: its definition's name, its range for numbers, and ' : '
	 */
	public static String printFormDynLabel(final ARObject instanceValue) {
		String tmp = printInstanceValueName(instanceValue);
		CommonConfigurationAttributes def = getInstanceDefinition(instanceValue);
		// The range is read from the cloned-from definition when one is linked, so a vendor clone
		// shows the refined bounds.
		if (def != null && getClonedFrom(def) != null) def = getClonedFrom(def);
		if (tmp == null) tmp = IdentifiableUtil21.getRefName(instanceValue);
		else if (def instanceof FloatParamDef) tmp += printMinMax(((FloatParamDef)def).getMin(), ((FloatParamDef)def).getMax());
		else if (def instanceof IntegerParamDef) tmp += printMinMax(((IntegerParamDef)def).getMin(), ((IntegerParamDef)def).getMax());
		return tmp + " : ";
	}

	/**
	 * recommended while the current value equals one recorded from the recommended configuration
	 */
	public static boolean isRecommended(ARObject pv) {
		// Compares the current value by equals with those recorded at marking time, so editing a
		// value back and forth changes the result without re-marking.
		Object value = GceUtilConfig.getValue(pv);
		return value != null && getExtension(pv).recommendedValue.contains(value);
	}

	static boolean isDefault(ARObject pv) {
		Object value = GceUtilConfig.getValue(pv);
		return value != null && getExtension(pv).defaultValue.contains(value);
	}

	/**
	 * the icon of where a value comes from: preconfigured, recommended, default or other
	 */
	public static String getComesFromImage(ARObject pv) {
		// Checked in priority order: the preconfigured flag wins whatever the current value, while
		// recommended and default depend on the current value.
		if (getExtension(pv).isPreconfigured) return "isPreconfigured.gif";
		if (isRecommended(pv)) return "isRecommended.gif";
		if (isDefault(pv)) return "isDefault.gif";
		return "isOther.gif";
	}

	/**
	 * the destination of a reference value's definition, as text
	 */
	public static String printDestination(ConfigReferenceValue thiz) {
		ConfigReference def = thiz.getDefinition();
		// Foreign and instance references show their destination type text; choice references list
		// the qualified names of their destinations, separated by ", ".
		if (def instanceof ForeignReferenceDef) return ((ForeignReferenceDef)def).getDestinationType();
		if (def instanceof InstanceReferenceDef) return ((InstanceReferenceDef)def).getDestinationType();
		if (def instanceof ChoiceReferenceDef) {
			StringBuffer sb = new StringBuffer();
			for (ParamConfContainerDef pccd : ((ChoiceReferenceDef)def).getDestinations()) {
				if (sb.length() > 0) sb.append(", ");
				sb.append(IdentifiableUtil21.getFullyQualifiedName(pccd));
			}
			return sb.toString();
		}
		// The definition kinds are tested in this order, and a plain reference shows the qualified
		// name of its destination; anything else gives empty text.
		if (def instanceof ReferenceDef && ((ReferenceDef)def).getDestination() != null) return IdentifiableUtil21.getFullyQualifiedName(((ReferenceDef)def).getDestination());
		return "";
	}

	/**
	 * the module definition above a definition; null when the chain ends without one
	 */
	public static ModuleDef getModuleDef(ParamConfMultiplicity def) {
		// Walks upward: a parameter or reference goes to its container definition, an alternative
		// goes through its choice, and a container goes to its parent. Example: parameter, then
		// container, then module.
		if (def instanceof ModuleDef) return (ModuleDef)def;
		if (def instanceof ConfigParameter) return getModuleDef(((ConfigParameter)def).getParamConfContainerDef());
		if (def instanceof ConfigReference) return getModuleDef(((ConfigReference)def).getParamConfContainerDef());
		if (def instanceof ContainerDef) {
			ContainerDef cd = (ContainerDef)def;
			if (cd.getModuleDef() != null) return cd.getModuleDef();
			if (cd instanceof ParamConfContainerDef && ((ParamConfContainerDef)cd).getChoiceContainerDef() != null) return getModuleDef(((ParamConfContainerDef)cd).getChoiceContainerDef());
			if (cd.getParamConfContainerDef() != null) return getModuleDef(cd.getParamConfContainerDef());
		}
		return null;
	}

	/**
	 * the definition above def: for an alternative of a choice the choice's parent container
	 */
	static ParamConfMultiplicity getParentDef(ParamConfMultiplicity def) {
		// An alternative skips its choice and returns the container above that choice.
		if (def instanceof ParamConfContainerDef && ((ParamConfContainerDef)def).getChoiceContainerDef() != null) return ((ParamConfContainerDef)def).getChoiceContainerDef().getParamConfContainerDef();
		if (def instanceof ContainerDef) {
			ContainerDef cd = (ContainerDef)def;
			return cd.getParamConfContainerDef() != null ? cd.getParamConfContainerDef() : cd.getModuleDef();
		}
		if (def instanceof ConfigParameter) return ((ConfigParameter)def).getParamConfContainerDef();
		if (def instanceof ConfigReference) return ((ConfigReference)def).getParamConfContainerDef();
		return null;
	}

	/**
	 * the first BSW module description whose vendor specific module definition is thiz
	 */
	public static BswModuleDescription getBswModuleDescription(ModuleDef thiz) {
		if (thiz == null) return null;
		// Definitions are compared by identity and the first BSW description found wins.
		for (BswModuleDescription bsw : ARPackageUtil.getAllElements(thiz, BswModuleDescription.class)) {
			if (bsw.getVendorSpecificModuleDef() == thiz) return bsw;
		}
		return null;
	}

	/**
	 * the module description of thiz, else the BSW module description holding it as its
	 * preconfigured or recommended configuration
	 */
	public static BswModuleDescription getBswModuleDescription(ModuleConfiguration thiz) {
		if (thiz == null) return null;
		// An explicit module description link takes precedence over the search.
		if (thiz.getModuleDescription() != null) return thiz.getModuleDescription();
		for (BswModuleDescription bsw : ARPackageUtil.getAllElements(thiz, BswModuleDescription.class)) {
			if (bsw.getPreconfiguredConfiguration() == thiz || bsw.getRecommendedConfiguration() == thiz) return bsw;
		}
		return null;
	}

	public static boolean isInPreconfiguredModuleConfiguration(Container container) {
		// Climbs to the owning module configuration, then looks for a BSW description whose
		// preconfigured configuration is that very object; a null or detached container gives
		// false.
		ModuleConfiguration moduleConfiguration = container == null ? null : getModuleConfiguration(container);
		if (moduleConfiguration == null) return false;
		for (BswModuleDescription bsw : ARPackageUtil.getAllElements(container, BswModuleDescription.class)) {
			if (bsw.getPreconfiguredConfiguration() == moduleConfiguration) return true;
		}
		return false;
	}

	public static boolean isInRecommendedModuleConfiguration(Container container) {
		// Same walk as above, checked against the recommended configuration instead.
		ModuleConfiguration moduleConfiguration = container == null ? null : getModuleConfiguration(container);
		if (moduleConfiguration == null) return false;
		for (BswModuleDescription bsw : ARPackageUtil.getAllElements(container, BswModuleDescription.class)) {
			if (bsw.getRecommendedConfiguration() == moduleConfiguration) return true;
		}
		return false;
	}

	/**
	 * the containers from the outermost one down to the container of thiz (or thiz itself)
	 */
	static List<Container> getAllUpDownContainers(ARObject thiz) {
		List<Container> allContainers = new ArrayList<Container>();
		Container c = thiz instanceof Container ? (Container)thiz : thiz instanceof ParameterValue ? ((ParameterValue)thiz).getContainer()
				: thiz instanceof ConfigReferenceValue ? ((ConfigReferenceValue)thiz).getContainer() : null;
		// Each parent is inserted at the front. Example: a value in C3 inside C2 inside C1 gives
		// [C1, C2, C3]; any other kind of object gives an empty list.
		for (; c != null; c = c.getContainer()) allContainers.add(0, c);
		return allContainers;
	}

	/**
	 * true iff the value is preconfigured with a non-null value at its place among its siblings
	 */
	public static boolean isPreconfiguredNotNull(ARObject pv) {
		InstanceValueExtension ext = getExtension(pv);
		if (ext.isPreconfigured && !ext.preconfiguredValue.isEmpty()) {
			// The value's position among its siblings indexes the recorded preconfigured values.
			// Example: position 1 with [5, 7] finds 7 and gives true; position 2 is out of range
			// and gives false.
			int range = GceEpcDesignUtil.getRangeOfInstanceValue(pv);
			return range < ext.preconfiguredValue.size() && ext.preconfiguredValue.get(range) != null;
		}
		return false;
	}

	/**
	 * true iff some value in the container tree is not recommended
	 */
	public static boolean hasUnRecommended(Container c) {
		// Depth first: sub containers are checked before the container's own values, and the
		// search stops at the first value that is not recommended; an empty tree gives false.
		for (Container sub : c.getSubContainers()) if (hasUnRecommended(sub)) return true;
		for (ARObject v : getInstances(c)) if (!isRecommended(v)) return true;
		return false;
	}

	/**
	 * true iff some value in the container tree has no non-null preconfigured value
	 */
	public static boolean hasUnPreconfigured(Container c) {
		for (Container sub : c.getSubContainers()) if (hasUnPreconfigured(sub)) return true;
		// Same walk, stopping at the first value without a non-null preconfigured value at its
		// position.
		for (ARObject v : getInstances(c)) if (!isPreconfiguredNotNull(v)) return true;
		return false;
	}

	/**
	 * true iff some value in the container tree is null
	 */
	public static boolean hasUnsetParameters(Container c) {
		for (Container sub : c.getSubContainers()) if (hasUnsetParameters(sub)) return true;
		// Only a null value counts as unset; empty text counts as set.
		for (ARObject v : getInstances(c)) if (GceUtilConfig.getValue(v) == null) return true;
		return false;
	}
}
