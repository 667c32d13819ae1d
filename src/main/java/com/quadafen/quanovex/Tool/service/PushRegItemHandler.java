/*
 * Turns an XML list of push registrations into a list of PushRegItem objects through SAX
 * callbacks. startDocument creates the list and a first empty item. Text inside each element is
 * buffered, and when the element closes it is copied into the matching field of the current item.
 * A closing PushRegItem tag adds the item to the list and starts a new one.
 */
package com.quadafen.quanovex.Tool.service;

import com.quadafen.quanovex.objs.PushRegItem;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PushRegItemHandler extends DefaultHandler{
	private PushRegItem mPushRegItem;
	private List<PushRegItem> mPushRegList;
	
	private String mCurrentData ="";
	
	static final String PUSH_REG_LIST = "PushRegList";
	static final String PUSH_REG_ITEM = "PushRegItem";
	static final String PUSH_APP_PACKAGENAME = "AppPackageName";
	static final String PUSH_APPVERSION = "AppVersion";
	static final String PUSH_SCHOOLID = "SchoolID";
	static final String PUSH_SCHOOLKEY = "SchoolKey";
	
	/**
	 * Returns null if called before parsing has started, because the list is only created in
	 * startDocument.
	 */
	public final List<PushRegItem> getParsedData() {
		return this.mPushRegList;
	}
	
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// A parser may deliver one element's text in several chunks, so each chunk is appended
		// rather than replacing the buffer.
		mCurrentData += new String(ch, start,length);
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// Tags are matched with endsWith on the local name, so a name such as "AppSchoolID" is
		// treated like "SchoolID".
		if (localName.endsWith(PUSH_APP_PACKAGENAME)){
			mPushRegItem.packageName = mCurrentData;
		}else if(localName.endsWith(PUSH_SCHOOLID)){
			mPushRegItem.SchoolID = mCurrentData;
		}else if(localName.endsWith(PUSH_SCHOOLKEY)){
			mPushRegItem.SchoolKey = mCurrentData;
		}else if(localName.endsWith(PUSH_APPVERSION)){
			mPushRegItem.appver = mCurrentData;
		} else if(localName.endsWith(PUSH_SCHOOLKEY)){
			mPushRegItem.SchoolKey = mCurrentData;
		} 
		// This check runs separately from the field checks above, so a closing item tag still
		// stores the item.
		if (localName.endsWith(PUSH_REG_ITEM)){
			mPushRegList.add(mPushRegItem);
			mPushRegItem = new PushRegItem();
		}
		// Clearing the buffer here stops whitespace between tags from being added to the next
		// element's value.
		mCurrentData = "";
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		mPushRegItem = new PushRegItem();
		mPushRegList = new ArrayList<PushRegItem>();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		mCurrentData = "";
	}
	
}
