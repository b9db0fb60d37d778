/*
 * Updates the database rows selected by one key field, setting each following field to its paired
 * value.
 */
package com.ellavan.bank.implement.dao;

import com.ellavan.bank.base.dao.IDataUpdataTools;
import com.ellavan.bank.dao.assistTools.DataBaseOperation;

public class SQLServerUpdataTools implements IDataUpdataTools{

    /**
     * @param args主键字段名,主键值，之后为要修改的字段名,新值成对给出
     */
    @Override
    public boolean updata(String tableName, String... args) {
        String sets="";
        String[] value=new String[args.length/2];
        for(int i=3;i<args.length;i+=2){
            sets+=(i==3?"":",")+args[i-1]+"=?";
            // Set values fill the slots from 0 and the key value takes the last one. For example,
            // (userid, 22, actype, a, orderid, 121) gives "set actype=?,orderid=? where userid=?"
            // with the values {a, 121, 22}.
            value[i/2-1]=args[i];
        }
        value[value.length-1]=args[1];
        return DataBaseOperation.execute("update "+tableName+" set "+sets+" where "+args[0]+"=?", value)>0;
    }
}
