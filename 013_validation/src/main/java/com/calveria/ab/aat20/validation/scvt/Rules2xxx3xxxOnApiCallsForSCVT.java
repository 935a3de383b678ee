package com.calveria.ab.aat20.validation.scvt;

import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.swcomponent.components.AtomicSoftwareComponentType;
import autosar20.swcomponent.internalbehavior.RunnableEntity;
import autosar20.swcomponent.internalbehavior.rteevents.OperationInvokedEvent;
import autosar20.swcomponent.internalbehavior.rteevents.RTEEvent;

import com.calveria.ecl.pluglet.scripting.context.RuleScriptContext;
import com.calveria.ecl.pluglet.scripting.iscript.Rule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.cdt.core.dom.ast.ASTVisitor;
import org.eclipse.cdt.core.dom.ast.IASTDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTExpression;
import org.eclipse.cdt.core.dom.ast.IASTFunctionCallExpression;
import org.eclipse.cdt.core.dom.ast.IASTFunctionDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition;
import org.eclipse.cdt.core.dom.ast.IASTIdExpression;
import org.eclipse.cdt.core.dom.ast.IASTMacroExpansionLocation;
import org.eclipse.cdt.core.dom.ast.IASTName;
import org.eclipse.cdt.core.dom.ast.IASTNamedTypeSpecifier;
import org.eclipse.cdt.core.dom.ast.IASTNodeLocation;
import org.eclipse.cdt.core.dom.ast.IASTPreprocessorMacroDefinition;
import org.eclipse.cdt.core.dom.ast.IASTSimpleDeclSpecifier;
import org.eclipse.cdt.core.dom.ast.IASTSimpleDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTTranslationUnit;
import org.eclipse.emf.ecore.EObject;

/**
 * Rules checking that the RTE API names a component's C file uses agree with the names its model
 * allows. Each rule method runs one API prefix through check_API_Calls under its own rule id.
 */
public class Rules2xxx3xxxOnApiCallsForSCVT extends Rules {
	
	/**
	 * Category shared by every rule in this class.
	 */
	public static final String CATEGORY = "SCVT";

	/**
	 * This routine creates error markers when:
	 * - missing macros
	 * - unexpected macros
	 * - unexpected API call
	 * 
	 * @param current		the IASTTranslationUnit
	 * @param macroType		type of the macros to analyze
	 * @param ruleId		the rule id for this rule
	 * @param rsc			rule script context to register for various facilities purpose
	 * @return	report string description, or null
	 */
	private static String check_API_Calls(final IASTTranslationUnit current, final String macroType, final String ruleId, final RuleScriptContext rsc) {
		// The trailing underscore makes the prefix stop at a whole API name. For macroType
		// "Rte_Port" the prefix is "Rte_Port_", so "Rte_Ports_x" and "Rte_PortHandle_x" do not
		// match it. Each of those names is left to its own rule.
		final String match = macroType + '_';
		final Map<String, IASTName> name2md = new HashMap<String, IASTName>();
		final List<String> RteMacros = new ArrayList<String>();
		// Step 1: retrieve the implemented RTE macros
		// 1.1: parse macro definitions
		for (IASTPreprocessorMacroDefinition md : current.getMacroDefinitions()) {
			final String n = md.getName().toString();
			// Macros only count when they are defined in the header whose file name
			// Util.macrosHeaderFileName gives for this unit. The same macro defined in any other
			// file is ignored.
			if (Util.getFileNameWithSuffix(md).equals(Util.macrosHeaderFileName(current))) {
				if (n.startsWith(match)) {
					RteMacros.add(n);
					name2md.put(n, md.getName());
				}
			}
		}
		// 1.2: parse top level declarations
		for (IASTDeclaration decl : current.getDeclarations()) {
			if (decl instanceof IASTSimpleDeclaration) {
				IASTSimpleDeclaration sd = (IASTSimpleDeclaration) decl;
				for (IASTDeclarator d : sd.getDeclarators()) {
					if (d instanceof IASTFunctionDeclarator) {
						final String n = d.getName().toString();
						if (n.startsWith(match)) {
							RteMacros.add(n);
							name2md.put(n, d.getName());
						}
					}
				}
			}
		}

		AtomicSoftwareComponentType component = Util.getComponent(current);
		// Returning here happens before any marker is declared. A unit with no component gets
		// neither the unexpected nor the missing markers.
		if (component == null) {
			// No component found for this translation unit: report nothing
			return null;
		}

		Map<String, ARObject> possibleMacros = RteFunctionNames.getPossibleMacros(component, macroType);

		// Step 2: check the consistency between the macros found in the header with the one expected by the ARXML model
		String reportInconsistent = "";
		// RteMacros is a list, so a name collected both as a macro and as a prototype is checked
		// twice. If it is unexpected, it is reported twice.
		for (String mdnm : RteMacros) {
			if (!possibleMacros.containsKey(mdnm)) {
				Util.declareError(name2md.get(mdnm), ruleId + " - Unexpected " + macroType + " macro \"" + mdnm + "\" for component \"" + component.getShortName() + "\"", 2,
						rsc);
			}
		}

		String reportMissing = "";
		// The model side drives this check. Every name the component expects needs a macro or
		// prototype with that exact name, or it is reported as missing.
		for (final String possible : possibleMacros.keySet()) {
			if (!RteMacros.contains(possible)) {
				// A missing definition has no place in the C source, so its marker is attached to
				// the model element that expects it.
				Util.declareError((EObject) possibleMacros.get(possible), ruleId + " - Definition of " + macroType + " macro \"" + possible + "\" is missing", 3, rsc);
			}
		}

		// Step 3: check for the consistency between the RTE API called in the C files with the macros found in the header file
		for (IASTDeclaration decl : current.getDeclarations()) {
			if (decl instanceof IASTFunctionDefinition) {
				IASTFunctionDefinition fcn = (IASTFunctionDefinition) decl;
				// Runnables are looked up per function definition, by comparing the runnable
				// symbol with the function name.
				for (RunnableEntity re : Util.getAllInstances(current, RunnableEntity.class)) {
					if (fcn.getDeclarator().getName().toString().equals(re.getSymbol())) {
						// The expected calls come from the component of the runnable's own
						// internal behavior, which may differ from the component found for the
						// translation unit. A runnable with no component is skipped.
						AtomicSoftwareComponentType atomicSoftCompo = re.getInternalBehavior().getComponent();
						// 1) get the implemented macros from the AtomicSoftwareComponentType
						if (atomicSoftCompo == null)
							continue;

						// Names present in this set are the only calls with the API prefix that
						// the runnable's component allows.
						final Set<String> expectedFcnCalls = RteFunctionNames.getPossibleMacros(atomicSoftCompo, macroType).keySet();

						// look for all function calls in the current IASTFunctionDefinition
						fcn.getBody().accept(new ASTVisitor() {
							// An anonymous class cannot declare a constructor, so init() sets the
							// visit flags and returns this. Without shouldVisitExpressions,
							// visit(IASTExpression) would never be called.
							ASTVisitor init() {
								shouldVisitInitializers = true;
								shouldVisitStatements = true;
								shouldVisitExpressions = true;
								return this;
							}

							@Override
							public int visit(IASTExpression expression) {
								if (expression instanceof IASTFunctionCallExpression) {
									IASTFunctionCallExpression fcnCall = (IASTFunctionCallExpression) expression;
									// Only plain identifier calls are checked. Calls through a
									// function pointer, a member access or any other expression
									// are passed over without a marker.
									if (!(fcnCall.getFunctionNameExpression() instanceof IASTIdExpression))
										return ASTVisitor.PROCESS_CONTINUE;
									String name = ((IASTIdExpression) fcnCall.getFunctionNameExpression()).getName().toString();
									// a call coming from a macro expansion is reported under the macro name
									for (IASTNodeLocation nodeLoc : fcnCall.getNodeLocations()) {
										if (nodeLoc instanceof IASTMacroExpansionLocation) {
											IASTPreprocessorMacroDefinition macroDefinition = ((IASTMacroExpansionLocation) nodeLoc).getExpansion().getMacroDefinition();
											// An expansion without a macro definition is skipped,
											// and the search goes on to the next location. The
											// name only changes when a definition is found.
											if (macroDefinition == null)
												continue;
											name = macroDefinition.getName().toString();
											break;
										}
									}
									// Calls without the API prefix are outside this rule, whatever
									// their name.
									if (name.startsWith(match)) {
										if (!expectedFcnCalls.contains(name)) {
											String s = ruleId + " - Unexpected " + macroType + " function call \"" + name + "\" for component \"" + atomicSoftCompo.getShortName() + "\"";
											Util.declareError(fcnCall, s, 2, rsc);
										}
									}
								}
								return ASTVisitor.PROCESS_CONTINUE;
							}
						}.init());
						// Only the first runnable whose symbol equals the function name is used.
						// The same body is therefore visited once, even when several runnables
						// share that symbol.
						break;
					}
				}
			}
		}

		if (reportInconsistent.length() > 0 || reportMissing.length() > 0) {
			String report = ruleId + " - " + macroType + " macros unconsistency";
			if (reportInconsistent.length() > 0)
				report += " - Inconsistent: " + reportInconsistent;
			if (reportMissing.length() > 0)
				report += " - Missing: " + reportMissing;
			return report;
		}

		return null;
	}

	@Rule(label = "SWVR2008 - Rte_Send macros consistency", category = CATEGORY, description = "The presence of a DataSendPoint for a provided DataElementPrototype with 'event' semantics shall result in the generation of an "
			+ "Rte_Send API for the provided DataElementPrototype")
	public String cpAstSWVR2008_Rte_Send(IASTTranslationUnit current, RuleScriptContext sc) {
		// 1: Get the interface description of the RTE API function declared in the current file - It should be implemented
		// 2: Check for the presence of implementation for these macros
		// 3: Report any missing implementation
		if (Util.isInCswcFile(current))
			return check_API_Calls(current, "Rte_Send", "SWVR2008", sc);

		return null;
	}

	@Rule(label = "SWVR2009 - Rte_Write macros consistency", category = CATEGORY, description = "The presence of a DataSendPoint for a provided DataElementPrototype with 'data' semantics shall result in the generation of an "
			+ "Rte_Write API for the provided DataElementPrototype")
	public String cpAstSWVR2009_Rte_Write(IASTTranslationUnit current, RuleScriptContext sc) {
		// 1: Get the interface description of the RTE API function declared in the current file - It should be implemented
		// 2: Check for the presence of implementation for these macros
		// 3: Report any missing implementation
		if (Util.isInCswcFile(current))
			return check_API_Calls(current, "Rte_Write", "SWVR2009", sc);

		return null;
	}

	@Rule(label = "SWVR2010 - Rte_Feedback macros consistency", category = CATEGORY, description = "Rte_Feedback macros consistency")
	public String cpAstSWVR2010_Rte_Feedback(IASTTranslationUnit current, RuleScriptContext sc) {
		// 1: Get the interface description of the RTE API function declared in the current file - It should be implemented
		// 2: Check for the presence of implementation for these macros
		// 3: Report any missing implementation
		if (Util.isInCswcFile(current))
			return check_API_Calls(current, "Rte_Feedback", "SWVR2010", sc);

		return null;
	}

	@Rule(label = "SWVR2011 - Rte_Read macros consistency", category = CATEGORY, description = "Rte_Read macros consistency")
	public String cpAstSWVR2011_Rte_Read(IASTTranslationUnit current, RuleScriptContext sc) {
		// 1: Get the interface description of the RTE API function declared in the current file - It should be implemented
		// 2: Check for the presence of implementation for these macros
		// 3: Report any missing implementation
		if (Util.isInCswcFile(current))
			return check_API_Calls(current, "Rte_Read", "SWVR2011", sc);

		return null;
	}

	@Rule(label = "SWVR2012 - Rte_Receive macros consistency", category = CATEGORY, description = "Rte_Receive macros consistency")
	public String cpAstSWVR2012_Rte_Receive(IASTTranslationUnit current, RuleScriptContext sc) {
		// 1: Get the interface description of the RTE API function declared in the current file - It should be implemented
		// 2: Check for the presence of implementation for these macros
		// 3: Report any missing implementation
		if (Util.isInCswcFile(current))
			return check_API_Calls(current, "Rte_Receive", "SWVR2012", sc);

		return null;
	}

	@Rule(label = "SWVR2013 - Rte_Call macros consistency", category = CATEGORY, description = "Rte_Call macros consistency")
	public String cpAstSWVR2013_Rte_Call(IASTTranslationUnit current, RuleScriptContext sc) {
		// 1: Get the interface description of the RTE API function declared in the current file - It should be implemented
		// 2: Check for the presence of implementation for these macros
		// 3: Report any missing implementation
		if (Util.isInCswcFile(current))
			return check_API_Calls(current, "Rte_Call", "SWVR2013", sc);

		return null;
	}

	@Rule(label = "SWVR2014 - Rte_Result macros consistency", category = CATEGORY, description = "Rte_Result macros consistency")
	public String cpAstSWVR2014_Rte_Result(IASTTranslationUnit current, RuleScriptContext sc) {
		// 1: Get the interface description of the RTE API function declared in the current file - It should be implemented
		// 2: Check for the presence of implementation for these macros
		// 3: Report any missing implementation
		if (Util.isInCswcFile(current))
			return check_API_Calls(current, "Rte_Result", "SWVR2014", sc);

		return null;
	}
	
	@Rule(label = "SWVR2015 - Rte_Pim macros consistency", category = CATEGORY, description = "Rte_Pim macros consistency")
	public String cpAstSWVR2015_Rte_Pim(IASTTranslationUnit current, RuleScriptContext sc) {
		// 1: Get the interface description of the RTE API function declared in the current file - It should be implemented
		// 2: Check for the presence of implementation for these macros
		// 3: Report any missing implementation
		if (Util.isInCswcFile(current))
			return check_API_Calls(current, "Rte_Pim", "SWVR2015", sc);

		return null;
	}
	
	@Rule(label = "SWVR2017 - Rte_IWrite macros consistency", category = CATEGORY, description = "Rte_IWrite macros consistency")
	public String cpAstSWVR2017_Rte_IWrite(IASTTranslationUnit current, RuleScriptContext sc) {
		// 1: Get the interface description of the RTE API function declared in the current file - It should be implemented
		// 2: Check for the presence of implementation for these macros
		// 3: Report any missing implementation
		if (Util.isInCswcFile(current))
			return check_API_Calls(current, "Rte_IWrite", "SWVR2017", sc);

		return null;
	}
	
	@Rule(label = "SWVR2018 - Rte_IRead macros consistency", category = CATEGORY, description = "Rte_IRead macros consistency")
	public String cpAstSWVR2018_Rte_IRead(IASTTranslationUnit current, RuleScriptContext sc) {
		// 1: Get the interface description of the RTE API function declared in the current file - It should be implemented
		// 2: Check for the presence of implementation for these macros
		// 3: Report any missing implementation
		if (Util.isInCswcFile(current))
			return check_API_Calls(current, "Rte_IRead", "SWVR2018", sc);

		return null;
	}

	@Rule(label = "SWVR2019 - Rte_IrvIRead macros consistency", category = CATEGORY, description = "Rte_IrvIRead macros consistency")
	public String cpAstSWVR2019_Rte_IrvIRead(IASTTranslationUnit current, RuleScriptContext sc) {
		// 1: Get the interface description of the RTE API function declared in the current file - It should be implemented
		// 2: Check for the presence of implementation for these macros
		// 3: Report any missing implementation
		if (Util.isInCswcFile(current))
			return check_API_Calls(current, "Rte_IrvIRead", "SWVR2019", sc);

		return null;
	}
	
	@Rule(label = "SWVR2020 - Rte_IrvIWrite macros consistency", category = CATEGORY, description = "Rte_IrvIWrite macros consistency")
	public String cpAstSWVR2020_Rte_IrvIWrite(IASTTranslationUnit current, RuleScriptContext sc) {
		// 1: Get the interface description of the RTE API function declared in the current file - It should be implemented
		// 2: Check for the presence of implementation for these macros
		// 3: Report any missing implementation
		if (Util.isInCswcFile(current))
			return check_API_Calls(current, "Rte_IrvIWrite", "SWVR2020", sc);

		return null;
	}
	
	@Rule(label = "SWVR2021 - Rte_IrvRead macros consistency", category = CATEGORY, description = "Rte_IrvRead macros consistency")
	public String cpAstSWVR2021_Rte_IrvRead(IASTTranslationUnit current, RuleScriptContext sc) {
		// 1: Get the interface description of the RTE API function declared in the current file - It should be implemented
		// 2: Check for the presence of implementation for these macros
		// 3: Report any missing implementation
		if (Util.isInCswcFile(current))
			return check_API_Calls(current, "Rte_IrvRead", "SWVR2021", sc);

		return null;
	}

	@Rule(label = "SWVR2022 - Rte_IrvWrite macros consistency", category = CATEGORY, description = "Rte_IrvWrite macros consistency")
	public String cpAstSWVR2022_Rte_IrvWrite(IASTTranslationUnit current, RuleScriptContext sc) {
		// 1: Get the interface description of the RTE API function declared in the current file - It should be implemented
		// 2: Check for the presence of implementation for these macros
		// 3: Report any missing implementation
		if (Util.isInCswcFile(current))
			return check_API_Calls(current, "Rte_IrvWrite", "SWVR2022", sc);

		return null;
	}

	@Rule(label = "SWVR2023 - Rte_Enter macros consistency", category = CATEGORY, description = "Rte_Enter macros consistency")
	public String cpAstSWVR2023_Rte_Enter(IASTTranslationUnit current, RuleScriptContext sc) {
		// 1: Get the interface description of the RTE API function declared in the current file - It should be implemented
		// 2: Check for the presence of implementation for these macros
		// 3: Report any missing implementation
		if (Util.isInCswcFile(current))
			return check_API_Calls(current, "Rte_Enter", "SWVR2023", sc);

		return null;
	}
	
	@Rule(label = "SWVR2024 - Rte_Exit macros consistency", category = CATEGORY, description = "Rte_Exit macros consistency")
	public String cpAstSWVR2024_Rte_Exit(IASTTranslationUnit current, RuleScriptContext sc) {
		// 1: Get the interface description of the RTE API function declared in the current file - It should be implemented
		// 2: Check for the presence of implementation for these macros
		// 3: Report any missing implementation
		if (Util.isInCswcFile(current))
			return check_API_Calls(current, "Rte_Exit", "SWVR2024", sc);

		return null;
	}

	@Rule(label = "SWVR2028 - Runnable function returned type", category = CATEGORY, description = "Functions implementing runnable entities shall only return a Std_ReturnType if the function implements a"
			+ " server operation and the AUTOSAR interface description of that client/server communication comprises potential errors. "
			+ "All other runnable entities implementations shall have a return type void.")
	public String cpAstSWVR2028_Runnable_Function_ReturnedType(IASTFunctionDefinition current) {
		// 1: Get the interface description of the current implemented function - It should be deduced from the runnable prototype
		// 2: Check that the RunnableEntity of the current file does not implement a server call with errors
		// 3: Report any missed implementation
		String name = current.getDeclarator().getName().toString();
		// A function that is no runnable's symbol is not subject to this rule, so nothing is
		// reported.
		RunnableEntity run = Util.getRunnableForSymbol(current, name);
		if (run != null)
			return checkRunnableFunctionReturnedType(current, run);

		return null;
	}
	
	/**
	 * Returns null when the declared return type matches, or a message naming the function
	 * otherwise.
	 */
	private static String checkRunnableFunctionReturnedType(IASTFunctionDefinition current, RunnableEntity run) {
		boolean shouldReturnStd_ReturnType = false;
		boolean noError = true;
		for (RTEEvent evt : run.getInternalBehavior().getEvents()) {
			if (!(evt instanceof OperationInvokedEvent)) {
				continue;
			}
			OperationInvokedEvent oievt = (OperationInvokedEvent) evt;
			// A Std_ReturnType is needed only when an OperationInvokedEvent starts this very
			// runnable and its operation lists at least one possible error. One such event is
			// enough.
			if ((oievt.getStartOnEvent() == run) && oievt.getOperation() != null && oievt.getOperation().getOperationPrototype() != null
					&& !oievt.getOperation().getOperationPrototype().getPossibleErrors().isEmpty()) {
				shouldReturnStd_ReturnType = true;
				break;
			}
		}
		if (shouldReturnStd_ReturnType) {
			// A simple specifier of kind t_int or a named specifier Std_ReturnType passes here. Any
			// other specifier makes the function be reported.
			if (current.getDeclSpecifier() instanceof IASTSimpleDeclSpecifier)
				noError = ((IASTSimpleDeclSpecifier) current.getDeclSpecifier()).getType() == IASTSimpleDeclSpecifier.t_int;
			else if (current.getDeclSpecifier() instanceof IASTNamedTypeSpecifier)
				noError = "Std_ReturnType".equals(((IASTNamedTypeSpecifier) current.getDeclSpecifier()).getName().toString());
			else
				noError = false;
			if (!noError)
				return "SWVR2028_The returned type of the function \"" + current.getDeclarator().getName().toString()
						+ "\" should be Std_ReturnType, \nas it implements a server operation with defined potential errors";
		} else {
			// With no erroring server operation, the function must be declared with a simple void
			// specifier. Any other specifier, simple or not, is reported.
			if (current.getDeclSpecifier() instanceof IASTSimpleDeclSpecifier)
				noError = ((IASTSimpleDeclSpecifier) current.getDeclSpecifier()).getType() == IASTSimpleDeclSpecifier.t_void;
			else
				noError = false;
			if (!noError)
				return "SWVR2028_The returned type of the function \"" + current.getDeclarator().getName().toString()
						+ "\" should be void, \nas it doesn't implement a server operation with defined potential errors";
		}
		return null;
	}
	
	@Rule(label = "SWVR2029 - Rte_PortHandle macros consistency", category = CATEGORY, description = "Rte_PortHandle macros consistency")
	public String cpAstSWVR2029_Rte_PortHandle(IASTTranslationUnit current, RuleScriptContext sc) {
		if (Util.isInCswcFile(current))
			return check_API_Calls(current, "Rte_PortHandle", "SWVR2029", sc);

		return null;
	}

	@Rule(label = "SWVR2029 - Rte_Ports macros consistency", category = CATEGORY, description = "Rte_Ports macros consistency")
	public String cpAstSWVR2029_Rte_Ports(IASTTranslationUnit current, RuleScriptContext sc) {
		if (Util.isInCswcFile(current))
			return check_API_Calls(current, "Rte_Ports", "SWVR2029", sc);

		return null;
	}

	@Rule(label = "SWVR2029 - Rte_NPorts macros consistency", category = CATEGORY, description = "Rte_NPorts macros consistency")
	public String cpAstSWVR2029_Rte_NPorts(IASTTranslationUnit current, RuleScriptContext sc) {
		if (Util.isInCswcFile(current))
			return check_API_Calls(current, "Rte_NPorts", "SWVR2029", sc);

		return null;
	}
	
	@Rule(label = "SWVR2031 - Rte_Port macros consistency", category = CATEGORY, description = "Rte_Port macros consistency")
	public String cpAstSWVR2031_Rte_Port(IASTTranslationUnit current, RuleScriptContext sc) {
		if (Util.isInCswcFile(current))
			return check_API_Calls(current, "Rte_Port", "SWVR2031", sc);

		return null;
	}

	@Rule(label = "SWVR2032 - Rte_Invalidate macros consistency", category = CATEGORY, description = "Rte_Invalidate macros consistency")
	public String cpAstSWVR2032_Rte_Invalidate(IASTTranslationUnit current, RuleScriptContext sc) {
		if (Util.isInCswcFile(current))
			return check_API_Calls(current, "Rte_Invalidate", "SWVR2032", sc);

		return null;
	}

	@Rule(label = "SWVR3901 - Rte_Switch macros consistency", category = CATEGORY, description = "Rte_Switch macros consistency")
	public String cpAstSWVR3901_Rte_Switch(IASTTranslationUnit current, RuleScriptContext sc) {
		if (Util.isInCswcFile(current))
			return check_API_Calls(current, "Rte_Switch", "SWVR3901", sc);

		return null;
	}

	@Rule(label = "SWVR3902 - Rte_IInvalidate macros consistency", category = CATEGORY, description = "Rte_IInvalidate macros consistency")
	public String cpAstSWVR3902_Rte_IInvalidate(IASTTranslationUnit current, RuleScriptContext sc) {
		if (Util.isInCswcFile(current))
			return check_API_Calls(current, "Rte_IInvalidate", "SWVR3902", sc);

		return null;
	}

	@Rule(label = "SWVR3903 - Rte_IStatus macros consistency", category = CATEGORY, description = "Rte_IStatus macros consistency")
	public String cpAstSWVR3903_Rte_IStatus(IASTTranslationUnit current, RuleScriptContext sc) {
		if (Util.isInCswcFile(current))
			return check_API_Calls(current, "Rte_IStatus", "SWVR3903", sc);

		return null;
	}

}
