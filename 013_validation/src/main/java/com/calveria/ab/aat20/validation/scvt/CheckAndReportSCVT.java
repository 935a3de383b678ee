/*
 * Runs the SCVT check inherited from CheckSCVT and then writes a semicolon-separated report about
 * it. doRun opens the report writer, times the inherited run and the scan of the project for
 * AUTOSAR model files, and then reads the validation problem markers of the checked project and
 * its C projects. It groups these markers per file and writes summary counts, the constraint list,
 * a marker table per file and the lists of parsed files. Every report line goes through row, which
 * writes to pr; doRun opens pr first and closes and clears it in its finally block.
 */
package com.calveria.ab.aat20.validation.scvt;

import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.platform.util.ExtendedPlatform;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EValidator;
import org.eclipse.emf.validation.model.IModelConstraint;

public class CheckAndReportSCVT extends CheckSCVT {

	/**
	 * Report writer for the current run; doRun sets it back to null when it finishes, so row only
	 * works while doRun is running.
	 */
	PrintWriter pr;
	
	
	@Override
	protected String getLabel() {
		return  super.getLabel() + " and Generate Report";
	}

	
	@Override
	public void initialize(ActionScriptContext sc) {
		super.initialize(sc);
       // The suffix is appended each time initialize runs, so a second call would append it twice.
       JOB_NAME = JOB_NAME + " and Generate Report";

	}
	
	/**
	 * Passes the whole project that contains res to Util.deleteErrors, not just res itself; the
	 * result is always true.
	 */
	public boolean cleanupErrors(IResource res) {
		IProject prj = res.getProject();
		Util.deleteErrors(prj);
		return true;
	}

	
	@Override
	protected void doRun(final IProject aatPrj, IProgressMonitor monitor) {
		try {

			
			File f = getReportFile();

			// Autoflush is on, and FileWriter replaces any earlier report at this path.
			this.pr = new PrintWriter(new BufferedWriter(new FileWriter(f)), true);
			long realClock = System.currentTimeMillis();
			// CPU time is in nanoseconds here; it is turned into milliseconds after the scan
			// below.
			long cpuClock = ManagementFactory.getThreadMXBean().getCurrentThreadCpuTime();

			super.doRun(aatPrj, monitor);
			// the super has filled the constraint
			
			Collection<String> allParsedCFiles = this.getCfiles();
			
			List<String> allAutosarFiles = new ArrayList<String>();
			// Only files that give a model root are kept, stored as canonical paths for the
			// closing file list.
			for(IFile fic : ExtendedPlatform.getAllFiles(aatPrj, true)) {
				EObject root = EcorePlatformUtil.getModelRoot(fic);
				if (root != null) {
					allAutosarFiles.add(fic.getLocation().toFile().getCanonicalPath());
				}
			}
			
			realClock = System.currentTimeMillis() - realClock;
			// For example, 2,500,000,000 ns becomes 2500 ms, which the report prints as 2.5s.
			cpuClock = (ManagementFactory.getThreadMXBean().getCurrentThreadCpuTime() - cpuClock) / 1000000;


			// A cancelled run returns with the report file already created but left empty; finally
			// still closes it.
			if (monitor.isCanceled())
				return;



			// The LinkedHashSet scans the checked project first and scans a project only once,
			// even if getCProjects returns it again.
			Collection<IProject> allPrjs = new LinkedHashSet<IProject>();
			allPrjs.add(aatPrj);
			allPrjs.addAll(this.getCProjects(aatPrj));
			
			Map<String, List<IMarker>> file2markers = new HashMap<String, List<IMarker>>();

			int nb_error = 0;
			int nb_warn = 0;
			int nb_info = 0;

			int nb_trouble = 0;
			int nb_enabled = 0;

			
			for (IProject p : allPrjs) {
				// Markers on resources that are not files are skipped, and severities other than
				// these three add to no total.
				for (IMarker m : p.findMarkers("ecl.emf.validation.problem.marker", true, IResource.DEPTH_INFINITE)) {
					if (! (m.getResource() instanceof IFile))
						continue;
					
					IFile markerFile = (IFile) m.getResource();

					switch ((Integer) m.getAttribute(IMarker.SEVERITY)) {
					case IMarker.SEVERITY_INFO:
						nb_info++;
						break;
					case IMarker.SEVERITY_WARNING:
						nb_warn++;
						break;
					case IMarker.SEVERITY_ERROR:
						nb_error++;
						break;
					}
					
					
					String file = markerFile.getLocation().toFile().getCanonicalPath();
					List<IMarker> fileMarkers = file2markers.get(file);
					if (fileMarkers == null) {
						file2markers.put(file, fileMarkers = new ArrayList<IMarker>());
					}
					// The same marker is kept once per file even when it is found again through
					// another project.
					if (! fileMarkers.contains(m))
						fileMarkers.add(m);
				}
			}

			Map<String, IModelConstraint> id2modelConstraint = new HashMap<String, IModelConstraint>();
			// The copy is sorted by descriptor name, which sets the order of the constraint
			// section. id2modelConstraint lets the marker rows look up names by id. A constraint
			// in error counts as trouble and never as enabled.
			List<IModelConstraint> mc=new ArrayList<IModelConstraint>(this.getModelConstraints());		
			Collections.sort(mc, new Comparator<IModelConstraint>() {
				@Override
				public int compare(IModelConstraint o1, IModelConstraint o2) {
					return o1.getDescriptor().getName().compareTo(o2.getDescriptor().getName());
				}
					
			});
			for (IModelConstraint c : mc) {
				id2modelConstraint.put(c.getDescriptor().getId(), c);
				if (c.getDescriptor().isError())
					nb_trouble++;
				else if (c.getDescriptor().isEnabled())
					nb_enabled++;
			}
			
			// Only files that carry at least one marker get a section, in lexicographic path
			// order.
			List<String> allFiles = new ArrayList<String>(file2markers.keySet());
			Collections.sort(allFiles);
			
			row("SCVT ERROR REPORT ON PROJECT: " + this.getProjectName());
			row("Date of creation: " + new Date());
			row("Report performed with: " + this.getProductName());
			row();
			row(nb_enabled + "/" + mc.size() + " contraints applied");
			row(nb_trouble + " constraints in trouble");
			row(nb_error + "/" + nb_warn + "/" + nb_info +" Error/Warning/Info found");
			row();
			row("Time spent: " + (realClock / 1000.0) + "s (real) " + (cpuClock / 1000.0) + "s (cpu)");
			row();
			
			row("Source files list:");
			for (String fileName : allFiles)
				row("", fileName);
			row();
			
			row("Constraint state overview");			
			row();
			row("Number of constraint for this meta-model: " + mc.size());
			row("Constraints applied: " + nb_enabled);
			row("", "State", "Constraint");		
			for (IModelConstraint c : mc)
				row("", c.getDescriptor().isEnabled()?"ENABLED":"DISABLED", c.getDescriptor().getName());			
			row();
			row();
			
			for (String fileName : allFiles) {
				row("Reporting for file ", fileName);
				row();
				
				List<IMarker> markers = file2markers.get(fileName);
				if (markers == null || markers.isEmpty()) {
					row("", "No error found.");
				} else {
					Collections.sort(markers, new Comparator<IMarker>() {
						@Override
						public int compare(IMarker o1, IMarker o2) {
							try {
								Integer line1 = (Integer) o1.getAttribute(IMarker.LINE_NUMBER);
								Integer line2 = (Integer) o2.getAttribute(IMarker.LINE_NUMBER);
								int expr;
								
								if (line1 != null && line2 != null)
									expr = line1.compareTo(line2);
								else if (line1 != null || line2 != null)
									expr = (line1 != null) ? -1 : 1;
								else {
									String uri1 = (String) o1.getAttribute(EValidator.URI_ATTRIBUTE);
									String uri2 = (String) o2.getAttribute(EValidator.URI_ATTRIBUTE);
									expr = uri1.compareTo(uri2);
								}
								
								return (expr == 0) ? Long.signum(o1.getId() - o2.getId()) : expr;
							} catch (CoreException e) {
								return 1;
							}
						}
					});
					// The project-wide counters are reused for this file's counts; the totals have
					// already been written.
					nb_error = 0;
					nb_warn = 0;
					nb_info = 0;
					
					for (IMarker m : markers) {
						switch ((Integer) m.getAttribute(IMarker.SEVERITY)) {
						case IMarker.SEVERITY_INFO:
							nb_info++;
							break;
						case IMarker.SEVERITY_WARNING:
							nb_warn++;
							break;
						case IMarker.SEVERITY_ERROR:
							nb_error++;
							break;
						}
					}
					
					
					row("", "Number of Error: " + nb_error);
					row("", "Number of Warning: " + nb_warn);
					row("", "Number of Info: " + nb_info);
					
					row();
					
					// C sources and headers show a line number; all other files show the model URI
					// fragment.
					boolean isCFile = fileName.toLowerCase().endsWith(".c")||fileName.toLowerCase().endsWith(".h");
					
					row("", isCFile?"Line":"URI", "Error severity", "Constraint ID", "Message");
					for (IMarker m : markers) {
						String sev = "?";
						switch ((Integer) m.getAttribute(IMarker.SEVERITY)) {
						case IMarker.SEVERITY_INFO:
							sev = "INFO";
							break;
						case IMarker.SEVERITY_WARNING:
							sev = "WARNING";
							break;
						case IMarker.SEVERITY_ERROR:
							sev = "ERROR";
							break;
						}
						
						Object location = m.getAttribute(IMarker.LINE_NUMBER);
						
						if (!isCFile){
							location = m.getAttribute(EValidator.URI_ATTRIBUTE);
							if (location instanceof String){
								// Removes everything up to the first '#' and any trailing "?..."
								// part, so "platform:/resource/p/a.arxml#/Pkg/Swc?x" becomes
								// "/Pkg/Swc".
								location = ((String)location).replaceFirst("^[^#]*#", "").replaceFirst("\\?[^\\?]*$", "");
							}
						}
						
						
						// The constraint name is found through the marker's rule_id; a null
						// location or message is printed as n/a by row.
						row("", 
								location, 
								sev, 
								id2modelConstraint.get(m.getAttribute("rule_id")).getDescriptor().getName(), 
								m.getAttribute(IMarker.MESSAGE));	
					}
				}
				
				row();
			}
			
			// The C files from getCfiles come first, then the AUTOSAR files; row("") puts an empty
			// line between the two lists.
			row("All xml and SCVT files parsed");
			for (String s:allParsedCFiles)
				row("", s);
			
			row("");
			for (String fic:allAutosarFiles)
				row("", fic);
				
			row("");
			
			row("Generation complete.");

			Util.logAsInfo("Report generation complete on " + f);
			System.out.println("Report generation complete on " + f);
			
		} catch (Exception ex) {
			ex.printStackTrace();
			Util.logAsError(ex);
		}
		finally {
			if (this.pr != null) {
				this.pr.flush();
				this.pr.close();
				this.pr = null;
			}
		}
	}


	/**
	 * The report is written at the root of the current project, so each run replaces the one
	 * before.
	 */
	protected File getReportFile() {
		return getCurrentPrj().getFile("SCVT_Report.csv").getLocation().toFile();		
	}
	
	protected String getProjectName() {
		return getCurrentPrj().getName();		
	}

	protected String getProductName() {
		// N/A is written when no product is defined for the running platform.
		return Platform.getProduct()==null?"N/A":Platform.getProduct().getName();		
	}

	/**
	 * The separator can be changed, but row's quoting still checks only for ',' and ';'.
	 */
	public String FIELD_SEPARATOR = ";"; 

	/**
	 * Each cell becomes its text, or n/a for null, with cells separated by FIELD_SEPARATOR. A cell
	 * that contains ',' or ';' is wrapped in quotes, and its inner quotes are written as \". Tabs
	 * and line breaks are written as \t, \r and \n so that each row stays on one line; for
	 * example, a;"b" is written as "a;\"b\"". Calling row with no cells writes an empty line.
	 */
	protected void row(Object...cells) {
		boolean first = true;
		for (Object o : cells) {
			String s = (o == null)?"n/a":o.toString();
			if (first)
				first = false;
			else
				pr.print(FIELD_SEPARATOR);
			boolean needQuote = s.indexOf(',') >= 0 || s.indexOf(';') >= 0;			
			if (needQuote)
				pr.print('"');
			for (int i = 0, len = s.length(); i < len; i++) {
				char ch;
				switch (ch = s.charAt(i)) {
				case '"':
					if (needQuote)
						pr.print("\\\"");
					else
						pr.print(ch);
					break;
				case '\t':
					pr.print("\\t");
					break;
				case '\r':
					pr.print("\\r");
					break;
				case '\n':
					pr.print("\\n");
					break;
				default:
					pr.print(ch);
				}
			}
			if (needQuote)
				pr.print('"');
		}
		pr.println();
	}
}
