package com.calveria.ecl.pluglet.scripting.iscript;

/**
 * A script class registered through the extension point <tt>com.calveria.ecl.pluglet.scripts</tt>.
 * Its public methods annotated with {@link Rule}, {@link FixRule} or {@link Action} each become a
 * rule, a quick fix or an action.
 */
public interface IScript {
}
