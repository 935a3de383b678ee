/*
 * Compares a vendor-specific AUTOSAR 3.x module definition with the module definition it refines,
 * with one public rule method per element type and attribute. Each rule takes a vendor element and
 * looks up its counterpart in the refined module through helpers inherited from Rules. It then
 * compares one attribute or list and returns null when the two agree, or otherwise a message
 * naming the vendor element and a refined or vendor path. The rules keep no state of their own, so
 * they can run in any order and on any element. The parameter and reference multiplicity rules
 * share two private helpers that return a two-entry path array. The missing-element rules join the
 * names returned by the inspect helpers into one message.
 */
package com.calveria.ab.gce30.validation.constraints;

import autosar3x.ecucparameterdef.ChoiceContainerDef;
import autosar3x.ecucparameterdef.CommonConfigurationAttributes;
import autosar3x.ecucparameterdef.ConfigParameter;
import autosar3x.ecucparameterdef.ConfigReference;
import autosar3x.ecucparameterdef.ImplementationConfigClass;
import autosar3x.ecucparameterdef.ContainerDef;
import autosar3x.ecucparameterdef.EnumerationLiteralDef;
import autosar3x.ecucparameterdef.EnumerationParamDef;
import autosar3x.ecucparameterdef.FloatParamDef;
import autosar3x.ecucparameterdef.IntegerParamDef;
import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ecl.pluglet.scripting.iscript.Rule;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.artop.aal.common.resource.AutosarURIFactory;
import org.eclipse.emf.common.util.EList;

/**
 * Rules checking a Vendor Specific Module Definition against its refined Module Definition.
 */
public class RulesForBMD extends Rules {


	/**
	 * Every rule in this class reports under this category.
	 */
	public static final String CATEGORY = "Configuration/BMD";

	/**
	 * {@link ConfigParameter} context of Vendor Specific Module Definition
	 * <p>
	 * {@link Rule} The default value of the Configuration Parameter must not differ from the one of the refined Module
	 * Definition.
	 */
	@Rule(label = "Changed default value of the Configuration Parameter into Vendor Specific Module Definition", description = "{AUTOSAR_NC.pdf} [REF_XXXX]"
			+ "\nThe default value of the Configuration Parameter of the Vendor Specific Module Definition has been changed from the referenced Module Definition.", features = "defaultValue", category = CATEGORY, LEVEL = 3)
	public String vendorSpecificParamDefDefaultValue(ConfigParameter current) {

		// As in every public rule here, null means valid and a non-null string is the message to
		// report.
		ConfigParameter configParamInRefinedModuleDef = getConfigParameterInRefinedModuleDef(current);
		// If configParameterInRefinedModuleDef is not existing, it will be checked by another verification
		// the job of vendorSpecificParamDefDefaultValue should be just to check if the default value has been changed or not so
		// just a return null is expected
		if (configParamInRefinedModuleDef == null)
			return null;
		// The flag starts true and only the refined-default branch below can clear it, so every
		// early case ends in the final return null.
		boolean valid = true;
		// A refined parameter without a default value puts no constraint on the vendor default.
		// Any value, or none, is accepted.
		String defaultValueInRefinedModuleDef = getFeatureValue2(configParamInRefinedModuleDef, "defaultValue");
		if (defaultValueInRefinedModuleDef != null) {
			// Both defaults are read by feature name as strings, which lets one comparison serve
			// every subtype of ConfigParameter that is passed in.
			String defaultValue = getFeatureValue2(current, "defaultValue");
			// This runs only when the refined default is non-null. A vendor parameter with no
			// default therefore falls to the second operand, which is false here, and is reported.
			// Defaults are compared as exact strings: "1" against "01" counts as changed, even
			// though both read as the same number.
			valid = (defaultValue != null) ? defaultValue.equals(defaultValueInRefinedModuleDef)// default value is specified
																								// into current config parameter
					: defaultValueInRefinedModuleDef == null; // no default value on current config parameter but must be null on
																// refined one
		}
		// The message has three parts: the parameter kind from getConfigParameterType, the vendor
		// parameter's qualified name, and the qualified name of the refined module. For kind K,
		// vendor path VP and module path MP it reads: Default value of K "VP" (in Vendor Specific)
		// changed from corresponding one in refined Module Definition "MP".
		if (!valid) {
			StringBuilder sb = new StringBuilder();
			sb.append("Default value of ");
			// type of attribute: Configuration Parameter or Enumeration Parameter Definition or etc..
			sb.append(getConfigParameterType(current));
			sb.append(" \"");
			// path to attribute from current module: <module>: <container>+: ( Container Definition|Parameter Definition)
			sb.append(AutosarURIFactory.getAbsoluteQualifiedName(current));
			sb.append("\" (in Vendor Specific) changed from corresponding one in refined Module Definition \"");
			// The path shown is that of the module holding the refined counterpart, not the vendor
			// module.
			sb.append(AutosarURIFactory.getAbsoluteQualifiedName(getParentModuleDef(configParamInRefinedModuleDef)));
			sb.append("\"");
			return sb.toString();
		}
		// Reached when the refined parameter has no default, or when the two default strings are
		// equal.
		return null;
	}

	/**
	 * {@link EnumerationParamDef} context of Vendor Specific Module Definition
	 * <p>
	 * {@link Rule} Every literal of the Vendor Specific Module Definition must exist in the refined module definition;
	 * fewer literals are accepted, added ones are refused.
	 * 
	 */
	@Rule(label = "Changed Enumeration Literals into Vendor Specific Definition", description = "{AUTOSAR_NC.pdf} [REF_XXXX]"
			+ "\nThe literals values of Enumeration Parameter Definition of the Vendor Specific Module Definition has been changed from the referenced Module Definition.", features = "defaultValue", category = CATEGORY, LEVEL = 3)
	public String vendorSpecificEnumerationParamDefLiterals(EnumerationParamDef current) {

		// instanceof is false for null, so a missing counterpart and a counterpart of another
		// parameter type both end the check without a message.
		if (!(getConfigParameterInRefinedModuleDef(current) instanceof EnumerationParamDef))
			return null;
		// The counterpart is looked up again here instead of reusing the result of the instanceof
		// test, so both lookups must return the same element for this cast to hold.
		EnumerationParamDef refinedEnumParamDef = (EnumerationParamDef) getConfigParameterInRefinedModuleDef(current);
		if (refinedEnumParamDef == null)
			return null;
		// Stays true when every vendor literal is matched, including when the vendor list is
		// empty, because the outer loop then never runs.
		boolean valid = true;
		// When the refined list is non-null the vendor list is iterated without a check, so it
		// must be non-null in that case.
		EList<EnumerationLiteralDef> refinedLiterals = refinedEnumParamDef.getLiterals();
		EList<EnumerationLiteralDef> vSpecifLiterals = current.getLiterals();
		if (refinedLiterals != null) {
			// Verification that all literal defs defined into the vendor specific module definition exist into
			// the refined module definition
			for (EnumerationLiteralDef vSpecifLiteralDef : vSpecifLiterals) {
				// Reset for each vendor literal, so a match found for one literal never carries
				// over to the next.
				boolean vSpecifLiteralDefFoundInRefined = false;
				// The inner scan is linear, so the check costs up to vendor size times refined
				// size comparisons; for two vendor and three refined literals that is at most six.
				for (EnumerationLiteralDef refinedLiteralDef : refinedLiterals) {
					// Literals are matched by short name only. Every refined literal must have a
					// non-null short name, since equals is called on it. Fewer vendor literals, or
					// none, pass; one unknown vendor literal is enough to report.
					if (refinedLiteralDef.getShortName().equals(vSpecifLiteralDef.getShortName())) {
						vSpecifLiteralDefFoundInRefined = true;
						// The first refined literal with the same short name is enough, and
						// duplicate names in the refined list change nothing. For refined ON and
						// OFF, vendor ON passes, while vendor ON and AUTO fails at AUTO.
						break;
					}
				}
				if (!vSpecifLiteralDefFoundInRefined) {
					// One unmatched vendor literal is enough to report, so the scan stops at the
					// first one.
					valid = false;
					break;
				}
			}
		} else {
			// No literal list into the refined module definition, so none is expected into the vendor specific one
			valid = vSpecifLiterals == null;
		}
		
		// The message quotes the vendor enumeration's qualified name first and the refined
		// module's second, so the reader sees both sides of the comparison.
		if (!valid) {
			StringBuilder sb = new StringBuilder();
			sb.append("Literals values of Enumeration Parameter Definition ");
			// path to attribute from current module: <module>: <container>+: ( Container Definition|Parameter Definition)
			sb.append("\"");
			sb.append(AutosarURIFactory.getAbsoluteQualifiedName(current));
			sb.append("\"");
			sb.append(" changed from corresponding one into refined Module Definition ");
			sb.append("\"");
			// This names the module holding the refined enumeration, so the message shows where
			// the accepted literals are defined.
			sb.append(AutosarURIFactory.getAbsoluteQualifiedName(getParentModuleDef(refinedEnumParamDef)));
			sb.append("\"");
			return sb.toString();
		}
		// Reached when every vendor literal has a refined counterpart, or when both literal lists
		// are null.
		return null;
	}

	/**
	 * {@link ConfigParameter} context of Vendor Specific Module Definition
	 * 
	 */
	@Rule(label = "Changed impl. config class of the Configuration Parameter into Vendor Specific Module Definition", description = "{AUTOSAR_NC.pdf} [REF_XXXX]"
			+ "\nThe Implementation Configuration Class variant of the Parameter Definition of the Vendor Specific Module Definition has been changed from the refined Module Definition.", features = "defaultValue", category = CATEGORY, LEVEL = 3)
	public String vendorSpecificParamDefImplConfigClass(ConfigParameter current) {

		ConfigParameter refinedParameterDef = getConfigParameterInRefinedModuleDef(current);
		// If refinedParameterDef is not existing, it will be checked by another verification
		// the job of vendorSpecificParamDefImplConfigClass should be just to check if the impl. config class has been changed or not so
		// just a return null is expected
		if (refinedParameterDef == null)
			return null;
		// The lists are compared with List.equals, element by element and in order. With
		// placeholder pairs, refined [V1:C1, V2:C2] against vendor [V1:C1, V2:C2] passes. Against
		// [V2:C2, V1:C1] it fails on order, and against [V1:C1] it fails on size; two empty lists
		// pass.
		boolean valid = true;

		// A 3.x definition holds one configuration class per configuration variant: both lists must
		// name the same classes for the same variants, in the same order.
		valid = getImplConfigClasses(refinedParameterDef).equals(getImplConfigClasses(current));
		// The message quotes the vendor parameter's qualified name and then the qualified name of
		// the module that holds the refined parameter.
		if (!valid) {
			StringBuilder sb = new StringBuilder();
			sb.append("Impl. Config Class of Parameter Definition");
			sb.append("\"");
			sb.append(AutosarURIFactory.getAbsoluteQualifiedName(current));
			sb.append("\"");
			sb.append("(in Vendor Specific) changed from corresponding one in refined Module Definition");
			sb.append("\"");
			// This is the module that holds the refined parameter.
			sb.append(AutosarURIFactory.getAbsoluteQualifiedName(getParentModuleDef(refinedParameterDef)));
			sb.append("\"");
			return sb.toString();
		}
		return null;
	}

	/**
	 * Returns the "variant:class" pairs of the implementation configuration classes of the given
	 * parameter, in their order.
	 */
	private List<String> getImplConfigClasses(ConfigParameter parameter) {
		// A fresh list is built on every call, so the two lists compared by the rule never share
		// storage and neither parameter is changed.
		List<String> implConfigClasses = new ArrayList<String>();
		// The parameter's configuration class list is read directly and must be non-null; an empty
		// list gives an empty result.
		for (ImplementationConfigClass implConfigClass : parameter.getImplementationConfigClass()) {
			// Java string concatenation writes a null variant or class as "null", so a pair with a
			// missing part still compares. A null variant with class C1 gives "null:C1" on both
			// sides, and the two match.
			implConfigClasses.add(implConfigClass.getConfigVariant() + ":" + implConfigClass.getConfigClass());
		}
		return implConfigClasses;
	}

	/**
	 * {@link ParamConfContainerDef} context of Vendor Specific Module Definition
	 *
	 */
	@Rule(label = "Configuration Parameter missing into Vendor Specific Module Definition", description = "{AUTOSAR_NC.pdf} [REF_XXXX]"
			+ "\nThe parameters defined into the Vendor Specific Module Definition must respect the lower multiplicity of the parameter definition defined into the referenced Module Definition.", features = "parameters", category = CATEGORY)
	public String missingConfigParameterInVendorSpecific(ParamConfContainerDef containerDef) {

		// The vendor module is found from the container passed in; its refined module is the only
		// source of expected parameters.
		ModuleDef vSpecifModuleDef = getParentModuleDefForContainerDef(containerDef);
		// The container must lie inside a module definition, because the parent module is
		// dereferenced without a null check. A vendor module that refines nothing is never
		// checked.
		ModuleDef refinedModuleDef = vSpecifModuleDef.getRefinedModuleDef();

		// Without a refined module the container has nothing to be compared with, and the rule
		// returns null at the end.
		if (refinedModuleDef != null) {
			ParamConfContainerDef vSpecifParamConfContainerDef = containerDef;
			// A counterpart that is not a ParamConfContainerDef, such as a choice container, is
			// skipped like a missing one.
			ContainerDef refinedContainerDef = findContainerDefInModuleDef(
					refinedModuleDef, vSpecifParamConfContainerDef);
			ParamConfContainerDef refinedParamConfContainerDef = (refinedContainerDef instanceof ParamConfContainerDef)
					? (ParamConfContainerDef) refinedContainerDef : null;
			// A missing refined container, or one of another kind, ends the check without a
			// message; the absence of the container itself is checked by the container rules of
			// this class instead.
			if (refinedParamConfContainerDef != null) {
				EList<ConfigParameter> vSpecifCommonConfigurationAttributes = vSpecifParamConfContainerDef.getParameters();
				EList<ConfigParameter> refinedCommonConfigurationAttributes = refinedParamConfContainerDef.getParameters();
				// The helper receives the vendor module, then the refined list, then the vendor
				// list. Both lists have the same element type, so the argument order is the only
				// thing telling the two sides apart.
				String[] results = inspectCommonConfigurationParameter(vSpecifModuleDef, refinedCommonConfigurationAttributes,
						vSpecifCommonConfigurationAttributes);
				// An empty array means every required refined parameter has a vendor counterpart.
				// The array itself must be non-null, since length is read directly.
				if (results.length > 0) {
					// Names are joined in the order the helper returned them.
					String invalidConfigParameters = "";
					for (String invalid : results) {
						invalidConfigParameters += invalid + ", ";
					}
					// This removes the trailing ", " added after the last name. For ["A", "B"] the
					// text "A, B, " becomes "A, B". It is safe because results holds at least one
					// entry, so at least two characters were appended.
					invalidConfigParameters = invalidConfigParameters.substring(0, invalidConfigParameters.length() - 2);
					StringBuilder sb = new StringBuilder();
					sb.append("Configuration Parameter");
					// The wording follows the count. One entry gives "Configuration Parameter
					// \"A\" is"; two give "Configuration Parameters \"A, B\" are".
					sb.append((results.length > 1) ? "s " : " ");
					sb.append("\"");
					sb.append(invalidConfigParameters);
					sb.append("\"");
					sb.append((results.length > 1) ? " are" : " is");
					sb.append(" missing in Vendor Specific Module Definition ");
					sb.append("\"");
					// The module path, not the container path, ends this message, so the reader is
					// pointed at the vendor module as a whole.
					sb.append(AutosarURIFactory.getAbsoluteQualifiedName(vSpecifModuleDef));
					sb.append("\"");
					return sb.toString();
				}
			}
		}
		return null;
	}

	/**
	 * {@link ParamConfContainerDef} context of Vendor Specific Module Definition
	 */
	@Rule(label = "Configuration Reference missing into Vendor Specific Module Definition", description = "{AUTOSAR_NC.pdf} [REF_XXXX]"
			+ "\nThe parameters defined into the Vendor Specific Module Definition must respect the lower multiplicity of the parameter definition defined into the referenced Module Definition.", features = "references", category = CATEGORY)
	public String missingConfigReferenceInVendorSpecific(ParamConfContainerDef containerDef) {

		// Same flow as the parameter rule above, applied to the container's reference list instead
		// of its parameter list.
		ModuleDef vSpecifModuleDef = getParentModuleDefForContainerDef(containerDef);
		// Same precondition as the parameter rule: the container must have a parent module
		// definition.
		ModuleDef refinedModuleDef = vSpecifModuleDef.getRefinedModuleDef();
		if (refinedModuleDef != null) {
			ParamConfContainerDef vSpecifParamConfContainerDef = containerDef;
			// A counterpart that is not a ParamConfContainerDef is skipped, as in the parameter
			// rule above.
			ContainerDef refinedContainerDef = findContainerDefInModuleDef(
					refinedModuleDef, vSpecifParamConfContainerDef);
			ParamConfContainerDef refinedParamConfContainerDef = (refinedContainerDef instanceof ParamConfContainerDef)
					? (ParamConfContainerDef) refinedContainerDef : null;

			if (refinedParamConfContainerDef != null) {
				// Both reference lists are read from the matched containers, and the helper gets
				// the refined list before the vendor list, as for parameters.
				EList<ConfigReference> vSpecifCommonConfigurationAttributes = vSpecifParamConfContainerDef.getReferences();
				EList<ConfigReference> refinedCommonConfigurationAttributes = refinedParamConfContainerDef.getReferences();
				String[] results = inspectCommonConfigurationReference(vSpecifModuleDef, refinedCommonConfigurationAttributes,
						vSpecifCommonConfigurationAttributes);
				// An empty array means no reference is missing. The array must be non-null, since
				// length is read directly.
				if (results.length > 0) {
					// For results ["R1"] the joined text becomes "R1", and the message reads
					// Configuration Reference "R1" is missing in Vendor Specific Module Definition
					// followed by the module path.
					String invalidConfigParameters = "";
					for (String invalid : results) {
						invalidConfigParameters += invalid + ", ";
					}
					// This strips the final ", " separator, e.g. "R1, R2, " becomes "R1, R2". At
					// least one entry is guaranteed by the enclosing test.
					invalidConfigParameters = invalidConfigParameters.substring(0, invalidConfigParameters.length() - 2);
					StringBuilder sb = new StringBuilder();
					sb.append("Configuration Reference");
					sb.append((results.length > 1) ? "s " : " ");
					sb.append("\"");
					sb.append(invalidConfigParameters);
					sb.append("\"");
					sb.append((results.length > 1) ? " are" : " is");
					sb.append(" missing in Vendor Specific Module Definition ");
					// Unlike in the parameter rule, the module path here is appended without
					// surrounding quotes.
					sb.append(AutosarURIFactory.getAbsoluteQualifiedName(vSpecifModuleDef));
					return sb.toString();
				}
			}
		}
		// Reached when there is no refined module, no matching refined ParamConfContainerDef, or
		// no missing reference.
		return null;
	}

	/**
	 * {@link ContainerDef} context of Vendor Specific Module Definition
	 * 
	 */
	@Rule(label = "Container Definition missing into Vendor Specific Container Definition", description = "{AUTOSAR_NC.pdf} [REF_XXXX]"
			+ "\nThe containers defined into the Vendor Specific Module Definition must respect the lower multiplicity of the container definition defined into the referenced Module Definition.", features = "ContainerDef", category = CATEGORY)
	public String missingContainerInVendorSpecificContainerDef(ContainerDef containerDef) {

		// One rule covers both container kinds; the kind of the refined counterpart decides
		// whether sub-containers or choices are compared.
		ModuleDef vSpecifModuleDef = getParentModuleDefForContainerDef(containerDef);
		// The container must have a parent module definition, which is dereferenced directly.
		// Without a refined module there is nothing to compare against.
		ModuleDef refinedModuleDef = vSpecifModuleDef.getRefinedModuleDef();
		if (refinedModuleDef != null) {
			ContainerDef vSpecifParentContainerDef = containerDef;
			if (vSpecifParentContainerDef != null) {
				// The counterpart is searched for in the refined module using the vendor container
				// as the key. A null result leaves the collected text empty, so no message is
				// returned.
				ContainerDef refinedParentContainerDef = findContainerDefInModuleDef(refinedModuleDef, vSpecifParentContainerDef);
				// An empty string means nothing is missing. It stays empty when the refined
				// counterpart is null or is neither container kind, and then no message is
				// returned.
				String invalidConfigParameters = "";

				// The branch follows the type of the refined counterpart. The vendor container is
				// then cast to that same type, so both must be the same kind of container or the
				// cast throws ClassCastException.
				if (refinedParentContainerDef instanceof ParamConfContainerDef) {
					// The sub-container lists of both sides go to inspectContainersSub, with the
					// vendor module first and the refined list before the vendor list.
					EList<ContainerDef> refinedContainers = ((ParamConfContainerDef) refinedParentContainerDef).getSubContainers();
					EList<ContainerDef> vSpecifContainers = ((ParamConfContainerDef) vSpecifParentContainerDef).getSubContainers();
					String[] results = inspectContainersSub(vSpecifModuleDef, refinedContainers, vSpecifContainers);

					if (results.length > 0) {
						for (String invalid : results) {
							invalidConfigParameters += (invalid + ", ");
						}
						// This strips the last ", ", e.g. "C1, " becomes "C1".
						invalidConfigParameters = invalidConfigParameters.substring(0, invalidConfigParameters.length() - 2);
					}
				}

				else if (refinedParentContainerDef instanceof ChoiceContainerDef) {
					// The choices of a choice container are compared with inspectContainersChoice
					// instead of inspectContainersSub.
					EList<ParamConfContainerDef> refinedContainers = ((ChoiceContainerDef) refinedParentContainerDef).getChoices();
					// Choices are typed as ParamConfContainerDef lists, so they go to the separate
					// inspectContainersChoice helper rather than to inspectContainersSub.
					EList<ParamConfContainerDef> vSpecifContainers = ((ChoiceContainerDef) vSpecifParentContainerDef).getChoices();
					String[] results = inspectContainersChoice(vSpecifModuleDef, refinedContainers, vSpecifContainers);

					if (results.length > 0) {
						for (String invalid : results) {
							invalidConfigParameters += (invalid + ", ");
						}
						// Same trailing ", " removal as in the sub-container branch; for results
						// ["C1", "C2"] the text becomes "C1, C2".
						invalidConfigParameters = invalidConfigParameters.substring(0, invalidConfigParameters.length() - 2);
					}
				}
				// Both branches feed one text, so the message is built once whichever container
				// kind matched. For text "C1, C2" and vendor container path VC it reads: Container
				// Definition "C1, C2" is missing in Vendor Specific Container Definition "VC".
				if (invalidConfigParameters.length() > 0) {
					StringBuilder sb = new StringBuilder();
					sb.append("Container Definition ");
					sb.append("\"");
					sb.append(invalidConfigParameters);
					sb.append("\"");
					sb.append(" is missing in Vendor Specific Container Definition ");
					sb.append("\"");
					// This path is the vendor container being checked, not its module, so the
					// reader sees which container lacks the children.
					sb.append(AutosarURIFactory.getAbsoluteQualifiedName(containerDef));
					sb.append("\"");
					return sb.toString();
				}
			}
		}
		// Reached with no refined module, no counterpart, a counterpart of neither kind, or no
		// missing child.
		return null;
	}

	/**
	 * {@link ModuleDef} context of Vendor Specific Module Definition
	 * 
	 */
	@Rule(label = "Container Definition missing into Vendor Specific Module Definition", description = "{AUTOSAR_NC.pdf} [REF_XXXX]"
			+ "\nThe containers defined into the Vendor Specific Module Definition must respect the lower multiplicity of the container definition defined into the referenced Module Definition.", features = "ModuleDef", category = CATEGORY)
	public String missingContainerInVendorSpecificModuleDef(ModuleDef moduleDef) {

		// The module is the vendor module itself, so no parent lookup is needed and a null refined
		// module is the only early exit.
		ModuleDef vSpecifModuleDef = moduleDef;
		ModuleDef refinedModuleDef = vSpecifModuleDef.getRefinedModuleDef();
		if (refinedModuleDef != null) {
			// These are the top-level container lists of both modules; the refined list goes
			// before the vendor list in the helper call.
			EList<ContainerDef> refinedContainers = refinedModuleDef.getContainers();
			EList<ContainerDef> vSpecifContainers = vSpecifModuleDef.getContainers();
			// Top-level containers are compared with the same helper used for sub-containers of a
			// ParamConfContainerDef.
			String[] results = inspectContainersSub(vSpecifModuleDef, refinedContainers, vSpecifContainers);
			if (results.length > 0) {
				String invalidConfigParameters = "";
				for (String invalid : results) {
					invalidConfigParameters += (invalid + ", ");
				}
				// This strips the trailing ", " after the last container name. It is safe because
				// results is non-empty.
				invalidConfigParameters = invalidConfigParameters.substring(0, invalidConfigParameters.length() - 2);
				// For results ["C1"] and vendor module path VM, the returned text is Container
				// Definition"C1"is missing in Vendor Specific Module Definition "VM".
				StringBuilder sb = new StringBuilder();
				sb.append("Container Definition");
				sb.append("\"");
				sb.append(invalidConfigParameters);
				sb.append("\"");
				sb.append("is missing in Vendor Specific Module Definition ");
				sb.append("\"");
				sb.append(AutosarURIFactory.getAbsoluteQualifiedName(vSpecifModuleDef));
				sb.append("\"");
				return sb.toString();
			}
		}
		return null;
	}

	// *************************************************************************************************************************
	// * Minimum
	// *************************************************************************************************************************

	/**
	 * {@link FloatParamDef} context of Vendor Specific Module Definition
	 * <p>
	 * {@link Rule} : When the refined Module Definition defines a lower limit, the Vendor Specific Module Definition
	 * must keep the same one.
	 * 
	 */
	@Rule(label = "Lower limit of Float Parameter Definition in Vendor Specific Module Definition", description = "{AUTOSAR_NC.pdf} [REF_XXXX]"
			+ "\nThe lower limit of the Float Parameter Definition of the Vendor Specific Module Definition has been changed from the referenced Module Definition.", features = "min", category = CATEGORY, LEVEL = 3)
	public String vendorSpecificConfigParameterFloatLowerLimit(FloatParamDef floatParamDef) {

		// The counterpart comes from getFromRefined, not from getConfigParameterInRefinedModuleDef
		// as in the default-value rule. A null result skips every check below.
		ConfigParameter refinedFloatParamDef = getFromRefined(floatParamDef);
		if (refinedFloatParamDef != null) {
			// A refined counterpart of another parameter type is reported by its EMF class name,
			// as in the integer rules.
			if (!(refinedFloatParamDef instanceof FloatParamDef)) {
				// The guard runs before the cast further down, so a refined element of another
				// type yields a message rather than a ClassCastException. The text ends with the
				// counterpart's EMF class name.
				StringBuilder sb = new StringBuilder();
				sb.append("A FloatParamDef was expected, but a ");
				sb.append(refinedFloatParamDef.eClass().getName());
				sb.append(" was found");
				return sb.toString();
			}
			boolean valid = true;
			// getMin returns a boxed Double, and null means the refined parameter sets no lower
			// limit.
			Double refinedMinLimit = ((FloatParamDef) refinedFloatParamDef).getMin();
			if (refinedMinLimit != null) {
				Double vSpecifMinLimit = floatParamDef.getMin();
				// Double.equals compares bit patterns. So 0.0 against -0.0 is reported as changed,
				// while NaN against NaN counts as equal. A vendor minimum of null, with a refined
				// minimum set, is also reported. A refined minimum of null accepts any vendor
				// minimum.
				valid = refinedMinLimit.equals(vSpecifMinLimit);
			}
			// valid is false here only when the refined minimum is set and the vendor minimum
			// differs from it or is null.
			if (!valid) {
				StringBuilder sb = new StringBuilder();
				sb.append("Lower limit of Float Parameter Definition ");
				sb.append("\"");
				sb.append(AutosarURIFactory.getAbsoluteQualifiedName(floatParamDef));
				sb.append("\"");
				sb.append("changed from corresponding one into refined Module Definition ");
				sb.append("\"");
				// The path in the message is found through the vendor parameter's own container,
				// so it names the module that holds the vendor parameter.
				ParamConfContainerDef parent = floatParamDef.getParamConfContainerDef();
				ModuleDef parentModuleDefForContainerDef = getParentModuleDefForContainerDef(parent);
				sb.append(AutosarURIFactory.getAbsoluteQualifiedName(parentModuleDefForContainerDef));
				sb.append("\"");
				return sb.toString();
			}
		}
		return null;
	}

	/**
	 * {@link IntegerParamDef} context of Vendor Specific Module Definition
	 * <p>
	 * {@link Rule}: When the refined Module Definition defines a lower limit, the Vendor Specific Module Definition
	 * must keep the same one.
	 * 
	 */
	@Rule(label = "Lower limit of Integer Parameter Definition in Vendor Specific Module Definition", description = "{AUTOSAR_NC.pdf} [REF_XXXX]"
			+ "\nThe lower limit of the Integer Parameter Definition of the Vendor Specific Module Definition has been changed from the referenced Module Definition.", features = "min", category = CATEGORY, LEVEL = 3)
	public String vendorSpecificConfigParameterIntegerLowerLimit(IntegerParamDef integerParamDef) {

		// Same counterpart lookup as in the float rules; a null result means there is nothing to
		// compare.
		ConfigParameter refinedIntegerParamDef = getFromRefined(integerParamDef);
		if (refinedIntegerParamDef != null) {
			// A refined counterpart of another parameter type is reported by its EMF class name,
			// instead of being skipped or failing the cast below.
			if (!(refinedIntegerParamDef instanceof IntegerParamDef)) {
				StringBuilder sb = new StringBuilder();
				sb.append("A IntegerParamDef was expected, but a ");
				sb.append(refinedIntegerParamDef.eClass().getName());
				sb.append(" was found");
				return sb.toString();
			}
			boolean valid = true;
			// This is a boxed BigInteger, and null means no refined lower limit.
			BigInteger refinedMinLimit = ((IntegerParamDef) refinedIntegerParamDef).getMin();
			if (refinedMinLimit != null) {
				// Refined 0 with vendor 0 passes, and refined 0 with vendor 1 fails. Refined 0
				// with vendor null also fails, since equals(null) returns false.
				BigInteger vSpecifMinLimit = integerParamDef.getMin();
				// BigInteger.equals compares values. A null vendor minimum is reported when the
				// refined one is set. A refined minimum of null accepts any vendor minimum.
				valid = refinedMinLimit.equals(vSpecifMinLimit);
			}
			if (!valid) {
				StringBuilder sb = new StringBuilder();
				sb.append("Lower limit of Integer Parameter Definition ");
				sb.append("\"");
				sb.append(AutosarURIFactory.getAbsoluteQualifiedName(integerParamDef));
				sb.append("\"");
				sb.append("changed from corresponding one into refined Module Definition ");
				sb.append("\"");
				// As in the float rule, the path comes from the vendor parameter's container and
				// so names the vendor module.
				ParamConfContainerDef parent = integerParamDef.getParamConfContainerDef();
				ModuleDef parentModuleDefForContainerDef = getParentModuleDefForContainerDef(parent);
				sb.append(AutosarURIFactory.getAbsoluteQualifiedName(parentModuleDefForContainerDef));
				sb.append("\"");
				return sb.toString();
			}
		}
		return null;
	}

	// *************************************************************************************************************************
	// * Multiplicity
	// *************************************************************************************************************************

	/**
	 * {@link ContainerDef} context of Vendor Specific Module Definition
	 * <p>
	 * {@link Rule}: The lower multiplicity must not be lower than the one of the corresponding refined Container
	 * Definition.
	 * 
	 */
	@Rule(label = "Lower multiplicity of Container Definition in Vendor Specific Module Definition", description = "{AUTOSAR_NC.pdf} [REF_XXXX]"
			+ "\nThe lower multiplicity of the Container Definition of the Vendor Specific Module Definition must respect the lower multiplicity of the corresponding Container Definition defined in the refined Module Definition.", features = "lowerMultiplicity", category = CATEGORY)
	public String vendorSpecificContainerDefLowerMultiplicity(ContainerDef containerDef) {

		// The vendor module is found from the container, and its refined module is then the scope
		// searched for the counterpart.
		ModuleDef vSpecifModuleDef = getParentModuleDefForContainerDef(containerDef);
		// The parent module is dereferenced directly, so the container must belong to a module
		// definition.
		ModuleDef refinedModuleDef = vSpecifModuleDef.getRefinedModuleDef();
		if (refinedModuleDef != null) {
			ContainerDef vSpecifContainerDef = containerDef;
			// The counterpart is looked up in the refined module using the vendor container as the
			// key. When none is found the rule returns null without comparing anything.
			ContainerDef refinedContainerDef = findContainerDefInModuleDef(refinedModuleDef, vSpecifContainerDef);
			if (refinedContainerDef != null) {
				boolean valid = true;
				// The refined value is tested first, so when it is "*" the vendor value is never
				// examined or parsed and may be any text.
				String lowerMultiplicityInRefinedModuleDef = refinedContainerDef.getLowerMultiplicity();
				String lowerMultiplicity = vSpecifContainerDef.getLowerMultiplicity();
				// Lower multiplicities are strings, either a number or "*". A refined value of "*"
				// accepts any vendor value. Otherwise the vendor value must also be a number not
				// below the refined one. With refined "2": vendor "*" is reported, "1" is
				// reported, and "2" or "3" pass. Both values must be non-null. Any value other
				// than "*" must parse as an int, or Integer.valueOf throws NumberFormatException.
				if (!lowerMultiplicityInRefinedModuleDef.equals("*")) // refined lower multiplicity = '*' mean no limitation
				{
					// "*" is caught before parsing, so it never reaches Integer.valueOf; a vendor
					// "*" against a numeric refined value always fails.
					if (lowerMultiplicity.equals("*")) // refined lower multiplicity <> '*' and redefined = '*' so redefined is too
																// permissive
					{
						valid = false;
					} else {
						// Both strings are parsed on every call. For vendor "1" and refined "2"
						// the test is 1 < 2, so valid turns false and the message follows. Equal
						// values, such as "2" against "2", pass because the test is strict.
						if (Integer.valueOf(lowerMultiplicity).intValue() < Integer.valueOf(
								lowerMultiplicityInRefinedModuleDef).intValue()) {
							valid = false;
						}
					}
				}
				if (!valid) {
					StringBuilder sb = new StringBuilder();
					sb.append("Lower multiplicity of Container Definition ");
					sb.append("\"");
					sb.append(AutosarURIFactory.getAbsoluteQualifiedName(vSpecifContainerDef));
					sb.append("\"");
					sb.append(" mismatches lower multiplicity of corresponding refined Container Definition ");
					sb.append("\"");
					// The second path is the refined container itself, not its module, unlike in
					// the parameter rules.
					sb.append(AutosarURIFactory.getAbsoluteQualifiedName(refinedContainerDef));
					sb.append("\"");
					return sb.toString();
				}
			}
		}
		return null;
	}

	/**
	 * {@link FloatParamDef} context of Vendor Specific Module Definition
	 * <p>
	 * {@link Rule} : When the refined Module Definition defines an upper limit, the Vendor Specific Module Definition
	 * must keep the same one.
	 * 
	 */
	@Rule(label = "Upper limit of Float Parameter Definition in Vendor Specific Module Definition", description = "{AUTOSAR_NC.pdf} [REF_XXXX]"
			+ "\nThe upper limit of the Float Parameter Definition of the Vendor Specific Module Definition has been changed from the referenced Module Definition.", features = "max", category = CATEGORY, LEVEL = 3)
	public String vendorSpecificConfigParameterFloatUpperLimit(FloatParamDef floatParamDef) {

		// Same lookup and type guard as in the float lower-limit rule, with getMax in place of
		// getMin.
		ConfigParameter refinedFloatParamDef = getFromRefined(floatParamDef);
		if (refinedFloatParamDef != null) {
			// Same type guard as the lower-limit rule.
			if (!(refinedFloatParamDef instanceof FloatParamDef)) {
				StringBuilder sb = new StringBuilder();
				sb.append("A FloatParamDef was expected, but a ");
				sb.append(refinedFloatParamDef.eClass().getName());
				sb.append(" was found");
				return sb.toString();
			}
			boolean valid = true;
			Double refinedMaxLimit = ((FloatParamDef) refinedFloatParamDef).getMax();
			// Refined 10.0 with vendor 10.0 passes, while vendor 9.5 fails and vendor null fails.
			if (refinedMaxLimit != null) {
				Double vSpecifMaxLimit = floatParamDef.getMax();
				// Same comparison as for the lower limit. Double.equals treats 0.0 and -0.0 as
				// different and NaN as equal to itself. A null vendor maximum is reported whenever
				// the refined maximum is set.
				valid = refinedMaxLimit.equals(vSpecifMaxLimit);
			}
			if (!valid) {
				StringBuilder sb = new StringBuilder();
				sb.append("Upper limit of Float Parameter Definition ");
				sb.append("\"");
				sb.append(AutosarURIFactory.getAbsoluteQualifiedName(floatParamDef));
				sb.append("\"");
				sb.append("changed from corresponding one into refined Module Definition ");
				sb.append("\"");
				// The module path again comes through the vendor parameter's container, so it
				// names the vendor module.
				ParamConfContainerDef parent = floatParamDef.getParamConfContainerDef();
				ModuleDef parentModuleDefForContainerDef = getParentModuleDefForContainerDef(parent);
				sb.append(AutosarURIFactory.getAbsoluteQualifiedName(parentModuleDefForContainerDef));
				sb.append("\"");
				return sb.toString();
			}
		}
		return null;
	}

	/**
	 * {@link IntegerParamDef} context of Vendor Specific Module Definition
	 * <p>
	 * {@link Rule} When the refined Module Definition defines an upper limit, the Vendor Specific Module Definition
	 * must keep the same one.
	 * 
	 */
	@Rule(label = "Upper limit of Integer Parameter Definition in Vendor Specific Module Definition", description = "{AUTOSAR_NC.pdf} [REF_XXXX]"
			+ "\nThe upper limit of the Integer Parameter Definition of the Vendor Specific Module Definition has been changed from the referenced Module Definition.", features = "max", category = CATEGORY, LEVEL = 3)
	public String vendorSpecificConfigParameterIntegerUpperLimit(IntegerParamDef integerParamDef) {

		// Mirrors the integer lower-limit rule, with getMax in place of getMin.
		ConfigParameter refinedIntegerParamDef = getFromRefined(integerParamDef);
		if (refinedIntegerParamDef != null) {
			// Same type guard as the lower-limit rule. A counterpart that is not an
			// IntegerParamDef yields a message naming its EMF class.
			if (!(refinedIntegerParamDef instanceof IntegerParamDef)) {
				StringBuilder sb = new StringBuilder();
				sb.append("A IntegerParamDef was expected, but a ");
				sb.append(refinedIntegerParamDef.eClass().getName());
				sb.append(" was found");
				return sb.toString();
			}
			boolean valid = true;
			// A null refined maximum leaves valid true, so any vendor maximum, including none,
			// passes.
			BigInteger refinedMaxLimit = ((IntegerParamDef) refinedIntegerParamDef).getMax();
			if (refinedMaxLimit != null) {
				// The vendor maximum is compared by value: refined 255 against vendor 255 passes,
				// and against 254 it fails.
				BigInteger vSpecifMinLimit = integerParamDef.getMax();
				// A null vendor maximum is reported when the refined maximum is set. Without a
				// refined maximum, any vendor maximum passes.
				valid = refinedMaxLimit.equals(vSpecifMinLimit);
			}
			if (!valid) {
				StringBuilder sb = new StringBuilder();
				sb.append("Upper limit of Integer Parameter Definition ");
				sb.append("\"");
				sb.append(AutosarURIFactory.getAbsoluteQualifiedName(integerParamDef));
				sb.append("\"");
				sb.append("changed from corresponding one into refined Module Definition ");
				sb.append("\"");
				// The module path comes through the vendor parameter's container, as in the other
				// limit rules.
				ParamConfContainerDef parent = integerParamDef.getParamConfContainerDef();
				ModuleDef parentModuleDefForContainerDef = getParentModuleDefForContainerDef(parent);
				sb.append(AutosarURIFactory.getAbsoluteQualifiedName(parentModuleDefForContainerDef));
				sb.append("\"");
				return sb.toString();
			}
		}
		return null;
	}

	// *************************************************************************************************************************
	// * Multiplicity
	// *************************************************************************************************************************

	/**
	 * {@link ContainerDef} context of Vendor Specific Module Definition
	 * <p>
	 * {@link Rule} The upper multiplicity must be neither 0 nor '*' and must not exceed the one of the corresponding
	 * refined Container Definition, unless the refined one is '*'.
	 */
	@Rule(label = "Upper multiplicity of Container Definition in Vendor Specific Module Definition", description = "{AUTOSAR_NC.pdf} [REF_XXXX]"
			+ "\nThe upper multiplicity of the Container Definition of the Vendor Specific Module Definition must respect the upper multiplicity of the corresponding Container Definition defined in the refined Module Definition.", features = "upperMultiplicity", category = CATEGORY)
	public String vendorSpecificContainerDefUpperMultiplicity(ContainerDef containerDef) {
		
		// This is the parent module of the vendor container; its refined module scopes the
		// counterpart search.
		ModuleDef vSpecifModuleDef = getParentModuleDefForContainerDef(containerDef);
		// The container must belong to a module definition, whose refined module is read without a
		// null check.
		ModuleDef refinedModuleDef = vSpecifModuleDef.getRefinedModuleDef();
		if (refinedModuleDef != null) {
			ContainerDef vSpecifContainerDef = containerDef;
			// When there is no counterpart the rule returns null without checking anything.
			ContainerDef refinedContainerDef = findContainerDefInModuleDef(refinedModuleDef, vSpecifContainerDef);
			if (refinedContainerDef != null) {
				boolean valid = true;
				// The refined value is tested against "*" before the vendor value is examined, so
				// with a refined "*" the vendor text is never parsed.
				String upperMultiplicityInRefinedModuleDef = refinedContainerDef.getUpperMultiplicity();
				String upperMultiplicity = vSpecifContainerDef.getUpperMultiplicity();
				// A refined upper multiplicity of "*" accepts any vendor value, including "0" and
				// "*". Otherwise the vendor value must be a number from 1 up to the refined one.
				// With refined "4": vendor "0", "*" and "5" are reported, and "1" to "4" pass.
				// Both values must be non-null. Any numeric text must parse as an int, or
				// Integer.valueOf throws NumberFormatException.
				if (!upperMultiplicityInRefinedModuleDef.equals("*")) // refined upper multiplicity = '*' mean no limitation
				{
					// refined upper multiplicity <> '*' and redefined upper multiplicity is a correct integer
					// verification to ensure redefined value <= refined value
					if (upperMultiplicity.equals("0")) // not permitted
					{
						// "0" is refused outright, before any comparison with the refined value,
						// so even refined "4" with vendor "0" fails.
						valid = false;
					} else if (upperMultiplicity.equals("*")) {
						// "*" is caught before parsing, so it never reaches Integer.valueOf.
						valid = false;
					} else if (Integer.valueOf(upperMultiplicity).intValue() > Integer.valueOf(upperMultiplicityInRefinedModuleDef)
							.intValue()) {
						// The test is a strict greater-than. Vendor "4" against refined "4" gives
						// 4 > 4, which is false, so it passes; vendor "5" gives 5 > 4 and fails.
						valid = false;
					}
					// The message is built only inside the branch where the refined value is not
					// "*", since the vendor value cannot be invalid otherwise.
					if (!valid) {
						StringBuilder sb = new StringBuilder();
						sb.append("Upper multiplicity of Container Definition ");
						sb.append("\"");
						sb.append(AutosarURIFactory.getAbsoluteQualifiedName(vSpecifContainerDef));
						sb.append("\"");
						sb.append(" mismatches upper multiplicity of corresponding refined Container Definition ");
						sb.append("\"");
						// As in the lower multiplicity rule, the second path is the refined
						// container.
						sb.append(AutosarURIFactory.getAbsoluteQualifiedName(refinedContainerDef));
						sb.append("\"");
						return sb.toString();
					}
				}
			}
		}
		// Reached when no refined module or container exists, when the refined value is "*", or
		// when the vendor value lies within range.
		return null;
	}

	// *************************************************************************************************************************
	// *
	// * Common Configuration Attributes
	// *
	// *************************************************************************************************************************

	/**
	 * Returns null if is valid, or a table of String in which:
	 * <ul>
	 * <li> result[0] = ConfigParameter or ConfigReference path which mismatches lower multiplicity of corresponding refined
	 * attribute
	 * <li> result[1]= refined module definition path
	 * </ul>
	 */
	private String[] vendorSpecificCommonConfigurationAttributesLowerMultiplicity(CommonConfigurationAttributes current) {
		// Only ConfigParameter and ConfigReference have a parent ParamConfContainerDef here. Any
		// other input, or one without a parent, returns null, meaning valid.
		ParamConfContainerDef vSpecifParentParamConfContainerDef = null;
		// Both element kinds expose getParamConfContainerDef, but through different types, so each
		// needs its own cast.
		if (current instanceof ConfigParameter) {
			vSpecifParentParamConfContainerDef = ((ConfigParameter) current).getParamConfContainerDef();
		} else if (current instanceof ConfigReference) {
			vSpecifParentParamConfContainerDef = ((ConfigReference) current).getParamConfContainerDef();
		}
		if (vSpecifParentParamConfContainerDef == null)
			return null;
		ModuleDef vSpecifModuleDef = getParentModuleDefForContainerDef(vSpecifParentParamConfContainerDef);
		// The parent module is dereferenced directly, so the container must belong to a module
		// definition.
		ModuleDef refinedModuleDef = vSpecifModuleDef.getRefinedModuleDef();
		if (refinedModuleDef != null) {
			// The refined counterpart of the parent container is looked up in the refined module,
			// using the vendor parent container as the key.
			ContainerDef refinedParentParamConfContainerDef = findContainerDefInModuleDef(refinedModuleDef,
					vSpecifParentParamConfContainerDef);
			if (refinedParentParamConfContainerDef != null) {
				// A refined counterpart that is not a ParamConfContainerDef has no parameters or
				// references, so the check is skipped rather than reported.
				if (!(refinedParentParamConfContainerDef instanceof ParamConfContainerDef)) {
					return null;
				}
				ParamConfContainerDef def = (ParamConfContainerDef) refinedParentParamConfContainerDef;
				CommonConfigurationAttributes[] refinedCommonConfigurationAttributes = null;
				// Parameters are only looked up among refined parameters, and references only
				// among refined references. An element of the other kind with the same short name
				// is never matched.
				if (current instanceof ConfigParameter) {
					// toArray with a zero-length array returns a new array of the list's size,
					// typed as CommonConfigurationAttributes. This lets parameters and references
					// go through the same lookup below.
					refinedCommonConfigurationAttributes = def.getParameters()
							.toArray(new CommonConfigurationAttributes[0]);
				} else if (current instanceof ConfigReference) {
					refinedCommonConfigurationAttributes = def
							.getReferences()
							.toArray(new CommonConfigurationAttributes[0]);
				}

				// This is reached only when current is neither a parameter nor a reference. Such
				// input has already returned null above.
				if (refinedCommonConfigurationAttributes == null)
					return null;
				// The refined element is looked up by the vendor element's short name in that
				// array; when there is no match, no result is returned here.
				CommonConfigurationAttributes refinedCommonConfigAtt = (CommonConfigurationAttributes) find(
						current.getShortName(), refinedCommonConfigurationAttributes);
				if (refinedCommonConfigAtt != null) {
					// validateLower receives the refined element first and the vendor element
					// second, and a false answer from it is the only way to a non-null result.
					if (!validateLower(refinedCommonConfigAtt, current)) {
						// Callers read index 0 as the vendor element path and index 1 as the
						// refined module path, so the array must keep this order and length.
						return new String[] { AutosarURIFactory.getAbsoluteQualifiedName(current),
								AutosarURIFactory.getAbsoluteQualifiedName(refinedModuleDef) };
					}
				}
			}
		}
		return null;
	}

	/**
	 * {@link ConfigParameter} context of Vendor Specific Module Definition
	 * <p>
	 * {@link Rule} The lower multiplicity of the parameter definition must respect the one of the corresponding
	 * parameter definition of the refined Module Definition.
	 */
	@Rule(label = "Lower multiplicity of Parameter Definition in Vendor Specific Module Definition", description = "{AUTOSAR_NC.pdf} [REF_XXXX]"
			+ "\nThe lower multiplicity of the Parameter Definition of the Vendor Specific Module Definition must respect the lower multiplicity of the corresponding Parameter Definition defined in the refined Module Definition.", features = "lowerMultiplicity", category = CATEGORY)
	public String vendorSpecificConfigParameterLowerMultiplicity(ConfigParameter current) {

		// A null result means valid or not comparable; otherwise index 0 is the vendor parameter
		// path and index 1 the refined module path.
		String[] result = vendorSpecificCommonConfigurationAttributesLowerMultiplicity(current);
		if (result != null) {
			StringBuilder sb = new StringBuilder();
			sb.append("Lower multiplicity of Configuration Parameter ");
			sb.append("\"");
			sb.append(result[0]);
			sb.append("\"");
			sb.append(" mismatches lower multiplicity of the corresponding Configuration Parameter defined in refined Module Definition ");
			sb.append("\"");
			// The second quoted path is the refined module, not the refined parameter.
			sb.append(result[1]);
			sb.append("\"");
			return sb.toString();
		}
		return null;
	}

	/**
	 * {@link ConfigReference} context of Vendor Specific Module Definition
	 * <p>
	 * {@link Rule} The lower multiplicity of the reference definition must respect the one of the corresponding
	 * reference definition of the refined Module Definition.
	 */
	@Rule(label = "Lower multiplicity of Reference Definition in Vendor Specific Module Definition", description = "{AUTOSAR_NC.pdf} [REF_XXXX]"
			+ "\nThe lower multiplicity of the Reference Definition of the Vendor Specific Module Definition must respect the lower multiplicity of the corresponding Reference Definition defined in the refined Module Definition.", features = "lowerMultiplicity", category = CATEGORY)
	public String vendorSpecificConfigReferenceLowerMultiplicity(ConfigReference current) {

		// Same helper as the parameter rule; passing a reference makes it search the refined
		// container's references.
		String[] result = vendorSpecificCommonConfigurationAttributesLowerMultiplicity(current);
		if (result != null) {
			StringBuilder sb = new StringBuilder();
			sb.append("Lower multiplicity of Reference Definition ");
			sb.append("\"");
			sb.append(result[0]);
			sb.append("\"");
			sb.append(" mismatches lower multiplicity of the corresponding Reference Definition defined in refined Module Definition ");
			sb.append("\"");
			sb.append(result[1]);
			sb.append("\"");
			return sb.toString();
		}
		return null;
	}

	/**
	 * Returns null if is valid, or a table of String in which:
	 * <ul>
	 * <li> result[0] = ConfigParameter or ConfigReference path which mismatches upper multiplicity of corresponding refined
	 * attribute
	 * <li> result[1]= refined module definition path
	 * </ul>
	 */
	private String[] vendorSpecificCommonConfigurationAttributesUpperMultiplicity(CommonConfigurationAttributes current) {
		// Same lookup as the lower-multiplicity helper; only the final comparison differs.
		ParamConfContainerDef vSpecifParentParamConfContainerDef = null;
		// The parent lookup and casts match the lower-multiplicity helper, so the same null and
		// type exits apply.
		if (current instanceof ConfigParameter) {
			vSpecifParentParamConfContainerDef = ((ConfigParameter) current).getParamConfContainerDef();
		} else if (current instanceof ConfigReference) {
			vSpecifParentParamConfContainerDef = ((ConfigReference) current).getParamConfContainerDef();
		}
		if (vSpecifParentParamConfContainerDef == null)
			return null;
		// The parent container must lie in a module definition, since the module is dereferenced
		// on the next line.
		ModuleDef vSpecifModuleDef = getParentModuleDefForContainerDef(vSpecifParentParamConfContainerDef);
		ModuleDef refinedModuleDef = vSpecifModuleDef.getRefinedModuleDef();
		if (refinedModuleDef != null) {
			ContainerDef refinedParentParamConfContainerDef = findContainerDefInModuleDef(refinedModuleDef,
					vSpecifParentParamConfContainerDef);
			if (refinedParentParamConfContainerDef != null) {
				if (!(refinedParentParamConfContainerDef instanceof ParamConfContainerDef)) {
					return null;
				}
				ParamConfContainerDef def = (ParamConfContainerDef) refinedParentParamConfContainerDef;
				CommonConfigurationAttributes[] refinedCommonConfigurationAttributes = null;
				// As in the lower helper, parameters are matched only against refined parameters
				// and references only against refined references.
				if (current instanceof ConfigParameter) {
					refinedCommonConfigurationAttributes = def.getParameters()
							.toArray(new CommonConfigurationAttributes[0]);
				} else if (current instanceof ConfigReference) {
					refinedCommonConfigurationAttributes = def
							.getReferences()
							.toArray(new CommonConfigurationAttributes[0]);
				}
				if (refinedCommonConfigurationAttributes == null)
					return null;
				// The lookup is by short name, and a vendor element without a refined match yields
				// null.
				CommonConfigurationAttributes refinedCommonConfigAtt = (CommonConfigurationAttributes) find(
						current.getShortName(), refinedCommonConfigurationAttributes);
				if (refinedCommonConfigAtt != null) {
					// validateUpper takes the refined element first and the vendor element second.
					if (!validateUpper(refinedCommonConfigAtt, current)) {
						// Index 0 is the vendor element path and index 1 the refined module path,
						// as the two callers expect.
						return new String[] { AutosarURIFactory.getAbsoluteQualifiedName(current),
								AutosarURIFactory.getAbsoluteQualifiedName(refinedModuleDef) };
					}
				}
			}
		}
		return null;
	}

	/**
	 * {@link ConfigParameter} context of Vendor Specific Module Definition
	 * <p>
	 * {@link Rule} The upper multiplicity of the parameter definition must respect the one of the corresponding
	 * parameter definition of the refined Module Definition.
	 * 
	 */
	@Rule(label = "Upper multiplicity of Parameter Definition in Vendor Specific Module Definition", description = "{AUTOSAR_NC.pdf} [REF_XXXX]"
			+ "\nThe upper multiplicity of the Parameter Definition of the Vendor Specific Module Definition must respect the upper multiplicity of the corresponding Parameter Definition defined in the refined Module Definition.", features = "upperMultiplicity", category = CATEGORY)
	public String vendorSpecificConfigParameterUpperMultiplicity(ConfigParameter current) {

		// Same result convention as the lower rules: null passes, and a two-entry array becomes
		// the message.
		String[] result = vendorSpecificCommonConfigurationAttributesUpperMultiplicity(current);
		if (result != null) {
			StringBuilder sb = new StringBuilder();
			sb.append("Upper multiplicity of Configuration Parameter ");
			sb.append("\"");
			sb.append(result[0]);
			sb.append("\"");
			sb.append(" mismatches upper multiplicity of the corresponding Configuration Parameter defined in refined Module Definition ");
			sb.append("\"");
			sb.append(result[1]);
			sb.append("\"");
			return sb.toString();
		}
		return null;
	}

	/**
	 * {@link ConfigReference} context of Vendor Specific Module Definition
	 * <p>
	 * {@link Rule} The upper multiplicity of the reference definition must respect the one of the corresponding
	 * reference definition of the refined Module Definition.
	 */
	@Rule(label = "Upper multiplicity of Reference Definition in Vendor Specific Module Definition", description = "{AUTOSAR_NC.pdf} [REF_XXXX]"
			+ "\nThe upper multiplicity of the Reference Definition of the Vendor Specific Module Definition must respect the upper multiplicity of the corresponding Reference Definition defined in the refined Module Definition.", features = "upperMultiplicity", category = CATEGORY)
	public String vendorSpecificConfigReferenceUpperMultiplicity(ConfigReference current) {

		// Passing a reference here makes the shared helper search refined references only.
		String[] result = vendorSpecificCommonConfigurationAttributesUpperMultiplicity(current);
		if (result != null) {
			StringBuilder sb = new StringBuilder();
			sb.append("Upper multiplicity of Reference Definition ");
			sb.append("\"");
			sb.append(result[0]);
			sb.append("\"");
			sb.append(" mismatches upper multiplicity of the corresponding Reference Definition defined in refined Module Definition ");
			sb.append("\"");
			sb.append(result[1]);
			sb.append("\"");
			return sb.toString();
		}

		return null;
	}

	// *************************************************************************************************************************
	// *
	// * ParamConfContainerDef
	// *
	// *************************************************************************************************************************

	
	/**
	 * {@link ParamConfContainerDef} context of Vendor Specific Module Definition
	 * <p>
	 * {@link Rule} The "Multiple Configuration Container" attribute of the refined Module Definition shall not be
	 * changed.
	 */
	@Rule(label = "Modified \"Multiple Configuration Container\" in Parameter Configuration Container Definition inside Vendor Specific Module Definition", description = "{AUTOSAR_NC.pdf} [REF_XXXX]"
			+ "\nThe \"Multiple Configuration Container\" variant of a Parameter Configuration Container Definition inside a Vendor Specific Module Definition has been changed from the Refined Module Definition.", features = "multipleConfigurationContainer", category = CATEGORY, LEVEL = 3)
	public String paramConfContainerDefMultipleConfigurationModified(ParamConfContainerDef current) {

		// A refined counterpart that is not a ParamConfContainerDef is treated like a missing
		// one and handled below.
		ContainerDef refinedContainerDef = getContainerDefInRefinedModuleDef(current);
		// The counterpart comes from getContainerDefInRefinedModuleDef rather than from a search
		// through the refined module by container.
		ParamConfContainerDef refinedParamConfContainerDef = (refinedContainerDef instanceof ParamConfContainerDef)
				? (ParamConfContainerDef) refinedContainerDef : null;
		if (refinedParamConfContainerDef == null)
			return null;
		// Both paths and the message are built before the flags are read, so they are computed
		// even when the flags agree and null is returned.
		String vSpecifParamConfContainerDefPath = AutosarURIFactory.getAbsoluteQualifiedName(current);
		String refinedParamConfContainerDefPath = AutosarURIFactory.getAbsoluteQualifiedName(refinedParamConfContainerDef);
		String warningMessage = "Multiple Configuration Container of Parameter Configuration Container Definition \""
				+ vSpecifParamConfContainerDefPath
				+ "\" (in Vendor Specific) changed from corresponding one in Refined Module Definition \""
				+ refinedParamConfContainerDefPath + "\"";

		// The flags are boxed Booleans, and null means the attribute is not set.
		Boolean vSpecifMultipleConfiguration = current.getMultipleConfigurationContainer();
		// Outcomes by (vendor, refined) pair: (null, null) passes, and (true, null) and (null,
		// false) are reported by the XOR. (false, false) passes, and (true, false) is reported by
		// equals.
		Boolean refinedMultipleConfiguration = refinedParamConfContainerDef.getMultipleConfigurationContainer();

		// When neither side sets the flag, the two definitions agree and nothing is reported.
		if (vSpecifMultipleConfiguration != null || refinedMultipleConfiguration != null) {

			// The XOR is true when exactly one side is null, so a value set on only one side is
			// reported without calling equals on a null. Both null never reaches this point,
			// because the enclosing test needs at least one non-null.
			if (vSpecifMultipleConfiguration == null ^ refinedMultipleConfiguration == null)
				return warningMessage;

			// Both values are non-null here: at least one is non-null, and the XOR has ruled out
			// exactly one being null. So equals cannot be called on null, and it compares the two
			// Boolean values.
			if (!vSpecifMultipleConfiguration.equals(refinedMultipleConfiguration))
				return warningMessage;
		}
		// Reached when the counterpart is missing or the flags agree.
		return null;
	}
	
	/**
	 * {@link ContainerDef} context of Vendor Specific Module Definition
	 * <p>
	 * {@link Rule} The "Post-Build Changeable" attribute of the refined Module Definition shall not be changed.
	 */
	@Rule(label = "Modified \"Post-Build Changeable\" in Container Definition inside Vendor Specific Module Definition", description = "{AUTOSAR_NC.pdf} [REF_XXXX]"
			+ "\nThe \"Post-Build Changeable\" variant of a Container Definition inside a Vendor Specific Module Definition has been changed from the Refined Module Definition.", features = "postBuildChangeable", category = CATEGORY, LEVEL = 3)
	public String vendorSpecificContainerDefPostBuildChangeable(ContainerDef current) {

		// The counterpart may be any container kind, so both ParamConfContainerDef and
		// ChoiceContainerDef counterparts are compared here.
		ContainerDef refinedContainerDef = getContainerDefInRefinedModuleDef(current);
		if (refinedContainerDef == null)
			return null;
		boolean valid = true;
		Boolean refinedPostBuildChangeable = refinedContainerDef.getPostBuildChangeable();
		Boolean vSpecifPostBuildChangeable = current.getPostBuildChangeable();
		// Same null handling as the configuration class: both null pass, and exactly one null is
		// reported.
		if (refinedPostBuildChangeable == null) {
			// With no refined flag, only a vendor container that also leaves it unset passes;
			// vendor true or false is reported.
			valid = vSpecifPostBuildChangeable == null;
		} else {
			// Boolean.equals returns false for null, so refined true with vendor null is reported
			// without a separate check; refined true with vendor true passes.
			valid = refinedPostBuildChangeable.equals(vSpecifPostBuildChangeable);
		}
		if (!valid) {
			StringBuilder warningMessage = new StringBuilder();
			warningMessage.append("Post-Build Changeable of Container Definition \"")
					.append(AutosarURIFactory.getAbsoluteQualifiedName(current))
					.append("\" (in Vendor Specific) changed from corresponding one in Refined Module Definition \"")
					.append(AutosarURIFactory.getAbsoluteQualifiedName(getParentModuleDefForContainerDef(refinedContainerDef)))
					.append("\"");
			return warningMessage.toString();
		}

		return null;
	}

	// *************************************************************************************************************************
	// *
	// * ConfigParameter
	// *
	// *************************************************************************************************************************

	/**
	 * {@link ConfigParameter} context of Vendor Specific Module Definition
	 * <p>
	 * {@link Rule} The "Symbolic Name Value" attribute of the refined Module Definition shall not be changed.
	 */
	@Rule(label = "Modified \"Symbolic Name Value\" in Configuration Parameter inside Vendor Specific Module Definition", description = "{AUTOSAR_NC.pdf} [REF_XXXX]"
			+ "\nThe \"Symbolic Name Value\" variant of a Configuration Parameter inside a Vendor Specific Module Definition has been changed from the Refined Module Definition.", features = "symbolicNameValue", category = CATEGORY, LEVEL = 3)
	public String configParameterSymbolicNameValueModified(ConfigParameter current) {

		// Same counterpart lookup as in the default-value rule; a missing refined parameter ends
		// the rule with null.
		ConfigParameter refinedConfigParameter = getConfigParameterInRefinedModuleDef(current);
		if (refinedConfigParameter != null) {

			// The vendor path is the parameter's own qualified name.
			String vSpecifParamConfContainerDefPath = AutosarURIFactory.getAbsoluteQualifiedName(current);
			// This message names the refined module of current's parent module, not the module
			// holding the refined parameter found above.
			String refinedModuleDefPath = AutosarURIFactory.getAbsoluteQualifiedName(getParentRefinedModuleDef(current));
			String warningMessage = "Symbolic Name Value of Configuration Parameter \""
					+ vSpecifParamConfContainerDefPath
					+ "\" (in Vendor Specific) changed from corresponding one in Refined Module Definition \""
					+ refinedModuleDefPath + "\"";
			// The flags are boxed, and null means not set. The pairs run: (null, null) passes,
			// (true, null) is reported, (false, false) passes, and (false, true) is reported.
			Boolean vSpecifSymbolicNameValue = current.getSymbolicNameValue();
			Boolean refinedSymbolicNameValue = refinedConfigParameter.getSymbolicNameValue();

			if (vSpecifSymbolicNameValue != null || refinedSymbolicNameValue != null) {

				// Same XOR guard as for the multiple configuration container: a flag set on only
				// one side is reported before equals is reached.
				if (vSpecifSymbolicNameValue == null ^ refinedSymbolicNameValue == null)
					return warningMessage;

				// Both flags are non-null here, so equals is safe. The flags must match exactly;
				// true against false is reported either way round.
				if (!vSpecifSymbolicNameValue.equals(refinedSymbolicNameValue))
					return warningMessage;
			}
		}

		// Reached when no counterpart exists or the flags agree.
		return null;
	}
}
