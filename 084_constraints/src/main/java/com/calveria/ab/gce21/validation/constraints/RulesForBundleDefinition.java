/*
 * Defines validation rules for AUTOSAR 2.1 parameter definitions. Each public method is marked
 * with @Rule, takes one model object, and returns an error message when its check fails or null
 * when the check passes or does not apply. The rules share no mutable state, only the two variant
 * constants, so the order in which they run does not matter. Several rules are arranged so that
 * each value is reported once: the multiplicity consistency check leaves malformed text to the two
 * format rules, and the three identifier regex rules divide the string parameter subtypes among
 * themselves.
 */
package com.calveria.ab.gce21.validation.constraints;

import autosar21.ecucparameterdef.ChoiceContainerDef;
import autosar21.ecucparameterdef.ConfigParameter;
import autosar21.ecucparameterdef.ConfigurationClass;
import autosar21.ecucparameterdef.EnumerationLiteralDef;
import autosar21.ecucparameterdef.EnumerationParamDef;
import autosar21.ecucparameterdef.FloatParamDef;
import autosar21.ecucparameterdef.FunctionNameDef;
import autosar21.ecucparameterdef.IntegerParamDef;
import autosar21.ecucparameterdef.LinkerSymbolDef;
import autosar21.ecucparameterdef.ModuleDef;
import autosar21.ecucparameterdef.ParamConfContainerDef;
import autosar21.ecucparameterdef.ParamConfMultiplicity;
import autosar21.ecucparameterdef.StringParamDef;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.compatibility.EObjectUtil;
import com.calveria.ecl.pluglet.scripting.iscript.Rule;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.artop.aal.common.resource.AutosarURIFactory;
import org.eclipse.emf.common.util.EList;

public class RulesForBundleDefinition extends Rules {


	public static final String CATEGORY = "Configuration/Bundle Definition";

	/** The values of a 2.1 module definition's IMPLEMENTATION-CONFIG-VARIANT that the configuration class rules check. */
	private static final String VARIANT_LINK_TIME = "VARIANT-LINK-TIME";
	/**
	 * These are compared by equals with the module's variant string, so the match is exact and
	 * case-sensitive.
	 */
	private static final String VARIANT_PRE_COMPILE = "VARIANT-PRE-COMPILE";

	/** The implementation configuration variant of the module definition holding the parameter, or null. */
	private String getImplementationConfigVariant(ConfigParameter cp) {
		// Walks up the containment chain to the nearest ModuleDef; a parameter outside any module
		// gives null, which matches neither variant, so both configuration class rules pass it.
		ModuleDef md = (ModuleDef) EObjectUtil.getFirstContainerOfType(cp, "ModuleDef");
		return md == null ? null : md.getImplementationConfigVariant();
	}

	@Rule(category = CATEGORY, label = "\"Link-Time\" Configuration Variant and connected Configuration Class setting", description = "The Configuration Class associated to the \"Link-Time\" Configuration Variant must be respectively \"Published Information\", \"Pre-Compile\", or \"Link-Time\".",
			features = { "implementationConfigClass"
	})
	public String configParameterAndConfigClassLinkTime(
			final ConfigParameter cp) {

		// In 2.1 the variant is the one of the module definition holding the parameter, and the
		// class is the parameter's own.
		String cv = getImplementationConfigVariant(cp);
		ConfigurationClass cc = cp.getImplementationConfigClass();

		// Only the Link-Time variant is checked. A missing class is reported like a disallowed
		// one.
		if (VARIANT_LINK_TIME.equals(cv)) {
			// Example: under VARIANT-LINK-TIME, a LINK class passes, while any class outside the
			// three listed, or no class at all, fails.
			if (cc == null
				||
				!(cc == ConfigurationClass.PRE_COMPILE ||
						cc == ConfigurationClass.PUBLISHED_INFORMATION ||
						cc == ConfigurationClass.LINK)) {
				return "ConfigParameter "+cp.getShortName()+": The Configuration Class associated to the \"Link-Time\" Configuration Variant must be respectively \"Published Information\", \"Pre-Compile\", or \"Link-Time\".";
			}
		}

		return null;

	}
	
	@Rule(category = CATEGORY, label = "\"Pre-Compile\" Configuration Variant and connected Configuration Class setting.", description = "The Configuration Class associated to the \"Pre-Compile\" Configuration Variant must be respectively \"Published Information\" or \"Pre-Compile\".",
			features = { "implementationConfigClass"
	})
	public String configParameterAndConfigClassPreCompile(
			final ConfigParameter cp) {

		// Same lookups as the Link-Time rule; a module with no variant leaves cv null, and the
		// rule passes.
		String cv = getImplementationConfigVariant(cp);
		ConfigurationClass cc = cp.getImplementationConfigClass();

		// Only the Pre-Compile variant is checked. Link-Time is not allowed for it, and a missing
		// class is an error.
		if (VARIANT_PRE_COMPILE.equals(cv)) {
			// Example: VARIANT-PRE-COMPILE with PUBLISHED_INFORMATION returns null, while the same
			// variant with LINK returns the message.
			if (cc == null
				||
				!(cc == ConfigurationClass.PRE_COMPILE || cc == ConfigurationClass.PUBLISHED_INFORMATION )) {
				return "ConfigParameter "+cp.getShortName()+": The Configuration Class associated to the \"Pre-Compile\" Configuration Variant must be respectively \"Published Information\" or \"Pre-Compile\".";
			}
		}

		return null;

	}
	
	@Rule(category = CATEGORY,
			label = "Enumeration Parameter Definition constraint",
			description = "{AUTOSAR_NC.pdf} [REF_XXXX]\nThe default value of a Enumeration Parameter must be declared literal.",
			features = { "defaultValue", "literals" } )
	public String configParameterEnumerationDefaultValue(final EnumerationParamDef enumParamDef) {
		// Stays null unless a non-empty default is missing from the literals.
		String errorMessage = null;
		String defaultValue = enumParamDef.getDefaultValue();
		// A null or empty default value is not checked against the literals.
		if (defaultValue != null && !defaultValue.isEmpty()) {
			// Literal short names are collected into a list and searched linearly; with literals
			// ON and OFF, a default "ON" passes and "on" fails.
			List<String> literals = new ArrayList<String>();
			for (EnumerationLiteralDef literal: enumParamDef.getLiterals()) {
				literals.add(literal.getShortName());
			}
			// The match is on literal short names and is case-sensitive.
			if (!literals.contains(defaultValue)) {
				errorMessage = "Undeclared literal \""+defaultValue+"\" used as a default value in Enumeration Parameter \""+AutosarURIFactory.getAbsoluteQualifiedName(enumParamDef)+"\".";
			}
		}
		
		return errorMessage;
	}

	@Rule(category = CATEGORY, label = "Float Parameter Definition constraint", description = "{AUTOSAR_NC.pdf} [REF_XXXX]\nThe default value of an Float Parameter Definition must be included in the declared range.",
			features = { "defaultValue", "min", "max"
	} )
	public String configParameterFloatDefaultValue(final FloatParamDef floatParamDef) {
		String errorMessage = null;
		Double min = floatParamDef.getMin();
		Double max = floatParamDef.getMax();
		Double val = floatParamDef.getDefaultValue();
		// An unset default value is never reported.
		if (val == null) return null;
		boolean valid = true;
		String minvalue = null;
		String maxvalue = null;

		// With neither bound set there is no range to check.
		if (min==null && max==null) return null;

		if (min==null) {
			// Double.compareTo ranks NaN above every value, so a NaN default fails any max bound.
			// A missing side is shown as "~" in the message.
			valid = val.compareTo(max) <= 0;
			minvalue = "~";
			maxvalue = max.toString();
		} else if (max==null) {
			// Double.compareTo orders -0.0 below 0.0, so a default of -0.0 fails a min of 0.0.
			valid = val.compareTo(min) >= 0;
			minvalue = min.toString();
			maxvalue = "~";
		} else {
			valid = val.compareTo(min) >= 0 && val.compareTo(max) <= 0;
			minvalue = min.toString();
			maxvalue = max.toString();
		}

		// Example: min 0.0, max 10.0 and default 12.5 give "... 12.5 out of range [0.0;10.0]."
		if (!valid) {
			// The values are printed with Double.toString, so a bound of 1e10 appears as "1.0E10".
			errorMessage = "Default value of Float Parameter Definition \""+AutosarURIFactory.getAbsoluteQualifiedName(floatParamDef)+"\" is not allowed: "+val.toString()
					+" out of range ["+minvalue+";"+maxvalue+"].";
		}

		return errorMessage;
	}

	@Rule(category = CATEGORY, label = "Integer Parameter Definition constraint", description = "{AUTOSAR_NC.pdf} [REF_XXXX]\nThe default value of an Integer Parameter Definition must be included in the declared range.",
			features = { "defaultValue", "min", "max"
	} )
	public String configParameterIntegerDefaultValue(final IntegerParamDef integerParamDef) {

		// Built on each call from decimal strings: the signed 64-bit minimum and maximum and the
		// unsigned 64-bit maximum.
		BigInteger AUTOSAR_INTEGER_LOWERBOUNDSIGNED = new BigInteger("-9223372036854775808");
		BigInteger AUTOSAR_INTEGER_UPPERBOUNDSIGNED = new BigInteger("9223372036854775807");
		BigInteger AUTOSAR_INTEGER_UPPERBOUNDUNSIGNED = new BigInteger("18446744073709551615");
		BigInteger ZERO = new BigInteger("0");

		String errorMessage = null;

		if (integerParamDef.getDefaultValue() == null) return errorMessage;

		BigInteger min = integerParamDef.getMin();
		BigInteger max = integerParamDef.getMax();
		// All values are BigInteger, so defaults beyond the 64-bit ranges are compared without
		// overflow.
		BigInteger value = integerParamDef.getDefaultValue();

		// Missing bounds are filled from the 64-bit AUTOSAR ranges. With no bounds at all, the
		// range is signed minimum to unsigned maximum. For example, max = 10 gives min =
		// -9223372036854775808, while max = 9223372036854775808 goes beyond the signed range, so
		// min = 0.
		if (min == null) {
			if (max==null) {
				min = AUTOSAR_INTEGER_LOWERBOUNDSIGNED;
				max = AUTOSAR_INTEGER_UPPERBOUNDUNSIGNED;
			} else {
				if (max.compareTo(AUTOSAR_INTEGER_UPPERBOUNDSIGNED)<=0)
					min = AUTOSAR_INTEGER_LOWERBOUNDSIGNED;
				else
					min = ZERO;
			}
		} else if (max==null) {
			// With only min given, its sign picks the range: min = -5 gives max =
			// 9223372036854775807, and min = 0 gives max = 18446744073709551615.
			if (min.compareTo(ZERO)<0) {
				max = AUTOSAR_INTEGER_UPPERBOUNDSIGNED;
			} else {
				max = AUTOSAR_INTEGER_UPPERBOUNDUNSIGNED;
			}
		}

		// When min is not below max, including equal bounds, no range error is reported for the
		// default value.
		if (min.compareTo(max) >= 0) return errorMessage;

		// Example: min 0, max 255 and default 256 give "... 256 out of range [0;255]."; unlike the
		// float rule, the message names only the short name.
		if (value.compareTo(min) < 0 || value.compareTo(max) > 0) {
			errorMessage = "Default value of Integer Parameter Definition \""+integerParamDef.getShortName()+"\" is not allowed: "+value.toString()
					+" out of range ["+min.toString()+";"+max.toString()+"].";
		}

		return errorMessage;
	}

	@Rule(category = CATEGORY,
			label = "Lower multiplicity format",
			description = "{AUTOSAR_NC.pdf} [REF_XXXX]\nLower multiplicity must be a positive integer value.",
			features = { "lowerMultiplicity" } )
	public String paramConfMultiplicityLowerMultiplicity(final ParamConfMultiplicity paramConfMultiplicity) {
		// Null or empty text means unset and is never reported.
		String lowerMultiplicity = paramConfMultiplicity.getLowerMultiplicity();
		if (lowerMultiplicity==null || lowerMultiplicity.isEmpty()) {
			return null;
		} else {
			boolean valid = false;
			try {
				// "*" is accepted only as an upper multiplicity. Here it fails, as do negative
				// numbers and anything Integer.valueOf cannot parse.
				valid = !lowerMultiplicity.equals("*") && Integer.valueOf(lowerMultiplicity) >= 0;
			} catch (NumberFormatException e) {}
			// Example: "0" and "3" pass, while "-1", "*" and "1.5" fail.
			if (!valid) {
				return "Lower multiplicity of \""+AutosarURIFactory.getAbsoluteQualifiedName(paramConfMultiplicity)+"\""+" not allowed; should be a positive integer value";
			}
		}
		return null;
	}


	@Rule(category = CATEGORY,
			label = "Upper multiplicity format",
			description = "{AUTOSAR_NC.pdf} [REF_XXXX]\nUppwer multiplicity must be a non-zero positive integer value or '*'.",
			features = { "upperMultiplicity" } )
	public String paramConfMultiplicityUpperMultiplicity(final ParamConfMultiplicity paramConfMultiplicity) {
		String upperMultiplicity = paramConfMultiplicity.getUpperMultiplicity();
		// Unset text and "*" pass without being parsed.
		if (upperMultiplicity==null || upperMultiplicity.isEmpty() || upperMultiplicity.equals("*")) {
			return null;
		} else {
			boolean valid = false;
			try {
				// Zero is rejected here, unlike for the lower multiplicity. Values that cannot be
				// parsed also leave valid false.
				valid = Integer.valueOf(upperMultiplicity) > 0;
			} catch (NumberFormatException e) {}
			// Example: "1" passes, while "0", "-2" and "many" fail.
			if (!valid) {
				return "Upper multiplicity of \""+AutosarURIFactory.getAbsoluteQualifiedName(paramConfMultiplicity)+"\""+" not allowed; should be a non-zero positive integer value or '*'";
			}
		}
		return null;
	}


	@Rule(category = CATEGORY,
			label = "Multiplicity consistency",
			description = "{AUTOSAR_NC.pdf} [REF_XXXX]\nLower multiplicity must not be greater than upper multiplicity.",
			features = { "lowerMultiplicity", "upperMultiplicity" } )
	public String paramConfMultiplicityConsistency(final ParamConfMultiplicity paramConfMultiplicity) {
		String lowerMultiplicity = paramConfMultiplicity.getLowerMultiplicity();
		String upperMultiplicity = paramConfMultiplicity.getUpperMultiplicity();
		// Integer.valueOf throws NumberFormatException for text that is not a number or does not
		// fit in an int. Such values return null here and are left to the two format rules.
		try {
			// Returns early when either side is unset, the lower side is "*" or negative, or the
			// upper side is "0" or "*", so only two parsed numbers ever reach the comparison.
			if (lowerMultiplicity==null || lowerMultiplicity.isEmpty()) {
				return null;
			} else if (upperMultiplicity==null || upperMultiplicity.isEmpty()) {
				return null;
			} else if (lowerMultiplicity.equals("*")) {
				return null;
			} else if (Integer.valueOf(lowerMultiplicity) < 0) {
				return null;
			} else if (upperMultiplicity.equals("0")) {
				return null;
			} else if (upperMultiplicity.equals("*")) {
				return null;
			} else if (Integer.valueOf(lowerMultiplicity) <= Integer.valueOf(upperMultiplicity)) {
				return null;
			} else {
				// Example: lower "3" with upper "2" gives this message, and lower "2" with upper
				// "2" passes.
				return "Lower multiplicity of \""+AutosarURIFactory.getAbsoluteQualifiedName(paramConfMultiplicity)+"\""+" should not be greater than its upper multiplicity";
			}
			
		} catch (NumberFormatException e) {
			return null;
		}
	}

	
	@Rule(category = CATEGORY, label = "Multiplicity of ParamConfContainerDef contained into ChoiceContainerDef", description = "The multiplicity of ParamConfContainerDef contained into ChoiceContainerDef object must be set to [0,1]",
			features = { "lowerMultiplicity", "upperMultiplicity"
	})
	public String choiceContainerDefAndParamConfContainerDefMultiplicity(ParamConfContainerDef paramConfContainerDef) {
		// Containers that are not held directly by a ChoiceContainerDef are not constrained by
		// this rule.
		if (!(paramConfContainerDef.eContainer() instanceof ChoiceContainerDef)) {
			return null;
		} else {
			// A null multiplicity is accepted. Set values must be exactly the strings "0" and "1".
			if (! ( (paramConfContainerDef.getLowerMultiplicity() == null || paramConfContainerDef.getLowerMultiplicity().equals("0"))
					&&
					(paramConfContainerDef.getUpperMultiplicity() == null || paramConfContainerDef.getUpperMultiplicity().equals("1"))
					)
					) {
				// Example: lower "0" with upper "2" fails, as does lower "1" with upper "1"; when
				// both are null the container passes. The message names the choice container by
				// its short name.
				return "The multiplicity of "
						+paramConfContainerDef.getShortName()
						+" contained into "
						+((Identifiable)paramConfContainerDef.eContainer()).getShortName()
						+" object must be set to [0,1]";
			}
		}

		return null;

	}
	

	@Rule(category = CATEGORY, label = "Regular expression for FunctionNameDef", description = "The restriction on the value are the common programming language identifier limitations: start with a letter followed by upper- and lower-case letters, digits and underscores: identifier := letter ( letter | digit | _ )* where letter is [a-z] or [A-Z] and digit is [0-9]. The MISRA2004 norm imposes a size of 32 characters max.",
	features = {"defaultValue"	})
	public String functionNameDefRegex(FunctionNameDef functionNameDef) {

		// One leading ASCII letter plus up to 31 letters, digits or underscores, so 1 to 32
		// characters in all; String.matches needs the whole value to match.
		String FUNCTION_NAME_STRING_REGEX = "[a-zA-Z][a-zA-Z0-9_]{0,31}";

		String value = functionNameDef.getDefaultValue();

		// An empty value also passes, through the emptiness test below.
		if (value == null) return null;

		// Rule: if value  != empty & != match regex => error
		if (value  != null && !value.equals("") && !value.matches(FUNCTION_NAME_STRING_REGEX)) {
			// Example: "Can_Init" passes, "1Init" fails, and a 33-character name fails on length.
			return "Object "
					+functionNameDef.getShortName()
					+" : mismatching of the AUTOSAR regex for FunctionNameDef. Value := letter ( letter | digit | _ )* where letter is [a-z] or [A-Z] and digit is [0-9]  with a size of 32 characters max.";
		}

		return null;
	}


	@Rule(category = CATEGORY, label = "Regular expression for LinkerSymbolDef", description = "The restriction on the value are the common programming language identifier limitations: start with a letter followed by upper- and lower-case letters, digits and underscores: identifier := letter ( letter | digit | _ )* where letter is [a-z] or [A-Z] and digit is [0-9].",
	features = {"defaultValue"	})
	public String linkerSymbolDefRegex(LinkerSymbolDef linkerSymbolDef) {

		// FunctionNameDef values are checked by functionNameDefRegex, so they are skipped here to
		// avoid a second report.
		if (linkerSymbolDef instanceof FunctionNameDef) return null;

		// Same pattern and 32-character limit as for FunctionNameDef values.
		String BASIC_STRING_REGEX = "[a-zA-Z][a-zA-Z0-9_]{0,31}";
		String value = linkerSymbolDef.getDefaultValue();

		// Rule: if value  != empty & != match regex => error
		if (value  != null && !value.equals("") && !value.matches(BASIC_STRING_REGEX)) {
			// Null and empty defaults skip the match and pass.
			return "Object "
					+linkerSymbolDef.getShortName()
					+": mismatching of the AUTOSAR regex for LinkerSymbolDef. Value := letter ( letter | digit | _ )* where letter is [a-z] or [A-Z] and digit is [0-9].";
		}

		return null;
	}

	@Rule(category = CATEGORY, label = "Regular expression for StringParameterDef", description = "The restriction on the value are the common programming language identifier limitations: start with a letter followed by upper- and lower-case letters, digits and underscores: identifier := letter ( letter | digit | _ )* where letter is [a-z] or [A-Z] and digit is [0-9].",
	features = {"defaultValue"	})
	public String StringParamDefRegex(StringParamDef stringParamDef) {

		// The LinkerSymbolDef and FunctionNameDef subtypes have their own rules, so each value is
		// checked by only one of the three regex rules.
		if ((stringParamDef instanceof LinkerSymbolDef) ||

				(stringParamDef instanceof FunctionNameDef)) return null;

		// Basic String
		String BASIC_STRING_REGEX = "^[a-zA-Z][\\w]+";
		// \\w covers letters, digits and underscore, and matches needs the whole value; "Name_1"
		// passes and "_a" fails. Unlike the other two regex rules, no length limit applies here.
		String value = stringParamDef.getDefaultValue();

		if (value == null) return null;

		// Rule: if value  != empty & != match regex => error
		boolean err = (value  != null && !value.equals("") && !value.matches(BASIC_STRING_REGEX));

		if (err) {
			return "Object "+stringParamDef.getShortName()+" : mismatching of the AUTOSAR regex for StringParameterDef. Value := letter ( letter | digit | _ )* where letter is [a-z] or [A-Z] and digit is [0-9].";
		}

		return null;
	}


	@Rule(category = CATEGORY, label = "Several \"Symbolic Name Value\" set to 'true' inside a same Container Definition",
			description = "{AUTOSAR_ECU_Configuration.pdf} [REF_XXXX]\nThe \"Symbolic Name Value\" variant of a Configuration Parameter must be declared only once inside each Container Definition (in a Vendor Specific Module Definition).",
			features = { "symbolicNameValue"
	} )
	public String configParameterSymbNameValueUniqueness(final ConfigParameter configParameter) {
		Boolean symbNameValue = configParameter.getSymbolicNameValue();

		// Only a parameter flagged true is checked. Each flagged parameter in the same container
		// gets its own message.
		if (Boolean.TRUE.equals(symbNameValue)) {
			// A flagged parameter must have a containing definition here, because its parameters
			// are read without a null check.
			ParamConfContainerDef paramConfContainerDef = configParameter.getParamConfContainerDef();
			for (ConfigParameter configParam : paramConfContainerDef.getParameters()) {
				// equals() skips the parameter itself, so a single flagged parameter passes.
				if (!configParam.equals(configParameter) && Boolean.TRUE.equals(configParam.getSymbolicNameValue()) ) {
					// The first other flagged parameter found ends the loop, so three flagged
					// parameters still give exactly one message each.
					return "Configuration Parameter \""+AutosarURIFactory.getAbsoluteQualifiedName(configParameter)+"\"" +" is not the only one \"Symbolic Name Value\" in its parent Container Definition";
				}
			}
		}

		return null;
	}

}
