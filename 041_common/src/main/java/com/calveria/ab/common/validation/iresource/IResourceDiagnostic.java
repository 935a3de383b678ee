/*
 * Turns a validation result about a workspace resource into Eclipse problem markers. The
 * constructor takes its message and constraint from the rule script context. createMarkers then
 * spends a shared marker budget: one marker per accessible resource from getResourcesToMark, each
 * filled with message, severity and rule id, and subclasses may add attributes. A static cache
 * speeds up repeated lookups from location URI to workspace files.
 */
package com.calveria.ab.common.validation.iresource;

import com.calveria.ab.common.internal.Activator;
import com.calveria.ab.common.validation.ABDiagnostic;
import com.calveria.ab.common.validation.ABDiagnostician;
import com.calveria.ecl.pluglet.scripting.context.RuleScriptContext;

import java.net.URI;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.artop.ecl.emf.validation.util.Messages;
import org.artop.ecl.platform.util.PlatformLogUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.Diagnostic;

public class IResourceDiagnostic extends ABDiagnostic {

  protected RuleScriptContext rsc;

  public IResourceDiagnostic(Object resource, String msg, RuleScriptContext sc) {
    // The literal "--rule-label--" as message means the rule's label from the context is used
    // instead; any other text, null included, is kept as given.
    super(resource, "--rule-label--".equals(msg) ? sc.getLabel() : msg, getConstraint(
        sc).getDescriptor());
    this.rsc = sc;
  }

  /**
   * Registers this diagnostic with the diagnostician for its rule context and returns itself, so
   * creation and registration fit in one expression.
   */
  public IResourceDiagnostic chainup() {
    ABDiagnostician.addDiagnosticFor(rsc, this);
    return this;
  }

  /**
   * Returns a one-element set holding the result of getResourceToMark, or an empty list when that
   * result is null; overriding this lets one diagnostic mark several resources.
   */
  public Collection<? extends IResource> getResourcesToMark() {
    IResource markedResource = getResourceToMark();
    Collection<IResource> ret = Collections.emptyList();
    if (markedResource != null)
      ret = Collections.singleton(markedResource);
    return ret;
  }

  public IResource getResourceToMark() {
    return (IResource) getData().get(0);
  }

  /**
   * Hook that receives the new marker and its attribute map before the map is applied, so entries
   * added here end up on the marker; it does nothing by default.
   */
  protected void addExtraMarkerAttributes(IMarker mark, Map<Object, Object> attrs)
      throws CoreException {
  }

  protected String getMarkerMessage() {
    String message = getMessage();
    if (message == null)
      message = Messages.noMessageAvailableForThisMarker;
    return message;
  }

  protected int getMarkerSeverity() {
    int severity = getSeverity();
    int markerSeverity;
    // EMF severities map as follows: OK and INFO become INFO, WARNING stays WARNING, and ERROR and
    // CANCEL become ERROR; for example, severity 4 (ERROR) gives SEVERITY_ERROR.
    if (severity < Diagnostic.WARNING)
      markerSeverity = IMarker.SEVERITY_INFO;
    else if (severity < Diagnostic.ERROR)
      markerSeverity = IMarker.SEVERITY_WARNING;
    else
      markerSeverity = IMarker.SEVERITY_ERROR;
    return markerSeverity;
  }

  @Override
  public String getTargetLabel() {
    Collection<? extends IResource> resources = getResourcesToMark();
    if (resources == null)
      resources = Collections.emptyList();

    // Uses the workspace path of the first resource to mark as the label, and falls back to the
    // inherited label when there is none.
    if (resources.size() > 0)
      return ((IResource) resources.iterator().next()).getFullPath()
          .toString();
    else
      return super.getTargetLabel();
  }

  @Override
  public int createMarkers(int threshold, Collection<IMarker> createdMarkers) {
    threshold = super.createMarkers(threshold, createdMarkers);

    // OK diagnostics and a used-up budget create no markers and return the remaining threshold
    // unchanged.
    if (isOk() || threshold <= 0)
      return threshold;

    Collection<? extends IResource> resources = getResourcesToMark();

    if (resources == null)
      resources = Collections.emptyList();

    for (IResource r : resources) {
      if (r.isAccessible() && threshold > 0) {
        try {
          // The budget drops before the marker is created, so a create that throws still uses a
          // slot, while inaccessible resources use none; for example, threshold 3 with two
          // accessible resources returns 1.
          threshold--;
          IMarker m = r.createMarker("ecl.emf.validation.problem.marker");
          if (createdMarkers != null) {
            createdMarkers.add(m);
          }
          Map<Object, Object> attrs = new HashMap<Object, Object>();

          String ruleId = getConstraintId();

          if (ruleId != null)
            attrs.put("rule_id", ruleId);

          attrs.put("org.eclipse.core.resources.marker", "ecl.emf.validation.problem.marker");

          attrs.put(IMarker.MESSAGE, getMarkerMessage());

          attrs.put(IMarker.SEVERITY, getMarkerSeverity());

          addExtraMarkerAttributes(m, attrs);

          m.setAttributes((Map) attrs);

        } catch (CoreException ex) {
          logAsError(ex);
        }
      }
    }
    return threshold;
  }

  protected static void logAsError(Exception ex) {
    PlatformLogUtil.logAsError(Activator.getDefault(),ex);
  }

  /**
   * To speed up resource marking cache (a little bit, with a 500ms window)
   * the URI->IFile conversions, 
   */
  protected static URI lastURI;
  protected static IFile[] lastFiles;
  protected static long nextTime;

  protected static IFile[] findFilesForLocationURI(URI uri) {
    long time = System.currentTimeMillis();
    
    // The first call always looks the URI up, because lastURI starts null. For example, a lookup
    // at t=1000 caches until 1500: the same URI at 1400 reuses the files, while a call at 1501 or
    // with another URI queries again.
    if (!uri.equals(lastURI) || time > nextTime) {
      nextTime = time + 500;
      lastURI = uri;
      lastFiles = ResourcesPlugin
          .getWorkspace()
          .getRoot()
          .findFilesForLocationURI(uri);
    }
    return lastFiles;
  }

}
