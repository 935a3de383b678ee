/*
 * Helper methods for validating AUTOSAR 3.x ECU configuration models as an IScript, with no state
 * of their own. Most helpers compare a vendor-specific module definition with the module it
 * refines. They match definitions across the two by short name along the chain of container
 * definition ancestors, top-most first, and go one level deeper per match through sub-containers
 * or choices. Multiplicity checks read string bounds, where "*" is handled apart from decimal
 * integers. Lookups of values, containers and module configurations in a description match by
 * definition identity, and the inspect methods report missing elements as short-name lists or a
 * ready message.
 */
package com.calveria.ab.gce30.validation.constraints;

import autosar3x.ecucdescription.ConfigReferenceValue;
import autosar3x.ecucdescription.Container;
import autosar3x.ecucdescription.EcuConfiguration;
import autosar3x.ecucdescription.ModuleConfiguration;
import autosar3x.ecucdescription.ParameterValue;
import autosar3x.ecucparameterdef.BooleanParamDef;
import autosar3x.ecucparameterdef.ChoiceContainerDef;
import autosar3x.ecucparameterdef.CommonConfigurationAttributes;
import autosar3x.ecucparameterdef.ConfigParameter;
import autosar3x.ecucparameterdef.ConfigReference;
import autosar3x.ecucparameterdef.ContainerDef;
import autosar3x.ecucparameterdef.EnumerationParamDef;
import autosar3x.ecucparameterdef.FloatParamDef;
import autosar3x.ecucparameterdef.IntegerParamDef;
import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.ecucparameterdef.ParamConfContainerDef;
import autosar3x.ecucparameterdef.StringParamDef;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce30.validation.internal.Activator;
import com.calveria.ecl.pluglet.scripting.iscript.IScript;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.artop.aal.common.resource.AutosarURIFactory;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;

/**
 * Common methods for the constraint execution service.
 */
public class Rules implements IScript {

	/**
	 * Returns a string representation of the value of the feature identified by its name if it exists.
	 * <p>
	 * Finds the corresponding <code>EStructuralFeature</code> of the input EObject by name, then
	 * returns a string representation of the value of this feature by using the <code>eGet</code>
	 * method and the <code>toString</code> method. If the feature with the given name does not exist
	 * on the EObject, or if the value retrieved is null, nothing is
	 * returned
	 * 
	 * @param eObject
	 *            the EObject for which the value of the feature is to be retrieved
	 * @param featureName
	 *            the name of the feature which value is required
	 * @return the string representation of the value of the feature
	 */
	protected String getFeatureValue2(EObject eObject, String featureName) {
		// A name that the object's EClass does not define yields null here rather than an
		// exception.
		EStructuralFeature eFeature = eObject.eClass().getEStructuralFeature(
				featureName);
		// The name must match the EClass's feature name exactly, so a name with a different case
		// finds nothing.
		if (eFeature == null) {
			return null;
		}

		// The single-argument eGet resolves proxies, so a reference feature gives the resolved
		// target's text when the target can be resolved.
		Object featureValue = eObject.eGet(eFeature);
		if (featureValue == null) {
			return null;
		}

		// The text is whatever the value's own toString produces. For a many-valued feature, that
		// is the list's textual form.
		return featureValue.toString();
	}

	/**
	 * Retrieves the corresponding <code>ModuleDef</code> of the input
	 * <code>ContainerDef</code> and then its 'refinedModuleDef' if any.
	 * <p>
	 * Returns nothing if the 'refinedModuleDef' attribute of the retrieved
	 * parent <code>ModuleDef</code> is not set.
	 * 
	 * @param containerDef
	 *            the <code>ContainerDef</code> for which the refined
	 *            <code>ModuleDef</code> is to be retrieved
	 * @return the refined <code>ModuleDef</code> corresponding to the
	 *         <code>ModuleDef</code> parent of the input
	 *         <code>ContainerDef</code>
	 */
	private ModuleDef getParentRefinedModuleDef(ContainerDef containerDef) {
		// This requires that the definition or one of its container definition ancestors has a
		// ModuleDef set. Otherwise the next line has nothing to call getRefinedModuleDef on.
		ModuleDef moduleDef = this.getParentModuleDefForContainerDef(containerDef);
		// When no refined module is set, the equals check below is false for null, so nothing is
		// logged and null is returned.
		ModuleDef refinedModuleDef = moduleDef.getRefinedModuleDef();
		// A module that names itself as its refined definition is only logged as a warning. It is
		// still returned, so callers then search the same module for the refined counterpart.
		if (moduleDef.equals(refinedModuleDef)) {
			// Case when the reference is self referenced
			String m = "ModuleDef \""
					+ AutosarURIFactory.getAbsoluteQualifiedName(moduleDef)
					+ "\" references itself as 'Refined Module Definition'";
			// The warning goes through the validation plug-in's Activator and does not stop the
			// lookup.
			PlatformLogUtil.logAsWarning(Activator.getPlugin(), m);
		}
		// Callers such as getContainerDefInRefinedModuleDef treat a null result as having no
		// counterpart.
		return refinedModuleDef;
	}

	/**
	 * Returns the corresponding <code>ContainerDef</code> in the Refined Module
	 * Definition, or nothing if it does not exist.
	 * 
	 * @param vSpecifContainerDef
	 *            the <code>ContainerDef</code> for which the
	 *            corresponding <code>ContainerDef</code> is to be retrieved in
	 *            the refined module definition
	 * @return the corresponding <code>ContainerDef</code> in the refined module
	 *         definition
	 */
	protected ContainerDef getContainerDefInRefinedModuleDef(
			ContainerDef vSpecifContainerDef) {
		// This stays null when there is no refined module or nothing in it matches by short name.
		ContainerDef refinedContainerDef = null;
		// For example, for a definition C nested in B nested in A, the refined module must have a
		// top-level A that holds B, which holds C. Then the refined C is returned, and if B is
		// missing the result is null.
		ModuleDef refinedModuleDef = this
				.getParentRefinedModuleDef(vSpecifContainerDef);
		if (refinedModuleDef != null) {
			// These are the candidates for the current level. The walk starts with the refined
			// module's top-level containers and moves one level down for each matched ancestor.
			ContainerDef[] cache = refinedModuleDef.getContainers().toArray(
					new ContainerDef[0]);
			// Ancestors come top-most first and end with the given definition, so each short name
			// is looked up at the same depth in the refined module.
			OUTER: for (ContainerDef vSpecifContDefAncestor : this
					.getAncestors(vSpecifContainerDef)) {
				// Resetting for each ancestor makes a level without a match end the walk with
				// null, not with the previous level's match.
				refinedContainerDef = null;
				INNER: for (ContainerDef refinedContDefAncestor : cache) {
					// equals is called on the refined candidate's name, so a candidate whose short
					// name is null throws here.
					if (!refinedContDefAncestor.getShortName().equals(
							vSpecifContDefAncestor.getShortName())) {
						continue INNER;
					}
					// the containerDef has been found, continue to inspect the
					// next ancestor
					refinedContainerDef = refinedContDefAncestor;

					// Only these two kinds of definition have children to search at the next
					// level.
					if (refinedContDefAncestor instanceof ParamConfContainerDef) {
						cache = ((ParamConfContainerDef) refinedContDefAncestor)
								.getSubContainers().toArray(new ContainerDef[0]);
					} else if (refinedContDefAncestor instanceof ChoiceContainerDef) {
						cache = ((ChoiceContainerDef) refinedContDefAncestor)
								.getChoices().toArray(new ContainerDef[0]);
					} else {
						// The retrieved containerDef is neither a parameter
						// configuration container definition
						// nor a choice container definition, set the cache to
						// null to notify this situation
						cache = null;
					}
					// The first sibling whose short name matches wins. Later siblings with the
					// same name are never looked at.
					break INNER;
				}
				// if the cache is null, this means that the containerDef is not
				// a parameter configuration container definition
				// nor a choice container definition and has been found, then
				// cannot inspect the next ancestor
				if (cache == null || refinedContainerDef == null) {
					// A matched definition that cannot have children ends the walk. That match is
					// returned even if deeper ancestors were not reached.
					break OUTER;
				}
			}
		}
		return refinedContainerDef;
	}

	/**
	 * Validation of the Upper Multiplicity<br>
	 * in v_specif the upperMultiplicity must be shorter or equal than in
	 * refined. The value of star (*) is mapped to an integer of maximum size
	 * 
	 * @param refinedCommonConfigAttribute
	 * @param vSpecifCommonConfigAttribute
	 * 
	 * @return true if validation succeeds else false
	 */
	protected boolean validateUpper(
			CommonConfigurationAttributes refinedCommonConfigAttribute,
			CommonConfigurationAttributes vSpecifCommonConfigAttribute) {
		// The result starts true, and only the failing branches below set it to false.
		boolean valid = true;
		// Both bounds are strings, and only "*" and decimal integers are understood below.
		String refinedUpperMultiplicity = refinedCommonConfigAttribute
				.getUpperMultiplicity();
		String vSpecifUpperMultiplicity = vSpecifCommonConfigAttribute
				.getUpperMultiplicity();
		// A missing multiplicity on either side always passes. For example, with a refined bound
		// of "4", a vendor-specific "3" passes while "5" or "*" fails. A non-numeric value other
		// than "*" makes Integer.valueOf throw NumberFormatException, and nothing here catches it.
		if (refinedUpperMultiplicity != null && vSpecifUpperMultiplicity != null) {
			// "*" in the refined definition means unbounded. Every vendor-specific value passes
			// except "0".
			if (refinedUpperMultiplicity.equals("*")) {
				if (vSpecifUpperMultiplicity.equals("0")) {
					valid = false;
				}
			} else {
				// refinedUpperMultiplicity must be a number
				if (vSpecifUpperMultiplicity.equals("*")) {
					valid = false;
				} else if (Integer.valueOf(vSpecifUpperMultiplicity) > Integer
						.valueOf(refinedUpperMultiplicity)) {
					// The comparison above unboxes both Integer values, so it is numeric: a
					// vendor-specific "10" against a refined "9" fails here.
					valid = false;
				}
			}
		}
		return valid;
	}

	/**
	 * Validation of the Lower Multiplicity<br>
	 * in v_specif the lowerMultiplicity must be greater or equal than in
	 * refined. A star (*) in refined accepts any value, a star (*) in v_specif
	 * is rejected against a numeric refined value.
	 * 
	 * @param refinedCommonConfigAttribute
	 * @param vSpecifCommonConfigAttribute
	 * 
	 * @return true if validation succeeds else false
	 */
	protected boolean validateLower(
			CommonConfigurationAttributes refinedCommonConfigAttribute,
			CommonConfigurationAttributes vSpecifCommonConfigAttribute) {
		// As with the upper bound, the result starts true and only the two failing branches set it
		// to false. A refined "*" passes even a vendor-specific "*".
		boolean valid = true;
		String refinedLowerMultiplicity = refinedCommonConfigAttribute
				.getLowerMultiplicity();
		String vSpecifLowerMultiplicity = vSpecifCommonConfigAttribute
				.getLowerMultiplicity();
		// A missing multiplicity on either side always passes. For example, with a refined bound
		// of "1", a vendor-specific "2" passes while "0" or "*" fails. A non-numeric value other
		// than "*" throws NumberFormatException.
		if (refinedLowerMultiplicity != null && vSpecifLowerMultiplicity != null) {
			// "*" in the refined definition accepts any vendor-specific lower bound.
			if (!refinedLowerMultiplicity.equals("*")) {
				// refinedLowerMultiplicity must be a number
				if (vSpecifLowerMultiplicity.equals("*")) {
					// A vendor-specific "*" against any numeric refined lower bound fails, even
					// against a refined "0".
					valid = false;
				} else if (Integer.valueOf(vSpecifLowerMultiplicity) < Integer
						.valueOf(refinedLowerMultiplicity)) {
					// The comparison is on unboxed numbers, so a vendor-specific "10" against a
					// refined "9" passes, although it sorts before it as text.
					valid = false;
				}
			}
		}
		return valid;
	}

	/**
	 * Find all reference values defined by the given configuration reference
	 * 
	 * @param container
	 *            the <code>Container</code> that must be searched into
	 * @param configReference
	 *            the <code>ConfigReference</code> used as definition of the
	 *            returned reference values.
	 * @return the matching reference values or empty if none
	 */
	protected List<ConfigReferenceValue> getMatchingConfigReferenceValues(
			Container container, ConfigReference configReference) {
		// A new list is built on each call, in the container's order, and it is empty rather than
		// null when nothing matches.
		List<ConfigReferenceValue> configReferenceValues = new ArrayList<ConfigReferenceValue>();
		for (ConfigReferenceValue configReferenceValue : container
				.getReferenceValues()) {
			// EMF objects compare by identity, so a value must reference this very definition
			// instance, not just one with the same name. A value without a definition never
			// matches. configReference must not be null.
			if (configReference.equals(configReferenceValue.getDefinition())) {
				configReferenceValues.add(configReferenceValue);
			}
		}
		return configReferenceValues;
	}

	/**
	 * Find all parameter values defined by the given configuration parameter
	 * 
	 * @param container
	 *            the <code>Container</code> that must be searched into
	 * @param configParameter
	 *            the <code>ConfigParameter</code> used as definition of the
	 *            returned parameter values.
	 * @return the matching parameter values or empty if none
	 */
	protected List<ParameterValue> getMatchingParameterValues(
			Container container, ConfigParameter configParameter) {
		// A fresh list is built in the container's parameter order, and it is empty, never null,
		// when no value matches.
		List<ParameterValue> parameterValues = new ArrayList<ParameterValue>();
		for (ParameterValue parameterValue : container.getParameterValues()) {
			ConfigParameter definition = parameterValue.getDefinition();
			// This matches by identity, like the reference variant. Values without a definition
			// are never included.
			if (configParameter.equals(definition)) {
				parameterValues.add(parameterValue);
			}
		}
		return parameterValues;
	}

	/**
	 * Returns the containers whose definition is the given container definition.
	 * 
	 * @param paramConfContainerDef
	 *            the container definition to match
	 * @param containers
	 *            the containers to inspect
	 * @return the matching containers, empty if none
	 */
	protected Set<Container> getMatchingContainers(
			ContainerDef paramConfContainerDef, EList<Container> containers) {
		// The result is a set, so the order of the input list is not kept.
		Set<Container> matchingContainers = new HashSet<Container>();
		// For example, three containers where two use this definition and one has none give a set
		// of two.
		for (Container c : containers) {
			// A container's definition is always a ParamConfContainerDef, so passing a
			// ChoiceContainerDef yields an empty set. Containers without a definition are skipped.
			ParamConfContainerDef definition = c.getDefinition();
			if (definition != null) {
				if (definition.equals(paramConfContainerDef)) {
					matchingContainers.add(c);
				}
			}
		}
		return matchingContainers;
	}

	/**
	 * Inspects the given list of containers and container definitions to find
	 * the container definitions whose lower multiplicity is not reached in
	 * input containers. The search takes into account the "ChoiceContainerDef"
	 * meaning that if such a container definition is found in the list of input
	 * container definitions, its choices are counted in the input containers
	 * (and not the container definition itself in this case).
	 * 
	 * @param containers
	 *            the list of input containers
	 * @param containerDefs
	 *            the list of container definitions
	 * @param type
	 *            the target type (e.g., "ECUC Module Configuration Value") that
	 *            must be compared with the container definitions
	 * @param targetAbsQualName
	 *            the target type absolute qualified name (e.g.,
	 *            my_module_configuration_value)
	 * @return the error message if invalid multiplicity, null otherwise
	 */
	protected String inspectContainers(EList<Container> containers,
			EList<ContainerDef> containerDefs, String type,
			String targetAbsQualName) {
		// Null lists fail the assertion instead of being treated as empty.
		Assert.isNotNull(containers);
		Assert.isNotNull(containerDefs);

		// With no definitions there is no lower bound to check.
		if (containerDefs.size() == 0) {
			return null; // no need to proceed, model OK
		}

		// Short names are gathered in definition order, which is the order they appear in the
		// message.
		List<String> missedContainerDefs = new ArrayList<String>();

		for (ContainerDef containerDef : containerDefs) {

			String lowerMultiplicity = containerDef.getLowerMultiplicity();
			// A null or "0" lower bound imposes no requirement. A non-numeric bound such as "*"
			// makes valueOf throw, and the catch below then skips that definition unchecked.
			if (lowerMultiplicity != null && !lowerMultiplicity.equals("0")) {

				try {
					// A negative bound parses but never causes a report, since no count can be
					// below it.
					Integer lowerMultiplicityValue = Integer
							.valueOf(lowerMultiplicity);

					// Container definitions of any other kind are never counted and never
					// reported.
					if (containerDef instanceof ParamConfContainerDef) {
						// Only the size of this set is used here.
						Set<Container> matchingContainers = getMatchingContainers(
								containerDef, containers);

						// For example, a lower bound of "2" with a single container of this
						// definition reports the definition's short name.
						if (matchingContainers.size() < lowerMultiplicityValue) {
							// ERROR the container is not present enough times
							missedContainerDefs.add(containerDef.getShortName());
						}
					} else if (containerDef instanceof ChoiceContainerDef) {
						// Containers of any of the choices add to one shared total. For example, a
						// lower bound of "1" is met by one container of any single choice.
						EList<ParamConfContainerDef> choices = ((ChoiceContainerDef) containerDef)
								.getChoices();

						int count = 0;
						for (Container container : containers) {
							// Only this list is scanned, so containers of definitions outside the
							// choices and nested sub-containers are not counted.
							if (choices.contains(container.getDefinition())) {
								count++;
							}
						}
						if (count < lowerMultiplicityValue) {
							missedContainerDefs.add(containerDef.getShortName());
						}
					}
				} catch (NumberFormatException e) {
					// cannot evaluate the number
				}
			}
		}

		if (missedContainerDefs.size() > 0) {
			String missedContainerDef = "";
			for (String temp : missedContainerDefs) {
				// Each name is followed by ", ", so two names build "A, B, " before the trim
				// below.
				missedContainerDef += temp + ", ";
			}
			// This strips the trailing ", " separator, so ["A", "B"] becomes "A, B". The message
			// then reads: Containers "A, B" are missing in <type> "<name>".
			missedContainerDef = missedContainerDef.substring(0,
					missedContainerDef.length() - 2);
			// A single miss uses the singular form, for example: Container "A" is missing in
			// <type> "<name>".
			return "Container"
					+ (missedContainerDefs.size() > 1 ? "s" : "")
					+ " \""
					+ missedContainerDef
					+ "\" "
					+ (missedContainerDefs.size() > 1 ? "are" : "is")
					+ " missing in "
					+ type
					+ " "
					+ "\""
					+ targetAbsQualName
					+ "\"";

		} else {
			// null means every definition with a numeric lower bound was either met or had no
			// requirement.
			return null;
		}
	}

	/**
	 * Retrieves the ancestors of the given ContainerDef object
	 * 
	 * @param containerDef
	 *            The ContainerDef object which ancestors must be eventually
	 *            retrieved
	 * @return The ancestors (as a collection of ContainerDef objects, starting
	 *         from the top-most) of the given ContainerDef object, including
	 *         itself
	 * 
	 */
	private ArrayList<ContainerDef> getContainerDefAncestors(ContainerDef containerDef) {
		ArrayList<ContainerDef> ancestors = new ArrayList<ContainerDef>();
		// For C nested in B nested in A, the result is [A, B, C].
		ancestors.add(containerDef);
		// The walk stops at the first enclosing object that is not a ContainerDef. A definition
		// without a ContainerDef parent therefore yields a one-element list.
		for (EObject eContainer = containerDef.eContainer(); eContainer != null
				&& eContainer instanceof ContainerDef; eContainer = eContainer
				.eContainer()) {
			// Inserting at the front keeps the top-most ancestor first and the given definition
			// last.
			ancestors.add(0, (ContainerDef) eContainer);
		}
		return ancestors;
	}
	

	/**
	 * Retrieve the ContainerDef object found in the given moduleDef. For each
	 * ancestor of the given ContainerDef (starting from the top-most), the
	 * ContainerDef matching the 'shortName' is searched within the containers
	 * of the current level of the ModuleDef; the last matching ContainerDef is
	 * returned.
	 * 
	 * @param moduleDef
	 *            The module definition in which the container definition must
	 *            be searched into
	 * @param containerDef
	 *            The container definition which name must be compared with
	 *            those of the containers of the module definition
	 * @return The ContainerDef object matching the given ContainerDef
	 */
	protected ContainerDef findContainerDefInModuleDef(ModuleDef moduleDef, ContainerDef containerDef) {
		// Unlike getContainerDefInRefinedModuleDef, the caller supplies the module to search, so
		// no refined lookup or self-reference warning happens. The walk itself is the same.
		ContainerDef containerDefRetrieved = null;
		ContainerDef[] cache = moduleDef.getContainers().toArray(
				new ContainerDef[0]);
		OUTER: for (ContainerDef containerDefAncestor : this
				.getContainerDefAncestors(containerDef)) {
			// An ancestor without a match at this level (also when the previous match has no
			// children) ends the walk, and null is returned.
			containerDefRetrieved = null;
			INNER: for (ContainerDef containerDefAncestorRetrieved : cache) {
				String containerDefAncestorShortNameRetrieved = containerDefAncestorRetrieved
						.getShortName();
				String containerDefAncestorShortName = containerDefAncestor
						.getShortName();
				// equals is called on the candidate's name, so a candidate with a null short name
				// throws here.
				if (!containerDefAncestorShortNameRetrieved
						.equals(containerDefAncestorShortName)) {
					continue INNER;
				}
				// the containerDef has been found, continue to inspect the next
				// ancestor
				containerDefRetrieved = containerDefAncestorRetrieved;

				if (containerDefAncestorRetrieved instanceof ParamConfContainerDef) {
					cache = ((ParamConfContainerDef) containerDefAncestorRetrieved)
							.getSubContainers().toArray(new ContainerDef[0]);
				} else if (containerDefAncestorRetrieved instanceof ChoiceContainerDef) {
					cache = ((ChoiceContainerDef) containerDefAncestorRetrieved)
							.getChoices().toArray(new ContainerDef[0]);
				} else {
					// The retrieved containerDef is neither a parameter
					// configuration container definition
					// nor a choice container definition, set the cache to null
					// to notify this situation
					cache = null;
				}
				// The first sibling with a matching short name is taken. Only these two kinds
				// supply a next level to search.
				break INNER;
			}
			// if the cache is null, this means that the containerDef is not a
			// parameter configuration container definition
			// nor a choice container definition and has been found, then cannot
			// inspect the next ancestor
			if (cache == null || containerDefRetrieved == null) {
				// A matched definition that cannot have children ends the walk and is returned,
				// even if deeper ancestors remain.
				break OUTER;
			}
		}
		return containerDefRetrieved;
	}
	
	
	/**
	 * Tries to find the matching identifiable.
	 * 
	 * @param shortName
	 *            the node short name to retrieve
	 * @param eObjects
	 *            the nodes to explore (e.g. getXXX().toArray())
	 * @return the matching identifiable or null if not found
	 */
	protected EObject find(String shortName, EObject[] eObjects) {
		// Null arguments fail these assertions with an AssertionFailedException instead of
		// returning null.
		Assert.isNotNull(shortName);
		Assert.isNotNull(eObjects);

		// Entries that are not Identifiable are skipped. With duplicate short names, the earliest
		// entry in the array wins.
		for (EObject eObject : eObjects) {
			if (eObject instanceof Identifiable) {
				// Because equals is called on the requested name, an entry whose short name is
				// null never matches.
				if (shortName.equals(((Identifiable) eObject).getShortName())) {
					return eObject;
				}
			}
		}

		// null when no Identifiable entry has the requested short name, which includes an empty
		// array.
		return null;
	}

	/**
	 * Returns the short names of the refined container definitions that lack
	 * in the vendor specific ones, having lower multiplicity other than 0.
	 */
	protected String[] inspectContainersSub(ModuleDef vendorSpecific,
			EList<ContainerDef> refinedContainers,
			EList<ContainerDef> vSpecifContainers) {

		List<String> failures = new ArrayList<String>();

		// Only same-level short names are compared. Nested containers are not visited.
		for (ContainerDef refinedContainerDef : refinedContainers) {
			// The vendor list becomes a fresh array on every pass before find scans it by short
			// name.
			EObject vSpecifContainerDef = find(
					refinedContainerDef.getShortName(),
					vSpecifContainers.toArray(new EObject[0]));

			// Only definitions with no same-named vendor entry are considered for reporting, and a
			// found entry is not compared any further.
			if (vSpecifContainerDef == null) {

				String lowerMultiplicity = refinedContainerDef
						.getLowerMultiplicity();
				// A null lower multiplicity fails this test, so such a missing definition is
				// reported as required.
				if ("0".equals(lowerMultiplicity)) {
					// there is no requirement on this multiplicity (lower
					// boundary matches 0)
					continue;
				}

				String commonConfAttShortName = refinedContainerDef.getShortName();
				// For example, refined [A with lower "0", B with lower "1", C with lower null]
				// against vendor [B] returns ["C"]: A is waived, B is found and C is reported.
				failures.add(commonConfAttShortName);
			}

		}
		// The result follows the refined list's order, and an empty array means nothing is
		// missing.
		return failures.toArray(new String[0]);
	}
	
	/**
	 * Returns the short names of the refined choice container definitions
	 * that lack in the vendor specific ones, having lower multiplicity other
	 * than 0.
	 */	
	protected String[] inspectContainersChoice(ModuleDef vendorSpecific,
			EList<ParamConfContainerDef> refinedContainers,
			EList<ParamConfContainerDef> vSpecifContainers) {

		List<String> failures = new ArrayList<String>();

		// The raw iterator yields Object, hence the cast; every element is a
		// ParamConfContainerDef, which is a ContainerDef.
		for (Iterator iterator = refinedContainers.iterator(); iterator.hasNext();) {
			ContainerDef refinedContainerDef = (ContainerDef) iterator.next();
			
			
			EObject vSpecifContainerDef = find(
					refinedContainerDef.getShortName(),
					vSpecifContainers.toArray(new EObject[0]));

			if (vSpecifContainerDef == null) {

				String lowerMultiplicity = refinedContainerDef
						.getLowerMultiplicity();
				// A null lower multiplicity fails this test, so such a missing choice is reported
				// as required.
				if ("0".equals(lowerMultiplicity)) {
					// there is no requirement on this multiplicity (lower
					// boundary matches 0)
					continue;
				}

				String commonConfAttShortName = refinedContainerDef.getShortName();
				// The rule is the same as in inspectContainersSub: only an exact "0" waives a
				// missing choice, and names come back in refined order.
				failures.add(commonConfAttShortName);
			}

		}
		return failures.toArray(new String[0]);
	}
	

	
	/**
	 * Inspects the given lists of parameters and returns the list of 'common
	 * configuration parameter' short names in the refined definition that lack
	 * in the vendor specific definitions, having lower multiplicity other
	 * than 0.
	 * 
	 * @param refinedCommonConfigurationAttributes
	 *            the list of refined parameters
	 * @param vSpecifCommonConfigurationAttributes
	 *            the list of vendor specific parameters
	 * @return the list of parameter short names of the refined definition that
	 *         lack in the vendor specific one, having lower multiplicity
	 *         other than 0
	 */
	protected String[] inspectCommonConfigurationParameter(
			ModuleDef vendorSpecificContainerDef,
			EList<ConfigParameter> refinedCommonConfigurationAttributes,
			EList<ConfigParameter> vSpecifCommonConfigurationAttributes) {

		List<String> failures = new ArrayList<String>();

		for (ConfigParameter refinedCommonConfAtt : refinedCommonConfigurationAttributes) {
			// Parameters that are not CommonConfigurationAttributes are neither matched nor
			// reported.
			if (CommonConfigurationAttributes.class
					.isInstance(refinedCommonConfAtt)) {

				// find only returns an element of the vendor-specific list, so this cast holds
				// whenever a match exists.
				ConfigParameter vSpecifCommonConfAtt = (ConfigParameter) this
						.find(refinedCommonConfAtt.getShortName(),
								vSpecifCommonConfigurationAttributes
										.toArray(new EObject[0]));

				// A found vendor parameter is not compared any further here; only absence is
				// reported.
				if (vSpecifCommonConfAtt == null) {

					String lowerMultiplicity = refinedCommonConfAtt
							.getLowerMultiplicity();
					// Only the exact string "0" waives a missing parameter, so a null bound, "*"
					// or "1" is reported.
					if ("0".equals(lowerMultiplicity)) {
						continue;
					}
					String commonConfAttShortName = refinedCommonConfAtt
							.getShortName();
					failures.add(commonConfAttShortName);
				}
			}
		}
		return failures.toArray(new String[0]);
	}
	
	/**
	 * Inspects the given lists of configuration references and returns the list of
	 * 'common configuration reference' short names in the refined definition that lack
	 * in the vendor specific definitions, having lower multiplicity other
	 * than 0.
	 * 
	 * @param refinedCommonConfigurationAttributes
	 *            the list of refined references
	 * @param vSpecifCommonConfigurationAttributes
	 *            the list of vendor specific references
	 * @return the list of reference short names of the refined definition that
	 *         lack in the vendor specific one, having lower multiplicity
	 *         other than 0
	 */
	protected String[] inspectCommonConfigurationReference(
			ModuleDef vendorSpecificContainerDef,
			EList<ConfigReference> refinedCommonConfigurationAttributes,
			EList<ConfigReference> vSpecifCommonConfigurationAttributes) {

		List<String> failures = new ArrayList<String>();

		for (ConfigReference refinedCommonConfAtt : refinedCommonConfigurationAttributes) {
			// References use the same filter, and those that are not CommonConfigurationAttributes
			// are skipped entirely.
			if (CommonConfigurationAttributes.class
					.isInstance(refinedCommonConfAtt)) {

				// find only returns an element of the vendor-specific list, so this cast holds
				// whenever a match exists.
				ConfigReference vSpecifCommonConfAtt = (ConfigReference) this
						.find(refinedCommonConfAtt.getShortName(),
								vSpecifCommonConfigurationAttributes
										.toArray(new EObject[0]));

				if (vSpecifCommonConfAtt == null) {

					String lowerMultiplicity = refinedCommonConfAtt
							.getLowerMultiplicity();
					// For example, a missing reference with lower "0" is skipped, while one with
					// lower "1" adds its short name.
					if ("0".equals(lowerMultiplicity)) {
						continue;
					}
					String commonConfAttShortName = refinedCommonConfAtt
							.getShortName();
					failures.add(commonConfAttShortName);
				}
			}
		}
		// The result follows the order of the refined reference list.
		return failures.toArray(new String[0]);
	}
	
	/**
	 * Retrieves the parent <code>ModuleDef</code> of input
	 * <code>ContainerDef</code>.
	 * <p>
	 * Parent <code>ModuleDef</code> is retrieved from 'moduleDef' of the input
	 * <code>ContainerDef</code> or, if not set, of its ancestor
	 * <code>ContainerDef</code>s.
	 * 
	 * @param containerDef
	 *            the <code>ContainerDef</code> for which the parent
	 *            <code>ModuleDef</code> is to be retrieved
	 * @return the parent <code>ModuleDef</code> corresponding to the input
	 *         <code>ContainerDef</code>
	 */
	protected ModuleDef getParentModuleDefForContainerDef(ContainerDef containerDef) {
		// The nearest ModuleDef wins: first the one set on the definition itself, then on each
		// enclosing ContainerDef in turn.
		ModuleDef moduleDef = containerDef.getModuleDef();
		Object o = containerDef;
		while (true) {
			if (moduleDef != null) {
				break;
			}
			// The cast holds because o only moves on while it is a ContainerDef.
			o = ((EObject) o).eContainer();
			// Reaching an enclosing object that is not a ContainerDef ends the search. If no
			// ModuleDef was found by then, null is returned.
			if (o instanceof ContainerDef) {
				// For C in B in A with only A's ModuleDef set, C and B give null and A's ModuleDef
				// is returned.
				moduleDef = ((ContainerDef) o).getModuleDef();
			} else {
				break;
			}
		}
		return moduleDef;
	}

	/**
	 * Returns the corresponding <code>ModuleConfiguration</code> instances for
	 * the input <code>ModuleDef</code>, empty if none exist.
	 * 
	 * @param ecuConfiguration
	 *            the <code>EcuConfiguration</code> that must be inspected for
	 *            matching module configurations
	 * @param moduleDef
	 *            the <code>ModuleDef</code> that is the definition of the returned
	 *            module configurations
	 * @return the corresponding module configurations list of the input
	 *         <code>ModuleDef</code>
	 */
	protected List<ModuleConfiguration> getMatchingModuleConfigurations(
			EcuConfiguration ecuConfiguration, ModuleDef moduleDef) {
		// There is one entry per module configuration with this exact definition, in the order of
		// getModules, and moduleDef must not be null.
		List<ModuleConfiguration> moduleConfigurations = new ArrayList<ModuleConfiguration>();
		for (ModuleConfiguration moduleConfiguration : ecuConfiguration
				.getModules()) {
			// The comparison is by definition identity. Module configurations without a definition
			// are never included.
			if (moduleDef.equals(moduleConfiguration.getDefinition())) {
				moduleConfigurations.add(moduleConfiguration);
			}
		}
		return moduleConfigurations;
	}

	/**
	 * Returns the corresponding type in human readable form of the parameter.
	 * 
	 * @param parameter
	 *            the configuration parameter for which a textual type is to be
	 *            retrieved
	 * @return the textual type of the parameter
	 */
	protected String getConfigParameterType(ConfigParameter parameter) {
		String type = "Config Parameter";
		// The first matching type decides the label. Any other ConfigParameter subtype keeps the
		// generic "Config Parameter" label.
		if (BooleanParamDef.class.isInstance(parameter)) {
			type = "Boolean Parameter";
		} else if (EnumerationParamDef.class.isInstance(parameter)) {
			type = "Enumeration Parameter";
		} else if (IntegerParamDef.class.isInstance(parameter)) {
			type = "Integer Parameter";
		} else if (FloatParamDef.class.isInstance(parameter)) {
			type = "Float Parameter";
		} else if (StringParamDef.class.isInstance(parameter)) {
			type = "String Parameter";
		}
		// For example, an IntegerParamDef gives "Integer Parameter", and the label is always a
		// fixed English string.
		return type;
	}
	
	/**
	 * Retrieve the absolute qualified name of the given identifiable
	 * 
	 * @param id
	 *            The identifiable instance to extract the absolute qualified
	 *            name
	 * @return The absolute qualified name for the given identifiable, "???"
	 *         for a proxy without URI
	 */
	protected String getAbsoluteQualifiedName(Identifiable id) {
		// A proxy without a URI gives no way to resolve a name, so a placeholder is returned. A
		// proxy that has a URI is passed to the utility as is.
		if (id.eIsProxy() && ((InternalEObject) id).eProxyURI() == null) {
			return "???";
		}
		return IdentifiableUtil30.getFullyQualifiedName(id);
	}
	
	/**
	 * Retrieves the ancestors of the given identifiable object until one is not
	 * a CommonConfigurationAttributes or a ContainerDef object
	 * 
	 * @param eObject
	 *            The identifiable object which ancestors must be eventually
	 *            retrieved
	 * @return The ancestors of the given identifiable object
	 * 
	 */
	protected ArrayList<Identifiable> getIdentifiableAncestors(Identifiable eObject) {
		ArrayList<Identifiable> ancestors = new ArrayList<Identifiable>();
		// For a parameter P inside container B inside A, the result is [A, B, P].
		ancestors.add(eObject);

		// Unlike the ContainerDef-only walks, parameters and references count as ancestors here.
		// The result is top-most first and ends with the given object.
		for (EObject eContainer = eObject.eContainer(); eContainer != null
				&& (eContainer instanceof CommonConfigurationAttributes || eContainer instanceof ContainerDef); eContainer = eContainer
				.eContainer()) {
			ancestors.add(0, (Identifiable) eContainer);
		}
		return ancestors;
	}

	/**
	 * Retrieves the parameter configuration container definition ancestors of
	 * the given configuration parameter object
	 * 
	 * @param configParameter
	 *            The configuration parameter object which ancestors are to be
	 *            retrieved
	 * @return A collection of container definition
	 *         objects, each being the ancestor of the input configuration
	 *         parameter object
	 */
	protected ArrayList<ContainerDef> getAncestors(ConfigParameter configParameter) {
		// For a parameter P in B in A, the result is [A, B].
		ArrayList<ContainerDef> ancestors = new ArrayList<ContainerDef>();
		// The parameter itself is not included, unlike the ContainerDef overload. A parameter
		// outside any container definition yields an empty list.
		Object paramConfContainerDef = configParameter.getParamConfContainerDef();
		if (paramConfContainerDef == null)
			return ancestors;

		do {
			// Inserting at the front keeps the result top-most first.
			ancestors.add(0, (ContainerDef) paramConfContainerDef);
			paramConfContainerDef = ((EObject) paramConfContainerDef)
					.eContainer();
			// The null test ends the walk at the model root.
			if (paramConfContainerDef == null)
				break;
		} while (paramConfContainerDef instanceof ContainerDef);
		return ancestors;
	}

	/**
	 * Retrieves the ancestors of the given ContainerDef object
	 * 
	 * @param containerDef
	 *            The ContainerDef object which ancestors must be eventually
	 *            retrieved
	 * @return The ancestors (as a collection of ContainerDef objects, starting
	 *         from the top-most) of the given ContainerDef object, including
	 *         itself
	 * 
	 */
	protected ArrayList<ContainerDef> getAncestors(ContainerDef containerDef) {
		// This is the same walk as the private getContainerDefAncestors. This protected variant is
		// the one getContainerDefInRefinedModuleDef uses, and subclasses may override it.
		ArrayList<ContainerDef> ancestors = new ArrayList<ContainerDef>();
		ancestors.add(containerDef);

		for (EObject eContainer = containerDef.eContainer(); eContainer != null
				&& eContainer instanceof ContainerDef; eContainer = eContainer
				.eContainer()) {
			ancestors.add(0, (ContainerDef) eContainer);
		}

		return ancestors;
	}
	/**
	 * Retrieves the corresponding <code>ModuleDef</code> of the input
	 * <code>ConfigParameter</code> and then its 'refinedModuleDef' if any.
	 * <p>
	 * Returns nothing if the 'refinedModuleDef' attribute of the retrieved
	 * parent <code>ModuleDef</code> is not set.
	 * 
	 * @param configParameter
	 *            the <code>ConfigParameter</code> for which the refined
	 *            <code>ModuleDef</code> is to be retrieved
	 * @return the refined <code>ModuleDef</code> corresponding to the
	 *         <code>ModuleDef</code> parent of the input
	 *         <code>ConfigParameter</code>
	 */
	protected ModuleDef getParentRefinedModuleDef(ConfigParameter configParameter) {
		// getParentModuleDef throws when the parameter lies outside any container definition, so
		// this method throws too.
		ModuleDef moduleDef = this.getParentModuleDef(configParameter);
		// This requires that the top-most container definition ancestor has a ModuleDef set.
		ModuleDef refinedModuleDef = moduleDef.getRefinedModuleDef();
		// An unset refined module compares unequal, so no warning is logged and null is returned.
		if (moduleDef.equals(refinedModuleDef)) {
			// Case when the reference is self referenced
			String m = "ModuleDef \""
					+ moduleDef.getShortName()
					+ "\" references itself as 'Refined Module Definition'";
			// The message names the module by short name only, while the container variant uses
			// the absolute qualified name.
			PlatformLogUtil.logAsWarning(Activator.getPlugin(), m);
		}
		// Callers receive null when nothing is refined and must handle it.
		return refinedModuleDef;
	}

	/**
	 * Returns the corresponding <code>ConfigParameter</code> in the Refined Module Definition,
	 * or nothing if it does not exist.
	 * 
	 * @param configParameter
	 *            the <code>ConfigParameter</code> for which the
	 *            corresponding <code>ConfigParameter</code> is to be
	 *            retrieved in the refined module definition
	 * @return the corresponding <code>ConfigParameter</code> in the
	 *         refined module definition
	 */
	protected ConfigParameter getConfigParameterInRefinedModuleDef(
			ConfigParameter configParameter) {
		// Stays null when there is no refined module, when a level has no match, or when the
		// matched container has no parameter of that name.
		ConfigParameter refinedConfigParameter = null;
		ModuleDef refinedModuleDef = this.getParentRefinedModuleDef(configParameter);
		if (refinedModuleDef != null) {
			// Holds the last container matched, and each level replaces it.
			ContainerDef refinedContainerDef = null;
			ContainerDef[] tmpRefinedContainers = refinedModuleDef
					.getContainers().toArray(new ContainerDef[0]);
			// Ancestors are matched top-most first against the refined module, one level at a
			// time.
			for (ContainerDef containerDef : getAncestors(configParameter)) {
				refinedContainerDef = null;
				// Candidates come from the current level. A match that is a ParamConfContainerDef
				// or a ChoiceContainerDef breaks out after the candidates move one level down.
				for (ContainerDef rcd : tmpRefinedContainers) {
					if (rcd.getShortName().equals(containerDef.getShortName())) {
						refinedContainerDef = rcd;
						if (rcd instanceof ParamConfContainerDef) {
							ParamConfContainerDef pccd = ((ParamConfContainerDef) rcd);
							tmpRefinedContainers = pccd.getSubContainers()
									.toArray(new ContainerDef[0]);
							break;
						}

						if (rcd instanceof ChoiceContainerDef) {
							ChoiceContainerDef ccd = ((ChoiceContainerDef) rcd);
							tmpRefinedContainers = ccd.getChoices().toArray(
									new ContainerDef[0]);
							break;
						}
					}
				}
				// A match of neither kind does not break, so scanning goes on and the candidates
				// stay at this level for the next ancestor. A level with no match at all ends the
				// walk with null.
				if (refinedContainerDef == null) {
					break;
				}
			}
			// For example, for P in B in A, the refined module must hold A with sub-container B,
			// and B must have a parameter named P.
			if (refinedContainerDef != null) {
				// Only a ParamConfContainerDef holds parameters. The first parameter with the same
				// short name is taken.
				if (refinedContainerDef instanceof ParamConfContainerDef) {
					for (ConfigParameter refinedConfigParam : ((ParamConfContainerDef) refinedContainerDef)
							.getParameters()) {
						if (refinedConfigParam.getShortName().equals(
								configParameter.getShortName())) {
							refinedConfigParameter = refinedConfigParam;
							break;
						}
					}
				}
			}
		}
		return refinedConfigParameter;
	}
	
	/**
	 * Retrieves the ModuleDef object containing the given ConfigParameter
	 * object
	 * 
	 * @param configParameter
	 *            The ConfigParameter object for which the parent ModuleDef is
	 *            to be retrieved
	 * @return The ModuleDef object parent of the given ConfigParameter object
	 */
	protected ModuleDef getParentModuleDef(ConfigParameter configParameter) {
		ArrayList<ContainerDef> ancestors = this.getAncestors(configParameter);
		if (ancestors.isEmpty()) {
			// A parameter that is not inside any container definition has no module to report, so
			// this fails fast instead of returning null.
			throw new RuntimeException("Cannot find ancestors of \""
					+ IdentifiableUtil30.getRefName(configParameter)
					+ "\" (empty list)");
		}
		// Only the top-most container definition's ModuleDef is read. ModuleDefs set on nested
		// definitions are not consulted.
		return ancestors.get(0).getModuleDef();
	}
	
	/**
	 * For the given parameter of a vendor specific definition, searches the
	 * corresponding parameter in the refined module definition by matching
	 * the short names of its ancestors, starting from the top-most one.
	 * 
	 * @param vSpecif
	 *            the vendor specific configuration parameter
	 * @return the corresponding parameter in the refined module definition,
	 *         null if not found
	 */
	protected ConfigParameter getFromRefined(ConfigParameter vSpecif) {
		// Holds the last element matched in the refined module, and is null before the first
		// level.
		EObject refined = null;
		// This throws when the parameter has no container definition ancestors (see
		// getParentModuleDef).
		ModuleDef vSpecifModuleDef = this.getParentModuleDef(vSpecif);
		// The top-most container definition must have a ModuleDef set for this call to succeed.
		ModuleDef refinedModuleDef = vSpecifModuleDef.getRefinedModuleDef();
		// For example, a parameter P in B in A is matched as A among the refined top-level
		// containers, then B among A's sub-containers, then P among B's parameters. If any name is
		// missing, null is returned.
		if (refinedModuleDef != null) {
			// The ancestors run top-most first and end with the parameter itself, so the last
			// successful match is made at parameter level.
			OUTER: for (Identifiable ancestor : getIdentifiableAncestors(vSpecif)) {
				// The candidates for this ancestor depend on the ancestor's kind and on the kind
				// of the previous match.
				Identifiable[] cache = null;
				if (ancestor instanceof ContainerDef) {
					if (refined == null) {
						// The first container level is searched among the refined module's
						// top-level containers. Deeper levels are searched among the children of
						// the previous match.
						cache = refinedModuleDef.getContainers().toArray( new ContainerDef[0]);
					} else if (refined instanceof ParamConfContainerDef) {
						cache = ((ParamConfContainerDef) refined)
								.getSubContainers().toArray(new ContainerDef[0]);
					} else if (refined instanceof ChoiceContainerDef) {
						cache = ((ChoiceContainerDef) refined).getChoices()
								.toArray(new ContainerDef[0]);
					} else {
						// The retrieved containerDef is neither a
						// parameter configuration container definition
						// nor a choice container definition, set the
						// cache to null to notify this situation
						cache = null;
					}

				} else if (ancestor instanceof CommonConfigurationAttributes) {
					// A parameter is only searched among the parameters of the matched container,
					// and a reference among its references.
					if (refined instanceof ParamConfContainerDef) {
						if (ancestor instanceof ConfigParameter) {
							cache = ((ParamConfContainerDef) refined)
									.getParameters().toArray(new ConfigParameter[0]);
						} else if  (ancestor instanceof ConfigReference) {
							cache = ((ParamConfContainerDef) refined)
									.getReferences().toArray(new ConfigReference[0]);
						} else {
							cache = null;
						}
					}

				}
				// The first candidate with an equal short name is taken.
				boolean matchFound = false;
				String vSpecifShortName = ancestor.getShortName();
				INNER: for (EObject retrieved : cache) {
					String refinedShortName = ((Identifiable) retrieved)
							.getShortName();
					if (refinedShortName.equals(vSpecifShortName)) {
						// the containerDef has been found, continue to
						// inspect the next ancestor
						refined = retrieved;
						matchFound = true;
						break INNER;
					}
				}
				// A level without a match drops any partial container match, so the method returns
				// null rather than an enclosing container definition.
				if (!matchFound) {
					refined = null;
					cache = null;
				}

				// if the cache is null, either no match has been found or the
				// containerDef is not a parameter configuration container
				// definition nor a choice container definition, then cannot
				// inspect the next ancestor
				if (cache == null) {
					break OUTER;
				}
			}
		}
		// After a full walk for a ConfigParameter, the last match comes from a getParameters list,
		// which is what this cast relies on.
		return (ConfigParameter) refined;
	}
	
	/**
	 * Returns the sibling containers (including the given one) sharing the
	 * definition of the given container.
	 * 
	 * @param container
	 *            the container whose similar containers are to be retrieved
	 * @return the similar containers, empty if the container has no definition
	 */
	final List<Container> getSimilarContainers(Container container) {
		// For example, if the parent holds X and Z with definition D and Y with definition E, both
		// X and Z give [X, Z].
		List<Container> similarContainers = new ArrayList<Container>();

		/* retrieving the container definition */
		ParamConfContainerDef paramConfContainerDef = container.getDefinition();
		if (paramConfContainerDef != null) {
			Container[] candidateContainers = null;

			// A container sits either at the top of a module configuration or inside a parent
			// container. The module configuration is checked first.
			ModuleConfiguration moduleConfiguration = container
					.getModuleConfiguration();
			// Both parent links are read up front, and only the first non-null one is used.
			Container parentContainer = container.getContainer();
			if (moduleConfiguration != null) {
				// parent is a module configuration
				candidateContainers = moduleConfiguration.getContainers()
						.toArray(new Container[0]);
			} else {
				// parent is a parent container
				if (parentContainer != null) {
					candidateContainers = parentContainer.getSubContainers()
							.toArray(new Container[0]);
				} else {
					// A container with neither parent has no siblings to compare, so the result
					// stays empty.
					candidateContainers = new Container[0];
				}
			}

			/* gathering all similar containers */
			for (Container candidateContainer : candidateContainers) {
				// The given container is among its parent's children, so it is always in the
				// result. The order follows the parent's list.
				if (paramConfContainerDef.equals(candidateContainer
						.getDefinition())) {
					similarContainers.add(candidateContainer);
				}
			}
		}
		return similarContainers;
	}

}
