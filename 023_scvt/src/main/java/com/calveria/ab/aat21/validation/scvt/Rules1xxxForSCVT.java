/*
 * Validation rules that compare C code parsed by CDT with the AUTOSAR model of runnable entities
 * and software components. Each rule method receives one AST node or model element and returns a
 * message, or null when there is nothing to report. Util links the two sides: it tests whether a
 * node lies in a CSWC file, finds the runnable whose symbol matches a function name, and lists
 * model instances, called functions and declarations. Several rules report findings at exact nodes
 * through Util.declareError with a level argument and then return null. The exclusive-area rule
 * and the error-code rule build execution paths and value analyses over the function map that Util
 * supplies.
 */
package com.calveria.ab.aat21.validation.scvt;

import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.RunnableEntity;

import com.geensoft.cdt.analysis.ExecutionPath;
import com.geensoft.cdt.analysis.ExecutionPaths;
import com.geensoft.cdt.analysis.ExecutionPathsBuilder;
import com.geensoft.cdt.analysis.ValueAnalyser;
import com.calveria.ab.aat21.validation.internal.Activator;
import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ecl.pluglet.scripting.context.RuleScriptContext;
import com.calveria.ecl.pluglet.scripting.iscript.Rule;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.cdt.core.dom.ast.ASTVisitor;
import org.eclipse.cdt.core.dom.ast.IASTDeclSpecifier;
import org.eclipse.cdt.core.dom.ast.IASTDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTDeclarationStatement;
import org.eclipse.cdt.core.dom.ast.IASTDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTFunctionCallExpression;
import org.eclipse.cdt.core.dom.ast.IASTFunctionDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition;
import org.eclipse.cdt.core.dom.ast.IASTIdExpression;
import org.eclipse.cdt.core.dom.ast.IASTMacroExpansionLocation;
import org.eclipse.cdt.core.dom.ast.IASTName;
import org.eclipse.cdt.core.dom.ast.IASTNamedTypeSpecifier;
import org.eclipse.cdt.core.dom.ast.IASTNode;
import org.eclipse.cdt.core.dom.ast.IASTNodeLocation;
import org.eclipse.cdt.core.dom.ast.IASTParameterDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTPreprocessorIncludeStatement;
import org.eclipse.cdt.core.dom.ast.IASTPreprocessorMacroDefinition;
import org.eclipse.cdt.core.dom.ast.IASTProblem;
import org.eclipse.cdt.core.dom.ast.IASTSimpleDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTStatement;
import org.eclipse.cdt.core.dom.ast.IASTTranslationUnit;
import org.eclipse.cdt.core.dom.ast.IBinding;
import org.eclipse.core.runtime.Path;

/**
 * Validation rules of category SCVT that check the C code implementing runnable entities against
 * the AUTOSAR model. A rule returns a message for a finding or null when there is none. Several
 * rules report findings through Util.declareError and then return null.
 */
public class Rules1xxxForSCVT extends Rules {
	/**
	 * Prefix that marks a call as an exit from an exclusive area. The rest of the name is the area
	 * name.
	 */
	private static final String RTE_EXIT_ = "Rte_Exit_";
	/**
	 * Prefix that marks a call as an entry into an exclusive area. The rest of the name is the
	 * area name.
	 */
	private static final String RTE_ENTER_ = "Rte_Enter_";

	/**
	 * Category string shared by the annotations of every rule in this class.
	 */
	public static final String CATEGORY = "SCVT";

	/**
	 * Produces one finding per CDT parse problem. The finding's text is the problem's own message.
	 */
	@Rule(label = "Geensoft - CDT Problem", category = CATEGORY)
	public String chkParseProblem(IASTProblem pb) {
		// Only problems flagged as errors produce a finding. Non-error problems satisfy the
		// condition.
		return chk(!pb.isError(), pb.getMessage());
	}

	/**
	 * Despite its label, this model-side rule only checks that a C function exists for the
	 * runnable's symbol. The first-parameter check is done from the AST side by cpAstSWVR1001.
	 */
	@Rule(label = "SWVR1001 - Runnable Parameters: Instance Handle", 
			description ="Internal behaviors (class InternalBehavior) exist in two flavours: " +
"some may be instantiated only once on one ECU while others might be instantiated several times. Those cases " +
"can be differentiated using the attribute supportsMultipleInstantiation of class InternalBehavior. All runnable " +
"entities (class runnableEntity) of InternalBehaviors that can be instantiated multiple times must have an instance handle " +
"as the first parameter in their implementation. The C function implementing the runnable entity can " +
"be found by evaluating the symbol attribute of the RunnableEntity instance. In that case the instance handle's type must be Rte_Instance." +
" All runnnables of InternalBehaviors that do not support multiple instantiation", features = "symbol", category=CATEGORY)
	public String cpAutSWVR1001_Runnable_Parameters_Instance_Handle(RunnableEntity current) {
		// The order of the conditions matters. Short-circuiting means getFunctionNamed runs only
		// once Util is initialized and only with a non-null symbol; otherwise the rule passes.
		return chk(!Util.isInitialized() || current.getSymbol()==null || Util.getFunctionNamed(current.getSymbol())!=null, "SWVR1001 - Missing implementation function");
	}
	
	/**
	 * Matches only when the declared type name is spelled exactly Rte_Instance.
	 */
	private boolean isRte_InstanceParameter(IASTParameterDeclaration current) {
		// A parameter with a keyword type such as int has no named type specifier, so it never
		// matches. Only the spelled type name is compared, not what it resolves to.
		return (current.getDeclSpecifier() instanceof IASTNamedTypeSpecifier && 
			"Rte_Instance".equals(((IASTNamedTypeSpecifier) current.getDeclSpecifier()).getName().toString()));
	}
	/**
	 * Requires at least one parameter. An empty parameter list fails.
	 */
	private boolean checkFunctionSignatureMultiple(IASTFunctionDefinition current) {
		// Only the first parameter is inspected, so an Rte_Instance parameter in a later position
		// does not count.
		IASTParameterDeclaration[] parameters = Util.parameters(current);
		if (parameters.length > 0 && isRte_InstanceParameter(parameters[0]))
			return true;
		return false;
	}
	/**
	 * The exact complement of checkFunctionSignatureMultiple, so an empty parameter list passes.
	 */
	private boolean checkFunctionSignatureSingle(IASTFunctionDefinition current){
		// For example, f(void) with no parameters and f(int x) both pass here, while
		// f(Rte_Instance self) fails.
		IASTParameterDeclaration[] parameters = Util.parameters(current);
		if (parameters.length == 0 || !isRte_InstanceParameter(parameters[0]))
			return true;
		return false;
	}

	@Rule(label = "SWVR1001 - RunnableEntity: check on the existence of an Rte_Instance parameter in its implementing function", category = CATEGORY,
			description = "Internal behaviors (class InternalBehavior) exist in two flavours: " +
"some may be instantiated only once on one ECU while others might be instantiated several times. Those cases " +
"can be differentiated using the attribute supportsMultipleInstantiation of class InternalBehavior. All runnable " +
"entities (class runnableEntity) of InternalBehaviors that can be instantiated multiple times must have an instance handle " +
"as the first parameter in their implementation. The C function implementing the runnable entity can " +
"be found by evaluating the symbol attribute of the RunnableEntity instance. In that case the instance handle's type must be Rte_Instance." +
" All runnnables of InternalBehaviors that do not support multiple instantiation")
	public String cpAstSWVR1001_Runnable_Parameters_Instance_Handle(IASTFunctionDefinition current) {
		// The function's own name is used as the symbol to look up in the model.
		String name = current.getDeclarator().getName().toString();
		// Gives null when no runnable in the model has this function's name as its symbol.
		RunnableEntity run = Util.getRunnableForSymbol(current, name);
		// Functions that implement no runnable, or whose runnable has no InternalBehavior, yield
		// no finding.
		if (run !=null && run.getInternalBehavior() != null){
			// A null supportsMultipleInstantiation is treated as single instantiation.
			if (Boolean.TRUE.equals(run.getInternalBehavior().getSupportsMultipleInstantiation())) {
				// Multiple instantiation requires Rte_Instance as the first parameter. If that
				// fails, the message names the runnable.
				return chk(checkFunctionSignatureMultiple(current),
						"SWVR1001 - RunnableEntity \"" +run.getShortName() + "\" should have the first parameter of its implementation typed as Rte_Instance as its InternalBehavior supports multiple instantiation");
			} else {
				// Single instantiation forbids Rte_Instance as the first parameter. A function
				// with no parameters passes.
				return chk(checkFunctionSignatureSingle(current),
						"SWVR1001 - RunnableEntity \"" +run.getShortName() + "\" should not have the first parameter of its implementation typed as Rte_Instance as its InternalBehavior does not support multiple instantiation");
			}
		}
		return null;
	}
	
	
	/**
	 * The result depends on the node type: function definitions report their calls directly, while
	 * declarators, macro definitions and simple declarations return their message.
	 */
	@Rule(label = "SWVR1005 - RTE Generator Prefix", category = CATEGORY,
			description = "The Prefix \"Rte_\" is reserved for RTE generator key words " +
"as defined by the RTE Software Specification (see [7]). Hence this prefix must not be used in the source code in any other context.")
	public String cpAstSWVR1005_RTE_Generator_Prefix(IASTNode current, RuleScriptContext sc) {
		// In CSWC files, names starting with the reserved prefix are checked. Elsewhere only empty
		// reserved macro definitions are reported.
		if (Util.isInCswcFile(current))
		{
			// With regards to the API for service access, compare [2] also to the concept of ApiServiceCall in [11].
			//For the exchange of data with the RTE special API may be used (RTE API). The implementation of these API functions as well 
			//as the exact rules for the naming of the API functions must be provided by the RTE generator. The prefix 
			//"Rte_" is reserved for RTE generator key words and must not be used in the source code 

			if (current instanceof IASTFunctionDefinition) {
				// The calls in the body are checked against the allowed RTE macros of the
				// component owning each runnable that this function implements.
				IASTFunctionDefinition functionDefinition = (IASTFunctionDefinition) current;
				
				// Get the RunnableEntity instance
				for (RunnableEntity re : Util.getAllInstances(current,RunnableEntity.class))
				{
					// Every runnable whose symbol equals this function's name is handled, so its
					// calls are checked against each matching component's allowed macros.
					if (functionDefinition.getDeclarator().getName().toString().equals(re.getSymbol()))
					{
						// The component is reached through the runnable's InternalBehavior.
						AtomicSoftwareComponentType atomicSoftCompo = re.getInternalBehavior().getComponent();
						
						// The allowed names are the keys of the macro map for this component.
						HashSet<String> expectedFcnCalls = new HashSet<String>(RteFunctionNames.getAllPossibleMacros(atomicSoftCompo).keySet());
						// Get all the function call in the function definition
						// If the function name is in expectedFcnCalls then ok
						for (IASTFunctionCallExpression fcnCall : Util.getCalledFunction(functionDefinition.getBody()))
						{
							// Holds the name compared with the allowed set. It starts as the
							// called identifier and may be replaced by a macro name.
							String name;
							// Only calls through a plain identifier are checked. Calls through
							// other expressions, such as pointers, are skipped.
							if(fcnCall.getFunctionNameExpression() instanceof IASTIdExpression) 
							{
								name = ((IASTIdExpression) fcnCall.getFunctionNameExpression()).getName().toString();
								
								// Check if the current function call is not a macro wrapping.
								for (IASTNodeLocation nodeLoc : fcnCall.getNodeLocations())
								{
									// When the call comes from a macro expansion, the macro's name
									// replaces the call name. A call written through an allowed
									// macro M that expands to a reserved function is then tested
									// as M.
									if (nodeLoc instanceof IASTMacroExpansionLocation)
									{
										IASTPreprocessorMacroDefinition macroDefinition = ((IASTMacroExpansionLocation) nodeLoc).getExpansion().getMacroDefinition();
										if(macroDefinition != null) 
										{
											name = macroDefinition.getName().toString();
											// Only the first expansion location that has a macro
											// definition is used.
											break;
										}
									}
								}
								// The reserved test uses the call's own name, while the allow-list
								// test uses the possibly replaced macro name.
								if (Util.isReserved(((IASTIdExpression) fcnCall.getFunctionNameExpression()).getName()) &&
								   	!expectedFcnCalls.contains(name))
								{
									// Reported directly. A function definition then falls through
									// the later type tests and returns null.
									Util.declareError(fcnCall, "SWVR1005 - Function names shall not start with \"Rte_\" in this file", 3, sc);
								}
							}
						}
					}
				}				
			}
	
			// A reserved function declarator name fails. The returned message is the finding
			// itself.
			if (current instanceof IASTFunctionDeclarator) {
				return chk(!Util.isReserved(((IASTFunctionDeclarator) current).getName()), "SWVR1005 - Function names shall not start with \"Rte_\" in this file");
			}
	
			// Macro names are tested with the same Util.isReserved check as function names.
			if (current instanceof IASTPreprocessorMacroDefinition) {
				return chk(!Util.isReserved(((IASTPreprocessorMacroDefinition) current).getName()), "SWVR1005 - Macro names shall not start with \"Rte_\" in this file");
			}
	
			if (current instanceof IASTSimpleDeclaration) {
				// A declaration such as "int a, Rte_b;" fails because of its second declarator.
				IASTSimpleDeclaration d = (IASTSimpleDeclaration) current;
				boolean ok = true;
				// A single reserved declarator fails the whole declaration.
				for (IASTDeclarator dd : d.getDeclarators()) {
					if (Util.isReserved(dd.getName())) {
						ok = false;
						break;
					}
				}
				return chk(ok, "SWVR1005 - Simple declarations names shall not start with \"Rte_\" in this file/function");
			}
		}
		else {
			// empty macro definition ?
			if (current instanceof IASTPreprocessorMacroDefinition)
			{
				// Outside CSWC files, only macros with a reserved name and an empty body are of
				// interest.
				IASTPreprocessorMacroDefinition macDef = (IASTPreprocessorMacroDefinition) current;
				
				// A null expansion and a whitespace-only expansion both count as empty.
				if (Util.isReserved(macDef.getName()) && (macDef.getExpansion()==null || macDef.getExpansion().trim().isEmpty()))
				{
					// Reported at the macro definition with the level argument 3. The rule then
					// returns null, so the finding is not reported twice.
					Util.declareError(macDef, "SWVR1005 - Suspicious empty macro definition: " + macDef.getName().toString(), 3, sc);
					return null;
				}
			}
		}
		return null;
	}

	@Rule(label = "SWVR1006 - Correct Application Header File", category = CATEGORY,
	description = "Each software component must include exactly one application header file which must be named Rte_<SWCName>.h, " +
"where <SWCName> denotes the name of the respective software component.")
	public String cpAstSWVR1006__SWCHeaderFile(IASTTranslationUnit current) {
		// Collects component short names of the functions in this unit that implement runnables.
		// Duplicates collapse, so the size counts distinct components.
		Set<String> swComName = new HashSet<String>();

		// Get the runnables
		for (IASTDeclaration decl : current.getDeclarations())
		{
			// Only function definitions at the top level of the unit are considered.
			if (decl instanceof IASTFunctionDefinition)
			{
				IASTFunctionDefinition fd = (IASTFunctionDefinition) decl;
				// Any missing link in the chain from runnable to behavior to component to short
				// name yields no name, and the function is ignored.
				RunnableEntity r = Util.getRunnableForSymbol(current, fd.getDeclarator().getName().toString());
				InternalBehavior internalBehavior = r==null ? null : r.getInternalBehavior();
				AtomicSoftwareComponentType component = internalBehavior==null ? null : internalBehavior.getComponent();
				String shortName = component==null ? null : component.getShortName();
				if (shortName!=null) swComName.add(shortName);
			}
		}
		
		// Units outside CSWC files, or with no runnable implementation, pass.
		if (Util.isInCswcFile(current) && swComName.size() > 0)
		{
			// With exactly one component, its header can be named. With two or more, the generic
			// message is returned without a header name.
			if (swComName.size() == 1)
			{
				//For each of these runnables, we should compute the SWC_name.
				// So the rule should be: The file that has the runnable can include "Rte_<SWC_name>.h" file.
				// Check whether an included file's base name matches "Rte_" + the SWC_name from the runnable.
				String name = swComName.iterator().next();

				boolean hasRteFile = false;
				// Only the directives of this translation unit are checked. One matching directive
				// is enough.
				for (IASTPreprocessorIncludeStatement includeDirective : current.getIncludeDirectives()) {
					// Only the base name is compared, case-sensitively. For example,
					// "inc/Rte_Foo.h" gives "Rte_Foo", so the directory and extension are ignored.
					String baseFileName = new Path(includeDirective.getPath()).removeFileExtension().lastSegment();
					// For component Foo, only an include whose base name is Rte_Foo matches.
					// Rte_foo.h would not match because the comparison is case-sensitive.
					if (baseFileName!=null && baseFileName.equals("Rte_"+name)) {
						hasRteFile = true;
						break;
					}
				}
				// For component Foo, the message ends with: #include "Rte_Foo.h" expected.
				return hasRteFile ? null :
						"SWVR1006 - A software component <swc> file must include an application header file named Rte_<swc>.h: #include \"Rte_"+name+".h\" expected";
			}
			else 
				return "SWVR1006 - A software component <swc> file must include an application header file named Rte_<swc>.h";
		}
		
		return null;
	}

	/**
	 * Findings are reported per call through declareError, and the rule always returns null.
	 */
	@Rule(label = "SWVR1007 - Triggering Runnables", category = CATEGORY,
			description = "C functions implementing runnable entities (i.e. C functions whose symbol names are " +
"used in the symbol attribute of a runnable entity (class runnableEntity)) are not allowed to be invoked directly " +
"in a software component's code. Hence the source code of the software component must not include such function calls.")
	public String cpAstSWVR1007_Triggering_Runnables(IASTFunctionDefinition current, RuleScriptContext sc) {
		// Functions outside CSWC files are never checked.
		if (Util.isInCswcFile(current)) {
			// Symbols of all runnables in the model, not only those of this file.
			Set<String> symbols = new HashSet<String>();
			for (RunnableEntity r : Util.getAllInstances(current, RunnableEntity.class)) {
				symbols.add(r.getSymbol());
			}
			// Only functions that themselves implement a runnable are checked.
			if (symbols.contains(current.getDeclarator().getName().toString())) {
				// Names of functions called in this body. The set is later narrowed to runnable
				// symbols.
				Set<String> fcnNames = new HashSet<String>();
				// Maps each called name to a call node, so a finding can be placed at a concrete
				// call.
				Map<String, IASTFunctionCallExpression> called = new HashMap<String, IASTFunctionCallExpression>();
				// Here the calls are collected from the whole definition, while SWVR1005 collects
				// them from the body only.
				for (IASTFunctionCallExpression fc : Util.getCalledFunction(current)) {
					// Calls for which Util.isMacroInHeaderFile holds are skipped.
					if (!Util.isMacroInHeaderFile(fc) && fc.getFunctionNameExpression() instanceof IASTIdExpression) {
						String name = ((IASTIdExpression) fc.getFunctionNameExpression()).getName().toString();
						fcnNames.add(name);
						// Only the last call stored per name is kept, so each called runnable is
						// reported once.
						called.put(name, fc);
					}
				}
				// Keeps only the called names that are runnable symbols.
				fcnNames.retainAll(symbols);
				// One finding per distinct runnable symbol that is called, placed at the stored
				// call, with the level argument 2.
				for (String name : fcnNames) {
					Util.declareError(called.get(name), "SWVR1007 - Functions should not call RunnableEntity symbol function \"" + name + "\" in this file.",2,sc);
				}
			}
		}
		return null;
	}

	/**
	 * Every execution path of a runnable function in a CSWC file must close its exclusive areas in
	 * last-in, first-out order.
	 */
	@Rule(label = "SWVR1008 - ExclusiveArea", category = CATEGORY,
			description = "Whenever in a runnable entity (class runnableEntity) an exclusive area is entered " +
"(usage of the Rte_Enter RTE macro, see [7]) the exclusive area must be left (using the Rte_Exit RTE macro, see [7]) " +
"before the runnable entity is finished.")
	public String cpAstSWVR1008_ExclusiveArea_Enter_Exit(final IASTFunctionDefinition current, final RuleScriptContext context) {
		if (!Util.isInCswcFile(current))
			return null;
		
		// The raw source is kept for the timeout log entry.
		final String code = current.getRawSignature();
		// The default builder creates the paths of this function and is reused later for inlining.
		final ExecutionPathsBuilder builder = ExecutionPathsBuilder.getDefault();
		ExecutionPaths functionPaths = builder.forFunction(current);
		// Cheap pre-check. Inlining and path enumeration run only when an Rte_Enter_ or Rte_Exit_
		// call may occur.
		if (functionPaths.possiblyContainsNode(new ExecutionPaths.Condition() {
			// Tests a node for a call whose name starts with either prefix. Other nodes and
			// indirect calls give false.
			@Override
			public boolean isTrue(IASTNode node) {
				String name = getFunctionCallName(node);
				if (name==null) return false;
				if (name.startsWith(RTE_ENTER_))
					return true;	
				if (name.startsWith(RTE_EXIT_))
					return true;
				return false;
			}
		})) {
			// Inlining lets enter and exit calls made inside called functions count on the path.
			functionPaths = functionPaths.inlineFunctionCalls(Util.getFunctionMap(), builder);
			// Level 2 is set on the context before the path findings are declared.
			context.setLevel(2);
			// Start time of the path enumeration, used for the timeout.
			long start = System.currentTimeMillis();
			// 5 * 60 * 1000 = 300000 ms.
			long timeout = start + 5*60*1000;// 5 minutes
			// Counts paths since the last clock read.
			int cpt = 0;
			// Each path is an ordered sequence of AST nodes that is walked from start to end.
			for (ExecutionPath ep : functionPaths) {
				// The clock is read only every 100 paths, so the budget can be exceeded by up to
				// 99 paths before the check gives up.
				if (++cpt==100) {
					cpt = 0;
					// Once the budget has passed, the check stops and no further paths are
					// examined.
					if (System.currentTimeMillis()>timeout) {
						// Level 3 is set for the partial-check warning that is returned.
						context.setLevel(3);
						String warning = "SWVR1008 - This function takes too much time to check all the execution paths. Only a partial check has been done.";
						// The warning is also written to the platform log together with the
						// function's source text.
						PlatformLogUtil.logAsWarning(Activator.getPlugin(), warning+"\n"+code);
						return warning;
					}
				}
				// Per path, stack holds the open area names and node_stack holds their Enter call
				// nodes at the same indices.
				List<String> stack = new ArrayList<String>();
				// Kept in step with stack, so that areas left open can be reported at the call
				// that entered them.
				List<IASTNode> node_stack = new ArrayList<IASTNode>();
				// Only calls through a plain identifier carry a name. Every other node is skipped.
				for (IASTNode node : ep) {
					String name = getFunctionCallName(node);
					if (name==null) continue;
					if (name.startsWith(RTE_ENTER_)) {
						// The area name is the suffix after the prefix. For example, Rte_Enter_X
						// gives "X".
						String exclusiveArea = name.substring(RTE_ENTER_.length());
						// A re-entry is reported but still pushed, so a matching exit is still
						// expected for it.
						if (stack.contains(exclusiveArea))
							Util.declareError(node,"SWVR1008 - Incorrect use of exclusive areas. Possibly already entered in exclusive area \""+exclusiveArea+"\"",2,context);
						// Pushing at the end makes the last element the innermost open area.
						stack.add(exclusiveArea);
						node_stack.add(node);
						continue;
					}
					if (name.startsWith(RTE_EXIT_)) {
						// For example, Rte_Exit_X closes the area "X".
						String exclusiveArea = name.substring(RTE_EXIT_.length());
						int len = stack.size();
						// An exit must close the innermost open area. The top is popped even when
						// it does not match.
						String top = len==0 ? null : stack.remove(len-1);
						// Trace: Rte_Enter_A, then Rte_Enter_B, then Rte_Exit_A. B is popped and
						// differs from A, and A is still on the stack, so the message says A is
						// exited before B. An exit with an empty stack reports that the area was
						// not entered.
						if (len==0 || !exclusiveArea.equals(top)) {
							String err = null;
							// Tells an out-of-order exit of an outer area apart from an exit of an
							// area never entered.
							if (stack.contains(exclusiveArea))
								err = "SWVR1008 - Incorrect use of exclusive areas. Exclusive area \""+exclusiveArea+"\" is potentially exited before \""+top+"\"";
							else
								err = "SWVR1008 - Incorrect use of exclusive areas. Possibly not entered in exclusive area \""+exclusiveArea+"\"";
								
							// The mismatch is reported at the exit call, with the level argument
							// 2.
							Util.declareError(node,err,2,context);
							// The first mismatch ends the check for the whole function, and the
							// remaining paths are not examined.
							return null;
						} else {
							// Keeps node_stack aligned with stack after a matching exit.
							node_stack.remove(len-1);
						}
						// The exit has been handled. The next node of the path follows.
						continue;
					}
				}
				
				// Areas still open at the end of a path are reported at their Enter calls, and the
				// check stops there.
				if (!stack.isEmpty()) {
					// Reports each open area in the order it was entered.
					for (int i = 0; i<stack.size();i++) {
						Util.declareError(node_stack.get(i), "SWVR1008 - Incorrect use of exclusive areas. The exclusive area \""+stack.get(i)+"\" are entered but possibly not exited", 2, context);
					}
					return null;
				}
			}
		}
		// Functions with no enter or exit call, and checks where every path balanced, end here
		// without findings.
		return null;
	}

	/**
	 * Returns a name only for calls through a plain identifier, otherwise null.
	 */
	private String getFunctionCallName(IASTNode node) {
		// Shared by the pre-check and the path walk of SWVR1008.
		if (node instanceof IASTFunctionCallExpression) {
			IASTFunctionCallExpression fc = (IASTFunctionCallExpression) node;
			if (fc.getFunctionNameExpression()instanceof IASTIdExpression) {
				IASTIdExpression id = (IASTIdExpression) fc.getFunctionNameExpression();
				return id.getName().toString();
			}
		}
		return null;
	}

	/**
	 * Reports every use of a non-const global variable inside a runnable function in a CSWC file.
	 */
	@Rule(label = "SWVR1009 - AUTOSAR SWC Communication", category = CATEGORY,
description = "Runnable entities may only communicate with other runnable entities through the "+
"means defined by AUTOSAR, i.e. by using the RTE macros (defined in [7]). No other mechanisms for " +
"communication are allowed.")
	public String cpAstSWVR1009_SWC_Communication(IASTFunctionDefinition current, RuleScriptContext sc) {
		// The rule applies only to functions that implement a runnable.
		if (Util.isInCswcFile(current) && Util.getRunnableForSymbol(current, current.getDeclarator().getName().toString())!=null) {
			Set<String> usedGlobVars = new HashSet<String>();
			// Only non-const declarations with unspecified or extern storage count. The switch
			// excludes other storage classes, and function declarators are skipped.
			for (IASTSimpleDeclaration d : Util.getAllSimpleDeclarations()) {
				// Const declarations are never reported, whatever their storage class.
				if (!d.getDeclSpecifier().isConst()) {
					// Static, register and other storage classes fall outside the cases and are
					// not considered.
					switch (d.getDeclSpecifier().getStorageClass()) {
					case IASTDeclSpecifier.sc_unspecified:
					case IASTDeclSpecifier.sc_extern:
						for (IASTDeclarator dd : d.getDeclarators()) {
							if (!(dd instanceof IASTFunctionDeclarator)) {
								// The binding links the declaration to the references that name
								// it.
								IBinding binding = dd.getName().resolveBinding();
								// Only references that lie inside this function are reported, one
								// finding per use.
								for (IASTName reference : current.getTranslationUnit().getReferences(binding)) {
									if (current.contains(reference)){
										usedGlobVars.add(reference.toString());
										// The finding is placed at the reference and names the
										// declarator, with the level argument 2.
										Util.declareError(reference,"SWVR1009 - Using global variables in a RunnableEntity function can lead to a violation of communication rules: "+dd.getName(),2,sc);
									}
								}
							}
						}
						break;
					}
				}
			}
		}
		return null;
	}

	
	/**
	 * Values that may flow into Std_ReturnType variables of a runnable function must lie in the
	 * range 0 to 0x3f or be RTE_E_OK.
	 */
	@Rule(label = "SWVR1010 - Application error codes", category = CATEGORY,
			description = "Application error codes, returned by the software component must respect its reserved range.")
	public String cpAstSWVR1010_Application_error_codes(IASTFunctionDefinition current, RuleScriptContext sc) {
		// Only runnable functions in CSWC files are analysed.
		if (Util.isInCswcFile(current) && Util.getRunnableForSymbol(current, current.getDeclarator().getName().toString())!=null) {
			// Collects every value that can reach each Std_ReturnType variable in the body.
			ValueAnalyser va = new ValueAnalyser(Util.getFunctionMap(), ExecutionPathsBuilder.getDefault());
			// Only local variables declared in the body as Std_ReturnType are examined.
			for (IASTName name : getAllErrorCodeVars(current.getBody())) {
				for (IASTNode value : va.getAllValues(name, current.getBody())) {
					// eval gives null when the value cannot be computed as a number.
					BigDecimal val = ValueAnalyser.eval(value);
					// Values 0 to 0x3f, that is 0 to 63 inclusive, pass. Values that do not
					// evaluate to a number fall through to the name check.
					if (val!=null && val.compareTo(BigDecimal.ZERO)>=0 && val.compareTo(BigDecimal.valueOf(0x3f))<=0)
						continue;
					if (value instanceof IASTIdExpression) {
						IASTIdExpression expr = (IASTIdExpression) value;
						// RTE_E_OK is accepted by name, whatever its value.
						if ("RTE_E_OK".equals(expr.getName().toString()))
							continue;
					}
					// The raw source text of the rejected value is used in the message.
					String s = value.getRawSignature();
					if (s!=null && s.isEmpty()){}
					// When the value has no raw text, the message names the macro expansion and
					// its starting line instead.
					if (s==null || s.isEmpty()) {
						// The search stops at the first location that produces text. Later
						// expansion locations are ignored.
						for (IASTNodeLocation loc : value.getNodeLocations()) {
							if (loc instanceof IASTMacroExpansionLocation) {
								s = "Macro expansion "+((IASTMacroExpansionLocation) loc).getExpansion().getMacroDefinition().getName()+" in line "+loc.asFileLocation().getStartingLineNumber();
							}
							if (s!=null && !s.isEmpty()) 
								break;
						}
					}
					// The finding is placed at the variable's name, not at the rejected value.
					Util.declareError(name,"SWVR1010 - Application error codes, returned by the runnable entities functions, must respect their reserved range : "+s,2,sc);
					// At most one finding per variable, at the first rejected value.
					break;
				}
			}
		}
		return null;
	}

	/**
	 * Collects local variables declared in the body with type Std_ReturnType, whether it is
	 * written as a macro or as a typedef name. Parameters are not collected.
	 */
	public static Set<IASTName> getAllErrorCodeVars(IASTStatement body) {
		// Results are name nodes of the declarators, not the declarations themselves.
		final Set<IASTName> ret = new HashSet<IASTName>();
		// Statement visiting must be on for visit(IASTStatement) to be called.
		body.accept(new ASTVisitor() {{shouldVisitInitializers=true;shouldVisitStatements=true;}
			@Override
			public int visit(IASTStatement declaration) {
				// Only declaration statements can introduce local variables. Other statements are
				// passed through.
				if (declaration instanceof IASTDeclarationStatement) {
					IASTDeclaration decl = ((IASTDeclarationStatement) declaration).getDeclaration();
					if (decl instanceof IASTSimpleDeclaration) {
						IASTDeclSpecifier declSpecifier = ((IASTSimpleDeclaration) decl).getDeclSpecifier();
						if (declSpecifier!=null) {
							// Set once a declarator of this declaration has been collected.
							boolean found = false;
								// Std_ReturnType given through a macro expansion
								for (IASTNodeLocation nodeLoc : declSpecifier.getNodeLocations()) {
									// A type written through a macro appears as a macro expansion
									// location on the declaration specifier.
									if (nodeLoc instanceof IASTMacroExpansionLocation)
									{
										IASTPreprocessorMacroDefinition macroDefinition = ((IASTMacroExpansionLocation) nodeLoc).getExpansion().getMacroDefinition();
										if (macroDefinition != null) 
										{
											String name = macroDefinition.getName().toString();
											if ("Std_ReturnType".equals(name)){
												// All declarators of the declaration are taken. For
												// example, "Std_ReturnType a, b;" adds both a and b.
												for (IASTDeclarator declarator : ((IASTSimpleDeclaration) decl).getDeclarators()) {
													ret.add(declarator.getName());
													found = true;
												}
											}
										}
									}
								}
								// Tried only when the macro form did not match. The result is a
								// set, so repeated names would collapse anyway.
								if (!found && declSpecifier instanceof IASTNamedTypeSpecifier) {
									// Handles the type written directly as a named type, such as a
									// typedef name.
									String name = ((IASTNamedTypeSpecifier) declSpecifier).getName().toString();
									if ("Std_ReturnType".equals(name)){
										for (IASTDeclarator declarator : ((IASTSimpleDeclaration) decl).getDeclarators()) {
											ret.add(declarator.getName());
											found = true;
										}
									}
								}
						}
					}
				}
				// Continuing the traversal collects declarations in nested blocks too.
				return super.visit(declaration);
			}
		});
		// Empty when the body declares no local variable of this type.
		return ret;
	}
}
