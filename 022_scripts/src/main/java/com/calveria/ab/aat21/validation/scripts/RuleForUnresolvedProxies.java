/*
 * Implements a validation rule script over a selected ARObject. initialize registers the label,
 * description, default level, category and id, and isActivable limits the rule to ARObject
 * selections. check walks every reference of the object's EClass in order and returns a message
 * for the first one that is required but unset, fails to read, or holds a proxy that stayed
 * unresolved. Each failure also sets the offending feature name and a level on the shared script
 * context before returning the text built by getRefText.
 */
package com.calveria.ab.aat21.validation.scripts;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.common21.utils.AutosarUtil;
import com.calveria.ecl.pluglet.scripting.context.RuleScriptContext;
import com.calveria.ecl.pluglet.scripting.iscript.IRuleScript;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Reports the first problem among an ARObject's references: a required one unset, a value of the
 * wrong type, or an unresolved proxy. Returns null if none is found.
 */
public class RuleForUnresolvedProxies implements IRuleScript {

    @Override
    public String check(RuleScriptContext sc) {
        // Any other selection returns null, the value this method uses for no finding.
        if (sc.getSelection() instanceof ARObject) {

            EObject obj = (EObject) sc.getSelection();

            // getEAllReferences covers inherited references as well as the class's own, so
            // supertype references are checked too.
            for (EReference ref : obj.eClass().getEAllReferences()) {

                // adminData is never checked.
                if (ref.getName().equals("adminData")) {
                    continue;
                }

                // The check stops at the first failing reference, so later references are not
                // reported in the same run.
                if (ref.isRequired() && !obj.eIsSet(ref)) {
                    sc.setFeatures(new String[] { ref.getName() });
                    sc.setLevel(3);
                    String s = getRefText(obj, ref);
                    s += " is not set";
                    return s;
                }

                // eGet resolves proxies by default, so an element that is still a proxy afterwards
                // could not be resolved. A resolved object of the wrong type can surface here as
                // the ClassCastException caught below.
                Object val = null;
                try {
                    val = obj.eGet(ref);
                } catch (ClassCastException ex) {
                    sc.setFeatures(new String[] { ref.getName() });
                    sc.setLevel(Diagnostic.WARNING);
                    String s = getRefText(obj, ref);
                    s += " contains an bad reference (object of the wrong type) : " + ex.toString();
                    return s;
                }

                if (val != null) {
                    // A single value is wrapped so single and many-valued references share one
                    // loop.
                    for (Iterator<?> iterator = (val instanceof Collection<?> ? (Collection<?>) val : Collections.singleton((EObject) val))
                            .iterator(); iterator.hasNext();) {
                        // Every element is checked, but the first proxy found ends the whole
                        // check.
                        EObject e = (EObject) iterator.next();
                        if (e.eIsProxy()) {
                            sc.setFeatures(new String[] { ref.getName() });
                            sc.setLevel(Diagnostic.WARNING);
                            String s = getRefText(obj, ref);
                            s += " contains an unresolved \"" + e.eClass().getName() + "\"";

                            URI uri = EcoreUtil.getURI(e);
                            // Use the fragment without its query, e.g. "f.arxml#/P/C?x" gives
                            // "/P/C"; with no fragment the whole URI is used.
                            String aqn = uri.fragment() == null ? uri.toString() : uri.fragment().replaceFirst("[?].*$", "");
                            s += " : " + aqn;
                            try {
                                // If something does exist under that name, the message names its
                                // actual class.
                                Iterator<Identifiable> i = AutosarUtil.identifiableIterator(aqn, obj);
                                if (i.hasNext()) {
                                    Identifiable id = i.next();
                                    s += " (such a reference exists, but is a " + id.eClass().getName() + ")";
                                }
                            } catch (NoSuchElementException noSuchElement) {
                                // nothing to do, we just didn't find the expected element
                            }
                            return s;
                        }
                    }
                }
            }
            // No reference failed, so the rule reports nothing for this object.
            return null;
        }
        return null;
    }

    /**
     * Example: reference "type" on an Identifiable ComponentPrototype named A gives: The "type" of
     * the ComponentPrototype "A". The same reference on a non-Identifiable Foo gives: The "type"
     * of this "Foo". check then appends the problem, as in: The "type" of the ComponentPrototype
     * "A" is not set.
     */
    private String getRefText(EObject obj, EReference ref) {
        StringBuilder sb = new StringBuilder();
        sb.append("The \"").append(ref.getName()).append("\"");
        if (obj instanceof Identifiable) {
            sb.append(" of the ").append(obj.eClass().getName());
            sb.append(" \"").append(((Identifiable) obj).getShortName()).append("\"");
        } else {
            sb.append(" of this \"").append(obj.eClass().getName()).append("\"");
        }
        return sb.toString();
    }

    @Override
    public void initialize(RuleScriptContext sc) {
        // These settings describe the rule as a whole. check sets its own level each time it
        // reports a failure.
        sc.setLabel("Unresolved Reference");
        sc.setDescription("{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0000] All the references have to be resolved");
        sc.setLevel(Diagnostic.WARNING);
        sc.setCategory("Common/Generic Structure");
        // Example id: "com.calveria.ab.aat21.validation.scripts.RuleForUnresolvedProxies_21".
        sc.setId(this.getClass().getName() + "_21");
    }

    @Override
    public boolean isActivable(RuleScriptContext sc) {
        // The rule is offered only for ARObject selections, which is the same condition check
        // tests before doing any work.
        return sc.selectionMatches(ARObject.class);
    }

    @Override
    public void release(RuleScriptContext sc) {

    }

}
