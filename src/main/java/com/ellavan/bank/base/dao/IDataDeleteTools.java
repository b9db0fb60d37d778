/*
 * Contract for deleting records from a named table by string arguments.
 */
package com.ellavan.bank.base.dao;

public interface IDataDeleteTools {
     public boolean delete(String tableName,String... args);
}
