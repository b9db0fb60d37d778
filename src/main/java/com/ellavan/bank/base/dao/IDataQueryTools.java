/*
 * Contract for reading a named table: one record as a field-to-value map, or every record as a
 * list of maps.
 */
package com.ellavan.bank.base.dao;

import java.util.HashMap;
import java.util.List;

public interface IDataQueryTools {
     public HashMap<String, String> query(String tableName,String... args);
     public HashMap<String, String> queryByTime(String tableName,String... args);
    //无参取该表所有数据
     public List<HashMap<String,String>>query(String tableName);
    
}
