/*
 * Reads rows from a database table in one of three ways. It can return all rows, the first row
 * whose named fields match the given values, or the first row matching one field with a time field
 * strictly between two bounds. The matching queries pass through first, so no match gives an empty
 * map rather than null.
 */
package com.ellavan.bank.implement.dao;

import com.ellavan.bank.base.dao.IDataQueryTools;
import com.ellavan.bank.dao.assistTools.DataBaseOperation;

import java.util.HashMap;
import java.util.List;

public class SQLServerQueryTools implements IDataQueryTools{

    /**
     * @param args字段名,具体值成对给出
     * @return第一条字段值全部相等的数据，没有时为空
     */
    @Override
    public HashMap<String, String> query(String tableName, String... args) {
        String sql="select * from "+tableName+" where 1=1";
        String[] value=new String[args.length/2];
        for(int i=1;i<args.length;i+=2){
            sql+=" and "+args[i-1]+"=?";
            value[i/2]=args[i];
        }
        return first(DataBaseOperation.query(sql, value));
    }

    @Override
    public List<HashMap<String, String>> query(String tableName) {
        return DataBaseOperation.query("select * from "+tableName);
    }

    /**
     * 按时间段查询
     * @param args 字段名,具体值，开始时间，结束时间，时间字段名
     */
    @Override
    public HashMap<String, String> queryByTime(String tableName, String... args) {
        // Needs at least five args, read as field, value, start, end and time field. Both bounds
        // are exclusive, so a row dated 2020-05-01 is not found when start is 2020-05-01.
        String sql="select * from "+tableName+" where "+args[0]+"=? and "+args[4]+">? and "+args[4]+"<?";
        return first(DataBaseOperation.query(sql, args[1], args[2], args[3]));
    }

    private HashMap<String, String> first(List<HashMap<String, String>> resultList){
        return resultList.isEmpty()?new HashMap<String, String>():resultList.get(0);
    }
}
