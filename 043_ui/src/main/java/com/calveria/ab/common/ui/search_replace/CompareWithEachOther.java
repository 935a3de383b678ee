package com.calveria.ab.common.ui.search_replace;

import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;
import com.calveria.ecl.pluglet.scripting.iscript.IActionScript;

import java.util.Calendar;

import org.eclipse.compare.CompareUI;
import org.eclipse.emf.compare.diff.metamodel.ComparisonResourceSnapshot;
import org.eclipse.emf.compare.diff.metamodel.DiffFactory;
import org.eclipse.emf.compare.diff.metamodel.DiffModel;
import org.eclipse.emf.compare.diff.service.DiffService;
import org.eclipse.emf.compare.match.metamodel.MatchModel;
import org.eclipse.emf.compare.match.service.MatchService;
import org.eclipse.emf.compare.ui.editor.ModelCompareEditorInput;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Display;

/**
 * Action use to compare two selected model elements of compatible types
 *
 */
public class CompareWithEachOther implements IActionScript {

	/**
	 * @see IActionScript#initialize(ActionScriptContext)
	 */
	@Override
	public void initialize(ActionScriptContext sc) {
		sc.setCategory("AB Tools"); //$NON-NLS-1$
		sc.setLabel("Compare/With Each Other"); //$NON-NLS-1$
	}
	
	/**
	 * @see IActionScript#release(ActionScriptContext)
	 */
	@Override
	public void release(ActionScriptContext sc) {
		
	}

	/**
	 * @see IActionScript#run(ActionScriptContext)
	 */
	@Override
	public boolean run(ActionScriptContext sc) {
		//If the activation conditions are not verified => return
		if (!isActivable(sc)) {
			return false;
		}
		
		try {
			final ModelCompareEditorInput input = createInput(sc);
			
			Display d = Display.getDefault();
			// The input is built on the calling thread. Only opening the editor is deferred to the
			// display thread.
			d.asyncExec(new Runnable() {
				public void run() {
					CompareUI.openCompareEditor(input);					
				}
			});			
		} catch (Exception e) {
			// Failures while building the comparison are ignored
		}
		// Returns true once the activation checks pass, whether or not building the input
		// succeeded.
		return true;
	}

	/**
	 * @see CompareWithEachOther#run(ActionScriptContext)
	 */
	protected ModelCompareEditorInput createInput(ActionScriptContext sc) throws InterruptedException {		
		// This relies on isActivable having confirmed exactly two EObjects. The first selected
		// element becomes the left side.
		EObject leftObject = (EObject)sc.getSelectedElements()[0];
		EObject rightObject = (EObject)sc.getSelectedElements()[1];
		
		// Creates a match between both objects.
		MatchModel matchModel = MatchService.doContentMatch(leftObject,
				rightObject, null);

		// Computes the differences.
		DiffModel diffModel = DiffService.doDiff(matchModel);

		// Creates a snapshot which will hold the comparison result.
		ComparisonResourceSnapshot snapshot = DiffFactory.eINSTANCE.createComparisonResourceSnapshot();
				
		//Fill the comparison snapshot
		snapshot.setDate(Calendar.getInstance().getTime());
		// The editor input needs both the differences and the match they were computed from.
		snapshot.setDiff(diffModel);
		snapshot.setMatch(matchModel);
						
		// Creates an appropriate input.
		ModelCompareEditorInput input = new ModelCompareEditorInput(snapshot);
		
		return input;
	}
	
	/**
	 * @see IActionScript#isActivable(ActionScriptContext)
	 */
	public boolean isActivable(ActionScriptContext sc) {
		//Retrieve elements selection
		Object[] elems = sc.getSelectedElements();
		//If two element are not selected
		if (elems.length != 2) {
			return false;
		}
		//If the selected objects are not EObject
		if (!(elems[0] instanceof EObject)) {
			return false;
		}
		if (!(elems[1] instanceof EObject)) {
			return false;
		}
		//Check for objects type
		if (!elems[0].getClass().isInstance(elems[1]) &&
				!elems[1].getClass().isInstance(elems[0])) {
			return false;
		}
		return true;
	}

}
