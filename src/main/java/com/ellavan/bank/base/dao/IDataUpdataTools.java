/*
 * Contract for changing records of a named table, reporting success.
 */
package com.ellavan.bank.base.dao;

public interface IDataUpdataTools {
    public boolean updata(String tableName,String... args);
}
