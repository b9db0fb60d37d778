package com.ellavan.bank.implement.dao;

import com.ellavan.bank.base.dao.IDataDeleteTools;

public class XMLDeleteTools implements IDataDeleteTools {

	@Override
	public boolean delete(String tableName, String... args) {
		return false;
	}

}
