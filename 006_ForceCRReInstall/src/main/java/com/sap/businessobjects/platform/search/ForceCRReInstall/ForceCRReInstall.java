/*
 * Logs on to a BusinessObjects CMS with four command-line arguments and checks whether an object
 * with the CUID queried in isCRRegisterd exists. If it does not, it finds an object whose
 * SI_DFO_CUID points at that CUID and replaces it with a copy whose SI_DEPLOYED is false. The
 * static session and info store are set in main and must exist before either query method runs,
 * and each query method overwrites m_query. The process exit code tells the caller whether a CMS
 * restart is needed.
 */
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
     * Exit code 8 is the default, kept for wrong usage, logon or query failure, an existing
     * registration, or no matching deployment object; only a completed replacement yields 0.
     */
    private static final int EXITCODE_NO_CMS_RESTART_NEEDED = 8;
    private static final int EXITCODE_CMS_RESTART_REQUIRED  = 0;

    public static void main(String[] args) {
        int exitCode = EXITCODE_NO_CMS_RESTART_NEEDED; 
        if (args.length == 4) {
            try {
                m_enterpriseSession = CrystalEnterprise.getSessionMgr().logon(
                        args[0], args[1], args[2], args[3]);
                m_infoStore = (IInfoStore) m_enterpriseSession.getService("",
                        "InfoStore");
                // A failed query throws, so the update is not attempted.
                if (!isCRRegisterd()) {
                    exitCode = updateSIDeployed();
                }else{
                    System.out.println("nothing to do...Exiting..");
                }
            } catch (SDKException e) {
                e.printStackTrace();
            }finally{
                // logon may have failed, leaving no session to log off
                if (m_enterpriseSession != null) {
                    m_enterpriseSession.logoff();
                }
            }
        }else{
          System.out.println("Usage: <CMSUser> <CMSPwd> <CMSHost> <Authentication>");
        }
        System.exit(exitCode);
    }

    public static boolean isCRRegisterd() throws SDKException {
        m_query = "SELECT * FROM CI_INFOOBJECTS,CI_APPOBJECTS,CI_SYSTEMOBJECTS " +
        "WHERE SI_CUID='Ab3BmkVMDhtCvGGm0X5QY8o'";
        try {
            IInfoObjects Objs = m_infoStore.query(m_query);
            // Any match, even several, counts as registered.
            if (Objs.size() > 0) {
                return true;
            }
        } catch (SDKException e) {
            throw e;
        }
        return false;
    }

    public static int updateSIDeployed() {
        m_query = "SELECT * FROM CI_INFOOBJECTS,CI_APPOBJECTS,CI_SYSTEMOBJECTS " +
        "WHERE SI_DFO_CUID='Ab3BmkVMDhtCvGGm0X5QY8o'";
        IInfoObjects deploymentObjs = null;
        IInfoObject temp = null;
        IInfoObject origObj = null;
        try {
            deploymentObjs = m_infoStore.query(m_query);
            if (deploymentObjs.size() > 0) {
              // When several objects match, only the first is replaced.
              origObj = deploymentObjs.get(0);

              IInfoObjects  tempInfoObjs = m_infoStore.newInfoObjectCollection();
              temp = tempInfoObjs.copy(origObj, 3);
              temp.properties().setProperty("SI_DEPLOYED", new Boolean("false"));        
              // From here on, a thrown SDKException still returns 8, even though the original may
              // already have been deleted.
              origObj.deleteNow();
              origObj.save();
              temp.save();
              return EXITCODE_CMS_RESTART_REQUIRED;
            }else
              return  EXITCODE_NO_CMS_RESTART_NEEDED;
          } catch (SDKException e) {
            // The error is printed instead of rethrown, so main still logs off and exits with 8.
            System.out.println("Error while Setting SI_Deployed flag to false - "+e.getMessage());
            return  EXITCODE_NO_CMS_RESTART_NEEDED;
          }
    }
}
