/*
 * Extends the navigator so that it follows selections made in other workbench parts. For each
 * selected AUTOSAR EObject, it finds the object's file, splits the object's qualified name into
 * path segments and walks the tree along those segments. It then recolours one item and remembers
 * that item's original colours. Every new selection first restores all remembered colours. When
 * this view is activated, the items still highlighted become its own selection. The two highlight
 * colours are static, so all instances share them, and each is recreated on demand once disposed.
 */
package com.calveria.ab.treeviewer.navigators;

import com.calveria.commons.treeviewer.IWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.common.resource.AutosarURIFactory;
import org.artop.ecl.emf.metamodel.MetaModelDescriptorRegistry;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.INullSelectionListener;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.WorkbenchJob;

public class PhysicalCommonNavigator extends Navigator implements INullSelectionListener, IPartListener {

	/**
	 * Taken from the theme's "ACTIVE_HYPERLINK_COLOR" by getBackgroundColor.
	 */
	protected static Color backgroundColor;

	protected static Color foregroundColor;

	/**
	 * Maps each highlighted item to its original {foreground, background} colours. Weak keys let
	 * entries drop once their items are gone.
	 */
	protected Map<TreeItem, Color[]> highlightedItems = new WeakHashMap<TreeItem, Color[]>();

	@Override
	public void init(IViewSite site, IMemento memento) throws PartInitException {
		super.init(site, memento);

		// Registered for selection from every part and for part activation, and deregistered in
		// dispose.
		ISelectionService service = getSite().getService(ISelectionService.class);
		service.addSelectionListener(this);
		IPartService partService = getSite().getService(IPartService.class);
		partService.addPartListener(this);
	}

	@Override
	public void dispose() {
		ISelectionService service = getSite().getService(ISelectionService.class);
		service.removeSelectionListener(this);
		IPartService partService = getSite().getService(IPartService.class);
		partService.removePartListener(this);

		// Disposing the shared colours is allowed because each getter recreates its colour once it
		// finds it disposed.
		if (foregroundColor != null) {
			foregroundColor.dispose();
		}
		if (backgroundColor != null) {
			backgroundColor.dispose();
		}
		super.dispose();
	}

	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		// Old highlights are cleared even for this view's own selections, which are then ignored.
		reset();
		if (part != getSite().getPart()) {
			if (selection instanceof IStructuredSelection) {
				IStructuredSelection ss = (IStructuredSelection) selection;
				Iterator<?> iterator = ss.iterator();
				while (iterator.hasNext()) {
					Object sel = iterator.next();
					if (sel instanceof IWrapper) {
						IWrapper wrapper = (IWrapper) sel;
						sel = wrapper.getWrapped();
					}
					if (sel instanceof EObject) {
						Resource eResource = ((EObject) sel).eResource();
						if (eResource != null) {
							if (MetaModelDescriptorRegistry.INSTANCE.getDescriptor(eResource) instanceof AutosarReleaseDescriptor) {
								try {
									IFile iFile = ResourcesPlugin.getWorkspace().getRoot().getFile(
											new Path(eResource.getURI().toPlatformString(true)));
									String absoluteQualifiedName = AutosarURIFactory.getAbsoluteQualifiedName((EObject) sel);
									if (absoluteQualifiedName != null) {
										// For example, "/Pkg/Sub/Elem" becomes ["Pkg", "Sub",
										// "Elem"]: the leading slash is dropped before splitting.
										String[] splits = absoluteQualifiedName.substring(1).split("/");
										highlight(iFile, splits);
									}
								} catch (Exception e) {
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Expands the file node one level, then runs a UI job that waits for the file's children to
	 * appear before walking the path.
	 */
	protected void highlight(final IFile iFile, final String[] splits) {
		getCommonViewer().getTree().setRedraw(false);
		getCommonViewer().expandToLevel(iFile, 1);
		Widget testFindItem = getCommonViewer().testFindItem(iFile);
		if (testFindItem instanceof TreeItem && !testFindItem.isDisposed()) {
			final TreeItem fileItem = (TreeItem) testFindItem;
			if (fileItem != null && !fileItem.isDisposed()) {
				fileItem.setExpanded(true);
				getCommonViewer().getTree().showItem(fileItem);
			}

			// Retries until the file's children are shown, then highlights the path
			final WorkbenchJob highlightJob = new WorkbenchJob("Highlight ARPackage") {

				// Up to 10 retries, each scheduled 500 ms later, so the walk starts after roughly
				// 5 seconds at most even if no child matches.
				int MAX = 10;

				int count = 0;

				@Override
				public IStatus runInUIThread(IProgressMonitor monitor) {
					getCommonViewer().getTree().setRedraw(false);
					boolean hasFound = false;
					for (TreeItem item : fileItem.getItems()) {
						// Items are matched by label prefix, so the first child whose text starts
						// with the segment is used.
						if (!item.isDisposed() && item.getText().startsWith(splits[0])) {
							hasFound = true;
							break;
						}
					}

					if (hasFound || count >= MAX) {
						highlight(fileItem, splits, 0);
					} else {
						count++;
						schedule(500);
					}

					getCommonViewer().getTree().setRedraw(true);
					return Status.OK_STATUS;
				}

			};
			highlightJob.setSystem(true);
			highlightJob.schedule();

		}
		getCommonViewer().getTree().setRedraw(true);
	}

	private void reset() {
		Set<Map.Entry<TreeItem, Color[]>> entrySet = highlightedItems.entrySet();
		for (Map.Entry<TreeItem, Color[]> entry : entrySet) {
			TreeItem item = entry.getKey();
			if (item != null && !item.isDisposed() && entry.getValue() != null) {
				item.setForeground(entry.getValue()[0]);
				item.setBackground(entry.getValue()[1]);
			}
		}
		highlightedItems.clear();
	}

	/**
	 * Walks one segment per level and expands each matched item. The item that gets highlighted is
	 * the one under which the next segment is not found. For example, with ["A", "B"], if A
	 * matches but no child of A starts with "B", A is highlighted.
	 */
	private void highlight(TreeItem parent, String[] splits, int i) {
		if (i >= splits.length) {
			return;
		}
		boolean hasFound = false;
		for (TreeItem item : parent.getItems()) {
			if (!item.isDisposed() && item.getText().startsWith(splits[i])) {
				item.setExpanded(true);
				getCommonViewer().refresh(item.getData());
				highlight(item, splits, ++i);
				hasFound = true;
				break;
			}
		}

		if (!hasFound) {
			Color[] previousColors = new Color[] { parent.getForeground(), parent.getBackground() };
			// Only the first saved colours are kept, so reset restores the item's real colours and
			// not a previous highlight.
			if (highlightedItems.get(parent) == null) {
				highlightedItems.put(parent, previousColors);
			}
			parent.setForeground(getForegroundColor());
			parent.setBackground(getBackgroundColor());
			getCommonViewer().getTree().showItem(parent);
		}
	}

	private Color getBackgroundColor() {
		if (backgroundColor == null || backgroundColor.isDisposed()) {
			RGB rgb = PlatformUI.getWorkbench().getThemeManager().getCurrentTheme().getColorRegistry().getRGB(
					"ACTIVE_HYPERLINK_COLOR");
			backgroundColor = new Color(Display.getDefault(), rgb);
		}
		return backgroundColor;
	}

	private Color getForegroundColor() {
		if (foregroundColor == null || foregroundColor.isDisposed()) {
			// White text over the theme colour.
			RGB rgb = new RGB(255, 255, 255);
			foregroundColor = new Color(Display.getDefault(), rgb);
		}
		return foregroundColor;
	}

	/**
	 * Only this view's own activation matters. Disposed items are skipped, and an empty list
	 * clears the viewer's selection.
	 */
	public void partActivated(IWorkbenchPart part) {
		if (part == getSite().getPart()) {
			List<Object> data = new ArrayList<Object>();
			for (TreeItem item : highlightedItems.keySet()) {
				if (!item.isDisposed()) {
					data.add(item.getData());
				}
			}
			IStructuredSelection selection = new StructuredSelection(data);
			getCommonViewer().setSelection(selection);
		}
	}

	public void partBroughtToTop(IWorkbenchPart part) {
	}

	public void partClosed(IWorkbenchPart part) {
	}

	public void partDeactivated(IWorkbenchPart part) {
	}

	public void partOpened(IWorkbenchPart part) {
	}

}
