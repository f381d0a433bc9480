// Stand-in for CDO: gives the repository of its commits.
package org.eclipse.emf.cdo.common.commit;

import org.eclipse.emf.cdo.common.CDOCommonRepository;

public interface CDOCommitInfoManager {

	CDOCommonRepository getRepository();
}
