/*
 * Inserts one database row built from "field:value" strings, splitting each one with DataConvert
 * into a column list and bound values.
 */
package com.ellavan.bank.implement.dao;

import com.ellavan.bank.base.dao.IDataInsertTools;
import com.ellavan.bank.dao.assistTools.DataBaseOperation;
import com.ellavan.bank.dao.assistTools.DataConvert;

public class SQLServerInsertTools implements IDataInsertTools{

    @Override
    public boolean insertThree(String tableName, String... args) {
        String fields="";
        String marks="";
        String[] value=new String[args.length];
        for(int i=0;i<args.length;i++){
            // Part 0 becomes the column name and part 1 the bound value. For example, (userid:1,
            // orderid:110) builds "insert into t (userid,orderid) values (?,?)".
            fields+=(i==0?"":",")+DataConvert.keyValueSeparate(args[i], 0);
            marks+=(i==0?"?":",?");
            value[i]=DataConvert.keyValueSeparate(args[i], 1);
        }
        return DataBaseOperation.execute("insert into "+tableName+" ("+fields+") values ("+marks+")", value)>0;
    }

    /**
     * 数据库表没有xpath，按insertThree插入
     */
    @Override
    public boolean insertXP(String tableName, String pathExpression, String... args) {
        return insertThree(tableName, args);
    }
}
