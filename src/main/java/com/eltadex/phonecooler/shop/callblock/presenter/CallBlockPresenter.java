package com.eltadex.phonecooler.shop.callblock.presenter;

import android.app.Activity;
import android.os.AsyncTask;

import com.eltadex.phonecooler.shop.callblock.manage.adapter.CallBlockAdapter;
import com.eltadex.phonecooler.shop.callblock.manage.data.CallBlockSource;
import com.eltadex.phonecooler.shop.callblock.model.CallContact;
import com.eltadex.phonecooler.shop.callblock.model.ContactHelper;
import com.eltadex.phonecooler.shop.callblock.view.CallBlockListActivity;
import com.eltadex.phonecooler.shop.callblock.view.CallBlockView;

import java.util.ArrayList;

public class CallBlockPresenter {

	Activity activity;
	CallBlockView view;
	ArrayList<CallContact> items;

	ContactHelper helper;
	CallBlockAdapter adapter;

	public CallBlockPresenter(Activity activity, CallBlockView view) {
		this.activity = activity;
		this.view = view;

		items = new ArrayList<CallContact>();
		helper = new ContactHelper(activity);
	}

	public void reload() {
		new LoadTask(false, "").execute();
	}

	public void search(String query) {
		new LoadTask(true, query).execute();
	}

	class LoadTask extends AsyncTask<Void, Void, ArrayList<CallContact>> {

		boolean filterByQuery;
		String query = "";

		public LoadTask(boolean filterByQuery, String query) {
			this.filterByQuery = filterByQuery;
			this.query = query;
		}

		@Override
		protected ArrayList<CallContact> doInBackground(Void... params) {
			return queryItems(filterByQuery, query);
		}

		@Override
		protected void onPostExecute(ArrayList<CallContact> result) {
			super.onPostExecute(result);

			items.clear();
			items = result;

			adapter = new CallBlockAdapter(items, activity);
			view.showAdapter(adapter);

		}
	}

	private ArrayList<CallContact> queryItems(boolean filterByQuery, String query) {

		ArrayList<CallContact> items;

		if (CallBlockListActivity.fromContacts) {
			items = CallBlockSource.loadPhoneContacts(activity);
		} else {
			items = CallBlockSource.loadCallLog(activity);
		}

		if (filterByQuery && items.size() > 0) {
			for (int i = items.size() - 1; i >= 0; i--) {
				if (!items.get(i).getName().trim().toLowerCase().contains(query.trim().toLowerCase())
						&& !items.get(i).getPhone().trim().toLowerCase().contains(query.trim().toLowerCase())) {
					items.remove(i);
				}
			}
		}

		ArrayList<CallContact> blockedContacts = helper.getItems();

		// Mark entries whose number is already in the stored list as blocked
		if (blockedContacts.size() > 0) {

			for (int i = 0; i < blockedContacts.size(); i++) {
				for (int j = 0; j < items.size(); j++) {
					if (blockedContacts.get(i).getPhone().equals(items.get(j).getPhone())) {
						items.get(j).setBlocked(true);
					}
				}
			}
		}

		// Mode 1 keeps everything, mode 2 only blocked entries, mode 3 only unblocked ones
		if (items.size() > 0) {
			if (CallBlockListActivity.filterMode == 1) {
				return items;
			} else if (CallBlockListActivity.filterMode == 2) {
				for (int i = items.size() - 1; i >= 0; i--) {
					if (!items.get(i).isBlocked()) {
						items.remove(i);
					}
				}
			} else if (CallBlockListActivity.filterMode == 3) {
				for (int i = items.size() - 1; i >= 0; i--) {
					if (items.get(i).isBlocked()) {
						items.remove(i);
					}
				}
			}
		}

		return items;
	}
}
