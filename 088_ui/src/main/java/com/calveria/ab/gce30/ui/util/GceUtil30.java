/*
 * Provides the helper functions behind the editor for AUTOSAR 3.x ECU configuration models. It
 * parses and compares multiplicity strings, decides whether elements may be added or removed
 * within those bounds, deep-clones definitions and configurations, and builds new module
 * configurations from a BswImplementation or from a bare module definition. Building a
 * configuration runs in a fixed order: instantiate or clone, merge the recommended configuration,
 * fill default values, compute origin marks, then overwrite with recommended values. Origin marks
 * live in an InstanceValueExtension attached to each value through EntityUtil's per-object
 * dictionary. That dictionary also holds the clonedFrom/clones links and a per-configuration flag
 * that stops marks from being computed twice; the is/getComesFrom methods read those marks to
 * label values.
 */
package com.calveria.ab.gce30.ui.util;

import autosar3x.bswmodule.bswimplementation.BswImplementation;
import autosar3x.ecucdescription.BooleanValue;
import autosar3x.ecucdescription.ConfigReferenceValue;
import autosar3x.ecucdescription.Container;
import autosar3x.ecucdescription.EcuConfiguration;
import autosar3x.ecucdescription.EcucdescriptionFactory;
import autosar3x.ecucdescription.EnumerationValue;
import autosar3x.ecucdescription.FloatValue;
import autosar3x.ecucdescription.FunctionNameValue;
import autosar3x.ecucdescription.InstanceReferenceValue;
import autosar3x.ecucdescription.IntegerValue;
import autosar3x.ecucdescription.ModuleConfiguration;
import autosar3x.ecucdescription.ParameterValue;
import autosar3x.ecucdescription.ReferenceValue;
import autosar3x.ecucdescription.StringValue;
import autosar3x.ecucparameterdef.BooleanParamDef;
import autosar3x.ecucparameterdef.ChoiceContainerDef;
import autosar3x.ecucparameterdef.ChoiceReferenceParamDef;
import autosar3x.ecucparameterdef.CommonConfigurationAttributes;
import autosar3x.ecucparameterdef.ConfigParameter;
import autosar3x.ecucparameterdef.ConfigReference;
import autosar3x.ecucparameterdef.ContainerDef;
import autosar3x.ecucparameterdef.EcucparameterdefFactory;
import autosar3x.ecucparameterdef.EnumerationParamDef;
import autosar3x.ecucparameterdef.FloatParamDef;
import autosar3x.ecucparameterdef.ForeignReferenceParamDef;
import autosar3x.ecucparameterdef.InstanceReferenceParamDef;
import autosar3x.ecucparameterdef.IntegerParamDef;
import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.ecucparameterdef.ParamConfContainerDef;
import autosar3x.ecucparameterdef.ParamConfMultiplicity;
import autosar3x.ecucparameterdef.ReferenceParamDef;
import autosar3x.ecucparameterdef.StringParamDef;
import autosar3x.ecucparameterdef.SymbolicNameReferenceParamDef;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.ui.treeitems.UiCallback;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.EntityUtil;
import com.calveria.ab.common30.utils.EpcUtil;
import com.calveria.ab.common30.utils.GceUtilConfig;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce30.ui.internal.Activator;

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
 * All members are static, and everything remembered between calls is stored on the model objects
 * themselves as EntityUtil dictionary entries.
 */
public class GceUtil30 {
	
	/**
	 * Textual multiplicity meaning unbounded. getInt maps it to -1 and getCard maps any negative
	 * number back to it, so -1 is the int form of unbounded throughout this class.
	 */
	private static final String INF_CARD_SYMBOL = "*";
	private static final String EMPTY_STRING = "";

	/**
	 * Bounds printed by printMinMax when a float or integer definition leaves its min or max
	 * unset.
	 */
	private static final String PLUS_INF_SYMBOL = "+\u221E";
	private static final String MINUS_INF_SYMBOL = "-\u221E";
	/**
	 * Keys for entries in EntityUtil's per-object dictionary: the marks-computed flag of a
	 * configuration, the clone list and clone source of a definition, and the cached reference
	 * module of a BswImplementation.
	 */
	private static final String SPECIFIC_VALUES_ARE_SET = "specificValuesAreSet";
	private static final String CLONES = "clones";
	private static final String CLONED_FROM = "clonedFrom";
	private static final String REFERENCE_MODULE = "referenceModule";
	
	/**
	 * Ui adapter for Silent environment
	 */
	public static class SilentUI implements UiCallback {

		@Override
		public void ERROR(String message) {
			// Nothing is shown to a user: errors and infos are only written to the log of this
			// plug-in's activator.
			PlatformLogUtil.logAsError(Activator.getDefault(), message);
		}

		@Override
		public void INFO(String message) {
			PlatformLogUtil.logAsInfo(Activator.getDefault(), message);
		}

		@Override
		public <E> E INPUTFROMLIST(List<E> list, String title) {
			// Picks the first element instead of asking; an empty list yields null, so callers
			// must handle a null choice.
			E result = (list.size() > 0) ? list.get(0) : null;
			PlatformLogUtil.logAsWarning(Activator.getDefault(), "INPUTFROMLIST is called in SilentUI. First element returned: " + result);
			return result;
		}

		@Override
		public <E> List<E> INPUTFROMMULTLISTP(List<E> list, String title) {
			PlatformLogUtil.logAsWarning(Activator.getDefault(), "INPUTFROMLISTP is called in SilentUI. All elements returned: " + list);
			// Every element counts as selected, and the same list object is handed back rather
			// than a copy.
			return list;
		}

		@Override
		public boolean OK(String message) {
			PlatformLogUtil.logAsWarning(Activator.getDefault(), "OK is called in SilentUI. True returned.");
			// Every confirmation is answered yes. For example, instanciateModuleFromBSWD then
			// builds from the vendor definition when no preconfigured configuration exists.
			return true;
		}

		public void WARN(String message) {
			PlatformLogUtil.logAsWarning(Activator.getDefault(), message);
		}
		
	}

	/**
	 * Origin data attached lazily to each parameter or reference value by i_getExtension.
	 * resetMarks empties it, the markComesFromValuesIn overloads fill it, and isPreconfigured,
	 * isRecommended, isDefault and isPreconfiguredNotNull read it.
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
	 * Parses a multiplicity string after trimming. Null or unparsable text gives 1 and "*" gives
	 * -1, so " 3 " gives 3 and "x" gives 1; negative numbers stay negative and therefore also read
	 * as unbounded.
	 */
	private static int getInt(String v) {
		if (v == null) return 1;
		v = v.trim();
		if (INF_CARD_SYMBOL.equals(v)) return -1;
		try { return Integer.valueOf(v); } catch (NumberFormatException e) {}
		return 1;
	}
	
	/**
	 * Inverse of getInt for valid values: 4 gives "4", and any negative number gives "*".
	 */
	static String getCard(int i) {
		if (i < 0) return INF_CARD_SYMBOL; else return Integer.toString(i); 
	}
	
	/**
	 * Orders two multiplicities where any negative value means unbounded; only the sign of the
	 * result matters. cmpCard(2, 5) is -3; cmpCard(7, -1) is -1 because unbounded is larger;
	 * cmpCard(-1, 5) is 1; two unbounded values compare equal.
	 */
	public static int cmpCard(int i, int j) {
		if (j < 0) {
			if (i < 0) return 0;
			return -1;
		}
		if (i < 0) return 1;
		return i - j;
	}

	public static int getLowerCard(ParamConfMultiplicity pcm) {
		// A missing multiplicity object counts as lower 0 here. A present object with no lower
		// string counts as 1 through getInt.
		if (pcm == null) return 0;
		return getInt(pcm.getLowerMultiplicity());
	}
	
	public static int getUpperCard(ParamConfMultiplicity pcm) {
		// A missing multiplicity object counts as unbounded. getInt repeats the "*" test after
		// trimming, so " * " is also unbounded.
		if (pcm == null) return -1;
		String upperMultiplicity = pcm.getUpperMultiplicity();
		if (INF_CARD_SYMBOL.equals(upperMultiplicity)) return -1;
		return getInt(upperMultiplicity);
	}
	
	/**
	 * an array filled from 1 to lower prescribed card, if it is greater than 1.
	 */
	public static int[] getLowerCardInterval(ParamConfMultiplicity pcm) {
		// Lower 3 gives {1, 2, 3}; lower 0, 1 or unbounded (-1) gives {1}, so the array is never
		// empty.
		int low = getLowerCard(pcm);
		int max = low <= 1 ? 1 : low;
		int[] res = new int[max];
		for (int i = 0; i < max; i++) res[i] = i + 1;
		return res;
	}
	
	public static boolean isUpperMore(ParameterValue pv) {
		// True when the upper multiplicity is above 1 or unbounded. A value without a definition
		// gets upper -1 from getUpperCard and so also answers true.
		if (cmpCard(getUpperCard(pv.getDefinition()), 1) > 0)
			return true;
		return false;
	}

	public static boolean isUpperMore(ConfigReferenceValue rv) {
		if (cmpCard(getUpperCard(rv.getDefinition()), 1) > 0)
			return true;
		return false;
	}

	public static boolean isUpperMore(Container cont) {
		// Same rule as for parameter and reference values, applied to the container's definition.
		if (cmpCard(getUpperCard(cont.getDefinition()), 1) > 0)
			return true;
		return false;
	}
	
	/**
	 * return true iff contained in a Container and its definition can be repeated
	 */
	public static boolean canBeRemoved(Container o) {
		// A container without a resolved definition is always removable, since there is no
		// multiplicity to check.
		ParamConfContainerDef definition = o.getDefinition();
		if (definition == null || definition.eIsProxy()) return true;
		ChoiceContainerDef ccd = definition.getChoiceContainerDef();
		// For an alternative of a choice, the lower bound belongs to the choice, so siblings of
		// every alternative are counted together, the container itself included. With choice lower
		// 1 and two such siblings, the count reaches 2 and cmpCard(2, 1) > 0 answers true.
		if (ccd != null) {
			int min = getLowerCard(ccd);
			int cnt = 0;
			Set<ParamConfContainerDef> choices = new HashSet<ParamConfContainerDef>(ccd.getChoices());
			// Siblings are the parent container's sub-containers, or the module configuration's
			// top-level containers when there is no parent.
			for (Container cont : (o.getContainer() != null) ? o.getContainer().getSubContainers() : o.getModuleConfiguration().getContainers()) {
				if (choices.contains(cont.getDefinition())) {
					cnt++;
					if (GceUtil30.cmpCard(cnt, min) > 0) return true;
				}
			}
			return false;
		}
		// An unbounded lower multiplicity (-1) is never exceeded under cmpCard, so containers with
		// that lower bound are never removable.
		int min = getLowerCard(definition);
		int cnt = 0;
		// Counts siblings with the identical definition object. The count carries on into the
		// module-level loop below, so it covers both lists the container might belong to.
		if (o.getContainer() != null) 
		for (Container cont : o.getContainer().getSubContainers()) {
			if (cont.getDefinition() == definition) {
				cnt++;
				if (GceUtil30.cmpCard(cnt, min) > 0) return true;
			}
		}
		// When neither a parent container nor a module configuration is set, nothing is counted
		// and the answer is false.
		if (o.getModuleConfiguration() != null) {
			for (Container cont : o.getModuleConfiguration().getContainers()) {
				if (cont.getDefinition() == definition) {
					cnt++;
					if (GceUtil30.cmpCard(cnt, min) > 0) return true;
				}
			}
			return false;
		}
		return false;
	}
	
	/**
	 * return true iff contained in a Container and its Definition can be repeated
	 */
	public static boolean canBeRemoved(ParameterValue o) {
		// A value detached from any container, or whose definition is missing or unresolved, is
		// always removable.
		if (o.getContainer() == null || o.getContainer().eIsProxy()) return true;
		ConfigParameter definition = o.getDefinition();
		if (definition == null || definition.eIsProxy()) return true;
		// find similar ones in the same container
		int count = 0;
		// The value itself is part of the count. With lower 1, two values of the same definition
		// allow removal and a single one does not.
		for (ParameterValue pv : o.getContainer().getParameterValues()) {
			if (pv.getDefinition() == definition) count++;
		}
		// can be removed if and only if its removing doesn't mean an out of range
		if (cmpCard(count, getLowerCard(definition)) > 0) return true;
		return false;
	}
	
	/**
	 * return true iff contained in a Container and its Definition can be repeated
	 */
	public static boolean canBeRemoved(ConfigReferenceValue o) {
		// Same rule as for parameter values, counted over the container's reference values.
		if (o.getContainer() == null || o.getContainer().eIsProxy()) return true;
		ConfigReference definition = o.getDefinition();
		if (definition == null || definition.eIsProxy()) return true;
		// find similar ones in the same container
		int count = 0;
		for (ConfigReferenceValue crv : o.getContainer().getReferenceValues()) {
			if (crv.getDefinition() == definition) count++;
		}
		// can be removed if and only if its removing doesn't mean an out of range
		if (cmpCard(count, getLowerCard(definition)) > 0) return true;
		return false;
	}
	
	private static boolean i_canBeRemoved(ParamConfMultiplicity o) {
		// A definition with no recorded clone source is freely removable. A clone is removable
		// only when its source allows zero occurrences.
		ParamConfMultiplicity from = getClonedFrom(o);
		if (from == null) return true;
		if (getLowerCard(from) == 0) return true;
		return false;
	}
	
	private static boolean i_canBeRemoved(ParamConfContainerDef o) {
		// An alternative of a choice is removable while the choice keeps another entry. The count
		// is the number of choices, plus one when the choice itself sits inside a
		// ParamConfContainerDef. Two choices give 2 and true; one choice with no parent container
		// gives 1 and false.
		ChoiceContainerDef choice = o.getChoiceContainerDef();
		if (choice != null) {
			int cnt = choice.getChoices().size();
			if (choice.getParamConfContainerDef() != null) cnt++;
			if (cnt > 1) return true;
			return false;
		}
		return i_canBeRemoved((ParamConfMultiplicity)o);
	}
	
	public static boolean canBeRemoved(ParamConfMultiplicity o) {
		// Dispatches on the runtime type, because Java picks overloads statically: a
		// ParamConfContainerDef passed as ParamConfMultiplicity would otherwise skip the choice
		// rule.
		if (o instanceof ParamConfContainerDef) return i_canBeRemoved((ParamConfContainerDef)o);
		return i_canBeRemoved(o);
	}

	public static boolean isOneOneCard(ParamConfMultiplicity pcm) {
		// Exactly 1..1. A null multiplicity has lower 0 and unbounded upper, so it is not 1..1.
		if (getLowerCard(pcm) == 1 && getUpperCard(pcm) == 1) return true;
		return false;
	}

	
	/**
	 * build a list of container definitions that can be instantiated within the
	 * current module configuration
	 */
	public static List<ParamConfContainerDef> getInstanceDefinition(ModuleConfiguration currentModuleConfiguration) {
		// Top-level choice containers are replaced by their alternatives, in definition order,
		// since only a ParamConfContainerDef is instantiated. A configuration without a definition
		// yields an empty list.
		List<ParamConfContainerDef> validContdefs = new ArrayList<ParamConfContainerDef>();
		if (currentModuleConfiguration.getDefinition() == null) return validContdefs;
		for (ContainerDef cd : currentModuleConfiguration.getDefinition().getContainers()) {
			if (cd instanceof ParamConfContainerDef) {
				validContdefs.add((ParamConfContainerDef)cd);
			}
			if (cd instanceof ChoiceContainerDef) {
				validContdefs.addAll(((ChoiceContainerDef)cd).getChoices());
			}
		}
		return validContdefs;
	}
	
	
	/**
	 * This function answer true when the contained of the current module configuration 
	 * can be valuated from the current possible ParamConfContainerDef definition 
	 */
	public static boolean checkCardToInstanciateIn(ModuleConfiguration THIS, ParamConfContainerDef contDef) {
		EObject contDefContainer = contDef.eContainer();
		
		// Counts existing top-level containers whose definition equals contDef and answers true
		// while that count is below the upper bound. An unbounded upper (-1) makes cmpCard
		// negative for any count, so it always answers true; with upper 2 and two existing
		// containers it answers false.
		int cardMaxChoice = getUpperCard(contDef);
				
		int nb = 0;
		for (Container cont : THIS.getContainers()) {
			if (cont.getDefinition().equals(contDef)) nb = nb + 1;
		}

		if (cmpCard(nb, cardMaxChoice) < 0) return true;

		return false;
	}
	
	public static ModuleConfiguration getModuleConfiguration(Container aContainer) {
		// Climbs parent containers until it reaches one held directly by a module configuration.
		if (aContainer.getModuleConfiguration() != null) return  aContainer.getModuleConfiguration();
		return getModuleConfiguration(aContainer.getContainer());
	}

	
	/**
	 * deep clone algorithm for module definition copy 
	 */
	public static ModuleDef clone(ModuleDef aModule) {
		// Copies the attributes and deep-clones each container definition. The refined module
		// definition is referenced, not cloned.
		ModuleDef newModuleDef = EcucparameterdefFactory.eINSTANCE.createModuleDef();
		
		newModuleDef.setCategory(aModule.getCategory());
		newModuleDef.setRefinedModuleDef(aModule.getRefinedModuleDef());		
		newModuleDef.setLowerMultiplicity(aModule.getLowerMultiplicity());
		newModuleDef.setUpperMultiplicity(aModule.getUpperMultiplicity());
		newModuleDef.setShortName(aModule.getShortName());
		newModuleDef.getSupportedConfigVariants().addAll(aModule.getSupportedConfigVariants());;
				
		// Identifiers are computed while the copy has no containers yet; each nested clone
		// computes its own.
		IdentifiableUtil30.computeIdentifiers(newModuleDef);
		
		for (ContainerDef cd : aModule.getContainers()){
			newModuleDef.getContainers().add(clone(cd));
		}
		return newModuleDef;
	}
	
	/**
	 * deep clone algorithm for container definition 
	 *  
	 */
	public static ContainerDef clone(ContainerDef aContainerDef) {
		// Parameter and reference definitions are copied with fresh UUIDs by the clone overloads
		// below. Sub-containers recurse over a snapshot copy of the source list.
		if (aContainerDef instanceof ParamConfContainerDef) {
			ParamConfContainerDef aParamConfContainerDef = (ParamConfContainerDef)aContainerDef;
			ParamConfContainerDef newParam = EcucparameterdefFactory.eINSTANCE.createParamConfContainerDef();
			newParam.setCategory(aParamConfContainerDef.getCategory());
			newParam.setLowerMultiplicity(aParamConfContainerDef.getLowerMultiplicity());
			newParam.setUpperMultiplicity(aParamConfContainerDef.getUpperMultiplicity());
			newParam.setShortName(aParamConfContainerDef.getShortName());
			newParam.setPostBuildChangeable(aParamConfContainerDef.getPostBuildChangeable());
			newParam.setMultipleConfigurationContainer(aParamConfContainerDef.getMultipleConfigurationContainer());
			IdentifiableUtil30.computeIdentifiers(newParam);
			
			for (ConfigParameter cp : aParamConfContainerDef.getParameters()) {
				newParam.getParameters().add(clone(cp));
			}
			for (ConfigReference cr : aParamConfContainerDef.getReferences()) {
				newParam.getReferences().add(clone(cr));
			}
			for (ContainerDef cd : new ArrayList<ContainerDef>(aParamConfContainerDef.getSubContainers())) {
				newParam.getSubContainers().add(clone(cd));
			}
			return newParam;
		}
		// For a choice, the parent link is copied as it is while every alternative is cloned. The
		// cast holds because cloning a ParamConfContainerDef yields a ParamConfContainerDef.
		if (aContainerDef instanceof ChoiceContainerDef) {
			ChoiceContainerDef aChoiceContainerDef = (ChoiceContainerDef)aContainerDef;
			ChoiceContainerDef newChoice = EcucparameterdefFactory.eINSTANCE.createChoiceContainerDef();
			newChoice.setCategory(aChoiceContainerDef.getCategory());
			newChoice.setLowerMultiplicity(aChoiceContainerDef.getLowerMultiplicity());
			newChoice.setUpperMultiplicity(aChoiceContainerDef.getUpperMultiplicity());
			newChoice.setShortName(aChoiceContainerDef.getShortName());
			newChoice.setParamConfContainerDef(aChoiceContainerDef.getParamConfContainerDef());
			newChoice.setPostBuildChangeable(aChoiceContainerDef.getPostBuildChangeable());
			IdentifiableUtil30.computeIdentifiers(newChoice);
			for (ContainerDef cd : aChoiceContainerDef.getChoices()) {
				newChoice.getChoices().add((ParamConfContainerDef)clone(cd));
			}
			return newChoice;
		}
		// Any other ContainerDef subtype yields null.
		return null;
	}

	/**
	 * deep clone algorithm for module configuration copy 
	 */
	public static ModuleConfiguration clone(ModuleConfiguration aModule) {
		// Definition and module description are referenced, not copied; only the container tree is
		// cloned.
		ModuleConfiguration newModuleConf = EcucdescriptionFactory.eINSTANCE.createModuleConfiguration();
		newModuleConf.setCategory(aModule.getCategory());
		if (aModule.getModuleDescription() != null) newModuleConf.setModuleDescription(aModule.getModuleDescription());
		newModuleConf.setShortName(aModule.getShortName());
		newModuleConf.setDefinition(aModule.getDefinition());

		IdentifiableUtil30.computeIdentifiers(newModuleConf);
		for (Container cd : aModule.getContainers()){
			newModuleConf.getContainers().add(clone(cd));
		}
		
		return newModuleConf;
	}
	
	
	/**
	 * deep clone algorithm for BSW module description copy 
	 */
	public static BswImplementation clone(BswImplementation aModuleDescription) {
		// Preconfigured and recommended configurations are cloned in full, while the
		// vendor-specific definition stays shared with the source.
		BswImplementation newModuleDescription = Autosar3xFactory.eINSTANCE.createBswImplementation();
		newModuleDescription.setCategory(aModuleDescription.getCategory());;
		newModuleDescription.setShortName(aModuleDescription.getShortName());
		newModuleDescription.setVendorSpecificModuleDef(aModuleDescription.getVendorSpecificModuleDef());
		if (aModuleDescription.getPreconfiguredConfiguration() != null) newModuleDescription.setPreconfiguredConfiguration(clone(aModuleDescription.getPreconfiguredConfiguration()));
		if (aModuleDescription.getRecommendedConfiguration() != null) newModuleDescription.setRecommendedConfiguration(clone(aModuleDescription.getRecommendedConfiguration()));
		IdentifiableUtil30.computeIdentifiers(newModuleDescription);		
		return newModuleDescription;
	}
	
	/**
	 * deep clone algorithm for container copy 
	 */
	public static Container clone(Container aContainer) {
		// The definition is shared and the parent link is copied from the source. Values are
		// copied with EcoreUtil, and sub-containers are cloned recursively over a snapshot list.
		Container newContainer = EcucdescriptionFactory.eINSTANCE.createContainer();
		newContainer.setCategory(aContainer.getCategory());
		newContainer.setContainer(aContainer.getContainer());
		newContainer.setDefinition(aContainer.getDefinition());
		newContainer.setShortName(aContainer.getShortName());		
		IdentifiableUtil30.computeIdentifiers(newContainer);
		for (ParameterValue pv : aContainer.getParameterValues()) newContainer.getParameterValues().add(clone(pv));
		for (ConfigReferenceValue crv : aContainer.getReferenceValues()) newContainer.getReferenceValues().add(clone(crv));
		for (Container c : new ArrayList<Container>(aContainer.getSubContainers())) {
			newContainer.getSubContainers().add(clone(c));
		}
		return newContainer;
	}
	
	/**
	 * deep clone algorithm for parameter value copy 
	 */
	public static ParameterValue clone(ParameterValue parameterValue) {
		// EcoreUtil.copy copies the value with everything it contains. References to objects
		// outside it, such as the definition, still point to the originals.
		return  EcoreUtil.copy(parameterValue);
	}


	/**
	 * deep clone algorithm for reference value copy 
	 */
	public static ConfigReferenceValue clone(ConfigReferenceValue configReferenceValue) {
		return EcoreUtil.copy(configReferenceValue);
	}
	
	
	/**
	 * deep clone algorithm for parameter definition copy, with a new UUID
	 */
	public static ConfigParameter clone(ConfigParameter configParameter) {
		// EcoreUtil.copy duplicates every attribute, the UUID included, so a fresh UUID is set to
		// keep the copy distinct from its source.
		ConfigParameter copy =  EcoreUtil.copy(configParameter);
		copy.setUuid(IdentifiableUtil30.generateUUID());
		return copy;
	}



	/**
	 * deep clone algorithm for reference definition copy, with a new UUID
	 */
	public static ConfigReference clone(ConfigReference configReference) {
		ConfigReference copy= EcoreUtil.copy(configReference);
		copy.setUuid(IdentifiableUtil30.generateUUID());
		return copy;
	}
	
	/**
	 * cardinality check to add a sub container of definition contDef inside a container
	 */
	public static boolean checkCardToInstanciateIn(Container THIS, ParamConfContainerDef contDef, UiCallback UI) {
		// A null definition is reported through UI and refused.
		if (contDef == null) {
			UI.INFO("The definition should be a PARAM-CONF-CONTAINER-DEF");
			return false;
		}
		EObject parentDef = contDef.eContainer();

		// For an alternative of a choice, the choice's upper bound limits all alternatives
		// together. With choice upper 1 and one existing sibling of any alternative, nb reaches 1,
		// cmpCard(1, 1) is 0, and the answer is false.
		if (parentDef instanceof ChoiceContainerDef) {
			int cardMaxChoice = getUpperCard((ChoiceContainerDef)parentDef);
			if (cardMaxChoice < 0) return true;
			List<ParamConfContainerDef> possibleDefs = ((ChoiceContainerDef)parentDef).getChoices();
			int nb = 0;
			for (Container subcon : THIS.getSubContainers()) {
				if (possibleDefs.contains(subcon.getDefinition())) {
					nb = nb + 1;
					if (cmpCard(nb, cardMaxChoice) >= 0) return false;
				}
			}
			if (cmpCard(nb, cardMaxChoice) < 0) return true;
			return false;
		}

		// Otherwise only siblings with this exact definition count, and the loop stops early once
		// the bound is reached. With upper 3 and two such siblings, the loop ends at 2 and the
		// answer is true.
		int maxCard = getUpperCard(contDef);
		if (maxCard < 0) return true;
		int nb = 0;
		for (Container subcon : THIS.getSubContainers()) {
			if (subcon.getDefinition().equals(contDef)) {
				nb = nb + 1;
				if (cmpCard(nb, maxCard) >= 0) return false;
			}
		}
		if (cmpCard(nb, maxCard) < 0) return true;
		return false;
	}
	
	@SuppressWarnings("unchecked")
	public static <E extends EObject> E getClonedFrom(E obj) {
		// Reads the source definition that linkIfClone recorded for a clone.
		return (E) EntityUtil.dictGet(obj, CLONED_FROM);
	}
	
	@SuppressWarnings("unchecked")
	public static <E extends EObject> List<E> getClones(E obj) {
		// Reads the list of clones that linkIfClone built for a source definition.
		return (List<E>) EntityUtil.dictGet(obj, CLONES, List.class);
	}
	
	/**
	 * Pairs a source definition with its clones. A ModuleDef source matches every candidate
	 * regardless of name, while nested elements match only by equal short name. Each match records
	 * clonedFrom on the clone, appends the clone to the source's clones list (created on first
	 * use), and recurses into both elements' Identifiable children. For source X holding container
	 * G and candidate Y holding a container named G, Y is linked to X, and Y's G to X's G.
	 */
	private static void linkIfClone(Identifiable thiz, Collection<? extends Identifiable> cloned) {
		for (Identifiable element : cloned) {
			if (thiz instanceof ModuleDef || thiz.getShortName().equals(element.getShortName())) {
				EntityUtil.dictPut(element, CLONED_FROM, thiz);
				@SuppressWarnings("unchecked")
				List<Identifiable> clones = (List<Identifiable>) EntityUtil.dictGet(thiz, CLONES, List.class);
				if (clones == null) EntityUtil.dictPut(thiz, CLONES, (clones = new ArrayList<Identifiable>(1)));
				clones.add(element);
				for (Identifiable t : EntityUtil.filter(thiz.eContents(), Identifiable.class)) 	linkIfClone(t, EntityUtil.filter(element.eContents(), Identifiable.class));
			}
		}
	}
	
	/**
	 * Returns the module definition refined by the VendorSpecificModuleDef of the BswImplementation,
	 * which is linked as the clonedFrom of the vendor specific one (and of its contents with the same names).
	 * The result is cached; if there is no refined module definition, a new empty one is created.
	 */
	public static ModuleDef getReferenceModule(BswImplementation bswModuleDesc, UiCallback UI) {
		if (!EntityUtil.dictHasKey(bswModuleDesc, REFERENCE_MODULE)) {
			ModuleDef vendor = bswModuleDesc.getVendorSpecificModuleDef();
			if (vendor == null) {
				// Without a vendor definition, null is returned; nothing is cached.
				return null;
			}
			// A proxy vendor definition is reported and also left uncached, so later calls try
			// again.
			if (vendor.eIsProxy()) {
				UI.INFO("Vendor specific of BswImplementation " + IdentifiableUtil30.getFullyQualifiedName(bswModuleDesc) + " is a proxy: " + ((InternalEObject)vendor).eProxyURI());
				return null;
			}
			ModuleDef refinedModuleDef = vendor.getRefinedModuleDef();
			if (refinedModuleDef != null) {
				// Linking happens only on the first successful call for this BswImplementation,
				// since the result is cached just below.
				linkIfClone(refinedModuleDef, Collections.singleton(vendor));
			} else {
				UI.INFO("No module definition matches the vendor module definition '" + IdentifiableUtil30.getFullyQualifiedName(vendor) + "' : invalid BSW Module description.");
				// The empty fallback definition has no containers, so later default marking and
				// default filling based on it find nothing.
				refinedModuleDef = EcucparameterdefFactory.eINSTANCE.createModuleDef();
			}
			EntityUtil.dictPut(bswModuleDesc, REFERENCE_MODULE, refinedModuleDef);
			return refinedModuleDef;
		}
		return EntityUtil.dictGet(bswModuleDesc, REFERENCE_MODULE, ModuleDef.class);
	}
	
	// Editing methods: check changed multiplicities are within the range of the cloned definition.
	
	public static void changeLowerCard(ParamConfMultiplicity pcm, String card, UiCallback UI) {
		// For a clone, the new lower bound must lie within the source's bounds and not exceed the
		// clone's own upper bound; a 1..1 source blocks any change. Text that does not parse
		// becomes 1 through getInt. With source 0..* and own upper 4, "2" passes all three checks
		// and is stored, while "5" fails the last one.
		ParamConfMultiplicity from = getClonedFrom(pcm);
		if (from != null) { // can not edit 1..1 cloned definition
			if (isOneOneCard(from)) {
				UI.INFO("1..1 multiplicity : cannot be modified");
			} else {
				int v = getInt(card);
				int lower = getLowerCard(from);
				int upper = getUpperCard(from);
				// "*" parses to -1 and is refused, since a lower bound cannot be unbounded.
				if (v < 0) {
					UI.ERROR("Lower multiplicity can not be infinite");
				} else if (!(cmpCard(lower, v) <= 0 && cmpCard(v, upper) <= 0 && cmpCard(v, getUpperCard(pcm)) <= 0)) {
					UI.ERROR("New multiplicity must be >= lower reference multiplicity (" + getCard(lower) + ") and <= upper reference multiplicity (" + getCard(upper) + ")");
				} else {
					pcm.setLowerMultiplicity(getCard(v));
				}
			}
		} else { // no change if lower becomes greater than upper, and upper becomes < lower
			// Without a clone source, the only rule is that the new lower bound must not exceed
			// the current upper bound; an unbounded upper accepts any finite value.
			int v = getInt(card);
			int upper = getUpperCard(pcm);
			if (v < 0) {
				UI.ERROR("Lower multiplicity cannot be infinite");
			} else if (!(cmpCard(v, upper) <= 0)) {
				UI.ERROR("New multiplicity must be  <= upper reference multiplicity (" + getCard(upper) + ")");
			} else {
				pcm.setLowerMultiplicity(getCard(v));
			}
		}
	}
	
	/**
	 * Exactly "*" is stored without any range check, even for a clone. " * " instead goes through
	 * getInt, parses to -1, and is refused by the v < 1 test.
	 */
	public static void changeUpperCard(ParamConfMultiplicity pcm, String card, UiCallback UI) {
		ParamConfMultiplicity from = GceUtil30.getClonedFrom(pcm);
		if (from != null) { // can not edit 1..1 cloned definition
			if (isOneOneCard(from)) {
				UI.INFO("1..1 multiplicity : cannot be modified");
			} else {
				if (INF_CARD_SYMBOL.equals(card)) {
					pcm.setUpperMultiplicity(card);
					return;
				}
				int v = getInt(card);
				if (v < 1) {
					UI.ERROR("Upper multiplicity must be >= 1");
					return;
				}
				// The new upper bound must lie within the source's bounds and not fall below the
				// clone's own lower bound. With source 1..8 and own lower 2, "4" is stored and "1"
				// is refused.
				int lower = getLowerCard(from);
				int upper = getUpperCard(from);
				if (cmpCard(lower, v) <= 0 && cmpCard(v, upper) <= 0 && cmpCard(getLowerCard(pcm), v) <= 0) {
					pcm.setUpperMultiplicity(getCard(v));
					return;
				} else {
					UI.ERROR("New multiplicity must be >= lower reference multiplicity (" + getCard(lower) + ") and <= upper reference multiplicity (" + getCard(upper) + ")");
					return;
				}
			}
		} else { // no change if lower becomes greater than upper, and upper becomes < lower
			if (INF_CARD_SYMBOL.equals(card)) {
				pcm.setUpperMultiplicity(card);
				return;
			}
			int v = getInt(card);
			if (v < 1) {
				UI.ERROR("Upper multiplicity must be >= 1");
				return;
			}
			// Without a clone source, the only rule is that the new upper bound is at least the
			// current lower bound.
			int lower = getLowerCard(pcm);
			if (cmpCard(lower, v) <= 0) {
				pcm.setUpperMultiplicity(getCard(v));
				return;
			} else {
				UI.ERROR("New multiplicity must be >= lower reference multiplicity (" + getCard(lower) + ")");
				return;
			}
		}
	}
	

	
	/**
	 * the following algorithm build a transient deep copy of the module definition
	 * with respect to cardinality (initial configuration without useless object) 
	 */
	
	public static ModuleConfiguration instanciateModuleConfigurationInit(ModuleDef moduleDef, ModuleConfiguration newModuleConfiguration, BswImplementation bsw, UiCallback UI){
		// A null short name becomes the empty string. Then the definition and, if given, the
		// BswImplementation are set before each top-level container definition is passed to
		// instanciateModuleConfiguration with this configuration as parent.
		if (newModuleConfiguration.getShortName() == null) newModuleConfiguration.setShortName(EMPTY_STRING);
		newModuleConfiguration.setDefinition(moduleDef);
		if (bsw != null) newModuleConfiguration.setModuleDescription(bsw);
		for(ContainerDef cd : moduleDef.getContainers()) {
			instanciateModuleConfiguration(cd,newModuleConfiguration, UI);
		}
		return newModuleConfiguration;
	}
	
	
	public static List<ARObject> getSubElements(ARObject o) {
		// Direct children only, restricted to ARObject.
		return EntityUtil.filter(o.eContents(), ARObject.class);
	}
	
	@SuppressWarnings({ "serial"})
	public static List<ARObject> instanciateModuleConfiguration(ARObject thiz, final ARObject parentInst, final UiCallback UI) {
		// A new switch is built for each call, carrying the parent instance and the UI callback;
		// its doSwitch result for thiz is returned as is.
		return new InstanciateModuleConfigurationSwitch(parentInst, UI).doSwitch(thiz);
	}

	public static void resetDefaultValue(ModuleConfiguration conf) {
		for (Container c : conf.getContainers()) resetDefaultValue(c);
	}
	
	/**
	 * Clears the stored value of boolean, enumeration, float, integer and string parameter values
	 * and of both reference kinds, recursing through sub-containers. The structure and the
	 * definitions stay in place.
	 */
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

	public static boolean getSpecificValuesAreSet(ModuleConfiguration conf) {
		// Defaults to false when the flag was never stored, so every configuration starts as not
		// yet marked.
		if (EntityUtil.dictHasKey(conf, SPECIFIC_VALUES_ARE_SET)) return EntityUtil.dictGet(conf, SPECIFIC_VALUES_ARE_SET, Boolean.class); 
		return false;
	}

	public static void setSpecificValuesAreSet(ModuleConfiguration conf, boolean value) {
		EntityUtil.dictPut(conf, SPECIFIC_VALUES_ARE_SET, value);
	}

	public static InstanceValueExtension getExtension(ARObject o) {
		// Only parameter and reference values carry an extension; any other object gets null.
		if (o instanceof ParameterValue || o instanceof ConfigReferenceValue) {
			return i_getExtension(o);			
		}
		return null;
	}

	private static InstanceValueExtension i_getExtension(EObject obj) {
		// Created on first request and stored with the class object as key. Every later call
		// returns the same instance, so marks set by one method are seen by the others.
		InstanceValueExtension ive = EntityUtil.dictGet(obj, InstanceValueExtension.class, InstanceValueExtension.class);
		if (ive == null) EntityUtil.dictPut(obj, InstanceValueExtension.class, ive = new InstanceValueExtension());
		return ive;
	}
	
	public static List<ARObject> getInstances(Container cont) {
		// Parameter values come first, then reference values. The list is new, so callers may
		// filter it without touching the container.
		List<ARObject> res = new ArrayList<ARObject>();
		res.addAll(cont.getParameterValues());
		res.addAll(cont.getReferenceValues());
		return res;
	}

	/**
	 * Maps a parameter or reference value to its definition through GceUtilConfig's switch;
	 * getInstanceDefinition(ARObject) is its only caller.
	 */
	private static GceUtilConfig.InstanceValueSwitch<CommonConfigurationAttributes> i_getInstanceDefinition = new GceUtilConfig.InstanceValueSwitch<CommonConfigurationAttributes>() {

		@Override
		public CommonConfigurationAttributes caseParameterValue(ParameterValue o) {
			return o.getDefinition();
		}

		@Override
		public CommonConfigurationAttributes caseConfigReferenceValue(ConfigReferenceValue o) {
			return o.getDefinition();
		}
		
	};
	
	public static CommonConfigurationAttributes getInstanceDefinition(ARObject o) {
		return i_getInstanceDefinition.doSwitch(o);
	}
	
	public static boolean isTRUE(Boolean v) {
		// Null-safe test: null counts as false.
		if (v != null && v) return true;
		return false;
	}
	
	private static void resetMarks(ModuleConfiguration o) {
		for (Container cont : o.getContainers()) resetMarks(cont);
	}
	
	/**
	 * Sub-containers are reset first, then this container's values. isPreconfigured becomes false
	 * and all three value lists are emptied, while notEditable is left as it is.
	 */
	private static void resetMarks(Container cont) {
		for (Container c : cont.getSubContainers()) resetMarks(c);
		for (ARObject v : GceUtil30.getInstances(cont)) {
			InstanceValueExtension extension = GceUtil30.getExtension(v);
			extension.isPreconfigured = false;
			extension.preconfiguredValue.clear();
			extension.recommendedValue.clear();
			extension.defaultValue.clear();
		}
	}
	
	public static List<ModuleConfiguration> getMODULESandSetMarks(ARPackage pkg, UiCallback UI) {
		// update mode and preconfigured and recommended marks in MODULESCONFIGURATION
		Set<ModuleConfiguration> preconfAndRecomm = new HashSet<ModuleConfiguration>();
		// Preconfigured and recommended configurations of every BswImplementation are collected
		// first so they can be left out: in this class they are sources of marks, not targets.
		List<BswImplementation> bswImplementations = ARPackageUtil.getAllElements(pkg, BswImplementation.class);
		for (BswImplementation bsw : bswImplementations) {
			if (bsw.getPreconfiguredConfiguration() != null) preconfAndRecomm.add(bsw.getPreconfiguredConfiguration());
			if (bsw.getRecommendedConfiguration() != null) preconfAndRecomm.add(bsw.getRecommendedConfiguration());
		}
		List<ModuleConfiguration> moduleConfigurations = ARPackageUtil.getAllElements(pkg, ModuleConfiguration.class);
		for (ModuleConfiguration conf : moduleConfigurations) {
			// Each configuration is marked only once, because the flag is set right after marking;
			// it is also skipped when EpcUtil.isDesignModuleConfiguration holds. The returned list
			// still holds every configuration found, marked or not.
			if (!preconfAndRecomm.contains(conf) 
					&& !EpcUtil.isDesignModuleConfiguration(conf) 
					&& !GceUtil30.getSpecificValuesAreSet(conf)) {
				GceUtil30.resetMarks(conf);
				GceUtil30.markComesFromValues(conf, UI);
				GceUtil30.setSpecificValuesAreSet(conf, true);		
			}
		}
		return moduleConfigurations;
	}
	
	/**
	 * Selects what a marking pass records. preconfigured flags every match and stores the value;
	 * preconfiguredForRecommended does so only for matches not yet flagged; recommended adds to
	 * recommendedValue; default_ adds to defaultValue through the definition overloads.
	 */
	public enum ComesFromKind {
		preconfigured,
		preconfiguredForRecommended,
		recommended,
		default_
	}
	
	/**
	 * marks the default values in the preconfigured configuration, once.
	 */
	public static ModuleConfiguration getPRECONFIGUREDCONFIGURATIONandUpdateDefault(BswImplementation bsw, UiCallback UI) {
		// update mode and preconfigured and recommended marks in MODULESCONFIGURATION
		ModuleConfiguration mod = bsw.getPreconfiguredConfiguration();
		// Only defaults from the configuration's own definition are marked here.
		if (mod != null && !GceUtil30.getSpecificValuesAreSet(mod)) {
			GceUtil30.resetMarks(mod);
			GceUtil30.markComesFromValuesIn(mod.getDefinition(), mod, GceUtil30.ComesFromKind.default_);
			GceUtil30.setSpecificValuesAreSet(mod, true);
		}
		return mod;
	}

	/**
	 * marks the values shared with the preconfigured configuration and the default values
	 * in the recommended configuration, once.
	 */
	public static ModuleConfiguration getRECOMMENDEDCONFIGURATIONandUpdateMarks(BswImplementation bsw, UiCallback UI) {
		// update mode and preconfigured and recommended marks in MODULESCONFIGURATION
		ModuleConfiguration preconf = bsw.getPreconfiguredConfiguration();
		ModuleConfiguration recom = bsw.getRecommendedConfiguration();
		// Both configurations are required. Values shared with the preconfigured configuration are
		// flagged before defaults are marked, and the default pass skips flagged values, so this
		// order decides which mark a value gets.
		if (preconf != null && recom != null && !GceUtil30.getSpecificValuesAreSet(recom)) {
			GceUtil30.resetMarks(recom);
			GceUtil30.markComesFromValuesIn(preconf, recom, GceUtil30.ComesFromKind.preconfiguredForRecommended);
			GceUtil30.markComesFromValuesIn(recom.getDefinition(), recom, GceUtil30.ComesFromKind.default_);
			GceUtil30.setSpecificValuesAreSet(recom, true);
		}
		return recom;
	}

	
	/**
	 * recomputes the marks of the recommended configuration
	 */
	public static void updatePreconfiguredMarksInRecommendedModule(BswImplementation bsw) {
		// Clearing the flag forces the recomputation. A null UI is passed, which
		// getRECOMMENDEDCONFIGURATIONandUpdateMarks never uses.
		GceUtil30.setSpecificValuesAreSet(bsw.getRecommendedConfiguration(), false);
		getRECOMMENDEDCONFIGURATIONandUpdateMarks(bsw, null);
	}
	
	/**
	 * update the markers of the values of conf from its BswImplementation configurations and from the definitions.
	 */
	private static void markComesFromValues(ModuleConfiguration conf, UiCallback UI) {
		// Passes run from highest to lowest precedence. Preconfigured comes first; recommended
		// skips flagged values; defaults from the reference module and the vendor definition skip
		// flagged values and values whose recommended list already holds the default. Reversing
		// them would leave lower marks on values that carry higher ones. A configuration without a
		// BswImplementation gets only defaults from its own definition.
		if (conf == null) return;
		BswImplementation bsw = conf.getModuleDescription();
		if (bsw != null) {
			if (bsw.getPreconfiguredConfiguration() != null) markComesFromValuesIn(bsw.getPreconfiguredConfiguration(), conf, ComesFromKind.preconfigured);
			if (bsw.getRecommendedConfiguration() != null) markComesFromValuesIn(bsw.getRecommendedConfiguration(), conf, ComesFromKind.recommended);
			markComesFromValuesIn(getReferenceModule(bsw, UI), conf, ComesFromKind.default_);
			markComesFromValuesIn(bsw.getVendorSpecificModuleDef(), conf, ComesFromKind.default_);
		} else {
			markComesFromValuesIn(conf.getDefinition(), conf, ComesFromKind.default_);			
		}
	}
	
	/**
	 * For each value of conf, mark the matching instances of the client module with the given kind.
	 */
	private static void markComesFromValuesIn(ModuleConfiguration conf, ModuleConfiguration clientModule, GceUtil30.ComesFromKind cf) {
		// Top-level containers of the source are matched against the client's top-level containers
		// by short name.
		if (conf != null) {
			for (Container cont : conf.getContainers()) {
				markComesFromValuesIn(cont, clientModule.getContainers(), cf);
			}
		}
	}
	
	private static void markComesFromValuesIn(Container thiz, List<Container> cont, GceUtil30.ComesFromKind cf) {
		Container clientCont = null;
		// The first client container with the same short name is the match; without one, the whole
		// source subtree is ignored.
		for (Container c : cont) if (c.getShortName().equals(thiz.getShortName())) {clientCont = c; break;}
		if (clientCont != null) {
			for (Container c : thiz.getSubContainers()) {
				markComesFromValuesIn(c, clientCont.getSubContainers(), cf);
			}
			for (ARObject currInst : getInstances(thiz)) {
				Object currValue = GceUtilConfig.getValue(currInst);
				// Only source values that are set and are not the empty string produce marks.
				if ((currValue != null) && !("".equals(currValue))) {
					// find the matching instance on client container
					List<ARObject> instVal = new ArrayList<ARObject>();
					CommonConfigurationAttributes currInstDef = getInstanceDefinition(currInst);
					// Client instances match only when their definition is the very same object as
					// the source value's; definitions that are merely clones of each other do not
					// match here.
					for (ARObject o : getInstances(clientCont)) if (getInstanceDefinition(o) == currInstDef) instVal.add(o);
					int count =0;
					if (instVal.size() > 0) {
						switch (cf) {
						// Every matching client instance is flagged and receives this source
						// value. With source values 3 and 5 for one definition, each matching
						// client instance ends with preconfiguredValue [3, 5], which
						// isPreconfiguredNotNull then indexes.
						case preconfigured:
						{
							Set<Object> t2 = new HashSet<Object>();
							for (ARObject o : instVal) t2.add(GceUtilConfig.getValue(o));
							count = 0;
							for (ARObject object : instVal) {
								InstanceValueExtension ext = GceUtil30.getExtension(instVal.get(count));
								ext.isPreconfigured = true;
								ext.preconfiguredValue.add(currValue);
								count++;
							}
							break;
						}
						case preconfiguredForRecommended:
						{
							// Instances flagged by an earlier source value are dropped before
							// marking. With source values 3 and 5 for one definition, every
							// matching client instance ends with only [3].
							for (Iterator<ARObject> i = instVal.iterator(); i.hasNext(); ) {
								if (GceUtil30.isTRUE(GceUtil30.getExtension(i.next()).isPreconfigured)) i.remove();
							}
							count = 0;
							for (ARObject object : instVal) {
								InstanceValueExtension ext = GceUtil30.getExtension(instVal.get(count));
								ext.isPreconfigured = true;
								ext.preconfiguredValue.add(currValue);
								count++;
							}
							break;
						}
						case recommended:
							// Recommended values are recorded only on instances not flagged as
							// preconfigured; several source values of one definition all
							// accumulate.
							for (ARObject o : instVal) {
								InstanceValueExtension ext = GceUtil30.getExtension(o);
								if (!GceUtil30.isTRUE(ext.isPreconfigured))	ext.recommendedValue.add(currValue);
							}
							break;
						// default_ has no effect when the source is a configuration; defaults come
						// from definitions through the ModuleDef overloads.
						default:
							break;
						}
					}
				}
			}
		}
	}
	
	private static void markComesFromValuesIn(ModuleDef thiz, ModuleConfiguration clientModule, GceUtil30.ComesFromKind cf) {
		// A null definition, such as a missing vendor definition or reference module, is skipped.
		if (thiz != null) {
			for (ContainerDef cd: thiz.getContainers()) {
				markComesFromValuesIn(cd, clientModule.getContainers(), cf);
			}
		}
	}
	
	private static void markComesFromValuesIn(ContainerDef thiz, List<Container> cont, GceUtil30.ComesFromKind cf) {
		if (thiz instanceof ParamConfContainerDef) markComesFromValuesIn((ParamConfContainerDef)thiz, cont, cf);
		if (thiz instanceof ChoiceContainerDef) markComesFromValuesIn((ChoiceContainerDef)thiz, cont, cf);
	}
	
	private static void markComesFromValuesIn(ChoiceContainerDef thiz, List<Container> cont, GceUtil30.ComesFromKind cf) {
		// Each alternative is matched against the same list of client containers the choice
		// received.
		for (ParamConfContainerDef pccd : thiz.getChoices()) markComesFromValuesIn(pccd, cont, cf);
	}
	
	public static Object getDEFAULTVALUE(ConfigParameter p) {
		// Returns the default of a boolean, enumeration, float, integer or string parameter
		// definition; the result is null when the definition leaves it unset.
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
	
	private static void markComesFromValuesIn(ParamConfContainerDef thiz, List<Container> cont, GceUtil30.ComesFromKind cf) {
		Container clientCont = null;
		// Uses the first client container whose short name equals the definition's; without one,
		// nothing below it is marked.
		for (Container c : cont) if (c.getShortName().equals(thiz.getShortName())) {clientCont = c; break;}
		if (clientCont != null) {
			for (ContainerDef cd: thiz.getSubContainers()) {
				markComesFromValuesIn(cd, clientCont.getSubContainers(), cf);
			}
			// only parameters have a default value 
			for (ConfigParameter p: thiz.getParameters()) {
				Object pDEFAULTVALUE = getDEFAULTVALUE(p);
				if (pDEFAULTVALUE != null) {
					// find the matching instance on client container
					List<ARObject> instVal = new ArrayList<ARObject>();
					for (ARObject o : getInstances(clientCont)) {
						CommonConfigurationAttributes instanceDefinition = getInstanceDefinition(o);
						// A client value matches when its definition is p itself or a clone linked
						// to p by linkIfClone, so defaults from the reference module reach values
						// defined by the vendor definition.
						if (instanceDefinition == p || getClonedFrom(instanceDefinition) == p) instVal.add(o);
					}
					// Only the default_ kind records anything here; other kinds still walk the
					// tree without effect.
					if (instVal.size() > 0 && cf == GceUtil30.ComesFromKind.default_) {
						for (ARObject o : instVal) {
							InstanceValueExtension instValExt = GceUtil30.getExtension(o);
							// A default is added unless the value is preconfigured or its
							// recommended list already holds the same value. With default 10 and
							// recommendedValue [10] nothing is added; with recommendedValue [20],
							// defaultValue gets 10.
							if (!(GceUtil30.isTRUE(instValExt.isPreconfigured)) && !(instValExt.recommendedValue.contains(pDEFAULTVALUE))) instValExt.defaultValue.add(pDEFAULTVALUE);
						}	
					}
				}
			}
		}
	}
	
	public static boolean isBMDfile(EObject o) {
		// Checks only the lowercased file name of the resource URI. "Mod.ARXML" counts as a BMD,
		// EPD, EPC and ARXML file alike, since all four checks accept .arxml and .xml.
		String name = o.eResource().getURI().lastSegment().toLowerCase();
		if (name.endsWith(".bmd") || name.endsWith(".arxml") || name.endsWith(".xml")) {
			return true;
		}
		return false;
	}

	public static boolean isEPDfile(EObject o) {
		String name = o.eResource().getURI().lastSegment().toLowerCase();
		if (name.endsWith(".epd") || name.endsWith(".arxml") || name.endsWith(".xml")) {
			return true;
		}
		return false;
	}

	public static boolean isEPCfile(EObject o) {
		String name = o.eResource().getURI().lastSegment().toLowerCase();
		if (name.endsWith(".epc") || name.endsWith(".arxml") || name.endsWith(".xml")) {
			return true;
		}
		return false;
	}

	public static boolean isARXMLfile(EObject o) {
		String name = o.eResource().getURI().lastSegment().toLowerCase();
		if (name.endsWith(".autosar") || name.endsWith(".arxml") || name.endsWith(".xml")) {
			return true;
		}
		return false;
	}
	
	/**
	 * true iff one more module configuration of definition thiz fits in ecucfg.
	 */
	public static boolean canBeInstanciatedIn(ModuleDef thiz, EcuConfiguration ecucfg) {
		// Without an ECU configuration, or with an unbounded upper bound, there is always room.
		// Otherwise modules with this exact definition are counted, and the loop returns false
		// once the count reaches the upper bound, so upper 1 with one existing module answers
		// false.
		if (ecucfg == null) return true;
		int upperCard = getUpperCard(thiz);
		if (upperCard < 0) return true;
		int nb = 0;
		for (ModuleConfiguration m : ecucfg.getModules()) {
			if (m.getDefinition() == thiz) {
				nb++;
				if (cmpCard(nb, upperCard) >= 0) return false;
			}
		}
		return true;
	}
	
	/**
	 * Return a ModuleConfiguration by instantiation of a BswImplementation.
	 *
	 */
	public static ModuleConfiguration instanciateModuleFromBSWD(
			ARPackage arPackage,
			boolean fromPreconfigured,
			BswImplementation bswmd,
			EcuConfiguration ecucfg, String sn, UiCallback UI) {

		// With fromPreconfigured, the preconfigured configuration is cloned. Without that flag, or
		// when no preconfigured configuration exists and UI.OK agrees, the vendor definition is
		// instantiated afresh. A declined prompt leaves the result null, and the remaining steps
		// are skipped.
		ModuleConfiguration newModuleConfiguration= null;
		if (fromPreconfigured) {
			if (bswmd.getPreconfiguredConfiguration() != null) {
				newModuleConfiguration = clone(bswmd.getPreconfiguredConfiguration());
				updateClone(newModuleConfiguration, arPackage);
				newModuleConfiguration.setARPackage(arPackage);
			} else {
				if (UI.OK("No preconfigured configuration has been found in this BSW Module Description: instanciate from the vendor definition ?")) {
					newModuleConfiguration = EcucdescriptionFactory.eINSTANCE.createModuleConfiguration();
					instanciateModuleConfigurationInit(bswmd.getVendorSpecificModuleDef(), newModuleConfiguration, bswmd, UI);
					updateInstanciation(newModuleConfiguration, arPackage);
					newModuleConfiguration.setARPackage(arPackage);
				} else {
					UI.INFO("Action canceled");
				}
			}
		} else {
			newModuleConfiguration = EcucdescriptionFactory.eINSTANCE.createModuleConfiguration();
			instanciateModuleConfigurationInit(bswmd.getVendorSpecificModuleDef(), newModuleConfiguration, bswmd, UI);
			updateInstanciation(newModuleConfiguration, arPackage);
			newModuleConfiguration.setARPackage(arPackage);
		}
		
		if (newModuleConfiguration != null) {
			// The name first goes through setShortName within the package, then sn is set
			// directly. The definition is forced to the vendor definition, even on the cloned
			// path.
			IdentifiableUtil30.setShortName(newModuleConfiguration, sn, arPackage);
			IdentifiableUtil30.computeIdentifiers(newModuleConfiguration);
			newModuleConfiguration.setShortName(sn);
			newModuleConfiguration.setDefinition(bswmd.getVendorSpecificModuleDef());
			newModuleConfiguration.setModuleDescription(bswmd);
			if (bswmd.getRecommendedConfiguration() != null) {
				// Recommended content is merged first: empty values take recommended ones, and
				// missing values or containers are added within their upper bounds.
				integrateConfig(newModuleConfiguration, bswmd.getRecommendedConfiguration());
			}
			// Values still unset then receive the defaults of the reference-module parameters
			// their definitions were cloned from.
			integrateSECPDdefaultValues(newModuleConfiguration, GceUtil30.getReferenceModule(bswmd, UI));
			// update mode and preconfigured and recommended marks in MODULESCONFIGURATION
			GceUtil30.markComesFromValues(newModuleConfiguration, UI);
			// Setting the flag keeps getMODULESandSetMarks from recomputing the marks just
			// computed.
			GceUtil30.setSpecificValuesAreSet(newModuleConfiguration, true);
			/**
			 * Installer l'instance du module dans l'ECUConfiguration
			 */
			if (ecucfg != null) ecucfg.getModules().add(newModuleConfiguration);
			
			// Runs after marking: recommended values overwrite values pairwise by definition,
			// whether they were set or not. isRecommended later compares the resulting values with
			// the recommended marks recorded above.
			if (bswmd != null && bswmd.getRecommendedConfiguration() != null) {
				ModuleConfiguration recommend = bswmd.getRecommendedConfiguration();
				fillWithRecommend(newModuleConfiguration, recommend);
			}
		}
		// The category always comes from the vendor definition, replacing the one copied from a
		// preconfigured clone.
		if (newModuleConfiguration != null) newModuleConfiguration.setCategory(bswmd.getVendorSpecificModuleDef().getCategory());
		return newModuleConfiguration;
	}


	private static void fillWithRecommend(ModuleConfiguration mc,
			ModuleConfiguration recommend) {
		// Groups values by definition object: the new configuration's values go into preconfs and
		// the recommended ones into recommendeds, both in eAllContents depth-first order. The
		// HashMap keys on object identity, since EMF objects keep Object.equals.
		Map<CommonConfigurationAttributes, MergeElement> map = new HashMap<CommonConfigurationAttributes, MergeElement>();
		for (ParameterValue pv : EntityUtil.filter(mc.eAllContents(), ParameterValue.class)) {
			CommonConfigurationAttributes ccfa = pv.getDefinition();
			MergeElement value = null;
			if ((value = map.get(ccfa)) == null) {
				value = new MergeElement();
				map.put(ccfa, value);
			}
			value.preconfs.add(pv);
		}
		for (ParameterValue pv : EntityUtil.filter(recommend.eAllContents(), ParameterValue.class)) {
			CommonConfigurationAttributes ccfa = pv.getDefinition();
			MergeElement value = null;
			if ((value = map.get(ccfa)) == null) {
				value = new MergeElement();
				map.put(ccfa, value);
			}
			value.recommendeds.add(pv);
		}
		for (ConfigReferenceValue pv : EntityUtil.filter(mc.eAllContents(), ConfigReferenceValue.class)) {
			CommonConfigurationAttributes ccfa = pv.getDefinition();
			MergeElement value = null;
			if ((value = map.get(ccfa)) == null) {
				value = new MergeElement();
				map.put(ccfa, value);
			}
			value.preconfs.add(pv);
		}
		for (ConfigReferenceValue pv : EntityUtil.filter(recommend.eAllContents(), ConfigReferenceValue.class)) {
			CommonConfigurationAttributes ccfa = pv.getDefinition();
			MergeElement value = null;
			if ((value = map.get(ccfa)) == null) {
				value = new MergeElement();
				map.put(ccfa, value);
			}
			value.recommendeds.add(pv);
		}
		for (Map.Entry<CommonConfigurationAttributes, MergeElement> o : map.entrySet()) {
			MergeElement value = o.getValue();
			// The i-th value of a definition takes the i-th recommended value when that value is
			// non-null; extra entries on either side are left alone. With three values of one
			// definition and two recommended ones, the first two are overwritten and the third
			// keeps its value.
			for (int i = 0; i < Math.min(value.preconfs.size(), value.recommendeds.size()); i++) {
				ARObject pvPreconf = value.preconfs.get(i);
				ARObject pvRecommend = value.recommendeds.get(i);
				Object val = GceUtilConfig.getValue(pvRecommend);
				if (val != null) GceUtilConfig.setValue(pvPreconf, val);
			}
		}
		map.clear();
	}
	
	public static void updateClone(Identifiable thiz, EObject container) {
		// Reapplies the current short name relative to the given container through
		// IdentifiableUtil30.setShortName, then recomputes identifiers; updateInstanciation
		// performs the same two steps.
		IdentifiableUtil30.setShortName(thiz, thiz.getShortName(), container);
		IdentifiableUtil30.computeIdentifiers(thiz);
	}
	
	public static void updateInstanciation(Identifiable thiz, EObject container) {
		IdentifiableUtil30.setShortName(thiz, thiz.getShortName(), container);
		IdentifiableUtil30.computeIdentifiers(thiz);
	}
	
	/**
	 * Per-definition pair of value lists for fillWithRecommend; preconfs holds the target
	 * configuration's values, whatever their origin.
	 */
	private static class MergeElement {
		List<ARObject> preconfs = new ArrayList<ARObject>();
		List<ARObject> recommendeds = new ArrayList<ARObject>();
	}
	
	/**
	 * Top-level containers are paired by short name and merged recursively. Each paired injected
	 * container is remembered, so it is not added a second time below.
	 */
	private static void integrateConfig(ModuleConfiguration thiz, ModuleConfiguration injected) {
		// search all containers with the same name in retained and injected modules
		Set<Container> matching = new HashSet<Container>();
		for (Container c : thiz.getContainers())
			for (Container c2 : injected.getContainers())
				if (c2.getShortName().equals(c.getShortName())) {
					matching.add(c2);
					integrateConfig(c, c2);
				}
		// An unpaired injected container is cloned in only while containers of its definition stay
		// below the upper bound. With upper 2 and one existing container the clone is added; with
		// two, it is skipped.
		for (Container c : injected.getContainers()) {
			if (!matching.contains(c)) {
				int nb = 0;
				for (Container c2 : thiz.getContainers())
					if (c2.getDefinition() == c.getDefinition()) nb++;
				if (cmpCard(nb, getUpperCard(c.getDefinition())) < 0) {
					Container newCont = clone(c);
					updateClone(newCont, thiz);
					thiz.getContainers().add(newCont);
				}
			}
		}
	}

	/**
	 * Text form of a value, with the empty string for an unset one; references are printed through
	 * PrintService. integrateConfig uses it both to test whether a value is set and to compare two
	 * values.
	 */
	private static String getStringValue(final ARObject o) {
		
		return new GceUtilConfig.InstanceValueSwitch<String>() {

			@Override
			public String caseBooleanValue(BooleanValue o) {
				return o.getValue() != null ? o.getValue().toString() : EMPTY_STRING;
			}

			@Override
			public String caseEnumerationValue(EnumerationValue o) {
				return o.getValue() != null ? o.getValue().toString() : EMPTY_STRING;
			}

			@Override
			public String caseFloatValue(FloatValue o) {
				return o.getValue() != null ? o.getValue().toString() : EMPTY_STRING;
			}

			@Override
			public String caseFunctionNameValue(FunctionNameValue o) {
				return o.getValue() != null ? o.getValue().toString() : EMPTY_STRING;
			}

			@Override
			public String caseIntegerValue(IntegerValue o) {
				return o.getValue() != null ? o.getValue().toString() : EMPTY_STRING;
			}

			@Override
			public String caseStringValue(StringValue o) {
				return o.getValue() != null ? o.getValue().toString() : EMPTY_STRING;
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
	 *  merges the instances and sub containers of injected into thiz:
	 *  an instance of thiz is only updated when it has no value,
	 *  other injected instances and containers are added within the cardinalities.
	 */
	private static void integrateConfig(Container thiz, Container injected) {
		// Same-named sub-containers are merged first, iterating over snapshot copies of both
		// lists.
		for (Container c : new ArrayList<Container>(thiz.getSubContainers())) {
			for (Container c2 : new ArrayList<Container>(injected.getSubContainers()))
				if (c2.getShortName().equals(c.getShortName())) {
					integrateConfig(c, c2);
				}
		}
		List<ARObject> injectedKeptInst = new ArrayList<ARObject>();
		// Injected values with some text become candidates, and duplicates are then removed. For
		// each injected value, every other candidate with the same definition and the same text is
		// rejected, so the first one stays: injected values 3, 3, 5 of one definition leave 3 and
		// 5.
		for (ARObject o : getInstances(injected)) if (getStringValue(o).length() > 0) injectedKeptInst.add(o);
		List<ARObject> rejected = new ArrayList<ARObject>();
		for (ARObject o : getInstances(injected)) {
			if (rejected.contains(o)) continue;
			List<ARObject> t = new ArrayList<ARObject>();
			for (ARObject o2 : injectedKeptInst) if (getInstanceDefinition(o2) == getInstanceDefinition(o)) t.add(o2);
			List<ARObject> t2 = new ArrayList<ARObject>();
			for (ARObject o2 : t) if (o2 != o && getStringValue(o2).equals(getStringValue(o))) rejected.add(o2);
		}
		injectedKeptInst.removeAll(rejected);
		
		// set values, destructively
		for (ARObject o : getInstances(thiz))
			if (getStringValue(o).length() == 0) {
				// Each empty value of thiz takes the first remaining candidate of its definition,
				// and that candidate is used up.
				ARObject matching = null;
				for (ARObject o2 : injectedKeptInst) {
					if (getInstanceDefinition(o2) == getInstanceDefinition(o)) {matching = o2; break;}
				}
				if (matching != null) {					
					GceUtilConfig.setValue(o, GceUtilConfig.getValue(matching));
					injectedKeptInst.remove(matching);
				}
			}
		// Remaining candidates are cloned in while the count for their definition, recounted each
		// time, stays below the upper bound. With upper 2, one empty value and candidates 3 and 5,
		// the empty value gets 3 and a clone holding 5 is added.
		for (ARObject o : injectedKeptInst) {
			int nb = 0;
			for (ARObject o2 : getInstances(thiz))
				if (getInstanceDefinition(o2) == getInstanceDefinition(o)) nb++;
			if (GceUtil30.cmpCard(nb, GceUtil30.getUpperCard(getInstanceDefinition(o))) < 0) {
				if (o instanceof ParameterValue) {
					ParameterValue tmp = (ParameterValue)o;
					tmp = GceUtil30.clone(tmp);
					thiz.getParameterValues().add(tmp);
				}
				if (o instanceof ConfigReferenceValue) {
					ConfigReferenceValue tmp = (ConfigReferenceValue)o;
					tmp = GceUtil30.clone(tmp);
					thiz.getReferenceValues().add(tmp);
				}
			}
		}		
		// Injected sub-containers whose short name is unknown in thiz are cloned in within the
		// upper bound of their definition, then renamed and identified relative to thiz.
		Set<String> known = new HashSet<String>();
		for (Container c : thiz.getSubContainers()) known.add(c.getShortName());
		for (Container c : new ArrayList<Container>(injected.getSubContainers()))
			if (!known.contains(c.getShortName())) {
				int nb = 0;
				for (Container c2 : thiz.getSubContainers())
					if (c2.getDefinition() == c.getDefinition()) nb++;
				if (GceUtil30.cmpCard(nb, GceUtil30.getUpperCard(c.getDefinition())) < 0) {
					Container newCont = GceUtil30.clone(c);
					thiz.getSubContainers().add(newCont);
					GceUtil30.updateClone(newCont, thiz);
				}
			}
	}

	private static void integrateSECPDdefaultValues(ModuleConfiguration thiz, ModuleDef refModule) {
		// Does nothing without a reference module; otherwise collects every parameter definition
		// anywhere in it that has a non-null default.
		if (refModule == null) return;
		List<ParamConfContainerDef> containerDefs = EntityUtil.filter(refModule.eAllContents(), ParamConfContainerDef.class);
		List<ConfigParameter> paramDefs = new ArrayList<ConfigParameter>();
		for (ParamConfContainerDef pccd : containerDefs) {
			for (ConfigParameter p : pccd.getParameters()) {
				if (getDEFAULTVALUE(p) != null) paramDefs.add(p);
			}
		}
		// Only unset values are filled, and matching goes through the clonedFrom link of the
		// value's definition only.
		for (ParameterValue pv : EntityUtil.filter(thiz.eAllContents(), ParameterValue.class)) {
			if (GceUtilConfig.getValue(pv) == null) {
				CommonConfigurationAttributes clonedFrom = getClonedFrom(getInstanceDefinition(pv));
				for (ConfigParameter p : paramDefs) {
					if (p == clonedFrom) GceUtilConfig.setValue(pv, getDEFAULTVALUE(p));
				}
			}		
		}
	}
	
	public static ModuleConfiguration instanciateModuleFromSECPD(ARPackage arPackage, ModuleDef modul,
			EcuConfiguration ecucfg, String sn, UiCallback UI) {
		// Follows the same sequence as instanciateModuleFromBSWD, without a BswImplementation:
		// instantiate, name and identify, fill defaults, mark, and set the flag. ecucfg is used
		// without a null check, so callers must pass one.
		ModuleConfiguration newModuleConfiguration = EcucdescriptionFactory.eINSTANCE.createModuleConfiguration();
		instanciateModuleConfigurationInit(modul,newModuleConfiguration, null, UI);	
		updateInstanciation(newModuleConfiguration, arPackage);
		/**
		 * compute and set IDs and shortName
		 */
		IdentifiableUtil30.setShortName(newModuleConfiguration, sn, arPackage);
		IdentifiableUtil30.computeIdentifiers(newModuleConfiguration);
		newModuleConfiguration.setDefinition(modul);
		integrateSECPDdefaultValues(newModuleConfiguration, modul);
		// update mode and preconfigured and recommended marks in MODULESCONFIGURATION
		GceUtil30.markComesFromValues(newModuleConfiguration, UI);
		GceUtil30.setSpecificValuesAreSet(newModuleConfiguration, true);
		/**
		 * Installer l'instance du module dans l'ECUConfiguration
		 */
		ecucfg.getModules().add(newModuleConfiguration);
		newModuleConfiguration.setARPackage(arPackage);
		newModuleConfiguration.setCategory(modul.getCategory());
		return newModuleConfiguration;
	}
	
	/**
	 * return all known EcuConfiguration having a link with the module configuration thiz
	 */
	public static List<EcuConfiguration> getECUConfiguration(ModuleConfiguration thiz) {
		List<EcuConfiguration> ret = new ArrayList<EcuConfiguration>();
		// Scans the EcuConfigurations that ARPackageUtil.getAllElements yields from thiz and keeps
		// those that list thiz among their modules.
		for (EcuConfiguration o : ARPackageUtil.getAllElements(thiz, EcuConfiguration.class)) {
			if (o.getModules().contains(thiz)) ret.add(o);
		}
		return ret;
	}

	/**
	 * return an associated system. 
	 */
	public static autosar3x.system.System getAssociatedSystem(ModuleConfiguration thiz, UiCallback UI) {
		// Collects the ECU extract of each linked EcuConfiguration that has one. None gives null
		// after informing the user; several give the first after naming it.
		List<autosar3x.system.System> t = new ArrayList<autosar3x.system.System>();
		for (EcuConfiguration o : getECUConfiguration(thiz)) {
			if (o.getEcuExtract() != null) t.add(o.getEcuExtract());
		}
		switch (t.size()) {
		case 0 :
			UI.INFO("The Module Configuration should be linked to an ECU Configuration associated with a valid system:\naction cannot continue");
			return null;
		case 1 :
			return t.get(0);
		default : 
			UI.INFO("The Module Configuration is linked to several ECU Configuration.\nThe following system has been chosen:\n" + IdentifiableUtil30.getFullyQualifiedName(t.get(0)));
			return t.get(0);
		}
	}

	
	/**
	 * Note: returned Definition may have clones, i.e. other ModuleDef with the same name, e.g. with different cardinalities
	 */
	public static ParamConfContainerDef getParamConfContainerDefNamed(ModuleConfiguration thiz, String name) {
		// Searches only top-level ParamConfContainerDefs, does not enter choices, and returns the
		// first one with that name.
		for (ContainerDef d:  thiz.getDefinition().getContainers()) {
			if (d instanceof ParamConfContainerDef && name.equals(d.getShortName())) return (ParamConfContainerDef) d;
		}
		return null;
	}

	/**
	 * Note: returned Definition may have clones, i.e. other ModuleDef with the same name, e.g. with different cardinalities
	 */
	public static ParamConfContainerDef getComSignalCointainerDef(ModuleConfiguration thiz) {
		return getParamConfContainerDefNamed(thiz, "ComSignal");
	}

	public static String getComSignalContainerName(String baseName) {
		// Builds names such as "ComSignal_X" for base name X; the two builders below follow the
		// same pattern.
		return "ComSignal" + "_" + baseName;
	}

	public static String getComNetworkSignalContainerName(String baseName) {
		return "ComNetworkSignal" + "_" + baseName;
	}

	public static String getComSignalGroupContainerName(String baseName) {
		return "ComSignalGroup" + "_" + baseName;
	}

	public static void generateComSignal(ModuleConfiguration thiz, UiCallback UI) {
	}
	
	// in instance value part
	private static String printInstanceValueName(final ARObject instanceValue) {
		// Gives "???" for a missing definition. An unresolved proxy shows the last segment of its
		// qualified name, so "/A/B/P" becomes "P (unresolved definition)", because the greedy
		// pattern removes everything up to the last slash.
		CommonConfigurationAttributes def = getInstanceDefinition(instanceValue);
		return (def == null) ? "???" 
				: (def.eIsProxy()) ? (AutosarURIFactory.getAbsoluteQualifiedName(def).replaceFirst(".*/", "") + " (unresolved definition)") 
						: def.getShortName();
	}
	
	private static String printMinMax(final FloatValue fv) {
		// Bounds come from the clone source when one is linked. Both bounds unset give an empty
		// suffix; min 0 with no max gives "  [0 , +∞]".
		FloatParamDef instanceDefinition = (FloatParamDef)getInstanceDefinition(fv);
		if (instanceDefinition == null) return "???";
		if (getClonedFrom(instanceDefinition) != null) instanceDefinition = getClonedFrom(instanceDefinition);
		return (((instanceDefinition.getMin() == null) && (instanceDefinition.getMax() == null)) ? ""
				: ("  [" + ((instanceDefinition.getMin() == null) ? MINUS_INF_SYMBOL : "" + instanceDefinition.getMin()) +
						" , " + ((instanceDefinition.getMax() == null) ? PLUS_INF_SYMBOL : "" + instanceDefinition.getMax()) + "]"));
	}
	
	private static String printMinMax(final IntegerValue iv) {
		// Same format as the float variant; an integer value without a definition gives an empty
		// suffix.
		IntegerParamDef instanceDefinition = (IntegerParamDef)getInstanceDefinition(iv);
		if (getClonedFrom(instanceDefinition) != null) instanceDefinition = getClonedFrom(instanceDefinition);
		return instanceDefinition == null ? "" 
				: (((instanceDefinition.getMin() == null) && (instanceDefinition.getMax() == null)) ? ""
				: ("  [" + ((instanceDefinition.getMin() == null) ? MINUS_INF_SYMBOL : "" + instanceDefinition.getMin()) +
						" , " + ((instanceDefinition.getMax() == null) ? PLUS_INF_SYMBOL : "" + instanceDefinition.getMax()) + "]"));
	}
	
	public static String printFormDynLabel(final ARObject instanceValue) {
		// The label is the name, then the range for float and integer values, then " : ", for
		// example "Speed  [0 , 100] : ".
		String tmp = printInstanceValueName(instanceValue);
		if (tmp == null) tmp = IdentifiableUtil30.getRefName(instanceValue);
		else if (instanceValue instanceof FloatValue) {
			tmp += printMinMax((FloatValue)instanceValue);
		} else if (instanceValue instanceof IntegerValue) {
			tmp += printMinMax((IntegerValue)instanceValue);
		}
		return tmp + " : ";
	}
	
	public static boolean isPreconfigured(ParameterValue pv) {
		// getExtension always returns an extension for a parameter value, so the flag is read
		// directly.
		return getExtension(pv).isPreconfigured;
	}
	
	public static boolean isRecommended(ParameterValue pv) {
		// True only while the current value is among the recorded recommended values. With
		// recommendedValue [4], a value of 4 is recommended and a value of 6 is not.
		Object value = GceUtilConfig.getValue(pv);
		if (value != null && getExtension(pv).recommendedValue.contains(value)) return true;
		return false;
	}
	
	public static boolean isDefault(ParameterValue pv) {
		// Same test, against the recorded defaults.
		Object value = GceUtilConfig.getValue(pv);
		if (value != null && getExtension(pv).defaultValue.contains(value)) return true;
		return false;
	}

	public static boolean isOther(ParameterValue pv) {
		// A value is other when none of the three marks matches its current state.
		return !isPreconfigured(pv) && !isRecommended(pv) && !isDefault(pv);
	}

	public static String getComesFromText(ParameterValue pv) {
		// Preconfigured takes precedence over recommended, and recommended over default, matching
		// the order in which the marking passes exclude each other.
		if (isPreconfigured(pv)) return "Preconf. value";
		if (isRecommended(pv)) return "Recomm. value";
		if (isDefault(pv)) return "Default value";
		return EMPTY_STRING;
	}
	
	public static boolean isPreconfigured(ConfigReferenceValue pv) {
		return getExtension(pv).isPreconfigured;
	}
	public static boolean isRecommended(ConfigReferenceValue pv) {
		Object value = GceUtilConfig.getValue(pv);
		if (value != null && getExtension(pv).recommendedValue.contains(value)) return true;
		return false;
	}
	
	public static boolean isDefault(ConfigReferenceValue pv) {
		Object value = GceUtilConfig.getValue(pv);
		if (value != null && getExtension(pv).defaultValue.contains(value)) return true;
		return false;
	}

	public static boolean isOther(ConfigReferenceValue pv) {
		return !isPreconfigured(pv) && !isRecommended(pv) && !isDefault(pv);
	}

	public static String getComesFromText(ConfigReferenceValue pv) {
		if (isPreconfigured(pv)) return "Preconf. value";
		if (isRecommended(pv)) return "Recomm. value";
		if (isDefault(pv)) return "Default value";
		return EMPTY_STRING;
	}

	public static String getComesFromImage(ParameterValue pv) {
		// Image file names follow the same precedence; values without any mark get isOther.gif.
		if (isPreconfigured(pv)) return "isPreconfigured.gif";
		if (isRecommended(pv)) return "isRecommended.gif";
		if (isDefault(pv)) return "isDefault.gif";
		return "isOther.gif";
	}
	
	public static String getComesFromImage(ConfigReferenceValue pv) {
		if (isPreconfigured(pv)) return "isPreconfigured.gif";
		if (isRecommended(pv)) return "isRecommended.gif";
		if (isDefault(pv)) return "isDefault.gif";
		return "isOther.gif";
	}

	public static String printDestination(ConfigReferenceValue thiz) {
		// Foreign and instance reference definitions carry a destination type string. Other
		// reference kinds print the qualified name of their destination, and a choice reference
		// lists all destinations separated by ", ". A missing or other definition gives the empty
		// string.
		if (thiz.getDefinition() instanceof ForeignReferenceParamDef) {
			return ((ForeignReferenceParamDef)thiz.getDefinition()).getDestinationType();
		} else if (thiz.getDefinition() instanceof InstanceReferenceParamDef) {
			return ((InstanceReferenceParamDef)thiz.getDefinition()).getDestinationType();
		} else if (thiz.getDefinition() instanceof SymbolicNameReferenceParamDef) {
			return IdentifiableUtil30.getFullyQualifiedName(((SymbolicNameReferenceParamDef)thiz.getDefinition()).getDestination());
		} else if (thiz.getDefinition() instanceof ChoiceReferenceParamDef) {
			StringBuffer sb = new StringBuffer();
			for (ParamConfContainerDef pccd : ((ChoiceReferenceParamDef)thiz.getDefinition()).getDestinations()) {
				if (sb.length() > 0) sb.append(", ");
				sb.append(IdentifiableUtil30.getFullyQualifiedName(pccd));
			}
			return sb.toString();
		} else if (thiz.getDefinition() instanceof ReferenceParamDef) {
			return IdentifiableUtil30.getFullyQualifiedName(((ReferenceParamDef)thiz.getDefinition()).getDestination());
		}
		return "";
	}

	/**
	 * a coded switch...
	 */
	public static ModuleDef getModuleDef(ParamConfMultiplicity paramConfMultiplicity) {
		// Climbs parent links until a ModuleDef is reached. A parameter or reference goes to its
		// container; a container goes to its module, its choice or its parent container; a choice
		// goes to its module or its parent container. Returns null when the chain ends without a
		// module.
		if (paramConfMultiplicity instanceof ModuleDef) return (ModuleDef)paramConfMultiplicity;
		if (paramConfMultiplicity instanceof CommonConfigurationAttributes) return getModuleDef((CommonConfigurationAttributes)paramConfMultiplicity);
		if (paramConfMultiplicity instanceof ContainerDef) return getModuleDef((ContainerDef)paramConfMultiplicity);
		return null;
	}
	
	
	private static ModuleDef getModuleDef(CommonConfigurationAttributes commonConfigurationAttributes) {
		if (commonConfigurationAttributes instanceof ConfigParameter) return getModuleDef(((ConfigParameter)commonConfigurationAttributes).getParamConfContainerDef());
		if (commonConfigurationAttributes instanceof ConfigReference) return getModuleDef(((ConfigReference)commonConfigurationAttributes).getParamConfContainerDef());
		return null;
	}

	private static ModuleDef getModuleDef(ParamConfContainerDef paramConfContainerDef) {
		if (paramConfContainerDef.getModuleDef() != null) return paramConfContainerDef.getModuleDef();
		if (paramConfContainerDef.getChoiceContainerDef() != null) return getModuleDef(paramConfContainerDef.getChoiceContainerDef());
		if (paramConfContainerDef.getParamConfContainerDef() != null) return getModuleDef(paramConfContainerDef.getParamConfContainerDef());
		return null;
	}
	
	private static ModuleDef getModuleDef(ChoiceContainerDef thiz) {
		if (thiz.getModuleDef() != null) return thiz.getModuleDef();
		if (thiz.getParamConfContainerDef() != null) return getModuleDef(thiz.getParamConfContainerDef());
		return null;
	}
	
	private static ModuleDef getModuleDef(ContainerDef thiz) {
		if (thiz instanceof ParamConfContainerDef) return getModuleDef((ParamConfContainerDef)thiz);
		if (thiz instanceof ChoiceContainerDef) return getModuleDef((ChoiceContainerDef)thiz);
		return null;
	}

	public static BswImplementation getBswImplementation(ModuleDef thiz) {
		// Returns the first BswImplementation found from thiz whose vendor definition is this very
		// object.
		if (thiz == null) return null;
		for (BswImplementation bsw : ARPackageUtil.getAllElements(thiz, BswImplementation.class)) {
			if (bsw.getVendorSpecificModuleDef() == thiz) return bsw;
		}
		return null;
	}

	public static BswImplementation getBswImplementation(ModuleConfiguration thiz) {
		if (thiz == null) return null;
		// The configuration's own module description wins. Otherwise it returns the first
		// BswImplementation that holds the configuration as its preconfigured or recommended
		// configuration.
		if (thiz.getModuleDescription() != null) return thiz.getModuleDescription();
		for (BswImplementation bsw : ARPackageUtil.getAllElements(thiz, BswImplementation.class)) {
			if (bsw.getPreconfiguredConfiguration() == thiz || bsw.getRecommendedConfiguration() == thiz) return bsw;
		}
		return null;
	}

	public static boolean isInPreconfiguredModuleConfiguration(Container container) {
		if (container == null) return false;
		// The container's module configuration is found by climbing parents, then compared by
		// identity with each BswImplementation's preconfigured configuration; the recommended
		// variant below does the same with the recommended one.
		ModuleConfiguration moduleConfiguration = getModuleConfiguration(container);
		if (moduleConfiguration == null) return false;
		for (BswImplementation bsw : ARPackageUtil.getAllElements(container, BswImplementation.class)) {
			if (bsw.getPreconfiguredConfiguration() == moduleConfiguration) return true;
		}
		return false;
	}

	public static boolean isInRecommendedModuleConfiguration(Container container) {
		if (container == null) return false;
		ModuleConfiguration moduleConfiguration = getModuleConfiguration(container);
		if (moduleConfiguration == null) return false;
		for (BswImplementation bsw : ARPackageUtil.getAllElements(container, BswImplementation.class)) {
			if (bsw.getRecommendedConfiguration() == moduleConfiguration) return true;
		}
		return false;
	}

	public static List<ConfigParameter> getAllParametersUnder(ContainerDef thiz) {
		// Depth-first: a container's own parameters come before those of its sub-containers, and a
		// choice contributes the parameters of every alternative.
		List<ConfigParameter> allParameters = new ArrayList<ConfigParameter>();
		if (thiz instanceof ParamConfContainerDef) {
			allParameters.addAll(((ParamConfContainerDef)thiz).getParameters());
			for (ContainerDef cont : ((ParamConfContainerDef)thiz).getSubContainers()) {
				allParameters.addAll(getAllParametersUnder(cont));
			}
		}
		if (thiz instanceof ChoiceContainerDef) {
			for (ContainerDef cont : ((ChoiceContainerDef)thiz).getChoices()) {
				allParameters.addAll(getAllParametersUnder(cont));
			}
		}
		return allParameters;
	}

	public static List<ContainerDef> getAllContainerDefsUnder(ModuleDef thiz) {
		// Each level lists its direct children before their descendants, so a module holding A
		// (which holds A1) and B gives [A, B, A1].
		List<ContainerDef> allContainerDefs = new ArrayList<ContainerDef>();
		allContainerDefs.addAll(thiz.getContainers());
		for (ContainerDef cont : thiz.getContainers()) {
			allContainerDefs.addAll(getAllContainerDefsUnder(cont));
		}
		return allContainerDefs;
	}

	public static List<ContainerDef> getAllContainerDefsUnder(ContainerDef thiz) {
		if (thiz instanceof ParamConfContainerDef) return getAllContainerDefsUnder((ParamConfContainerDef)thiz);
		if (thiz instanceof ChoiceContainerDef) return getAllContainerDefsUnder((ChoiceContainerDef)thiz);
		return null;
	}

	public static List<ContainerDef> getAllContainerDefsUnder(ParamConfContainerDef thiz) {
		List<ContainerDef> allContainerDefs = new ArrayList<ContainerDef>();
		allContainerDefs.addAll(thiz.getSubContainers());
		for (ContainerDef cont : thiz.getSubContainers()) {
			allContainerDefs.addAll(getAllContainerDefsUnder(cont));
		}
		return allContainerDefs;
	}

	public static List<ContainerDef> getAllContainerDefsUnder(ChoiceContainerDef thiz) {
		List<ContainerDef> allContainerDefs = new ArrayList<ContainerDef>();
		// A choice lists its alternatives, then everything under each alternative.
		allContainerDefs.addAll(thiz.getChoices());
		for (ParamConfContainerDef cont : thiz.getChoices()) {
			allContainerDefs.addAll(getAllContainerDefsUnder(cont));
		}
		return allContainerDefs;
	}

	public static List<ContainerDef> getAllParentContainerDefs(ContainerDef thiz) {
		List<ContainerDef> allContainerDefs = new ArrayList<ContainerDef>();
		// Nearest parent first, following only the parent ParamConfContainerDef link.
		if (thiz.getParamConfContainerDef() != null) {
			allContainerDefs.add(thiz.getParamConfContainerDef());
			allContainerDefs.addAll(getAllParentContainerDefs(thiz.getParamConfContainerDef()));
		}			
		return allContainerDefs;
	}

	public static List<ContainerDef> getAllParentContainerDefs(ParamConfContainerDef thiz) {
		List<ContainerDef> allContainerDefs = new ArrayList<ContainerDef>();
		// Lists the parent container and its parents first, then the enclosing choice and its
		// parents, nearest first within each branch.
		if (thiz.getParamConfContainerDef() != null) {
			allContainerDefs.add(thiz.getParamConfContainerDef());
			allContainerDefs.addAll(getAllParentContainerDefs(thiz.getParamConfContainerDef()));
		}			
		if (thiz.getChoiceContainerDef() != null) {
			allContainerDefs.add(thiz.getChoiceContainerDef());
			allContainerDefs.addAll(getAllParentContainerDefs(thiz.getChoiceContainerDef()));
		}			
		return allContainerDefs;
	}

	public static List<Container> getAllUpDownContainers(ARObject thiz) {
		// Returns the chain from the outermost container down to thiz, or down to the container
		// holding a value; for a value in S under R the result is [R, S].
		List<Container> allContainers = new ArrayList<Container>();
		if (thiz instanceof Container) fillAllUpDownContainers((Container)thiz, allContainers);
		if (thiz instanceof ParameterValue) fillAllUpDownContainers(((ParameterValue)thiz).getContainer(), allContainers);
		if (thiz instanceof ConfigReferenceValue) fillAllUpDownContainers(((ConfigReferenceValue)thiz).getContainer(), allContainers);
		return allContainers;
	}

	private static void fillAllUpDownContainers(Container thiz, List<Container> allContainers) {
		// Recursing before adding puts the outermost container first.
		if (thiz.getContainer() != null) {
			fillAllUpDownContainers(thiz.getContainer(), allContainers);
		}			
		allContainers.add(thiz);
	}

	
	public static ParamConfMultiplicity getParentDef(ParamConfMultiplicity def) {
		// For an alternative of a choice, the choice level is skipped and the
		// ParamConfContainerDef holding the choice is returned. Otherwise the nearest parent
		// container, or failing that the module, is returned.
		if (def instanceof ParamConfContainerDef) {
			ParamConfContainerDef paramContDef = (ParamConfContainerDef)def;
			if (paramContDef.getChoiceContainerDef() != null) return paramContDef.getChoiceContainerDef().getParamConfContainerDef();
			if (paramContDef.getParamConfContainerDef() != null) return paramContDef.getParamConfContainerDef();
			if (paramContDef.getModuleDef() != null) return paramContDef.getModuleDef();
		}
		if (def instanceof ChoiceContainerDef) {
			ChoiceContainerDef choiceContDef = (ChoiceContainerDef)def;
			if (choiceContDef.getParamConfContainerDef() != null) return choiceContDef.getParamConfContainerDef();
			if (choiceContDef.getModuleDef() != null) return choiceContDef.getModuleDef();
		}
		if (def instanceof ConfigParameter) return ((ConfigParameter)def).getParamConfContainerDef();
		if (def instanceof ConfigReference) return ((ConfigReference)def).getParamConfContainerDef();
		return null;
	}


	public static Container getContainer(ARObject instanceValue) {
		// Covers the eight value kinds one by one; any other object yields null.
		if (instanceValue instanceof BooleanValue) return ((BooleanValue)instanceValue).getContainer();
		if (instanceValue instanceof EnumerationValue) return ((EnumerationValue)instanceValue).getContainer();
		if (instanceValue instanceof FloatValue) return ((FloatValue)instanceValue).getContainer();
		if (instanceValue instanceof FunctionNameValue) return ((FunctionNameValue)instanceValue).getContainer();
		if (instanceValue instanceof IntegerValue) return ((IntegerValue)instanceValue).getContainer();
		if (instanceValue instanceof StringValue) return ((StringValue)instanceValue).getContainer();
		if (instanceValue instanceof ReferenceValue) return ((ReferenceValue)instanceValue).getContainer();
		if (instanceValue instanceof InstanceReferenceValue) return ((InstanceReferenceValue)instanceValue).getContainer();
		return null;
	}

	public static boolean isPreconfiguredNotNull(ParameterValue pv) {
		// The index from getRangeOfInstanceValue selects among the recorded preconfigured values;
		// an index past the end has no preconfigured value.
		InstanceValueExtension ext = getExtension(pv);
		if (ext.isPreconfigured && !ext.preconfiguredValue.isEmpty()) {
			int range = GceEpcDesignUtil.getRangeOfInstanceValue(pv);
			return range < ext.preconfiguredValue.size() && ext.preconfiguredValue.get(range) != null;
		}
		return false;
	}
	
	public static boolean isPreconfiguredNotNull(ConfigReferenceValue crv) {
		// Same index rule as for parameter values.
		InstanceValueExtension ext = getExtension(crv);
		if (ext.isPreconfigured && !ext.preconfiguredValue.isEmpty()) {
			int range = GceEpcDesignUtil.getRangeOfInstanceValue(crv);
			return range < ext.preconfiguredValue.size() && ext.preconfiguredValue.get(range) != null;
		}
		return false;
	}
 	
	/**
	 * true iff some value in the container tree is not recommended
	 */
	public static boolean hasUnRecommended(Container c) {
		// Sub-containers are searched before this container's own values; a tree with no values at
		// all answers false.
		for (Container sub : c.getSubContainers()) if (hasUnRecommended(sub)) return true;
		for (ParameterValue pv : c.getParameterValues()) if (!isRecommended(pv)) return true;
		for (ConfigReferenceValue crv : c.getReferenceValues()) if (!isRecommended(crv)) return true;
		return false;
	}
	
	/**
	 * true iff some value in the container tree has no non-null preconfigured value
	 */
	public static boolean hasUnPreconfigured(Container c) {
		// A value counts as covered only when isPreconfiguredNotNull finds a non-null
		// preconfigured entry at its index.
		for (Container sub : c.getSubContainers()) if (hasUnPreconfigured(sub)) return true;
		for (ParameterValue pv : c.getParameterValues()) if (!isPreconfiguredNotNull(pv)) return true;
		for (ConfigReferenceValue crv : c.getReferenceValues()) if (!isPreconfiguredNotNull(crv)) return true;
		return false;
	}

	public static boolean hasUnsetParameters(Container c) {
		// Looks, sub-containers first, for any parameter or reference value whose stored value is
		// null.
		for (Container sub : c.getSubContainers()) if (hasUnsetParameters(sub)) return true;
		for (ParameterValue pv : c.getParameterValues()) if (GceUtilConfig.getValue(pv) == null) return true;
		for (ConfigReferenceValue crv : c.getReferenceValues()) if (GceUtilConfig.getValue(crv) == null) return true;
		return false;
	}
	
	
}
