package com.calveria.ab.gce.ui.preferences;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * 
 * A representation of the literals of the enumeration '<em><b>GCE PropagateCreationToPreconfRecomEnum Enum</b></em>',
 * and utility methods for working with them.
 * It represents the possible values of the propagation mode in recommended & preconfigured bsw distributions elements.
 * If someone wants to create a bsw module description for example (action in the system explorer),
 * should this element be propagated in recommended and preconfigured bsw distributions
 * 
 * Values of this enum are:
 * dialog
 * autoPropagate
 * noPropagate
 */
public enum GCEPropagateCreationToPreconfRecomEnum implements Enumerator {

    /**
     * The dialog literal.
     */
    dialog(0, "make the confirmation dialog appear at each creation", "DIALOG"), //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * The autoPropagate literal.
     */
    autoPropagate(1, "propagate creations automatically in preconf/recom modules", "AUTO_PROPAGATE"), //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * The noPropagate literal.
     */
    noPropagate(2, "do not propagate creations in preconf/recom modules", "NO_PROPAGATE"); //$NON-NLS-1$ //$NON-NLS-2$
    

    /**
     * Returns a new <code>List</code> of the names of the 
     * '<em><b>GCE Propagate CreationToPreconfRecom Enum</b></em>' enumerators.
     *      
     * @return all the name of all the matching enumerators.
     */
    public static List<String> getNames() {
    	// A new list is built on each call, in declaration order. A new literal is not listed
    	// until it is added here.
    	List<String> names = new ArrayList<String>();
    	names.add(dialog.getName());
    	names.add(autoPropagate.getName());
    	names.add(noPropagate.getName());
    	return names;
    }
    
    /**
     * Returns an enumerator from a given value.
     * 
     * @param val
     *      the value (int)
     * @return the enumerator associated to the value.
     * if the value is unknown this function set the propagation to dialog mode.
     */
    public static GCEPropagateCreationToPreconfRecomEnum getByValue(int val) {
    	// Any value outside 0 to 2, including negative ones, falls back to dialog, so an unknown
    	// stored number asks the user. A new literal needs its own case here, or its value maps to
    	// dialog.
    	switch (val) {
		case 0:
			return dialog;
		case 1:
			return autoPropagate;
		case 2: 
			return noPropagate;
		default:
			//return the dialog value
			return dialog;
		}
    }

    /**
     * The value on which the '<em><b>GCE Propagate CreationToPreconfRecom Enum</b></em>' is constructed.
     */
    private final int value;
    

    /**
     * The name of the '<em><b>GCE Propagate CreationToPreconfRecom Enum</b></em>'.
     */
    private final String name;
    

    /**
     * The literal of the enumerator.
     */
    private final String literal;
    

    /**
     * Constructs the enumeration.
     * 
     * @param value
     *            the integer value.
     * @param name
     *            the displayed name.
     * @param literal
     *            the literal.
     */
    private GCEPropagateCreationToPreconfRecomEnum(int value, String name, String literal) {
        // The values 0, 1 and 2 must stay in step with the cases in getByValue.
        this.value = value;
        this.name = name;
        this.literal = literal;
    }
    

    /**
     * Return the user name given at the creation of the enumerator.
     * @return the name of the enumerator when it was created.
     */
    public String getName() {
        // The name is the human-readable text; the literal, such as "AUTO_PROPAGATE", is the short
        // constant form.
        return name;
    }
    

    /**
     * Return the computer name which given the string value of the enumerator.
     * @return the literal of the enumerator.
     */
    public String getLiteral() {
        return literal;
    }
    

    /**
     * Return the integer value of the enum.
     * 
     * @return the {@link #value} of the enumerator.
     */
    public int getValue() {
        return value;
    }
    
}
