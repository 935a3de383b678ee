/*
 * Groups several diagnostic actions under one script category, each taking the current selection.
 * Most of them create an ABDiagnostician, count elements, validate, print the result or statistics
 * to standard output, optionally create markers, and then dispose of the diagnostician. The keyed
 * "Validate Selection" action instead runs in a workspace job. That job clears markers, sizes a
 * progress monitor from the element count, validates, and creates markers.
 */
package com.calveria.ab.aat30.validation.tests.scripts;

import com.calveria.ab.common.validation.ABDiagnosticRoot;
import com.calveria.ab.common.validation.ABDiagnostician;
import com.calveria.ecl.pluglet.scripting.iscript.Action;
import com.calveria.ecl.pluglet.scripting.iscript.IScript;

import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

@SuppressWarnings("nls")
public class ABDiagnosticianTest implements IScript
{
    /**
     * Every action in this class uses this category, so they appear together.
     */
    protected static final String CATEGORY = "Test ABDiagnostician";

	@Action(category = CATEGORY, label = "Clean markers")
	public boolean cleanMarkers(Object selection)
	{
		// A static call, so no diagnostician is created or disposed here.
		ABDiagnostician.clearAllMarkers(selection);
		return true;
	}

	@Action(category = CATEGORY, label = "Count elements (infinite)")
	public boolean count_inf(Object selection)
	{
	    ABDiagnostician diag = new ABDiagnostician();
	    System.out.println(diag.countVerifiableElements(selection));
		diag.dispose();

		return true;
	}

	@Action(category = CATEGORY, label = "Count elements (one)")
	public boolean count_one(Object selection)
	{
	    ABDiagnostician diag = new ABDiagnostician();
		// This differs from count_inf only in passing 1 as the second argument.
		System.out.println(diag.countVerifiableElements(selection, 1));
		diag.dispose();

		return true;
	}

	@Action(category = CATEGORY, label = "Run validate")
	public boolean printValidate(Object selection)
	{
		ABDiagnostician diag = new ABDiagnostician();
		ABDiagnosticRoot res = diag.validate(selection);
		System.out.println(res);
		diag.dispose();

		return true;
	}

	@Action(category = CATEGORY, label = "Run markers (unlimited)")
	public boolean mark_inf(Object selection)
	{
	    ABDiagnostician diag = new ABDiagnostician();
		ABDiagnosticRoot res = diag.validate(selection);
		System.out.println(res);
		res.createMarkers();
		diag.dispose();

		return true;
	}

	@Action(category = CATEGORY, label = "Run markers (10)")
	public boolean mark_10(Object selection)
	{
	    ABDiagnostician diag = new ABDiagnostician();
		ABDiagnosticRoot res = diag.validate(selection);
		System.out.println(res);
		// This passes 10 and null, whereas mark_inf calls the no-argument createMarkers.
		res.createMarkers(10, null);
		diag.dispose();

		return true;
	}

	@Action(category = CATEGORY, label = "Run stats")
	public boolean stat(Object selection)
	{
	    ABDiagnostician diag = new ABDiagnostician();
		ABDiagnosticRoot res = diag.validate(selection);
		System.out.println(res.getStatistics());
		// After printing the statistics, this action also creates markers, using the same
		// arguments as mark_10.
		res.createMarkers(10, null);
		diag.dispose();

		return true;
	}

	@Action(category = CATEGORY, label = "Validate Selection", accelerator = 0x60076)
	public boolean validate(final Object selection)
	{
        WorkspaceJob job = new WorkspaceJob("Validating " + selection)  {

            @Override
            public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException
            {
    	        // The diagnostician is created inside the job so that it can report to this job's
    	        // monitor.
    	        final ABDiagnostician diag = new ABDiagnostician();
                diag.setProgressMonitor(monitor);
    	        try {
                    ABDiagnostician.clearAllMarkers(selection);


                    monitor.setTaskName("Collecting elements...");
                    // The total work is the element count plus one. The selection is therefore
                    // traversed once for counting before validate traverses it again.
                    monitor.beginTask("", diag.countVerifiableElements(selection) + 1);

                    ABDiagnosticRoot res = diag.validate(selection);

                    monitor.setTaskName("Creating markers ("+res.getChildren().size()+")...");
                    res.createMarkers();
                    monitor.setTaskName("finished");
    	        }
    	        finally {
    	            monitor.done();
                    diag.dispose();
    	        }
    	        return Status.OK_STATUS;
            }

        };

        job.schedule();
		return true;
	}

}
