/*
 * Abstract script that is always activable and does nothing when run. Its label is the given path
 * followed by a fixed "---SeparationLabel---" segment.
 */
package com.calveria.ab.ccg.script;

import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;

public abstract class Separator extends Script {
	
	private String path;
	
	public Separator(String path) {
		this.path = path;
	}
	public void initialize(ActionScriptContext context) {
		super.initialize(context);
		context.setLabel(path+"/"+"---SeparationLabel---");
	}
	public boolean isActivable(ActionScriptContext context) {
		return true;
	}
	protected boolean doRun(ActionScriptContext scriptContext) throws Exception {
		return false;
	}

}
