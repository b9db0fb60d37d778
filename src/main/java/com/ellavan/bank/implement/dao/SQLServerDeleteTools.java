/*
 * Deletes the database rows whose named fields all equal the given values, and reports whether at
 * least one row was removed.
 */
package com.ellavan.bank.implement.dao;

import com.ellavan.bank.base.dao.IDataDeleteTools;
import com.ellavan.bank.dao.assistTools.DataBaseOperation;

public class SQLServerDeleteTools implements IDataDeleteTools{

    /**
     * @param args字段名,值成对给出，删除所有字段值全部相等的行
     */
    @Override
    public boolean delete(String tableName, String... args) {
        // where 1=1 lets each pair add " and f=?". With no pairs every row is deleted, and a
        // trailing unpaired name is ignored. For example, (actype, alipay01) gives "... where 1=1
        // and actype=?" with the values {alipay01}.
        String sql="delete from "+tableName+" where 1=1";
        String[] value=new String[args.length/2];
        for(int i=1;i<args.length;i+=2){
            sql+=" and "+args[i-1]+"=?";
            value[i/2]=args[i];
        }
        return DataBaseOperation.execute(sql, value)>0;
    }
}
