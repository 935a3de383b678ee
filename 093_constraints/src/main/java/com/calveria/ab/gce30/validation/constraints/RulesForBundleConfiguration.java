/*
 * Checks AUTOSAR ECU configuration objects against their definitions, one @Rule method per check,
 * each taking a single model element and returning null when it passes or does not apply, or else
 * a report message. Value rules compare one parameter value with its definition: enumeration
 * literals, float and integer ranges, identifier patterns, and values left unset. Multiplicity
 * rules count the containers, parameter values and reference values of a module configuration or
 * container against the lower and upper multiplicities of their definitions, using the counting
 * helpers inherited through Rules. The rules keep no shared state, so they can be called in any
 * order and any number of times.
 */
package com.calveria.ab.gce30.validation.constraints;

import autosar3x.ecucdescription.BooleanValue;
import autosar3x.ecucdescription.ConfigReferenceValue;
import autosar3x.ecucdescription.Container;
import autosar3x.ecucdescription.EnumerationValue;
import autosar3x.ecucdescription.FloatValue;
import autosar3x.ecucdescription.FunctionNameValue;
import autosar3x.ecucdescription.InstanceReferenceValue;
import autosar3x.ecucdescription.IntegerValue;
import autosar3x.ecucdescription.LinkerSymbolValue;
import autosar3x.ecucdescription.ModuleConfiguration;
import autosar3x.ecucdescription.ParameterValue;
import autosar3x.ecucdescription.ReferenceValue;
import autosar3x.ecucdescription.StringValue;
import autosar3x.ecucparameterdef.ChoiceContainerDef;
import autosar3x.ecucparameterdef.ConfigParameter;
import autosar3x.ecucparameterdef.ConfigReference;
import autosar3x.ecucparameterdef.ContainerDef;
import autosar3x.ecucparameterdef.EnumerationLiteralDef;
import autosar3x.ecucparameterdef.EnumerationParamDef;
import autosar3x.ecucparameterdef.FloatParamDef;
import autosar3x.ecucparameterdef.IntegerParamDef;
import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.compatibility.EObjectUtil;
import com.calveria.ecl.pluglet.scripting.iscript.Rule;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.artop.aal.common.resource.AutosarURIFactory;
import org.eclipse.emf.common.util.EList;

/**
 * This ruleset describes the validation rules related to the bundle
 * Configuration. The rules are handling the Autosar Bundle Configuration level.
 * 
 */
public class RulesForBundleConfiguration extends Rules {

	/** Category of the contained rules of the current class of rules. */
	public static final String CATEGORY = "Configuration/Bundle Configuration"; //$NON-NLS-1$


	/**
	 * Each rule returns null when the object passes or the rule does not apply, and otherwise
	 * returns the message to report. This rule skips values without an EnumerationParamDef
	 * definition and values that are unset.
	 */
	@Rule(label = "Invalidate Enumeration Setting", description = "{AUTOSAR_NC.pdf} [REF_XXXX]\n" //$NON-NLS-1$ //$NON-NLS-2$
			+ "The setting of an " + "enum" + " must be included in the set of Literals of its definition.", features = "value", category = RulesForBundleConfiguration.CATEGORY)
	public String enumerationParameterValue(EnumerationValue current) {
		// The rule applies only when the value's definition is an EnumerationParamDef, so epd
		// stays null only on the path that returns at once.
		EnumerationParamDef epd = null;

		if ((current.getDefinition() != null) && (current.getDefinition() instanceof EnumerationParamDef)) {
			epd = (EnumerationParamDef) current.getDefinition();
		} else {
			return null;
		}
		// The enclosing ModuleConfiguration is used only to name the module in the report.
		ModuleConfiguration md = (ModuleConfiguration) EObjectUtil.getFirstContainerOfType(current,
				"ModuleConfiguration");
		// A null value returns here without a report, because unsetParameterValue reports an
		// EnumerationValue whose value is null.
		boolean err = false;
		err |= (current.getValue() == null);
		err |= (epd == null);
		if (err)
			return null;
		// Scans the literals in definition order and stops at the first short name equal to the
		// value.
		boolean found = false;
		for (EnumerationLiteralDef enumLiteral : epd.getLiterals()) {
			// The literal's short name must equal the value exactly, so the match is
			// case-sensitive and spaces count.
			if (enumLiteral.getShortName().equals(current.getValue())) {
				found = true;
				break;
			}
		}
		// err is false here because every earlier true case has returned, so from this point it
		// equals !found.
		err |= (!found);
		if (err) {
			// The allowed list is rebuilt from the definition's literals, in their order, only
			// when a report is needed.
			String allowedValues = ""; //$NON-NLS-1$
			for (EnumerationLiteralDef enumLiteral : epd.getLiterals()) {
				allowedValues += enumLiteral.getShortName() + ", "; //$NON-NLS-1$
			}
			// Drops the trailing ", " separator. The length guard keeps substring from failing
			// when the definition has no literals; then every value is reported and the list
			// prints as "([])". For literals A and B, "A, B, " becomes "A, B".
			if (allowedValues.length() > 2) {
				allowedValues = allowedValues.substring(0, allowedValues.length() - 2);
			}
			// For module M1, parameter Mode, value "FAST" and literals A and B, the message ends
			// with: is set to "FAST".  Allowed values are ([A, B]).
			return "Module configuration \"" + md.getShortName() //$NON-NLS-1$
					+ "\": The Enumeration defined from the EnumerationParameter \"" + epd.getShortName() + "\" is set to \"" //$NON-NLS-1$ //$NON-NLS-2$
					+ current.getValue() + "\".  Allowed values are ([" + allowedValues + "])";//$NON-NLS-1$ //$NON-NLS-2$
		}
		// Reached only when a literal matched the value.
		return null;
	}















	@Rule(label = "Invalidate Float Setting", description = "{AUTOSAR_NC.pdf} [REF_XXXX]\n" //$NON-NLS-1$ //$NON-NLS-2$
			+ "The configuration of an " + "Float" + " must respect the range of its definition.", features = "value", category = RulesForBundleConfiguration.CATEGORY)
	public String floatParameterValue(FloatValue current) {
		// As in the enumeration rule, any definition other than a FloatParamDef makes the rule not
		// apply.
		FloatParamDef fpd = null;

		if ((current.getDefinition() != null) && (current.getDefinition() instanceof FloatParamDef)) {
			fpd = (FloatParamDef) current.getDefinition();
		} else {
			return null;
		}

		ModuleConfiguration md = null;
		// The module is looked up before any check and is used only in the message.
		md = (ModuleConfiguration) EObjectUtil.getFirstContainerOfType(current, "ModuleConfiguration");

		boolean err = false;
		// A null value is not a range error here; unsetParameterValue reports it for FloatValue.
		err |= (current.getValue() == null);
		// With neither a minimum nor a maximum there is no range to check, so the value is
		// accepted.
		err |= ((fpd.getMin() == null) && (fpd.getMax() == null));
		// Past this return, the value is non-null and at least one bound is set, so the
		// comparisons below always have an operand.
		if (err)
			return null;

		// These strings serve only the message, and "~" stands for an open side.
		String minValue = null;
		String maxValue = null;
		// Always true here, since every case that set err has already returned.
		if (!err) {
			if (fpd.getMin() == null) {
				// Only the upper bound is set. The value may equal it, and "~" marks the open side
				// in the message, as in "[~,10.0]".
				boolean raoul = current.getValue().compareTo(fpd.getMax()) > 0;
				// err can only go from false to true, so the outcome is just the comparison
				// result.
				err |= raoul;
				minValue = "~"; //$NON-NLS-1$
				maxValue = fpd.getMax().toString();
			} else {
				// Only the lower bound is set. The value may equal it, and the message shows the
				// range as, for example, "[0.0,~]".
				if (fpd.getMax() == null) {
					boolean raoul = current.getValue().compareTo(fpd.getMin()) < 0;
					err |= raoul;
					minValue = fpd.getMin().toString();
					maxValue = "~";//$NON-NLS-1$
				} else {
					// Both bounds are inclusive: with min 0.0 and max 10.0, both 0.0 and 10.0 pass
					// and 10.5 fails.
					boolean raoul = (current.getValue().compareTo(fpd.getMin()) < 0)
							|| (current.getValue().compareTo(fpd.getMax()) > 0);
					// The message lists both bounds as given by the definition's toString.
					err |= raoul;
					minValue = fpd.getMin().toString();
					maxValue = fpd.getMax().toString();
				}
			}
		}

		// For module M1, parameter Gain, min 0.0 and max 10.0, a value of 12.0 gives: does not
		// respect its range definition ([0.0,10.0]).
		if (err) {
			return "Module configuration " + "\"" + md.getShortName() + "\"" + ": The Float defined from the FloatParameter " //$NON-NLS-1$ //$NON-NLS-2$
					+ "\"" + fpd.getShortName() + "\"" + " does not respect its range definition ([" + minValue + "," //$NON-NLS-1$ //$NON-NLS-2$
					+ maxValue + "])";//$NON-NLS-1$
		}
		// Reached when the value lies within the bounds that are set.
		return null;
	}









	@Rule(label = "Invalidate Integer Setting", description = "{AUTOSAR_NC.pdf} [REF_XXXX]\n" //$NON-NLS-1$ //$NON-NLS-2$
			+ "The configuration of an " + "Integer" + " must respect the range of its definition.", features = "value", category = RulesForBundleConfiguration.CATEGORY)
	public String integerParameterValue(IntegerValue current) {
		// An unset value is left to unsetParameterValue.
		if (current.getValue() == null) {
			return null;
		}
		// BigInteger 64-bit limits: the signed minimum and maximum and the unsigned maximum.
		// BigInteger allows all three to be compared exactly with values beyond the long range.
		final BigInteger AUTOSAR_INTEGER_LOWERBOUNDSIGNED = new BigInteger("-9223372036854775808"); //$NON-NLS-1$
		final BigInteger AUTOSAR_INTEGER_UPPERBOUNDSIGNED = new BigInteger("9223372036854775807"); //$NON-NLS-1$
		final BigInteger AUTOSAR_INTEGER_UPPERBOUNDUNSIGNED = new BigInteger("18446744073709551615"); //$NON-NLS-1$
		// Has the same value as BigInteger.ZERO and serves as the dividing line between signed and
		// unsigned ranges.
		final BigInteger ZERO = new BigInteger("0"); //$NON-NLS-1$

		IntegerParamDef ipd = null;
		ModuleConfiguration md = null;

		// Look if the validation rule is relevant
		if ((current.getDefinition() != null) && (current.getDefinition() instanceof IntegerParamDef)) {
			// The definition is known to be an IntegerParamDef, and the module is looked up only
			// for the message.
			ipd = (IntegerParamDef) current.getDefinition();
			md = (ModuleConfiguration) EObjectUtil.getFirstContainerOfType(current, "ModuleConfiguration");
		} else {
			return null;
		}

		// Configure the range intervall
		BigInteger minValue = null;
		BigInteger maxValue = null;

		// Either bound may be null here. The branches below fill in the missing ones, so both are
		// non-null before the comparisons.
		minValue = ipd.getMin();
		maxValue = ipd.getMax();

		// Known to be non-null because of the early return at the top.
		BigInteger value = current.getValue();

		// A missing bound is filled from the 64-bit limits, signed or unsigned. With neither bound
		// set, the range is [-9223372036854775808, 18446744073709551615].
		if (minValue == null) {
			if (maxValue == null) {
				minValue = AUTOSAR_INTEGER_LOWERBOUNDSIGNED;
				maxValue = AUTOSAR_INTEGER_UPPERBOUNDUNSIGNED;
			} else {
				// A maximum that fits a signed 64-bit value implies a signed range: max 200 gives
				// min -9223372036854775808. A larger maximum such as 18446744073709551615 implies
				// an unsigned range, so the minimum becomes 0.
				if (maxValue.compareTo(AUTOSAR_INTEGER_UPPERBOUNDSIGNED) <= 0) {
					minValue = AUTOSAR_INTEGER_LOWERBOUNDSIGNED;
				} else {
					minValue = ZERO;
				}
			}
		} else {
			if (maxValue == null) {
				// A negative minimum implies a signed range: min -5 gives max 9223372036854775807.
				// A minimum of 0 or more gives max 18446744073709551615.
				if (minValue.compareTo(ZERO) < 0) {
					maxValue = AUTOSAR_INTEGER_UPPERBOUNDSIGNED;
				} else {
					maxValue = AUTOSAR_INTEGER_UPPERBOUNDUNSIGNED;
				}
			}
		}

		// When the bounds are equal or reversed, for example min 5 and max 5, the rule does not
		// check the value and reports nothing.
		if (minValue.compareTo(maxValue) >= 0) {
			return null;
		}

		// Both bounds are inclusive.
		if ((value.compareTo(minValue) >= 0) && (value.compareTo(maxValue) <= 0)) {
			// With min 0 and max 255, the values 0 and 255 pass and 256 falls through to the
			// report.
			return null;
		}

		// The quoted text after IntegerParameter is the value itself, and the range shows the
		// bounds after any filling. For a value of 300 with max 255 and no min, it prints
		// [-9223372036854775808,255].
		return "Module configuration " + "\"" + md.getShortName() + "\"" + ": The Integer defined from the IntegerParameter " //$NON-NLS-1$ //$NON-NLS-2$
				+ "\"" + current.getValue().toString() + "\"" + " does not respect its range definition ([" + minValue.toString() + "," //$NON-NLS-1$ //$NON-NLS-2$
				+ maxValue.toString() + "])";//$NON-NLS-1$

	}










	@Rule(label = "Missing Container in Module Configuration", description = "{AUTOSAR_NC.pdf} [REF_XXXX]\n"
			+ "The Containers declared inside a Module Configuration must respect the lower multiplicity of the "
			+ "Container Definitions declared inside the referenced Module Definition.", features = "containers", category = RulesForBundleConfiguration.CATEGORY)
	public String missingContainerInModuleConfiguration(ModuleConfiguration current) {
		// Without a module definition there are no container definitions to compare with, so
		// nothing is reported.
		ModuleDef moduleDef = current.getDefinition();
		if (moduleDef != null) {
			// get containers of module definition and configuration
			EList<Container> containers = current.getContainers();
			EList<ContainerDef> containerDefs = moduleDef.getContainers();

			// The absolute qualified name from the Artop AutosarURIFactory names the module
			// configuration in the message.
			String absQualNameModuleConf = AutosarURIFactory.getAbsoluteQualifiedName(current);

			// The label and qualified name only shape the message. The multiplicity comparison
			// itself is done by inspectContainers.
			return inspectContainers(containers, containerDefs, "Module Configuration", //$NON-NLS-1$
					absQualNameModuleConf);
		}

		// Reached only when the module configuration has no definition.
		return null;
	}




	@Rule(label = "Missing Container in parent Container", description = "{AUTOSAR_NC.pdf} [REF_XXXX]\n"
			+ "The Containers declared inside a Container must respect the lower multiplicity of the "
			+ "Container Definitions declared inside the referenced Container Definition.", features = "subContainers", category = RulesForBundleConfiguration.CATEGORY)
	public String missingContainerInContainer(Container current) {

		// Same check one level down: the container's sub-containers are compared with the
		// sub-container definitions of its own definition.
		ParamConfContainerDef paramConfContainerDef = current.getDefinition();

		if (paramConfContainerDef != null) {
			// get sub containers of container definition and configuration
			EList<Container> subContainers = current.getSubContainers();
			EList<ContainerDef> subContainerDefs = paramConfContainerDef.getSubContainers();

			String absQualNameParentContainer = AutosarURIFactory.getAbsoluteQualifiedName(current);

			// The label "Container" and the container's qualified name shape the message. The
			// comparison is left to inspectContainers, as in the module-level rule.
			return inspectContainers(subContainers, subContainerDefs, "Container", absQualNameParentContainer); //$NON-NLS-1$

		}

		// A container without a definition is not checked.
		return null;
	}





	@Rule(label = "Missing Parameter Value", description = "{AUTOSAR_NC.pdf} [REF_XXXX]\n"
			+ "The Parameter Values objects in the Module Configuration must respect the lower multiplicity of the "
			+ "Parameter Definition objects defined in the referenced Module Definition.", features = "parameterValues", category = RulesForBundleConfiguration.CATEGORY)
	public String missingParameterValue(Container current) {
		ParamConfContainerDef containerDef = current.getDefinition();
		// Collects the short name of every parameter that falls short, so one message covers them
		// all.
		List<String> missingParameters = new ArrayList<>();
		// Computed even without a definition, but used only in the message.
		String containerAbsQualName = AutosarURIFactory.getAbsoluteQualifiedName(current);

		// Check existing EContainer definitions if definition for the EContainer exists
		if (containerDef != null) {
			// Get configuration parameters of container definition
			EList<ConfigParameter> configParameters = containerDef.getParameters();

			// Check number of existing parameter values
			for (ConfigParameter configParameter : configParameters) {
				// Only the size of this list is used, compared against the parameter's lower
				// multiplicity.
				List<ParameterValue> parameterValues = getMatchingParameterValues(current, configParameter);

				String lowerMultiplicity = configParameter.getLowerMultiplicity();
				// A null or "0" lower multiplicity makes the parameter optional, so it is not
				// counted.
				if (!"0".equals(lowerMultiplicity) //$NON-NLS-1$
						&& lowerMultiplicity != null) {
					// A lower multiplicity that is not a number, such as "*", is ignored for this
					// parameter, and the other parameters are still checked.
					try {
						// if number of parameter values is less than lowerMultiplicity
						if (parameterValues.size() < Integer.valueOf(lowerMultiplicity)) {
							// With lower multiplicity "2" and one matching value, the parameter's
							// name is added.
							missingParameters.add(configParameter.getShortName());
						}
					} catch (NumberFormatException e) {
						// Nothing to do
					}
				}
			}
		}
		// For missing parameters A and B in container /P/M/C, the message is: Parameters "A, B"
		// are missing in Container "/P/M/C". One name gives the singular "Parameter" and "is".
		if (missingParameters.size() > 0) {
			String missingParameter = ""; //$NON-NLS-1$
			for (String temp : missingParameters) {
				missingParameter += temp + ", "; //$NON-NLS-1$
			}
			// The list is non-empty here, so removing the trailing ", " cannot fail.
			missingParameter = missingParameter.substring(0, missingParameter.length() - 2);
			return "Parameter" + (missingParameters.size() > 1 ? "s" : "") + " \"" + missingParameter + "\" " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					+ (missingParameters.size() > 1 ? "are" : "is") + " missing in Container" + " \"" + containerAbsQualName //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					+ "\""; //$NON-NLS-1$
		}
		// Also returned when the container has no definition, because then the list stays empty.
		return null;
	}




	@Rule(label = "Missing Reference Value", description = "{AUTOSAR_NC.pdf} [REF_XXXX]\n"
			+ "The Reference Values objects in the Module Configuration must respect the lower multiplicity of the "
			+ "Reference Definition objects defined in the referenced Module Definition.", features = "referenceValues", category = RulesForBundleConfiguration.CATEGORY)
	public String missingConfigReferenceValue(Container current) {
		// Mirrors missingParameterValue, but for the container's reference definitions and
		// reference values.
		ParamConfContainerDef containerDef = current.getDefinition();

		String containerAbsQualName = AutosarURIFactory.getAbsoluteQualifiedName(current);

		// Gathers the short names of all references below their lower multiplicity for one
		// combined message.
		List<String> missingRefs = new ArrayList<>();

		if (containerDef != null) {

			// Get configuration references of container definition
			EList<ConfigReference> configReferences = containerDef.getReferences();

			// Check number of existing reference values
			for (ConfigReference configReference : configReferences) {
				// Only the size of the returned list is used.
				List<ConfigReferenceValue> configReferenceValues = getMatchingConfigReferenceValues(current,
						configReference);

				// Unlike missingParameterValue, no catch surrounds the parse below, so a lower
				// multiplicity that is not a number throws NumberFormatException out of this rule.
				String lowerMultiplicity = configReference.getLowerMultiplicity();
				// As for parameters, a null or "0" lower multiplicity means the reference is
				// optional.
				if (!"0".equals(lowerMultiplicity) //$NON-NLS-1$
						&& lowerMultiplicity != null) {

					// if number of reference values is less than lowerMultiplicity
					if (configReferenceValues.size() < Integer.valueOf(lowerMultiplicity)) {
						// With lower multiplicity "1" and no matching reference value, the
						// reference's name is added.
						missingRefs.add(configReference.getShortName());
					}
				}
			}
		}
		// The wording follows the same pattern as the parameter rule: Reference or References, is
		// or are, then the container's qualified name.
		if (missingRefs.size() > 0) {
			String missingRef = ""; //$NON-NLS-1$
			for (String temp : missingRefs) {
				missingRef += temp + ", "; //$NON-NLS-1$
			}
			// The list is non-empty here, so removing the trailing ", " cannot fail.
			missingRef = missingRef.substring(0, missingRef.length() - 2);
			return "Reference" + (missingRefs.size() > 1 ? "s" : "") + " \"" + missingRef + "\" " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					+ (missingRefs.size() > 1 ? "are" : "is") + " missing in Container" + " \"" + containerAbsQualName //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					+ "\""; //$NON-NLS-1$
		}
		return null;
	}
















	/**
	 * Counts, for each top-level ChoiceContainerDef of the module definition, the containers in
	 * the module configuration whose definition is one of its choices, then checks each count
	 * against that ChoiceContainerDef's lower and upper multiplicity and reports every one that
	 * fails.
	 */
	@SuppressWarnings("null")
	@Rule(label = "Multiplicity of ChoiceContainerDef into Configuration", description =
			"The upperMultiplicity of the ChoiceContainerDef does specify how often the choice can be performed. " //$NON-NLS-1$
					+ "If the upperMultiplicity of the ChoiceContainerDef > 1, the sum of the chosen containers has to be considered.", features = "definition", category = RulesForBundleConfiguration.CATEGORY)
	public String choiceContainerDefMultiplicityAndConfiguration(ModuleConfiguration moduleConf) {
		// Get the module definition
		ModuleDef moduleDef = null;
		// Without a module definition there are no choice definitions to count against.
		if (moduleConf.getDefinition() == null) {
			return null;
		}
		moduleDef = moduleConf.getDefinition();

		// Collect the ChoiceContainerDefs of the module definition and initiate the map
		Map<ChoiceContainerDef, Integer> mchCDefs = new HashMap<>();
		// Only the module definition's direct containers are examined, so choice definitions
		// nested deeper are not counted by this rule.
		for (ContainerDef current : moduleDef.getContainers()) {
			if (current instanceof ChoiceContainerDef) {
				// Every choice definition starts at 0, so a choice with no chosen container is
				// still checked against its lower multiplicity.
				mchCDefs.put((ChoiceContainerDef) current, 0);
			}
		}
		// A module definition without choice containers has nothing to check.
		if (mchCDefs.keySet().size() < 1) {
			// Empty map: the module definition has no choice container at its top level.
			return null;
		}


		// Count the occurrence of each ChoiceContainerDef of the module definition
		// in the module configuration

		ParamConfContainerDef p = null;
		// Every choice definition is tested against every top-level container, so the work grows
		// with the product of the two counts.
		for (ChoiceContainerDef currentCCDef : mchCDefs.keySet()) {
			int i = 0;
			for (Container currentDef : moduleConf.getContainers()) {
				p = currentDef.getDefinition();
				// A container counts toward every ChoiceContainerDef whose choices include its
				// definition, so the count is the sum over all chosen alternatives. With upper
				// multiplicity 1, one container of choice A plus one of choice B gives a count of
				// 2 and is reported.
				if ((p != null) && (currentCCDef.getChoices().contains(p))) {
					// The running count is read back from the map before it is incremented, so
					// counts keep growing across the inner loop.
					i = mchCDefs.get(currentCCDef);
					i += 1;
					mchCDefs.put(currentCCDef, i);
				}
			}
		}

		// Check if the number of each ChoiceContainerDef configuration respects the ChoiceContainerDef
		// definition
		List<String> ccPb = new ArrayList<>();
		// HashMap iteration order is not fixed, so the order of names in the message can vary
		// between runs.
		for (ChoiceContainerDef currentCCDef : mchCDefs.keySet()) {
			// An upper multiplicity of "*" is unbounded. Otherwise both multiplicities are parsed
			// with Integer.valueOf, and other non-numeric values throw NumberFormatException.
			if ((mchCDefs.get(currentCCDef).compareTo(Integer.valueOf(currentCCDef.getLowerMultiplicity())) < 0)
					|| (!"*".equals(currentCCDef.getUpperMultiplicity()) //$NON-NLS-1$
							&& (mchCDefs.get(currentCCDef).compareTo(Integer.valueOf(currentCCDef.getUpperMultiplicity())) > 0))) {
				// With lower "1" and upper "1", a count of 0 or of 2 puts the definition's short
				// name on the list, and a count of 1 passes.
				ccPb.add(currentCCDef.getShortName());
			}
		}



		// The message is singular for one violation and plural for several, joining the names with
		// ", ".
		switch (ccPb.size()) {
			// No choice definition violated its multiplicity.
			case 0:
				return null;
			case 1:
				return "The multiplicity of the ChoiceContainerDef" + ccPb.get(0) + " is" + " not respected";//$NON-NLS-1$ //$NON-NLS-2$
			default:
				// Joins the names with ", " and cuts the final separator in the return below. At
				// least two names are present, so the cut cannot fail.
				String l = ""; //$NON-NLS-1$
				for (String str : ccPb) {
					l += str + ", "; //$NON-NLS-1$
				}
				return "The multiplicity of the ChoiceContainerDefs" + l.substring(0, l.length() - 2) + " are" + " not respected";//$NON-NLS-1$ //$NON-NLS-2$
		}

	}


	@Rule(label = "Regular expression for FunctionNameValue", description = "The restriction on the value are the common programming language identifier limitations: start with a letter followed by upper- and lower-case letters, digits and underscores: identifier := letter ( letter | digit | _ )* where letter is [a-z] or [A-Z] and digit is [0-9]. The MISRA2004 norm imposes a size of 32 characters max.", features = "value", category = RulesForBundleConfiguration.CATEGORY)
	public String functionNameValueRegex(FunctionNameValue functionNameValue) {
		// matches() must cover the whole string. One letter plus at most 31 more characters allows
		// 1 to 32 characters, so a 33-character name is reported.
		final String FUNCTION_NAME_STRING_REGEX = "[a-zA-Z][a-zA-Z0-9_]{0,31}";//$NON-NLS-1$
		// Placeholder printed in the message when the definition or the enclosing module cannot be
		// found.
		final String NO_DATA_AVAILABLE = "---";//$NON-NLS-1$
		String value = functionNameValue.getValue();
		// A null or empty value is never reported by this rule.
		if ((value == null) || (value.length() == 0)) { return null; }
		// With null and empty values already returned, err here is simply whether the value fails
		// the pattern.
		boolean err = false;
		err |= ((value != null) && !value.equals("") && !value.matches(FUNCTION_NAME_STRING_REGEX));//$NON-NLS-1$
		if (err) {
			// The module and definition are looked up only when a report is needed, and each may
			// be missing without failing the rule.
			ModuleConfiguration moduleConf = (ModuleConfiguration) EObjectUtil
					.getFirstContainerOfType(functionNameValue, "ModuleConfiguration"); //$NON-NLS-1$
			ConfigParameter configParameter = functionNameValue.getDefinition();
			String configParameterName = configParameter != null ? configParameter.getShortName()
					: NO_DATA_AVAILABLE;
			String moduleConfName = moduleConf != null ? moduleConf.getShortName() : NO_DATA_AVAILABLE;
			// The message repeats the pattern and the 32-character limit, so "9lives" and a
			// 33-character name both produce it.
			return "ModuleConf container " + configParameterName + ": FunctionNameValue object defined from parameter " + moduleConfName + " is mismatching the AUTOSAR regex for FunctionNameValue. Value := letter ( letter | digit | _ )* where letter is [a-z] or [A-Z] and digit is [0-9] with a size of 32 characters max.";//$NON-NLS-1$ //$NON-NLS-2$
		}
		return null;
	}

	/**
	 * Checks linker symbol values against an identifier pattern with no length limit.
	 */
	@Rule(label = "Regular expression for LinkerSymbolValue", description = "The restriction on the value are the common programming language identifier limitations: start with a letter followed by upper- and lower-case letters, digits and underscores: identifier := letter ( letter | digit | _ )* where letter is [a-z] or [A-Z] and digit is [0-9].", features = "value", category = RulesForBundleConfiguration.CATEGORY)
	public String linkerSymbolValueRegex(LinkerSymbolValue linkerSymbolValue) {
		// FunctionNameValue instances are left to functionNameValueRegex, so its length-limited
		// rule is the only one applied to them.
		if (linkerSymbolValue instanceof FunctionNameValue) { return null; }
		// "[\\w]+" needs at least one character after the leading letter. "a" is reported and "a1"
		// passes, and there is no upper length limit. Without flags, \w is [a-zA-Z_0-9].
		final String BASIC_STRING_REGEX = "^[a-zA-Z][\\w]+";//$NON-NLS-1$
		// Same placeholder as in functionNameValueRegex when a name cannot be found.
		final String NO_DATA_AVAILABLE = "---";//$NON-NLS-1$
		String value = linkerSymbolValue.getValue();
		// A null or empty value is not reported by this rule.
		if ((value == null) || (value.length() == 0)) { return null; }
		boolean err = false;
		// After the early return, err is just whether the whole value fails BASIC_STRING_REGEX.
		// For example, "_sym" and "a-b" are reported.
		err |= ((value != null) && !value.equals("") && !value.matches(BASIC_STRING_REGEX));//$NON-NLS-1$
		if (err) {
			// Looked up only after a mismatch, and a missing module falls back to "---".
			ModuleConfiguration moduleConf = (ModuleConfiguration) EObjectUtil
					.getFirstContainerOfType(linkerSymbolValue, "ModuleConfiguration"); //$NON-NLS-1$
			ConfigParameter configParameter = linkerSymbolValue.getDefinition();
			String configParameterName = configParameter != null ? configParameter.getShortName()
					: NO_DATA_AVAILABLE;
			String moduleConfName = moduleConf != null ? moduleConf.getShortName() : NO_DATA_AVAILABLE;
			// Built like the FunctionNameValue message, but without the length limit.
			return "ModuleConf container " + configParameterName + ": LinkerSymbolValue object defined from parameter " + moduleConfName + " is mismatching the AUTOSAR regex for LinkerSymbolValue. Value := letter ( letter | digit | _ )* where letter is [a-z] or [A-Z] and digit is [0-9].";//$NON-NLS-1$ //$NON-NLS-2$
		}
		return null;
	}

	/**
	 * Checks the remaining string values against the same identifier pattern as linker symbols.
	 */
	@Rule(label = "Regular expression for StringValue", description = "The restriction on the value are the common programming language identifier limitations: start with a letter followed by upper- and lower-case letters, digits and underscores: identifier := letter ( letter | digit | _ )* where letter is [a-z] or [A-Z] and digit is [0-9].", features = "value", category = RulesForBundleConfiguration.CATEGORY)
	public String stringValueRegex(StringValue stringValue) {
		// Function names and linker symbols have their own regex rules, so only other string
		// values are checked here.
		if (stringValue instanceof FunctionNameValue) { return null; }
		// Together with the line above, this leaves each string subtype to exactly one regex rule.
		if (stringValue instanceof LinkerSymbolValue) { return null; }
		// Same pattern as for linker symbols: the value needs at least two characters and may be
		// of any length.
		final String BASIC_STRING_REGEX = "^[a-zA-Z][\\w]+";//$NON-NLS-1$
		// Placeholder for a missing definition or module in the message.
		final String NO_DATA_AVAILABLE = "---";//$NON-NLS-1$
		// The value is read once and reused for the empty check and the match.
		String value = stringValue.getValue();
		// A null or empty value is not reported here. unsetParameterValue reports those for
		// StringValue.
		if ((value == null) || (value.length() == 0)) { return null; }
		// As in the other regex rules, err is whether the non-empty value fails the pattern.
		// "9abc" and "x" are reported, and "x1" passes.
		boolean err = false;
		err |= ((value != null) && !value.equals("") && !value.matches(BASIC_STRING_REGEX));//$NON-NLS-1$
		if (err) {
			// The enclosing module is needed only to name it in the report.
			ModuleConfiguration moduleConf = (ModuleConfiguration) EObjectUtil
					.getFirstContainerOfType(stringValue, "ModuleConfiguration"); //$NON-NLS-1$
			ConfigParameter configParameter = stringValue.getDefinition();
			String configParameterName = configParameter != null ? configParameter.getShortName()
					: NO_DATA_AVAILABLE;
			String moduleConfName = moduleConf != null ? moduleConf.getShortName() : NO_DATA_AVAILABLE;
			// Same layout as the other regex messages, naming the StringValue type.
			return "ModuleConf container " + configParameterName + ": StringValue object defined from parameter " + moduleConfName + " is mismatching the AUTOSAR regex for StringValue. Value := letter ( letter | digit | _ )* where letter is [a-z] or [A-Z] and digit is [0-9].";//$NON-NLS-1$ //$NON-NLS-2$
		}
		// Reached for a value that matches the pattern.
		return null;
	}




	@Rule(label = "Too many Containers", description = "{AUTOSAR_NC.pdf} [REF_XXXX]\n"
			+ "Upper multiplicity of a Container Definition must be respected by Containers declared "
			+ "inside a Module Configuration or inside a parent Container.", features = "subContainers", category = RulesForBundleConfiguration.CATEGORY)
	public String tooManyContainer(Container container) {
		// A container without a definition has no upper multiplicity to check.
		ParamConfContainerDef paramConfContainerDef = container.getDefinition();

		if (paramConfContainerDef != null) {
			// Read from the container's own definition, so each container is checked against the
			// limit of the definition it was created from.
			String upperMultiplicity = paramConfContainerDef.getUpperMultiplicity();

			// if there is an upper multiplicity
			if ((upperMultiplicity != null) && !upperMultiplicity.equals("*")) { //$NON-NLS-1$
				// get all containers that have the same def as the container
				List<Container> matchingContainers = getSimilarContainers(container);
				// The count covers all containers of the same definition, so every one of them
				// reports once the limit is exceeded. With upper "1" and three such containers,
				// each of the three gives the message.
				try {
					// if number of containers is greater than upperMultiplicity
					if (matchingContainers.size() > Integer.valueOf(upperMultiplicity)) {
						// Names the definition and this container in the message.
						String containerDefShortName = paramConfContainerDef.getShortName();
						String containerAbsQualiName = AutosarURIFactory.getAbsoluteQualifiedName(container);
						return "Too many Containers with Container Definition" + " \"" + containerDefShortName + "\"" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
								+ " (" + "\"" + containerAbsQualiName + "\"" + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					}
				} catch (NumberFormatException e) {
					// Unlike missingParameterValue, an upper multiplicity that is not a number is
					// reported here rather than skipped.
					String containerDefShortName = paramConfContainerDef.getShortName();
					String containerAbsQualiName = AutosarURIFactory.getAbsoluteQualifiedName(container);
					return "Too many Containers with Container Definition because of bad upper multiplicity" + "\"" //$NON-NLS-1$ //$NON-NLS-2$
							+ containerDefShortName + "\"" + " (" + "\"" + containerAbsQualiName + "\"" + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				}
			}
		}
		return null;
	}




	@Rule(label = "Too many Parameter Values", description = "{AUTOSAR_NC.pdf} [REF_XXXX]\n"
			+ "The Parameter Values objects in the Module Configuration must respect the upper multiplicity of the "
			+ "Parameter Definition objects defined in the referenced Module Definition.", features = "parameterValues", category = RulesForBundleConfiguration.CATEGORY)
	public String tooManyParameterValue(Container container) {
		// Accumulates "name, " for each parameter over its upper multiplicity, and its length
		// later decides whether anything is reported.
		String invalidConfigRef = ""; //$NON-NLS-1$
		ParamConfContainerDef paramConfContainerDef = container.getDefinition();

		if (paramConfContainerDef != null) {
			// Copies the definition's parameters into an array before the loop.
			ConfigParameter configParameters[] = paramConfContainerDef.getParameters()
					.toArray(new ConfigParameter[0]);

			for (ConfigParameter configParameter : configParameters) {
				// get number of parameter values that have same parameter def in container
				List<ParameterValue> parameterValues = getMatchingParameterValues(container,
						configParameter);

				// "*" means no upper limit and skips the check for this parameter.
				String upperMultiplicity = configParameter.getUpperMultiplicity();
				// A null upper multiplicity passes this check. Integer.valueOf(null) then throws
				// NumberFormatException, which the catch below handles like a non-numeric value.
				if (!"*".equals(upperMultiplicity)) //$NON-NLS-1$
				{
					// With upper "1" and two matching values, the parameter's name is appended.
					try {
						// if number of parameter values is greater than upperMultiplicity
						if (parameterValues.size() > Integer.valueOf(upperMultiplicity)) {
							invalidConfigRef += configParameter.getShortName() + ", "; //$NON-NLS-1$
						}
					} catch (NumberFormatException e) {

						// On the first parameter whose upper multiplicity cannot be parsed, the
						// rule returns at once, so later parameters are not checked and the
						// message carries only the names collected before it.
						String containerAbsQualName = AutosarURIFactory.getAbsoluteQualifiedName(container);
						return "Setting too many times Parameter becauseof invalid upper multiplicity" + "\"" + invalidConfigRef + "\"" //$NON-NLS-1$ //$NON-NLS-2$
								+ " in Container " + "\"" + containerAbsQualName + "\""; //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
			}
		}
		// For over-set parameters A and B in container /P/M/C, the message is: Setting too many
		// times Parameter "A, B" in Container "/P/M/C".
		if (invalidConfigRef.length() > 0) {
			// Only reached with at least one name, so removing the trailing ", " cannot fail.
			invalidConfigRef = invalidConfigRef.substring(0, invalidConfigRef.length() - 2);

			String containerAbsQualName = AutosarURIFactory.getAbsoluteQualifiedName(container);
			return "Setting too many times Parameter" + " \"" + invalidConfigRef + "\"" //$NON-NLS-1$ //$NON-NLS-2$
					+ " in Container " + "\"" + containerAbsQualName + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}

		// No parameter exceeded its upper multiplicity, or the container has no definition.
		return null;
	}

	@Rule(label = "Too many Reference Values", description = "{AUTOSAR_NC.pdf} [REF_XXXX]\n"
			+ "The Reference Values objects in the Module Configuration must respect the upper multiplicity of the "
			+ "Reference Definition objects defined in the referenced Module Definition.", features = "referenceValues", category = RulesForBundleConfiguration.CATEGORY)
	public String tooManyConfigReferenceValue(Container container) {
		// Collects "name, " for each reference over its upper multiplicity.
		String invalidConfigRef = ""; //$NON-NLS-1$
		ParamConfContainerDef containerDef = container.getDefinition();

		if (containerDef != null) {
			// The same definition under a second name. The references are copied into an array
			// before the loop.
			ParamConfContainerDef paramConfContainerDef = containerDef;

			// get configuration references of container definition
			ConfigReference configReferences[] = paramConfContainerDef.getReferences().toArray(
					new ConfigReference[0]);

			// Each reference definition is checked on its own, so several can be listed in one
			// message.
			for (ConfigReference configReference : configReferences) {
				// get reference values that have same reference def in container
				List<ConfigReferenceValue> configReferenceValues = getMatchingConfigReferenceValues(
						container, configReference);

				// "*" skips the check for this reference.
				String upperMultiplicity = configReference.getUpperMultiplicity();
				// Unlike the parameter rule, nothing catches a parse failure here. A null or
				// non-numeric upper multiplicity throws out of this rule.
				if (!"*".equals(upperMultiplicity)) //$NON-NLS-1$
				{
					// if number of reference values is greater than upperMultiplicity
					if (configReferenceValues.size() > Integer.valueOf(upperMultiplicity)) {
						// With upper "2" and three matching reference values, the reference's name
						// is appended.
						invalidConfigRef += configReference.getShortName() + ", "; //$NON-NLS-1$
					}
				}
			}
		}
		// The trailing ", " is cut, and one message names every reference over its limit.
		if (invalidConfigRef.length() > 0) {
			invalidConfigRef = invalidConfigRef.substring(0, invalidConfigRef.length() - 2);

			String containerAbsQualName = AutosarURIFactory.getAbsoluteQualifiedName(container);
			return "Setting too many times Reference" + " \"" + invalidConfigRef + "\"" //$NON-NLS-1$ //$NON-NLS-2$
					+ " in Container " + "\"" + containerAbsQualName + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}
		// Nothing exceeded its limit, or the container has no definition.
		return null;
	}




	@Rule(label = "Unset Parameter Value", description = "{AUTOSAR_NC.pdf} [REF_XXXX]\n Parameter Values should be set.", features = "value", category = RulesForBundleConfiguration.CATEGORY, LEVEL = 3)
	public String unsetParameterValue(ParameterValue parameterValue) {
		// The module is looked up only after the definition check and is used only in the message.
		ModuleConfiguration md = null;
		ConfigParameter configParameter = null;
		// Values without a definition are skipped.
		if (parameterValue.getDefinition() != null) {
			configParameter = parameterValue.getDefinition();
		} else {
			return null;
		}

		md = (ModuleConfiguration) EObjectUtil.getFirstContainerOfType(parameterValue, "ModuleConfiguration");//$NON-NLS-1$

		// Stays false for any value type outside the five checked below.
		boolean err = false;
		// Only these five value types are checked. Any other ParameterValue is never reported as
		// unset.
		if (parameterValue instanceof BooleanValue) {
			// For booleans, integers, floats and enumerations, only a null value counts as unset.
			err = (((BooleanValue) parameterValue).getValue() == null);
		} else if (parameterValue instanceof IntegerValue) {
			err = (((IntegerValue) parameterValue).getValue() == null);
		} else if (parameterValue instanceof FloatValue) {
			err = (((FloatValue) parameterValue).getValue() == null);
		} else if (parameterValue instanceof EnumerationValue) {
			err = (((EnumerationValue) parameterValue).getValue() == null);
		} else if (parameterValue instanceof StringValue) {
			// A string counts as unset when it is null or empty.
			err = (((StringValue) parameterValue).getValue() == null)
					|| (((StringValue) parameterValue).getValue().length() < 1);
		}

		// For module M1 and parameter Name with an empty StringValue, the message is: The
		// ParameterValue defined from the ConfigParameter "Name" has not been set.
		if (err) {
			return "Module configuration " + "\"" + md.getShortName() + "\"" + ": The ParameterValue defined from the ConfigParameter " //$NON-NLS-1$ //$NON-NLS-2$
					+ "\"" + configParameter.getShortName() + "\"" + " has not been set."; //$NON-NLS-1$ //$NON-NLS-2$
		}
		// The value is set, or its type is not among those checked.
		return null;
	}

	@Rule(label = "Unset Reference Value", description = "{AUTOSAR_NC.pdf} [REF_XXXX]\n Reference Values should be set.", features = "value", category = RulesForBundleConfiguration.CATEGORY, LEVEL = 3)
	public String unsetConfigReferenceValue(ConfigReferenceValue configReferenceValue) {
		// As in unsetParameterValue, values without a definition are skipped.
		ConfigReference configReference = null;
		ModuleConfiguration md = null;
		if (configReferenceValue.getDefinition() != null) {
			configReference = configReferenceValue.getDefinition();
		} else {
			return null;
		}
		// Needed only to name the module in the report.
		md = (ModuleConfiguration) EObjectUtil.getFirstContainerOfType(configReferenceValue, "ModuleConfiguration");//$NON-NLS-1$

		// Stays false for reference value types that are not checked below.
		boolean err = false;
		// Only ReferenceValue and InstanceReferenceValue are checked. Any other
		// ConfigReferenceValue is never reported as unset.
		if (configReferenceValue instanceof ReferenceValue) {
			// A ReferenceValue counts as unset when its target is null.
			err = (((ReferenceValue) configReferenceValue).getValue() == null);
		} else if (configReferenceValue instanceof ReferenceValue) {
			err = (((ReferenceValue) configReferenceValue).getValue() == null);
		} else if (configReferenceValue instanceof InstanceReferenceValue) {
			// An InstanceReferenceValue counts as unset when its value is null.
			err = (((InstanceReferenceValue) configReferenceValue).getValue() == null);
		}

		// The message names the module and the reference definition's short name.
		if (err) {
			return "Module configuration " + "\"" + md.getShortName() + "\"" + ": The ConfigurationReferenceValue defined from the ConfigReference " //$NON-NLS-1$ //$NON-NLS-2$
					+ "\"" + configReference.getShortName() + " has not been set."; //$NON-NLS-1$ //$NON-NLS-2$
		}
		// The reference is set, or its type is not checked.
		return null;
	}


}
