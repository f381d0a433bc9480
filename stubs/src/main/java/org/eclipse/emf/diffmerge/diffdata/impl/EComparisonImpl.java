// Stand-in for EMF Diff/Merge: the comparison engine. It matches the elements of two models by their URI
// and records each element found on one side only and each feature value that differs.
package org.eclipse.emf.diffmerge.diffdata.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.diffmerge.diffdata.EComparison;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class EComparisonImpl implements EComparison {

	private final ResourceSet target;

	private final ResourceSet reference;

	private final List<String[]> differences = new ArrayList<String[]>();

	/** The rows compare target and reference; the ancestor, their common origin, is not shown. */
	public EComparisonImpl(ResourceSet target, ResourceSet reference, ResourceSet ancestor) {
		// The ancestor is dropped, so every row is two-way; the library uses it for three-way
		// comparison.
		this.target = target;
		this.reference = reference;
	}

	/**
	 * The monitor is ignored and no match, diff or merge policy is taken, unlike the library's
	 * compute.
	 */
	public void compute(IProgressMonitor monitor) {
		Map<String, EObject> lefts = elements(target);
		Map<String, EObject> rights = elements(reference);
		for (Map.Entry<String, EObject> entry : lefts.entrySet()) {
			EObject left = entry.getValue();
			EObject right = rights.get(entry.getKey());
			if (right == null || left.eClass() != right.eClass()) {
				differences.add(new String[] { entry.getKey(), "", left.eClass().getName(), right == null ? "absent" : right.eClass().getName() });
				continue;
			}
			for (EStructuralFeature feature : left.eClass().getEAllStructuralFeatures()) {
				boolean tree = feature instanceof EReference && (((EReference) feature).isContainment() || ((EReference) feature).isContainer());
				if (!tree && !feature.isDerived() && !feature.isTransient() && !value(left, feature).equals(value(right, feature))) {
					differences.add(new String[] { entry.getKey(), feature.getName(), value(left, feature), value(right, feature) });
				}
			}
		}
		rights.keySet().removeAll(lefts.keySet());
		for (Map.Entry<String, EObject> entry : rights.entrySet()) {
			differences.add(new String[] { entry.getKey(), "", "absent", entry.getValue().eClass().getName() });
		}
	}

	public boolean hasRemainingDifferences() {
		return !differences.isEmpty();
	}

	/**
	 * Text rows here, where the library gives difference objects.
	 */
	public List<String[]> getRemainingDifferences() {
		return differences;
	}

	private static Map<String, EObject> elements(ResourceSet model) {
		Map<String, EObject> result = new LinkedHashMap<String, EObject>();
		for (Resource resource : model.getResources()) {
			for (TreeIterator<EObject> it = resource.getAllContents(); it.hasNext();) {
				EObject element = it.next();
				result.put(EcoreUtil.getURI(element).toString(), element);
			}
		}
		return result;
	}

	/** An attribute's value as text; a reference's targets by their URI. */
	private static String value(EObject element, EStructuralFeature feature) {
		Object value = element.eGet(feature, false);
		if (feature instanceof EReference) {
			List<?> targets = feature.isMany() ? (List<?>) value : Collections.singletonList(value);
			value = targets.stream().map(target -> target == null ? null : EcoreUtil.getURI((EObject) target)).collect(Collectors.toList());
		}
		return String.valueOf(value);
	}
}
