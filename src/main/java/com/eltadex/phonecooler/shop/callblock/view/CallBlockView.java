package com.eltadex.phonecooler.shop.callblock.view;

import com.eltadex.phonecooler.shop.callblock.manage.adapter.CallBlockAdapter;

public interface CallBlockView {

	public void showAdapter(CallBlockAdapter adapter);

}
