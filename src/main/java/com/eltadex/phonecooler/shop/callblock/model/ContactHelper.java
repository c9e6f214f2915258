package com.eltadex.phonecooler.shop.callblock.model;

import android.content.Context;

import com.eltadex.phonecooler.shop.callblock.manage.data.CallBlockDatabase;

import java.util.ArrayList;

public class ContactHelper {

	private CallBlockDatabase dao;
	private Context context;

	public ContactHelper(Context context) {
		this.context = context;
		dao = new CallBlockDatabase(context);
	}

	public void removeContact(CallContact item) {
		dao.removeContact(item);
	}

	public void addContact(CallContact item) {
		dao.addContact(item);
	}

	public ArrayList<CallContact> getItems() {
		return dao.getContacts();
	}

}
