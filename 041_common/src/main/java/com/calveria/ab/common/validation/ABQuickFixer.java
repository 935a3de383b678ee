/*
 * Offers Eclipse marker resolutions for validation markers that carry a "rule_id" attribute. Each
 * fixer from ABDiagnostician that accepts the marker is paired with every quickfix script context
 * whose id equals that rule id, and each pair becomes a QuickFix. A QuickFix can collect other
 * markers of the same rule that its fixer groups with the reference marker. It then turns each
 * marker into a target through the fixer, keeps the targets the script finds activable, and
 * repairs each distinct target once. Loading the class sets QuickFixer.enabled to false.
 */
package com.calveria.ab.common.validation;

import com.calveria.ab.common.validation.ABDiagnostician.IValidationFixer;
import com.calveria.ab.common.validation.ABDiagnostician.ValidationTarget;
import com.calveria.ecl.pluglet.scripting.context.QuickfixScriptContext;
import com.calveria.ecl.pluglet.scripting.quickfix.QuickFixer;
import com.calveria.ecl.pluglet.scripting.script.impl.ScriptManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IMarkerResolutionGenerator;
import org.eclipse.ui.views.markers.WorkbenchMarkerResolution;

public class ABQuickFixer implements IMarkerResolutionGenerator {

	static {
		QuickFixer.enabled = false;
	}

	public IMarkerResolution[] getResolutions(IMarker mk) {
		List<IMarkerResolution> result = new ArrayList<IMarkerResolution> ();
		String ruleId = mk.getAttribute("rule_id", null);
		if(ruleId != null)
		for(IValidationFixer fix : ABDiagnostician.getFixers()) 
		if(fix.accept(mk)) {
			// The context list is fetched again for each accepting fixer, so a marker accepted by
			// two fixers yields two resolutions per matching context, one bound to each fixer.
			List<QuickfixScriptContext> quickfixList = ScriptManager.getInstance().getQuickfixScriptContexts();
			for (QuickfixScriptContext sc : quickfixList) {
				if(ruleId.equals(sc.getId()))
					result.add(new QuickFix(mk, sc, fix));
			}
		}
		return result.toArray(new IMarkerResolution[result.size()]);
	}

	static class QuickFix extends WorkbenchMarkerResolution {
		private QuickfixScriptContext sc;
		private IValidationFixer fix;
		private IMarker ref;
		
		QuickFix(IMarker ref, QuickfixScriptContext sc, IValidationFixer fix) {
			this.ref =ref;
			this.sc=sc;
			this.fix=fix;
		}

		@Override
		public String getLabel() {
			String description= sc.getDescription();
			// A blank description, such as one holding only spaces, falls back to the context
			// label.
			if(description==null || description.trim().length()==0){
				description= sc.getLabel();
			}
			return  description;
		}
		
		@Override
		public Image getImage() {
			return null;
		}

		public String getDescription() {
			return sc.getDescription();
		}

		public void run(IMarker mk) {
			// With a NullProgressMonitor no progress is shown for a single-marker fix.
			run(new  IMarker[]{mk}, new NullProgressMonitor());
		}

		public IMarker[] findOtherMarkers(IMarker[] markers) {
			String id = sc.getId();
			if(id==null) id="";
			id.contains("ShortNameUniquenessConstraint");
			List<IMarker> selected = new ArrayList<IMarker>();
			// Deleted markers and the reference marker itself (by identity) are skipped. A
			// candidate must carry the same rule id and pass the fixer's acceptOther test. A null
			// context id becomes "", which never equals the null read from a marker without
			// "rule_id".
			for (IMarker m : markers) if(m.exists())
			if(ref!=m)
			if(id.equals(m.getAttribute("rule_id", null)))
			if(fix.acceptOther(ref, m)) {
				selected.add(m);
			}
			return selected.toArray(new IMarker[selected.size()]); 
		}

		public void run(IMarker[] markers, IProgressMonitor monitor) { 
			// Keying by target object merges markers on the same element, and the later label
			// wins. For example, three markers where two point at one EObject give "Fixing 2
			// element(s)".
			Map<Object,String> objs = new HashMap<Object,String> ();
			for (IMarker mk : markers) if(mk.exists()) {
				ValidationTarget tgt = fix.retrieveTarget(mk);
				if(tgt!=null) {
					// The selection is set before isActivable so the script judges this target. It
					// is set again before repair because the context holds only one selection at a
					// time.
					sc.setSelection(tgt.getTarget());
					if(sc.getScript().isActivable(sc))
						objs.put(tgt.getTarget(), tgt.getLabel());
				}
			}

			if(!objs.isEmpty()) {
				monitor.setTaskName("Fixing "+objs.size()+" element(s)");
				for (Entry<Object,String> tgt : objs.entrySet()) {
					monitor.subTask(tgt.getValue());
					sc.setSelection(tgt.getKey());
					fix.repair(sc);
				}
			}
		}
	}
}
