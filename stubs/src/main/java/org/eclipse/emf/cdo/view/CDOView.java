// Stand-in for CDO: a read-only view on its own copy of the model at one point of the history.
package org.eclipse.emf.cdo.view;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil.Copier;

public class CDOView implements AutoCloseable {

	private final ResourceSet resourceSet;

	public CDOView(ResourceSet resourceSet) {
		this.resourceSet = resourceSet;
	}

	public ResourceSet getResourceSet() {
		return resourceSet;
	}

	public boolean isReadOnly() {
		return true;
	}

	@Override
	public void close() {
		resourceSet.getResources().clear();
	}

	/** Copies the resources of a model, keeping their URIs and the references between them. */
	public static ResourceSet copy(ResourceSet model) {
		ResourceSet result = new ResourceSetImpl();
		Copier copier = new Copier();
		for (Resource resource : model.getResources()) {
			Resource copy = new ResourceImpl(resource.getURI());
			copy.getContents().addAll(copier.copyAll(resource.getContents()));
			result.getResources().add(copy);
		}
		copier.copyReferences();
		return result;
	}
}
