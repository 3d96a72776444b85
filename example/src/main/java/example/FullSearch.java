package example;

import com.crystaldecisions.sdk.framework.CrystalEnterprise;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;
import com.sap.businessobjects.commentary.common.ICommentaryService;
import com.sap.businessobjects.commentary.common.internal.AddCommentRequest;
import com.sap.businessobjects.commentary.common.internal.Comment;
import com.sap.businessobjects.commentary.common.internal.GetCommentRequest;
import com.sap.businessobjects.commentary.common.internal.GetCommentSuccessResponse;
import com.sap.businessobjects.platform.search.IPlatformSearchService;
import com.sap.businessobjects.platform.search.common.SearchIndexResponse;

/**
 * Does the host's part for the OCA search client: logs on to the CMS (the stand-in's repository
 * file named by the system property boe.cms.repository), gets the client through the session, runs
 * a full search on the arguments and prints each hit's name and kind; then adds a comment to the
 * first document found and prints that document's comments.
 */
public class FullSearch {

	public static void main(String[] args) throws Exception {
		if (args.length == 0) {
			System.err.println("usage: FullSearch WORD...");
			System.exit(2);
		}
		IEnterpriseSession session = CrystalEnterprise.getSessionMgr().logon("Administrator", "Password1", "localhost:6400",
				"secEnterprise");
		try {
			IPlatformSearchService search = (IPlatformSearchService) session.getService("PlatformSearchService");
			SearchIndexResponse response = search.fullSearch(String.join(" ", args), null);
			// Documents, then universes with the analytic documents merged in by score.
			for (IInfoObjects hits : new IInfoObjects[] { response.getHitObjects(), response.getUniverseObjects() }) {
				for (IInfoObject hit : hits) {
					System.out.println(hit.getTitle() + "\t" + hit.properties().getString("SI_KIND"));
				}
			}
			// Comments: adds one to the first document found, then lists that document's comments.
			if (!response.getHitObjects().isEmpty()) {
				ICommentaryService commentary = (ICommentaryService) session.getService("BICommentaryService");
				Comment comment = new Comment();
				comment.sourceCUID = response.getHitObjects().get(0).properties().getString("SI_CUID");
				comment.text = "Checked by the example";
				commentary.addComment(new AddCommentRequest(comment));
				comment.text = null;
				for (Comment c : ((GetCommentSuccessResponse) commentary.getComment(new GetCommentRequest(comment))).listOfComments) {
					System.out.println(comment.sourceCUID + " comment " + c.commentID + " by " + c.userName + ": " + c.text);
				}
			}
		} finally {
			session.logoff();
		}
	}
}
