/*
 * Maps the integer type constants to new MTAEventSuper instances, a fresh one per call; both
 * UpdateSelected types build the same class, differing only in the true or false flag passed in.
 */
package com.quanovex.duodianbase.MTA;

import android.content.Context;

public class MTAEventFactory {
	public final static int TYPE_Activity = 0;
	public final static int TYPE_CheckDrcomwsMsg= 1;
	public final static int TYPE_Installsum= 2;
	public final static int TYPE_Openmain = 3;
	public final static int TYPE_Portalid = 4;
	public final static int TYPE_PortalidAndTokenid = 5;
	public final static int TYPE_UpdateSelected_True = 6;
	public final static int TYPE_UpdateSelected_False = 7;
	
	public static MTAEventSuper CreatEvent(Context c, int t) {
		MTAEventSuper es = null;
		switch(t) {
		case TYPE_Activity:
			es = new MTAEventActivity(c);
			break;
		case TYPE_CheckDrcomwsMsg:
			es = new MTAEventCheckDrcomwsMsg(c);
			break;		
		case TYPE_Installsum:
			es = new MTAEventInstallsum(c);
			break;
		case TYPE_Openmain:
			es = new MTAEventOpenmain(c);
			break;
		case TYPE_Portalid:
			es = new MTAEventPortalid(c);
			break;
		case TYPE_PortalidAndTokenid:
			es = new MTAEventPortalidAndTokenid(c);
			break;
		case TYPE_UpdateSelected_True:
			es = new MTAEventUpdateSelected(c, true);
			break;
		case TYPE_UpdateSelected_False:
			es = new MTAEventUpdateSelected(c, false);
			break;
		}
		// Null for any type outside 0 to 7, so callers invoking Summit on the result must pass one
		// of the constants above.
		return es;
	}

}
