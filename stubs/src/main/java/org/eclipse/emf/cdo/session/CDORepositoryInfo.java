// Stand-in for CDO: the repository as a client session sees it.
package org.eclipse.emf.cdo.session;

import org.eclipse.emf.cdo.common.CDOCommonRepository;

public interface CDORepositoryInfo extends CDOCommonRepository {

	CDOSession getSession();
}
