/*
 * Runs design checks of category SCVT that compare C function definitions in cswc files with the
 * runnable entities of the model. Each rule method takes a function definition or translation
 * unit, finds the runnable whose symbol equals the function name through Util, and then checks one
 * thing: RTE macro use (SWVR2001, SWVR2092), returned error codes (SWVR2002), static declarations
 * (SWVR2026), or parameter names and types (SWVR2027). A finding is either returned as text or
 * placed as a marker through Util.declareError with the RuleScriptContext. SWVR2027 makes a name
 * pass and then a type pass, using the ParameterAnalyzer subclasses, over the parameter list that
 * checkRunnableEntityParameterContents aligns with the model arguments. The expected macro names
 * are built from RteFunctionNames, and SWVR2001 and SWVR2092 share that naming.
 */
package com.calveria.ab.aat21.validation.scvt;

import autosar21.swcomponent.datatype.constants.BooleanLiteral;
import autosar21.swcomponent.datatype.constants.CharLiteral;
import autosar21.swcomponent.datatype.constants.IntegerLiteral;
import autosar21.swcomponent.datatype.constants.OpaqueLiteral;
import autosar21.swcomponent.datatype.constants.PrimitiveSpecification;
import autosar21.swcomponent.datatype.constants.RealLiteral;
import autosar21.swcomponent.datatype.constants.StringLiteral;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.internalbehavior.dataelements.DataReadAccess;
import autosar21.swcomponent.internalbehavior.dataelements.DataReceivePoint;
import autosar21.swcomponent.internalbehavior.dataelements.DataSendPoint;
import autosar21.swcomponent.internalbehavior.dataelements.DataWriteAccess;
import autosar21.swcomponent.internalbehavior.portapioptions.PortAPIOption;
import autosar21.swcomponent.internalbehavior.rteevents.OperationInvokedEvent;
import autosar21.swcomponent.internalbehavior.rteevents.RTEEvent;
import autosar21.swcomponent.portinterface.ArgumentPrototype;
import autosar21.swcomponent.portinterface.DirectionKind;
import autosar21.swcomponent.vfberrors.ApplicationError;

import com.geensoft.cdt.analysis.ExecutionPaths;
import com.geensoft.cdt.analysis.ExecutionPathsBuilder;
import com.geensoft.cdt.analysis.ValueAnalyser;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ecl.pluglet.scripting.context.RuleScriptContext;
import com.calveria.ecl.pluglet.scripting.iscript.Rule;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.cdt.core.dom.ast.IASTDeclSpecifier;
import org.eclipse.cdt.core.dom.ast.IASTDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTDeclarationStatement;
import org.eclipse.cdt.core.dom.ast.IASTDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTFunctionCallExpression;
import org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition;
import org.eclipse.cdt.core.dom.ast.IASTIdExpression;
import org.eclipse.cdt.core.dom.ast.IASTMacroExpansionLocation;
import org.eclipse.cdt.core.dom.ast.IASTName;
import org.eclipse.cdt.core.dom.ast.IASTNamedTypeSpecifier;
import org.eclipse.cdt.core.dom.ast.IASTNode;
import org.eclipse.cdt.core.dom.ast.IASTNodeLocation;
import org.eclipse.cdt.core.dom.ast.IASTParameterDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTPreprocessorMacroDefinition;
import org.eclipse.cdt.core.dom.ast.IASTSimpleDeclSpecifier;
import org.eclipse.cdt.core.dom.ast.IASTSimpleDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTStandardFunctionDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTTranslationUnit;
import org.eclipse.cdt.core.dom.ast.c.ICASTTypedefNameSpecifier;
import org.eclipse.core.resources.IMarker;

/**
 * Rule set of category SCVT checking C function definitions against the runnable entities of the
 * model. Each rule method returns a message string, or null when it reports nothing. Some rules
 * also, or instead, place error markers through Util.declareError.
 */
public class Rules2xxxOthersForSCVT extends Rules
{
    public static final String CATEGORY = "SCVT";
    /**
     * Formats a label followed by the elements of a collection. For example, label "X:" with [1,
     * 2] gives "X: 1, 2". An empty collection gives the label alone.
     */
    private static class Explain {
        /**
         * Printed verbatim at the start of the text, before any element.
         */
        private String lbl;
        /**
         * Held by reference, so toString shows the content of the collection at the time toString
         * is called.
         */
        private Collection<?> lst ;

        public Explain(String lbl,Collection<?> lst) {
            this.lbl = lbl;
            this.lst = lst;
        }

        // -----------------------------------------------------------------------------------------
        /*
        (non-Javadoc)
        @see java.lang.Object#toString()
        */
        @Override
        public String toString()
        {
            // Elements follow the iteration order of the collection, so for a HashSet the order of
            // the listed codes or macros is unspecified.
            StringBuffer sb = new StringBuffer(lbl);
            // Tells whether the next separator is the leading single space or the ", " between
            // elements.
            boolean first = true;
            
            for (Object o:lst) {
                // The first element is preceded by a space and every later one by ", ".
                sb.append(first?" ":", ").append(o);
                first = false;
            }
            return sb.toString();
        }
    }

    // ---------------------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------
    // <SWVR2001 - Runnables and Ports of Software Component>
    // ---------------------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------

    @Rule(label = "SWVR2001 - Implementation of the ports (DataWriteAccess)",
          category = CATEGORY,
          description ="The function implementing a runnable entity must contain RTE macros for each DataWriteAccess")
    public String cpAstSWVR2001_DWA_Ports_Implementation(IASTFunctionDefinition current) {
        // The function name is the key used to find the runnable whose symbol it implements.
        String name = current.getDeclarator().getName().toString();
        // The rule only applies to a function whose name is the symbol of a runnable and which
        // lies in a cswc file. Any other function yields null.
        RunnableEntity run = Util.getRunnableForSymbol(current, name);

        // Each failing condition falls through to the final null, so an unrelated function never
        // produces a report.
        if (run != null) {
            if (Util.isInCswcFile(current)) {
                // A runnable without any DataWriteAccess has nothing to check and passes.
                if (!run.getDataWriteAccess().isEmpty()) {
                    List<String> dwaNames = new ArrayList<String>();

                    for (DataWriteAccess dwa:run.getDataWriteAccess()) {
                        // One mandatory name per DataWriteAccess. Duplicates are kept, so a
                        // missing name shared by two accesses is listed twice.
                        dwaNames.add(RteFunctionNames.getDwaMandatoryFunctionName(dwa));
                    }

                    // The returned names keep the order of dwaNames.
                    List<String> notFoundElts = getMissingMandatoryFunctionNames (current, dwaNames);

                    // An empty list means every mandatory name was found directly or through a
                    // callee.
                    if (!notFoundElts.isEmpty()) {
                        // The returned text is the report. A null return means the rule passed.
                        String result ="SWVR2001 - The function implementing a runnable entity must contain RTE macros for each DataWriteAccess:";

                        // The header and each missing name go on separate lines. For example, two
                        // missing names give the rule line, this line, and then one line for each
                        // name.
                        result += "\n" + "not found data write access macros:";
                        for (String notFoundElt:notFoundElts) {
                            result += "\n" + notFoundElt;
                        }

                        return result;
                    }
                }
            }
        }

        // Reached when no runnable matches, when the file is not a cswc file, when there are no
        // accesses, or when nothing is missing.
        return null;
    }

    // ---------------------------------------------------------------------------------------------
    @Rule(label = "SWVR2001 - Implementation of the ports (DataSendPoint)",
    category = CATEGORY,
    description ="The function implementing a runnable entity must contain RTE macros for each DataSendPoint")
    public String cpAstSWVR2001_DSP_Ports_Implementation(IASTFunctionDefinition current) {
        String name = current.getDeclarator().getName().toString();
        // Same lookup and guards as the DataWriteAccess variant. Only the source of the mandatory
        // names differs.
        RunnableEntity run = Util.getRunnableForSymbol(current, name);

        if (run != null) {
            if (Util.isInCswcFile(current)) {
                // A runnable without any DataSendPoint passes at once.
                if (!run.getDataSendPoints().isEmpty()) {
                    List<String> dspNames = new ArrayList<String>();

                    for (DataSendPoint dsp:run.getDataSendPoints()) {
                        // One mandatory name per DataSendPoint, collected the same way as for
                        // DataWriteAccess.
                        dspNames.add(RteFunctionNames.getDspMandatoryFunctionNames(dsp));
                    }

                    // Uses the same direct, call-name and callee search as for DataWriteAccess.
                    List<String> notFoundElts = getMissingMandatoryFunctionNames (current, dspNames);

                    if (!notFoundElts.isEmpty()) {
                        // The report is built in the same layout as the DataWriteAccess rule: rule
                        // line, label line, then one line per missing name.
                        String result ="SWVR2001 - The function implementing a runnable entity must contain RTE macros for each DataSendPoint:";

                        result += "\n" + "not found data write access macros:";
                        for (String notFoundElt:notFoundElts) {
                            result += "\n" + notFoundElt;
                        }

                        return result;
                    }
                }
            }
        }

        // Null also covers the case where every send point name was found.
        return null;
    }

    // ---------------------------------------------------------------------------------------------
    // Test if the mandatoryFunctionNames are present in current function.
    // A mandatoryFunctionName is considered present :
    // - if it is used directly in a macro in current
    // - if it is present in a macro of a function called by current
    //
    private List<String> getMissingMandatoryFunctionNames (IASTFunctionDefinition current, List<String> mandatoryFunctionNames) {

        // Collects the definition of every macro whose expansion is among the node locations of
        // current.
        List<IASTPreprocessorMacroDefinition> macroFunctions = new ArrayList<IASTPreprocessorMacroDefinition>();

        // Node locations of the whole definition. A location that comes from a macro expansion
        // means that macro was written inside the function text.
        for (IASTNodeLocation node:current.getNodeLocations()) {
            if (node instanceof IASTMacroExpansionLocation) {
                // The definition of the macro is kept rather than its expansion text, so its name
                // can be compared below. A macro expanded twice appears twice, which does not
                // change the result.
                macroFunctions.add(((IASTMacroExpansionLocation)node).getExpansion().getMacroDefinition());
            }
        }

        // Missing names are collected in the order of mandatoryFunctionNames.
        List<String> notFoundElts = new ArrayList<String>();

        // Each name is searched independently. A duplicated input name is searched again and, if
        // absent, reported again.
        for (String mandatoryName: mandatoryFunctionNames) {
            // Reset for every name, so a match for one name never carries over to the next.
            boolean found = false;

            for (IASTPreprocessorMacroDefinition pmd:macroFunctions) {
                
                // Matching is by prefix, so a macro named mandatoryName followed by any suffix
                // counts as present.
                if (pmd.getName().toString().startsWith(mandatoryName)) {
                    // One matching macro is enough, so the search stops at the first.
                    found = true;
                    break;
                }
            }

            if (!found) {
                // Checked only when no macro in current matched. A direct call whose function name
                // starts with mandatoryName also counts as present.
                for (IASTFunctionCallExpression fcexpr:Util.getCalledFunction(current)) {
                    // The called name serves both for the prefix test and for finding the callee
                    // definition.
                    String functionName = Util.getFunctionName(fcexpr);

                    // Only the direct callees of current are name-checked this way.
                    if (functionName.startsWith(mandatoryName)) {
                        found = true;
                        break;
                    }

                    // Only called functions with a definition known to Util are searched further.
                    // For the others, only their name is checked.
                    IASTFunctionDefinition funcDef = Util.getFunctionNamed(functionName);

                    // A callee with no known definition is left after its name check, and the loop
                    // moves on to the next call.
                    if (funcDef != null) {

                        // Each called function gets a fresh visited set. A function reachable
                        // through two callees may therefore be searched twice, but each search
                        // still terminates.
                        if (searchInSubFunctionPointAccessMacros(funcDef, mandatoryName, new HashSet<IASTFunctionDefinition>())) {
                            found = true;
                            break;
                        }
                    }
                }
            }

            if (!found) {
                // The name is recorded exactly as produced by RteFunctionNames, without the prefix
                // rules applied.
                notFoundElts.add(mandatoryName);
            }
        }

        // An empty list when there are no mandatory names, or when all of them were found.
        return notFoundElts;
    }

    /**
     * Depth-first search through the call graph for a macro whose name starts with mandatoryName.
     * The done set stops cycles caused by direct or mutual recursion. Unlike the top level, the
     * names of calls made from here are not compared; only their bodies are searched.
     */
    private static boolean searchInSubFunctionPointAccessMacros(IASTFunctionDefinition current, String mandatoryName,
                                                                   Set<IASTFunctionDefinition> done) {
        // Set.add returns false when current was already visited, so each definition is examined
        // at most once per search.
        if (!done.add(current)) {
            // A revisited definition counts as not found here. Its first visit already reported
            // any match.
            return false;
        }

        // The macros are those that Util.macroDefinitions associates with this definition,
        // compared by prefix as at the top level.
        for (IASTPreprocessorMacroDefinition def:Util.macroDefinitions(current)) {
            if (def.getName().toString().startsWith(mandatoryName)) {
                // Returns on the first matching macro without looking at callees.
                return true;
            }
        }

        // Recurses into each callee that has a known definition and shares the done set, so one
        // search visits each definition at most once.
        for (IASTFunctionCallExpression fcexpr:Util.getCalledFunction(current)) {
            // A name without a definition in Util's map yields null, and that call is skipped.
            IASTFunctionDefinition funcDef = Util.getFunctionNamed(Util.getFunctionName(fcexpr));

            if (funcDef != null) {
                // A match anywhere below this callee ends the whole search with true.
                if (searchInSubFunctionPointAccessMacros (funcDef, mandatoryName, done)) {
                    return true;
                }
            }
        }

        // No macro in this function or in any callee not yet visited matched.
        return false;
    }

    // ---------------------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------
    // <\SWVR2001 - Runnables and Ports of Software Component>
    // ---------------------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------

    // ---------------------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------
    // <SWVR2002 - Return value/Error code range>
    // ---------------------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------

    @Rule(label = "SWVR2002 - Error Codes",
        category = CATEGORY,
        description = "A function implementing an OperationPrototype, of a client/server interface (class ClientServerInterface)," +
                      " must not return any application error code (class ApplicationError) which is not specified for that interface and" +
                      " associated with this OperationPrototype, in the SWC description.")
    public String cpAstSWVR2002_ApplicationError_range(IASTFunctionDefinition current, RuleScriptContext sc) {

        // Functions outside cswc files are not checked, and null is returned for them.
        if (Util.isInCswcFile(current)) {
            // Only functions that are the symbol of a runnable are checked.
            RunnableEntity run = Util.getRunnableForSymbol(current, current.getDeclarator().getName().toString());

            // A function that implements no runnable has no model errors to compare with.
            if (run == null) {
                return null;
            }

            // OperationPrototype -> ApplicationError
            Set<Integer> possibleErrors = new HashSet<Integer>();

            // The events are read from the runnable's own InternalBehavior.
            if (run.getInternalBehavior() != null) {
                // Takes the union of the error codes of every operation whose
                // OperationInvokedEvent starts this runnable.
                for (RTEEvent event:run.getInternalBehavior().getEvents()) {
    
                    // Only operation-invoked events carry an OperationPrototype with declared
                    // errors.
                    if (event instanceof OperationInvokedEvent) {
                        // The runnable is compared by identity with the event's start target.
                        if((event.getStartOnEvent() == run) && (((OperationInvokedEvent)event).getOperation() != null)
                                && (((OperationInvokedEvent)event).getOperation().getOperationPrototype() != null)) {
                            // Null operations and prototypes are skipped by the guard above. Codes
                            // are stored as Integer, so duplicates across operations collapse.
                            for (ApplicationError err:((OperationInvokedEvent)event).getOperation().getOperationPrototype().getPossibleErrors()) {
                                // For example, operations declaring {1, 5} and {5, 7} give the set
                                // {1, 5, 7}.
                                possibleErrors.add(err.getErrorCode());
                            }
                        }
                    }
                }
            }
            else {
                // Without an InternalBehavior the rule reports nothing.
                return null;
            }

            // If no error code is declared for the runnable, no returned value is checked at all.
            if (possibleErrors.size() > 0) {
                // we have some possible errors

                ValueAnalyser va = new ValueAnalyser(Util.getFunctionMap(), ExecutionPathsBuilder.getDefault());

                // Checks every variable that Rules1xxxForSCVT identifies as holding an error code
                // in the body.
                for (IASTName name:Rules1xxxForSCVT.getAllErrorCodeVars(current.getBody())) {

                    // Checks every value the analyser finds reaching that variable within the
                    // body.
                    for (IASTNode value:va.getAllValues(name, current.getBody())) {
                        // Evaluates the value node as a constant expression. Null means it cannot
                        // be reduced to a number.
                        BigDecimal val = ValueAnalyser.eval(value);

                        // A null evaluation means the value is not a constant. It is rejected
                        // unless it is the identifier RTE_E_OK. intValue drops any fraction, so
                        // 3.7 is looked up as 3.
                        if (val == null || !possibleErrors.contains(val.intValue())) {
                            // Only a bare identifier can be excused. Any other non-constant or
                            // undeclared value is reported.
                            if (value instanceof IASTIdExpression) {
                                IASTIdExpression expr = (IASTIdExpression)value;

                                // RTE_E_OK is always accepted
                                if ("RTE_E_OK".equals(expr.getName().toString())) {
                                    // Moves on to the next value of the same variable, without a
                                    // marker for this one.
                                    continue;
                                }
                            }

                            // The marker is placed on the variable name. The message ends with the
                            // allowed codes, for example "...in the model : 1, 5".
                            Util.declareError(name,
                                              new Explain("SWVR2002 - Error codes returned by the runnable entities functions ("+value.getRawSignature()+
                                                           "\", must be consistent with the Application Error Codes defined in the model :",possibleErrors).toString(),
                                              IMarker.SEVERITY_ERROR,
                                              sc);
                            // At most one marker per variable. The remaining values of that
                            // variable are not examined.
                            break;
                        }
                    }
                }
            }
        }

        // Every path ends here or returns null earlier. This rule reports only through markers.
        return null;
    }

    // ---------------------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------
    // <\SWVR2002 - Return value/Error code range>
    // ---------------------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------

    // ---------------------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------
    // <SWVR2026 - Static Variables>
    // ---------------------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------

    @Rule(label = "SWVR2026 - Static Variables",
          category = CATEGORY,
          description = "Functions implementing runnable entities (class RunnableEntity, the function symbol is" +
                        " annotated in the symbol attribute of RunnableEntitiy)" +
                        " Reentrant runnable entry points must not contain static variables (except constant variables)"+
                        " if the runnable entity is marked as re-entrant. Whether a runnable entity is reentrant can be" +
                        " checked using the canBeInvokedConcurrently attribute of RunnableEntity. Currently the only way" +
                        " to check whether a runnableentry point  must be re-entrant is the SupportsMultipleInstantiation" +
                        " attribute of the used InternalBehavior.")
    public String cpAstSWVR2026_Static_Variables(IASTFunctionDefinition current, RuleScriptContext sc) {

        // The lookup runs before the cswc test, so it is done even for files that are then
        // skipped. The result is the same either way.
        RunnableEntity run = Util.getRunnableForSymbol(current, current.getDeclarator().getName().toString());

        // All three conditions must hold. isFalse, inherited from Rules, is applied to the
        // canBeInvokedConcurrently attribute of the runnable.
        if (Util.isInCswcFile(current) && run != null && isFalse(run.getCanBeInvokedConcurrently())) {

            // Calls are inlined through the function map, so static declarations inside callees
            // are found as well as those in current.
            ExecutionPaths paths = ExecutionPathsBuilder.getDefault().forFunction(current);
            // inlineFunctionCalls returns new paths, so the result is assigned back before the
            // search.
            paths = paths.inlineFunctionCalls (Util.getFunctionMap(), ExecutionPathsBuilder.getDefault());

            // A one-element array, because the anonymous Condition can only capture effectively
            // final locals. It holds the node from the latest match.
            final IASTNode[] err = new IASTNode[1];
            // found is true when the condition holds for some node on the inlined paths, and
            // err[0] then holds a matching declaration.
            boolean found = paths.possiblyContainsNode(new ExecutionPaths.Condition() {

                @Override
                public boolean isTrue(IASTNode node) {
                    // Only declarations that appear as statements can match. A declaration not
                    // wrapped in a declaration statement never does.
                    if (node instanceof IASTDeclarationStatement) {
                        IASTDeclaration declaration = ((IASTDeclarationStatement) node).getDeclaration();

                        if (declaration instanceof IASTSimpleDeclaration) {
                            // The storage class and const flag come from the shared specifier, so
                            // they apply to every declarator of the declaration.
                            IASTDeclSpecifier declSpecifier = ((IASTSimpleDeclaration)declaration).getDeclSpecifier();

                            // Only simple declarations that have static storage class and a
                            // non-const specifier match. Static const declarations and other
                            // storage classes are ignored.
                            if (!declSpecifier.isConst() && declSpecifier.getStorageClass() == IASTDeclSpecifier.sc_static) {
                                // The node is recorded before returning true, so that it can be
                                // located and reported after the search.
                                err[0] = node;
                                return true;
                            }
                        }
                    }

                    // Any other node, including a static const declaration, does not match.
                    return false;
                }
            });

            // Nothing is reported when no non-const static declaration is reachable.
            if (found) {
                // The base message, shared by the marker case and the returned indirect case.
                String s =  "SWVR2026 - If a RunnableEntity can be invoked concurrently, its function cannot use static variables (except const)";

                // Directly in the function, or somewhere else ?
                if (!current.contains(err[0])) {
                    // A declaration found in a callee is returned as the rule result together with
                    // its source text. A declaration in current itself gets a marker instead, and
                    // the method returns null.
                    s += ": indirect access to \"" + err[0].getRawSignature() + "\"";

                    // When the node has no file location, the message omits it.
                    if (err[0].getFileLocation() != null) {
                        s += " in " + err[0].getFileLocation();
                    }

                    // The indirect case returns text instead of placing a marker, because the node
                    // lies outside current.
                    return s;
                }
                else {
                    // The marker is placed on the static declaration statement itself, inside
                    // current.
                    Util.declareError(err[0], s, IMarker.SEVERITY_ERROR, sc);
                }
            }
        }

        // Null also when the runnable fails the entry conditions or no declaration matched.
        return null;
    }

    // ---------------------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------
    // <\SWVR2026 - Static Variables>
    // ---------------------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------

    // ---------------------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------
    // <SWVR2027 - Runnable parameters : tricky special case>
    // - special case with PortArgumentList and operation implementation
    // ---------------------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------

    @Rule(label = "SWVR2027 - Runnable Parameters: Other Parameters",
          category = CATEGORY,
          description = "If a runnable entity implements an operation (class OperationProtoype) besides the instance handle" +
                        " (see requirement SWVR1001) only the port defined argument values (class PortArgumentList) and the parameters of" +
                        " corresponding client/server interfaces are allowed in the runnable's signatures.")
    public String cpAstSWVR2027_RunnableEntity_ParameterContents_Names(IASTFunctionDefinition current, RuleScriptContext sc) {

        // The same symbol lookup as the other rules. The precondition below handles a null result.
        RunnableEntity run = Util.getRunnableForSymbol(current, current.getDeclarator().getName().toString());

        // The precondition guarantees that run is non-null, has an InternalBehavior and is started
        // by an OperationInvokedEvent. checkRunnableEntityParameterContents relies on all three.
        if (Util.isInCswcFile(current) && precondRunnableEntityParameterContents(run)) {
            // Checks the names
            String s = checkRunnableEntityParameterContents(current, run, new ParameterNameAnalyzer("SWVR2004,SWVR2027 - Argument names are different in the C code and the model: ",sc));

            // A non-empty result only occurs on an argument count mismatch. Individual name
            // differences are reported as markers by the analyzer, and the type check still runs
            // after them.
            if (s != null && !s.isEmpty()) {
                // A count mismatch in the name pass stops the rule before the type pass, because
                // the parameters could not be aligned.
                return s;
            }

            // Checks the types
            s = checkRunnableEntityParameterContents(current, run, new ParameterTypeAnalyzer("SWVR2004,SWVR2027 - Argument types are different in the C code and the model: ",getAliasedTypesMap(current.getTranslationUnit()),sc));

            // The same applies to types: only a count mismatch is returned here.
            if (s != null && !s.isEmpty()) {
                // The type pass can only return a count mismatch here, the same count already
                // checked in the name pass.
                return s;
            }
        }

        // Reached when the counts matched or the preconditions failed. Per-parameter findings are
        // already placed as markers.
        return null;
    }

    // Map an alias name to the real referenced type name.
    private Map<String, String> getAliasedTypesMap(IASTTranslationUnit translationUnit)
    {
        // Only declarations whose specifier is a typedef name are recorded. For example, "typedef
        // A B;" gives B -> A. A typedef of a built-in type such as unsigned char is not recorded.
        // A later declarator with the same name overwrites an earlier one.
        Map<String, String> ret = new HashMap<String, String>();

       // Only the declarations of this translation unit are scanned. Typedef names declared inside
       // function bodies are not included.
       for (IASTDeclaration decl:translationUnit.getDeclarations()) {
           if (decl instanceof IASTSimpleDeclaration) {
               IASTSimpleDeclaration simpleDecl = (IASTSimpleDeclaration) decl;

               // The storage class is not checked, so a variable declaration such as "A v;" whose
               // type is a typedef name also adds v -> A.
               if (simpleDecl.getDeclSpecifier() instanceof ICASTTypedefNameSpecifier) {
                   ICASTTypedefNameSpecifier declSpec = (ICASTTypedefNameSpecifier)simpleDecl.getDeclSpecifier();

                   for (IASTDeclarator declarator:simpleDecl.getDeclarators()) {
                       // Every declarator of one declaration maps to the same named type. For
                       // example, "typedef A B, C;" adds B -> A and C -> A.
                       ret.put(declarator.getName().toString(), declSpec.getName().toString());
                   }
               }
           }
       }

       // The map is read by ParameterTypeAnalyzer to follow typedef chains.
       return ret;
    }

    private boolean precondRunnableEntityParameterContents(RunnableEntity run) {

        // No runnable means the function is not an operation implementation.
        if (run == null) {
            return false;
        }

        // implementedBy the associated InternalBehavior.
        if (run.getInternalBehavior() == null) {
            // Without an InternalBehavior there are no events to inspect.
            return false;
        }

        // The runnable must be started by an OperationInvokedEvent
        for (RTEEvent event:run.getInternalBehavior().getEvents()) {

            // Only an event that starts this very runnable satisfies the precondition.
            if (event instanceof OperationInvokedEvent && ((OperationInvokedEvent)event).getStartOnEvent() == run) {
                // The first matching event is enough to satisfy the precondition.
                return true;
            }
        }
        
        // The runnable is not started by any operation invocation, so SWVR2027 does not apply.
        return false;
    }

    /**
     * Base comparer whose every comparison reports nothing. Subclasses override compare.
     * compare(PrimitiveSpecification) dispatches on the literal class to compareSpec, and those
     * overloads also return null here.
     */
    private class ParameterAnalyzer
    {
        /**
         * Prepended to every message built by strChk and by the direction checks of the type
         * analyzer.
         */
        protected String prefix = "";
        /**
         * Passed to Util.declareError so that markers are attached to the running rule.
         */
        protected RuleScriptContext sc;
        
        //---------------------------------------------------------------------------------------------------------------------------

        public ParameterAnalyzer(String prefix, RuleScriptContext sc)
        {
            // Overwrites the empty default, so every analyzer carries the prefix of its rule.
            this.prefix = prefix;
            this.sc = sc;
        }

        /**
         * Null means no difference. Subclasses return the message of any marker they place.
         */
        public String compare(ArgumentPrototype argumentPrototype, IASTParameterDeclaration parameterDeclaration)
        {
            return null;
        }
        
        /**
         * The instanceof tests are made in this order, and the first match decides which overload
         * runs.
         */
        public String compare(PrimitiveSpecification primitiveSpecification, IASTParameterDeclaration parameterDeclaration)
        {
            // A specification that is none of the listed literal types yields null.
            if(primitiveSpecification instanceof BooleanLiteral){
                return compareSpec((BooleanLiteral) primitiveSpecification, parameterDeclaration);
            }
            else if(primitiveSpecification instanceof CharLiteral){
                return compareSpec((CharLiteral) primitiveSpecification, parameterDeclaration);
            }
            else if(primitiveSpecification instanceof IntegerLiteral){
                return compareSpec((IntegerLiteral) primitiveSpecification, parameterDeclaration);
            }
            else if(primitiveSpecification instanceof OpaqueLiteral){
                return compareSpec((OpaqueLiteral) primitiveSpecification, parameterDeclaration);
            }
            else if(primitiveSpecification instanceof RealLiteral){
                return compareSpec((RealLiteral) primitiveSpecification, parameterDeclaration);
            }
            else if(primitiveSpecification instanceof StringLiteral){
                return compareSpec((StringLiteral) primitiveSpecification, parameterDeclaration);
            }

            // Returned for a specification of any other class.
            return null;
        }

        //---------------------------------------------------------------------------------------------------------------------------
        
        protected String compareSpec(StringLiteral primitiveSpecification, IASTParameterDeclaration parameterDeclaration)
        {
            return null;
        }

        //----------------------------------------------------------------------------------------------------------------------

        protected String compareSpec(RealLiteral primitiveSpecification, IASTParameterDeclaration parameterDeclaration)
        {
            return null;
        }

        //----------------------------------------------------------------------------------------------------------------------

        protected String compareSpec(OpaqueLiteral primitiveSpecification, IASTParameterDeclaration parameterDeclaration)
        {
            return null;
        }

        //----------------------------------------------------------------------------------------------------------------------

        protected String compareSpec(IntegerLiteral primitiveSpecification, IASTParameterDeclaration parameterDeclaration)
        {
            return null;
        }

        //----------------------------------------------------------------------------------------------------------------------

        protected String compareSpec(CharLiteral primitiveSpecification, IASTParameterDeclaration parameterDeclaration)
        {
            return null;
        }

        //----------------------------------------------------------------------------------------------------------------------

        protected String compareSpec(BooleanLiteral primitiveSpecification, IASTParameterDeclaration parameterDeclaration)
        {
            return null;
        }

        //----------------------------------------------------------------------------------------------------------------------

        protected String strChk(String s1, String s2, IASTNode where)
        {
            // Equal strings produce no marker and a null result.
            if (eq(s1,s2)) {
                // No marker is placed when the two strings are equal.
                return null;
            }

            // For example, a model name "speed" against the C name "spd" gives the prefix followed
            // by "speed!=spd".
            String err = prefix + s1 + "!=" + s2;
            // The marker goes on the node passed in as where, which is the parameter declaration
            // for both analyzers.
            Util.declareError(where, err, IMarker.SEVERITY_ERROR, sc);

            // The same text is returned, although checkRunnableEntityParameterContents ignores it.
            return err;
        }
    }

    //---------------------------------------------------------------------------------------------------------------------------

    private class ParameterNameAnalyzer extends ParameterAnalyzer
    {
         /**
          * Only passes the prefix and context on. Name comparison needs no extra state.
          */
         public ParameterNameAnalyzer(String prefix, RuleScriptContext sc)
        {
            super(prefix, sc);
        }

        @Override
        public String compare(PrimitiveSpecification primitiveSpecification, IASTParameterDeclaration parameterDeclaration)
        {
            // Compares the model short name with the C parameter name.
            String n1 = primitiveSpecification.getShortName();
            // The C name is taken from the parameter declarator. A pointer parameter such as
            // "uint8 *x" still yields x.
            String n2 = parameterDeclaration.getDeclarator().getName().toString();

            // A mismatch places a marker on the parameter declaration.
            return strChk(n1, n2, parameterDeclaration);
        }

        @Override
        public String compare(ArgumentPrototype argumentPrototype, IASTParameterDeclaration parameterDeclaration)
        {
            // For operation arguments, the model short name is compared directly with the C
            // parameter name.
            String n1 = argumentPrototype.getShortName();
            String n2 = parameterDeclaration.getDeclarator().getName().toString();

            // Names are compared as written, with no alias resolution as there is for types.
            return strChk(n1, n2, parameterDeclaration);
        }
    }

    //---------------------------------------------------------------------------------------------------------------------------

    private class ParameterTypeAnalyzer extends ParameterAnalyzer
    {
        /**
         * Defaults to empty, which means no alias is resolved. The constructor replaces it.
         */
        Map<String, String> aliasedTypesMap = Collections.emptyMap();

        //---------------------------------------------------------------------------------------------------------------------------

        public ParameterTypeAnalyzer(String prefix, Map<String, String> aliasedTypesMap, RuleScriptContext sc)
        {
            super(prefix, sc);

            // The map is built once for the whole translation unit by getAliasedTypesMap.
            this.aliasedTypesMap = aliasedTypesMap;
        }

        @Override
        public String compare(PrimitiveSpecification primitiveSpecification, IASTParameterDeclaration parameterDeclaration)
        {
            // Type case
            if (parameterDeclaration.getDeclSpecifier() instanceof IASTNamedTypeSpecifier) {
                // For port argument values the C type name is compared as written, without
                // following typedefs.
                String n1 = primitiveSpecification.getType().getShortName();
                String n2 = ((IASTNamedTypeSpecifier) parameterDeclaration.getDeclSpecifier()).getName().toString();
                // A mismatch places a marker and returns its text.
                return strChk(n1, n2, parameterDeclaration);
            }

            // A parameter whose type is a built-in specifier such as int is not compared and
            // passes.
            return null;
        }

        @Override
        public String compare(ArgumentPrototype argumentPrototype, IASTParameterDeclaration parameterDeclaration)
        {
            // Type case
            if (parameterDeclaration.getDeclSpecifier() instanceof IASTNamedTypeSpecifier) {
                // The type name as written in the C parameter, before any alias is followed.
                IASTName name = ((IASTNamedTypeSpecifier) parameterDeclaration.getDeclSpecifier()).getName();

                // The model type of the argument prototype is compared by its short name.
                String n1 = argumentPrototype.getType().getShortName();

                // Resolve any alias name to the real referenced type name.
                String s;
                // n2 starts with the written type name and is replaced by each alias target in
                // turn.
                String n2 = name.toString();
                // Follows the typedef chain until the names match or no alias remains. With B -> A
                // and A -> X, a parameter of type B matches the model type A after one step.
                while (!eq(n1,n2) && ((s = aliasedTypesMap.get(n2)) != null)) {
                    // Moves one step along the alias chain. The loop ends as soon as n2 equals n1.
                    n2 = s;
                }

                // The direction is only checked once the type matches.
                String ret = strChk(n1, n2, parameterDeclaration);

                // A type mismatch is returned at once, and the direction is not examined.
                if (ret != null) {
                    // Type error
                    return ret;
                }

                // Any pointer operator counts as passing by reference. For example, "uint8 *x"
                // with direction IN is an error, and "uint8 x" with direction OUT or INOUT is an
                // error.
                if (parameterDeclaration.getDeclarator().getPointerOperators().length > 0) {
                    // Called by reference, should not have direction = IN

                    if (argumentPrototype.getDirection() != DirectionKind.IN) {
                        // A pointer parameter with direction OUT or INOUT passes.
                        return null;
                    }

                    // For example, argument "val" passed by pointer with direction IN gives the
                    // prefix followed by "val is called by reference with direction = IN".
                    String err= prefix + argumentPrototype.getShortName() + " is called by reference with direction = IN";
                    // The marker goes on the parameter declaration, in the same way as type and
                    // name mismatches.
                    Util.declareError(parameterDeclaration, err, IMarker.SEVERITY_ERROR, sc);

                    return err;
                }
                else {
                    // Called by value, should have direction = IN

                    if (argumentPrototype.getDirection() == DirectionKind.IN) {
                        // A value parameter with direction IN passes.
                        return null;
                    }

                    // The actual direction is appended, for example "... is called by value with
                    // direction = OUT".
                    String err= prefix + argumentPrototype.getShortName() + " is called by value with direction = "+argumentPrototype.getDirection();
                    Util.declareError(parameterDeclaration, err, IMarker.SEVERITY_ERROR, sc);

                    return err;
                }
            }

            // A built-in parameter type skips both the type and the direction check.
            return null;
        }
    }

    //---------------------------------------------------------------------------------------------------------------------------

    private String checkRunnableEntityParameterContents (IASTFunctionDefinition fcn,
                                                         RunnableEntity run,
                                                         ParameterAnalyzer analyzer) {

        // Expected arguments are the port argument values followed by the operation arguments, in
        // that order. getInternalBehavior is assumed non-null, as the precondition guarantees.
        List<ArgumentPrototype> opModArgs = new ArrayList<ArgumentPrototype>();
        // Collected from PortAPIOptions, and matched with the leading C parameters.
        List<PrimitiveSpecification> portArgListValues = new ArrayList<PrimitiveSpecification>();

        // Every OperationInvokedEvent that starts this runnable contributes. With two such events,
        // the arguments of both operations are appended.
        for (RTEEvent event:run.getInternalBehavior().getEvents()) {
            if (event instanceof OperationInvokedEvent) {
                OperationInvokedEvent oie = (OperationInvokedEvent)event;

                // The runnable is compared by identity with the start target, as in the
                // precondition.
                if ((oie.getStartOnEvent() == run) && (oie.getOperation() != null)) {

                    // An operation without a prototype contributes no arguments, but its port
                    // argument values are still collected.
                    if (oie.getOperation().getOperationPrototype() != null) {
                        // Arguments are appended in the order the prototype returns them, and that
                        // order sets the pairing with C parameters.
                        opModArgs.addAll(oie.getOperation().getOperationPrototype().getArguments());
                    }

                    // The values come from every InternalBehavior that
                    // ARPackageUtil.getAllElements finds for the runnable, and this loop runs once
                    // for each matching event.
                    for (InternalBehavior ib:ARPackageUtil.getAllElements(run, InternalBehavior.class)) {
                        for (PortAPIOption pao:ib.getPortAPIOptions()) {
                            // Each PortAPIOption adds all its port argument values in their list
                            // order.
                            portArgListValues.addAll(pao.getPortArgValues());
                        }
                    }
                }
            }
        }

        // Filled from the C declarator, then trimmed of the instance handle or of a sole void.
        List<IASTParameterDeclaration> opCodeArgs = new ArrayList<IASTParameterDeclaration>();
        // opCode = code with operation !

        if (fcn.getDeclarator() instanceof IASTStandardFunctionDeclarator) {
            // Only prototype-style declarators give parameters. Any other declarator leaves the
            // list empty.
            opCodeArgs.addAll(Arrays.asList(((IASTStandardFunctionDeclarator)fcn.getDeclarator()).getParameters()));
 
            // An empty parameter list needs no trimming.
            if (!opCodeArgs.isEmpty()) {
                // Rte_instance and void are not parameters !
                IASTParameterDeclaration first = opCodeArgs.get(0);
                // Only the first parameter is considered for removal, so a later Rte_Instance is
                // kept and counted.
                if (first.getDeclSpecifier() instanceof IASTNamedTypeSpecifier) {

                    if ("Rte_Instance".equals(((IASTNamedTypeSpecifier)first.getDeclSpecifier()).getName().toString())) {
                        // After this removal the list holds only the arguments to compare with the
                        // model.
                        opCodeArgs.remove(first);
                    }
                }
                else if (opCodeArgs.size() == 1 && (first.getDeclSpecifier() instanceof IASTSimpleDeclSpecifier)) {

                    // Only a single parameter can be void. For example, "f(void)" yields zero
                    // parameters.
                    if (((IASTSimpleDeclSpecifier)first.getDeclSpecifier()).getType() == IASTSimpleDeclSpecifier.t_void) {
                        // The list becomes empty, so a runnable with no model arguments passes the
                        // count check.
                        opCodeArgs.remove(first);
                    }
                }
            }
        }

        // For example, 2 port values and 3 operation arguments require 5 C parameters after
        // Rte_Instance. Four parameters give "4!=3+2".
        if (portArgListValues.size() + opModArgs.size() != opCodeArgs.size()) {
            String err = "Number of C code funtion arguments is different from the model (portApiOption argument list, invoked operation): " +
                          opCodeArgs.size()+"!="+opModArgs.size()+"+"+portArgListValues.size();

            // Returned as is, so the rule reports it before any per-parameter comparison.
            return err;
        }

        // First we check PrimitiveSpecifications (portArgListValues)
        int portCount = portArgListValues.size();

        // Both lists have at least portCount elements, because the count check passed.
        for (int i=0;i<portCount;i++) {
            // The first portCount C parameters are matched with the port argument values.
            analyzer.compare(portArgListValues.get(i), opCodeArgs.get(i));
        }

        // Then we check the operation (ArgumentPrototype : which can be implemented by a typedef ...)
        int opModCount = opModArgs.size();

        // The index i+portCount stays within opCodeArgs, because the counts matched.
        for (int i=0;i<opModCount;i++) {
            // Operation arguments are offset by the port value count. With 2 port values,
            // operation argument 0 is compared with C parameter 2.
            analyzer.compare(opModArgs.get(i), opCodeArgs.get(i+portArgListValues.size()));
        }

        // An empty string means the counts matched. Per-parameter differences are reported only
        // through markers.
        return "";
    }

    // ---------------------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------
    // <\SWVR2027 - Runnable parameters : tricky special case>
    // ---------------------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------

    @Rule(label = "SWVR2092 - Runnable entities and RTE Macros",
          category = CATEGORY,
          LEVEL = 3,
          description = "A runnable entity R1 of a software component is only allowed to use those RTE macro definitions from"+
                        " the application header file that are defined for R1 in the software component description using the"+
                        " classes DataReadAcces, DataWriteAccess, DataSendPoint, and DataReceivePoint")
    public String cpAstSWVR2092_Runnables_and_RTE_Macros(IASTTranslationUnit current, RuleScriptContext sc) {

        // Checks the whole translation unit at once, because each runnable's macros are compared
        // against those expected by the other runnables of the same unit.
        if (Util.isInCswcFile(current)) {

            // Simple tool class
            class Data {
                /**
                 * The runnable whose symbol keys this entry.
                 */
                RunnableEntity run;
                /**
                 * Set only when a function of this unit carries the symbol. It stays null
                 * otherwise.
                 */
                IASTDeclaration def;
                /**
                 * Names of the macros expanded directly in the function body.
                 */
                Set<String> usedMacros = new HashSet<String>();
            }

            // <functionName, data>
            Map<String, Data> symbolData = new HashMap<String, Data>();

            // First step : create map <RunnableEntity.symbol, data>
            for (RunnableEntity run:Util.getAllInstances(current, RunnableEntity.class)) {
                // Keyed by the runnable symbol. If two runnables share a symbol, the later one
                // replaces the earlier.
                Data data = new Data();
                // The runnable is stored first. The definition and used macros are filled in the
                // second step.
                data.run = run;

                // The key is the symbol string of the runnable, which is compared with the C
                // function names.
                symbolData.put(run.getSymbol(), data);
            }

            // Macros expected by all the RunnableEntities defined in "current"
            Set<String> allWaitedMacros = new HashSet<String>();
            // Only these runnables are checked in the third step, so data.def is non-null for each
            // of them.
            Set<RunnableEntity> foundRuns = new HashSet<RunnableEntity>();

            // Second step : process all the macros in each function
            // and create a full map <runname, data> for RunnableEntity which are defined in "current"
            for (IASTDeclaration def:current.getDeclarations()) {
                // Declarations other than function definitions, such as prototypes and variables,
                // are skipped.
                if (def instanceof IASTFunctionDefinition) {
                    IASTFunctionDefinition fcn = (IASTFunctionDefinition)def;

                    // A definition without a declarator gets a placeholder key. It finds data only
                    // if some runnable's symbol equals that key.
                    String symbol = fcn.getDeclarator() == null ? "dummy???" : fcn.getDeclarator().getName().toString();

                    // Null when no runnable of the model implements this function.
                    Data data = symbolData.get(symbol);

                    if (data != null) {
                        // Found the RunnableEntity associated to this function

                        data.def = def;
                        // A set, so a symbol that is defined more than once still adds its
                        // runnable only once.
                        foundRuns.add(data.run);

                        // Only macros expanded directly in the function are recorded, not macros
                        // in functions it calls.
                        for (IASTNodeLocation m:def.getNodeLocations()) {
                            if (m instanceof IASTMacroExpansionLocation) {
                                // The name of the macro definition behind the expansion is
                                // recorded, not the expanded text.
                                String n = ((IASTMacroExpansionLocation)m).getExpansion().getMacroDefinition().getName().toString();
    
                                // A set, so a macro used several times is recorded once.
                                data.usedMacros.add(n);
                            }
                        }

                        // The expected macros are gathered only for runnables defined in this
                        // translation unit.
                        allWaitedMacros.addAll(getWaitedDraDwaDrpDspMacros(data.run));
                    }
                }
            }

            // Third step : some consistency checks
            for (RunnableEntity run:foundRuns) {
                // Entries of found runnables always exist, because the second step only adds
                // runnables it found in symbolData.
                Data data = symbolData.get(run.getSymbol());

                // A copy, so data.usedMacros stays intact.
                Set<String> otherMacros = new HashSet<String>(data.usedMacros);
                // Used macros minus this runnable's own expected macros, intersected with those
                // expected by any runnable. For example, R1 uses {A, B, X}, R1 expects {A} and R2
                // expects {B}. This gives {B, X} ∩ {A, B} = {B}. X is expected by nobody and is
                // not reported. Names are matched exactly here, not by prefix.
                otherMacros.removeAll(getWaitedDraDwaDrpDspMacros(run));
                // Keep only the macros expected by other RunnableEntities of "current"
                otherMacros.retainAll(allWaitedMacros);

                // Nothing is reported when the runnable uses only its own macros or macros that no
                // runnable expects.
                if (otherMacros.size() > 0) {
                    // The offending macro names are appended after the message, for example "...
                    // used in R1 B".
                    String s = new Explain("SWVR2092 - a RunnableEntity must not use macros of other RunnableEntities. These symbols shouldn't be used in " + run.getSymbol(),otherMacros).toString();

                    // One marker per runnable, placed on its whole function definition and listing
                    // every offending macro.
                    Util.declareError(data.def, s, IMarker.SEVERITY_ERROR, sc);
                }
            }
        }

        // Every path returns null. This rule reports only through markers.
        return null;
    }

    //---------------------------------------------------------------------------------------------------------------------------

    private Set<String> getWaitedDraDwaDrpDspMacros(RunnableEntity run)
    {
        // The set drops duplicate names. Each DataReceivePoint contributes all the keys of its
        // name map, while the other kinds contribute one name each.
        Set<String> ret = new HashSet<String>();

        // One read-access name per DataReadAccess, from RteFunctionNames.
        for (DataReadAccess dra:run.getDataReadAccess()) {
            ret.add(RteFunctionNames.getDraMandatoryFunctionName(dra));
        }

        for (DataWriteAccess dwa:run.getDataWriteAccess()) {
            // The same naming as the SWVR2001 DataWriteAccess rule, so both rules agree on the
            // expected names.
            ret.add(RteFunctionNames.getDwaMandatoryFunctionName(dwa));
        }

        for (DataReceivePoint drp:run.getDataReceivePoints()) {
            // Only the keys are used. The values of the map play no part in this check.
            ret.addAll(RteFunctionNames.getDrpMandatoryFunctionNames(drp).keySet());
        }

        for (DataSendPoint dsp:run.getDataSendPoints()) {
            // The same naming as the SWVR2001 DataSendPoint rule.
            ret.add(RteFunctionNames.getDspMandatoryFunctionNames(dsp));
        }

        // An empty set for a runnable without any access or point, so it expects no macro.
        return ret;
    }
}
