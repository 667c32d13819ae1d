/*
 * Base for MTA events; each subclass sends its data in Summit.
 */
package com.quanovex.duodianbase.MTA;

public abstract class MTAEventSuper {

	public MTAEventSuper() {

	}

	public abstract void Summit();
}
