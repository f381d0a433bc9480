// Stand-in for CDO: a branch of a repository's history.
package org.eclipse.emf.cdo.common.branch;

public final class CDOBranch {
}
