package com.sap.businessobjects.platform.search.ForceCRReInstall;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.CrystalEnterprise;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;

public class ForceCRReInstall {

	private static IEnterpriseSession m_enterpriseSession = null;
	private static IInfoStore m_infoStore = null;
	private static String m_query = "";

	/**
	 * Logs on to the CMS and, if the Crystal Reports object is not registered,
	 * resets the SI_DEPLOYED flag of its deployment object to false.
	 * 
	 * @param args CMS user, CMS password, CMS host and authentication type
	 */
	public static void main(String[] args) {

		if (args.length == 4) {
			try {
				m_enterpriseSession = CrystalEnterprise.getSessionMgr().logon(
						args[0], args[1], args[2], args[3]);
				m_infoStore = (IInfoStore) m_enterpriseSession.getService("",
						"InfoStore");

				// Check if Crystal Reports is already registered
				if (!isCRRegisterd()) {
					updateSIDeployed();
				} else {
					System.out.println("nothing to do...Exiting..");
				}
			} catch (SDKException ce) {
				ce.printStackTrace();
			} finally {
				// If logon throws, the session stays null and logoff is skipped.
				if (m_enterpriseSession != null) {
					m_enterpriseSession.logoff();
				}
			}
		} else {
			System.out
					.println("Usage: <CMSUser> <CMSPwd> <CMSHost> <Authentication>");
		}
	}

	/**
	 * Returns true if the Crystal Reports object is registered
	 * 
	 * @return true/false
	 */
	public static boolean isCRRegisterd() throws SDKException {

		IInfoObjects Objs = null;
		m_query = "SELECT * FROM CI_INFOOBJECTS,CI_APPOBJECTS,CI_SYSTEMOBJECTS "
				+ "WHERE SI_CUID='Ab3BmkVMDhtCvGGm0X5QY8o'";
		try {
			Objs = m_infoStore.query(m_query);
			if (Objs.size() > 0) {
				return true;
			}
		} catch (SDKException ce) {
			// A failed query is not read as not registered: main reports it and changes nothing.
			throw ce;
		}
		return false;
	}

	/**
	 * Reset the SI_Deployed flag to false for the Crystal Reports deployment
	 * object.
	 */
	public static void updateSIDeployed() {

		m_query = "SELECT * FROM CI_INFOOBJECTS,CI_APPOBJECTS,CI_SYSTEMOBJECTS "
				+ "WHERE SI_DFO_CUID='Ab3BmkVMDhtCvGGm0X5QY8o'";

		try {
			IInfoObjects deploymentObjs = m_infoStore.query(m_query);
			IInfoObject origObj = null;

			// With no deployment object found, nothing changes and nothing is printed.
			if (deploymentObjs.size() > 0) {
				// Create a copy of the deployment object
				origObj = deploymentObjs.get(0);
				IInfoObjects temp = m_infoStore.newInfoObjectCollection();
				// The copy is taken before the original is deleted, so its properties outlive the
				// deletion; only the copy gets SI_DEPLOYED set to false.
				IInfoObject obj = temp.copy(origObj, 3);

				// Set the SI_Deployed Flag to false
				obj.properties().setProperty("SI_DEPLOYED", new Boolean("false"));

				// Delete the original object
				origObj.deleteNow();
				origObj.save();

				// Saving the copy after the original is gone stores the deployment object again,
				// now marked undeployed.
				obj.save();
			}
		} catch (SDKException ce) {
			System.out.println("Error while Setting SI_Deployed flag to false - "
							+ ce.getMessage());
		}
	}

}
